package com.badlogic.gdx.localact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.dialog.GiftDialog;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.localact.data.ELocalActStatus;
import com.badlogic.gdx.localact.endgame.LocalActEndGameM;
import com.badlogic.gdx.localact.endgame.ui.DialogLocalActEndGame;
import com.badlogic.gdx.localact.endgame.ui.EndGameLevelButton;
import com.badlogic.gdx.localact.savebird.LocalActSaveBirdM;
import com.badlogic.gdx.localact.savebird.ui.BoxLocalActSaveBirdLevelBtn;
import com.badlogic.gdx.localact.savebird.ui.DialogLocalActSaveBird;
import com.badlogic.gdx.localact.stonestatue.LocalActStoneStatueM;
import com.badlogic.gdx.localact.stonestatue.ui.BoxLocalActStoneStatueLevelBtn;
import com.badlogic.gdx.localact.stonestatue.ui.DialogLocalActStoneStatue;
import com.badlogic.gdx.localact.ui.DialogLocalActives;
import com.badlogic.gdx.localact.ui.LocalActButton;
import com.badlogic.gdx.localact.ui.LocalActCardBox;
import com.badlogic.gdx.localact.ui.winlose.LocalActPassDialog;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Local story events: with level 32 open, the events' list opens Save the Bird, whose first house starts
 * its first level (birds to free as its goal), won once red balls open its box and its four birds fly out; a loss sends progress back to just after the last reward level. The End Game
 * opens at level 52 with every zone's levels, the Stone Statue at 62 with its 40.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalActTest {

    @Test
    public void saveTheBirdOpensFromTheListAndStartsItsLevels() throws Exception {
        HubKit kit = new HubKit(30);
        assertFalse(LocalActM.isUnlocked());
        HubKit.passLevels(31);
        assertTrue(LocalActM.isUnlocked());
        LocalActSaveBirdM bird = LocalActSaveBirdM.i();
        assertEquals("reward levels from conf/local_act_savebird.txt", 3, bird.getLevelPassRewards().size);

        kit.world();
        // the map reveals the new events button, then opens the list (or points at the button)
        kit.h.frames(300);
        if (kit.first(DialogLocalActives.class) == null) {
            kit.tap(kit.<LocalActButton>find("LocalActButton"));
        }
        DialogLocalActives list = kit.first(DialogLocalActives.class);
        assertNotNull(list);
        Array<LocalActCardBox> cards = HubKit.all(list, LocalActCardBox.class);
        assertEquals(5, cards.size);
        assertEquals(ELocalActStatus.Processing, bird.getCurrentStatus());
        assertEquals(ELocalActStatus.Locked, LocalActStoneStatueM.i().getCurrentStatus());
        kit.tap(HubKit.<Actor>field(cards.get(0), "btnChallenge"));
        DialogLocalActSaveBird dialog = kit.first(DialogLocalActSaveBird.class);
        assertNotNull("the first card opens Save the Bird", dialog);
        Array<BoxLocalActSaveBirdLevelBtn> houses = HubKit.all(dialog, BoxLocalActSaveBirdLevelBtn.class);
        assertEquals(15, houses.size);
        kit.tap(houses.get(0));
        assertTrue(MainGame.instance.getScreen() instanceof GameScreen);
        GameStage stage = ((GameScreen) MainGame.instance.getScreen()).stage;
        // the chain's head (the first balls in): the eight red balls (colour 0) its one box asks for (the level's time)
        for (int c : new int[] {1, 2, 3, 1, 2, 3, 0, 0, 0, 0, 0, 0, 0, 0}) {
            GameSet.gameData().customBalls.add(new RollBall(c));
        }
        // the level's start: Play
        kit.tap(HubKit.<Actor>field(HubKit.all(stage.getRoot(), GiftDialog.class).first(), "btnPlay"));
        assertTrue(kit.h.until(() -> stage.getEngine() != null, 10_000));
        Level level = stage.level;
        assertEquals(Level.LevelGroup.LocalActSaveBird, level.getLevelGroupType());
        assertSame(bird, level.localAct);
        // its goal: the birds of its box, freed by red balls
        assertEquals(4, stage.renwuGroup.getTargetGroups().get(TargetType.LocalActBird).getTargetNum());
        // a red shot at the head's reds (aimed as a finger on the way there): the box opens, its four
        // birds fly to the goal and the level is won
        Array<RollBall> chain = stage.getEngine()[0].getBallArray();
        assertTrue(kit.h.until(() -> chain.size > 14 && stage.shooter.canShoot(), 10_000));
        ((RollBall) stage.shooter.getCurrentBall()).setBallColor(0);
        RollBall h1 = chain.peek(), h2 = chain.get(chain.size - 2);
        float sx = stage.shooter.getX() + stage.shooter.getOriginX(), sy = stage.shooter.getY() + stage.shooter.getOriginY();
        float tx = (h1.getX(Align.center) + h2.getX(Align.center)) / 2, ty = (h1.getY(Align.center) + h2.getY(Align.center)) / 2;
        Vector2 p = stage.stageToScreenCoordinates(new Vector2(sx + (tx - sx) * .6f, sy + (ty - sy) * .6f));
        kit.h.tap(p.x, p.y);
        assertTrue("the level is won", kit.h.until(() -> stage.getRoot().<LocalActPassDialog>findActor("LocalActPassDialog").isShowing(), 20_000));
        assertEquals(1, bird.currentLevelCount());

        // rewards at 5, 10, 15: lose at the 8th level, back to 5 done
        for (int i = 1; i <= 7; i++) {
            bird.gamePass(bird.getLocalActLevel(i));
        }
        assertEquals(7, bird.currentLevelCount());
        bird.gameLose(bird.getLocalActLevel(8));
        assertEquals(5, bird.currentLevelCount());
        // a loss right after a reward level keeps the progress
        bird.gameLose(bird.getLocalActLevel(6));
        assertEquals(5, bird.currentLevelCount());

        // the End Game with level 52 open: its card opens both zones with all their levels
        HubKit.passLevels(51);
        kit.world();
        kit.h.frames(300);
        if (MainGame.instance.getScreen() != kit.world) {
            // the orchard (level 50) was revealed and opened first
            kit.world();
            kit.h.frames(300);
        }
        if (kit.first(DialogLocalActives.class) == null) {
            kit.tap(kit.<LocalActButton>find("LocalActButton"));
        }
        LocalActEndGameM endGame = LocalActEndGameM.i();
        assertEquals(2, endGame.getZoneCount());
        kit.tap(HubKit.<Actor>field(HubKit.all(kit.first(DialogLocalActives.class), LocalActCardBox.class).get(1), "btnChallenge2"));
        DialogLocalActEndGame endDialog = kit.first(DialogLocalActEndGame.class);
        assertEquals(endGame.getZoneLvCount(1) + endGame.getZoneLvCount(2),
                HubKit.all(endDialog, EndGameLevelButton.class).size);

        // the Stone Statue once level 62 opens: 40 levels, rewards from its config
        endDialog.backCall();
        kit.h.frames(60);
        HubKit.passLevels(61);
        LocalActStoneStatueM.i().updateCheckStart();
        LocalActCardBox stoneCard = HubKit.all(kit.first(DialogLocalActives.class), LocalActCardBox.class).get(2);
        stoneCard.updateCard();
        kit.tap(HubKit.<Actor>field(stoneCard, "btnChallenge"));
        DialogLocalActStoneStatue stone = kit.first(DialogLocalActStoneStatue.class);
        assertNotNull(stone);
        assertEquals(40, HubKit.all(stone, BoxLocalActStoneStatueLevelBtn.class).size);
        assertEquals(4, LocalActStoneStatueM.i().getLevelPassRewards().size);
    }
}
