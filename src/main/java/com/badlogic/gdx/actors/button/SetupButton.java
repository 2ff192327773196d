/*
 * A main-menu settings button: its icon is a looping Spine animation, its label comes from
 * R.strings.setting, and a click logs the event and opens a NewSettingDialog. It reports no
 * win-data reward type.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.baseui.MenuBtn;
import com.badlogic.gdx.actors.dialog.NewSettingDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class SetupButton extends MenuBtn {
    public SetupButton() {
        super();
        setName("SetupButton");
    }

    @Override
    public void btnClicked() {
        // Logs "ClickSetupButton", since the constructor sets that name.
        CrashlyticsHelper.log("Click" + getName());

        NewSettingDialog sd = new NewSettingDialog();

        // The dialog's parent is the actor UU.stageGet returns for this stage and "BtnSetup", not
        // necessarily the stage root. The dialog is added before show() is called.
        UU.stageGet(getStage(), "BtnSetup").addActor(sd);
        sd.show();

    }

    @Override
    protected Actor createIcon() {
        SkeletonActorExtend pic = SpineM.createSkeleton("images/ui/mainstage/menubtns/set-icon.json");
        pic.setRootPosAlignment(Align.center, true);
        pic.playAnimation("show", true);
        return pic;
    }

    @Override
    protected String getBtnName() {
        return R.strings.setting;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }


}
