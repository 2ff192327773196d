/*
 * Win dialog for a champion (tournament) level: the constructor builds a static layout, and
 * show(WinData) drives a timed reveal. show fills the reward row, places the coin and champion
 * counters, hides both buttons, then waits for an optional ad before making the dialog visible and
 * calling championCountAddAnimation. That animation flies a crown icon to the counter and, after 2
 * seconds, hands off to reward(). reward() either opens a chest of random rewards or, when there
 * is none, goes straight to passLevelAnimation, the only place that shows the buttons. Shared
 * state is the champion count, the level and the ad flag.
 */
package com.badlogic.gdx.championlevels.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.data.WinData.WinRewardData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ActionsUtil;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * 锦标赛的胜利界面
 */

public class ChampionLevelPassDialog extends FocusDialog implements IGamePassDialog{
	BtnLabel btnContinue;
	Btn btnClose;
	Group rewardBox;
	
	VLabel lbAdd;
	Image rewardPic;
	
	Group uiG;
	DialogBox dialogBox;
	
	protected Level level;
	GameStage stage;
	private CoinsGroup coinsGroup;
	
	WinData winData;
	/**
	 * Total champion wins read from ChampionLevelMgr; the counter first shows one less, and the
	 * animation raises it to this value.
	 */
	int championCount = 1;

	ChampionGroup championCountGroup;
	public ChampionLevelPassDialog(final GameStage stage) {
		// Registers this dialog as the shared pass-dialog instance, so code that goes through
		// GamePassDialog.instance reaches this screen.
		GamePassDialog.instance = this;
		
		this.isBlockBackKey = true;
		this.setSize(stage.getWidth(), stage.getHeight());
		this.setName("ChampionLevelPassDialog");
		this.stage = stage;
		
		uiG = U.groupUntransform();
		this.addActor(uiG);
		Image light = UIUtils.getImage("images/ui/game/winlosepause/shengli-guanghuan.png");
		light.setOrigin(Align.center);
		uiG.addActor(light);
		light.addAction(forever(Actions.rotateBy(30, 0.5f)));
		
		dialogBox = new DialogBox(400, 385, R.strings.win);
		U.centerBy(dialogBox, this);
		dialogBox.moveBy(0, -50);
		uiG.addActor(dialogBox);
		// Only the box body is kept: its title box is removed, and the spine win animation placed
		// at the top edge takes the title's place.
		dialogBox.getTitleBox().remove();
		dialogBox.removeTM();
		
		light.setPosition(dialogBox.getX(Align.center), dialogBox.getTop()-30, Align.center);
		
		SkeletonActorExtend actorGif = RM.loadSpine("images/ui/actives/champion/win/gjs-win-dongxiao.json");
		dialogBox.addActor(actorGif);
		actorGif.setPosition(dialogBox.getWidth()/2, dialogBox.getHeight(), Align.center);
		actorGif.playAnimation( 0, false);
		
		
		rewardPic = UIUtils.getImage("images/ui/actives/champion/gunjun-icon.png");
		UU.resizeByHeight(rewardPic, 65);
		dialogBox.addActor(rewardPic);
		rewardPic.setPosition(dialogBox.getWidth()/2+3, 247, Align.right);
		
		lbAdd = UIC.lbBase("+1", 42);
		dialogBox.addActor(lbAdd);
		U.resizeLabel(lbAdd);
		// The "+1" label starts at the crown's right edge on the same vertical centre, so the two
		// read as one "crown +1" line.
		lbAdd.setPosition(rewardPic.getRight(), rewardPic.getY(Align.center), Align.left);
		
		
		
		Actor npBox = UU.npInBox(350, 100);
		dialogBox.addActor(npBox);
		npBox.setPosition(dialogBox.getWidth()/2, 160-100, Align.bottom);
		
		Actor lb = UIC.lbBase(R.strings.reward+":", 320, 28);
		dialogBox.addActor(lb);
		lb.setPosition(dialogBox.getWidth()/2, 173, Align.center);
		
		
		rewardBox = U.groupUntransform();
		rewardBox.setSize(330, 80);
		dialogBox.addActor(rewardBox);
		// rewardBox lies over the 350x100 nine-patch panel, which is why its 330x80 size stays
		// inside the panel.
		U.centerTo(rewardBox, npBox);
		
		btnClose = new Btn(UIUtils.getImage("images/ui/c/guanbi-anniu.png"));
		dialogBox.addActor(btnClose);
		btnClose.setPosition(dialogBox.getWidth() +15, dialogBox.getHeight()+10, Align.center);
		btnClose.setClick(new CallBackObj<Actor>() {
			
			@Override
			public void call(Actor obj) {
				btnMenuClicked();
			}
		}); 
		
		btnContinue= UIC.btnLabel(275, R.strings.continue1);
		btnContinue.getLbTxt().setFontScale(btnContinue.getLbTxt().getFontScaleY() * 1.2f);
		dialogBox.addActor(btnContinue);
		btnContinue.setPosition(dialogBox.getWidth()/2, 22, Align.top);
		btnContinue.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor obj) {
				btnPlayClicked();
			}
		});
		
		championCount  = ChampionLevelMgr.getCurrentChampionCount();
		
		coinsGroup = new CoinsGroup(false, "RandLevelPassDialog", PayFrom.ChampionWinDialog());
		uiG.addActor(coinsGroup);
		championCountGroup = new ChampionGroup();
		uiG.addActor(championCountGroup);
		// Shows the count before this win; championCountAddAnimation later adds the new win to it.
		championCountGroup.setCount(championCount-1);
		activesStageInit();
	}
	
	private void activesStageInit() {
		level = stage.level;
	}

	private void checkShowAds(CallBack back) {
		if(!isNeedShowAds)
			back.call();
		else {
			// The callback runs only after the ad has been handled, so the dialog stays invisible
			// until then.
			GameScreen.instance.showAd(back, "WinDialog", level);
		}
	}

	/**
	 * Called when the reward sequence ends; showing btnClose here is what makes
	 * isShowDoneWaitBtnClick return true.
	 */
	private void passLevelAnimation() {
		btnClose.setVisible(true);
		btnContinue.setVisible(true);
	}
	
	private void reward() {
		final ChallengeReward challengeReward = ChampionLevelMgr.getRandomReward();
		// With no random reward there is no chest animation, and the buttons appear at once.
		if (challengeReward == null) {
			passLevelAnimation();
			return;
		}
		final Image chest = UIUtils.getImage("images/ui/box/drbaoxiang1.png");
		uiG.addActor(chest);
		chest.setPosition(getWidth()/2, getHeight()/2, Align.center);
		chest.setScale(0);
		chest.moveBy(0, 0);
		// Timeline: the chest scales in over 0.2s while dropping 200px over 0.4s, bounces 25px up
		// and down (0.08s each), nudges 5px, then swells to 1.1 and opens. It then holds for 1s,
		// shrinks out over 0.3s, reveals the buttons and removes itself.
		SequenceAction boxAction=sequence(Actions.parallel(Actions.scaleTo(1, 1, 0.2f),Actions.moveBy(0,-200, 0.4f, Interpolation.slowFast)),
				Actions.moveBy(0, 25, 0.08f,Interpolation.fastSlow),Actions.moveBy(0, -25,0.08f,Interpolation.slowFast),
				Actions.moveBy(0, 5), Actions.moveBy(0, -5),
				scaleTo(1.1f, 1.1f, 0.1f),
				new CallAction() {
					@Override
					public void call() {
						chest.setDrawable(new TextureRegionDrawable(TextureMgr.getInstance().getTexture("images/ui/box/drbaoxiang1-kai.png")));
						if (challengeReward != null) {
							// Rewards fly in stage-root space, so the chest centre and the coin
							// target are both converted to root coordinates before rewardsA2
							// starts the flight.
							Group group = getStage().getRoot();
							Vector2 dst = coinsGroup.getjbImgPosVector(group);

							Vector2 tmp = new Vector2(chest.getWidth()/2, chest.getHeight()/2);
							chest.localToAscendantCoordinates(group, tmp);
							ActionsUtil.rewardsA2(challengeReward.rewards, group, tmp.x, tmp.y, dst.x, dst.y);
							// The claim and the log happen at the moment the chest opens, and only
							// once, because the sequence runs once per call to reward().
							ClaimFrom.championPass(level, challengeReward.rewards);
							NetsLog.I().optCoinsTools("RandomLevelPassed|"+level.getWorld()+"|"+level.getLevelId());
						}
					}
				},
				Actions.scaleTo(1, 1, 0.1f),
				delay(1),
				Actions.scaleTo(0, 0, 0.3f, Interpolation.slowFast),new CallAction() {
					@Override
					public void call() {
						passLevelAnimation();
					}
				},Actions.removeActor());
		chest.addAction(boxAction);
	}

	private void stepShowActiveRewards() {
		reward();
	}
	
	private void updateShowReward() {
		int count = 0;
		// Entries flagged isShowAtActiveGet are skipped, and only the first four others get a box.
		// For example, six rewards with one flagged leaves five candidates, and four are shown.
		for (WinRewardData egd : winData.getRewardShows()) {
			if (egd.type.isShowAtActiveGet())
				continue;
			if(count<4) {
				GamePassDialog.createGetBox(rewardBox, egd.type, egd.icon, egd.count, GameSet.gameData().getPassRewardMult(egd.type))
						.ShowMultAddNoAnimation();
				count++;
			}
		}
		// Lays out the boxes across the 330-wide row, passing a quarter of the width (82.5) as the
		// slot size to match the four-box limit.
		LayoutU.splitChildHorizon(rewardBox, rewardBox.getWidth(), rewardBox.getWidth()/4);
	}
	
	protected void btnMenuClicked() {
		MainGame.instance.setScreen(WorldScreen.instance);
	}
	
	protected void btnPlayClicked() {
		// Continuing is allowed only when ChampionLevelMgr reports the next match can be entered;
		// otherwise a tip asks the player to pass all levels first.
		if(ChampionLevelMgr.isCouldEnterMatch())
			ChampionLevelMgr.enterChallengeLevel((AbstractStage) getStage());
		else 
			TipsActor.addTips(R.strings.needPassAllLevels, getStage().getRoot());
	}
	
	protected void championCountAddAnimation() {
		championCountGroup.setCount(championCount-1);
		
		// The crown and "+1" start transparent and fade in from 0.6s to 0.9s, just before the
		// flying icon appears at 0.9s.
		rewardPic.getColor().a = 0;
		rewardPic.addAction(Actions.sequence(Actions.delay(0.6f), Actions.fadeIn(0.3f)));
		lbAdd.getColor().a =0;
		lbAdd.addAction(Actions.sequence(Actions.delay(0.6f), Actions.fadeIn(0.3f)));
		
        Vector2 vTo = championCountGroup.getjbImgPosVector(this);
        final Image icon = UIUtils.getImage("images/ui/actives/champion/gunjun-icon.png");
        UU.resizeByHeight(icon, 70);
        icon.setOrigin(Align.center);
        
        addActor(icon);
        U.centerTo(icon, rewardPic);
        // rewardPic lives in dialogBox space while the icon is added to this dialog; adding the
        // box offset converts between the two, since uiG is never moved from its origin.
        icon.moveBy(dialogBox.getX(), dialogBox.getY());
        icon.setVisible(false);
		// The icon lands on the counter at 1.7s (0.9 delay, 0.2 scale, 0.2 hold, 0.4 flight). Only
		// then does the counter show the full championCount, ahead of the 2s chest step.
		icon.addAction(Actions.sequence(Actions.delay(0.9f),Actions.visible(true),Actions.scaleTo(0.8f, 0.8f, 0.2f),Actions.delay(0.2f), Actions.moveToAligned(vTo.x, vTo.y,Align.center, 0.4f, Interpolation.slowFast),new CallAction() {
        	
        	@Override
        	public void call() {
                championCountGroup.setCount(championCount);
                NetsUtil.reportUser();
			}
        	
        }, Actions.fadeOut(0.2f),Actions.removeActor()));
		SoundMgr.getInstance().playSound("sound/huangguandiaoluo.mp3");
        addAction(Actions.sequence(Actions.delay(2), new CallAction() {
			@Override
			public void call() {
				stepShowActiveRewards();
			}
		}));
		
	}

	@Override
	public void setHideBtnNoAds() {
		
	}

	@Override
	public void setLevel(Level level) {
		this.level = level;
		// The coin group's purchase source is tagged as in-game for this level, and its
		// from-string gets the world and level id appended.
		coinsGroup.payFrom().isInGame = true;
		coinsGroup.payFrom().level = level;
		coinsGroup.setFrom("RandLevelPassDialog|"+level.getWorld()+"|"+level.getLevelId());
	}

	@Override
	public Actor getBtnBack() {
		return btnClose;
	}

	@Override
	public Vector2 getKeyPos() {
		return null;
	}

	@Override
	public void setPosition(int x, int y) {
		super.setPosition(x, y);
	}
	
	@Override
	public Actor[] getStars() {
		return null;
	}
	@Override
	public void flushIconAd() {
	}
	boolean isNeedShowAds;
	boolean isShowedNativeAd;

	@Override
	public void show(WinData winData) {
		super.show();
		this.winData = winData;
		// The count is read again here, so a win recorded after construction is the one shown by
		// the animation.
		championCount  = ChampionLevelMgr.getCurrentChampionCount();
		updateShowReward();
		
		
		
		// Ratio of full to logical stage height; for example, 1.2 puts the coins 36px below the
		// cut top instead of 30px.
		float scale = stage.getFullHeight()/stage.getHeight();
		// A negative x means the dialog was shifted left, so the coins anchor top-right at a fixed
		// offset and isShowedNativeAd is set. Otherwise they hug the left cut edge.
		if(getX()<0) {
			coinsGroup.setPosition(coinsGroup.getWidth()/2+40+300, stage.getCutAndHeight()-scale*30,Align.topRight);
			isShowedNativeAd = true;
		} else {
			coinsGroup.setPosition(-stage.getCutWidth()+30, stage.getCutAndHeight()-scale*30, Align.topLeft);
			isShowedNativeAd = false;
		}
		championCountGroup.setPosition(coinsGroup.getRight()+30, coinsGroup.getY());
		flushIconAd();
		// Everything starts hidden; the ad callback makes the dialog visible, and
		// passLevelAnimation later shows the buttons.
		setVisible(false);
		btnClose.setVisible(false);
		btnContinue.setVisible(false);
		
		// When the scarab bonus is active, a 0.6-scale badge is pinned untouchable to the continue
		// button's top-right corner.
		if(ScarabSet.isScarabValid(true)) {
			Actor slvIcon = ScarabSet.getSLvIcon();
			btnContinue.addActor(slvIcon);
			U.disTouch(slvIcon);
			slvIcon.setScale(0.6f);
			slvIcon.setPosition(btnContinue.getWidth(), btnContinue.getHeight(), Align.center);
		}
		
		// Players marked as buyers skip the ad, and checkShowAds then runs the reveal right away.
		if(MainGame.instance.getUser().isBuyer())
			isNeedShowAds = false;
		else 
			isNeedShowAds = true;
		
		checkShowAds(new CallBack() {
			
			@Override
			public void call() {
				setVisible(true);
				championCountAddAnimation();
			}
		});
	}

	@Override
	public boolean isShowDoneWaitBtnClick() {
		// True only after the reward step has finished, because btnClose is shown nowhere but
		// passLevelAnimation.
		return isShowing() && btnClose.isVisible();
	}

}
