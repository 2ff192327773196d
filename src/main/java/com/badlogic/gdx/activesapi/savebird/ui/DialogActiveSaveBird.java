/*
 * Main dialog of the save bird event. It builds a layout page, then sets up the title and
 * countdown, the coin and life boxes, three level buttons, the bird animation and the reward
 * chest. show() calls updateContent, which refreshes the buttons and lives. If the reward can be
 * claimed, it starts the chest claim: one callback saves the claimed flag and records the rewards,
 * and another plays a parrot flying away.
 */
package com.badlogic.gdx.activesapi.savebird.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.savebird.data.ActiveSaveBirdData;
import com.badlogic.gdx.activesapi.savebird.ui.part.BoxSaveBirdLife;
import com.badlogic.gdx.activesapi.savebird.ui.part.BtnSaveBirdLevel;
import com.badlogic.gdx.activesapi.savebird.ui.winlose.SaveBirdHelpDialog;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import unnamed.CommonUtil;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.esotericsoftware.spine.Event;
import unnamed.ListenerAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class DialogActiveSaveBird extends FocusDialog {
	SkeletonActorExtend skBird;
	Group dialogBox;
	Image btnClose;
	Group centerBox;
	Image iconKey;
	Image paopao;
	Group titleBox;
	VLabel lbTitle;
	Group timeBox;
	VLabel lbTime;
	CoinsGroup coinBox;
	BoxSaveBirdLife lifeBox;
	BtnSaveBirdLevel[] btnLevels = new BtnSaveBirdLevel[3];
	Image btnHelp;
	ActiveSaveBirdData activeData;
	Group birdBox;
	RewardTrasureBox rewardBox;
	
	public DialogActiveSaveBird(ActiveSaveBirdData actData) {
		activeData = actData;
		setName("DialogActiveSaveBird");
		Group p = ActorUtils.newGroup();
		// The content panel takes the size of the inherited dialogBg and is centered in the
		// dialog.
		p.setSize(dialogBg.getWidth(), dialogBg.getHeight());
		addActor(p);
		ActorUtils.centerIn(p, this);
		
		// The page must be built before the findActor lookups. Those lookups cast by name, so the
		// names in the page json must match.
		EUIHelper.buildPageTo("pages/actives/save_bird/pageDialogSaveBird.json", p, false, null);
		
		dialogBox = (Group) findActor("dialogBox");
		centerBox = (Group) dialogBox.findActor("centerBox");
		
		titleBox = (Group) dialogBox.findActor("titleBox");
		timeBox = (Group) titleBox.findActor("timeBox");
		btnClose = (Image) dialogBox.findActor("btnClose");
		btnHelp = (Image) titleBox.findActor("btnHelp");
		lbTitle = (VLabel) titleBox.findActor("lbTitle");
		lbTime = (VLabel) timeBox.findActor("lbTime");
		ActorUtils.disableTouch((Image)dialogBox.findActor("zsLB"));
		// initTopBox must run before initLevelBox because each level button receives lifeBox.
		// Reversed, the buttons would get null.
		initTopBox();
		initBirdBox();
		initLevelBox();
	}

	private void initBirdBox() {
		birdBox = ActorUtils.newGroup();
		birdBox.setSize(200, 250);
		centerBox.addActor(birdBox);
		birdBox.setPosition(centerBox.getWidth() - 250, 55, Align.bottom);
		
		skBird = RM.loadSpine("images/ui/actives/savebird/help-yingwu.json");
		birdBox.addActor(skBird);
		skBird.setPosition(birdBox.getWidth() / 2, -130, Align.bottom);
		// Plays animation 0 once. The complete listener then picks another one-shot animation from
		// RandomUtil.randInt(2), so the bird keeps moving without a looping track.
		skBird.playAnimation(0, false);
		
		skBird.getAnimationState().addListener(new AnimationStateListener() {
			
			@Override
			public void start(TrackEntry entry) {
				
			}
			
			@Override
			public void interrupt(TrackEntry entry) {
				
			}
			
			@Override
			public void event(TrackEntry entry, Event event) {
				
			}
			
			@Override
			public void end(TrackEntry entry) {
				
			}
			
			@Override
			public void dispose(TrackEntry entry) {
				
			}
			
			@Override
			public void complete(TrackEntry entry) {
				skBird.playAnimation(RandomUtil.randInt(2), false);
			}
		});
		
		ActorUtils.disableTouch(birdBox);
		
		// The chest is given the current claimed flag so its first look matches the saved state.
		// It is placed beside birdBox, so birdBox must already be laid out.
		rewardBox = new RewardTrasureBox(activeData.getRewardData(),
				"images/ui/game/gamestart/baoxiang1.png",
				"images/ui/actives/savebird/baoxiang3.png",
				activeData.isClaimed());
		centerBox.addActor(rewardBox);
		rewardBox.resize(120, 100);
		rewardBox.setPosition(birdBox.getX(Align.center) + 145, birdBox.getY(), Align.bottom);
		rewardBox.boxAppendTouchShowContent();
	}

	private void initLevelBox() {
		for (int i = 0; i < btnLevels.length; i++) {
			// Level numbers passed to the buttons run from 1 to 3, while array indexes run from 0
			// to 2.
			BtnSaveBirdLevel btn = new BtnSaveBirdLevel(activeData, i + 1, lifeBox);
			centerBox.addActor(btn);
			btnLevels[i] = btn;
		}
		btnLevels[0].setPosition(170, 45, Align.bottom);
		btnLevels[1].setPosition(440, 45, Align.bottom);
		btnLevels[2].setPosition(700, 45, Align.bottom);
		
		iconKey = UIUtils.getImage("images/ui/actives/savebird/key-zhuan1.png");
		UiUtils.fitHeight(iconKey, 54, false);
		centerBox.addActor(iconKey);
		iconKey.setPosition(810, 415, Align.center);
		
		paopao = UIUtils.getImage("images/ui/actives/savebird/yw-qipao.png");
		centerBox.addActor(paopao);
		// The bubble is centered over the key icon, so it must be placed after the key's position
		// is set.
		ActorUtils.centerOn(paopao, iconKey);
	}

	private void initTopBox() {
		lbTitle.setText(R.strings.savingBird);
		lbTitle.fitSelf();

		coinBox = new CoinsGroup(true, "ActiveSaveBird", new PayFromData("SaveBird", activeData.getActiveId()));
		dialogBox.addActor(coinBox);
		coinBox.setPosition(50, dialogBox.getHeight() - 30, Align.topLeft);
		
		lifeBox = new BoxSaveBirdLife(activeData);
		dialogBox.addActor(lifeBox);
		lifeBox.setPosition(coinBox.getRight() + 50, coinBox.getY(), Align.bottomLeft);
		
		btnClose.addListener(new BtnClick() {
			@Override
			public void clicked(Actor actor) {
				backCall();
			}
		});
		btnHelp.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
			@Override
			public void call(Actor actor) {
				showHelp();
			}
		}));
		
		lbTime.addAction(new TimeLoopAction(1.0f) {
			// The end time is captured once when the action is made. A later config change does
			// not move this countdown.
			long endTime = activeData.getActiveEndTime();
			@Override
			public void loopCall() {
				long now = TimeUtil.now();
				if (now < endTime) { // 活动未结束
					CommonUtil.updateCountdown(endTime, now, lbTime);
				} else {
					lbTime.setText(R.strings.end);
					// Shows the end text and stops the loop, so the countdown is not updated after
					// the event ends.
					isLoopDone = true;
				}
			}
		});
	}
	
	public ActiveSaveBirdData getActiveData() {
		return activeData;
	}

	@Override
	public void show() {
		super.show();
		// Each time the dialog opens, it reloads the button, life and reward state from the saved
		// data.
		updateContent();
	}

	public void showHelp() {
		FocusDialog help = new SaveBirdHelpDialog();
		getStage().addActor(help);
		help.show();
	}
	
	public void updateContent() {
		for (int i = 0; i < btnLevels.length; ++i) {
			btnLevels[i].updateBtn();
		}
		lifeBox.updateVals();
		// Runs on every refresh while the reward can be claimed. The flag saved in the success
		// callback makes this false afterwards, which prevents a second claim.
		if (activeData.isHasRewardValid()) {
			rewardBox.claim("ActiveSaveBird", "claimActiveSaveBird|"+activeData.getActiveId()+"|"+rewardBox.getRewardData(), new CallBackObj<Integer>() {
				@Override
				public void call(Integer multiplier) {
					// Flushed at once, so the button's isClaimed hide check sees it when the
					// dialog hides.
					activeData.getSdIsClaimedReward().set(true).flush();
					CommonUtil.resetTime(activeData.getSdEndHintTime());
					activeData.getActiveId();
					ActorUtils.recordRewards(rewardBox.getRewardData().multReward(multiplier));
					activeData.getActiveId();
				}

			}, new CallBack() {
				@Override
				public void call() {
					// The resting bird is hidden and replaced by a looping copy placed 100 units
					// higher. The copy flies toward (w - 150, 1200). At the same time it waits 0.5
					// s, fades for 0.3 s and is removed.
					skBird.setVisible(false);
					Group node = skBird.getParent();
					SoundMgr.getInstance().playSound("sound/yingwu.mp3");
					SkeletonActorExtend ft = RM.loadSpine("images/ui/actives/savebird/help-yingwu.json"); ft.playAnimation(0, true);
					ft.setScale(1.0F);
					ActorUtils.centerOn(ft, skBird);
					ft.moveBy(0, 100);
					node.addActor(ft);
					float w = node.getWidth() / 2;
					ft.addAction(Actions.sequence(ActionsUtil.birdMoveToAligned(w - 150, 1200, 1, 1.0F)));
					ft.addAction(Actions.sequence(
							Actions.delay(0.5F),
							Actions.fadeOut(0.3F),
							Actions.removeActor()
					));
				}
			});
		}
	}

}
