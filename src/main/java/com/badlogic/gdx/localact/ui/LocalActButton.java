/*
 * Menu button that opens the local activities dialog once the feature is unlocked; otherwise it
 * shows a tip naming the lowest unlock level.
 */
package com.badlogic.gdx.localact.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.MenuBtn;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.localact.LocalActM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;

public class LocalActButton extends MenuBtn {
    Image icon;
    
    @Override
    protected Actor createIcon() {
        // This name is what btnClicked appends to its log entry, giving "ClickLocalActButton".
        setName("LocalActButton");
        return UIUtils.getImage("images/ui/localact/event-rukouicon.png");
    }

    @Override
    protected void childInitBtn() {
    }

    public void updateShow() {
    }

    @Override
    protected String getBtnName() {
        return R.strings.localAct;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click"+this.getName());
        // The dialog is added to this button's stage before show is called; when the feature is
        // locked, the tip is attached to that stage's root instead.
        if (LocalActM.isUnlocked()) {
            DialogLocalActives dialog = new DialogLocalActives();
            getStage().addActor(dialog);
            dialog.show();
        } else {
            TipsActor.addTips(StringUtil.format(R.strings.unlockatlevel, LocalActM.getMinUnlockLv()), getStage().getRoot());
        }
    }

}
