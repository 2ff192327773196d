package com.badlogic.gdx.activesapi.luckytable.ui;

import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.luckytable.pop.PopStepActiveLuckyTableStart;
import com.badlogic.gdx.data.RewardIcon;

import unnamed.ActionTarget;
import unnamed.ActiveBtnConfig;
import unnamed.ActiveButton;
import unnamed.ActorGroup;
import unnamed.ActorUtils;
import unnamed.BaseActor;
import unnamed.DebugUtil;
import unnamed.ImageFactory;
import unnamed.UiUtils;

/**
 * Entry button for the lucky table activity. Clicking opens the main dialog, and the button hides
 * once every reward is claimed.
 */
public class BtnActiveLuckyTable extends ActiveButton {
    public BtnActiveLuckyTable(ActiveBtnConfig config, ActionTarget target) {
        super(config);
        activePopSteps.add(new PopStepActiveLuckyTableStart(target));
        setName("BtnActiveLuckyTable");
    }

    @Override
    public ActiveLuckyTableData getActiveData() {
        return ActiveLuckyTableM.getActiveData();
    }

    @Override
    public boolean isNeedHideBtn(long day) {
        // The cast and isClaimedAll are reached only when the base rule does not already hide the
        // button.
        return super.isNeedHideBtn(day)
                || ((ActiveLuckyTableData) activeData).isClaimedAll();
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.CurrentMethod();
        // Nothing opens while no activity data is loaded.
        if (activeData != null) {
            DialogActiveLuckyTable dialog = new DialogActiveLuckyTable((ActiveLuckyTableData) activeData);
            getStage().addActor(dialog);
            dialog.show();
        }
    }

    @Override
    public BaseActor createIcon() {
        ActorGroup icon = ActorUtils.createZeroSizeActorGroup();
        UiUtils.addAndFit(icon, ImageFactory.createImage("images/ui/actives/luckyTable/lhj-rukou-icon.png"));
        return icon;
    }

    @Override
    public RewardIcon showWinDataAddType() {
        // Wins of this activity are shown with the lucky table token icon.
        return RewardIcon.LuckyTableToken;
    }
}
