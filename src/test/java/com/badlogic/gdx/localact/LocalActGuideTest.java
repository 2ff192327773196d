package com.badlogic.gdx.localact;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.actors.dialog.NewSettingDialog;
import com.badlogic.gdx.localact.ui.DialogLocalActives;
import com.badlogic.gdx.net.HubKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Once level 32 opens, a guide points at the new events button and the list it opens points at the
 * new event's card; the list closed with the back key takes its guide along, and the map's buttons
 * open their dialogs again.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalActGuideTest {

    @Test
    public void theMapsButtonsWorkAfterTheGuidedListIsClosedWithBack() throws Exception {
        HubKit kit = new HubKit(31);
        kit.world();
        kit.h.frames(300);
        kit.tap(kit.first(GuideMask.class));
        assertNotNull(kit.first(DialogLocalActives.class));
        assertNotNull("the card's guide", kit.first(GuideMask.class));
        kit.world.stage.keyDown(Input.Keys.BACK);
        kit.h.frames(60);
        for (GuideMask left : HubKit.all(kit.world.stage.getRoot(), GuideMask.class)) {
            assertFalse("no guide left on the map", left.ascendantsVisible());
        }
        kit.tap(kit.find("SetupButton"));
        assertNotNull("settings open", kit.first(NewSettingDialog.class));
    }
}
