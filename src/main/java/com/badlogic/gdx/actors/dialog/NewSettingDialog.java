/*
 * A settings dialog that lets the player change their avatar and name, toggle sound and music,
 * pick a ball skin and a language, restore purchases and log in, and also shows the version and
 * player ID with links for the privacy policy and account deletion. The constructor builds every
 * widget once through initDialogBox, which wires the toggles and pop-up groups through
 * initBtnFuncs. Login changes and each show call run flushUserData to refresh the avatar, ID and
 * name from the current user. A hidden swipe sequence on the title bar opens a tester dialog.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.UserPictureImage;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.baseui.dlc.BtnIconLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogHideOnceCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.dialog.extendd.BallSkinSelectGroup;
import com.badlogic.gdx.actors.dialog.extendd.LanguageSelectGroup;
import com.badlogic.gdx.actors.group.HeadGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.debug.DebugHelper;
import com.badlogic.gdx.debug.DebugSetDialog;
import com.badlogic.gdx.facebook.GDXFacebookSystem;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.login.BtnLoginAccount;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screeneffects.GoldenFlowLabel;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.LayoutU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class NewSettingDialog extends OnceDialog {
	public static boolean isQuitFromSetting = false;
	DialogBox dialogBox;

	UserPictureImage avatar;
	Image avatarBorder;
	Btn btnAvatar;
	BtnIconLabel btnEditName;
	GoldenFlowLabel lbName;

	Image musicOffSign;
	BtnIconLabel btnMusic;
	Image soundOffSign;
	BtnIconLabel btnSound;
	BtnIconLabel btnSkin;
	BtnIconLabel btnLanguage;
	BtnIconLabel btnRestore;
	BtnLoginAccount btnLogin;

	VLabel lbVersion;
	VLabel lbUID;
	BtnLabel btnPrivateUrl;
	BtnLabel btnDeleteAccount;
	BtnLabel btnDebug;

	/** 取名字最大长度 */
	public static final int NAME_LENGTH_MAX = 32;

	public NewSettingDialog() {
		setName("NewSettingDialog");
		dialogBox = new DialogBox(750f, 480f, R.strings.setting);
		addActor(dialogBox);

		// The box is centered before initDialogBox runs, so the pop-up groups that are placed
		// there from dialogBox.getX()/getY() get their final offsets.
		U.centerBy(dialogBox, this);

		initDialogBox();

		// The title box must accept touches for the swipe listener to receive any events.
		U.enTouch(dialogBox.getTitleBox());
		dialogBox.getTitleBox().addListener(debugTesterListener);
	}

	/**
	 * Swiping down, down, left, right on the title box opens the tester dialog.
	 * Direction codes follow a numeric keypad: 2 down, 4 left, 6 right, 5 none.
	 */
	private InputListener debugTesterListener = new InputListener() {
		int swipeStep;
		int tolerance = 100;
		int minDistance = 50;

		float downX, downY;

		// Uses scene2d coordinates, where y grows upward, so a downward swipe lowers y. Example: a
		// touch at (200, 300) released at (230, 240) drifts 30 < 100 sideways and drops 60 >= 50,
		// giving 2. Checks run in the order 2, 4, 6, so the first match wins. Taps, short moves,
		// upward swipes and diagonals give 5.
		private int swipeDirection(float x, float y) {
			if (Math.abs(x - downX) < tolerance && downY - y >= minDistance) {
				return 2;
			} else if (Math.abs(y - downY) < tolerance && downX - x >= minDistance) {
				return 4;
			} else if (Math.abs(y - downY) < tolerance && x - downX >= minDistance) {
				return 6;
			}
			return 5;
		}

		// Created on first use and then reused, so later openings put the same instance back on
		// the stage.
		TesterDialog testerDialog;

		private void showTesterDialog() {
			if (testerDialog == null) {
				testerDialog = new TesterDialog();
			}
			getStage().addActor(testerDialog);
			testerDialog.show();
		}

		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			downX = x;
			downY = y;
			// Returning true is what makes scene2d deliver the matching touchUp to this listener.
			return true;
		}

		// Any wrong swipe drops back to step 0 instead of step 1, so after down, down, a third
		// down restarts the whole sequence. Step 3 resets to 0 whether or not the final right
		// swipe matched.
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			int direction = swipeDirection(x, y);
			if (swipeStep == 0) {
				if (direction == 2) {
					swipeStep = 1;
				} else {
					swipeStep = 0;
				}
			} else if (swipeStep == 1) {
				if (direction == 2) {
					swipeStep = 2;
				} else {
					swipeStep = 0;
				}
			} else if (swipeStep == 2) {
				if (direction == 4) {
					swipeStep = 3;
				} else {
					swipeStep = 0;
				}
			} else if (swipeStep == 3) {
				if (direction == 6) {
					showTesterDialog();
				}
				swipeStep = 0;
			}
		}
	};

	private BtnIconLabel createSetBtn(String text, String imageicon) {
		// Every settings button is 320 by 75 with the icon centered at x 50 and a 200-wide label
		// centered at x 175, spanning 75 to 275, so longer translations wrap or shrink inside that
		// width.
		BtnIconLabel btn = new BtnIconLabel(320f, 75f, imageicon, 0f);
		VLabel lb = btn.getLbTxt();
		lb.setWidth(200);
		btn.getIcon().setX(50f, Align.center);
		lb.setX(175f, Align.center);
		lb.setText(text);
		UIC.lbResetWrapFill(lb, lb.getWidth(), lb.getHeight());
		return btn;
	}

	public static String getPlayerUID() {
		String uid = MainGame.instance.getUser().getUserId();
		// Falls back to the device uuid when the account user id is an empty string, so the label
		// and clipboard always get an ID.
		return uid.isEmpty() ? MainGame.instance.getUser().getUuId() : uid;
	}

	/**
	 * Must run after initDialogBox has created and placed the buttons, because the skin and
	 * language groups take their positions from the buttons' current coordinates.
	 */
	private void initBtnFuncs() {
		soundOffSign = UIUtils.getImage("images/ui/c/ty-icon-cha.png");
		UU.resizeByHeight(soundOffSign, 34f);

		btnSound.addActor(soundOffSign);
		U.disTouch(soundOffSign);
		soundOffSign.setPosition(70f, 33f, Align.center);
		// The cross marks the off state, so it is visible exactly when sound is off.
		soundOffSign.setVisible(!SoundMgr.getInstance().isSoundOn());
		btnSound.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				// isOn is read before the toggle, so the cross's new visibility equals the old
				// state: turning sound off (isOn true) shows the cross.
				boolean isOn = SoundMgr.getInstance().isSoundOn();
				SoundMgr.getInstance().setSoundOn(!isOn);
				soundOffSign.setVisible(isOn);
			}
		});

		musicOffSign = UIUtils.getImage("images/ui/c/ty-icon-cha.png");
		UU.resizeByHeight(musicOffSign, 34f);

		btnMusic.addActor(musicOffSign);
		U.disTouch(musicOffSign);
		musicOffSign.setPosition(70f, 33f, Align.center);
		musicOffSign.setVisible(!SoundMgr.getInstance().isMusicOn());
		btnMusic.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				boolean isOn = SoundMgr.getInstance().isMusicOn();
				SoundMgr.getInstance().setMusicOn(!isOn);
				musicOffSign.setVisible(isOn);
			}
		});

		final BallSkinSelectGroup skinGroup = new BallSkinSelectGroup();
		// The group is added to this dialog rather than to dialogBox, so the button's
		// dialogBox-local position is shifted by the box's offset. It sits 15 above the skin
		// button's top, left-aligned with it.
		skinGroup.setPosition(dialogBox.getX() + btnSkin.getX(), dialogBox.getY() + btnSkin.getTop() + 15f,
				Align.bottomLeft);
		btnSkin.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				// The same group instance is reused, and the hasParent check keeps repeated clicks
				// from adding it twice while it is already open.
				if (!skinGroup.hasParent()) {
					addActor(skinGroup);
				}
			}
		});

		final LanguageSelectGroup languageGroup = new LanguageSelectGroup();
		// Anchored by its bottom-right corner 15 left of the language button and 200 below the
		// button's center, so the list opens to the left of the button.
		languageGroup.setPosition(dialogBox.getX() + btnLanguage.getX() - 15f,
				dialogBox.getY() + btnLanguage.getY(Align.center) - 200f, Align.bottomRight);
		btnLanguage.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				if (!languageGroup.hasParent()) {
					addActor(languageGroup);
				}
			}
		});

		btnRestore.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				restorePurchase();
			}
		});
	}

	private void initDialogBox() {
		dialogBox.addBtnClose(this);

		avatar = UIC.userAvatar();
		avatarBorder = UIUtils.getImage("images/ui/setting/set-touxiangkuang2.png");
		// The border image stays hidden but still gives the Btn its size and touch area. The
		// avatar is inserted at index 0 and centered inside it.
		avatarBorder.setVisible(false);
		btnAvatar = new Btn(avatarBorder);
		btnAvatar.setDisableShowGray(false);
		btnAvatar.addActorAt(0, avatar);
		U.centerBy(avatar, btnAvatar);

		dialogBox.addActor(btnAvatar);

		if (GDXFacebookSystem.getFacebook() != null && GDXFacebookSystem.getFacebook().isSignedIn()) {
			// The avatar cannot be changed while signed in to Facebook. The click handler below
			// checks again because sign-in can change after the dialog is built.
			U.disTouch(btnAvatar);
		}

		// The name box is 585 wide and as tall as the avatar button, so the two line up in the row
		// laid out below.
		Image npInBox = UU.npInInBox(585f, btnAvatar.getHeight());

		Group nameBox = U.groupUntransform();
		UU.groupAddSize(nameBox, npInBox);
		dialogBox.addActor(nameBox);

		// The label is capped at 390 wide with an ellipsis so long names cannot run under the edit
		// button, which is right-aligned 15 from the box edge.
		lbName = UIC.lbNameBase(MainGame.instance.getUser().getShowName(), 34);
		lbName.setSize(390f, 34f);
		nameBox.addActor(lbName);
		lbName.setPosition(15f, nameBox.getHeight() / 2f, Align.left);
		lbName.setAlignment(Align.left);
		lbName.setEllipsis(true);
		if (BattlePassM.isVip()) {
			lbName.applyGoldenStyle();
		}

		btnEditName = new BtnIconLabel(162f, 56f, "images/ui/setting/shezhi-gaiming.png", 36f);
		btnEditName.getIcon().moveBy(-5f, 0f);
		VLabel lb = btnEditName.getLbTxt();
		lb.setWidth(lb.getWidth() + 10f);
		lb.moveBy(-5f, 0f);
		lb.setText(R.strings.editname);
		UIC.lbResetWrapFill(lb, lb.getWidth(), lb.getHeight());

		nameBox.addActor(btnEditName);
		btnEditName.setPosition(nameBox.getWidth() - 15f, nameBox.getHeight() / 2f - 3, Align.right);
		btnEditName.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				btnEditNameClicked();
			}
		});

		LayoutU.centerHorizon(2f, dialogBox.getWidth() / 2f, dialogBox.getHeight() - 85f, btnAvatar, nameBox);

		// The head picker reports the chosen picture index, which is applied straight to the
		// avatar shown here.
		final HeadGroup headGroup = new HeadGroup(new CallBackObj<Integer>() {
			@Override
			public void call(Integer i) {
				avatar.setHeadPic(i);
			}
		});
		headGroup.setPosition(dialogBox.getX() + btnAvatar.getX(), dialogBox.getY() + btnAvatar.getY() - 20f,
				Align.topLeft);

		btnAvatar.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				if (!headGroup.hasParent() && (GDXFacebookSystem.getFacebook() == null
						|| !GDXFacebookSystem.getFacebook().isSignedIn())) {
					addActor(headGroup);
				}
			}
		});

		btnSound = createSetBtn(R.strings.dialogSet_sound, "images/ui/setting/set-yinxiao.png");
		btnMusic = createSetBtn(R.strings.dialogSet_music, "images/ui/setting/set-yinyue.png");
		btnSkin = createSetBtn(R.strings.dialogSet_skin, "images/ui/setting/set-skin.png");
		btnLanguage = createSetBtn(R.strings.dialogSet_language, "images/ui/setting/set-langguage.png");
		btnRestore = createSetBtn(R.strings.dialogSet_restore, "images/ui/setting/set-purchase.png");
		// Made 6 wider and 7 taller than the other settings buttons (326 by 82).
		btnLogin = new BtnLoginAccount(btnLanguage.getWidth() + 6, btnLanguage.getHeight() + 7, true);

		// Columns sit 15 either side of the center: on the 750-wide box, left buttons are
		// right-aligned at x 360 and right buttons left-aligned at x 390, leaving a 30 gap, with
		// rows at y 290, 185 and 90.
		final float minx = dialogBox.getWidth() / 2 - 15f;
		final float maxx = dialogBox.getWidth() / 2 + 15f;

		dialogBox.addActor(btnSound);
		btnSound.setPosition(minx, 290f, Align.right);

		dialogBox.addActor(btnMusic);
		btnMusic.setPosition(maxx, 290f, Align.left);

		dialogBox.addActor(btnSkin);
		btnSkin.setPosition(minx, 185f, Align.right);

		dialogBox.addActor(btnLanguage);
		btnLanguage.setPosition(maxx, 185f, Align.left);

		dialogBox.addActor(btnRestore);
		btnRestore.setPosition(minx, 90f, Align.right);

		dialogBox.addActor(btnLogin);
		btnLogin.setPosition(maxx, 90f, Align.left);

		initBtnFuncs();
		// After a login state change, flushUserData refreshes the avatar, ID and name without
		// reopening the dialog.
		btnLogin.loginUpdateCall = new CallBack() {
			@Override
			public void call() {
				flushUserData();
			}
		};

		lbVersion = UIC.lbBase("Ver." + CooYoGame.verInt, 100f, 24f);
		dialogBox.addActor(lbVersion);
		lbVersion.setPosition(5, 20, Align.left);

		lbUID = UIC.lbBase("ID:" + getPlayerUID(), 460f, 24f);
		dialogBox.addActor(lbUID);
		lbUID.setPosition(dialogBox.getWidth() / 2f, 20f, Align.center);
		U.enTouch(lbUID);
		lbUID.addListener(new InputListener() {
			// The ID is re-read at tap time rather than taken from the label, so it reflects any
			// login since the label was built. Returning false means this listener receives no
			// further events for the touch.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Clipboard clipboard = Gdx.app.getClipboard();
				if (null != clipboard) {
					clipboard.setContents(getPlayerUID());
					TipsActor.addTips(R.strings.copyedUID2Clipboard, getStage().getRoot());
				} else {
					TipsActor.addTips(R.strings.getClipboardFaild, getStage().getRoot());
				}
				return false;
			}
		});

		btnPrivateUrl = UIC.btnLabel(265f, 50f, R.strings.privacypolicy);
		// Child 0 of the label button is hidden, and a 2-pixel line, 10 wider than the text, is
		// placed 2 below the label so the button reads as an underlined link.
		Actor activeIcon = btnPrivateUrl.getChildren().get(0);
		activeIcon.setVisible(false);
		Color lineColor = UIC.fColorBase;
		Actor line = UU.colorLine(lineColor, btnPrivateUrl.getLbTxt().getPrefWidth() + 10f, 2);
		btnPrivateUrl.add(line);
		line.setPosition(btnPrivateUrl.getWidth() / 2f, btnPrivateUrl.getLbTxt().getY() - 2f, Align.top);
		dialogBox.addActor(btnPrivateUrl);
		// Both link buttons start centered, 30 below the box's bottom edge. The moves below push
		// privacy 150 right and delete account 150 left.
		btnPrivateUrl.setPosition(dialogBox.getWidth() / 2f, -30f, Align.top);
		btnPrivateUrl.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor ta) {
				Gdx.net.openURI("https://api.example/privacypolicy/privacypolicy.html");
			}
		});

		btnDeleteAccount = UIC.btnLabel(265f, 50f, R.strings.deleteAccount);
		activeIcon = btnDeleteAccount.getChildren().get(0);
		activeIcon.setVisible(false);
		line = UU.colorLine(lineColor, btnDeleteAccount.getLbTxt().getPrefWidth() + 10f, 2);
		btnDeleteAccount.add(line);
		line.setPosition(btnDeleteAccount.getWidth() / 2f, btnDeleteAccount.getLbTxt().getY() - 2f, Align.top);
		dialogBox.addActor(btnDeleteAccount);
		btnDeleteAccount.setPosition(dialogBox.getWidth() / 2f, -30f, Align.top);
		btnDeleteAccount.setClick(new CallBackObj<Actor>() {
			@Override
			public void call(Actor btn) {
				FocusDialog dialog = new DeleteAccountDialog();
				getStage().addActor(dialog);
				dialog.show();
			}
		});

		btnPrivateUrl.moveBy(150f, 0f);
		btnDeleteAccount.moveBy(-150f, 0f);

		if (DebugHelper.isAlwaysShowDebugSet()) {
			btnDebug = UIC.btnLabel(135f, "[DEBUG]");
			dialogBox.addActor(btnDebug);
			btnDebug.setPosition(-20f, 50f, Align.bottomRight);
			btnDebug.setClick(new CallBackObj<Actor>() {
				@Override
				public void call(Actor btn) {
					FocusDialog dialog = new DebugSetDialog();
					getStage().addActor(dialog);
					dialog.show();
				}
			});
		}
	}

	/** 恢复购买 */
	public static void restorePurchase() {
		// The block dialog stays up until the result arrives. The callback posts its work with
		// postRunnable so the dialog and tips are handled on the libGDX render thread.
		PayM.purchaseShowBlockDialog();
		MainGame.instance.repairIap(new CallBackObj<Integer>() {
			@Override
			public void call(final Integer result) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						PayM.purchaseHideBlockDialog();
						// A result of 0 means nothing to restore, a negative value means failure,
						// and a positive value is the count shown in the formatted message.
						if (result == 0) {
							UU.tips(R.strings.noPucharseNeedRestore);
						} else if (result < 0) {
							UU.tips(R.strings.purchaseFailed);
						} else if (result > 0) {
							UU.tips(StringUtil.format(R.strings.billingOnPurchasing_$d, result));
						}
					}
				});
			}
		});
	}

	void btnEditNameClicked() {
		FocusDialog editNameDialog = new DialogInputName();
		getStage().addActor(editNameDialog);
		editNameDialog.show();
		// Once the input dialog hides, the label is re-read from the user, so it updates whether
		// the name was saved or the edit was cancelled.
		editNameDialog.addDialogCall(new FDialogHideOnceCall() {
			@Override
			public void call(FocusDialog dialog) {
				lbName.setText(MainGame.instance.getUser().getShowName());
			}
		});
	}

	public void flushUserData() {
		avatar.setFbId(MainGame.instance.getUser().getFbId());
		lbUID.setText("ID:" + getPlayerUID());
		lbName.setText(MainGame.instance.getUser().getShowName());
	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show so a dialog built earlier shows the user's current avatar, ID and
		// name each time it opens.
		flushUserData();
	}

}
