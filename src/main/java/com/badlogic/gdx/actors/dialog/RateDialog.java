/*
 * Builds a rating prompt with a star image, a thank-you message and two image buttons, and
 * registers itself in the static instance field when constructed. The close button and both image
 * buttons dismiss the dialog. Both image buttons also mark rating as done through
 * MainGame.setRate(true), but only btnRate opens the rating flow with MainGame.rate(). dismiss
 * then runs an optional close callback set with setCloseCallBack.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ThinkDataUploader;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * 评分窗口
 * 
 */
public class RateDialog extends OnceDialog {

	private CallBack close;
	/**
	 * Points at the most recently constructed dialog; dismiss does not clear it.
	 */
	public static RateDialog instance;
	public RateDialog() {
		isBlockBackKey = true;
		setName("RateDialog");
		setSize(CooYoGame.W, CooYoGame.H);
		setOrigin(Align.center);
		DialogBox dialogBox = new DialogBox(450f, 320f, R.strings.rate);
		dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(dialogBox);
		Actor boxIn1 = UU.npInBox(410, 250);
		boxIn1.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 30, Align.top);
		dialogBox.addActor(boxIn1);
		// 关闭按键
		Btn btnClose = UIC.btnClose();
		dialogBox.addActor(btnClose);
		btnClose.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
		btnClose.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor target) {
				dismiss();
			}
		});
		Actor starImage = UIUtils.getImage("images/ui/game/reviverate/rate-star.png");
		dialogBox.addActor(starImage);
		starImage.setPosition(dialogBox.getWidth() / 2, boxIn1.getTop() - 20, Align.top);
		VLabel lbTip1 = LBUtils.getBoldTextVLabel(R.strings.ifyoulikegame + "," + "\n" + R.strings.rateus + "!\n" + R.strings.thankyou + "!", Align.center, 0.6f);
		lbTip1.fillSizeX(310);
		// Centers the message vertically between the star image's bottom and the inner box's
		// bottom.
		lbTip1.setPosition(dialogBox.getWidth() / 2, (starImage.getY() - boxIn1.getY()) / 2 + boxIn1.getY(), Align.center);
		dialogBox.addActor(lbTip1);
		Btn btnGoodnotice = new Btn(UIUtils.getImage("images/ui/game/reviverate/rate-anniu1.png"));
		dialogBox.addActor(btnGoodnotice);
		Btn btnRate = new Btn(UIUtils.getImage("images/ui/game/reviverate/rate-anniu2.png"));
		dialogBox.addActor(btnRate);
		// The two buttons sit 10 px either side of the center line, hanging 13 px below the box's
		// bottom edge.
		btnGoodnotice.setPosition(dialogBox.getWidth() / 2 - 10, -13, Align.right);
		btnRate.setPosition(dialogBox.getWidth() / 2 + 10, -13, Align.left);
		btnGoodnotice.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor target) {
				dismiss();
				MainGame.instance.setRate(true);
				// Uploads false here and true for btnRate, so the report tells the two buttons
				// apart.
				ThinkDataUploader.uploadRate(false);
			}
		});
		btnRate.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor target) {
				dismiss();
				MainGame.instance.setRate(true);
				MainGame.instance.rate();
				ThinkDataUploader.uploadRate(true);
			}
		});
		instance = this;
	}

	@Override
	public void dismiss() {
		// close runs after the base dismiss on every path, including the close button.
		super.dismiss();
		if (close != null) {
			close.call();
		}
	}

	public void setCloseCallBack(CallBack callBack) {
		close = callBack;
	}

}
