/*
 * Progress-bar panel for the red-ball event. It shows the bar, the progress label and the reward
 * of the level being shown: a chest for rewards with more than one kind, or an icon and count for
 * a single kind. showRedBallGetToRedBallBox flies red balls from the stage centre to the bar's
 * icon, then calls updateBarClaim. updateBarClaim compares the level at the last hinted experience
 * with the current level and saves a new snapshot. It then either refreshes the bar or steps
 * through each level gained. Finally it claims the levels and runs the callback stored by
 * showRedBallGetToRedBallBox.
 */
package com.badlogic.gdx.activesapi.redball.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallData;
import com.badlogic.gdx.activesapi.redball.data.ActiveRedBallLvSet;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.utils.ParticleU;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Vector2;
import unnamed.UiHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.actor.ParticleEffectActor;
import unnamed.FillImage;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Interpolation;
import unnamed.MailSender;
import unnamed.ActorUtils;
import com.badlogic.gdx.actor.VLabel;

public class BoxRedBallBar extends Group{
	
	FillImage bar;
	VLabel lbBar;
	Image barPic;
	Image barBox;

	Image iconRedBall;
	Group rewardBox;
	Image iconProp;
	VLabel lbCount;
	
	RewardTrasureBox rbox;
	/**
	 * Set by showRedBallGetToRedBallBox and run at the end of updateBarClaim. A direct call to
	 * updateBarClaim runs whatever value is already stored.
	 */
	CallBack showGetEndCall;
	/**
	 * Compared by reference, so the icon and count are only redrawn when a different RewardData
	 * arrives.
	 */
	RewardData lastRewardProp;
	
	public BoxRedBallBar(boolean addDibann) {
		setTransform(false);
		// With a background, the page is built into a child group scaled to 0.8 and centred on it;
		// otherwise it is built into this group directly. The findActor lookups below search
		// descendants, so they work in both layouts.
		if(addDibann){
			UiUtils.addAndFit(this, UIUtils.getImage("images/ui/actives/redball/redball-win-diban.png"));
			Group g = new Group();
			EUIHelper.buildPageTo("pages/actives/red_ball/pageBoxRedBallBar.json", g, true, null);
			g.setOrigin(Align.center);
			g.setScale(0.8f);
			addActor(g);
			ActorUtils.centerIn(g, this);
		}else{
			EUIHelper.buildPageTo("pages/actives/red_ball/pageBoxRedBallBar.json", this, true, null);
		}

		barBox = (Image) findActor("barBox");
		barPic = (Image) findActor("barPic");
		iconRedBall = (Image) findActor("iconRedBall");
		rewardBox = (Group) findActor("rewardBox");
		iconProp = (Image) rewardBox.findActor("iconProp");
		lbCount = (VLabel) rewardBox.findActor("lbCount");
		lbBar = (VLabel) findActor("lbBar");
		
		bar = UiUtils.createBadge(barPic, Align.top);
		bar.setAnimationDelay(0.5f);
	}
	
	/**
	 * A null reward hides the reward box.
	 */
	private void updateRewardShow(ChallengeReward rawReward){
		if(rawReward==null){
			rewardBox.setVisible(false);
			return;
		}else if(!rewardBox.isVisible())
			rewardBox.setVisible(true);
		
		int rewardKindCount = rawReward.rewards.size;
		if(rewardKindCount>1){
			// The chest is rebuilt only when a different ChallengeReward instance arrives, so
			// repeated updates keep the same chest.
			if(rbox==null || rbox.getRewardData()!=rawReward){
				if(rbox!=null) rbox.remove();
				rbox = new RewardTrasureBox(rawReward, 
						RewardBoxImages.getChestPic(rawReward.rewardId), RewardBoxImages.getChestPic(rawReward.rewardId), false);
				rbox.resize(rewardBox.getWidth(), rewardBox.getHeight());
				rewardBox.addActor(rbox);
				rbox.boxAppendTouchShowContent();
				iconProp.setVisible(false);
				lbCount.setVisible(false);
			}
		}else{
			if(rbox!=null){
				rbox.remove();
				rbox = null;
			}
			iconProp.setVisible(true);
			lbCount.setVisible(true);
			// Only the first RewardData is shown; this branch is reached with at most one kind.
			RewardData prp = rawReward.rewards.get(0);
			if(lastRewardProp!=prp){
				lastRewardProp = prp;
				iconProp.setDrawable(new TextureRegionDrawable(prp.getRegion()));
				lbCount.setText(prp.getCountStr());
			}
		}
	}
	
	public void showRedBallGetToRedBallBox(final ActiveRedBallData active, CallBack showGetEndCall){
		// The bar must already be on a stage, because every actor below is added to it.
		final Stage stage = (AbstractStage) getStage();
		this.showGetEndCall = showGetEndCall;
		
		// A dimming overlay fades in to 0.8, holds, fades out and removes itself after about 0.7
		// seconds.
		Actor blackBox = UiHelper.createBlackBox();
		stage.addActor(blackBox);
		blackBox.setPosition(stage.getWidth()/2, stage.getHeight()/2);
		blackBox.getColor().a = 0;
		blackBox.addAction(sequence(alpha(0.8f, 0.2f), delay(0.3f), fadeOut(0.2f), Actions.removeActor()));
		
		// 坐标系
		final Vector2 pos = UiUtils.tmpVec;
		
		// The icon's centre is converted to root coordinates into pos. ix and iy then become its
		// offset from the stage centre, because every flying actor starts at the centre and moves
		// by that offset. The particle callbacks read pos again when they run, so this shared
		// vector must keep these values until the animation ends.
		float ix = iconRedBall.getWidth()/2;
		float iy = iconRedBall.getHeight()/2;
		pos.x = ix;
		pos.y = iy;
		iconRedBall.localToAscendantCoordinates(stage.getRoot(), pos);
		ix = pos.x - stage.getWidth()/2; // 红球图标相对舞台中心的偏移
		iy = pos.y - stage.getHeight()/2;
		
		// Three balls start 0.1 seconds apart. Each one pops in, waits, and travels with pow2In on
		// x and pow2Out on y, which curves its path. It then bursts particles at the icon, shrinks
		// and removes itself.
		for (int i = 0; i < 3; ++i) {
			Image redball = UIUtils.getImage("images/ui/actives/redball/redball-icon.png");
			redball.setOrigin(Align.center);
			stage.addActor(redball);
			redball.setPosition(stage.getWidth()/2, stage.getHeight()/2, Align.center);
			redball.setScale(0);
			redball.addAction(Actions.sequence(
					Actions.delay(i * 0.1f), 
					Actions.scaleTo(1, 1, 0.2f),
					Actions.delay(0.3f),
					Actions.parallel(Actions.moveBy(ix, 0, 0.2f, Interpolation.pow2In), Actions.moveBy(0, iy, 0.2f, Interpolation.pow2Out), Actions.scaleTo(0.2f, 0.2f, 0.15f)),
					new CallAction(){
						@Override
						public void call() {
							ParticleEffectActor dl = ParticleU.createParticleActor("particles/task-get-lizi"); //动粒子
							BoxRedBallBar.this.getStage().addActor(dl);
							dl.setPosition(pos.x, pos.y); //以红球图标的坐标为动粒子的位置
							dl.start(); // 启动动画
							dl.addAction(Actions.delay(3f, Actions.removeActor()));
						}
					},
					Actions.scaleTo(0, 0, 0.2f),
					Actions.removeActor()
			));
		}

		/* 数字图标的显示 */
		Group digitalBox = ActorUtils.newGroup();
		// The number box starts 0.3 seconds in, follows the same path, and when it finishes runs
		// updateBarClaim with the current experience.
		UiUtils.addAndFit(digitalBox, UIUtils.getImage("images/ui/actives/redball/redball-icon.png"));
		digitalBox.setOrigin(Align.center);
		// Shows the experience gained since the last snapshot. It is read before updateBarClaim
		// saves the new snapshot.
		Actor lbCount = UiHelper.createSubLabel("" + (active.getExp() - active.getLastHintExp()));
		digitalBox.addActor(lbCount);
		lbCount.setPosition(digitalBox.getWidth(), 0, Align.bottom);
		stage.addActor(digitalBox);
		digitalBox.setPosition(stage.getWidth()/2, stage.getHeight()/2, Align.center);
		digitalBox.setScale(0);
		digitalBox.addAction(sequence(
				delay(0.3f),
				Actions.scaleTo(1, 1, 0.2f),
				delay(0.3f),
				parallel(Actions.moveBy(ix, 0, 0.2f, Interpolation.pow2In), Actions.moveBy(0, iy, 0.2f, Interpolation.pow2Out), scaleTo(0.2f, 0.2f, 0.15f)),
				new CallAction(){
					@Override
					public void call() {
						ParticleEffectActor dl = ParticleU.createParticleActor("particles/task-get-lizi"); //动粒子
						BoxRedBallBar.this.getStage().addActor(dl);
						dl.setPosition(pos.x, pos.y); //以红球图标的坐标为动粒子的位置
						dl.start(); // 启动动画
						dl.addAction(Actions.delay(3f, Actions.removeActor()));
					}
				},
				Actions.scaleTo(0, 0, 0.2f),
				new CallAction() {
					public void call() {
						updateBarClaim(active, active.getExp());						
					}
				},
				Actions.removeActor()
		));
	}
	
	/**
	 * The reward shown belongs to the level that showExp falls in. At the top level
	 * getRedBallLvSet returns null, so the box is hidden.
	 */
	public void updateBar(ActiveRedBallData active, int showExp, boolean noAnimate){
		active.updateBar(bar, lbBar, noAnimate, showExp);
		ActiveRedBallLvSet rewardSet = active.getRedBallLvSet(active.getRedBallLevel(showExp));
		ChallengeReward rewardShow = rewardSet!=null? rewardSet.reward : null;
		if(rewardShow!=null){
			rewardBox.setVisible(true);
			updateRewardShow(rewardShow);
		}else{
			rewardBox.setVisible(false);
		}
	}
	
	public void updateBarClaim(final ActiveRedBallData active, final int showExp){
		// Both levels are computed before setNeedHintExp0, because that call makes the last hinted
		// experience equal the current experience.
		final int orgLevel = active.getRedBallLevel(active.getLastHintExp());
		final int newLevel = active.getRedBallLevel(active.getExp());
		active.setNeedHintExp0();
		
		//等级未提升，直接更新进度条刷新显示及运行回调
		if(newLevel<=orgLevel){
			// No level was gained: the bar is drawn without animation, and the callback runs after
			// 0.5 seconds.
			updateBar(active, showExp, true);
			addAction(delay(0.5f, new CallAction() {
				@Override
				public void call() {
					if(showGetEndCall!=null) showGetEndCall.call();
				}
			}));
			return;
		}
		
		//依次更新进度条，（1）本等级进度条填满至100% （2）切换至下一等级并显示累加的红球数，全部完成后领取奖励
		
		ParallelAction play = sequence();
		// One step per level gained. With thresholds {10,30,60}, a last hint at 5 and exp 18, the
		// level goes from 0 to 1. The bar first shows "10/10" full, then resets to 0 and animates
		// to 0.4 with "8/20".
		for(int i=0; i<newLevel-orgLevel; i++){
			final int pLv = orgLevel+i;
			final int plvExpStart = active.getRedBallLevelExp(pLv-1);
			final int plvExpMax = active.getRedBallLevelExp(pLv)-plvExpStart;
			// Size of the next level: its end threshold minus this level's end threshold.
			final int nlvExpMax = active.getRedBallLevelExp(pLv+1)-plvExpMax-plvExpStart;
			play.addAction(new CallAction() {
				@Override
				public void call() {
					updateBar(1, plvExpMax + "/" + plvExpMax, active.getRedBallLvSetReward(pLv), true);
				}
			});
			play.addAction(delay(0.5f));
			play.addAction(new CallAction() {
				@Override
				public void call() {
					// When the next level is the last one, the bar stays full with the max text
					// and no reward.
					if(pLv+1==active.getMaxLevel()){
						updateBar(1, R.strings.max, null, false);
					}else{
						int nexpMax = nlvExpMax;
						int est = active.getExp()-plvExpMax-plvExpStart;
						// The bar is first set to 0 without animation, so the fill then animates
						// up from empty.
						updateBar(0, est + "/"+nexpMax, active.getRedBallLvSetReward(pLv+1), true);
						updateBar((float)est/nexpMax, est + "/" + nexpMax, active.getRedBallLvSetReward(pLv+1), false);
					}
				}
			});
			play.addAction(Actions.delay(0.1f));
		}
		play.addAction(Actions.delay(0.5f));
		// Claim step, run after all the level steps.
		play.addAction(new CallAction() { // 发送领取红球宝箱的消息
			@Override
			public void call() {
				ChallengeReward collect = new ChallengeReward();
				// Every unclaimed level below newLevel is flagged, even when its reward is null.
				// Its rewards are merged into a single ChallengeReward. setClaimed can move the
				// event's endTime to now once everything is claimed.
				for(int i = 0; i < newLevel; i++){
					if(!active.isClaimed(i) && i < active.getRedBallLvSets().length){
						ChallengeReward temp = active.getRedBallLvSetReward(i);
						if(temp!=null)
							collect.rewards.addAll(temp.rewards);
						active.setClaimed(i);
					}
				}
				// A mail is sent only when something was collected, and the callback runs after
				// the mail reports back. Otherwise the callback runs straight away.
				if(collect.rewards.size>0){
					MailSender.send(BoxRedBallBar.this.getStage(), "ActRedBall", "ClaimRedBall", collect, new CallBackObj<Integer>() {
						@Override
						public void call(Integer multiply) {
							if(showGetEndCall!=null) showGetEndCall.call();
						}
					});
				}else{
					if(showGetEndCall!=null) showGetEndCall.call();
				}
			}
		});
		
		addAction(play);
	}
	
	/**
	 * Sets the bar, the label text and the reward together; a null reward hides the reward box.
	 */
	public void updateBar(float percent, String progText, ChallengeReward rewardShow, boolean noAnimate){
		bar.setPercent(percent, !noAnimate);
		lbBar.setText(progText);
		updateRewardShow(rewardShow);
	}
}
