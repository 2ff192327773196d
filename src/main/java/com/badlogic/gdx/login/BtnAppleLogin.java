/*
 * Login button that toggles Apple sign-in. The constructor lays out a background, an icon, a label
 * and a hidden dark mask. A click either signs out at once or starts an asynchronous sign-in. On
 * success it stores a derived user name, refreshes the label and notifies loginDoneCall on the
 * render thread. The label text always follows the Apple system's current signed-in state, and the
 * mask shows whenever the inherited gray flag is set.
 */
package com.badlogic.gdx.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.dialog.FacebookFirstLoginRewardDialog;
import com.badlogic.gdx.actors.dialog.LoadingDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apple.GDXAppleCallback;
import com.badlogic.gdx.apple.GDXAppleSystem;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.Md5Utils;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

public class BtnAppleLogin extends BtnBaseLogin {

    public static final String TAG = ":BtnAppleLogin";

    /**
     * The label width is computed once in the constructor and reused by flushBtn, so later text
     * changes fit the same space.
     */
    private float labelWidth;

    /**
     * This mask covers the whole button at half-opacity black. draw() toggles it from the
     * inherited isGray flag.
     */
    private Image grayMask;

    public BtnAppleLogin(float width, float height) {

        Image bg = UIUtils.getImage("images/ui/title/mainbtn-3.png", width, height, 12, 12, 12, 12);
        setSize(bg.getWidth(), bg.getHeight());
        addActor(bg);
        setOrigin(Align.center);
        U.disTouch(bg);
        // This is half the button height, so the value is the vertical center used to place the
        // icon.
        float conX = getHeight() / 2f;
        Image facebook = UIUtils.getImage("images/ui/title/denglu-app.png");
        addActor(facebook);
        facebook.setScale(0.85f);
        facebook.setPosition(20, conX, Align.left);
        U.disTouch(facebook);

        String connectTxt = isLogined() ? R.strings.signoutapple : R.strings.signinapple;
        lbBtn = UIC.lbBtn(connectTxt);
        // The label fills the space from the icon's right edge to 20 px short of the button's
        // width.
        labelWidth = width - facebook.getRight() - 20;
        lbBtn.setStroke(new Color(Color.WHITE), 0);
        lbBtn.setShadowOption(VLabel.ShadowOption.Disable);
        lbBtn.getStyle().fontColor = new Color(Color.BLACK);
        lbBtn.resetSizeFill(labelWidth, 34);

        addActor(lbBtn);
        U.disTouch(lbBtn);
        // The label is anchored by its left edge to the icon's right edge and centered vertically
        // on the icon.
        lbBtn.setPosition(facebook.getX(Align.right), facebook.getY(Align.center), Align.left);

        // The mask reuses the background drawable so it keeps the same nine-patch shape instead of
        // being a plain rectangle.
        grayMask = new Image(bg.getDrawable());
        grayMask.setSize(bg.getWidth(), bg.getHeight());
        grayMask.setColor(Color.BLACK);
        grayMask.getColor().a = 0.5f;
        addActor(grayMask);
        // disTouch is applied to every child, so clicks reach the group's own listener.
        U.disTouch(grayMask);
        grayMask.setVisible(false);
    }

    /**
     * This runs after a successful Apple sign-in. It refreshes the label, marks the server login,
     * shows a success tip, checks for a first-login reward and notifies loginDoneCall.
     */
    private void appleLoginRet() {
        // The stage is captured before posting, because the runnable runs later on the render
        // thread.
        AbstractStage finalStage = (AbstractStage) getStage();

        // postRunnable moves the UI work onto the render thread, since the sign-in callback may
        // arrive on another thread.
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                try {
                    flushBtn();
                    NetsUtil.loginFaceBook(true);
                    TipsActor.addTips(R.strings.appleloginsuccss, finalStage.getRoot());
                    FacebookFirstLoginRewardDialog.checkShowFirstLoginReward(
                            finalStage, new CallBack() {
                                @Override
                                public void call() {
                                    if (loginDoneCall != null) {
                                        loginDoneCall.call(BtnAppleLogin.this);
                                    }
                                }
                            });
                    if (loginDoneCall != null) {
                        loginDoneCall.call(BtnAppleLogin.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Only the first stack frame is logged, next to the message, to keep the
                    // remote log entry short.
                    NetsLog.I().netLog("appleLoginEx:" + e.getMessage() + "//" + e.getStackTrace()[0]);
                }
            }
        });
    }


    @Override
    public void btnClick() {

        AbstractStage finalStage = (AbstractStage) getStage();
        // The click acts as a toggle based on the Apple system's live state. It signs out locally
        // and logs out the user without any network check.
        if (GDXAppleSystem.getApple().isSignedIn()) {
            GDXAppleSystem.getApple().signOut();
            MainGame.instance.getUser().logout();
            flushBtn();
            if (logoutDoneCall != null) {
                logoutDoneCall.call(BtnAppleLogin.this);
            }
        } else {
            // Sign-in needs the network. Without it, a tip is shown and no loading dialog is
            // opened.
            if (!MainGame.instance.isNetworkAvailable()) {
                TipsActor.addTips(R.strings.nonetwork, finalStage.getRoot());
                return;
            }
            // Each failure path below dismisses this loading dialog. The success path here leaves
            // it to appleLoginRet.
            LoadingDialog.getInstance(finalStage).show(finalStage.getRoot(), R.strings.login + "...");
            GDXAppleSystem.getApple().signIn(new GDXAppleCallback() {

                @Override
                public void onSuccess(String userId, String email) {
                    // The name is built as "apple" plus |md5(userId).hashCode() / 100000|. For
                    // example, a hash of -1234567890 becomes -12345 after integer division, which
                    // gives "apple12345". Dividing first means Math.abs never sees
                    // Integer.MIN_VALUE.
                    MainGame.instance.getUser().loginApple(userId, "apple" + Math.abs(Md5Utils.md5(userId).hashCode() / 100000));
                    appleLoginRet();
                }

                @Override
                public void onCancel() {
                    // Cancel, error and fail are handled the same way: a failure tip, the loading
                    // dialog dismissed, and a log line.
                    TipsActor.addTips(R.strings.appleloginfail, finalStage.getRoot());
                    LoadingDialog.getInstance(finalStage).dismiss();
                    LLU.v(TAG, "Apple onCancel");
                }


                @Override
                public void onError(String error) {
                    TipsActor.addTips(R.strings.appleloginfail, finalStage.getRoot());
                    LoadingDialog.getInstance(finalStage).dismiss();
                    LLU.v(TAG, "Apple onError:", error);

                }

                @Override
                public void onFail(Throwable t) {
                    TipsActor.addTips(R.strings.appleloginfail, finalStage.getRoot());
                    LoadingDialog.getInstance(finalStage).dismiss();
                    LLU.v(TAG, "Apple onFail");
                }
            });
        }
    }


    @Override
    public void centerTo(float x, float y) {
        setPosition(x, y, Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The mask is synced lazily on each draw, so setTouchable only has to flip isGray.
        if (grayMask.isVisible() != isGray) {
            grayMask.setVisible(isGray);
        }

        super.draw(batch, parentAlpha);
    }

    @Override
    public void flushBtn() {
        String connectTxt = isLogined() ? R.strings.signoutapple : R.strings.signinapple;
        lbBtn.setText(connectTxt);
        // The label is re-fitted to the stored width after the text changes, using a height of 25
        // rather than the 34 the constructor uses.
        lbBtn.resetSizeFill(labelWidth, 25);
    }

    @Override
    public boolean isLogined() {
        return GDXAppleSystem.getApple().isSignedIn();
    }


}
