/*
 * Main dialog of the hidden temple activity: it builds the page from a JSON layout, binds the
 * named actors, then creates a digging grid (pickaxeBox) for the current door, a door view with
 * gem slots, and a row of reward boxes along a progress bar. A never-ending action polls the
 * grid's flag each frame and runs needCheckGemFindOutCall. That callback flies newly uncovered
 * gems from the grid to the door and, once all gems are collected, schedules doorOpen. doorOpen
 * advances the data to the next door and slides in a new door and grid. show() records hint flags,
 * runs one gem check, and starts a two-tap guide if the player has not been guided yet.
 */
package com.badlogic.gdx.activesapi.hiddentemple.ui;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.api.ActiveTimeLabelLoop;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.hiddentemple.data.ActiveHiddenTempleData;
import com.badlogic.gdx.activesapi.hiddentemple.data.HTDoor;
import com.badlogic.gdx.activesapi.hiddentemple.data.HTGemData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorPanel;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.dialog.exdialog.UIRootDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.utils.ParticleU;
import unnamed.FillImage;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import unnamed.IntPref;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import unnamed.Logger2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actor.ParticleEffectActor;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.utils.Align;

public class DialogActiveHiddenTemple extends UIRootDialog {
	ActiveHiddenTempleData activeData;

	Group _dialogBox;
	Image _btnClose;
	Image _btnHelp;
	Group _dataBox;
	Image _dataBoxBg;
	Group _doorBox;
	Group _rewardGroup;
		Image _rewardGroupBg;
		Image _barBox;
		Image _barPic;

	Group _timeBox;
		Image _timeBoxBg;
		VLabel _lbTime;
	VLabel _lbTitle;
	Group _playBox;
		Image _playBoxBg;

	ActiveHiddenTempleRewardBox[] rewardBoxs;
	FillImage rewardBar;
	ActiveHiddenTemplePickaxeBox pickaxeBox;
	ActiveHiddenTempleDoorBox doorBox;
	/**
	 * Set when all gems are collected and the delayed doorOpen is scheduled, so repeated checks in
	 * the meantime do not schedule it twice; doorOpen clears it.
	 */
	boolean isFixDoorOpenning;

	public DialogActiveHiddenTemple(ActiveHiddenTempleData act) {
		activeData = act;

		//build page
		EUIHelper.buildPageTo("pages/actives/hidden_temple/pageDialogHiddenTemple.json", uiRoot, false, null);

		initUI();

		initActiveDataUI();

		// Debug-only button that adds 10 pickaxes to the stored count and refreshes the grid's
		// counter.
		if(CooYoGame.is_debug){
			ActorPanel ap = UiHelper.createTestButton(250, "Pickaxe");
			uiRoot.addActor(ap);
			ap.setPosition(getWidth() - 100, getHeight() - 20, Align.topRight);

			ap.setClick(new CallBackObj<Actor>(){
				@Override
				public void call(Actor t) {
					if(pickaxeBox != null){
						activeData.getSdPickaxeCount().add(10).flush();
						pickaxeBox.updatePickaxeCount();
					}
				}
			});
		}

		// act returns false, so the action never finishes and the gem check runs every frame while
		// the dialog is on stage.
		addAction(new Action(){
			@Override
			public boolean act(float delta) {
				checkPickaxeOpen();
				return false;
			}
		});
	}

	/**
	 * Every lookup depends on the actor names in the JSON page; a missing name returns null and
	 * the next findActor or setText on it throws.
	 */
	private void initUI(){
		_dialogBox = (Group) uiRoot.findActor("dialogBox");

			_dataBox = (Group) _dialogBox.findActor("dataBox");
				_dataBoxBg = (Image) _dataBox.findActor("dataBoxBg");
				_doorBox = (Group) _dataBox.findActor("doorBox");
				_rewardGroup = (Group) _dataBox.findActor("rewardGroup");
					_rewardGroupBg = (Image) _rewardGroup.findActor("rewardGroupBg");
					_barBox = (Image) _rewardGroup.findActor("barBox");
					_barPic = (Image) _rewardGroup.findActor("barPic");

				_timeBox = (Group) _dataBox.findActor("timeBox");
					_timeBoxBg = (Image) _timeBox.findActor("timeBoxBg");
					_lbTime = (VLabel) _timeBox.findActor("lbTime");
				_lbTitle = (VLabel) _dataBox.findActor("lbTitle");

			_playBox = (Group) _dialogBox.findActor("playBox");
				_playBoxBg = (Image) _playBox.findActor("playBoxBg");
			_btnClose = (Image) _dialogBox.findActor("btnClose");
			_btnHelp = (Image) _dialogBox.findActor("btnHelp");

			_lbTitle.setText(R.strings.activeHiddenTemple);

			//updateUI
			_lbTime.addAction(new ActiveTimeLabelLoop(activeData, _lbTime));

			//button listener
			_btnHelp.addListener(new BtnClick(){
				@Override
				public void clicked(Actor actor) {
					FocusDialog dialog = new DialogActiveHiddenTempleHelp();
					getStage().addActor(dialog);
					dialog.show();
				}
			});
			_btnClose.addListener(new BtnClick(){
				@Override
				public void clicked(Actor actor) {
					backCall();
				}

			});
	}

	private void initActiveDataUI(){
		// An id below 1 makes the data reset its door, and the id is read again. Ids 1 to the
		// HTDoor count map to HTDoor.values()[id - 1], so id 2 is the second constant. A larger id
		// means every door is open: an already-opened Door5 is shown and no grid is built, so
		// pickaxeBox stays null and the per-frame check and the gem callback do nothing.
		int doorID = activeData.getRealDoorId();
		if(doorID < 1){
			activeData.resetDoor();
			doorID = activeData.getRealDoorId();
		}
		if(doorID > 0 && doorID <= HTDoor.values().length){
			HTDoor door = HTDoor.values()[doorID - 1];

			pickaxeBox = new ActiveHiddenTemplePickaxeBox(door.width, door.height, activeData, needCheckGemFindOutCall);
			_playBox.addActor(pickaxeBox);
			ActorUtils.centerIn(pickaxeBox, _playBox);
			HTGemData[] gems = activeData.getGemDatas();
			pickaxeBox.initMap();

			doorBox = new ActiveHiddenTempleDoorBox(door, doorID);
			_doorBox.addActor(doorBox);
			doorBox.setPosition(_doorBox.getWidth()/2, _doorBox.getHeight(), Align.top);
			doorBox.updateGem(gems);
		} else { //已经全部开门
			doorBox = new ActiveHiddenTempleDoorBox(HTDoor.Door5, 5);
			_doorBox.addActor(doorBox);
			doorBox.setPosition(_doorBox.getWidth()/2, _doorBox.getHeight(), Align.top);
			doorBox.doorOpend();
		}

		// Reward i (1-based) is stored at rewardBoxs[i-1], which doorOpen indexes by door id. The
		// boxes are spaced by the bar width / (rcount - 1): with 5 rewards and a 400-wide bar they
		// sit at sx, sx+100, …, sx+400, centred vertically on the bar.
		int rcount = activeData.getRewards().size();
		rewardBoxs = new ActiveHiddenTempleRewardBox[rcount];

		float sx = _barBox.getX();
		float x = sx;
		float xoffset = _barPic.getWidth() / (rcount-1);
		float y = _barPic.getY(Align.center);

		rewardBar = UiUtils.createFillImage(_barPic, 2); //更新进度条
		for(int i=1; i <= rcount; i++){
			ActiveHiddenTempleRewardBox rewardBox = new ActiveHiddenTempleRewardBox(activeData, i);
			rewardBoxs[i-1] = rewardBox;
			_rewardGroup.addActor(rewardBox);
			rewardBox.setPosition(x, y, Align.center);

			x += xoffset;
		}
	}

	/**
	 * Each gem that is not yet found is re-tested against the map status. A newly found gem's view
	 * is taken from the grid, moved onto uiRoot at the same screen spot, and animated into the
	 * matching door slot gems[i]. The slot image is then shown with a particle burst, and the
	 * flying view is removed.
	 */
	CallBack needCheckGemFindOutCall = new CallBack(){
		public void call() {
			if(pickaxeBox != null && doorBox != null){
				float delay = 0;
				HTGemData[] gemDatas = activeData.getGemDatas();
				for(int i = 0; i < gemDatas.length; i++){
					HTGemData gemData = gemDatas[i];
					if(gemData.isFindOut) continue;

					gemData.updateFindOut(activeData.getMapStatus());
					if(gemData.isFindOut){
						Actor gemView = pickaxeBox.findOutGem(i);
						if(gemView != null){
							//从挖矿界面飞到门
							Vector2 p = new Vector2(0, 0);
							// p starts at (0,0), so it becomes the view's bottom-left corner in
							// uiRoot space; setPosition with it keeps the gem from jumping when it
							// is reparented.
							gemView.localToAscendantCoordinates(uiRoot, p);

							uiRoot.addActor(gemView);
							gemView.setPosition(p.x, p.y);
							gemView.setOrigin(Align.center);

							Image gem2 = doorBox.gems[i];
							float gem2X = gem2.getWidth() / 2f;
							float gem2Y = gem2.getHeight() / 2f;
							p.x = gem2X;
							p.y = gem2Y;
							// Separate x and y scales make the view end at the slot's exact size;
							// a 40x40 slot and an 80x80 view give 0.5 and 0.5.
							float gem2Scale = gem2.getWidth() / gemView.getWidth();

							float gem2Scale2 = gem2.getHeight() / gemView.getHeight();
							gem2.localToAscendantCoordinates(uiRoot, p);
							SoundMgr.getInstance().playSound("sound/act/gem-get.mp3");
							gemView.addAction(Actions.sequence(
								Actions.parallel( //放大显示
									Actions.scaleTo(1.2f, 1.2f, 0.2f),
									Actions.moveBy(0, 20, 0.2f)
								), Actions.moveBy(0, -5, 0.2f),
								Actions.moveBy(0, 5, 0.2f),
								//移动
								Actions.moveToAligned(p.x, p.y, Align.center, 0.3f, Interpolation.smooth),
								//稍微放大
									Actions.scaleTo(1.25f, 1.25f, 0.1f),
									Actions.scaleTo(gem2Scale, gem2Scale2, 0.2f),
									new CallAction(){
										public void call() {
											gem2.setVisible(true);

											Vector2 p2 = new Vector2(gem2.getWidth()/2, gem2.getHeight()/2);
											gem2.localToAscendantCoordinates(uiRoot, p2);
											final ParticleEffectActor ef = ParticleU.createParticleActor("images/ui/actives/hiddentemple/ef/particle/Huoqu_particle");
											uiRoot.addActor(ef);
											ef.setPosition(p2.x, p2.y, Align.center);
											ef.start();
											// The burst removes itself when its completion
											// callback fires.
											ef.completeCall = new CallBackObj<ParticleEffectActor>(){
												public void call(ParticleEffectActor t) {
													ef.remove();
												}
											};
										}
									},
								Actions.removeActor()
								));


							// 1.2 s is the total flight length: 0.2 + 0.2 + 0.2 + 0.3 + 0.1 + 0.2.
							delay = 1.2f;
						}
					}
				}

				// The opening runs delay + 0.3 s later: 1.5 s if a gem flew in this call, 0.3 s if
				// none did.
				if(activeData.isAllGemCollected() && !isFixDoorOpenning){ //宝石集齐后开门
					isFixDoorOpenning = true;
					UiUtils.delayCall(getStage(), delay+0.3f, new CallAction(){
						public void call() {
							doorOpen();
						}
					});
				}
			}
		}
	};

	/**
	 * The flag is cleared before the callback runs, so each request from the grid triggers one
	 * check.
	 */
	public void  checkPickaxeOpen() {
		if(pickaxeBox != null){
			if(pickaxeBox.isNeedCheckGemFindOut()){
				pickaxeBox.setNeedCheckGemFindOut(false);
				needCheckGemFindOutCall.call();
			}
		}
	}

	/**
	 * oldDoorId must be read before nextDoor. The reward view and the next door are inserted at
	 * index 0, so they draw behind the current door, centred on it. HTDoor.values()[oldDoorId] is
	 * the next door because ids are 1-based. The reward flies to rewardBoxs[oldDoorId-1], the box
	 * for the door just opened.
	 */
	private void doorOpen(){
		int oldDoorId = activeData.getCurrentDoorID();

		ActiveHiddenTempleDoorReward rewardDoor = new ActiveHiddenTempleDoorReward(oldDoorId);
		_doorBox.addActorAt(0, rewardDoor);
		ActorUtils.centerOn(rewardDoor, doorBox);

		//新门
		ActiveHiddenTempleDoorBox doorBox2 = null;
		if(oldDoorId < ActiveHiddenTempleM.MAX_DOOR_COUNT){
			doorBox2 = new ActiveHiddenTempleDoorBox(HTDoor.values()[oldDoorId], oldDoorId + 1);
			_doorBox.addActorAt(0, doorBox2);
			ActorUtils.centerOn(doorBox2, doorBox);
		}


		doorBox.playOpenAnimation();

		pickaxeBox.playOpenAllBlocks(); //所有方格飞出

		rewardDoor.delayShowGetAnimation(uiRoot, rewardBoxs[oldDoorId-1], 1.5f);

		activeData.nextDoor();


		// Cleared after nextDoor, so the next door's completed gem set can schedule its own
		// opening.
		isFixDoorOpenning = false;

		// After the last door there is no doorBox2, and doorBox and pickaxeBox stay on the opened
		// door and its grid. Otherwise the old door hides after 2.5 s, doorBox points to the new
		// door, and its slots are filled from the new door's gems.
		if(doorBox2 != null){
			doorBox.delayShowHideAnimation(2.5f);
			doorBox = doorBox2;
			doorBox.updateGem(activeData.getGemDatas());

			pickaxeBox.addAction(Actions.sequence( //方块跟着门向下退出
				Actions.delay(2.5f),
				Actions.moveBy(0, -getHeight(), 0.3f),
				Actions.removeActor()));

			//新界面从上面下来
			HTDoor door = activeData.getCurrentDoor();
			pickaxeBox = new ActiveHiddenTemplePickaxeBox(door.width, door.height, activeData, needCheckGemFindOutCall);
			pickaxeBox.initMap();
			_playBox.addActor(pickaxeBox);
			ActorUtils.centerIn(pickaxeBox, _playBox);
			// The new grid starts one dialog height above its centred spot, and the old one leaves
			// by the same distance downward. Both move over 0.3 s after the 2.5 s wait.
			pickaxeBox.moveBy(0, getHeight());
			pickaxeBox.addAction(Actions.sequence(
				Actions.delay(2.5f),
				Actions.moveBy(0, -getHeight(), 0.3f)
				));

			//动画结束之后，看看宝箱是否可以领取了
			rewardBoxs[oldDoorId].updateStatus(0.3f + 2.5f);
		}
	}

	@Override
	public void show() {
		super.show();

		if(!activeData.isStartHinted()){
			activeData.setStartHinted();
		}

		// Gems that the stored map already uncovers but that are not yet marked found are animated
		// as soon as the dialog opens.
		needCheckGemFindOutCall.call();

		//判断活动是否结束
		if(activeData.isEnd(TimeUtil.now())){
			if(!activeData.sdIsEndHinted().get(false)){
				activeData.sdIsEndHinted().set(true).flush();
			}
		}

		if(!ActiveHiddenTempleM.isGuided()){
			UiUtils.delayCall(getStage(), 0.3f, new CallAction(){
				public void call() {
					startGuide();
				}
			});
		}
	}

	/**
	 * The guide needs a guide gem and blocks at (gemX, gemY) and (gemX + 1, gemY). If any is
	 * missing it marks itself guided and skips, so it is not tried again.
	 */
	private void startGuide(){
		HTGemData gem = activeData.getGuideGem();
		if(gem == null){
			ActiveHiddenTempleM.setGuided(true);
			Logger2.log("活动配置 隐秘神庙", new Object[]{"没有有效的引导钻石,跳过引导."}, 0);
			return;
		}

		Image block1 = pickaxeBox.getBlock(gem.gemX, gem.gemY);
		Image block2 = pickaxeBox.getBlock(gem.gemX + 1, gem.gemY);

		if(block1 == null || block2 == null){
			ActiveHiddenTempleM.setGuided(true);
			Logger2.log("活动配置 隐秘神庙", new Object[]{"没有有效的引导砖块,跳过引导."}, 0);
			return;
		}

		//镐子不足两把时补足
		IntPref sdCount = activeData.getSdPickaxeCount();
		// The count is topped up to 2 so that both guided taps can be made.
		if(sdCount.get(sdCount.defaultValue) < 2){
			activeData.getSdPickaxeCount().set(2).flush();
			pickaxeBox.updatePickaxeCount();
		}


		GuideMask gm = new GuideMask();
		uiRoot.addActor(gm);

		final Image block3 = block1;

		// The mask centres on the block at 1.5 times its size, and the hint label's top sits 100
		// units below that centre.
		Vector2 p = new Vector2(block1.getWidth() / 2, block1.getHeight() / 2);
		UiUtils.toStageCoordinates(block1, p);
		gm.pointTo(p.x, p.y,
			block1.getWidth() * 1.5f,
			block1.getHeight() * 1.5f);

		final VLabel lb = LabelFactory.createLabel(R.strings.activeHiddenTempleGuideClick, 30,
			UiHelper.labelColor, UiHelper.labelBorderColor, Align.center);
		uiRoot.addActor(lb);
		lb.setPosition(p.x, p.y- 100, Align.top);

		// A tap is forwarded to the grid as a block touch, the mask and label are removed, and the
		// second block is guided 0.4 s later.
		gm.touchCall = new CallBackObj<Boolean>(){
			@Override
			public void call(Boolean t) {
				pickaxeBox.touchBlock(block3);

				gm.remove();
				lb.remove();

				UiUtils.delayCall(getStage(), 0.4f, new CallAction(){
					public void call() {
						guideBlock2(block2);
					}
				});
			}
		};
	}

	private void guideBlock2(Image block){
		GuideMask gm = new GuideMask();
		uiRoot.addActor(gm);

		Vector2 p = new Vector2(block.getWidth() / 2, block.getHeight() / 2);
		UiUtils.toStageCoordinates(block, p);
		gm.pointTo(p.x, p.y,
			block.getWidth() * 1.5f,
			block.getHeight() * 1.5f);

		final VLabel lb = LabelFactory.createLabel(R.strings.activeHiddenTempleGuideClick, 30,
			UiHelper.labelColor, UiHelper.labelBorderColor, Align.center);
		uiRoot.addActor(lb);
		lb.setPosition(p.x, p.y-100, Align.top);

		// Only after this second tap is the guide marked done, so closing the dialog earlier shows
		// the guide again next time.
		gm.touchCall = new CallBackObj<Boolean>(){
			@Override
			public void call(Boolean t) {
				pickaxeBox.touchBlock(block);

				gm.remove();
				lb.remove();

				ActiveHiddenTempleM.setGuided(true);

				Logger2.log("活动配置 隐秘神庙", new Object[]{"引导砖块完成."}, 0);
			}
		};
	}
}
