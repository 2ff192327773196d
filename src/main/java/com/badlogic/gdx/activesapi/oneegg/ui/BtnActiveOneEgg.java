/*
 * Menu button for the One Egg event. Its constructor registers the start-hint step and then the
 * claim step on the inherited popup-step list. A click opens DialogActiveOneEgg on the button's
 * stage. Its icon stacks a static egg image under a looping Spine animation, and the button hides
 * once the parent rule says so or every reward has been claimed.
 */
package com.badlogic.gdx.activesapi.oneegg.ui;

import com.badlogic.gdx.activesapi.oneegg.ActiveOneEggM;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.oneegg.pop.PopStepActiveOneEggClaim;
import com.badlogic.gdx.activesapi.oneegg.pop.PopStepActiveOneEggStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.ActorUtils;
import unnamed.DebugUtil;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.UiUtils;

public class BtnActiveOneEgg extends ActiveMenuBtn {

    public BtnActiveOneEgg(IFlowStepHandler flowStepHandler, Stage stage) {
        super(flowStepHandler);

        activePopSteps.add(new PopStepActiveOneEggStart(stage));
        activePopSteps.add(new PopStepActiveOneEggClaim(stage));
        setName("BtnActiveOneEgg");
    }

    @Override
    public ActiveOneEggData getActiveData() {
        return ActiveOneEggM.getActiveData();
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.logFrame();

        // activeData can be null here, and then the click does nothing.
        if (activeData != null) {
            DialogActiveOneEgg dialog = new DialogActiveOneEgg((ActiveOneEggData) activeData);
            getStage().addActor(dialog);
            dialog.show();
        }
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public Actor createIcon() {
        Group container = ActorUtils.newGroup();
        // One egg
        UiUtils.addAndFit(container, UIUtils.getImage("images/ui/actives/one_egg/jindan-rukouicon.png"));
        // Spine
        SkeletonActorExtend skEgg = RM.loadSpine("images/ui/actives/one_egg/spine/sweep_egg.json");
        container.addActor(skEgg);
        // Plays animation 0 on a loop and is centered over the container after being added to it.
        skEgg.playAnimation(0, true);
        ActorUtils.centerIn(skEgg, container);
        return container;
    }
    
    @Override
    public boolean isNeedHideBtn(long now) {
        // The cast relies on the inherited activeData being the ActiveOneEggData that
        // getActiveData returns.
        return super.isNeedHideBtn(now) || ((ActiveOneEggData)activeData).isClaimedAll();
    }
}
