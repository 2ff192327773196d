/*
 * Builds and runs a purchase dialog for a VIP subscription: a fixed-size panel with perk rows, a
 * remaining-time line and one action button whose content is swapped between a price label, a
 * no-network label, a countdown label and a coin-claim group. Two cached timestamps, vipEndTime
 * and vipCoinRewardTime, are read from VipM and drive every state decision. act() polls them about
 * once per second through timesUpdate, which refreshes the remaining-time text and calls flushBtn
 * when the VIP state flips or a coin becomes claimable. A click either starts a store purchase,
 * which buyDoneCall routes into checkBuyDone, or claims the daily coins; both paths end in
 * flushBtnCall, which reloads the timestamps and rebuilds the button.
 */
package com.badlogic.gdx.vip;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.EnumSKU;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class VipDialog extends OnceDialog {
	public static final int PRICE = 799;
	public static final String SKU = EnumSKU.vip799.sku;
	/**
	 * Contents of the treasure box granted with the purchase: three buffs, each with value 30,
	 * plus one item entry. createInfoBoxGiftTreasureBox displays it and checkBuyDone claims it.
	 */
	public  static final ChallengeReward BUY_REWARD_RBOX = RDU.ChallReward(1,
			RDU.Buff(BuffItemType.TimeStartBomb,30),
			RDU.Buff(BuffItemType.TimeStartFrozen,30),
			RDU.Buff(BuffItemType.GSPSuperBomb,30),
			RDU.Item(8,1));
	/**
	 * Appended to the purchase source tag as "Vip_" + from when the store purchase starts.
	 */
	String from = "";
	private final float infoBoxSX = 70;
	private VLabel lbBtn(String lb){
		return LBU.lbBold(lb,25, UU.color(171,28,11));
	}
	Group dialogBox;
	public VipDialog(String from){
		this.from = from;
		setName("VipDialog");
		// The timestamps must be loaded before lbDay is created below, because getVipRemainTimeStr
		// reads vipEndTime.
		vipTimesUpdate();
		dialogBox = U.groupUntransform();
		dialogBox.setSize( 830, 495 );
		addActor(dialogBox);
		U.centerBy(dialogBox, this);
		Actor diBanImage = UIUtils.getImage("images/ui/vip/vip-diban.png");
		dialogBox.addActor(diBanImage);
		diBanImage.setPosition(dialogBox.getWidth() / 2, -16, Align.bottom);
		initVipTimeBox();
		initVipInfoBox();
		initVipIcon();
		// 时间
		VLabel lbRemain = LBU.lbBold(R.strings.vip_remain + ":",24, UU.color(255, 239, 210));
		U.resizeLabel(lbRemain);
		dialogBox.addActor(lbRemain);
		lbRemain.setPosition(dialogBox.getWidth() - 150, 120, Align.right);
		lbDay = LBU.lbBold(getVipRemainTimeStr(ServerTimeMgr.getServerTime()), 24,UU.color(10, 255, 82));
		// A fixed width with left alignment keeps the label's left edge still while the countdown
		// text changes every second.
		lbDay.setWidth(120);
		lbDay.setAlignment(Align.left);
		dialogBox.addActor(lbDay);
		lbDay.setPosition(lbRemain.getRight()+5, lbRemain.getY());
		btn = new Btn(UIUtils.getImage("images/ui/vip/vip-anniu.png"));
		dialogBox.addActor(btn);
		btn.setPosition(dialogBox.getWidth() - 40, 35, Align.bottom | Align.right);
		btn.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				btnClicked();
			}
		});
		// Holds exactly one button content at a time; flushBtn clears it and adds the content that
		// fits the current state, starting from the price label added here.
		btnContentG = U.groupUntransform();
		btnContentG.setSize(btn.getWidth(), btn.getHeight());
		btn.add(btnContentG);
		// The second argument is the text passed along for when no store price is available.
		lbBuy = lbBtn(MainGame.instance.getSkuPrice(SKU, "$7.99"));
		btnContentG.addActor(lbBuy);
		U.centerBy(lbBuy, btnContentG);
		// The no-network label, countdown label and claim group are built once here but attached
		// to the button only by flushBtn.
		lbNoNet = lbBtn(R.strings.nonetwork);
		UIC.lbResetWrapFill(lbNoNet, btn.getWidth() - 20);
		U.disTouch(lbNoNet);
		lbCoinTime = lbBtn("00:00:00");
		lbCoinTime.setWidth(btn.getWidth() - 20);
		lbCoinTime.fillSizeX(lbCoinTime.getWidth());
		U.disTouch(lbCoinTime);
		rewardCoinG = U.groupUntransform();
		rewardCoinG.setSize(btn.getWidth(), btn.getHeight());
		Actor lbClaim = LBUtils.getBoldVLabel(R.strings.claim,Align.center, 0.4f, Color.BLACK, 0);
		rewardCoinG.addActor(lbClaim);
		lbClaim.setPosition(rewardCoinG.getWidth() / 2, rewardCoinG.getHeight() - 5, Align.top);
		coinIcon = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		coinIcon.setSize(35, 35);
		coinIcon.setScaling(Scaling.fit);
		rewardCoinG.addActor(coinIcon);
		VLabel lbCoinRemain = LBUtils.getBoldVLabel("x2000",Align.center, 0.6f, Color.WHITE, -1);
		rewardCoinG.addActor(lbCoinRemain);
		U.resizeLabel(lbCoinRemain);
		// Centres icon plus amount as one unit, e.g. a 35 wide icon and a 65 wide label give 100,
		// so the icon's left edge sits 50 left of the group centre.
		float contentWidth = coinIcon.getWidth() + lbCoinRemain.getWidth();
		coinIcon.setPosition(rewardCoinG.getWidth() / 2 - contentWidth  / 2, 10, Align.left | Align.bottom);
		lbCoinRemain.setPosition(coinIcon.getRight(), coinIcon.getY(Align.center), Align.left);
		U.disTouch(rewardCoinG);
		Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		dialogBox.addActor(closeBtn);
		// Centred on the panel's top-right corner, pushed 10 outwards on each axis.
		closeBtn.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
		closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>(){public void call(Actor actor) {backCall();}}));
	}

	/**
	 * Re-derives VIP status from the cached end time instead of trusting the button content. Not
	 * VIP with the price shown starts a purchase, VIP with the claim group shown claims coins, and
	 * a non-VIP state with any other content just rebuilds the button.
	 */
	private void btnClicked(){
		if(!ServerTimeMgr.isServerTimeOkay()){
			UU.tips("Server link faild!");
			return;
		}
		boolean isVip = false;
		long nst = ServerTimeMgr.getServerTime();
		isVip = vipEndTime > nst;
		if(!isVip && lbBuy.getParent() == btnContentG){
			MainGame.instance.buy(SKU, buyDoneCall, "Vip_"+from);
		}else if(isVip){
			if(rewardCoinG.getParent() == btnContentG){
				// Touch is disabled before the claim so repeated taps cannot start a second
				// reward; flushBtn re-enables it through flushBtnCall once VipM finishes.
				U.disTouch(btn);
				// Starts at the icon's centre in its own coordinates; the next call converts it in
				// place to stage-root coordinates, where the reward animation starts.
				Vector2 pos = new Vector2(coinIcon.getWidth()/2, coinIcon.getHeight()/2);
				coinIcon.localToAscendantCoordinates(getStage().getRoot(), pos);
				VipM.rewardVipCoin(getStage().getRoot(), pos.x, pos.y, flushBtnCall);
			}
		}else{
			flushBtn();
		}
	}


	/**
	 * Each row is sized to its background image, gets a leading icon at x 14 and adds itself to
	 * dialogBox so initVipInfoBox can lay it out; row text starts at x 70 to clear that icon.
	 */
	private Group createInfoBoxBase() {
		Group ib = U.groupUntransform();
		UU.groupAddSize(ib,"images/ui/vip/vip-shujudi.png");
		Actor lock = UIUtils.getImage("images/ui/vip/vip-shuju-yongyou.png");
		ib.addActor(lock);
		lock.setPosition(14,ib.getHeight()/2, Align.left);
		dialogBox.addActor(ib);
		return ib;
	}

	private VLabel createInfoLabel(String text){
		return createInfoLabel(text,390);
	}
	/**
	 * Measures the label's natural width and, only if it exceeds maxWidth, refits it into maxWidth
	 * at its single-line height, e.g. a 450 wide text with the default 390 limit is refit to 390.
	 */
	private VLabel createInfoLabel(String text,int maxWidth){
		VLabel lb = LBU.lbBold(text, 28, UU.color(255,249,184));
		U.resizeLabel(lb);
		if(lb.getWidth()>maxWidth){
			UIC.lbResetWrapFill(lb, maxWidth,lb.getHeight(),0.5f);
		}
		return lb;
	}

	private Group createInfoBoxVipSign(){
		Group ib = createInfoBoxBase();
		// lb content
		Actor lb = createInfoLabel(R.strings.vip_vipSign,310);
		ib.addActor(lb);
		lb.setPosition(70, ib.getHeight()/2, Align.left);
		//vip sign
		Actor pai = UIUtils.getImage("images/ui/vip/vip-kuang.png");
		ib.addActor(pai);
		pai.setPosition(lb.getRight()+10, ib.getHeight()/2, Align.left);
		return ib;
	}

	private Group createInfoBoxVipReviveOff(){
		Group ib = createInfoBoxBase();
		Actor gift = createInfoLabel(R.strings.vip_reviveOff);
		ib.addActor(gift);
		gift.setPosition(70, ib.getHeight()/2, Align.left);
		return ib;
	}

	private Group createInfoBoxGiftTreasureBox(){
		Group ib = createInfoBoxBase();
		Actor gift = createInfoLabel(R.strings.vip_giveAwayAtPurchase);
		ib.addActor(gift);
		gift.setPosition(70, ib.getHeight()/2, Align.left);
		//boxes
		rboxBuyRewards = new RewardTrasureBox(BUY_REWARD_RBOX, RewardBoxImages.getChestPic(6), RewardBoxImages.getChestPicPair(6),false);
		rboxBuyRewards.resize(65, 60);
		rboxBuyRewards.boxAppendTouchShowContent();
		ib.addActor(rboxBuyRewards);
		rboxBuyRewards.setPosition(gift.getRight()+15, ib.getHeight()/2 + 2, Align.left);

		return ib;
	}

	private Group createInfoBoxFreeTurn(){
		Group ib = createInfoBoxBase();
		Actor gift = createInfoLabel(R.strings.vip_theNumberOfTurntablesIncreasedTo4Times);
		ib.addActor(gift);
		gift.setPosition(70, ib.getHeight()/2, Align.left);

		return ib;
	}
	private Group createInfoBoxRewardVipCoins(){
		Group ib = createInfoBoxBase();
		Actor lb = createInfoLabel(R.strings.reward);
		ib.addActor(lb);
		lb.setPosition(70, ib.getHeight()/2, Align.left);
		// icon
		Actor im = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
		UU.resizeByHeight(im, 40);
		ib.addActor(im);
		im.setPosition(lb.getRight()+15, ib.getHeight()/2, Align.left);
		// num
		Actor vv = UIC.lbCoin("2000", 22);
		ib.addActor(vv);
		vv.setPosition(im.getRight()+5, ib.getHeight()/2, Align.left);
		//. content
		Actor lbContent= createInfoLabel(R.strings.everyday);
		ib.addActor(lbContent);
		lbContent.setPosition(vv.getRight()+15, ib.getHeight()/2, Align.left);
		return ib;
	}

	private Group createInfoBoxDoubleRewardNoAds(){
		Group ib = createInfoBoxBase();
		Actor doubleRB = createInfoLabel(R.strings.vip_doubleRewardWithoutAds);
		ib.addActor(doubleRB);
		doubleRB.setPosition(70, ib.getHeight()/2, Align.left);
		return ib;
	}


	private void initVipInfoBox() {
		// The revive-off row appears only when VipM reports it unlocked, giving six rows instead
		// of five.
		if(VipM.isUnlockedVipReviveOff()){
			UU.LayoutV(400, 275, 220,
					createInfoBoxVipSign(), createInfoBoxVipReviveOff(), createInfoBoxGiftTreasureBox(), createInfoBoxFreeTurn(), createInfoBoxRewardVipCoins(), createInfoBoxDoubleRewardNoAds());
		}else{
			UU.LayoutV(400, 275, 220,
				createInfoBoxVipSign(), createInfoBoxGiftTreasureBox(), createInfoBoxFreeTurn(), createInfoBoxRewardVipCoins(), createInfoBoxDoubleRewardNoAds());
		}
	}

	private void initVipIcon() {
		Group vipIconG = U.groupUntransform();
		vipIconG.setSize(250,250);
		// Stored so checkBuyDone can animate the whole icon group after a purchase.
		vipIconGroup = vipIconG;
		Actor img = UIUtils.getImage("images/ui/vip/check-diguang1.png");
		vipIconG.addActor(img);
		U.centerBy(img, vipIconG);
		// Layers in add order: a glow spinning 360 degrees every 10 seconds, a particle effect,
		// then the icon on top.
		img.addAction(Actions.forever(Actions.rotateBy(360, 10)));
		ParticleEffectActor imgp = ParticleU.createPA("particles/vip-pai-diguanglizi");
		vipIconG.addActor(imgp);
		U.centerBy(imgp, vipIconG);
		imgp.start();
		img = UIUtils.getImage("images/ui/vip/vip-icon.png");
		vipIconG.addActor(img);
		U.centerBy(img, vipIconG);
		dialogBox.addActor(vipIconG);
		vipIconG.setPosition( dialogBox.getWidth() - 150,dialogBox.getHeight() -  200, Align.center);
	}

	// vip end time.
	// next vip coin reward time.
	long vipEndTime;
	/**
	 * Both are compared with ServerTimeMgr.getServerTime() and offset by the 86400000 one-day
	 * constant, so they are in milliseconds.
	 */
	long vipCoinRewardTime;
	Group vipIconGroup;
	Group rewardCoinG;
	VLabel lbNoNet;
	VLabel lbCoinTime;
	Btn btn;
	VLabel lbBuy;
	VLabel lbDay;
	Group btnContentG;
	Image coinIcon;
	RewardTrasureBox rboxBuyRewards;
	private void initVipTimeBox() {
		Actor dibiao = UIUtils.getImage("images/ui/vip/vip-daojishidi.png");
		dialogBox.addActor(dibiao);
		dibiao.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 25, Align.top);
		Image img = UIUtils.getImage("images/ui/c/ty-daojishi-icon.png");
		UU.resizeByHeight(img, 34);
		dialogBox.addActor(img);
		VLabel lb = LBU.lbBold("7 Day",28, UU.color(255, 232, 110));
		U.resizeLabel(lb);
		dialogBox.addActor(lb);
		UU.LayoutHofChildWidth(115,dibiao.getX(Align.center),dibiao.getY(Align.center), img, lb);
	}
	/**
	 * Starts false; timesUpdate compares against it so flushBtn runs only once for each change of
	 * VIP state.
	 */
	boolean lastIsVip;

	/**
	 * Gives the no-network text when server time is unusable, otherwise the formatted time left
	 * until vipEndTime, or the not-VIP text once that time has passed.
	 */
	private String getVipRemainTimeStr(long st) {
		String rstr = "";
		if(!ServerTimeMgr.isServerTimeOkay()){
			return R.strings.nonetwork;
		}
		if(vipEndTime > st){
			rstr = UU.timeStr(vipEndTime-st);
		}else{
			rstr = R.strings.notVip;
		}
		return rstr;

	}


	private void flushBtn() {
		// Resetting the accumulator to 1 makes the next timesUpdate run its body at once, so
		// labels match the new button state.
		checkDt = 1f;
		if(!ServerTimeMgr.isServerTimeOkay()){
			U.disTouch(btn);
			if(lbNoNet.getParent() != btn){
				btnContentG.clearChildren();
				btnContentG.addActor(lbNoNet);
				U.centerBy(lbNoNet, btnContentG);
			}
			return;
		}
		boolean isVip = false;
		long nst = ServerTimeMgr.getServerTime();
		isVip = vipEndTime > nst;
		// Touch is enabled first and then disabled again only in branches where the button must
		// not react.
		U.enTouch(btn);
		if(isVip){
			// 86400000 ms = one day
			if(vipCoinRewardTime > vipEndTime - 86400000L){// all coins claimed, show end
				U.disTouch(btn);
				if(lbCoinTime.getParent() != btn){
					btnContentG.clearChildren();
					btnContentG.addActor(lbCoinTime);
					U.centerBy(lbCoinTime, btnContentG);
				}

			}else{
				if(vipCoinRewardTime > nst){// coin still on cooldown
					U.disTouch(btn);
					if(lbCoinTime.getParent() != btn){
						btnContentG.clearChildren();
						btnContentG.addActor(lbCoinTime);
						U.centerBy(lbCoinTime, btnContentG);
					}
				}else{// coin ready to claim
					if(rewardCoinG.getParent() != btn){
						btnContentG.clearChildren();
						btnContentG.addActor(rewardCoinG);
						U.centerBy(rewardCoinG, btnContentG);
					}
				}
			}
		}else{
			if(lbBuy.getParent() != btn){
				btnContentG.clearChildren();
				btnContentG.addActor(lbBuy);
				U.centerBy(lbBuy, btnContentG);
			}
			// Not VIP while buying is unavailable: the price stays visible but cannot be tapped.
			if(!VipM.isVipCouldBuy){
				U.disTouch(btn);
			}
		}
	}
	/**
	 * Seconds accumulated since the last timesUpdate body run; starting at 1 makes the first frame
	 * run it.
	 */
	float checkDt = 1f;
	private void timesUpdate(float dt) {
		// The body runs once at least one second has accumulated, then the counter restarts from
		// zero before adding dt. At 0.016 s frames that is about every 63 frames.
		if(checkDt  >= 1){
			checkDt = 0;


			long nst = ServerTimeMgr.getServerTime();
			boolean isVip = vipEndTime > nst;
			//update lb Day.
			lbDay.setText(getVipRemainTimeStr(nst));
			if(isVip != lastIsVip){
				lastIsVip = isVip;
				flushBtn();
			}
			// update coin countdown.
			if(isVip){
				if(rewardCoinG.getParent() != btn){
					// Chooses the countdown text: the end text when no claim remains, the time
					// until the next claim, or a button rebuild once the claim time has arrived.
					if(vipCoinRewardTime > vipEndTime - 86400000L){// all coins claimed, show end
						lbCoinTime.setText(R.strings.end);
					}else{
						if(vipCoinRewardTime > nst){// coin still on cooldown
							lbCoinTime.setText(UU.timeStr(vipCoinRewardTime-nst));
						}else{// coin ready to claim
							flushBtn();
						}
					}
				}
			}
		}
		checkDt += dt;
	}

	private void vipTimesUpdate() {
		// Called at construction and by flushBtnCall; every other method reads only these cached
		// copies.
		vipEndTime = VipM.getVIPEndTime();
		vipCoinRewardTime  = VipM.nextVipCoinRewardTime();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Runs after the base act so the countdowns advance on each frame the dialog acts.
		timesUpdate(delta);
	}

	protected void checkBuyDone(Stage stage, String orderId,String productId) {
		// Other product ids are ignored. The bookkeeping before the try block runs even if the
		// animation or box claim below throws.
		if(SKU.equals(productId)){
			VipM.buyVipTimeSet();
			MainGame.instance.getUser().setBuyer(true);
			MainGame.instance.getUser().addCost(799);
			NetsUtil.deliveOrders(orderId);
			ThinkingdataHelper.pay(orderId, 799, productId,"Vip",payFrom);
			try{
				TaskM.taskComplete(TaskType.Recharge, 799);
				VipM.updateVIPEndTimeFromNet(flushBtnCall);
				// The original position is captured before the animation so the final step can
				// return the icon there.
				float ox = vipIconGroup.getX(); float oy = vipIconGroup.getY();
				// The icon moves to the panel centre in 0.1 s, a particle burst is centred on the
				// dialog and removes itself on completion, then after 1 s the icon moves back in
				// 0.1 s.
				vipIconGroup.addAction(Actions.sequence(
						Actions.moveToAligned(dialogBox.getWidth() / 2, dialogBox.getHeight() / 2,Align.center, 0.1f),
						new CallAction(){@Override public void call() {
							GParticleActor particle = ParticleU.createPA("images/ui/vip/pe/vip_1");
							addActor(particle);
							U.centerBy(particle, VipDialog.this);
							particle.start();
							particle.completeCall = new CallBackObj<ParticleEffectActor>(){
								@Override
								public void call(ParticleEffectActor obj) {
									particle.remove();
								}
							};
						}},
					Actions.delay(1f),
					Actions.moveTo(ox, oy, 0.1f)));
				if(rboxBuyRewards != null){
					rboxBuyRewards.isShowOpendBoxAfterClaimed = true;
					// The 1.5 s delay exceeds the 1.2 s icon animation, so the box opens after it
					// has finished.
					UU.fixDelayCall(stage,1.5f,new CallAction(){public void call() {rboxBuyRewards.claim("vip","buyVipReward",null,null);}});	
				}else{
					UU.fixDelayCall(stage,1f,new CallAction());	
				}
				
			} catch (Exception e) {
				// Failures here are sent to the net log; the purchase has already been recorded
				// above.
				NetsLog.I().netLog("VipBuy Error! |" + e.getMessage());
				e.printStackTrace();
			}
		}
	}
	/**
	 * Purchase callback that resolves a stage from the dialog or else StageHelper.stage. If
	 * neither exists, it queues an action on the dialog to retry the lookup when the dialog next
	 * acts.
	 */
	CallBackObj2<String, String> buyDoneCall = new CallBackObj2<String, String>() {
		@Override
		public void call(final String orderId, final String productId) {
			// get current stage.
			Stage stage = VipDialog.this.getStage();
			if(stage == null){
				stage = StageHelper.stage;
			}
			if(stage == null){
				VipDialog.this.addAction(new CallAction(){
					@Override
					public void call() {
						Stage stage2 = VipDialog.this.getStage();
						if(stage2 == null){
							stage2 = StageHelper.stage;
						}
						// Still no stage: performs the purchase bookkeeping without the product-id
						// check, the animation or the box claim.
						if(stage2 == null){
							NetsLog.I().netLog("VIP BUY STAGE is NULL!!");
							VipM.buyVipTimeSet();
							VipM.updateVIPEndTimeFromNet(flushBtnCall);
							MainGame.instance.getUser().setBuyer(true);
							MainGame.instance.getUser().addCost(799);
							NetsUtil.deliveOrders(orderId);
							TaskM.taskComplete(TaskType.Recharge, 799);
							ThinkingdataHelper.pay(orderId, 799, productId,"Vip",payFrom);
						}else{
							checkBuyDone(stage2, orderId, productId);
						}
					}
				});
			}else{
				checkBuyDone(stage, orderId, productId);
			}
		}
	};
	/**
	 * Passed as the source argument to ThinkingdataHelper.pay; public so the opener can set it.
	 */
	public String payFrom = "";
	/**
	 * The reload must precede flushBtn, which reads only the cached timestamps.
	 */
	CallBack flushBtnCall = new CallBack() {	
		@Override
		public void call() {
			vipTimesUpdate();
			flushBtn();

		}
	};
	@Override
	public void dismiss() {
		super.dismiss();
		// Reports the user after the dialog has closed.
		NetsUtil.reportUser();
	}
	@Override
	public void show() {
		super.show();
		// flushBtn sets checkDt to 1, so the following timesUpdate call refreshes the labels at
		// once instead of waiting a second.
		flushBtn();
		timesUpdate(1.0f);
		MainGame.instance.checkPurchaseInited();
	}
}
