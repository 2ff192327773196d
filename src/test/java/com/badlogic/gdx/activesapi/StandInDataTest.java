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
import com.badlogic.gdx.activesapi.savebird.ui.DialogActiveSaveBird;
import com.badlogic.gdx.activesapi.savebird.ui.DialogSaveBirdStartHint;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.GiveyouDialog;
import com.badlogic.gdx.actors.dialog.GiveyouType2Dialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.screens.JumpAction;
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
 * events it switches on pop their start on the world map and show their buttons, an event ends when
 * the server's clock setting moves past its end and pays its reward, and an order of the orders
 * file is delivered once through the gift dialog. With all its events on, every button of the map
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

        // the map announces two event starts a visit: the save-the-bird event's comes, and its
        // button opens its dialog
        announced(k, DialogSaveBirdStartHint.class);
        Actor btn = k.find("BtnActiveSaveBird");
        k.frames(70);
        assertTrue(btn.isVisible());
        assertEquals("its levels came with getActiveLevelData.jsp", 4, ActiveSaveBirdM.getLevelDatas().size);
        k.tap(btn);
        k.expect(DialogActiveSaveBird.class);
        k.closeAll();

        // the diamond event's (id 11, ends on the second day) start comes in a later visit
        announced(k, DialogActiveDiamondStart.class);
        // 6 diamonds (short of the bar's first chest), ranked first on the server
        ActiveDiamondData data = ActiveDiamondM.getActiveData();
        assertNotNull(data);
        assertEquals(11, data.getActiveId());
        data.sdCount().add(6).flush();
        ActiveDiamondNetUtil.uploadUserActiveData(3, 10, data);
        assertTrue("the server's rank", k.until(() -> data.getPlayerRank() == 1));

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
