/*
 * Login button that toggles Facebook sign-in. A click either signs out locally or requests read
 * permissions. A successful sign-in is followed by a user-info fetch. Only a true fetch result
 * counts as logged in. It then logs the event, marks the server login, shows a tip and notifies
 * loginDoneCall on the render thread.
 */
package com.badlogic.gdx.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.dialog.FacebookFirstLoginRewardDialog;
import com.badlogic.gdx.actors.dialog.LoadingDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.facebook.FBUtils;
import com.badlogic.gdx.facebook.GDXFacebookCallback;
import com.badlogic.gdx.facebook.GDXFacebookError;
import com.badlogic.gdx.facebook.GDXFacebookSystem;
import com.badlogic.gdx.facebook.SignInMode;
import com.badlogic.gdx.facebook.SignInResult;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BtnFacebookLogin extends BtnBaseLogin {
	public static final String TAG = ":BtnFacebookLogin";

	public BtnFacebookLogin(float width, float height) {
		Actor bg = UIUtils.getImage("images/ui/title/mainbtn.png", width, height, 12, 12, 12, 12);
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		setOrigin(Align.center);
		U.disTouch(bg);
		// This is the vertical center plus 3 px, and it is shared by the icon and the label so
		// they line up.
		float conX = getHeight() / 2f + 3;
		Actor facebook = UIUtils.getImage("images/ui/title/denglu.png");
		// The icon is scaled to 57% of the button height. For a height of 100 that is 57 px, with
		// the width following the aspect ratio.
		UU.resizeByHeight(facebook, height * 0.57f);
		addActor(facebook);
		facebook.setPosition(50, conX, Align.center);
		U.disTouch(facebook);

		String connectTxt = isLogined() ? R.strings.fblogout : R.strings.fbconnectbtn;
		lbBtn = UIC.lbBtn(connectTxt);
		lbBtn.setStroke(UU.color(45, 68, 168));
		// The label spans from the icon's right edge to 20 px before the right side, and it is 10
		// px shorter than the icon.
		lbBtn.resetSizeFill(width - facebook.getRight() - 20, facebook.getHeight() - 10);
		addActor(lbBtn);
		U.disTouch(lbBtn);
		lbBtn.setPosition(facebook.getX(Align.right), conX, Align.left);
	}
	/**
	 * Receives the user-info fetch result. A Boolean null counts as failure, like false.
	 */
	private void facebookLoginRet(Boolean loggedIn) {
		AbstractStage finalStage = (AbstractStage) getStage();

		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				try {
					// Only a true result refreshes the label and proceeds. The failure branch is
					// the only place here that dismisses the loading dialog.
					if (loggedIn != null && loggedIn) {
						flushBtn();
						// The "beforeLoginSet" event is posted before NetsUtil.loginFaceBook runs,
						// which keeps that order in the log.
						postLogLoginBeforFacebook();
						NetsUtil.loginFaceBook(true);
						TipsActor.addTips(R.strings.fbloginsuccss, finalStage.getRoot());
						FacebookFirstLoginRewardDialog.checkShowFirstLoginReward(
								finalStage, new CallBack() {
									@Override
									public void call() {
										if (loginDoneCall != null) {
											loginDoneCall.call(BtnFacebookLogin.this);
										}
									}
								});
						if (loginDoneCall != null) {
							loginDoneCall.call(BtnFacebookLogin.this);
						}
					} else {
						LoadingDialog.getInstance(finalStage).dismiss();
						TipsActor.addTips(R.strings.fbloginfail, finalStage.getRoot());
					}
				} catch (Exception e) {
					e.printStackTrace();

					// Only the first stack frame is logged, next to the message.
					NetsLog.I().netLog("facebookLoginEx:" + e.getMessage() + "//" + e.getStackTrace()[0]);
				}
			}
		});
	}

	private void postLogLoginBeforFacebook() {
		NetsUtil.postUserDataLog("FBLogin|beforeLoginSet");
	}

	@Override
	public void btnClick() {
		loginFB();
	}

	@Override
	public void centerTo(float x, float y) {
		setPosition(x, y, Align.center);
	}

	@Override
	public void flushBtn() {
		String connectTxt = isLogined() ? R.strings.fblogout : R.strings.fbconnectbtn;
		lbBtn.setText(connectTxt);
		// The label keeps its current width and the new text is fitted into it.
		lbBtn.fillSizeX(lbBtn.getWidth());
	}

	@Override
	public boolean isLogined() {
		return GDXFacebookSystem.getFacebook().isSignedIn();
	}

	public void loginFB() {
		AbstractStage finalStage = (AbstractStage) getStage();

		// The click toggles based on the Facebook system's live state. Signing out needs no
		// network.
		if (GDXFacebookSystem.getFacebook().isSignedIn()) {
			GDXFacebookSystem.getFacebook().signOut();
			MainGame.instance.getUser().logout();
			flushBtn();
			if (logoutDoneCall != null) {
				logoutDoneCall.call(BtnFacebookLogin.this);
			}
		} else {
			if (!MainGame.instance.isNetworkAvailable()) {
				TipsActor.addTips(R.strings.nonetwork, finalStage.getRoot());
				return;
			}
			// The loading dialog stays up until facebookLoginRet or one of the failure callbacks
			// dismisses it.
			LoadingDialog.getInstance(finalStage).show(finalStage.getRoot(), R.strings.login + "...");
			GDXFacebookSystem.getFacebook().signIn(SignInMode.READ, FBUtils.permissions(),
					new GDXFacebookCallback<SignInResult>() {

						@Override
						public void onSuccess(SignInResult result) {
							// A successful sign-in alone is not treated as logged in. The result
							// of this user-info fetch decides it.
							FBUtils.fetchUserInfo("", new CallBackObj<Boolean>() {

								@Override
								public void call(Boolean obj) {
									facebookLoginRet(obj);
								}
							});
						}

						@Override
						public void onCancel() {
							// Cancel, error and fail all show the same failure tip and dismiss the
							// loading dialog. Only the log text differs.
							TipsActor.addTips(R.strings.fbloginfail, finalStage.getRoot());
							LoadingDialog.getInstance(finalStage).dismiss();
							LLU.v(TAG, "onCancel");
						}

						@Override
						public void onError(GDXFacebookError error) {
							TipsActor.addTips(R.strings.fbloginfail, finalStage.getRoot());
							LoadingDialog.getInstance(finalStage).dismiss();
							LLU.v(TAG, "onError:", error.getErrorMessage());
						}

						@Override
						public void onFail(Throwable t) {
							TipsActor.addTips(R.strings.fbloginfail, finalStage.getRoot());
							LoadingDialog.getInstance(finalStage).dismiss();
							LLU.v(TAG, "onFail");
						}
					});
		}
	}

}
