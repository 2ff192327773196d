/*
 * Checks level progress and coins against the raw "setting" preferences the game writes to. It
 * then reports the score to a local server, confirms the player is on the star board, and deletes
 * the account through the settings dialogs. The save must lose its keys at once, while the board
 * is polled for up to 20 s until the player is gone.
 */
package com.badlogic.gdx.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.button.SetupButton;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The local save and its wipe: a level's stars, best score and lock go to the save and come back
 * from it, only a starred and scored level counts as completed, coins are written at once; the
 * settings' "delete account" removes the player from the server's boards and empties the save.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveAndWipeTest {

    @Test
    public void progressAndWalletAreSavedAndTheAccountIsWiped() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            CooYoGame.serverUrl = server.url();
            HubKit kit = new HubKit(3);
            Context context = kit.h.activity.getApplicationContext();
            // Read directly, so each assertion sees what reached storage, not the game's in-memory
            // state.
            SharedPreferences save = context.getSharedPreferences("setting", 0);

            // level progress: saved, forgotten in memory, read back
            LevelMgr levels = LevelMgr.getInstance();
            Level fourth = levels.getLevel(1, 4);
            fourth.setStar(2);
            fourth.setBestScore(900);
            fourth.setLock(false);
            LevelMgr.saveLevel(fourth);
            assertEquals(2, save.getInt("w1_star_4", 0));
            Level fifth = levels.getLevel(1, 5);
            fifth.setLock(false);
            fifth.setStar(1);
            // Level 5 gets a star but no best score, which must not count as completed.
            LevelMgr.saveLevel(fifth);
            // The in-memory level is reset so that only readLevel can bring back 2 stars, 900 and
            // the unlock.
            fourth.setStar(0);
            fourth.setBestScore(0);
            fourth.setLock(true);
            levels.readLevel();
            assertEquals(2, fourth.getStar());
            assertEquals(900, fourth.getBestScore());
            assertFalse(fourth.isLock());
            assertTrue(fourth.isCompleted());
            assertFalse("a star without a score is no completed level", fifth.isCompleted());
            assertTrue(levels.getLevel(1, 6).isLock());
            // The three levels HubKit passed, plus the fourth saved above.
            assertEquals(4, MainGame.instance.getUser().passLevels);

            // the wallet is written at once
            int coins = IU.getCoin();
            IU.coinAdd(500);
            // Checked in the preferences right after each change: 500 added, then 200 taken,
            // leaves 300 more.
            assertEquals(coins + 500, save.getInt("coins", 0));
            IU.coinSub(200);
            assertEquals(coins + 300, save.getInt("coins", 0));

            // on the server's star board
            User user = MainGame.instance.getUser();
            NetsUtil.reportScore();
            // A one-element array lets the callback lambda hand the board back.
            ScoreResult[] board = new ScoreResult[1];
            // A non-empty scoreLastMd5 is taken as the sign that the report has finished.
            waitFor(kit, () -> !MainGame.instance.getTmpPrefs().getString("scoreLastMd5", "").isEmpty());
            NetsUtil.getStars(1000, r -> board[0] = r);
            waitFor(kit, () -> board[0] != null);
            assertTrue(onBoard(board[0], user.getUuId()));

            // settings, delete account: the button unlocks after its countdown
            kit.world();
            kit.tap(kit.<SetupButton>find("SetupButton"));
            Actor settings = kit.find("NewSettingDialog");
            assertNotNull(settings);
            kit.tap(HubKit.<Actor>field(settings, "btnDeleteAccount"));
            Actor delete = kit.find("DeleteAccountDialog");
            assertNotNull(delete);
            // Enough frames to outlast the delete button's countdown before it is tapped.
            kit.h.frames(400);
            kit.tap(HubKit.<Actor>field(delete, "btnDelete"));
            // (the app closes 4 s later: no more frames than needed)
            assertFalse("the save is empty", save.contains("coins"));
            assertFalse(save.contains("w1_star_4"));
            board[0] = null;
            // Removal may reach the board later, so it is fetched again until the player is gone
            // or 20 s pass; the assert after the loop checks the last board fetched.
            long end = System.currentTimeMillis() + 20_000;
            while (System.currentTimeMillis() < end) {
                NetsUtil.getStars(1000, r -> board[0] = r);
                waitFor(kit, () -> board[0] != null);
                if (!onBoard(board[0], user.getUuId())) {
                    break;
                }
                board[0] = null;
                Thread.sleep(50);
            }
            assertFalse("gone from the server's board", onBoard(board[0], user.getUuId()));
        } finally {
            server.stop();
        }
    }

    /**
     * Calling equals on uuId also handles scores that carry no uuid.
     */
    private static boolean onBoard(ScoreResult board, String uuId) {
        for (Score s : board.getScores()) {
            if (uuId.equals(s.getUuId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fails once 20 s pass; between checks it sleeps 5 ms and runs one game frame so pending work
     * can move on.
     */
    private static void waitFor(HubKit kit, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited 20 s", System.currentTimeMillis() < end);
            Thread.sleep(5);
            kit.h.frame(1);
        }
    }
}
