/*
 * Menu button for the pass challenge event. Its icon is an eight-frame looping animation, and the
 * button is visible only while the event is active and not every reward has been claimed. While
 * visible, its label counts down to the event's end time. A click opens a PassChallengeDialog for
 * the current challenge when one exists.
 */
package com.badlogic.gdx.passchallenge;

import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class PassChallengeBtn extends UpdateMenuBtn {
    FrameAnimateActor frameAnimate;

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());
        if (PassChallengeM.isHasActive()) {
            ChallengeData chall = PassChallengeM.getChall();
            if (chall != null) {
                PassChallengeDialog d = new PassChallengeDialog(chall);
                getStage().addActor(d);
                d.show();
            }
        }
    }

    @Override
    protected void childInitBtn() {
        // Uses the actor built in createIcon, so createIcon must have run before this; the icon
        // hangs from the top centre of the button.
        frameAnimate.setPosition(getWidth() / 2f, getHeight(), Align.top);
    }

    @Override
    protected Actor createIcon() {
        setName("PassChallengeBtn");
        // Frames numbered 1 to 8 are loaded from the pattern at 0.12 s each, then shrunk to 60
        // percent.
        frameAnimate = FrameAnimateActor.createBy("images/ui/actives/passchallenge/mainicon/%d.png", 1, 8, 0.12f);
        frameAnimate.setPlayMode(Animation.PlayMode.LOOP);
        addActor(frameAnimate);
        frameAnimate.setSize(frameAnimate.getWidth() * 0.6f, frameAnimate.getHeight() * 0.6f);
        U.disTouch(frameAnimate);
        return frameAnimate;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        // Returns null because this button has no win-data reward type.
        return null;
    }

    @Override
    public void updateShowHide() {
        boolean isVisible = PassChallengeM.isHasActive() && !PassChallengeM.isClaimedAll();
        setVisible(isVisible);
        if (isVisible) {
            long endTime = PassChallengeM.getChall().getEndTime();
            long now = ServerTimeMgr.getServerTime();
            // Once the end time has passed, the label is left showing its last text.
            if (endTime > now) {
                lbBtn.setText(UU.timeDMS(endTime - now));
                updateLbSize();
            }
        }
    }
}
