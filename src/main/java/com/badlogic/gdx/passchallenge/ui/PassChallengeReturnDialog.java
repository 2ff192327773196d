/*
 * Confirmation dialog asking whether to leave the challenge. It shows a titled box with framed
 * hint text, a close button and no/yes buttons. Close and no both call backCall. Yes dismisses the
 * dialog and then runs the callback given to the constructor, passing it the clicked actor.
 */
package com.badlogic.gdx.passchallenge.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

public class PassChallengeReturnDialog extends OnceDialog {
	public PassChallengeReturnDialog(CallBackObj<Actor> cb) {
		super();
		this.setName("PassChallengeReturnDialog");
		// The box is centred in the dialog, and the frame, close button and no/yes buttons are
		// positioned relative to its edges.
		Actor dia = new DialogBox(580, 345, R.strings.return1 + "?");// 返回？
		dia.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		addActor(dia);

		// 白色框
		Actor img = RewardBoxImages.createFrame(505, 215);
		this.addActor(img);
		img.setPosition(this.getWidth() / 2, (dia.getTop() - 35), Align.top);

		// 关闭按钮
		GameButton btnClose = new GameButton(TextureMgr.getInstance().getTexture("images/ui/c/guanbi-anniu.png"),
				"close", R.sound.button);
		btnClose.setOnClickListener(new OnClickListener() {// 关闭按钮

			@Override
			public void onClick(IClickable v) {
				backCall();
			}
		});
		btnClose.setPosition(dia.getRight() + 10, (dia.getTop() + 10), Align.center);
		addActor(btnClose);

		// 是否退出
		VLabel lb = LBUtils.getBoldTextVLabel(R.strings.passChallReturnHint, Align.center, 0.8f);
		// Wraps the hint at 360 units and resizes the label before centring it on the frame, so
		// the centring uses the wrapped size.
		UIC.lbResetWrapFill(lb, 360);
		this.addActor(lb);
		U.resizeLabel(lb);
		U.centerTo(lb, img);

		// 否
		BtnLabel btnNo = UIC.btnLabelShort(R.strings.no);
		btnNo.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				backCall();
			}
		});
		// No and yes sit 20 units on either side of the centre line, bottom-aligned 8 units above
		// the box's bottom edge.
		btnNo.setPosition(this.getWidth() / 2 - 20, dia.getY() + 8, Align.bottomRight);
		addActor(btnNo);

		// 是
		BtnLabel btnYes = UIC.btnLabelShort(R.strings.yes);
		btnYes.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				// The dialog is dismissed before the callback runs, so any screen change the
				// callback makes happens with this dialog already closing.
				dismiss();
				cb.call(actor);
			}
		});
		btnYes.setPosition(this.getWidth() / 2 + 20f, btnNo.getY(), Align.bottomLeft);
		addActor(btnYes);
	}

}
