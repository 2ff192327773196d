/*
 * An in-game pause dialog that toggles music and sound, resumes the game through Continue or the
 * close button, and leaves through a confirmation step that ends the game. A no-ads button below
 * the box is refreshed on each show and hidden on main levels 1 to 6, using the level passed in
 * through setLevel. Toggles write to SoundMgr and then update the cross images from SoundMgr, so
 * the display always follows the stored state.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ui.DialogActiveReturnConfirm;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.button.NoAdsBtn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.dialog.idialogs.IPauseDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class PauseDialog extends OnceDialog implements IPauseDialog {

	Btn btnMusic;
	Btn btnSound;
	Btn btnClose;
	BtnLabel btnContinue;
	BtnLabel btnLeave;

	NoAdsBtn btnNoAds;

	private Level level;

	private Image signOffMusic;
	private Image signOffSound;
	private GameStage stage;

	public PauseDialog(GameStage stage) {
		this.stage = stage;
		this.isBlockBackKey = true;
		setName("PauseDialog");

		DialogBox dBox = new DialogBox(425f, 395f, R.strings.pause);
		dBox.setPosition(CooYoGame.W / 2, CooYoGame.H / 2, Align.center);
		addActor(dBox);

		btnClose = UIC.btnClose();
		btnClose.setClick(btnCloseClickCall);
		dBox.addActor(btnClose);
		// The close button is centered 10 beyond the box's top-right corner so it overhangs the
		// frame.
		btnClose.setPosition(dBox.getWidth() + 10f, dBox.getHeight() + 10f, Align.center);

		this.btnMusic = new Btn(UIUtils.getImage("images/ui/game/winlosepause/zt-yinyue.png"));
		dBox.addActor(btnMusic);
		signOffMusic = UIUtils.getImage("images/ui/game/winlosepause/zt-guanbi.png");
		btnMusic.addActor(signOffMusic);
		U.centerBy(signOffMusic, btnMusic);
		btnMusic.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				btnMusicClicked();
			}
		});

		this.btnSound = new Btn(UIUtils.getImage("images/ui/game/winlosepause/zt-yinxiao.png"));
		dBox.addActor(btnSound);
		signOffSound = UIUtils.getImage("images/ui/game/winlosepause/zt-guanbi.png");
		btnSound.addActor(signOffSound);
		U.centerBy(signOffSound, btnSound);
		btnSound.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				btnSoundClicked();
			}
		});

		// The crosses are synced once here. Later changes only happen through the click handlers
		// below.
		updateBtnMusic();
		updateBtnSound();

		float leftMargin = 370;
		UU.LayoutH(leftMargin, dBox.getWidth() / 2f, dBox.getHeight() - 100f, btnMusic, btnSound);

		this.btnLeave = UIC.btnLabelRed(315f, R.strings.leave);
		dBox.addActor(btnLeave);
		btnLeave.setPosition(dBox.getWidth() / 2f, 180f, Align.center);
		btnLeave.setClick(btnMainClickCall);

		this.btnContinue = UIC.btnLabel(315f, R.strings.continue1);
		dBox.addActor(btnContinue);
		btnContinue.setPosition(dBox.getWidth() / 2f, 75f, Align.center);
		btnContinue.setClick(btnCloseClickCall);

		this.btnNoAds = new NoAdsBtn("pause");
		// Added to the dialog rather than the box, so it uses the box's dialog position: centered,
		// with its top 35 below the box.
		btnNoAds.setPosition(dBox.getX(Align.center), dBox.getY() - 35f, Align.top);
		addActor(this.btnNoAds);
	}

	private void updateBtnMusic() {
		signOffMusic.setVisible(!SoundMgr.getInstance().isMusicOn());
	}

	private void updateBtnSound() {
		signOffSound.setVisible(!SoundMgr.getInstance().isSoundOn());
	}

	/**
	 * updateShowHide decides first, and an early main level can then only hide it. Example: main
	 * level 6 gives 6 <= 6, so it is hidden, while level 7 keeps whatever updateShowHide chose. A
	 * null level leaves that choice unchanged.
	 */
	private void updateNoAdsShowCheck() {
		btnNoAds.updateShowHide();
		if (btnNoAds.isVisible()) {
			if (level != null && level.isMainLevel() && level.getLevelNum() <= 6) {
				btnNoAds.setVisible(false);
			}
		}
	}

	protected void btnMusicClicked() {
		SoundMgr.getInstance().setMusicOn(!SoundMgr.getInstance().isMusicOn());
		updateBtnMusic();
	}

	protected void btnSoundClicked() {
		SoundMgr.getInstance().setSoundOn(!SoundMgr.getInstance().isSoundOn());
		updateBtnSound();
	}

	/**
	 * Shared by the close and Continue buttons: both resume sound and replay the game before
	 * dismissing.
	 */
	CallBackObj<Actor> btnCloseClickCall = new CallBackObj<Actor>() {
		public void call(Actor actor) {
			SoundMgr.getInstance().resumeSound();
			GameScreen.instance.stage.replayGame();
			dismiss();
		}
	};

	/**
	 * Runs once the leave confirmation completes: the dialog is removed before the stage is told
	 * the game is over.
	 */
	CallBack returnNextStep = new CallBack() {
		public void call() {
			dismiss();
			stage.gameOver();
		}
	};

	CallBackObj<Actor> btnMainClickCall = new CallBackObj<Actor>() {
		public void call(Actor actor) {
			// Sounds are stopped before the confirmation check, and returnNextStep is handed to it
			// as the follow-up step.
			SoundMgr.getInstance().stopAllSound();
			DialogActiveReturnConfirm.checkUpdateLostBoxs(stage, true, returnNextStep);
		}
	};

	@Override
	public void flushIconAd() {
		updateNoAdsShowCheck();
	}

	public BtnLabel getBtnLeave() {
		return btnLeave;
	}

	/**
	 * Exposes the leave flow so other code can trigger the same confirmation and game-over path.
	 */
	public CallBackObj<Actor> getBtnMainClickCall() {
		return btnMainClickCall;
	}

	@Override
	public void setLevel(Level level) {
		this.level = level;
	}

	@Override
	public void show() {
		super.show();
		flushIconAd();
		updateNoAdsShowCheck();
	}
}
