package com.badlogic.gdx.activesapi.oneegg.ui;

import com.badlogic.gdx.activesapi.oneegg.ActiveOneEggM;
import com.badlogic.gdx.activesapi.oneegg.data.ActiveOneEggData;
import com.badlogic.gdx.activesapi.oneegg.pop.PopStepActiveOneEggClaim;
import com.badlogic.gdx.activesapi.oneegg.pop.PopStepActiveOneEggStart;
import com.badlogic.gdx.data.RewardIcon;

import unnamed.ActiveBtnConfig;
import unnamed.ActionTarget;
import unnamed.ActiveButton;
import unnamed.ActorGroup;
import unnamed.UiActor;
import unnamed.ActorUtils;
import unnamed.DebugUtil;
import unnamed.EffectFactory;
import unnamed.ImageFactory;
import unnamed.SpineActor;
import unnamed.UiUtils;

public class BtnActiveOneEgg extends ActiveButton {

    public BtnActiveOneEgg(ActiveBtnConfig actBtnConfig, ActionTarget game) {
        super(actBtnConfig);

        // The start step is registered before the claim step.
        activePopSteps.add(new PopStepActiveOneEggStart(game));
        activePopSteps.add(new PopStepActiveOneEggClaim(game));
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

        // With no active data the click does nothing.
        if (activeData != null) {
            DialogActiveOneEgg dialog = new DialogActiveOneEgg((ActiveOneEggData) activeData);
            getStage().addActor(dialog);
            dialog.show();
        }
    }

    @Override
    public RewardIcon showWinDataAddType() {
        return null;
    }

    @Override
    public UiActor createIcon() {
        ActorGroup container = ActorUtils.createGroup();
        // One egg
        UiUtils.addAndFit(container, ImageFactory.createImage("images/ui/actives/one_egg/jindan-rukouicon.png"));
        // Spine
        SpineActor skEgg = EffectFactory.createSpine("images/ui/actives/one_egg/spine/sweep_egg.json");
        container.addActor(skEgg);
        // Loops the spine animation at index 0 for as long as the icon exists.
        skEgg.playAnimationAt(0, true);
        ActorUtils.fillParent(skEgg, container);
        return container;
    }
    
    @Override
    public boolean isNeedHideBtn(long now) {
        // The button hides once every reward is claimed, even if the base rule would keep it
        // visible.
        return super.isNeedHideBtn(now) || ((ActiveOneEggData)activeData).isClaimedAll();
    }
}
