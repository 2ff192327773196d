/*
 * Shows the main egg event window: a strip of at most three egg boxes, a title with a live
 * countdown, the hammer count, and help and gift buttons. showedEggs holds the boxes on screen
 * from left to right. When an egg is opened, opendEgg marks it claimed and hides it. It then
 * either slides the strip left and appends the next egg through stepEggMoveAdd, or refreshes in
 * place. updateEggBoxs re-reads lock and button state after every change, including after the gift
 * dialog closes. The help dialog pops up once on first show, and the gift dialog pops up once
 * after the first golden egg.
 */
package com.badlogic.gdx.activesapi.eggs.ui;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.eggs.data.ActiveEggData;
import com.badlogic.gdx.activesapi.eggs.data.EggSetData;
import com.badlogic.gdx.activesapi.eggs.data.EggType;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.UiHelper;
import unnamed.UiUtils;

/**
 * 		活动弹窗
 */
public class DialogActiveEgg extends OnceDialog{
	/**
	 * Preference key that records whether the help dialog has already auto-popped.
	 */
	private static final String SK_HELP_AUTO_POP = "ActHelpHintAutoPop_egg";
	
	public final ActiveEggData activeData;
	/** 蛋盒滚动区 */
	Group eggsBox;
	/** 标题盒 */
	Group titleBox;
	/**
	 * Width of one of the three slots across eggsBox; every slide moves boxes by this amount.
	 */
	float boxWidth;
	/** 倒计时显示 */
	VLabel lbTime;
	/** 锤子盒 */
	EggHammerBox hammerBox;
	Btn btnClose;
	Btn btnGift;
	Btn btnHelp;
	
	/**
	 * Boxes currently on screen in slot order; stepEggMoveAdd reads its last element to decide
	 * what to append.
	 */
	Array showedEggs = new Array(true, 8);
	
	public DialogActiveEgg(ActiveEggData data){
		activeData = data;
		setName("DialogActiveEgg");
		initDialog();
	}
	
	private void initDialog(){
		/* 底背景 */
		Actor bgBottom = UIUtils.getImage("images/ui/actives/eggs/egg-bg.jpg");
		addActor(bgBottom);
		bgBottom.setSize(dialogBg.getWidth(), dialogBg.getHeight());
		ActorUtils.centerIn(bgBottom, this);
		
		eggsBox = ActorUtils.newGroup();
		eggsBox.setSize(getWidth(), 550f);
		addActor(eggsBox);
		eggsBox.setPosition(getWidth() / 2f, 30f, Align.bottom);
		
		initEggBox();
		
		titleBox = ActorUtils.newGroup();
		UiUtils.addImageFrom(titleBox, "images/ui/actives/eggs/egg-biaotidi.png");
		addActor(titleBox);
		titleBox.setPosition(getWidth() / 2f, dialogBg.getTop(), Align.top);
		
		VLabel lbTitle = UiHelper.createTitleLabel(R.strings.activeEgg);
		lbTitle.fillSize(360f, 36f);
		titleBox.addActor(lbTitle);
		lbTitle.setPosition(titleBox.getWidth() / 2f, 50f, Align.center);
		
		Actor timeIcon = UIUtils.getImage("images/ui/c/time-icon.png");
		UiUtils.fitHeight(timeIcon, 36f, false);
		titleBox.addActor(timeIcon);
		timeIcon.setPosition(titleBox.getWidth() / 2f - 70f, -20f, Align.center);
		
		lbTime = UiHelper.createSizedLabel("00:00:00", 114f, 24f);
		titleBox.addActor(lbTime);
		lbTime.setPosition(timeIcon.getRight() + 5f, timeIcon.getY(Align.center), Align.left);
		
		// Ticks once a second; the end time is captured once when the dialog is built, and a
		// negative remainder switches the label to the "end" text.
		lbTime.addAction(new TimeLoopAction(1f) {
			
			final long endTime = activeData.getActiveEndTime();
			
			@Override
			public void loopCall() {
				long nowTime = TimeUtil.now();
				long leftTime = endTime - nowTime;
				if(leftTime >= 0)
					lbTime.setText(UiUtils.formatDuration(leftTime));
				else
					lbTime.setText(R.strings.end);
			}
		});
		
		hammerBox = new EggHammerBox();
		addActor(hammerBox);
		hammerBox.setPosition(dialogBg.getX() + 30f, dialogBg.getHeight() - 30f, Align.topLeft);
		
		if(CooYoGame.is_debug){
			VLabel lb = UiHelper.createCenteredLabel(40f, "[ADD]");
			addActor(lb);
			ActorUtils.styleLabel(lb);
			lb.setTouchable(Touchable.enabled);
			lb.setPosition(hammerBox.getX(), hammerBox.getY() - 20f, Align.topLeft);
			// Debug-only control that adds five hammers and refreshes the boxes, so the buttons
			// reflect the new count.
			lb.addListener(new BtnClick() {
				@Override
				public void clicked(Actor v) {
					ItemData.ACT_EggHammer.itemCountAdd(1 * 5);
					updateEggBoxs();
				}
			});
		}
		
		btnHelp = new Btn(UIUtils.getImage("images/ui/c/ry-help.png"));
		addActor(btnHelp);
		btnHelp.setPosition(hammerBox.getRight() + 30f, hammerBox.getY(Align.center), Align.left);
		btnHelp.setClick(new CallBackObj<Actor>() {
			
			@Override
			public void call(Actor btn) {
				showHelpDialog();
			}
		});
		
		// The gift button exists only while the event has a valid gift; btnGift stays null
		// otherwise.
		if(activeData.isHasGiftValid()){
			btnGift = new Btn(UIUtils.getImage("images/ui/actives/eggs/egg-giftrukou.png"));
			addActor(btnGift);
			btnGift.setPosition(titleBox.getRight() + 120f, titleBox.getTop(), Align.topLeft);
			btnGift.setClick(new CallBackObj<Actor>() {
				
				@Override
				public void call(Actor v) {
					showGiftDialog();
				}
			});
		}
		
		btnClose = UiHelper.createCloseButtonWithClick(this);
		addActor(btnClose);
		btnClose.setPosition(dialogBg.getRight() - 25f, dialogBg.getTop() - 25f, Align.topRight);
		
	}
	
	/**
	 * Lays out the first three unclaimed eggs, in set order, by slot index. Claimed sets are
	 * skipped, except the final set, which is always eligible to be shown. A box is hinted when it
	 * is not the first set, is unclaimed, and the reward id just before it is unclaimed. Example:
	 * five sets with ids 1 to 5, with 1 and 2 claimed. Sets 1 and 2 are skipped. Box 3 is not
	 * hinted, because 2 is claimed. Boxes 4 and 5 are hinted, and the loop stops after three
	 * boxes.
	 */
	private void initEggBox() {
		Array eggSetDatas = activeData.getEggSets();
		boxWidth = eggsBox.getWidth() / 3f;
		
		int boxIdx = 0;
		EggBox eggBox;
		EggSetData eggSetData;
		int eggServerIndex;
		boolean claimed;
		boolean isShowHinted;
		for(int i=0; i<eggSetDatas.size; i++){
			eggSetData = (EggSetData) eggSetDatas.get(i);
			eggServerIndex = eggSetData.rewards.rewardId;
			claimed = activeData.isClaimed(eggServerIndex);
			isShowHinted = i != 0 && !claimed && !activeData.isClaimed(eggServerIndex - 1);
			
			if(i < eggSetDatas.size - 1 && activeData.isClaimed(eggSetData.rewards.rewardId))
				continue;
			
			eggBox = new EggBox(this, eggServerIndex, eggSetData, isShowHinted, claimed);
			// An id at or beyond the set count marks the final egg, which has no next egg to point
			// to.
			if(eggServerIndex >= activeData.getEggSets().size){
				eggBox.getNextArrow().remove();
			}
			
			eggsBox.addActor(eggBox);
			showedEggs.add(eggBox);
			eggBox.setPosition((boxIdx + 0.5f) * boxWidth, eggsBox.getHeight() / 2f, Align.center);
			
			boxIdx++;
			if(boxIdx >= 3)
				break;
		}
		
		// A lone box would sit in the left slot at 0.5 × boxWidth, so it is moved to the middle.
		if(showedEggs.size == 1){
			EggBox box = (EggBox) showedEggs.get(0);
			box.setX(eggsBox.getWidth() / 2f, Align.center);
		}
			
	}
	
	/**
	 * Marks the egg claimed, then decides whether to pop the gift dialog: only for a golden egg,
	 * and only while the saved gift-hinted flag is still false. Boxes below the final id are
	 * hidden and dropped from showedEggs. When another egg follows, the strip slides after 0.2 s
	 * and refreshes 0.2 s later; otherwise it only refreshes. The gift dialog opens 0.3 s after
	 * the refresh.
	 */
	public void opendEgg(EggBox box){
		activeData.setClaimed(box.eggId);
		
		final boolean isNeedHintGift;
		
		if(box.eggSetData.eggType == EggType.Golden && !activeData.sdGiftHinted().getValue(false))
			isNeedHintGift = true;
		else
			isNeedHintGift = false;

		if(box.eggId < activeData.getEggSets().size){
			box.hideAnimation();
			showedEggs.removeValue(box, true);
		}
		
		if(box.eggId < activeData.getEggSets().size -1){
			addAction(Actions.sequence(
					Actions.delay(0.2f),
					new CallAction() {
						
						@Override
						public void call() {
							stepEggMoveAdd();
						}
					},
					Actions.delay(0.2f),
					new CallAction() {
						
						@Override
						public void call() {
							updateEggBoxs();
							if(isNeedHintGift)
								DialogActiveEgg.this.addAction(Actions.delay(0.3f, new CallAction() {
									
									@Override
									public void call() {
										showGiftDialog();
									}
								}));
						}
					}
			));
		} else {
			addAction(Actions.sequence(
					Actions.delay(0.2f),
					new CallAction() {
						
						@Override
						public void call() {
							updateEggBoxs();
							if(isNeedHintGift)
								DialogActiveEgg.this.addAction(Actions.delay(0.3f, new CallAction() {
									
									@Override
									public void call() {
										showGiftDialog();
									}
								}));
						}
					}
			));
		}
	}

	@Override
	public void show() {
		super.show();
		// The flag is written only after the help dialog has actually been shown, so closing the
		// window before the 0.2 s delay ends leaves it to pop next time.
		if(!MainGame.instance.getMyPreferences().getBoolean(SK_HELP_AUTO_POP, false)){
			UiUtils.runAfterDelay(getStage(), 0.2f, new CallAction() {
				
				@Override
				public void call() {
					showHelpDialog();
					
					Preferences editor = MainGame.instance.getMyPreferences();
					editor.putBoolean(SK_HELP_AUTO_POP, true);
					editor.flush();
				}
			});
		}
	}

	/**
	 * Refreshes the egg boxes when the gift dialog hides, since a purchase may change their state.
	 * It then saves the gift-hinted flag so opendEgg never auto-opens this dialog again.
	 */
	public void showGiftDialog() {
		FocusDialog dialog = new DialogActiveEggGift(activeData, this);
		getStage().addActor(dialog);
		dialog.show();
		dialog.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
			
			@Override
			public void call(FocusDialog msg) {
				updateEggBoxs();
			}
		});
		
		activeData.sdGiftHinted().setValue(true).save();
	}
	
	public void showHelpDialog() {
		FocusDialog dialog = new DialogActiveEggHelp(activeData);
		getStage().addActor(dialog);
		dialog.show();
	}

	/** 步骤2：蛋盒前移 */
	public void stepEggMoveAdd(){
		for(int i=0; i<showedEggs.size; i++){
			EggBox box = (EggBox) showedEggs.get(i);
			box.addAction(Actions.moveBy(-boxWidth, 0f, 0.2f));
		}
		
		// peek throws on an empty array, so at least one box must remain after opendEgg removes
		// the opened one.
		EggBox lastEggBox = (EggBox) showedEggs.peek();
		int lastEggId = lastEggBox.eggId;
		
		if(showedEggs.size < 3 && lastEggId < activeData.getEggSets().size){
			EggBox box;
			
			int eggId = lastEggId + 1;
			EggSetData eggSetData = (EggSetData) activeData.getEggSets().get(lastEggId);
			
			boolean claimed = activeData.isClaimed(eggId);
			boolean isShowHinted = !claimed && !activeData.isClaimed(lastEggId);
			
			box = new EggBox(this, eggId, eggSetData, isShowHinted, claimed);
			
			eggsBox.addActor(box);
			showedEggs.add(box);
			box.setPosition((showedEggs.size + 0.5f) * boxWidth, eggsBox.getHeight() / 2f, Align.center);
			box.addAction(Actions.moveBy(-boxWidth, 0f, 0.02f));
			
			if(eggId >= activeData.getEggSets().size){
				box.getNextArrow().remove();
			}
			
		}
	}
	
	/**
	 * Each shown box recomputes its lock state from the event data and then its open button, so
	 * the lock must be updated first.
	 */
	public void updateEggBoxs(){
		for(int i=0; i<showedEggs.size; i++){
			EggBox box = (EggBox) showedEggs.get(i);
			box.updateLockStatus(activeData);
			box.updateBtnOpenStatus();
		}
	}
	
}
