/*
 * Builds a dialog that the user cannot cancel and that fills the window, around an inflated layout
 * showing a caller-supplied message and a WaitingCricleAnimationView. show() opens the dialog and
 * then starts the animation; close() stops the animation and then dismisses the dialog.
 */
package com.evvebex.lib.purchasehelper.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellelio.marble.blast.R;

public class HoldingPurchaseDialog {

	Dialog mLoadingDialog;
	WaitingCricleAnimationView mLoadingView;
	
	public HoldingPurchaseDialog(Context context,String showText) {
		View contentview = LayoutInflater.from(context).inflate(R.layout.layout_holding_purchase_dialog_view, null);
		LinearLayout layout = (LinearLayout) contentview.findViewById(R.id.id_holding_dialog_view);
		mLoadingView = (WaitingCricleAnimationView) contentview.findViewById(R.id.id_waiting_cricle_animation);
		TextView showTextView = (TextView) contentview.findViewById(R.id.id_holding_purchase_dialog_show_text);
		showTextView.setText(showText);
        mLoadingDialog = new Dialog(context,R.style.style_holding_purchase_dialog);
        // The back key cannot cancel it, so it stays up until close() is called.
        mLoadingDialog.setCancelable(false);
        // -1 is MATCH_PARENT, so the layout fills the dialog in both directions.
        mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(-1, -1));

	}
	
	public void close() {
        // The showing check makes close() do nothing before show() or on a second call.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
        	mLoadingView.stopAnim();
            mLoadingDialog.dismiss();
        }
	}
	
	public void show() {
		mLoadingDialog.show();
		mLoadingView.startAnim();
	}
	
}
