/*
 * Checks the launcher's wiring under Robolectric: the launcher registers itself as MainGame's
 * action, a purchase with no connected store grants nothing, the exit dialog's "more" button
 * starts a store view intent, and the holding-purchase dialog shows its layout and text until it
 * is closed. Tests whose actions post work to the main looper idle it before they assert, so that
 * work has run by then.
 */
package com.bellelio.marble.blast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.activity.CooYoGameActivity;
import com.badlogic.gdx.actors.dialog.DialogKit;
import com.badlogic.gdx.ui.ExitDialog;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.utils.StageHelper;
import com.evvebex.lib.purchasehelper.loading.HoldingPurchaseDialog;
import com.evvebex.lib.purchasehelper.loading.WaitingCricleAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsMainGameWithItselfAsAction() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertSame(launcher, MainGame.instance.getAction());
    }

    @Test
    public void buyingWithoutTheStoreGrantsNothing() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals but
        // still has to record whether it ran.
        boolean[] granted = { false };
        MainGame.instance.buy("mb_vip799", (orderId, data) -> granted[0] = true, "test");
        // Runs whatever buy posted to the main looper, so a grant callback would already have set
        // the flag if it were going to fire.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(launcher.checkPurchaseInited());
        assertFalse(granted[0]);
    }

    @Test
    public void exitDialogsMoreOpensTheDevelopersStorePage() {
        DialogKit k = new DialogKit();
        k.stage = StageHelper.stage;
        k.back();
        ExitDialog exit = k.first(ExitDialog.class);
        GameButton more = null;
        // Scans every button in the exit dialog and keeps the last one whose id is "more".
        for (GameButton b : DialogKit.all(exit, GameButton.class)) {
            if ("more".equals(b.getId())) {
                more = b;
            }
        }
        k.tap(more);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric hands back, and removes from its queue, the intent that the tap started.
        Intent store = shadowOf(k.h.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        // The expected URL is built from CooYoGameActivity.dev, so this check follows that
        // constant.
        assertEquals("https://play.google.com/store/apps/developer?id=" + CooYoGameActivity.dev, store.getDataString());
    }

    @Test
    public void holdingPurchaseDialogShowsItsLayoutUntilClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HoldingPurchaseDialog holding = new HoldingPurchaseDialog(activity, "Please wait...");
        holding.show();
        // Takes the Dialog that the holding wrapper showed, so its views and its showing state can
        // be checked directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.id_waiting_cricle_animation) instanceof WaitingCricleAnimationView);
        TextView text = dialog.findViewById(R.id.id_holding_purchase_dialog_show_text);
        assertEquals("Please wait...", text.getText().toString());
        holding.close();
        assertFalse(dialog.isShowing());
    }
}
