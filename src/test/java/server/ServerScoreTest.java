package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.user.User;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The leaderboard's data: a score sent with NetsUtil.reportScore comes back ranked from NetsUtil.getStars. */
@RunWith(RobolectricTestRunner.class)
public class ServerScoreTest {

    @Test
    public void reportedScoreIsRankedOnTheStarBoard() throws Exception {
        StandInServer s = StandInServer.start(0);
        try {
            CooYoGame.serverUrl = s.url();
            CooYoGame.isEncode = false;
            GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();

            User user = MainGame.instance.getUser();
            user.passLevels = 12;
            user.stars = 30;
            user.scores = 4200;
            NetsUtil.reportScore();
            // the reply comes on the render thread, which then keeps the sent request's md5
            for (int i = 0; i < 300 && MainGame.instance.getTmpPrefs().getString("scoreLastMd5", "").isEmpty(); i++) {
                Thread.sleep(10);
                h.frames(1);
            }

            final ScoreResult[] board = new ScoreResult[1];
            NetsUtil.getStars(1000, r -> board[0] = r);
            for (int i = 0; i < 300 && board[0] == null; i++) {
                Thread.sleep(10);
                h.frames(1);
            }
            assertNotNull(board[0]);
            assertEquals(1, board[0].getRank());
            Score top = board[0].getScores().get(0);
            assertEquals(user.getUuId(), top.getUuId());
            assertEquals(30, top.getStars());
        } finally {
            s.stop();
        }
    }
}
