/*
 * Shows a modal offer for the pass's VIP tier. It builds a fixed 520x560 container, fills a JSON
 * page layout with the VIP box texts and hangs a buy button under it. Clicking the button closes
 * this dialog with backCall and passes the purchase to the DialogBPassLv given to the constructor,
 * so the purchase logic stays in that dialog.
 */
package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.eui.utils.EUIHelper;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.listener.OnClickListener;
import unnamed.Container;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.utils.Align;

public class BPassBuyVipDialog extends OnceDialog {

	ActiveBPassLvData battleData;
	Container dialogBox;

	public BPassBuyVipDialog(final ActiveBPassLvData battleData, final DialogBPassLv bpDialog) {
		this.battleData = battleData;
		setName("BPassBuyVipDialog");

		addActor(dialogBox = new Container(R.strings.BattlePass, 520, 560));
		ActorUtils.centerIn(dialogBox, this);

		Group buyInfo = ActorUtils.newGroup();
		// The page must define actors named lbBoxName, lbBoxInfo, lb8Lives, lbGoldenBox and
		// lbGifts, because each findActor result is cast and used directly below.
		EUIHelper.buildPageTo("pages/actives/battle_pass/page_box_battlePassBuyInfoBox.json", buyInfo, true, null);
		lbBoxName = (VLabel) buyInfo.findActor("lbBoxName");
		lbBoxInfo = (VLabel) buyInfo.findActor("lbBoxInfo");
		lb8Lives = (VLabel) buyInfo.findActor("lb8Lives");
		lbGoldenBox = (VLabel) buyInfo.findActor("lbGoldenBox");
		lbGifts = (VLabel) buyInfo.findActor("lbGifts");
		lbBoxName.setText(R.strings.bpassVipBoxName);
		lbBoxInfo.setText(R.strings.bpassVipBoxInfo);
		lb8Lives.setText(R.strings.bpassVip8lives);
		lbGoldenBox.setText(R.strings.bpassVipGoldenBox);
		lbGifts.setText(R.strings.bpassVipGifts);
		dialogBox.addActor(buyInfo);
		// The info group's top sits 20 units below the container's top edge, centred horizontally.
		buyInfo.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 20, Align.top);

		// Layout runs after the content is added, and the header is then brought to the front so
		// it draws over that content.
		dialogBox.layoutContent();
		dialogBox.header.toFront();
		dialogBox.bindDialog(this);

		buyInfo.addActor(btnBuy = DialogBPassLv.createBuyBtn(battleData));
		// The button is placed in buyInfo's coordinates, so it hangs 8 units below the info
		// group's bottom edge.
		btnBuy.setPosition(buyInfo.getWidth() / 2, -8, Align.top);
		btnBuy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(IClickable button) {
				// This dialog closes before the purchase starts in the parent dialog.
				backCall();
				bpDialog.buyBPassVip();
			}
		});
	}

	VLabel lbBoxName;
	VLabel lbBoxInfo;
	VLabel lb8Lives;
	VLabel lbGoldenBox;
	VLabel lbGifts;
	GameButton btnBuy;

}
