/*
 * Drives the menu button for the level battle pass activity. The constructor queues a start popup
 * step, createIcon supplies a looping spine icon, and a click opens DialogBPassLv on the current
 * activity data. On each show/hide update while the button is visible, checkSkin swaps the icon
 * for a static image when the activity name contains "Christmas", and swaps it back otherwise.
 * isNeedHideBtn keeps the button shown while end coins still need claiming and otherwise defers to
 * the base rule.
 */
package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.activesapi.bpasslv.pop.PopStepBPassLvStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;
import unnamed.DebugUtil;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.utils.Align;

public class BtnActiveBPassLv extends ActiveMenuBtn {

    /**
     * Created lazily by checkSkin on first need and only toggled after that, so at most one such
     * image is ever added.
     */
    Image christmasIcon;

    public BtnActiveBPassLv(IFlowStepHandler config, Stage target) {
        super(config);
        activePopSteps.add(new PopStepBPassLvStart(target));
        setName("BtnActiveBPassLv");
    }

    /**
     * Relies on activeData being a non-null ActiveBPassLvData with a non-null actName. The swap
     * runs only while btnIcon is visible, so repeated calls after a swap change nothing. Swapping
     * back happens only once the name lacks the marker.
     */
    private void checkSkin() {
        String actName = ((ActiveBPassLvData) activeData).actName;
        boolean isChristmasAct = actName.indexOf("Christmas") >= 0;
        if (isChristmasAct) {
            if (btnIcon.isVisible()) {
                btnIcon.setVisible(false);
                if (christmasIcon == null) {
                    christmasIcon = UIUtils.getImage("images/ui/crismas/shengdan-icon.png");
                    christmasIcon.setSize(getWidth(), getHeight());
                    christmasIcon.setScaling(Scaling.fit);
                    addActorAfter(btnIcon, christmasIcon);
                    // Top-aligned 20 px above the button's top edge: on a 100x100 button the
                    // image's top centre sits at (50, 120).
                    christmasIcon.setPosition(getWidth() / 2, getHeight() + 20, Align.top);
                    btnIcon.setVisible(false);
                }
                christmasIcon.setVisible(true);
            }
        } else {
            if (christmasIcon != null && christmasIcon.isVisible()) {
                christmasIcon.setVisible(false);
                btnIcon.setVisible(true);
            }
        }
    }

    @Override
    public void btnClicked() {
        DebugUtil.onClick();
        if (activeData != null) {
            DialogBPassLv bPassLv = new DialogBPassLv((ActiveBPassLvData) activeData);
            getStage().addActor(bPassLv);
            bPassLv.show();
        }
    }

    @Override
    public void childInitBtn() {
        // Centres the icon 10 px above the button's middle, for example at (60, 70) on a 120x120
        // button.
        btnIcon.setPosition(getWidth() / 2, getHeight() / 2 + 10, Align.center);
    }

    @Override
    public void childUpdateShowHide() {
        if (!isVisible()) {
            return;
        }
        checkSkin();
    }

    @Override
    public Actor createIcon() {
        SkeletonActorExtend icon = SpineM.createSkeleton("images/ui/actives/battlepass/icon-lingpai.json");
        icon.setRootPosAlignment(Align.center, true);
        icon.getSkeleton().getRootBone().setScale(0.36f);
        icon.playAnimation("show", true);
        return icon;
    }

    @Override
    public ActiveBPassLvData getActiveData() {
        return ActiveBPassLvM.getActiveData(false, true);
    }

    @Override
    public boolean isNeedHideBtn(long time) {
        // Unclaimed end coins keep the button visible whatever the base rule decides.
        if (activeData != null && ((ActiveBPassLvData) activeData).isNeedClaimEndCoins(true)) {
            return false;
        } else {
            return super.isNeedHideBtn(time);
        }
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return WinDataRewardType.BPassLvExp;
    }

}
