/*
 * Operations a step can use on the queue that runs it: adding with or without a duplicate check,
 * clearing, and inserting a step to run next.
 */
package com.badlogic.gdx.data.flowsteps;

public interface IFlowStepHandler {

    public void setLastStepNextDelay(float nextStepDelay);//如果要强制隔一段时间在进下一步流程，调用这个进行准备

    public void addToFlow(IFlowStep flowStep);

    public void addToFlowNoRepeat(IFlowStep flowStep);

    public void clearFlowSteps();

    public IFlowStep getCurrentStep();

    public void insertToNext(IFlowStep flowStep);

}
