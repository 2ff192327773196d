/*
 * Builds a modal dialog that shows the save-bird event's energy as five icons, a countdown to the
 * next energy, and two ways to get more: a video ad for one energy or coins for five. The
 * constructor lays out every piece and starts a once-per-second loop that calls updateLife.
 * updateLife reads the count from the shared ActiveSaveBirdData, greys the icons past it, sets the
 * label text, and decides which buy buttons show and where they sit. Both buy paths change the
 * data object and then call updateLife, so the view follows at once.
 */
package com.badlogic.gdx.activesapi.savebird.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.savebird.data.ActiveSaveBirdData;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.Container;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.actors.dialog.LifeDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actors.group.GrayPic;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.CooYoGame;
import unnamed.StringUtil;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.task.TaskM;
import unnamed.TimeUtil;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.ActorUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.data.PayFromData;

public class DialogSaveBirdLifeBuy extends OnceDialog {

	private static final String ICON = "images/ui/actives/savebird/nengliang-icon.png";

	/**
	 * Coin cost of one purchase, which grants five energy; the coin button also shows it as its
	 * text.
	 */
	private static final int LIFE_PRICE = 1200;//能量价格


	/**
	 * One slot per energy; setLifeCount colours the first count of them and greys the rest.
	 */
	GrayPic[] lifePics = new GrayPic[5];

	ActiveSaveBirdData activeData;
	private Image lifeImg;
	private VLabel timeLb;
	BtnFree freeBtn;
	BtnCoin coinBtn;
	private CoinsGroup coinsGroup;

	public DialogSaveBirdLifeBuy(final ActiveSaveBirdData activeData) {
		this.activeData = activeData;
		setName("DialogSaveBirdLifeBuy");
		String title = R.strings.life;

		Container dialogBox = new Container(title, 512, 516);
		dialogBox.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(dialogBox);

		Actor titleBox = RewardBoxImages.createFrame(440, 370);
		addActor(titleBox);
		titleBox.setPosition(getWidth() / 2, dialogBox.getTop() - 35, Align.top);

		Actor lifeBuyImg = UIUtils.getImage("images/ui/sell/lifebuy/life-budi.png");
		addActor(lifeBuyImg);
		ActorUtils.centerOn(lifeBuyImg, titleBox);
		lifeBuyImg.moveBy(0, 60);

		lifeImg = UIUtils.getImage(ICON);
		addActor(lifeImg);
		ActorUtils.centerOn(lifeImg, lifeBuyImg);

		Actor lifeBg = UIUtils.getImage("images/ui/sell/shop/xin-di2.png");
		addActor(lifeBg);
		lifeBg.setPosition(titleBox.getX(Align.center), titleBox.getY() + 5, Align.bottom);

		// The strip's width, less a 5-pixel margin on each side, is split evenly so each icon gets
		// its own column.
		float sclW = (lifeBg.getWidth() - 5 - 5) / lifePics.length;
		for (int i = 0; i < lifePics.length; i++) {
			GrayPic it = UiUtils.newRotatable(ICON);
			UiUtils.fitHeight(it, 56, false);
			addActor(it);
			it.setPosition(StringUtil.spreadX(i, 0.5f, sclW, lifeBg.getX() + 5), lifeBg.getY() + 15, Align.bottom);
			lifePics[i] = it;
		}

		timeLb = LBUtils.getBoldInfoVLabel(R.strings.newlife, Align.center, 0.65f);
		UiHelper.fitLabel(timeLb, 360, timeLb.getHeight(), 0.3846153846153846f);
		timeLb.setPosition(getWidth() / 2, lifeBg.getTop() - 8, Align.top);
		addActor(timeLb);

		freeBtn = new BtnFree();
		// The "+1" badge matches the single energy that freeBuyLife grants when the ad succeeds.
		freeBtn.add(LifeDialog.createLifeCountG(ICON, "+1")).setPosition(25, freeBtn.getHeight() - 25, Align.bottomRight);

		freeBtn.setPosition(CooYoGame.W/2-15, dialogBox.getY()+10, Align.bottomRight);
		addActor(freeBtn);
		freeBtn.setClick(new CallBackObj<Actor>() {
			public void call (Actor it) {
				freeBuyLife();
			}
		});

		coinBtn = new BtnCoin();
		coinBtn.setText(LIFE_PRICE);
		// The "5" badge matches lifeAdd(5) in coinBuyLife.
		coinBtn.add(LifeDialog.createLifeCountG(ICON, "5")).setPosition(coinBtn.getWidth() - 25, coinBtn.getHeight() - 25, Align.bottomLeft);
		coinBtn.setPosition(CooYoGame.W/2+15, dialogBox.getY()+10, Align.bottomLeft);
		addActor(coinBtn);
		coinBtn.setClick(new CallBackObj<Actor>() {
			public void call (Actor it) {
				coinBuyLife();
			}
		});

		Actor closeBtn = UiHelper.createCloseButtonWithClick(this);
		closeBtn.setPosition(dialogBox.getRight() + 10, dialogBox.getTop() + 10, Align.center);
		addActor(closeBtn);

		AbstractStage host = StageHelper.stage;

		// The coin bar's 30-pixel offset from the top is scaled by this ratio of full to logical
		// stage height.
		float heightScale = host.getFullHeight() / host.getHeight();

		// The PayFromData tags any coin top-up made from this bar with the event id.
		coinsGroup = new CoinsGroup(true, "SaveBirdLifeDialog",
				new PayFromData("SaveBirdLife", activeData.getActiveId()));
		coinsGroup.setPosition(-host.getCutWidth() + 50, (host.getCutAndHeight() - heightScale * 30), Align.topLeft);
		addActor(coinsGroup);

		// Refreshes every second so the countdown, icons and buttons follow the clock and any
		// change made elsewhere.
		addAction(new TimeLoopAction(1) {
			@Override
			public void loopCall () {
				updateLife();
			}
		});

	}


	/**
	 * Example: a count of 3 colours icons 0 to 2 and greys 3 and 4; 0 greys all of them, and 5 or
	 * more colours all of them.
	 */
	private void setLifeCount(int count) {
		for (int i = 0; i < lifePics.length; i++) {
			GrayPic it = lifePics[i];
			if (i < count) {
				it.isGray = false;
			} else {
				it.isGray = true;
			}
		}
	}

	public void coinBuyLife() {
		// The coin check comes first; with too few coins only a tip shows, and neither energy nor
		// coins change.
		if (IU.getCoin() < LIFE_PRICE) {
			TipsActor.addTips(R.strings.needmorecoins, this);
			return;
		}
		// Adds five energy for LIFE_PRICE coins, then refreshes the view at once instead of
		// waiting for the next tick.
		activeData.lifeAdd(5);
		IU.coinSub(LIFE_PRICE);//扣钱

		updateLife();
	}

	public void freeBuyLife() {
		// The request time, in seconds since the epoch, is saved and flushed before the ad is
		// shown, so it is stored whether or not the ad completes.
		Preferences saveFile = MainGame.instance.getMyPreferences();
		long curtime = System.currentTimeMillis() / 1000;
		saveFile.putLong("vedioLastShowTime", curtime);
		saveFile.flush();


		MainGame.instance.showVideoAD("addSaveBirdlife", new CallBackObj<Boolean>() {
			@Override
			public void call(Boolean data) {
				// Rewards only a non-null true result; the null check keeps a null Boolean from
				// being unboxed, and a false or null result leaves energy unchanged.
				if (data != null && data) {
					activeData.lifeAdd(1);
					updateLife();
					TaskM.taskCompleteWatchAds();
				}
				activeData.getActiveId();
			}
		});

	}

	@Override
	public void show() {

		// Without a data object the dialog removes itself instead of showing, because updateLife
		// and both buy paths read it.
		if (activeData == null) {
			remove();
			return;
		}
		super.show();
	}

	/**
	 * Called by the one-second loop and after each purchase.
	 */
	public void updateLife() {
		int lifeCount = activeData.getLife();

		// At 6 or more energy the label reads full and both buy buttons hide; otherwise the label
		// shows the time to the next energy in h:m:s form.
		if (lifeCount >= 6) {
			timeLb.setText(R.strings.lifeisfull);
			freeBtn.setVisible(false);
			coinBtn.setVisible(false);
		} else {
			timeLb.setText(R.strings.newlifetime + " : " + UiUtils.formatHms(activeData.getNextLifeRecoverTime() - TimeUtil.now()));//能量时间
			coinBtn.setVisible(true);
			boolean videoAdLoaded = MainGame.instance.isVideoAdLoaded();
			// When an ad is ready, the free and coin buttons sit 15 pixels either side of centre;
			// otherwise the free button hides and the coin button centres alone at the free
			// button's vertical middle.
			if (videoAdLoaded){
				freeBtn.setVisible(true);
				freeBtn.setPosition(getWidth() / 2 - 15, freeBtn.getY(), Align.bottomRight);
				coinBtn.setPosition(getWidth() / 2 + 15, freeBtn.getY(), Align.bottomLeft);
			}else {
				freeBtn.setVisible(false);
				coinBtn.setPosition(getWidth() / 2, freeBtn.getY(Align.center), Align.center);
			}
		}
		setLifeCount(lifeCount);
	}


}
