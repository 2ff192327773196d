/*
 * Menu button for the battle pass that shows an animated spine token as its icon, opens a
 * BattlePassDialog for the current data on click, and adds the start hint step to the parent's pop
 * step list. On each show/hide update while visible, a battle name containing "Christmas" swaps
 * the token for a static holiday image, which is created once and inserted right after the token.
 * When the name stops matching, the token comes back.
 */
package com.badlogic.gdx.battlepass.ui;

import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.battlepass.pop.PopStepBattlePassStart;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class BattlePassBtn extends ActiveMenuBtn<BattlePassData> {
    public BattlePassBtn(IFlowStepHandler activeSteps, Stage stage) {
        super(activeSteps);
        // Queued so the start hint can be shown through the step handler handed to the parent.
        activePopSteps.add(new PopStepBattlePassStart(stage));
        setName("BattlePassBtn");
    }

    private void checkIcon() {
        // Requires a non-null battle name whenever data exists; with null data the holiday branch
        // is skipped.
        if (activeData != null && activeData.getBattleName().indexOf("Christmas") >= 0) {

            // Acts only while the token is still visible, so later updates do nothing once the
            // swap is done.
            if (btnIcon.isVisible()) {
                btnIcon.setVisible(false);
                if (christmasIcon == null) {
                    christmasIcon = UIUtils.getImage("images/ui/crismas/shengdan-icon.png");
                    christmasIcon.setSize(getWidth(), getHeight());
                    christmasIcon.setScaling(Scaling.fit);
                    addActorAfter(btnIcon, christmasIcon);
                    // Top edge sits 20 units above the button's top, centered horizontally.
                    christmasIcon.setPosition(getWidth() / 2, getHeight() + 20, Align.top);
                    btnIcon.setVisible(false);
                }
                christmasIcon.setVisible(true);
            }
        } else {
            // Restores the token only if the holiday image was actually showing.
            if (christmasIcon != null && christmasIcon.isVisible()) {
                christmasIcon.setVisible(false);
                btnIcon.setVisible(true);
            }
        }
    }


    Image christmasIcon;

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());
        // No dialog opens while the data is null.
        if (activeData != null) {
            BattlePassDialog dialog = new BattlePassDialog(activeData);
            getStage().addActor(dialog);
            dialog.show();
        }
    }

    @Override
    protected void childInitBtn() {
        btnIcon.setPosition(getWidth() / 2, getHeight() / 2 + 10, Align.center);
    }

    @Override
    protected void childUpdateShowHide() {
        // Hidden buttons skip the icon swap until they are visible again.
        if (!isVisible()) return;
        checkIcon();
    }

    @Override
    protected Actor createIcon() {
        SkeletonActorExtend lingpai = SpineM.createSkeleton("images/ui/actives/battlepass/icon-lingpai.json");
        lingpai.setRootPosAlignment(Align.center, true);
        // Shrinks the skeleton from its root bone so the whole animation fits the button.
        lingpai.getSkeleton().getRootBone().setScale(0.36f);
        lingpai.playAnimation("show", true);
        return lingpai;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return WinDataRewardType.BattlePassExp;
    }

    @Override
    public BattlePassData getActiveData() {
        return BattlePassM.getBattlePassData();
    }
}
