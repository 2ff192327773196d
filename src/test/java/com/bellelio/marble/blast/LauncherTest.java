package com.bellelio.marble.blast;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvebex.lib.purchasehelper.loading.WaitingCricleAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void holdingPurchaseDialogLayoutHasItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_holding_purchase_dialog_view, null);
        assertSame(root, root.findViewById(R.id.id_holding_dialog_view));
        assertTrue(root instanceof LinearLayout);
        assertTrue(root.findViewById(R.id.id_waiting_cricle_animation) instanceof WaitingCricleAnimationView);
        assertTrue(root.findViewById(R.id.id_holding_purchase_dialog_show_text) instanceof TextView);
    }
}
