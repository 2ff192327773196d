/*
 * Contract for a queued step: the handler waits for isStepReady, calls stepWorkOn once, polls
 * isStepDone, then waits getNextStepDelay seconds.
 */
package com.badlogic.gdx.data.flowsteps;

public interface IFlowStep {

    public IFlowStepHandler flowHandler();

    public float getNextStepDelay();

    public boolean isStepDone();

    public boolean isStepReady();

    public Object noRepeatKey();

    public void setHandler(IFlowStepHandler handler);

    public void stepWorkOn();

}
