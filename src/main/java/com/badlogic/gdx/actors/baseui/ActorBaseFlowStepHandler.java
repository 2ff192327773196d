/*
 * Scene2d actor that wraps a BaseFlowStepHandler so the flow queue advances with the stage: each
 * act passes delta to loopCallUpdate, and every IFlowStepHandler call forwards to the wrapped
 * handler. When the handler reports a wait before the next step, input is blocked through
 * UU.fixDelay for that wait. In debug or tester runs, a label drawn with the actor shows the queue
 * size, the current step class and the enter delay.
 */
package com.badlogic.gdx.actors.baseui;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.flowsteps.BaseFlowStepHandler;
import com.badlogic.gdx.data.flowsteps.IFlowStep;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.Tester;
import com.badlogic.gdx.utils.UU;

public class ActorBaseFlowStepHandler extends Actor implements IFlowStepHandler{
	public final BaseFlowStepHandler handler;
	VLabel lbDebug;
	public ActorBaseFlowStepHandler() {
		handler=new BaseFlowStepHandler();
		if(CooYoGame.is_debug||Tester.isTester()){
			lbDebug=LBU.lb(">", 28,Color.WHITE,Color.RED,1);
			lbDebug.setAlignment(Align.left);
		}
		handler.nextStepCalledWaitFor=new CallBackObj<Float>() {
			@Override
			public void call(Float waitTime) {
				// Waits of 0.1 s or less block nothing; a 0.5 s wait blocks input for 0.4 s.
				if(waitTime>0.1f){
					LLU.v(":BFLOWSTEP","BLOCK INPUT STEP FLOW[",handler.getCurrentStep(),"]:",waitTime);
					UU.fixDelay(getStage(), waitTime-0.1f);
				}
			}
		};
	}
	@Override
	public void act(float delta) {
		super.act(delta); 
		handler.loopCallUpdate(delta);
		if(lbDebug!=null){
			// Bringing the actor to the front every frame keeps the debug label above its
			// siblings.
			toFront();
			String cname="Null";
			if(handler.getCurrentStep()!=null){
				cname=handler.getCurrentStep().getClass().getSimpleName();
				// Anonymous classes have an empty simple name, so the full generated class name is
				// used instead.
				if(cname.isEmpty())
					cname=handler.getCurrentStep().getClass().getName();	
			}
			lbDebug.setText("FlowSteps["+handler.getFlows().size+"]"+"curr["+cname+"] delay["+handler.getEnterFlowStepDelay()+"]");
		}
	}
	@Override
	public void addToFlow(IFlowStep flow) {
		handler.addToFlow(flow);
	}

	@Override
	public void addToFlowNoRepeat(IFlowStep flow) {
		handler.addToFlowNoRepeat(flow);
	}

	@Override
	public void clearFlowSteps() {
		handler.clearFlowSteps();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(lbDebug!=null){
			lbDebug.draw(batch,parentAlpha);
		}
	}

	@Override
	public IFlowStep getCurrentStep() {
		return handler.getCurrentStep();
	}

	@Override
	public void insertToNext(IFlowStep flow) {
		handler.insertToNext(flow);
	}

	@Override
	public void setLastStepNextDelay(float time) {
		handler.setLastStepNextDelay(time);
	}
}
