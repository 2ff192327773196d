/*
 * Drives the pass challenge end to end on the world map. Each test injects an active challenge
 * through PassChallengeM.challMgrDataSet, built from JSON whose window runs from an hour before to
 * three days after the server time and whose level list is twelve copies of LEVEL. The first test
 * drains the challenge lives, buys them back through the coin dialog, then starts the first level
 * and checks the game screen. The second marks the first zone passed, claims its reward box and
 * checks that later taps land on the box's hint actor, then clears the challenge save in finally.
 */
package com.badlogic.gdx.passchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.CommonRewardClaimDialog;
import com.badlogic.gdx.challenge.ui.ChallsLife;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.passchallenge.ui.PassChallengeRewardBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.UU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * Pass challenge with the challenge's own lives: with a challenge in the data the map's button
 * opens it, and "start" costs one challenge life and starts its first level; with no life left the
 * life dialog sells five lives for 1200 coins.
 */
@RunWith(RobolectricTestRunner.class)
public class PassChallengeTest {
    /**
     * One level definition in the game's JSON level format; the tests join twelve copies with
     * commas to fill the challenge's "la" array.
     */
    static final String LEVEL = "{\"levelType\":2,\"ballNum\":4,\"num\":40,\"popNum\":5,\"speed\":45,\"rollInPos\":150,"
            + "\"shootType\":0,\"pos\":[{\"x\":640,\"y\":360}],\"rail1\":[{\"x\":-60,\"y\":80},{\"x\":640,\"y\":60},"
            + "{\"x\":1200,\"y\":200},{\"x\":640,\"y\":660},{\"x\":90,\"y\":330},{\"x\":420,\"y\":300}]}";

    @Test
    public void aChallengeStartsItsLevelsForChallengeLives() throws Exception {
        HubKit kit = new HubKit(5);
        // The window uses server time rather than the system clock, so s = now − 3 600 000 ms and
        // e = now + 259 200 000 ms bracket the game's own "now".
        long now = ServerTimeMgr.getServerTime();
        StringBuilder levels = new StringBuilder();
        // The ternary puts a comma before every entry but the first, so twelve passes give twelve
        // levels separated by eleven commas.
        for (int i = 0; i < 12; i++) {
            levels.append(i > 0 ? "," : "").append(LEVEL);
        }
        // the challenge's data as the server would send it
        PassChallengeM.challMgrDataSet("0123456789abcdef0123456789abcdef", UU.GSON.fromJson("{\"i\":9,\"n\":\"Pass\",\"s\":"
                + (now - TimeUnit.HOURS.toMillis(1)) + ",\"e\":" + (now + TimeUnit.DAYS.toMillis(3)) + ",\"la\":[" + levels
                + "],\"rd\":\"\"}", ChallengeData.class));

        kit.world();
        kit.closePopups();
        PassChallengeBtn btn = kit.find("PassChallengeBtn");
        assertTrue(btn.isVisible());
        // Twelve levels confirms that each joined copy of LEVEL was parsed.
        assertEquals(12, PassChallengeM.getLevels().size);

        // no challenge life: the life dialog sells five for coins
        while (ChallsLife.getLifeCount() > 0) {
            ChallsLife.lifeCost();
        }
        kit.tap(btn);
        PassChallengeDialog dialog = kit.find("PassChallengeDialog");
        assertNotNull(dialog);
        // Read by reflection and kept, because the same start button is tapped again after the
        // lives are bought.
        Actor start = HubKit.field(dialog, "btnStart");
        kit.tap(start);
        Actor lifeDialog = kit.find("ChallsLifeCoinDialog");
        assertNotNull(lifeDialog);
        // Coins are added before the balance is read, so the buy can be afforded and the expected
        // balance is exact: 300 + 1200 = 1500 before, 300 after.
        IU.coinAdd(1200);
        int coins = IU.getCoin();
        kit.tap(HubKit.<Actor>field(lifeDialog, "coinBtn"));
        assertEquals(coins - 1200, IU.getCoin());
        assertEquals(ChallsLife.LIFE_MAX, ChallsLife.getLifeCount());
        ((com.badlogic.gdx.actors.dialog.exdialog.FocusDialog) lifeDialog).dismiss();
        kit.h.frames(60);

        kit.tap(start);
        kit.h.frames(60);
        // Starting spends one life from the refilled stock, leaving LIFE_MAX − 1.
        assertEquals(ChallsLife.LIFE_MAX - 1, ChallsLife.getLifeCount());
        assertTrue(MainGame.instance.getScreen() instanceof GameScreen);
        Level level = ((GameScreen) MainGame.instance.getScreen()).level;
        assertEquals(Level.LevelGroup.PassChallengeLevel, level.getLevelGroupType());
        // Source level id 1 shows the challenge started from its first level.
        assertEquals(1, level.passChallSrcLevelId);
        assertFalse(PassChallengeM.isPassedAllLevel());
    }

    @Test
    public void aClaimedRewardBoxStillShowsItsRewardsOnTap() throws Exception {
        HubKit kit = new HubKit(5);
        long now = ServerTimeMgr.getServerTime();
        // Same twelve-level list, built as one LEVEL plus eleven ",LEVEL" copies.
        String levels = LEVEL + ("," + LEVEL).repeat(11);
        PassChallengeM.challMgrDataSet("0123456789abcdef0123456789abcdef", UU.GSON.fromJson("{\"i\":9,\"n\":\"Pass\",\"s\":"
                + (now - TimeUnit.HOURS.toMillis(1)) + ",\"e\":" + (now + TimeUnit.DAYS.toMillis(3)) + ",\"la\":[" + levels
                + "],\"rd\":\"G,100,1\"}", ChallengeData.class));
        kit.world();
        kit.closePopups();
        // the first zone's levels passed: its box can be claimed
        PassChallengeM.getSaveData().sdPassedZone.set(1).flush();
        try {
            kit.tap(kit.find("PassChallengeBtn"));
            // The first reward box found under the dialog is taken as the first zone's box.
            PassChallengeRewardBox box = HubKit.all(kit.find("PassChallengeDialog"), PassChallengeRewardBox.class).first();
            kit.tap(box);
            kit.h.frames(120);
            CommonRewardClaimDialog claim = HubKit.all(kit.world.stage.getRoot(), CommonRewardClaimDialog.class).first();
            kit.tap(HubKit.<Actor>field(claim, "btnClaim"));
            kit.h.frames(240);
            // Reward sign 1 records that the first zone's reward was claimed.
            assertTrue(PassChallengeM.getSaveData().sdRewardSign_.get(1));
            // the tap now reaches the hint overlay, which shows what the box held
            Vector2 p = box.localToStageCoordinates(new Vector2(box.getWidth() / 2, box.getHeight() / 2));
            // hit with touchable true returns the topmost touchable actor at the box's centre;
            // getting hintActor shows that taps on a claimed box reach its hint.
            assertSame(HubKit.field(box, "hintActor"), box.getStage().hit(p.x, p.y, true));
        } finally {
            // the next test starts on a fresh challenge
            PassChallengeM.getSaveData().clearSave();
        }
    }
}
