package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.eui.utils.EUIHelper;

import unnamed.ActorGroup;
import unnamed.ActorUtils;
import unnamed.BaseDialogPanel;
import unnamed.Button;
import unnamed.ClickHandler2;
import unnamed.Container;
import unnamed.Label;
import unnamed.PauseButton;

public class BPassBuyVipDialog extends BaseDialogPanel {

	ActiveBPassLvData battleData;
	Container dialogBox;

	public BPassBuyVipDialog(final ActiveBPassLvData battleData, final DialogBPassLv bpDialog) {
		this.battleData = battleData;
		setName("BPassBuyVipDialog");

		addActor(dialogBox = new Container(R.strings.BattlePass, 520, 560));
		ActorUtils.centerIn(dialogBox, this);

		ActorGroup buyInfo = ActorUtils.newGroup();
		EUIHelper.buildPageTo("pages/actives/battle_pass/page_box_battlePassBuyInfoBox.json", buyInfo, true, null);
		lbBoxName = (Label) buyInfo.findActor("lbBoxName");
		lbBoxInfo = (Label) buyInfo.findActor("lbBoxInfo");
		lb8Lives = (Label) buyInfo.findActor("lb8Lives");
		lbGoldenBox = (Label) buyInfo.findActor("lbGoldenBox");
		lbGifts = (Label) buyInfo.findActor("lbGifts");
		lbBoxName.setText(R.strings.bpassVipBoxName);
		lbBoxInfo.setText(R.strings.bpassVipBoxInfo);
		lb8Lives.setText(R.strings.bpassVip8lives);
		lbGoldenBox.setText(R.strings.bpassVipGoldenBox);
		lbGifts.setText(R.strings.bpassVipGifts);
		dialogBox.addActor(buyInfo);
		buyInfo.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 20, 2);

		dialogBox.layoutContent();
		dialogBox.header.toFront();
		dialogBox.bindDialog(this);

		buyInfo.addActor(btnBuy = DialogBPassLv.createBuyBtn(battleData));
		btnBuy.setPosition(buyInfo.getWidth() / 2, -8, 2);
		btnBuy.setOnClickListener(new ClickHandler2() {
			@Override
			public void onClick(Button button) {
				backCall();
				bpDialog.buyBPassVip();
			}
		});
	}

	Label lbBoxName;
	Label lbBoxInfo;
	Label lb8Lives;
	Label lbGoldenBox;
	Label lbGifts;
	PauseButton btnBuy;

}
