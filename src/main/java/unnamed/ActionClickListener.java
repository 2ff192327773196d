/*
 * Routes a click to one of many handlers, chosen by an integer fixed when the listener is built.
 * Most cases cast the stored target to the type that case expects and pass it, with the clicked
 * view, to a static method. Case 0 is handled inline: it reads a name from a store dialog, rejects
 * an empty one with a toast, and otherwise closes the dialog and starts the follow-up tasks. The
 * target's type is checked only when a click arrives, so a mismatched pair fails then with a
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import com.inmobi.media.Ao;
import com.inmobi.media.Bo;
import com.inmobi.media.Z3;
import com.mbridge.msdk.config.component.style.StyleCpt;
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.vungle.ads.NativeAd;

public final class ActionClickListener implements View.OnClickListener {

	/**
	 * Values 0 to 27 have their own cases; any other value, negative ones included, reaches the
	 * default branch and its cast to com.applovin.impl.y1.
	 */
	public final int opcode;
	/**
	 * Its runtime type must match the cast made by the case that opcode selects.
	 */
	public final Object target;

	/**
	 * Nothing is checked here, so a wrong target and opcode pairing only fails when a click
	 * arrives.
	 */
	public ActionClickListener(Object target, int opcode) {
	    this.opcode = opcode;
	    this.target = target;
	}

	@Override
	public final void onClick(View v) {
	    switch (this.opcode) {
	        case 0:
	        	// Case 0 needs a StoreClickListener whose manager holds the name field, activity,
	        	// dialog and name listener used below.
	        	StoreClickListener storeClickListener = (StoreClickListener)this.target;
	            StoreManager storeManager = storeClickListener.manager;
	            EditText nameEditText = storeManager.nameEditText;
	            String name = nameEditText.getText().toString();
	            Activity curActivity = storeManager.activity;
	            // TextUtils.isEmpty rejects null and "", but a name made only of spaces passes; on
	            // rejection the dialog stays open so the user can type again.
	            if (TextUtils.isEmpty(name)) {
	                Toast.makeText(curActivity, "please input name!", Toast.LENGTH_SHORT).show();
	            } else {
	            	storeManager.dialog.dismiss();
	                if (storeManager.nameListener != null) {
	                    // The task is posted only when a name listener is set, and it carries the
	                    // entered name.
	                    m81.h.postRunnable(new StoreOpenTask(3, storeClickListener, name));
	                }
	                // Queued on the UI thread whether or not the name listener exists, after the
	                // dialog has been dismissed.
	                curActivity.runOnUiThread(new RateDialogTask(storeClickListener, 1));
	            }
	            break;
	        case 1:
	            Ao.a((Bo) this.target, (View) v);
	            break;
	        case 2:
	        	ComponentButton.a((ComponentButton) this.target, (View) v);
	            break;
	        case 3:
	            ComponentFrameLayout.a((ComponentFrameLayout) this.target, (View) v);
	            break;
	        case 4:
	            ComponentGridView.a((ComponentGridView) this.target, (View) v);
	            break;
	        case 5:
	            ComponentHorizontalScrollView.a((ComponentHorizontalScrollView) this.target, (View) v);
	            break;
	        case 6:
	            ComponentImageView.a((ComponentImageView) this.target, (View) v);
	            break;
	        case 7:
	            ComponentInduceClickView.a((ComponentInduceClickView) this.target, (View) v);
	            break;
	        case 8:
	            ComponentLinearLayout.a((ComponentLinearLayout) this.target, (View) v);
	            break;
	        case 9:
	            ComponentListView.a((ComponentListView) this.target, (View) v);
	            break;
	        case 10:
	            ComponentRelativeLayout.a((ComponentRelativeLayout) this.target, (View) v);
	            break;
	        case 11:
	            ComponentScrollView.a((ComponentScrollView) this.target, (View) v);
	            break;
	        case 12:
	            ComponentTextView.a((ComponentTextView) this.target, (View) v);
	            break;
	        case 13:
	            ComponentWebView.a((ComponentWebView) this.target, (View) v);
	            break;
	        case 14:
	            // The target is cast to MaxNativeAd, not to the view class whose static method
	            // receives it.
	            MaxNativeAdView.b((MaxNativeAd) this.target, (View) v);
	            break;
	        case 15:
	            MoreOfferContainerView.c((MoreOfferContainerView) this.target, (View) v);
	            break;
	        case 16:
	            NativeAd.a((NativeAd) this.target, (View) v);
	            break;
	        case 17:
	            SoundImageView.c((SoundImageView) this.target, (View) v);
	            break;
	        case 18:
	            StyleCpt.j((StyleCpt) this.target, (View) v);
	            break;
	        case 19:
	            ToolTipPopup.b((ToolTipPopup) this.target, (View) v);
	            break;
	        case 20:
	            Z3.a((Z3) this.target, (View) v);
	            break;
	        case 21:
	        	WebDialog.c((WebDialog) target, (View) v);
	        	break;
	        case 22:
	        	DeviceAuthDialog.c((DeviceAuthDialog) this.target, v);
	        	break;
	        case 23:
	            com.applovin.impl.f1.f((com.applovin.impl.f1) this.target, (View) v);
	            break;
	        case 24:
	            // The target is cast to com.vungle.ads.internal.n1, while the static method called
	            // belongs to ui.view.k.
	            com.vungle.ads.internal.ui.view.k.a((com.vungle.ads.internal.n1) this.target, (View) v);
	            break;
	        case 25:
	            com.inmobi.media.l4.a((com.inmobi.media.l4) this.target, (View) v);
	            break;
	        case 26:
	            com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) this.target, (View) v);
	            break;
	        case 27:
	            com.applovin.impl.p1.a((com.applovin.impl.p1) this.target, (View) v);
	            break;
	        default:
	            // Catches every opcode without its own case, so an unexpected value still ends up
	            // here.
	            com.applovin.impl.y1.b((com.applovin.impl.y1) this.target, (View) v);
	            break;
	    }
	}

}
