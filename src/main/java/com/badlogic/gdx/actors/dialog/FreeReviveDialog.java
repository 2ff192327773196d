/*
 * A revive dialog that revives at no cost. It removes the inherited coin group, hides every
 * inherited revive button and replaces them with a single revive button. It shows a looping spine
 * animation with an info label, and starts the revive guide the first time it is shown.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class FreeReviveDialog extends ReviveDialog {
    BtnLabel btnFreeGuide;

    public FreeReviveDialog(GameStage gameStage, int reviveNum) {
        super(gameStage, reviveNum);
        setName("FreeReviveDialog");

        // The coin group built by the superclass is removed because this revive costs nothing.
        coinsGroup.remove();
        btnFreeGuide=UIC.btnLabel(R.strings.revive);
        dialogBox.addActor(btnFreeGuide);
        btnFreeGuide.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor b) {
                reviveClicked();
            }
        });
    }

    /**
     * This empty override turns off the beginner gift box handling of the parent dialog.
     */
    public void removeBeginnerGiftBox() {
    }

    protected void checkAppendBeginnerGiftBox() {
    }

    public void reviveClicked() {
        dismiss();
        // The revive passes source "unlimitFree" with a cost of 0.
        GameScreen.instance.stage.reviveGame("unlimitFree",0);
    }

    public BtnLabel getBtnFree() {
        return btnFreeGuide;
    }

    @Override
    public void show() {
        super.show();
        updateShowBtns();
        // clearActions drops every action queued on the dialog, including any started by
        // super.show.
        clearActions();
    }

    @Override
    protected void updateShowBtns() {
        float midW=dialogBox.getWidth()/2;
        btnVip.setVisible(false);
        btnCoin.setVisible(false);
        btnFree.setVisible(false);
        btnRevive.setVisible(false);
        reviveGroup.setVisible(false);
        btnFreeGuide.setPosition(midW+0,-40,Align.bottom);
        updateShowGroup(false,0);
        GuideStep step=GuideStep.ReviveGuide;
        // The guide starts only while ReviveGuide has not been completed.
        if(!step.hasGuided()) {
            step.startGuide(this);
        }
    }

    @Override
    protected int getCostOfReviveCount(int reviveNum) {
        // The cost is zero for every revive count.
        return 0;
    }

    @Override
    protected void updateShowGroup(boolean free, int reviveNum) {
        // Clearing first means repeated calls rebuild the group instead of stacking actors. Both
        // parameters are ignored here.
        showGroup.clear();
        SkeletonActorExtend spine=RM.loadSpine("images/ui/game/reviverate/revive_spine/old_life.json");
        showGroup.addActor(spine);
        U.centerBy(spine,showGroup);
        spine.moveBy(0,20);
        spine.playAnimation(0,true);
        VLabel lInfos=LBUtils.getBoldVLabel(R.strings.reviveInfos,Align.center,0.5F, UU.color(251,242,203),-2);
        lInfos.setWidth(460);
        lInfos.setWrap(true);
        showGroup.addActor(lInfos);
        lInfos.setPosition(showGroup.getWidth()/2,35, Align.center);
    }
}
