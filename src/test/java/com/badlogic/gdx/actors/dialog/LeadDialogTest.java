package com.badlogic.gdx.actors.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.button.LeadButton;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.user.Score;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The leaderboard, from the stand-in server's star board: it opens on its own once level 30 is
 * passed (its unlock) and from the rank button, lists the players by stars and shows the player's
 * place, which the rank button then shows too.
 */
@RunWith(RobolectricTestRunner.class)
public class LeadDialogTest {

    /** Another player's score, as their game reports it. */
    private static void otherPlayer(DialogKit k, String uuId, int stars) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(k.server.url() + "score.jsp").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("uuId=" + uuId + "&nickName=" + uuId + "&stars=" + stars + "&passLevels=40&scores=1000")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void leaderboardListsPlayersByStars() throws Exception {
        DialogKit k = new DialogKit().passed(30);
        otherPlayer(k, "ann", 120);
        otherPlayer(k, "bob", 100);
        otherPlayer(k, "cid", 10);
        // the player's 90 stars, as the game reports them after a level
        NetsUtil.reportScore();
        assertTrue(k.h.until(() -> !MainGame.instance.getTmpPrefs().getString("scoreLastMd5", "").isEmpty(), 20_000));

        // today's check-in already taken (it would pop up after the board)
        DayCheckDialog.setDaycheckTime();
        k.world();
        assertTrue("the rank unlock opens the leaderboard" + k.actors(), k.h.until(() -> k.dialog(LeadDialog.class) != null, 20_000));
        LeadDialog lead = k.dialog(LeadDialog.class);
        assertTrue(k.h.until(() -> DialogKit.field(lead, "stars") != null, 20_000));
        List<Score> rows = DialogKit.field(lead, "stars");
        assertEquals(4, rows.size());
        assertEquals("ann", rows.get(0).getNickName());
        assertEquals("the player's row", MainGame.instance.getUser().getUuId(), rows.get(2).getUuId());
        assertEquals(90, rows.get(2).getStars());
        assertNotNull("the player's row is marked", DialogKit.field(lead, "meBox"));
        assertEquals(3, MainGame.instance.getUser().rank1);
        k.back();

        // the rank button shows the place and opens the board again
        k.frames(120);
        LeadButton button = k.first(LeadButton.class);
        assertEquals("No.3", DialogKit.<com.badlogic.gdx.actor.VLabel>field(button, "lbBtn").getText().toString());
        for (int i = 0; i < 10 && k.top() != null; i++) {
            k.back();
        }
        k.tap(button);
        assertNotNull(k.dialog(LeadDialog.class));
    }
}
