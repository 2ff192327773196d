/*
 * Start notice step for the hidden temple event. It feeds the base start step with the event data
 * from ActiveHiddenTempleM. It builds the same DialogActiveHiddenTemple that the end step uses.
 */
package com.badlogic.gdx.activesapi.hiddentemple.pop;

import com.badlogic.gdx.activesapi.api.ActiveStartPopStep;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.hiddentemple.data.ActiveHiddenTempleData;
import com.badlogic.gdx.activesapi.hiddentemple.ui.DialogActiveHiddenTemple;

import com.badlogic.gdx.scenes.scene2d.Stage;

/*
 * 活动开始公告弹出对话框
 */
public class PopStepActiveHiddenTempleStart extends ActiveStartPopStep<ActiveHiddenTempleData, DialogActiveHiddenTemple> {

    public PopStepActiveHiddenTempleStart(Stage actionTarget) {
        super(actionTarget);
    }

    @Override
    public DialogActiveHiddenTemple createDialog() {
        return new DialogActiveHiddenTemple(activeData);
    }

    @Override
    public ActiveHiddenTempleData getActiveData() {
        // Fetched from ActiveHiddenTempleM on each call rather than stored in this step.
        return ActiveHiddenTempleM.getActiveData();
    }

}
