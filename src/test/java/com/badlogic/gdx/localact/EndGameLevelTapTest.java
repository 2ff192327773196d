package com.badlogic.gdx.localact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.localact.endgame.LocalActEndGameM;
import com.badlogic.gdx.localact.endgame.data.EndGameLvConfig;
import com.badlogic.gdx.localact.endgame.ui.DialogLocalActEndGame;
import com.badlogic.gdx.localact.endgame.ui.EndGameLevelButton;
import com.badlogic.gdx.localact.savebird.LocalActSaveBirdM;
import com.badlogic.gdx.localact.ui.DialogLocalActives;
import com.badlogic.gdx.localact.ui.LocalActButton;
import com.badlogic.gdx.localact.ui.LocalActCardBox;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The End Game with its progress saved at 1-4 (51 main levels passed): the dialog opened from the
 * events' list shows the 1-4 button inside its scroll pane, a tap there opens the level, and its win
 * moves the event to zone 2 (4 of 7 levels passed).
 */
@RunWith(RobolectricTestRunner.class)
public class EndGameLevelTapTest {

    @Test
    public void level14IsTappedOpenAndItsWinOpensZone2() throws Exception {
        HubKit kit = new HubKit(51);
        LocalActEndGameM endGame = LocalActEndGameM.i();
        endGame.setCurrentZoneLv(1, 4);
        // Save the Bird (level 32) played before: its list guide was seen
        LocalActSaveBirdM.i().setHintOpened();
        kit.world();
        kit.h.frames(300);
        if (MainGame.instance.getScreen() != kit.world) {
            // the orchard (level 50) was revealed and opened first
            kit.world();
            kit.h.frames(300);
        }
        kit.closePopups();
        kit.tap(kit.<LocalActButton>find("LocalActButton"));
        kit.tap(HubKit.<Actor>field(HubKit.all(kit.first(DialogLocalActives.class), LocalActCardBox.class).get(1), "btnChallenge2"));
        DialogLocalActEndGame dialog = kit.first(DialogLocalActEndGame.class);
        assertNotNull(dialog);
        EndGameLevelButton b14 = HubKit.all(dialog, EndGameLevelButton.class).get(3);
        assertEquals("1-4", HubKit.<EndGameLvConfig>field(b14, "endGameLvConfig").getLvKey());
        CooYoGame.is_debug_showPassLevel = true;
        try {
            kit.tap(b14);
            assertTrue("the tap opens the level", MainGame.instance.getScreen() instanceof GameScreen);
            GameStage stage = ((GameScreen) MainGame.instance.getScreen()).stage;
            assertEquals(4, stage.level.endGameLvConfig.levelId);
            // the quick-pass key (three stars) once play has started
            for (int i = 0; i < 200 && !stage.gameOver; i++) {
                kit.h.frames(5);
                long now = SystemClock.uptimeMillis();
                kit.h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3, 0));
                kit.h.graphics.getView().dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_3, 0));
            }
            kit.h.frames(60);
            assertEquals(2, endGame.getCurrentZone());
            assertTrue(endGame.getProcessTxt(), endGame.getProcessTxt().startsWith("4/7"));
        } finally {
            CooYoGame.is_debug_showPassLevel = false;
        }
    }
}
