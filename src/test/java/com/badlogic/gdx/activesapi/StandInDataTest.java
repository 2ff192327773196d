package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondData;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondNetUtil;
import com.badlogic.gdx.activesapi.diamond.ui.ActiveDiamondRankDialog;
import com.badlogic.gdx.activesapi.diamond.ui.DialogActiveDiamondStart;
import com.badlogic.gdx.activesapi.medal.ui.DialogActiveMedalStart;
import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.GiftDialog;
import com.badlogic.gdx.actors.dialog.GiveyouDialog;
import com.badlogic.gdx.actors.dialog.GiveyouType2Dialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.challenge.ui.ChallsLife;
import com.badlogic.gdx.challenge.ui.ChallsLifeBox;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.passchallenge.PassChallengeBtn;
import com.badlogic.gdx.passchallenge.PassChallengeDialog;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.passchallenge.ui.PassChallengeGameWinDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.JumpAction;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.MainScreen;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import java.lang.reflect.Field;

/**
 * The stand-in server's data set (stubs/server/data) reaches the game through its own requests: the
 * pass challenge's button opens it and one of its levels is played from it, the events it switches
 * on pop their start on the world map and show their buttons, an event ends when the server's clock
 * setting moves past its end and pays its reward, and an order of the orders file is delivered once
 * through the gift dialog. With all its events on, every button of the map and of the level select
 * lies inside the stage and takes the tap at its centre.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInDataTest {

    @After
    public void settingsOff() {
        System.clearProperty(StandInServer.DATA);
        System.clearProperty(StandInServer.CLOCK);
    }

    @Test
    public void ordersAndEventsOfTheDataSetReachThePlayer() throws Exception {
        System.setProperty(StandInServer.DATA, "stubs/server/data");
        EventKit k = new EventKit(50, true);
        // the title's order request has its answer: the world map shows the order's gift dialog
        Field pending = JumpAction.class.getDeclaredField("deliveAction");
        pending.setAccessible(true);
        assertTrue("an order is handed out", k.until(() -> pendingOrder(pending)));
        int coins = IU.getCoin();
        int meteorites = ItemData.Meteorite.getItemCount();
        k.world();
        GiveyouDialog gift = gift(k, GiveyouDialog.class);
        k.tap((Actor) EventKit.field(gift, "okayBtn"));
        k.frames(120);
        // its close button (it takes no back key)
        for (Actor a : gift.getChildren()) {
            if (a instanceof Btn && a != EventKit.field(gift, "okayBtn")) {
                k.tap(a);
            }
        }
        assertTrue("3000 coins fly in", k.until(() -> IU.getCoin() == coins + 3000));
        assertEquals(meteorites + 2, ItemData.Meteorite.getItemCount());

        // the pass challenge (getchalldata.jsp's first entry; it holds the slot that the save-the-bird
        // event shares until it ends): its button opens it with the challenge's lives, and its start
        // plays its first level for one of them, which is won
        k.closeAll();
        PassChallengeBtn pass = k.find("PassChallengeBtn");
        assertTrue("the pass challenge's button", pass.isVisible());
        assertEquals(12, PassChallengeM.getLevels().size);
        k.tap(pass);
        PassChallengeDialog challenge = k.expect(PassChallengeDialog.class);
        assertNotNull(EventKit.first(challenge, ChallsLifeBox.class));
        int lives = ChallsLife.getLifeCount();
        k.tap((Actor) EventKit.field(challenge, "btnStart"));
        assertTrue(k.until(() -> MainGame.instance.getScreen() instanceof GameScreen));
        assertEquals(lives - 1, ChallsLife.getLifeCount());
        GameStage stage = ((GameScreen) MainGame.instance.getScreen()).stage;
        assertEquals(Level.LevelGroup.PassChallengeLevel, stage.level.getLevelGroupType());
        // its rail to clear: a chain of three balls of one colour (the debug menu's ball set), cleared
        // by one shot of that colour wins the level
        for (int i = 0; i < 3; i++) {
            GameSet.gameData().customBalls.add(new RollBall(1));
        }
        k.tap((Actor) EventKit.field(EventKit.first(stage.getRoot(), GiftDialog.class), "btnPlay"));
        assertTrue(k.until(() -> stage.getEngine() != null));
        stage.setLevelBallNum(3);
        Array<RollBall> chain = stage.getEngine()[0].getBallArray();
        assertTrue("its balls roll in", k.until(() -> chain.size == 3 && chain.first().getX() > 60 && stage.shooter.canShoot()));
        ((RollBall) stage.shooter.getCurrentBall()).setBallColor(1);
        Vector2 p = stage.stageToScreenCoordinates(chain.get(1).localToStageCoordinates(new Vector2(chain.get(1).getWidth() / 2, chain.get(1).getHeight() / 2)));
        k.h.tap(p.x, p.y);
        assertTrue("the level is won", k.until(() -> EventKit.first(stage.getRoot(), PassChallengeGameWinDialog.class).isShowing()));
        assertEquals("the next level of its zone", 2, PassChallengeM.getNextLevelNum());
        k.world();

        // the diamond event's (id 11, ends on the second day) start comes
        announced(k, DialogActiveDiamondStart.class);
        // 6 diamonds (short of the bar's first chest), ranked first on the server
        ActiveDiamondData data = ActiveDiamondM.getActiveData();
        assertNotNull(data);
        assertEquals(11, data.getActiveId());
        data.sdCount().add(6).flush();
        ActiveDiamondNetUtil.uploadUserActiveData(3, 10, data);
        assertTrue("the server's rank", k.until(() -> data.getPlayerRank() == 1));

        // a day on, the pass challenge is over: the save-the-bird event takes its slot, with its
        // levels from getActiveLevelData.jsp
        long passEnd = PassChallengeM.getChall().getEndTime();
        System.setProperty(StandInServer.CLOCK, "+1d1m");
        ActiveDiamondNetUtil.uploadUserActiveData(3, 10, data);
        assertTrue("the game takes the server's time", k.until(() -> EventKit.now() > passEnd));
        k.worldAgain();
        assertTrue(ActiveSaveBirdM.isActiveValid(ActiveSaveBirdM.getActiveData()));
        assertEquals(4, ActiveSaveBirdM.getLevelDatas().size);
        k.frames(120);
        k.closeAll();

        // three days on: the next reply brings the server's new time, and on the world map the
        // event's end pays place 1
        long end = data.getActiveEndTime();
        assertTrue(EventKit.now() < end);
        System.setProperty(StandInServer.CLOCK, "+3d");
        ActiveDiamondNetUtil.uploadUserActiveData(3, 10, data);
        assertTrue("the game takes the server's time", k.until(() -> EventKit.now() > end));
        int before = IU.getCoin();
        k.world();
        ActiveDiamondRankDialog dialog = k.expect(ActiveDiamondRankDialog.class);
        assertTrue(k.until(() -> ((Actor) EventKit.field(dialog, "btnClaime")).getStage() != null));
        k.tap((Actor) EventKit.field(dialog, "btnClaime"));
        k.openChest();
        assertTrue(ActiveDiamondM.getActiveData().isClaimedRankReward());
        assertEquals("place 1's 1000 coins", before + 1000, IU.getCoin());
        k.closeAll();

        // the title asks for orders again: the next one of the file, not the delivered one
        MainGame.instance.setScreen(new MainScreen());
        k.frames(60);
        k.world();
        gift(k, GiveyouType2Dialog.class);
        k.server.stop();
    }

    @Test
    public void everyButtonOfTheMapTakesTheTapAtItsCentre() throws Exception {
        System.setProperty(StandInServer.DATA, "stubs/server/data");
        EventKit k = new EventKit(50, true);
        Field pending = JumpAction.class.getDeclaredField("deliveAction");
        pending.setAccessible(true);
        assertTrue(k.until(() -> pendingOrder(pending)));
        // visits (as after a level each) announce the set's events, two a visit: then every button
        // of the map lies inside the stage and takes the tap at its centre (the rows of the bottom
        // corners do not run into each other)
        for (int i = 0; i < 10; i++) {
            k.world();
            for (int j = 0; j < 20 && k.top() != null; j++) {
                // each pop-up closed once its entry has played
                k.frames(60);
                k.back();
            }
        }
        Stage stage = k.stage();
        for (Group b : EventKit.<Array<Group>>field(k.world, "btns")) {
            if (b.isVisible()) {
                Vector2 low = b.localToStageCoordinates(new Vector2(0, 0));
                Vector2 high = b.localToStageCoordinates(new Vector2(b.getWidth(), b.getHeight()));
                assertTrue(b.getName() + " inside", low.x >= 0 && low.y >= 0 && high.x <= stage.getWidth() && high.y <= stage.getHeight());
                Vector2 centre = low.add(high).scl(0.5f);
                assertTrue(b.getName() + " takes its tap", stage.hit(centre.x, centre.y, true).isDescendantOf(b));
            }
        }
        k.tap(k.find("BtnActiveMedal"));
        k.expect(DialogActiveMedalStart.class);
        k.server.stop();
    }

    @Test
    public void everyButtonOfTheLevelSelectTakesTheTapAtItsCentre() throws Exception {
        System.setProperty(StandInServer.DATA, "stubs/server/data");
        EventKit k = new EventKit(50, true);
        Field pending = JumpAction.class.getDeclaredField("deliveAction");
        pending.setAccessible(true);
        assertTrue(k.until(() -> pendingOrder(pending)));
        // the set's events announced on the map (as in the test above), then the level select of
        // world 1: its bottom rows do not run into each other either
        for (int i = 0; i < 10; i++) {
            k.world();
            for (int j = 0; j < 20 && k.top() != null; j++) {
                k.frames(60);
                k.back();
            }
        }
        LevelScreen levels = new LevelScreen(1, 1);
        MainGame.instance.setScreen(levels);
        k.frames(90);
        for (int j = 0; j < 20 && k.top() != null; j++) {
            k.frames(60);
            k.back();
        }
        Stage stage = k.stage();
        for (Group b : EventKit.<Array<Group>>field(levels, "btns")) {
            if (b.isVisible()) {
                Vector2 low = b.localToStageCoordinates(new Vector2(0, 0));
                Vector2 high = b.localToStageCoordinates(new Vector2(b.getWidth(), b.getHeight()));
                assertTrue(b.getName() + " inside", low.x >= 0 && low.y >= 0 && high.x <= stage.getWidth() && high.y <= stage.getHeight());
                Vector2 centre = low.add(high).scl(0.5f);
                assertTrue(b.getName() + " takes its tap", stage.hit(centre.x, centre.y, true).isDescendantOf(b));
            }
        }
        k.server.stop();
    }

    /** World map visits (as after a level each) until the event's start pops; it is closed. */
    private static void announced(EventKit k, Class<? extends FocusDialog> hint) {
        for (int i = 0; i < 12; i++) {
            if (k.backUntil(hint) != null) {
                k.closeAll();
                return;
            }
            k.world();
        }
        throw new AssertionError(hint.getSimpleName() + " pops");
    }

    private static boolean pendingOrder(Field pending) {
        try {
            return pending.get(null) != null;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The gift dialog of an order, once the world map shows it. */
    private static <T extends FocusDialog> T gift(EventKit k, Class<T> type) throws Exception {
        assertTrue(type.getSimpleName() + " pops; top " + k.top(), k.until(() -> type.isInstance(k.top())));
        k.frames(60);
        return type.cast(k.top());
    }
}
