package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.ui.hint.ActiveDialogSaveDragonflyStartHint;
import com.badlogic.gdx.activesapi.savedragonfly.ui.life.ActiveDialogSaveDragonflyLifeBuy;
import com.badlogic.gdx.activesapi.savedragonfly.ui.btn.BtnLevelSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Save the dragonfly (unlocks after level 36): a map of event levels sent by the server with its
 * own screen; chests stand along it, each opening once the levels before it are passed; with no
 * lives left, a level's button opens the life shop.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveDragonflyTest {

    @Test
    public void chestOnTheMapOpensOnceItsLevelsArePassed() throws Exception {
        EventKit k = new EventKit(40);
        k.config("{\"SVEDRGFYSET\":\"6;48;G,100,2;G,400,4\"}");
        k.eventLevels("LK_SVDGFY", 5);
        k.world();
        k.started(ActiveDialogSaveDragonflyStartHint.class, "ActiveBtnSaveDragonfly");
        ActiveDataSaveDragonfly data = ActiveMSaveDragonfly.getActiveData();
        assertEquals(5, ActiveMSaveDragonfly.getLevelDatas().size);

        // two levels won in turn (the in-level hook's calls): the first chest is due
        ActiveMSaveDragonfly.levelPassed((Level) ActiveMSaveDragonfly.getLevelDatas().get(0));
        assertFalse(data.isHasRewardValid());
        ActiveMSaveDragonfly.levelPassed((Level) ActiveMSaveDragonfly.getLevelDatas().get(1));
        assertTrue(data.isHasRewardValid());

        int coins = IU.getCoin();
        k.tap(k.find("ActiveBtnSaveDragonfly"));
        assertTrue("the event's screen", MainGame.instance.getScreen() instanceof ActiveScreenSaveDragonfly);
        k.openChest();
        assertTrue(data.isClaimed(2));
        assertFalse(data.isClaimed(4));
        assertEquals("the first chest's 100 coins, once", coins + 100, IU.getCoin());

        // no lives left: the current level's button opens the life shop
        for (int i = 0; i < 5; i++) {
            data.lifeCost();
        }
        for (BtnLevelSaveDragonfly btn : HubKit.all(k.stage().getRoot(), BtnLevelSaveDragonfly.class)) {
            if (btn.getTouchable() == Touchable.enabled) {
                k.tap(btn);
            }
        }
        assertTrue("life shop" + k.top(), k.top() instanceof ActiveDialogSaveDragonflyLifeBuy);
    }
}
