/*
 * Hooks a medal event into the game stage's helper chain, from level start to the win screen. When
 * the start dialog is shown, it checks the event and the level, registers the entry with the event
 * data and builds a start banner if the returned entry count is 2 or less. That banner slides in
 * once balls start rolling, unless a guide step is active. On a win with specialMedal set and a
 * pass time before the event end, it records the pass and uploads the event data. The medal the
 * pass yields is then animated after the win dialog appears, and only when that animation ends is
 * the next helper's win-dialog hook run.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.medal.ActiveMedalData;
import com.badlogic.gdx.activesapi.medal.ActiveMedalM;
import com.badlogic.gdx.activesapi.medal.ActiveMedalNetUtil;
import com.badlogic.gdx.activesapi.medal.ui.BoxActiveMedalLevelPass;
import com.badlogic.gdx.activesapi.medal.ui.BoxActiveMedalLevelStart;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.manager.TextureMgr;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

/**
 * 活动配置 奖章
 */
public class GameStageHelperActiveMedal extends GameStageHelper{
	
	/**
	 * Set only when the event and level checks pass in gameStageShowStartDialog and otherwise
	 * stays null, which championLevelMainLevelWin treats as no event.
	 */
	ActiveMedalData activeMedalData;//活动数据
	
	/**
	 * Holds the value returned by passNewLevel, which showActiveMedalAnime later uses as the medal
	 * index.
	 */
	int enterCount;//单次进入计数
	
	/**
	 * Reset on every championLevelMainLevelWin call and set true only when a pass was recorded; it
	 * decides whether winDialogShowDone animates first or forwards at once.
	 */
	boolean isNeedShowMedalAnime;//需要显示奖牌获取动画标识
	
	/**
	 * Non-null only from a qualifying start dialog until the banner is shown; it also decides
	 * whether gameStageHideStartDialog counts the entry.
	 */
	BoxActiveMedalLevelStart boxActiveMedal;
	
	
	public GameStageHelperActiveMedal(GameStage pGameStage, MgrGameStageHelper mHelper) {
		super(pGameStage, mHelper);
	}
	
	
	@Override
	public void gameStageShowStartDialog(){
		// The next helper's start dialog is triggered before this helper runs its own checks.
		mHelper.nextHelperShowStartDialog();
		
		//检查并创建关卡开始提示框
		Level levelConfig = gameStage.level;
		// If the event is invalid, activeMedalData and the banner stay unset, and no later medal
		// logic runs.
		if(ActiveMedalM.isActiveMedalValid()){
			
			//检查开启关卡
			boolean isPass = true;
			// Champion levels always pass this check; other levels are excluded when isCompleted
			// is set.
			if(!levelConfig.isChampionLevel()){
				if(levelConfig.isCompleted()) {
					isPass = false;
				}
			}
			
			if(ActiveMedalM.isValidLevel(levelConfig) && isPass){
				//活动检查通过,读取数据
				activeMedalData = ActiveMedalM.getActiveData();
				if(activeMedalData != null && activeMedalData.isStartHinted()) {
					// This local shadows the field enterCount, which is left unchanged here; for
					// example, a returned 3 builds no banner.
					int enterCount = activeMedalData.enterLevel(levelConfig);
					if(enterCount <= 2) {
						boxActiveMedal = new BoxActiveMedalLevelStart(enterCount);
					}
				}
			}
		}
		
	}
	
	/** 开始滚入球时显示活动提示框*/
	@Override
	public void gameStageStartRollInBalls() {
		super.gameStageStartRollInBalls();
		if(boxActiveMedal != null) {
			if(gameStage.getGuideStep() == null) {
				//新手引导时不提示活动
				gameStage.addActor(boxActiveMedal);
				// The banner's top is placed 10 px above the visible top, cut height included, and
				// then lifted by its own height, so the slide below brings it just into view.
				boxActiveMedal.setPosition(gameStage.getWidth() / 2, gameStage.getHeight() + gameStage.getCutHeight() + 10, Align.top);
				boxActiveMedal.moveBy(0, boxActiveMedal.getHeight());
				// Slides in over 0.2 s, holds for 3 s, slides back out over 0.2 s and then removes
				// itself, about 3.4 s in all.
				boxActiveMedal.addAction(Actions.sequence(
						Actions.moveBy(0, -boxActiveMedal.getHeight(), 0.2f),
						Actions.delay(3f),
						Actions.moveBy(0, boxActiveMedal.getHeight(), 0.2f),
						Actions.removeActor()
					));
				// Cleared so the banner is added only once; when a guide step is active it stays
				// set and is not shown.
				boxActiveMedal = null;
			}
		}
	}
	
	
	@Override
	public void gameStageHideStartDialog(){
		super.gameStageHideStartDialog();
		//记录进入次数
		if(boxActiveMedal != null) {
			// activeMedalData cannot be null here, because the banner is only built when it was
			// non-null.
			activeMedalData.enterLevelCountAddOne(gameStage.level);
		}
	}
	
	@Override
	public void championLevelMainLevelWin(boolean specialMedal, int passLevel, long passTime, WinData levelResult) {
		isNeedShowMedalAnime = false;
		if(specialMedal){
			Level levelConfig = gameStage.level;
			boolean isPass = true;
			ActiveMedalData activeData = activeMedalData;
			// A missing event, or a pass time at or after the event end time, gives no medal and
			// no upload.
			if(activeData == null || passTime >= activeData.getActiveEndTime()) {
				isPass = false;
			}
			if(isPass) {
				//检查通过,活动过程数据
				isNeedShowMedalAnime = true;
				//处理过关信息,获得奖牌
				enterCount = activeData.passNewLevel(levelConfig);
				//提交活动过关
				ActiveMedalNetUtil.uploadUserActiveData(levelConfig.getWorld(), levelConfig.getLevelId(), activeData);
			}
		}
	}
	
	@Override
	public void winDialogShowDone(IGamePassDialog ldv){
		// The stage is locked during the animation, and the next helper is called only from the
		// animation's final action.
		if(isNeedShowMedalAnime){
			//显示奖牌
			mHelper.lockStage();
			showActiveMedalAnime(enterCount, new CallAction() {
				@Override
				public void call() {
					mHelper.nextHelperWinDialogShowDone();
				}
			});
		}else{
			//按钮回调
			mHelper.nextHelperWinDialogShowDone();
		}
	}
	
	
	
	/**
	 * 显示奖章获取动画
	 * @param medalIdx 奖章类型 1 2 3 或其它
	 * @param nextAdd 下一步动作
	 */
	private void showActiveMedalAnime(int medalIdx, final Action nextAdd){
		//背景
		final Image imgBg = new Image(TextureMgr.getInstance().getColorPointTexture(Color.BLACK));
		// A black backdrop the size of the full stage starts fully transparent and fades to 0.7
		// alpha over 0.2 s.
		imgBg.setSize(gameStage.getFullWidth(), gameStage.getFullHeight());
		gameStage.addActor(imgBg);
		imgBg.setPosition(gameStage.getWidth() / 2, gameStage.getHeight() / 2, Align.center);
		imgBg.getColor().a = 0;
		imgBg.addAction(Actions.alpha(0.7f, 0.2f));
		
		//动画显示特效
		Actor img = UIUtils.getImage("images/ui/c/guang.png");
		gameStage.addActor(img);
		img.setPosition(gameStage.getWidth() / 2, gameStage.getHeight() / 2, Align.center);
		img.setScale(0);
		// The glow grows for 0.2 s, holds for 0.9 s, fades out over 0.2 s and is removed, while
		// its separate forever action turns it once every 5 s.
		img.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f),Actions.delay(0.9f), Actions.fadeOut(0.2f), Actions.removeActor()));
		img.addAction(Actions.forever(Actions.rotateBy(360, 5)));
		
		//奖励图标
		final Image imgIconM;
		
		int score;
		// The medal index picks the icon and the score shown: 1 gives 100, 2 gives 70, 3 gives 50,
		// and any other value gives 30.
		if(medalIdx == 1) {
			imgIconM = UIUtils.getImage("images/ui/actives/medal/pai-icon-jin.png");
			score = 100;
		}else if(medalIdx == 2){
			imgIconM = UIUtils.getImage("images/ui/actives/medal/pai-icon-yin2.png");
			score = 70;
		}else if(medalIdx == 3){
			imgIconM = UIUtils.getImage("images/ui/actives/medal/pai-icon-tong3.png");
			score = 50;
		}else{
			imgIconM = UIUtils.getImage("images/ui/actives/medal/pai-icon-tong4.png");
			score = 30;
		}
		
		gameStage.addActor(imgIconM);
		ActorUtils.centerOn(imgIconM, img);
		imgIconM.setScaling(Scaling.fit);
		imgIconM.setScale(0);
		
		//分数动画
		Group tt = ActorUtils.newGroup();
		Image imgM = UIUtils.getImage("images/ui/actives/medal/pai-icon-dan.png");
		imgM.setSize(60, 60);
		imgM.setScaling(Scaling.fit);
		tt.addActor(imgM);
		// The icon's right edge sits 20 px left of the group origin and the label's left edge sits
		// on it, leaving a 20 px gap between icon and score.
		imgM.setPosition(-20, 0, Align.right);
		//主线奖励
		String strReward = score + "";
		VLabel txt = LBUtils.getBoldVLabel(strReward, Align.center, 1, UiUtils.newColor(255, 245, 194));
		txt.setShadowOption(VLabel.ShadowOption.Projection);
		txt.setShadowOffsetY(-2);
		tt.addActor(txt);
		txt.setPosition(0, 0, Align.left);
		//显示
		gameStage.addActor(tt);
		tt.getColor().a = 0;
		// The score group starts 80 px below the medal icon's bottom, rises 40 px while fading in,
		// stays 1 s and fades out.
		tt.setPosition(img.getX(Align.center), imgIconM.getY() - 80, Align.top);
		tt.addAction(Actions.sequence(Actions
				.parallel(Actions.moveBy(0, 40, 0.2f), Actions.fadeIn(0.2f)),
				Actions.delay(1f),
				Actions.fadeOut(0.2f),
				Actions.removeActor()
				));
		
		SoundMgr.getInstance().playSound("sound/huodejiangpai.mp3");
		// The gold box path runs only for medal 1 while not all medal boxes are claimed; every
		// other case takes the simpler fade-out path below.
		if(!activeMedalData.isClaimedAllMedalBox() && medalIdx == 1){
			//未领取全部奖牌箱 显示金牌箱子
			final BoxActiveMedalLevelPass box = new BoxActiveMedalLevelPass(activeMedalData, false);
			gameStage.addActor(box);
			box.setPosition(gameStage.getWidth() / 2, gameStage.getHeight() + gameStage.getCutHeight(), Align.top);
			//显示
			box.moveBy(0, box.getHeight());
			box.addAction(Actions.moveBy(0, -box.getHeight(), 0.2f));
			
			IntPref goldCount = activeMedalData.sdGoldMedalCount();
			// The bar is set to the stored gold count minus one, so a stored 5 shows 4 before the
			// count animation runs.
			int bar = goldCount.get(goldCount.defaultValue);
			if(medalIdx == 1){
				bar -= 1;
			}
			//设置金牌数量进度
			box.setMedalCountBar(bar);
			
			//获得的奖牌移动到当前金牌位置
			final Actor imgUi = box.getIconPic();
			// The box is still lifted by its own height at this point, so subtracting that height
			// aims at where its icon will rest once the slide-in ends.
			final float tx = imgUi.getX() + box.getX();
			final float ty = imgUi.getY() + box.getY() - box.getHeight();
			
			// The medal icon was added before the box, so it is brought to the front to stay
			// visible over the box while it flies.
			imgIconM.toFront();
			// The icon pops to 1.1 and back in 0.3 s, waits 1 s, then shrinks to the box icon's
			// size while moving onto it in 0.2 s before the count animation runs.
			imgIconM.addAction(Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, 0.2f),
					Actions.scaleTo(1.0f, 1.0f, 0.1f),
					Actions.delay(1f), 
					Actions.parallel(Actions.sizeTo(imgUi.getWidth(), imgUi.getHeight(), 0.2f), Actions.moveTo(tx, ty, 0.2f)),
					new CallAction() {
						@Override
						public void call() {
							//金牌+1动画
							box.updateCurrentCountAnime(new CallBack() {
								@Override
								public void call() {
									// Locks the stage again before the backdrop and box leave, so
									// it stays locked until nextAdd runs.
									mHelper.lockStage();
									imgBg.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.removeActor()));
									box.addAction(Actions.sequence(Actions.moveBy(0, box.getHeight(), 0.2f), Actions.removeActor()));
									// The 0.4 s delay lets the 0.2 s backdrop fade and the box
									// slide-out finish before the next step runs.
									gameStage.addAction(Actions.delay(0.4f, nextAdd));
								}
							});
						}
					},
					Actions.removeActor()
					));
		}else{
			// Without the box, the icon does the same pop, fades out, and then the backdrop fades
			// before nextAdd runs after 0.4 s.
			imgIconM.addAction(Actions.sequence(
					Actions.scaleTo(1.1f, 1.1f, 0.2f),
					Actions.scaleTo(1.0f, 1.0f, 0.1f),
					Actions.delay(1f), 
					Actions.fadeOut(0.2f), 
					new CallAction() {
						@Override
						public void call() {
							imgBg.addAction(Actions.sequence(Actions.fadeOut(0.2f),Actions.removeActor()));
							//不显示金牌箱子
							gameStage.addAction(Actions.delay(0.4f, nextAdd));
						}
					},
					Actions.removeActor()
					));
		}
	}
}
