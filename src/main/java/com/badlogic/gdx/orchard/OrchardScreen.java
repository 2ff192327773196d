/*
 * Shows the orchard dialog on a back-key-catching stage and registers itself as
 * OrchardScreen.instance, so OrchardM can leave to the stored level screen. Each show opens the
 * dialog, sends an analytics show event, clears the button's last-apple flag and starts the
 * orchard music.
 */
package com.badlogic.gdx.orchard;

import com.badlogic.gdx.R;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.orchard.ui.button.OrchardButton;
import com.badlogic.gdx.orchard.ui.dialog.OrchardDialog;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.base.BaseScreen;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;

public class OrchardScreen extends BaseScreen {
    public static OrchardScreen instance;
    public LevelScreen backToLevelScreen;

    OrchardDialog mainDialog;

    @Override
    protected void childShow() {
        // Relies on initStage having already created mainDialog.
        mainDialog.show();
        ThinkingdataHelper.dialogShow("orchard", "", false);

        OrchardButton.isLastValidApple = false;

        SoundMgr.getInstance().playBgMusic(R.sound.guoyuan_beijing);
    }

    @Override
    public String getScreenName() {
        return "OrchardScreen";
    }

    @Override
    protected void initStage() {
        stage = createBaseCatchBackKeyStage();
        mainDialog = new OrchardDialog();
        stage.addActor(mainDialog);
        instance = this;
    }


}
