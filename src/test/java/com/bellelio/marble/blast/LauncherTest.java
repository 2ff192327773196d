package com.bellelio.marble.blast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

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
    public void holdingPurchaseDialogShowsItsLayoutUntilClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HoldingPurchaseDialog holding = new HoldingPurchaseDialog(activity, "Please wait...");
        holding.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.id_waiting_cricle_animation) instanceof WaitingCricleAnimationView);
        TextView text = dialog.findViewById(R.id.id_holding_purchase_dialog_show_text);
        assertEquals("Please wait...", text.getText().toString());
        holding.close();
        assertFalse(dialog.isShowing());
    }
}
