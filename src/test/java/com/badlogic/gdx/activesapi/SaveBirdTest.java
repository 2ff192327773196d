package com.badlogic.gdx.activesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.activesapi.savebird.ActiveSaveBirdM;
import com.badlogic.gdx.activesapi.savebird.data.ActiveSaveBirdData;
import com.badlogic.gdx.activesapi.savebird.ui.DialogActiveSaveBird;
import com.badlogic.gdx.activesapi.savebird.ui.DialogSaveBirdStartHint;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Save the bird (unlocks after level 36): a row of event levels sent by the server, played in turn
 *; the bird is saved, and the chest opens, once three are passed.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveBirdTest {

    @Test
    public void chestOpensAfterTheThirdEventLevel() throws Exception {
        EventKit k = new EventKit(40);
        k.config("{\"SAVEBIRDSET\":\"3;48;G,600\"}");
        k.eventLevels("LK_SVBD", 4);
        k.world();
        k.started(DialogSaveBirdStartHint.class, "BtnActiveSaveBird");
        ActiveSaveBirdData data = ActiveSaveBirdM.getActiveData();
        assertEquals(4, ActiveSaveBirdM.getLevelDatas().size);

        // winning the current level moves on to the next (the in-level hook's call)
        ActiveSaveBirdM.levelPassed(ActiveSaveBirdM.getLevel(1));
        assertEquals("only the current level counts", 0, data.getSdCurrLevelIndex().get(0));
        for (int i = 0; i < 3; i++) {
            ActiveSaveBirdM.levelPassed(ActiveSaveBirdM.getLevel(i));
            assertEquals(i + 1, data.getSdCurrLevelIndex().get(0));
        }
        assertTrue(data.isHasRewardValid());

        int coins = IU.getCoin();
        k.tap(k.find("BtnActiveSaveBird"));
        DialogActiveSaveBird dialog = k.expect(DialogActiveSaveBird.class);
        k.openChest();
        assertTrue(data.isClaimed());
        assertEquals("the chest's 600 coins, once", coins + 600, IU.getCoin());
        assertFalse("claimed: the event is over", ActiveSaveBirdM.isActiveValid(data));

        // the close button sits at the panel's top right corner: a tap there closes the dialog
        Group panel = EventKit.field(dialog, "dialogBox");
        Vector2 p = k.stage().stageToScreenCoordinates(panel.localToStageCoordinates(new Vector2(1100 - 55, 640 - 55)));
        k.h.tap(p.x, p.y);
        assertTrue(k.until(() -> !dialog.isShowing()));
    }
}
