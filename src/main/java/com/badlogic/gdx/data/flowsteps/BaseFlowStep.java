/*
 * Default IFlowStep: it is always ready, does no work, and finishes only when setStepDone(true) is
 * called. Subclasses override stepWorkOn and set the done flag and the next delay themselves. Its
 * duplicate key is its class, so two queued steps of the same class count as one.
 */
package com.badlogic.gdx.data.flowsteps;

public class BaseFlowStep implements IFlowStep {

    /**
     * Seconds the handler waits after this step finishes before starting the next one; 0 means no
     * wait.
     */
    protected float nextStepDelay;
    protected boolean isStepDone;
    public IFlowStepHandler handler;

    public BaseFlowStep() {
        nextStepDelay = 0;
    }

    @Override
    public IFlowStepHandler flowHandler() {
        return handler;
    }

    @Override
    public float getNextStepDelay() {
        return nextStepDelay;
    }

    @Override
    public boolean isStepDone() {
        return isStepDone;
    }

    @Override
    public boolean isStepReady() {
        return true;
    }

    @Override
    public Object noRepeatKey() {
        return getClass();
    }

    @Override
    public void setHandler(IFlowStepHandler handler) {
        this.handler = handler;
    }

    public void setNextStepDelay(float nextStepDelay) {
        this.nextStepDelay = nextStepDelay;
    }

    public void setStepDone(boolean stepDone) {
        isStepDone = stepDone;
    }

    @Override
    public void stepWorkOn() {
    }
}
