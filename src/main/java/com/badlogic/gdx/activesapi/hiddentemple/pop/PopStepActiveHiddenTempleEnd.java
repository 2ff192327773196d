/*
 * Shows the hidden temple dialog after the event has ended. The event data comes from
 * ActiveHiddenTempleM. The step pops only while that data says the end hint is due at the current
 * time. Once the dialog has appeared, the end pop is recorded with ActivePopStartLimit.
 */
package com.badlogic.gdx.activesapi.hiddentemple.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.api.ActiveEndPopStep;
import com.badlogic.gdx.activesapi.hiddentemple.ActiveHiddenTempleM;
import com.badlogic.gdx.activesapi.hiddentemple.data.ActiveHiddenTempleData;
import com.badlogic.gdx.activesapi.hiddentemple.ui.DialogActiveHiddenTemple;

import com.badlogic.gdx.scenes.scene2d.Stage;
import unnamed.TimeUtil;

/*
 * 活动结束公告弹出对话框
 */
public class PopStepActiveHiddenTempleEnd extends ActiveEndPopStep<ActiveHiddenTempleData, DialogActiveHiddenTemple> {

    public PopStepActiveHiddenTempleEnd(Stage actionTarget) {
        super(actionTarget);
    }

    @Override
    public boolean childAppendCheckNeedPopUp() {
        // Checked against the current time on each call, so the answer can change between checks.
        return activeData.isNeedShowEndHint(TimeUtil.now());
    }

    @Override
    public DialogActiveHiddenTemple createDialog() {
        return new DialogActiveHiddenTemple(activeData);
    }

    @Override
    public void dialogShowUp() {
        super.dialogShowUp();
        // Recorded only after the base class has shown the dialog, keyed by the
        // ActiveHiddenTempleM class.
        ActivePopStartLimit.activeEndPoped(ActiveHiddenTempleM.class);
    }

    @Override
    public ActiveHiddenTempleData getActiveData() {
        return ActiveHiddenTempleM.getActiveData();
    }

}
