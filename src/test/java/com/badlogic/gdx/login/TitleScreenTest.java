package com.badlogic.gdx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.AppUpdateHintDialog;
import com.badlogic.gdx.actors.dialog.DialogKit;
import com.badlogic.gdx.actors.dialog.FacebookFirstLoginRewardDialog;
import com.badlogic.gdx.actors.dialog.LoadingDialog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.screens.MainScreen;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The title screen's services: the Facebook button (the stand-in never signs in) shows the failure
 * and gives nothing; a newer version in the server's config prompts once to update, through the
 * store; a version the server no longer supports cannot be dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {

    private static MainScreen title(DialogKit k) {
        MainScreen m = new MainScreen();
        MainGame.instance.setScreen(m);
        k.stage = DialogKit.field(m, "stage");
        k.frames(120);
        return m;
    }

    private static boolean shows(DialogKit k, String text) {
        for (VLabel l : DialogKit.all(k.stage.getRoot(), VLabel.class)) {
            if (text.equals(l.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginAndUpdatePrompts() {
        DialogKit k = new DialogKit();
        MainScreen m = title(k);

        // Facebook: the stand-in answers "not signed in"; the failure is told, nothing is given
        BtnLoginAccount login = DialogKit.field(m, "btnLogin");
        BtnFacebookLogin fb = DialogKit.field(login, "btnFacebook");
        assertFalse(fb.isLogined());
        int coins = IU.getCoin();
        k.tap(fb);
        assertTrue(shows(k, R.strings.fbloginfail));
        assertFalse(LoadingDialog.getInstance(null).isShowing());
        assertFalse(fb.isLogined());
        assertEquals(coins, IU.getCoin());
        assertEquals("", MainGame.instance.getUser().getFbId() == null ? "" : MainGame.instance.getUser().getFbId());
        assertTrue("the first-login reward still waits", FacebookFirstLoginRewardDialog.isNeedShowFirstLoginReward());

        // a newer version: the prompt may be closed; Update opens the store page; it is not asked again
        NetsUtil.parseNetVersion("999,0,-");
        title(k);
        AppUpdateHintDialog hint = k.await(AppUpdateHintDialog.class, 300);
        assertNotNull(hint);
        k.tap(DialogKit.field(hint, "okayBtn"));
        assertFalse(hint.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(k.h.activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("market://details?id=com.bellelio.marble.blast", store.getDataString());
        title(k);
        assertEquals(null, k.dialog(AppUpdateHintDialog.class));

        // a version below the server's minimum: the prompt stays up
        NetsUtil.parseNetVersion("999,999,Please update");
        title(k);
        hint = k.await(AppUpdateHintDialog.class, 300);
        assertNotNull(hint);
        k.back();
        assertTrue(hint.isShowing());
        Array<VLabel> texts = DialogKit.all(hint, VLabel.class);
        boolean msg = false;
        for (VLabel l : texts) {
            msg |= "Please update".equals(l.getText().toString());
        }
        assertTrue("the server's message", msg);
    }
}
