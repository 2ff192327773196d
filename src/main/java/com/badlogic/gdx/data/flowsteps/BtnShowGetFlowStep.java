/*
 * Flow step that plays the reward-count animation on a button. When the given PopFlowStep needs to
 * show, it queues that pop to run directly after itself. It waits until no visible FocusDialog is
 * on the stage and the stage root is touchable. Its duplicate key is the button, so a queue holds
 * at most one such step per button.
 */
package com.badlogic.gdx.data.flowsteps;

import com.badlogic.gdx.actors.animation.AUBtnShowGet;
import com.badlogic.gdx.actors.api.IWinDataAddShowCountBtn;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Map;

public class BtnShowGetFlowStep extends BaseFlowStep {

    IWinDataAddShowCountBtn btn;
    Group root;
    boolean isValid;
    boolean isLastOne;
    Map<WinDataRewardType, Integer> dataMap;
    PopFlowStep<?> checkPop;
    /**
     * Static, so shared by all instances: once two pops have been inserted in total, later steps
     * only animate.
     */
    public static int totalPopCounts;

    public BtnShowGetFlowStep(IWinDataAddShowCountBtn btn,
                              Group root, Map<WinDataRewardType, Integer> dataMap
            , PopFlowStep<?> checkPop) {
        super();
        this.btn = btn;
        this.root = root;
        this.dataMap = dataMap;
        this.checkPop = checkPop;
        // Default gap of 0.2 s before the next step.
        this.setNextStepDelay(0.2f);
    }

    @Override
    public boolean isStepReady() {
        Stage stage = root.getStage();
        if (PopFlowStep.getTopDialog(stage) != null) return false;
        if (!stage.getRoot().isTouchable()) return false;
        return super.isStepReady();
    }

    @Override
    public Object noRepeatKey() {
        return btn;
    }

    public void stepWorkOn() {
        AUBtnShowGet.showGetAdd(root, dataMap, null, btn);
        // When a pop is inserted, the gap grows to 1.7 s so the animation can play before the
        // dialog opens.
        if (totalPopCounts < 2) {
            if (checkPop != null && checkPop.isNeedPopUp()) {
                setNextStepDelay(1.7f);
                flowHandler().insertToNext(checkPop);
                totalPopCounts++;
            }
        }
        setStepDone(true);
    }
}
