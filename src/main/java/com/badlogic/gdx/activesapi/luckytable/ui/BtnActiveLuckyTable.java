/*
 * Menu button for the lucky-table event. It reads its data from ActiveLuckyTableM and queues a
 * start pop step for the given stage. It hides when the base rule says so or every reward is
 * claimed. On click it opens the main dialog on its own stage. Its icon is a group fitted around
 * one image, and the win-data type it reports is LuckyTableToken.
 */
package com.badlogic.gdx.activesapi.luckytable.ui;

import com.badlogic.gdx.activesapi.luckytable.ActiveLuckyTableM;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.activesapi.luckytable.pop.PopStepActiveLuckyTableStart;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import unnamed.DebugUtil;
import com.badlogic.gdx.util.UIUtils;
import unnamed.UiUtils;

public class BtnActiveLuckyTable extends ActiveMenuBtn {
    public BtnActiveLuckyTable(IFlowStepHandler config, Stage target) {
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
        // Short-circuit: isClaimedAll is read only when the base check returns false, and
        // activeData must then already hold an ActiveLuckyTableData for the cast to work.
        return super.isNeedHideBtn(day)
                || ((ActiveLuckyTableData) activeData).isClaimedAll();
    }

    @Override
    public void btnClicked() {
        getName();
        DebugUtil.CurrentMethod();
        // A click before activeData is filled does nothing, so no dialog is built without data.
        if (activeData != null) {
            DialogActiveLuckyTable dialog = new DialogActiveLuckyTable((ActiveLuckyTableData) activeData);
            getStage().addActor(dialog);
            dialog.show();
        }
    }

    @Override
    public Actor createIcon() {
        Group icon = ActorUtils.newGroup();
        UiUtils.addAndFit(icon, UIUtils.getImage("images/ui/actives/luckyTable/lhj-rukou-icon.png"));
        return icon;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return WinDataRewardType.LuckyTableToken;
    }
}
