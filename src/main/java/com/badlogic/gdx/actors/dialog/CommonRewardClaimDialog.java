/*
 * Shows a row of reward boxes with up to three claim buttons: plain claim, a double claim after
 * watching an ad, and a VIP multiplied claim. Which buttons appear is decided once in the
 * constructor from ad availability, a random roll and VIP state. Every button ends in
 * claimAndHide, which hides the buttons and either grants the reward through rewardCall, reports
 * the multiplier to rewardDoneCallBack and dismisses, or first expands a random-item entry into
 * concrete items, refreshes the boxes and claims after a delay. showUp only constructs the dialog,
 * and show() needs it to be on a stage already.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.RewardItemShowBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.actors.baseui.dlc.BtnIconLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.AdFrom;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.vip.VipDialog;
import com.badlogic.gdx.vip.VipM;

/***
 * 通用奖励领取或者多倍领取对话框
 * 出现形式：0. 仅出现原始奖励领取
 * 			1. 原始奖励,看广告领取 [领取 x2]
 * 			2. 原始奖励,会员领取 [VIP x倍数]
 * 			4. 原始奖励,看广告领取,会员领取
 */
public class CommonRewardClaimDialog extends OnceDialog {

	/**
	 * Holds the reward boxes, laid out in a horizontal row.
	 */
	Group itemG;
	/**
	 * Replaced by an expanded copy when a random-item entry is resolved.
	 */
	ChallengeReward reward;
	String netLog, pos;
	/**
	 * Receives the multiplier that was actually applied.
	 */
	CallBackObj<Integer> rewardDoneCallBack;
	Btn btnAdClaim, btnVipClaim, btnClaim;

	/**
	 * Button layouts; value 4 means both the ad and the VIP button are offered.
	 */
	static final int SHOWTYPE_ONLY_SOURCE = 0;
	static final int SHOWTYPE_SOURCE_WATCHAD = 1;
	static final int SHOWTYPE_SOURCE_VIP = 2;
	static final int SHOWTYPE_SOURCE_WATCHAD_VIP = 4;
	static final int REWARD_BY_NORMAL = 0;
	static final int REWARD_BY_WATCH_AD = 1;
	static final int REWARD_BY_VIP = 2;
	/**
	 * Passed to claimAndHide as rewardType and written into the log line.
	 */
	static final int BOX_TYPE_SOURCE = 0;
	static final int BOX_TYPE_WATCHAD = 1;
	static final int BOX_TYPE_VIP = 2;
	/**
	 * Kept index-aligned with reward.rewards; repleaceRandomItemsClaim removes a box at the same
	 * index as its entry.
	 */
	Array<RewardItemShowBox> showBoxs = new Array<>();

	private static final float SHOW_BOX_WIDTH = 205;

	int showType;
	
	private CommonRewardClaimDialog(String pos, String netLog, ChallengeReward rd, CallBackObj<Integer> rewardDoneCallBack) {
		reward = rd;
		this.pos = pos;
		this.netLog = netLog;
		this.rewardDoneCallBack = rewardDoneCallBack;

		isBlockBackKey = true;
		isUseShowHideAnime = false;
		setName("CommonRewardClaimDialog");

		dialogBg.getColor().a = 0.9f;

		// 奖励领取显示类型
		boolean hasMultBtn = reward.isCouldWatchADDoubleGet && AdM.isMixAdLoaded();
		// 根据观看视频率来控制是否出现 双倍领取的按钮
		if (hasMultBtn && RandomUtil.randInt(100) > AdLoader.getWatchAdCount()) {
			hasMultBtn = false;
		}
		// 只有原始领取
		if (!hasMultBtn && (!reward.isVipMultReward() || (!VipM.isVIP() && !VipM.isVipOpend()))) {
			showType = SHOWTYPE_ONLY_SOURCE;
		} else if (VipM.isVIP() || (!hasMultBtn && VipM.isVipOpend())) {
			showType = SHOWTYPE_SOURCE_VIP;
		} else if (VipM.isVipOpend()) {
			showType = SHOWTYPE_SOURCE_WATCHAD_VIP;
		} else {
			showType = SHOWTYPE_SOURCE_WATCHAD;
		}

		VLabel title = LBUtils.getBoldVLabel(R.strings.reward, Align.center, 0.8f, UU.color(255, 218, 85));
		addActor(title);
		U.resizeLabel(title);
		title.setPosition(getWidth() / 2, getHeight() - 150, Align.center);

		Actor fzuo = UIUtils.getImage("images/ui/c/lingqu-zhuangshi.png");
		addActor(fzuo);
		// A mirrored copy of the same ornament flanks the title on the left.
		fzuo.setScaleX(-1);
		fzuo.setPosition(title.getX() - 45, title.getY(Align.center), Align.right);

		Actor fyou = UIUtils.getImage("images/ui/c/lingqu-zhuangshi.png");
		addActor(fyou);
		fyou.setPosition(title.getRight() + 45, title.getY(Align.center), Align.left);
		
		addShowItems();
		
		btnAdClaim = createAdBtn();
		
		btnVipClaim = createVipBtn(reward.getVipMult());

		btnClaim = new Btn();
		btnClaim.setSize(200, 60);
		btnClaim.addCenter(LBU.lbBold(R.strings.claim, 30, Color.WHITE));
		addActor(btnClaim);
		// The default y of 90 sits below the multiplied buttons at 195; the plain-only layout
		// moves it up to 195.
		btnClaim.setPosition(getWidth() / 2, 90, Align.center);
		btnClaim.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor param) {
				claimAndHide(1, BOX_TYPE_SOURCE);// 仅仅领取 原奖励
			}
		});

		switch (showType) {
		case SHOWTYPE_SOURCE_WATCHAD_VIP:
			addActor(btnAdClaim);
			addActor(btnVipClaim);
			LayoutU.splitHorizon(530, getWidth() / 2, 195, btnAdClaim, btnVipClaim);
			delayShowBtn(btnAdClaim, 0.3f);
			delayShowBtn(btnVipClaim, 0.3f);
			// The plain claim appears one second after the multiplied buttons.
			delayShowBtn(btnClaim, 1.3f);
			break;
		case SHOWTYPE_ONLY_SOURCE:
			btnClaim.setY(195, Align.center);
			delayShowBtn(btnClaim, 0.3f);
			break;
		case SHOWTYPE_SOURCE_WATCHAD:// 看广告领取2倍，
			addActor(btnAdClaim);
			btnAdClaim.setPosition(getWidth() / 2, 195, Align.center);
			delayShowBtn(btnAdClaim, 0.3f);
			delayShowBtn(btnClaim, 1.3f);
			break;
		case SHOWTYPE_SOURCE_VIP:// 会员多倍领取
		default:
			addActor(btnVipClaim);
			btnVipClaim.setPosition(getWidth() / 2, 195, Align.center);
			delayShowBtn(btnVipClaim, 0.3f);
			if (!VipM.isVIP()) {
				delayShowBtn(btnClaim, 1.3f);
			}else{
				// A VIP user can only take the VIP multiplied claim.
				btnClaim.remove();
			}

			break;
		}
	}

	private void addShowItems() {
		itemG = U.groupUntransform();
		// The row width counts at most 4 boxes of 205; with 6 rewards it is 820, and each box is
		// scaled 1 - 2*0.08 = 0.84 so all six fit.
		float width = Math.min(4, reward.rewards.size) * SHOW_BOX_WIDTH;
		itemG.setSize(820, 260);

		addActor(itemG);
		itemG.setPosition(getWidth() / 2, getHeight() / 2 + 35, Align.center);
		for (int i = 0; i < reward.rewards.size; i++) {
			RewardData rd = reward.rewards.get(i);
			RewardItemShowBox item = new RewardItemShowBox(rd);
			itemG.addActor(item);
			showBoxs.add(item);
		}
		int size = reward.rewards.size;
		if (size > 4) {
			float rate = 1 - (size - 4) * 0.08f;

			for (int i = 0; i < showBoxs.size; i++) {
				Group g = showBoxs.get(i);
				g.setTransform(true);
				g.setOrigin(Align.center);
				g.setScale(rate);
			}
		}
		SoundMgr.getInstance().playSound(R.sound.daoju_huqu);
		LayoutU.splitChildHorizon(itemG, width);
	}
	
	private BtnFree createAdBtn() {
		BtnFree btnMult = new BtnFree();
		// The fixed "x2" matches the multiplier 2 that btnAdClicked passes to claimAndHide.
		btnMult.setText(R.strings.claim + " x" + 2);
		btnMult.centerLayout();
		btnMult.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor param) {
				btnAdClicked();
			}
		});
		return btnMult;
	}

	private BtnIconLabel createVipBtn(int mult) {
		BtnIconLabel vipBtn = new BtnIconLabel(200f, "images/ui/vip/vip-icon.png");
		vipBtn.setText("VIP x" + mult);
		U.resizeLabel(vipBtn.getLbTxt());
		vipBtn.centerChilds();
		vipBtn.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor param) {
				btnVipClicked();
			}
		});
		return vipBtn;
	}
	
	private void delayShowBtn(Group btn, float delay) {
		btn.setVisible(false);
		btn.getColor().a = 0;
		// Starts hidden and fully transparent, then after the delay becomes visible and fades in
		// over 0.1s.
		btn.addAction(Actions.sequence(Actions.delay(delay), Actions.visible(true), Actions.fadeIn(0.1f)));
	}

	/**
	 * Copies the id, flags and entries into a new reward and removes the first Item entry with
	 * param 99 along with its box. It draws concrete items by that entry's count and adds their
	 * counts into matching entries or appends them. It then redraws the boxes after 0.35s and
	 * claims after count*0.2+1 seconds; for a count of 5 that is 2s.
	 */
	private void repleaceRandomItemsClaim(int rewardMult, int rewardType) {
		// 替换随机的物品
		ChallengeReward newCr = new ChallengeReward();
		newCr.rewardId = reward.rewardId;
		newCr.isCouldWatchADDoubleGet = reward.isCouldWatchADDoubleGet;
		newCr.vipRewardMult = reward.vipRewardMult;
		newCr.rewards.addAll(reward.rewards);

		RewardData rdRandomItems = null;
		for (int i = 0; i < newCr.rewards.size; i++) {
			RewardData rd = newCr.rewards.get(i);
			// 99: 随机道具
			if (rd.type == RewardType.Item && rd.param == 99) {
				rdRandomItems = rd;
				newCr.rewards.removeIndex(i);
				showBoxs.get(i).showHideAnimation();
				showBoxs.removeIndex(i);
				// Only the first random entry is expanded.
				break;
			}
		}

		// With no random entry found, the claim proceeds directly.
		if (rdRandomItems == null) {// 没有随机道具
			claimAndHide(rewardMult, rewardType);
			return;
		}
		Array<RewardData> ritems = ItemData.getRandomItemItems(rdRandomItems.count);

		// 合并相同的
		for (int i = 0; i < newCr.rewards.size; i++) {
			RewardData rd = newCr.rewards.get(i);
			for (int k = 0; k < ritems.size; k++) {
				RewardData item = ritems.get(k);
				if (rd.type == item.type && rd.param == item.param) {
					rd.count += item.count;
					ritems.removeIndex(k);
					// Steps back so the element shifted into slot k after removal is still
					// checked.
					k--;
				}
			}
		}
		if (ritems.size > 0) {
			newCr.rewards.addAll(ritems);
		}

		reward = newCr;
		// 延时初始化奖励列表
		addAction(Actions.delay(0.35f, new CallAction() {
			@Override
			public void call() {
				reupdateItems();
			}
		}));

		// 延时初始调用领取并隐藏
		UU.fixDelayCall(getStage(), rdRandomItems.count * 0.2f + 1, new CallAction() {
			@Override
			public void call() {
				claimAndHide(rewardMult, rewardType);
			}
		});
	}

	private void rewardCall(int rewardMult, int rewardType) {
		if (reward == null) {
			return;
		}
		Group g;
		if (getStage() == null) {
			// Falls back to the global stage root when the dialog is already detached, so the
			// reward animation still has a parent.
			g = StageHelper.stage.getRoot();
		} else {
			g = getStage().getRoot();
		}
		if (rewardMult > 1) {
			ActionsUtil.rewardsA2(reward.multReward(rewardMult), g, getWidth() / 2, getHeight() / 2);
		}else{
			ActionsUtil.rewardsA2(reward.rewards, g, getWidth() / 2, getHeight() / 2);
		}
		// For example, an ad double claim logs "MR|1|2|" followed by netLog.
		NetsLog.I().optCoinsTools("MR|" + rewardType + "|" + rewardMult + "|" + netLog);
	}

	/**
	 * Only constructs the dialog; the caller must add it to a stage and show it.
	 */
	public static CommonRewardClaimDialog showUp(String pos, String netLog, ChallengeReward rd, CallBackObj<Integer> rewardDoneCallBack) {
		CommonRewardClaimDialog dialog = new CommonRewardClaimDialog(pos, netLog, rd, rewardDoneCallBack);
		return dialog;
	}

	protected void btnAdClicked() {
		AdM.showMixAdHintNoAds(netLog, AdFrom.doubleClaim(pos), new CallBack() {
			@Override
			public void call() {
				// Analytics and task progress are recorded only after the ad callback fires.
				claimAndHide(2, CommonRewardClaimDialog.BOX_TYPE_WATCHAD);
				ThinkingdataHelper.watchFullScreenAd(AdFrom.doubleClaim(pos), true, 0, 0, 0);
				TaskM.taskCompleteWatchAds();
			}
		});
	}

	protected void btnVipClicked() {
		if (VipM.isVIP()) {
            claimAndHide(reward.getVipMult(), BOX_TYPE_VIP);
		}else{
			VipDialog dialog = new VipDialog("Mult_"+pos);
			dialog.payFrom = "MultReward";
			// If the VIP dialog cannot be added to the stage, nothing else happens.
			if(!UU.stageAdd(getStage(), dialog, "MultReward")){
				return;
			}
			dialog.show();
			// When the VIP dialog hides, the buttons are re-laid-out for the possibly changed VIP
			// state.
			dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
				@Override
				public void call(FocusDialog d) {
					checkUpdateVip();
				}
			});
		}
	}

	protected void checkUpdateVip() {
		// After becoming VIP, only the VIP button remains, recentred at the single-button height.
		if (VipM.isVIP()) {
			if(btnAdClaim.getParent() != null){
				btnAdClaim.remove();
			}
			btnClaim.remove();
			btnVipClaim.setPosition(getWidth() / 2, 195,Align.center);
		}else{
			addActor(btnClaim);
		}
	}

	/**
	 * 隐藏按钮,发放奖励并回调,随后关闭对话框
	 * @param rewardMult  奖励倍数,1:普通领取,2:广告双倍,会员领取时为会员倍数
     * @param rewardType 0:原始领取,1:广告,2:vip
     */
	protected void claimAndHide(int rewardMult, int rewardType) {
     	// Hiding all buttons first stops a second claim while the delayed random-item path is
     	// still running.
     	if(btnAdClaim != null){
     		btnAdClaim.setVisible(false);
     	}
     	if(btnClaim != null){
			btnClaim.setVisible(false);
     	}
     	if(btnVipClaim != null){
			btnVipClaim.setVisible(false);
     	}
     	if(reward.isHasRandomItems()){
     		// 包含随机道具时,先替换成具体道具再领取
     		repleaceRandomItemsClaim(rewardMult,rewardType);
     	}else{
     		rewardCall(rewardMult,rewardType);
     		// Called only on the direct grant path; the random-item path reaches here through its
     		// delayed claimAndHide call.
     		if(rewardDoneCallBack != null){
     			rewardDoneCallBack.call(rewardMult);
     		}
     		dismiss();
     	}
	}

	/**
	 * 按当前奖励列表刷新显示的奖励项
	 */
	protected void reupdateItems() {
		// Existing boxes are reused by index through resetReward. Extra boxes copy the first box's
		// scale only when it lies strictly between 0 and 1, and a scale of 1 is treated as no
		// scaling.
		float width = Math.min(4, reward.rewards.size) * SHOW_BOX_WIDTH;
		float curScale = 0;
		if(showBoxs.size > 0){
			curScale = showBoxs.get(0).getScaleX();
		}
		if(curScale == 1){
			curScale = 0;
		}
		for (int i = 0; i < reward.rewards.size; i++) {
			RewardData rd = reward.rewards.get(i);
			if(i < showBoxs.size){
				showBoxs.get(i).resetReward(rd);
			}else{
				RewardItemShowBox item = new RewardItemShowBox(rd);
				itemG.addActor(item);
				showBoxs.add(item);
				if(curScale > 0 && curScale < 1){
					item.setTransform(true);
					item.setScale(curScale);
				}
			}
		}
		SoundMgr.getInstance().playSound(R.sound.daoju_huqu);
		LayoutU.splitChildHorizon(itemG, width);
	}

	@Override
	public void show() {
		super.show();
		
		Stage sg = getStage();
		// Makes the stage root touchable again if it was disabled, so the claim buttons can
		// receive input.
		if(!sg.getRoot().isTouchable()){
			U.enTouch(sg.getRoot());
		}
	}

}
