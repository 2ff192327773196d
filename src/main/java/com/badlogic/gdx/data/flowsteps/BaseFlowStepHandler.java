/*
 * Runs queued steps one at a time, driven by loopCallUpdate with the frame delta. A step taken
 * from the front of the queue first waits out the delay left by the previous step, then waits
 * until isStepReady, then gets stepWorkOn once. The handler then polls isStepDone until the step
 * finishes. The finished step's getNextStepDelay becomes the wait before its successor, and
 * nextStepCalledWaitFor is told that wait each time a step is dequeued.
 */
package com.badlogic.gdx.data.flowsteps;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;

public class BaseFlowStepHandler implements IFlowStepHandler {

    public static final String TAG = ":BFLOWSTEP";

    protected IFlowStep currFlowStep;
    protected boolean isCurrFlowStepWorkOned;
    protected Array<IFlowStep> flowSteps;
    protected float enterFlowStepDelay;
    protected float lastStepNextDelay; //上一步的下一步延时

    public BaseFlowStepHandler() {
        flowSteps = new Array<IFlowStep>();
    }

    @Override
    public void addToFlow(IFlowStep flowStep) {
        LLU.v(TAG, "Add to flow:", flowStep);
        flowSteps.add(flowStep);
        flowStep.setHandler(this);
    }

    @Override
    public void addToFlowNoRepeat(IFlowStep flowStep) {
        LLU.v(TAG, "Call ..Add to flow:", flowStep);
        // Any queued step with an equal noRepeatKey counts as a duplicate; the running step is
        // already off the queue and is not checked.
        if (isContainsFlowStep(flowStep.noRepeatKey()) == null) {
            // Only queued steps are compared; the running step has already left the queue.
            addToFlow(flowStep);
        } else {
            LLU.v(TAG, "Already has[", flowStep, "]");
        }
    }

    @Override
    public void clearFlowSteps() {
        // Dropping the running step makes the next update dequeue afresh. lastStepNextDelay is not
        // reset here.
        currFlowStep = null;
        isCurrFlowStepWorkOned = false;
        enterFlowStepDelay = 0;
        flowSteps.clear();
    }


    //如果要强制隔一段时间在进下一步流程，调用这个进行准备
    public void setLastStepNextDelay(float lastStepDelay) {
        lastStepNextDelay = lastStepDelay;
    }


    public IFlowStep flowToNextStep() {
        // The pending delay is copied before the empty check. So when the queue runs dry,
        // enterFlowStepDelay still holds the last step's delay while lastStepNextDelay is zeroed.
        enterFlowStepDelay = lastStepNextDelay;
        isCurrFlowStepWorkOned = false;
        if (flowSteps.isEmpty()) {
            lastStepNextDelay = 0;
            return null;
        }
        IFlowStep poped = flowSteps.removeIndex(0);
        if (nextStepCalledWaitFor != null) {
            nextStepCalledWaitFor.call(enterFlowStepDelay);
        }
        return poped;
    }

    public IFlowStep getCurrentStep() {
        return currFlowStep;
    }

    public float getEnterFlowStepDelay() {
        return enterFlowStepDelay;
    }

    public Array<IFlowStep> getFlows() {
        return flowSteps;
    }

    @Override
    public void insertToNext(IFlowStep flowStep) {
        flowSteps.insert(0, flowStep);
    }

    public boolean isBlockingWaitFlowStep() {
        return currFlowStep != null && enterFlowStepDelay > 0;
    }


    /**
     * Returns the first queued step whose noRepeatKey equals key, or null. key must be non-null
     * because equals is called on it.
     */
    public IFlowStep isContainsFlowStep(Object key) {
        for (IFlowStep step : flowSteps) {
            if (key.equals(step.noRepeatKey())) {
                LLU.v(TAG, "Check key[", key, "] step[", step, "]");
                return step;
            }
        }
        return null;
    }

    public void loopCallUpdate(float delta) {
        if (currFlowStep == null || currFlowStep.isStepDone()) {
            if (currFlowStep != null && currFlowStep.isStepDone()) {
                // Only a finished step passes on its delay. When there was no current step,
                // whatever setLastStepNextDelay stored is used instead.
                lastStepNextDelay = currFlowStep.getNextStepDelay();
            }
            currFlowStep = flowToNextStep();
            if (currFlowStep == null) return;
        }
        //根据下一步的延时进行等待
        if (enterFlowStepDelay > 0) {
            // Example: a 0.2 s delay with 0.016 s frames counts down over 13 updates, including
            // the one that dequeued the step, and readiness is first checked on the 14th.
            enterFlowStepDelay = enterFlowStepDelay - delta;
            return;
        }
        // A step that is not ready, for instance because a dialog is showing, is simply retried
        // next frame; its delay is already spent.
        if (!currFlowStep.isStepReady()) return;
        if (!isCurrFlowStepWorkOned) {
            // The flag is set before stepWorkOn, so a step is started only once even though later
            // frames keep polling it.
            isCurrFlowStepWorkOned = true;
            currFlowStep.stepWorkOn();
            //无延时
            if (currFlowStep.isStepDone()) {
                // Recursing with 0 lets a step that finishes inside stepWorkOn hand over in the
                // same frame. With zero delays, several such steps can chain in one update.
                loopCallUpdate(0);
            }
        }
    }


    /*
    * 一个步骤做完之后回调，传入的是下一个流程的延时时间
    * */
    public CallBackObj<Float> nextStepCalledWaitFor;

}
