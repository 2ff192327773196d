/*
 * Drives the game from level 1 with a remote config naming two apps and checks which of them is
 * kept, then plays two paths on the world map. In the first, lives are emptied, the lives dialog
 * is opened from the life bar and dismissed, and the promotion dialog that follows is tapped. In
 * the second, the more-games button opens a list whose one entry is tapped. Both paths end by
 * reading the intent recorded on the activity to see which store page opened.
 */
package com.badlogic.gdx.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.ad.ADDialog;
import com.badlogic.gdx.ad.ADHelper;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.moregame.BtnLinkGame;
import com.badlogic.gdx.moregame.BtnMoreGame;
import com.badlogic.gdx.moregame.DialogMoreGame;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Own-app promotion: of the apps the remote config lists, those with an ad/<name>.png picture are
 * kept; closing the lives dialog at 0 lives shows the next one, whose play button opens its store
 * page. The world map's more-games button lists moregame/links.txt, less this game itself.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAppPromotionTest {

    @Test
    public void closingTheLivesDialogAtNoLifeShowsTheNextPromotedApp() throws Exception {
        HubKit kit = new HubKit(1);
        // The picture-less app is listed first, so a list of size 1 holding the second app shows
        // it was filtered out rather than cut short.
        HubKit.config("{\"configs\":{\"CKADLISTSHOW\":\"com.example.nopicture,com.bellelio.marble.blast\"}}");
        Array<String> apps = ADHelper.getApps();
        assertEquals("only the app with a picture", 1, apps.size);
        assertEquals("com.bellelio.marble.blast", apps.first());

        kit.world();
        kit.h.frames(60);
        kit.closePopups();
        // Reducing by the current count leaves exactly 0, the state in which the promotion
        // follows.
        LifeGroup.reduceLife(LifeGroup.getLife());
        kit.h.frames(90);
        kit.tap(HubKit.<Actor>field(kit.find("lifeGroup"), "addBtn"));
        FocusDialog life = kit.find("LifeDialog");
        assertNotNull(life);
        // Dismissing the dialog, rather than tapping one of its buttons, is what leads to the
        // promotion.
        life.dismiss();
        kit.h.frames(60);
        ADDialog ad = kit.find("ADDialog");
        assertNotNull("the promotion shows at 0 lives", ad);
        assertTrue(ad.isShowing());

        kit.tap(HubKit.<Actor>field(ad, "dialogBox"), 0.5f, 60f / 545);
        kit.h.frames(5);
        // Robolectric's getNextStartedActivity removes the intent it returns, so the later read
        // sees only the intent started by the more-games tap.
        Intent store = shadowOf(kit.h.activity).getNextStartedActivity();
        assertNotNull("the store opens", store);
        // The data string is the failure message, so a mismatch shows the whole store address.
        assertTrue(store.getDataString(), store.getDataString().endsWith("id=com.bellelio.marble.blast"));
        ad.dismiss();
        kit.h.frames(60);

        BtnMoreGame more = kit.first(BtnMoreGame.class);
        assertTrue("more games listed", more.isVisible());
        // btnClicked is called directly instead of tapping.
        more.btnClicked();
        kit.h.frames(60);
        DialogMoreGame list = kit.find("DialogMoreGame");
        Array<BtnLinkGame> games = HubKit.field(list, "btns");
        assertEquals(1, games.size);
        kit.tap(games.first());
        kit.h.frames(5);
        store = shadowOf(kit.h.activity).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().endsWith("id=com.example.moregame"));
    }
}
