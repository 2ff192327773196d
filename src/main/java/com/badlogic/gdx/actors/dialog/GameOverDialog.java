/*
 * Builds the level-lost dialog. It shows either a random tip or the lives and lost boxes the
 * player forfeits, along with menu and retry buttons. show keeps the dialog invisible until an
 * optional interstitial ad finishes. After that it becomes visible, marks itself ready, and may
 * open a BigSellDialog offer. setLevel must be called before show, because show, updateShowBox,
 * the click handlers and the ad logic all read level. The static instance holds the most recently
 * built dialog, and the static adCount spreads the ad schedule across every dialog.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.ui.lostbox.LostBoxLife;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.button.NoAdsBtn;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.idialogs.IGameOverDialog;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.challenge.ui.ChallsLife;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.sell.bigsell.BigSell;
import com.badlogic.gdx.sell.bigsell.BigSellDialog;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class GameOverDialog extends FocusDialog implements OnClickListener,
		IGameOverDialog {
	public static final String TAG = ":GameOverDialog";

	DialogBox dialogBox;
	Group showBox;
	private TextureMgr mgr = TextureMgr.getInstance();
	private GameButton btnMain;
	private GameButton btnRetry;
	private Image infoBox;
	Image titleBox;
	private VLabel titleLb;
	NoAdsBtn btnNoAds;
	private Level level;
	String[] TIPs = new String[] { R.strings.tips1, R.strings.tips2 };

	private GameStage stage;
	public static IGameOverDialog instance;
	/**
	 * Static, so the count carries over between losses and between dialog instances.
	 */
	public static int adCount = 0;

	public GameOverDialog(GameStage stage) {
		this.stage = stage;
		isBlockBackKey = true;
		isUseShowHideAnime = false;
		setName("GameOverDialog");

		dialogBox = new DialogBox(385,
				405, R.strings.lose);
		U.centerBy(dialogBox, this);
		addActor(dialogBox);
		// The box's own title strip is removed and replaced by the ribbon image and gradient label
		// below.
		dialogBox.getTitleBox().remove();
		dialogBox.removeTM();

		titleBox = UIUtils.getImage("images/ui/game/winlosepause/sidai2.png");
		addActor(titleBox);
		titleBox.setPosition(dialogBox.getX(Align.center),
				dialogBox.getTop(), Align.top);

		titleLb = LBUtils.getBoldWinGradientVLabel(R.strings.lose,
				Align.center, 1);
		titleLb.fillSizeX(220);
		addActor(titleLb);
		U.centerTo(titleLb, titleBox);
		titleLb.moveBy(0, 15);

		Actor kulouStarM = UIUtils.getImage("images/ui/c/star10.png");
		Actor kulouStarL = UIUtils.getImage("images/ui/c/star10.png");
		Actor kulouStarR = UIUtils.getImage("images/ui/c/star10.png");
		kulouStarM.setOrigin(Align.center);
		kulouStarL.setOrigin(Align.center);
		kulouStarR.setOrigin(Align.center);
		addActor(kulouStarM);
		addActor(kulouStarL);
		addActor(kulouStarR);
		kulouStarM.setPosition(dialogBox.getX(Align.center),
				dialogBox.getTop() + 12, Align.bottom);
		kulouStarL.setScale(.8f);
		// The two side stars are scaled to 0.8 and set 60 px outward from the middle star's edges,
		// 20 px lower than its centre.
		kulouStarL.setPosition(kulouStarM.getX() - 60, kulouStarM.getY(Align.center) - 20, Align.center);
		kulouStarR.setScale(.8f);
		kulouStarR.setPosition(kulouStarM.getX() + kulouStarM.getWidth() + 60, kulouStarM.getY(Align.center) - 20, Align.center);

		infoBox = RewardBoxImages.createFrame(325, 180);
		addActor(infoBox);
		infoBox.setPosition(dialogBox.getX(Align.center),
				dialogBox.getTop() - 110, Align.top);

		showBox = U.groupUntransform();
		showBox.setSize(infoBox.getWidth(), infoBox.getHeight());
		addActor(showBox);
		U.centerTo(showBox, infoBox);

		btnMain = new GameButton(mgr.getTexture("images/ui/game/winlosepause/menubtn.png"),
				"menubtn", R.sound.button);
		btnMain.setOnClickListener(this);
		btnRetry = new GameButton(mgr.getTexture("images/ui/game/winlosepause/retrybtn.png"),
				"retrybtn", R.sound.button);
		btnRetry.setOnClickListener(this);

		// The menu button's bottom-centre is placed 65 px left of screen centre. The retry
		// button's centre sits 80 px past the menu button's right edge, at the same height.
		btnMain.setPosition(CooYoGame.W / 2 - 65, dialogBox.getY() + 10,
				Align.bottom);
		btnRetry.setPosition(btnMain.getX()
				+ btnMain.getWidth() + 80, btnMain.getY(Align.center),
				Align.center);

		addActor(btnMain);
		addActor(btnRetry);
		btnNoAds = new NoAdsBtn("gameover");
		btnNoAds.setPosition(dialogBox.getX(Align.center), dialogBox.getY()
				- 35, Align.top);
		addActor(btnNoAds);
		instance = this;
	}

	/**
	 * Reported by isShowDoneWaitBtnClick. It becomes true in showDone, is cleared while a
	 * BigSellDialog is pending, and is set again when that dialog hides once.
	 */
	boolean isShowDone = false;
	boolean isNeedShowAds;

	private void CheckShowBigSell() {
		// Offers are only checked with a valid server time, so the client clock cannot decide
		// them.
		if (!ServerTimeMgr.isServerTimeOkay()) {
			return;
		}
		long curTime = ServerTimeMgr.getServerTime();
		if (BigSell.isSellValid(curTime)) {
			LLU.v("活动配置 失败礼包", "活动已生效,不检测触发");
			return;
		}

		// The offer is evaluated only on a main-level loss with zero stars, using the stored
		// failure count for the current level.
		if (level.isMainLevel() && level.getStar() < 1) {
			BigSell.checkActiveSell(curTime, GameM.sdCurrLvFailed().get());
			if (BigSell.isSellValid(curTime)) {
				isShowDone = false;
				// The offer opens after a 0.5 s delay, on top of this dialog on the same stage.
				UU.fixDelayCall(getStage(), .5f, new CallAction() {
					@Override
					public void call() {
						BigSellDialog dialog2 = new BigSellDialog(level);
						GameOverDialog.this.getStage().addActor(dialog2);
						dialog2.show();
						dialog2.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
							@Override
							public void call(FocusDialog dialog) {
								isShowDone = true;
							}
						});
					}
				});
			}

		}
	}

	@Override
	public void flushIconAd() {
		btnNoAds.updateShowHide();
		if (btnNoAds.isVisible() && level != null && level.isMainLevel()) {
			// On main levels 1 to 6 the no-ads button stays hidden even when updateShowHide made
			// it visible.
			if (level.getLevelNum() <= 6) {
				btnNoAds.setVisible(false);
			}
		}
	}

	@Override
	public boolean isShowDoneWaitBtnClick() {
		return isShowDone;
	}

	@Override
	public void onClick(IClickable button) {
		if (btnRetry == button) {
			btnRetryClick();
		}
		if (btnMain == button) {
			btnMainClicked();
		}
	}

	private void btnMainClicked() {
		// The dialog is dismissed before switching screens. The target is the game's backTarget if
		// one is set, otherwise the WorldScreen for challenge levels, otherwise a new LevelScreen
		// for this level.
		dismiss();
		if (GameScreen.instance.backTarget != null) {
			MainGame.instance.setScreen(GameScreen.instance.backTarget);
		} else if (level.isChallengeLevel()) {
			MainGame.instance.setScreen(WorldScreen.instance);
		} else {
			MainGame.instance.setScreen(new LevelScreen(level.getWorld(), level
					.getLevelId()));
		}
	}

	private void btnRetryClick() {
		// Challenge-life levels spend one ChallsLife directly, and with none left they open the
		// purchase dialog and abort. Other levels abort only when LifeDialog.showIfNeedLifeBuy
		// shows its dialog.
		if (level.isLevelUseChallLife()) {
			if (ChallsLife.getLifeCount() < 1) {
				ChallsLife.showLifeDialog(stage,
						PayFrom.LoseDialogLifeBuy(level),
						level.getUploadActiveID());
				return;
			} else {
				ChallsLife.lifeCost();
			}
		} else if (LifeDialog.showIfNeedLifeBuy(
				GameScreen.instance.stage, PayFrom.LoseDialogLifeBuy(level))) {
			return;
		}
		dismiss();
		GameScreen.instance.retryGame();
	}

	@Override
	public void setLevel(Level lvl) {
		level = lvl;
	}

	@Override
	public void show() {
		super.show();
		// The dialog stays invisible while an ad may play, and showDone reveals it once the ad
		// callback fires.
		this.setVisible(false);

		btnNoAds.updateShowHide();
		showBox.clear();
		updateShowBox();

		isNeedShowAds = true;
		if (level.isMainLevel() && level.getLevelNum() <= 6) {
			isNeedShowAds = false;
		}
		if (isNeedShowAds) {
			// only every overAdCount-th loss shows an ad
			adCount++;
			int overAdCount = AdLoader.getOverAdCount();
			// With an overAdCount of 3, losses 1 and 2 skip the ad and loss 3 shows it. Early main
			// levels never advance the counter.
			if (adCount % overAdCount != 0) {
				isNeedShowAds = false;
				LLU.v(TAG, "SkipOverAd");
			}
		}
		checkShowAds(new CallBack() {
			@Override
			public void call() {
				showDone();
			}
		});
	}

	private void checkShowAds(CallBack callBack) {
		if (!isNeedShowAds) {
			callBack.call();
			return;
		}

		// showDone runs from the ad callback, so visibility and the offer check wait for the ad to
		// finish.
		GameScreen.instance.showAd(callBack, "LoseDialog", level);
	}

	/**
	 * The order matters because CheckShowBigSell may clear isShowDone again right after it is set
	 * here.
	 */
	private void showDone() {
		this.setVisible(true);
		flushIconAd();
		isShowDone = true;
		CheckShowBigSell();
	}

	private void updateShowBox() {
		// Levels that do not use main lives get one of the two tips at random and no loss summary.
		if (!level.isLevelUseMainLife()) {
			VLabel tipLb = LBUtils.getBoldTextVLabel(
					TIPs[RandomUtil.randInt(TIPs.length)], Align.center, 0.6f);
			tipLb.setWidth(300);
			tipLb.setWrap(true);
			showBox.addActor(tipLb);
			U.centerBy(tipLb, showBox);
		} else {
			VLabel losetipLb = LBU.lbBold(R.strings.youHaveLose,
					26, UIC.cUI);
			losetipLb.setWidth(200);
			losetipLb.setWrap(true);
			showBox.addActor(losetipLb);
			losetipLb.setPosition(showBox.getWidth() / 2,
					showBox.getHeight() - 20, Align.top);
			Array<? extends Group> lostBoxs = stage.lostBoxs;
			if (lostBoxs != null && !lostBoxs.isEmpty()) {
				// The slot width divides by the full list size even though at most four boxes are
				// placed. Two boxes in a 325 px box give 152.5 px slots centred at 86.25 and
				// 238.75.
				float eachWidth = (showBox.getWidth() - 20) / lostBoxs.size;
				Array<Actor> boxActs = new Array<Actor>();
				for (int i = 0; i < lostBoxs.size; i++) {
					if (i >= 4)
						break;
					Group lbox = lostBoxs.get(i);
					// Each box is moved out of its current parent into showBox, with transform
					// enabled so the 0.8 scale takes effect.
					lbox.setTransform(true);
					lbox.setOrigin(Align.center);
					lbox.setScale(.8f);
					showBox.addActor(lbox);
					lbox.setPosition((i + .5f) * eachWidth + 10,
							showBox.getHeight() / 2 - 10, Align.center);
					boxActs.add(lbox);
				}
				// The provisional x positions are then redistributed horizontally by LayoutU, at
				// 15 px below the box's middle.
				LayoutU.splitHorizonMaxPadding(showBox.getWidth(),
						showBox.getWidth() / 5, showBox.getWidth() / 2,
						showBox.getHeight() / 2 - 15, boxActs);
			} else if (LifeGroup.isUnlimited()) {
				Image noLife = UIUtils.getImage("images/ui/c/life-wuxian.png");
				UU.resizeByHeight(noLife, 110);
				showBox.addActor(noLife);
				U.centerBy(noLife, showBox);
				// With unlimited lives no life is lost, so the loss label is hidden and only the
				// unlimited-life image is shown.
				losetipLb.setVisible(false);
			} else {
				LostBoxLife lostLife = new LostBoxLife();
				showBox.addActor(lostLife);
				U.centerBy(lostLife, showBox);
			}
		}
	}
}
