/*
 * Shows the star-wheel dialog: eight reward slots laid out in a ring, a spin button labelled with
 * its star cost, the remaining event time, and the player's coins and stars. A tap on the spin
 * button checks the saved star count against the cost for the current spin count, deducts that
 * cost, and calls startTurn, which draws a slot by weight and animates the ring to it. When the
 * animation ends, claimItem pays out the slot's rewards and marks it claimed in both the data and
 * the StarTurnItemBox. It then raises the spin count and refreshes the button through updateBtns.
 */
package com.badlogic.gdx.activesapi.starturn.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.starturn.data.ActiveStarTurnData;
import com.badlogic.gdx.activesapi.starturn.data.StarTurnItemData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Interpolation;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiHelper;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiUtils;

public class DialogActiveStarTurn extends OnceDialog
{
	final ActiveStarTurnData activeData;

	Group turnBox, timeBox, rollBox, btnTurn;
	VLabel lbCostStar, lbTime;
	TurnStarCountBox starBox;
	CoinsGroup coinBox;
	Image btnClose;

	StarTurnItemBox[] itemBoxs;
	
	public DialogActiveStarTurn(ActiveStarTurnData activeData)
	{
		this.activeData = activeData;
		setName("DialogActiveStarTurn");

		{
			// 界面
			EUIHelper.buildPageTo("pages/pageBoxActiveStarTurn_TurnBox.json", 
					turnBox = ActorUtils.newGroup(), true, null);
			addActor(turnBox);
			// 居中对齐
			turnBox.setPosition(getWidth()/2, dialogBg.getY(), Align.bottom);
		}

		{
			// 定时器
			EUIHelper.buildPageTo("pages/pageBoxActiveStarTurn_TimeBox.json", 
					timeBox = ActorUtils.newGroup(), true, null);
			addActor(timeBox);
			// 右上角对齐
			timeBox.setPosition(dialogBg.getRight()-90, dialogBg.getTop(), Align.topRight);
		}

		// 初始化星星盒子
		{
			// Ratio of full to logical stage height, used to scale the coin box's top margin.
			float stageScale = StageHelper.stage.getFullHeight()/StageHelper.stage.getHeight();
			addActor(coinBox = new CoinsGroup(false, 
					"STAR_TURN", new PayFromData("STAR_TURN")));
			coinBox.setPosition(-StageHelper.stage.getCutWidth()+50, 
					StageHelper.stage.getCutAndHeight()-30*stageScale, Align.topLeft);
			
			addActor(starBox = new TurnStarCountBox(activeData));
			starBox.setPosition(coinBox.getRight()+50, coinBox.getY(Align.center), Align.left);
			
			// Debug builds get a label that adds 5 stars and flushes them; TurnStarCountBox polls
			// the pref, so the new count appears without an explicit refresh.
			if (CooYoGame.is_debug)
			{
				Actor debug = UiHelper.createSizedLabel("[DEBUG]", 100, 34);
				debug.setTouchable(Touchable.enabled);
				debug.addListener(new BtnClick() {
					@Override
					public void clicked(Actor a)
					{
						activeData.getSdStarCount().add(5).flush();
					}
				});
				addActor(debug);
				debug.setPosition(starBox.getRight()+30, starBox.getY(Align.center), Align.left);
			}
		}

		// 初始化关键节点
		{
			// These lookups must run before initRollBox, which attaches the spin listener to
			// btnTurn and the countdown to lbTime.
			rollBox = turnBox.<Group>findActor("rollBox");
			btnTurn = turnBox.<Group>findActor("btnTurn");
			lbCostStar = btnTurn.<VLabel>findActor("lbBtn");
			lbTime = timeBox.<VLabel>findActor("lbTime");
		}

		// 写入转盘信息
		initRollBox();

		// 关闭按钮
		btnClose = turnBox.<Image>findActor("btnClose");
		btnClose.addListener(new BtnClick() {
			@Override
			public void clicked(Actor a)
			{
				DialogActiveStarTurn.this.backCall();
			}
		});

		// 转盘不接收触摸
		turnBox.findActor("turnBox").setTouchable(Touchable.disabled);

		// 更新界面按钮
		updateBtns();
	}

	/**
	 * Builds the ring, its effects, the spin button listener and the countdown. It expects
	 * getTurnItems to hold at least 8 entries, and slot i corresponds to claim id i+1 in the data.
	 */
	private void initRollBox()
	{
		// 构建box
		itemBoxs = new StarTurnItemBox[8];
		for (int i = 0; i < 8; ++i)
		{
			// 构建条目
			StarTurnItemBox box = new StarTurnItemBox((StarTurnItemData) activeData.getTurnItems().get(i));
			rollBox.addActor(box);
			// Claim ids are 1-based, so slot i reads claim i+1; restoring saved state plays no
			// animation.
			box.setClaimed(activeData.isClaimed(i+1), false);

			// 调整位置
			box.setPosition(rollBox.getWidth()/2, rollBox.getHeight()/2+60, Align.bottom);
			// 锚点设置为过中心60的地方
			box.setOrigin(box.getWidth()/2, -60);
			
			// Each box sits just above the ring centre, with its origin 60 below its bottom edge,
			// which is rollBox's centre. Rotating by -45*i therefore spaces the 8 boxes evenly:
			// slot 0 sits at the top and slot 2 at -90 degrees.
			box.setRotation(-45*i);
			itemBoxs[i] = box;
		}

		{
			// 转盘特效
			rollBox.setTransform(true);
			rollBox.setOrigin(Align.center);
			
			SkeletonActorExtend eft = RM.loadSpine("images/ui/actives/starturn/pe/Zhuanpan_StartZuma1.json");
			eft.setTouchable(Touchable.disabled);
			turnBox.addActor(eft);
			eft.setZIndex(2);
			
			eft.playAnimation(0, true);
			ActorUtils.centerOn(eft, rollBox);
			eft.moveBy(3, 1);
		}

		// 初始化按钮监听
		UiUtils.addButtonListener(btnTurn, new BtnClick() {
			@Override
			public void clicked(Actor a)
			{
				// 检查星星是否足够
				IntPref sdTurnedCount = activeData.getSdTurnedCount();
				// The cost uses the spin count from before this spin; the count is only raised in
				// claimItem, after the animation.
				int costStar = ActiveStarTurnData.getTurnCostStar(sdTurnedCount.get(sdTurnedCount.defaultValue));

				IntPref sdStarCount = activeData.getSdStarCount();
				if (sdStarCount.get(sdStarCount.defaultValue) < costStar)
				{
					// 星星不够无法转动转盘
					UiUtils.showToast(R.strings.needMoreTurnStar);
					return;
				}
				// 扣除结算消耗
				activeData.getSdStarCount().sub(costStar).flush();

				UiUtils.clearTips(DialogActiveStarTurn.this.getStage());

				startTurn();
			}
		});
		
		// Unlike the entry tile's countdown, this one keeps running after the end and shows the
		// end text on every tick.
		lbTime.addAction(new TimeLoopAction(1) {
			// 活动结束时间
			long endTime = activeData.getActiveEndTime();
			
			@Override
			public void loopCall()
			{
				long now = TimeUtil.now();
				if (now < endTime)
				{
					lbTime.setText(UiUtils.formatTime(endTime-now));
				}
				else
				{
					lbTime.setText(R.strings.end);
				}
			}
		});

		// 播放转盘两侧的特效
		final Group leftDTBox = turnBox.<Group>findActor("leftDTBox");
		final Group rightDTBox = turnBox.<Group>findActor("rightDTBox");
		// The static star images only serve as anchors for the two looping spine effects centred
		// on them.
		Image leftStar = leftDTBox.<Image>findActor("star");
		Image rightStar = rightDTBox.<Image>findActor("star");
		// 去掉动起来之前的静态星星
		leftStar.setVisible(false);
		rightStar.setVisible(false);
		
		SkeletonActorExtend spineLeftDT = RM.loadSpine("images/ui/actives/starturn/pe/Zhuanpan_StartZuma1.json");
		SkeletonActorExtend spineRightDT = RM.loadSpine("images/ui/actives/starturn/pe/Zhuanpan_StartZuma1.json");
		spineLeftDT.playAnimation(1, true);
		leftDTBox.addActor(spineLeftDT);
		spineRightDT.playAnimation(1, true);
		rightDTBox.addActor(spineRightDT);
		
		ActorUtils.centerOn(spineLeftDT, leftStar);
		ActorUtils.centerOn(spineRightDT, rightStar);
	}

	/**
	 * Hides the spin button once every slot is claimed. Otherwise it labels the button with the
	 * cost of the next spin, and a cost of 0 shows the free text.
	 */
	private void updateBtns()
	{
		if (activeData.isClaimedAll())
		{
			btnTurn.setVisible(false);
		}
		else
		{
			IntPref sdTurnedCount = activeData.getSdTurnedCount();
			int cost = ActiveStarTurnData.getTurnCostStar(sdTurnedCount.get(sdTurnedCount.defaultValue));
			if (cost == 0)
				lbCostStar.setText(R.strings.free);
			else
				lbCostStar.setText(String.valueOf(cost));
		}
	}

	/** 停止转动添加对应条目 */
	public void claimItem(int index)
	{
		// 标记
		StarTurnItemBox box = itemBoxs[index];
		
		// 发送奖励
		Vector2 point = box.getIconPos(this);
		// Rewards fly from the slot's icon, in this dialog's coordinates; point is the shared temp
		// vector, so it is read right away.
		ActionsUtil.rewardsA2(box.itemData.rewards.rewards, this, 
				point.x, point.y, null);
		
		// The spin count is raised before updateBtns, so the label shows the next spin's cost; the
		// slot's claim id is index + 1.
		activeData.getSdTurnedCount().add(1);
		activeData.setClaimed(index + 1);
		box.setClaimed(true, true);
		// 更新界面按钮
		updateBtns();
	}

	public void startTurn()
	{
		// 结算结果的概率数组
		int[] probabilityArr = new int[itemBoxs.length];
		// Claimed slots get weight 0 and the rest keep their configured probability;
		// RandomUtil.randIndex then picks an index from these weights.
		for (int i = 0; i < probabilityArr.length; ++i)
			probabilityArr[i] = itemBoxs[i].isClaimed() ? 0: itemBoxs[i].itemData.probability;
		// 获取一个非已领条目
		final int retIndex = RandomUtil.randIndex(probabilityArr);

		// 转动期间禁止再次点击
		btnTurn.setTouchable(Touchable.disabled);
		// 开启转动
		rollBox.setRotation(rollBox.getRotation() % 360);
		// The rotation is first reduced modulo 360, so every spin starts between 0 and 359 and
		// turns forward about 20 full turns. The target 7200 + retIndex*45 cancels slot retIndex's
		// -45*retIndex offset. For example, retIndex 2 ends at 7290, which is 20 turns plus 90
		// degrees, leaving slot 2 at the top after 4 seconds of easing out.
		rollBox.addAction(Actions.sequence(
				Actions.rotateTo(7200 + retIndex*45, 4, Interpolation.pow2Out), 
				new CallAction() {
					@Override
					public void call()
					{
						// The button is re-enabled only after the claim, so a new spin cannot
						// start mid-animation.
						claimItem(retIndex);
						btnTurn.setTouchable(Touchable.enabled);
					}
				}
			));
	}
}
