/*
 * Builds the level-failed dialog: a broken-heart image and failure message, three locked prop
 * slots, optional promo boxes above the panel, a retry button and a close button. Retry first lets
 * LifeDialog check lives; only if no purchase dialog takes over does it call backCall. Close
 * leaves the game screen, taking gameScreen.backTarget or choosing a screen by level type. Both
 * buttons start untouchable and are enabled 0.1 s after construction, in the same step that may
 * schedule a BigSell offer dialog for unstarred main levels.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.dialog.gamestartbox.GameStartBoxAllDouble;
import com.badlogic.gdx.actors.dialog.gamestartbox.GameStartBoxCBTPart;
import com.badlogic.gdx.actors.dialog.gamestartbox.GameStartBoxMultGet;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.sell.bigsell.BigSell;
import com.badlogic.gdx.sell.bigsell.BigSellDialog;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

/**
 * 通用失败窗口
 * 
 * 
 */
public class RestartDialog extends OnceDialog {

	GameStage gameStage;
	CoinsGroup coinBox;
	DialogBox dialogBox;
	Level level;
	GameScreen gameScreen;
	/** 盒子的内部容器 */
	Group boxGroup;
	Group boxBtnG = U.groupUntransform();
	/** 附加内容的盒子 */
	Group appendBox;
	/** 播放关卡按钮 */
	private BtnLabel btnPlay;
	private Btn btnClose;
	/**
	 * Set at the end of the constructor; while true, retry first gives LifeDialog a chance to
	 * block it.
	 */
	private boolean isPlayNeedCheckLife;

	private CallBackObj<Actor> btnPlayClicked = new CallBackObj<Actor>() {

		public void call(Actor t) {
			// A true result means a life purchase dialog took over, so retry stops here without
			// leaving.
			if (isPlayNeedCheckLife && LifeDialog.showIfNeedLifeBuy(GameScreen.instance.stage, PayFrom.LoseDialogLifeBuy(level))) {
				return;
			}
			// The back-key block is lifted before backCall runs.
			isBlockBackKey = false;
			RestartDialog.this.backCall();
		}
	};

	private CallBackObj<Actor> btnClickCloseDialogCall = new CallBackObj<Actor>() {
		@Override
		public void call(Actor t) {
			// An explicit back target wins. Otherwise champion and non-main levels go to
			// WorldScreen, reusing its instance when one exists, and main levels open a new
			// LevelScreen at the failed level's world and id. With no level at all, world 1 opens.
			Screen backTarget = gameScreen.backTarget;
			if (backTarget != null) {
				MainGame.instance.setScreen(backTarget);
			} else if (level != null) {
				if (level.isChampionLevel()) {
					if (WorldScreen.instance != null) {
						MainGame.instance.setScreen(WorldScreen.instance);
					} else {
						MainGame.instance.setScreen(new WorldScreen(1));
					}
				} else if (level.isMainLevel()) {
					if (LevelScreen.instance != null) {
						MainGame.instance.setScreen(new LevelScreen(level.getWorld(), level.getLevelId()));
					} else {
						MainGame.instance.setScreen(new LevelScreen(level.getWorld(), level.getLevelId()));
					}
				} else {
					if (WorldScreen.instance != null) {
						MainGame.instance.setScreen(WorldScreen.instance);
					} else {
						MainGame.instance.setScreen(new WorldScreen(1));
					}
				}
			} else {
				MainGame.instance.setScreen(new WorldScreen(1));
			}
		}
	};

	public RestartDialog(final GameStage gameStage, String title, GameScreen gameScreen) {
		isBlockBackKey = true;
		this.gameScreen = gameScreen;
		this.gameStage = gameStage;
		this.level = gameStage.level;
		setName("RestartDialog");

		// The coin bar is created but hidden, and its pay source is tagged with this level.
		this.addActor(this.coinBox = new CoinsGroup(true, "GameStartDialog", new PayFromData("GameStartDialog", level)));
		this.coinBox.setPosition(dialogBg.getX() + 50, dialogBg.getTop() - 30, Align.topLeft);
		coinBox.setVisible(false);

		dialogBox = new DialogBox(490f, 475f, title);
		dialogBox.setPosition(CooYoGame.W / 2, CooYoGame.H / 2, Align.center);
		addActor(dialogBox);

		Actor boxIn1 = UU.npInBox(435f, 250f);
		dialogBox.addActor(boxIn1);
		boxIn1.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 30, Align.top);

		boxGroup = new Group();
		boxGroup.setSize(410, 200);
		boxGroup.setOrigin(Align.center);
		dialogBox.addActor(boxGroup);
		U.centerTo(boxGroup, boxIn1);

		boxBtnG.setSize(260, 40);
		Group skillBtnGroup = U.groupUntransform();
		skillBtnGroup.setSize(460f, 160f);
		dialogBox.addActor(skillBtnGroup);
		skillBtnGroup.setPosition(dialogBox.getWidth() / 2, boxIn1.getY() - 10, Align.top);
		// Each of the three slots shows a lock icon scaled to 1.2 over the prop background, laid
		// out horizontally across the 460 px group.
		Group[] props = new Group[3];
		for (int i = 0; i < props.length; i++) {
			Group propBtn = U.groupUntransform();
			UU.groupAddSize(propBtn, "images/ui/game/gamestart/ks-daojudi.png");
			Image iconImg = UIUtils.getImage("images/ui/levelmain/levelselect/skinc1/gk-suoding.png");
			iconImg.setScale(1.2f);
			propBtn.addActor(iconImg);
			U.centerBy(iconImg, propBtn);
			skillBtnGroup.addActor(propBtn);
			props[i] = propBtn;
		}
		UU.LayoutHofChildWidth(skillBtnGroup.getWidth(), skillBtnGroup.getWidth() / 2, skillBtnGroup.getHeight() / 2, props);

		// Must run after dialogBox exists, since the promo boxes are attached to it.
		initAppendBoxs();

		//再次游戏
		btnPlay = UIC.btnLabel(R.strings.retry);
		btnPlay.getLbTxt().setFontScale(btnPlay.getLbTxt().getFontScaleY() * 1.2f);
		dialogBox.addActor(btnPlay);
		btnPlay.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
		btnPlay.setClick(btnPlayClicked);

		btnClose = UIC.btnClose();
		dialogBox.addActor(btnClose);
		btnClose.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
		btnClose.setClick(btnClickCloseDialogCall);

		float lfW = 90;
		Image segImg = UIUtils.getImage("images/ui/c/xin-sui.png");
		UU.resizeByHeight(segImg, lfW);
		segImg.setOrigin(Align.center);
		segImg.setRotation(15);
		dialogBox.addActor(segImg);
		segImg.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 140, Align.center);

		VLabel lbMsg = UIC.lbTitle(R.strings.levelFailed);
		UIC.lbResetWrapFill(lbMsg, 300, 30, 0.3846154f);
		dialogBox.addActor(lbMsg);
		lbMsg.setPosition(dialogBox.getWidth() / 2, segImg.getY() - 35, Align.center);

		// Touch stays off on both buttons until the delayed action below, so a tap in the first
		// 0.1 s can neither retry nor leave.
		U.disTouch(btnPlay);
		U.disTouch(btnClose);
		addAction(Actions.delay(0.1f, new CallAction() {
			@Override
			public void call() {
				checkBigSellShowUp();
				U.enTouch(btnPlay);
				U.enTouch(btnClose);
			}
		}));
		isPlayNeedCheckLife = true;
	}

	private void checkBigSellShowUp() {
		// Without a confirmed server time, no offer check happens at all.
		if (!ServerTimeMgr.isServerTimeOkay()) {
			return;
		}
		long nowT = ServerTimeMgr.getServerTime();
		// An offer already in effect is left alone; only when none is valid is a new one checked
		// for.
		if (BigSell.isSellValid(nowT)) {
			LLU.v("活动配置 失败礼包", "活动已生效,不检测触发");
			// 已经在生效过程中了 不检测
		} else {
			// Only main levels with zero stars can trigger an offer. checkActiveSell receives the
			// stored failure value and may make an offer valid, which is rechecked before the
			// dialog is scheduled 0.2 s later.
			if (level.isMainLevel() && level.getStar() < 1) {
				BigSell.checkActiveSell(nowT, GameM.sdCurrLvFailed().get());
				if (BigSell.isSellValid(nowT)) {
					UU.fixDelayCall(getStage(), 0.2f, new CallAction() {
						@Override
						public void call() {
							BigSellDialog sellDialog = new BigSellDialog(level);
							// getStage is read when the delayed call fires, so this dialog must
							// still be on a stage then.
							RestartDialog.this.getStage().addActor(sellDialog);
							sellDialog.show();
						}
					});
				}
			}
		}
	}

	/**
	 * The CBT box is independent, while the all-double box takes precedence over multi-get, so at
	 * most two boxes are added.
	 */
	private void initAppendBoxs() {
		appendBox = U.groupUntransform();
		dialogBox.addActor(appendBox);
		appendBox.setPosition(15, dialogBox.getHeight() + 20, Align.top);
		if (GameStartBoxCBTPart.isNeedShow()) {
			appendBox.addActor(new GameStartBoxCBTPart());
		}
		if (GameStartBoxAllDouble.isNeedShow()) {
			appendBox.addActor(new GameStartBoxAllDouble());
		} else {
			if (GameStartBoxMultGet.isNeedShow()) {
				appendBox.addActor(new GameStartBoxMultGet());
			}
		}
		Array<Actor> childs = appendBox.getChildren();
		float singleY = 0;
		// Children are stacked upward from the last added: each is top-aligned at singleY, and the
		// next singleY is that child's bottom plus 40. A 60 px tall last child has its bottom at
		// -60, so the child before it gets its top at -20.
		for (int i = childs.size - 1; i >= 0; i--) {
			Actor ac = childs.get(i);
			ac.setPosition(0, singleY, Align.top);
			singleY = ac.getY() + 40;
		}
	}
}
