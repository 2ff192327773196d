package com.badlogic.gdx.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first rule of the game, played through the launcher, the splash loading and level 1: the
 * first-shot tutorial points between the last two balls of the chain, which share the shooter's
 * colour; tapping there fires, the three balls of that colour are cleared and score 10+20+30.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFirstRuleTest {

    @Test
    public void shotBallMakingThreeOfAColourClearsThemAndScores() {
        // the shipped placeholder assets keep their own names
        CooYoGame.isEncode = false;
        GameHarness<AndroidLauncher> h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();

        MainGame.instance.setScreen(new GameScreen(1, 1));
        GameStage stage = ((GameScreen) MainGame.instance.getScreen()).stage;
        for (int i = 0; i < 100 && !stage.isGuideStopShoot; i++) {
            h.frames(5);
        }
        h.frames(30);
        assertTrue("first-shot tutorial waits for the tap", stage.isGuideStopShoot);

        Array<RollBall> chain = stage.getEngine()[0].getBallArray();
        int before = chain.size;
        RollBall last = chain.get(before - 1);
        RollBall secondLast = chain.get(before - 2);
        int colour = last.getBallColor();
        assertEquals(colour, secondLast.getBallColor());
        assertEquals(colour, ((RollBall) stage.shooter.getCurrentBall()).getBallColor());
        assertEquals(0f, stage.tempTargetScore, 0f);

        Vector2 aim = new Vector2((last.getX(Align.center) + secondLast.getX(Align.center)) / 2,
                (last.getY(Align.center) + secondLast.getY(Align.center)) / 2);
        stage.stageToScreenCoordinates(aim);
        h.tap(aim.x, aim.y);
        for (int i = 0; i < 120 && chain.contains(last, true); i++) {
            h.frames(1);
        }

        // the shot ball joined the chain and went with the two it matched
        assertFalse(chain.contains(last, true));
        assertFalse(chain.contains(secondLast, true));
        assertEquals(before - 2, chain.size);
        assertEquals(10 + 20 + 30, stage.tempTargetScore, 0f);
    }
}
