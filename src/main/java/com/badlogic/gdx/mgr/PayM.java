/*
 * Shows the purchase dialogs on the shared stage: a blocking wait dialog during a purchase, a
 * result dialog for failed or cancelled purchases, and a claim dialog for granted rewards. Only
 * one wait dialog is tracked in blockDialog; showing a new one first dismisses the old, and the
 * hide and cancel paths clear the reference. The wait and result methods do nothing when
 * StageHelper.stage is null, while showPayClaim uses its own stage argument first.
 */
package com.badlogic.gdx.mgr;

import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.pay.DialogPayBlock;
import com.badlogic.gdx.actors.dialog.pay.DialogPayClaims;
import com.badlogic.gdx.actors.dialog.pay.DialogPayResult;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StageHelper;

/**
 * 支付界面: 购买等待框, 购买成功的领取框, 取消的结果框
 */
public class PayM {
	/** 隐藏所有付费入口 */
	public static boolean isHidePay = false;

	private static DialogPayBlock blockDialog;

	/** 显示等待框, 期间屏蔽操作 */
	public static void purchaseShowBlockDialog() {
		// Dismissing first keeps a single wait dialog on screen.
		purchaseHideBlockDialog();
		if (StageHelper.stage == null) return;
		blockDialog = new DialogPayBlock();
		StageHelper.stage.addActor(blockDialog);
		blockDialog.show();
	}

	public static void purchaseHideBlockDialog() {
		if (blockDialog != null && blockDialog.isShowing()) blockDialog.dismiss();
		blockDialog = null;
	}

	/** 玩家关掉了等待框: 提示购买已取消 */
	public static void userCancelPurchase() {
		// The player already closed the wait dialog, so only the reference is dropped.
		blockDialog = null;
		if (StageHelper.stage == null) return;
		DialogPayResult result = new DialogPayResult();
		StageHelper.stage.addActor(result);
		result.show();
		result.showResultCancel();
	}

	/** 购买平台的结果: 0 成功 (由领取框显示), 1 连接不上, 2 失败, 3 取消 */
	public static void showPurchaseResult(int result) {
		// Success shows nothing here because the claim dialog covers it; any code other than 1 or
		// 3, such as 2, shows the failure text.
		if (result == 0 || StageHelper.stage == null) return;
		DialogPayResult dialog = new DialogPayResult();
		StageHelper.stage.addActor(dialog);
		dialog.show();
		if (result == 1) dialog.showResultNoNet();
		else if (result == 3) dialog.showResultCancel();
		else dialog.showResultFailed();
	}

	/** 购买成功, 领取奖励 */
	public static DialogPayClaims showPayClaim(Stage stage, RewardData... rewards) {
		DialogPayClaims dialog = new DialogPayClaims(rewards);
		(stage != null ? stage : StageHelper.stage).addActor(dialog);
		dialog.show();
		return dialog;
	}

	public static DialogPayClaims showPayClaim(Stage stage, Array<RewardData> rewards) {
		// Copies the rewards into a typed array for the varargs form.
		return showPayClaim(stage, rewards.toArray(RewardData.class));
	}

	public static DialogPayClaims showPayClaimHideCall(Stage stage, RewardData[] rewards, FDialogCall hideCall) {
		DialogPayClaims dialog = showPayClaim(stage, rewards);
		// The hide callback is added after the dialog is already shown.
		dialog.addDialogCall(hideCall);
		return dialog;
	}
}
