package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.ui.hint.ActiveDialogSaveDragonflyStartHint;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Save the dragonfly: back on the event's map after a won level, with every chest already opened,
 * the map takes touches again once the dragonfly has flown off.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveDragonflyNoChestLeftTest {

    @Test
    public void mapTakesTouchesAgainWhenNoChestIsLeft() throws Exception {
        EventKit k = new EventKit(40);
        k.config("{\"SVEDRGFYSET\":\"6;48;G,100,1\"}");
        k.eventLevels("LK_SVDGFY", 5);
        k.world();
        k.started(ActiveDialogSaveDragonflyStartHint.class, "ActiveBtnSaveDragonfly");
        ActiveMSaveDragonfly.levelPassed((Level) ActiveMSaveDragonfly.getLevelDatas().get(0));
        k.tap(k.find("ActiveBtnSaveDragonfly"));
        k.openChest();

        // the next level won, back on the map
        ActiveMSaveDragonfly.levelPassed((Level) ActiveMSaveDragonfly.getLevelDatas().get(1));
        MainGame.instance.setScreen(MainGame.instance.getScreen());
        k.h.frames(150);
        assertEquals(Touchable.enabled, k.stage().getRoot().getTouchable());
    }
}
