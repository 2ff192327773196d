/*
 * Panel for coins collected past the pass's top level. updateShow picks one of three layouts from
 * activeData. Below the top level only the help text shows. At the top level while the activity
 * runs, the help text sits above the progress bar. After the activity ends, the bar and a claim
 * button show, and the button stays untouchable once the coins are claimed. The constructor builds
 * every actor once and then calls updateShow, which can be called again to refresh for another
 * level.
 */
package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.FillImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.MailSender;
import unnamed.ArrayUtil;
import unnamed.ActorPanel;
import com.badlogic.gdx.manager.TextureMgr;
import unnamed.UiHelper;
import unnamed.UiUtils;

/** 超出金币上限收集容器 */
public class BPassOverCollectBox extends Group {

	public final ActiveBPassLvData activeData;

	public BPassOverCollectBox(final ActiveBPassLvData battleData, int showBattleLevel) {
		// With transform off, children draw without a group matrix, so this group must not be
		// scaled or rotated.
		setTransform(false);
		this.activeData = battleData;

		UiUtils.addImageFrom(this, "images/ui/actives/battlepass/lp-wanchenghou-diban.png");

		VLabel lbTitle = LabelFactory.createLabel(R.strings.bonusBank, 38, UiUtils.newColor(0x85, 0x2b, 0x08));
		addActor(lbTitle);
		lbTitle.fillSize(264, 38);
		lbTitle.setPosition(180, 250, Align.center);

		barG = ActorUtils.newGroup();
		barBox = UIUtils.getImage("images/ui/actives/battlepass/lp-wch-jindudi.png");
		UiUtils.addAndFit(barG, barBox);

		bar = new FillImage(TextureMgr.getInstance().getTexture(
				"images/ui/actives/battlepass/lp-wch-jindutiao.png"), 2);
		barG.addActor(bar);
		ActorUtils.centerOn(bar, barBox);

		lbBar = LabelFactory.createLabel("--/--", 32, fColor);
		barG.addActor(lbBar);
		ActorUtils.centerOn(lbBar, bar);

		coinIcon = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		UiUtils.fitHeight(coinIcon, 72, false);
		barG.addActor(coinIcon);
		// The coin icon is centred on the bar frame's right edge, so half of it overhangs.
		coinIcon.setPosition(barBox.getRight(), barBox.getY(Align.center), Align.center);

		addActor(barG);

		lbInfo = LabelFactory.createLabel(R.strings.bPassCoinGetHelp, 30, fColor);
		lbInfo.setSize(375, 115);
		lbInfo.setWrap(true);
		addActor(lbInfo);

		btnClaim = UiHelper.createButton(250, R.strings.claim);
		addActor(btnClaim);
		btnClaim.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor p) {
				btnClaimClicked();
			}
		});

		updateShow(showBattleLevel);
	}

	static final Color fColor = UiUtils.newColor(248, 236, 203);
	/**
	 * Shared horizontal centre for all three layouts.
	 */
	float cx = 212;
	Group barG;
	Image barBox;
	FillImage bar;
	VLabel lbBar;
	Image coinIcon;
	VLabel lbInfo;
	ActorPanel btnClaim;

	/**
	 * The coins are marked claimed and the button disabled before the reward shows, so a second
	 * tap cannot claim again. The amount comes from the level-free getEndCoinCollected().
	 */
	public void btnClaimClicked() {
		activeData.claimedEndCoins();
		ActorUtils.disableTouch(btnClaim);
		Stage stage = getStage();
		RewardData rw = ArrayUtil.coinReward(activeData.getEndCoinCollected());
		MailSender.showReward(stage, null, stage.getWidth() / 2, stage.getHeight() / 2, rw, null, 0);
	}

	public Image getCoinIcon() {
		return coinIcon;
	}

	public void updateBar(int showBattleLevel) {
		int max = activeData.getEndCoinsMax();
		int current = activeData.getEndCoinCollected(showBattleLevel);
		lbBar.setText(current + "/" + max);
		// The fill is the fraction collected; e.g. 150 of 600 gives 0.25, with the label
		// "150/600".
		bar.setPercent(current / (float) max, true);
	}

	public void updateShow(int showBattleLevel) {
		// Every part is hidden first, and only the parts for the current state are shown again.
		barG.setVisible(false);
		lbInfo.setVisible(false);
		btnClaim.setVisible(false);
		// Below the top level the bar is hidden and only the help text shows, centred at height
		// 118.
		if (!activeData.isMaxBattleLevel()) {
			lbInfo.setVisible(true);
			lbInfo.setPosition(cx, 118, Align.center);
			return;
		}

		barG.setVisible(true);

		if (activeData.isEnd()) {
			barG.setPosition(cx, 135, Align.bottom);
			btnClaim.setVisible(true);
			btnClaim.setPosition(cx, 33, Align.bottom);
			if (activeData.isClaimedEndCoins()) {
				ActorUtils.disableTouch(btnClaim);
			}
		} else {
			// While the activity runs, the help text's bottom sits at 95 and the bar's top at 85,
			// so the text stands above the bar.
			lbInfo.setVisible(true);
			lbInfo.setPosition(cx, 95, Align.bottom);
			barG.setPosition(cx, 85, Align.top);
		}

		// Runs only when the bar is visible.
		updateBar(showBattleLevel);

	}

}
