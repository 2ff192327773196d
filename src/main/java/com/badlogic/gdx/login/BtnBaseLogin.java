/*
 * Base for login buttons. It is a grayable group whose listener forwards taps to btnClick. It
 * holds the login and logout callbacks that subclasses fire, and the label that subclasses create.
 * Making the group untouchable also marks it gray.
 */
package com.badlogic.gdx.login;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.group.GrayGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public abstract class BtnBaseLogin extends GrayGroup {

    /**
     * Set by the owner and checked for null before each call. Subclasses pass the button itself.
     */
    public CallBackObj<BtnBaseLogin> loginDoneCall;

    public CallBackObj<BtnBaseLogin> logoutDoneCall;

    protected VLabel lbBtn;

    public BtnBaseLogin() {
        // The listener is attached in the base constructor, so every subclass gets click handling
        // without registering its own.
        addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {

            @Override
            public void call(Actor obj) {
                btnClick();
            }
        }));
    }

    public abstract void flushBtn();

    public abstract boolean isLogined();

    @Override
    public void setTouchable(Touchable touchable) {
        super.setTouchable(touchable);

        // Any state other than enabled, including childrenOnly, counts as gray.
        if (touchable == Touchable.enabled) {
            isGray = false;
        } else {
            isGray = true;

        }
    }

    public abstract void centerTo(float x, float y);

    public abstract void btnClick();
}
