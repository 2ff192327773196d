/*
 * Flow step that marks every ActiveMenuBtn in the given group array as needing an auto-pop check,
 * skips other groups, and reports itself done at once.
 */
package com.badlogic.gdx.screens.base;

import com.badlogic.gdx.actors.baseui.ActiveMenuBtn;
import com.badlogic.gdx.data.flowsteps.BaseFlowStep;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public class BtnOpenPopCheckFlowStep extends BaseFlowStep {

	Array<Group> btns;
	
	public BtnOpenPopCheckFlowStep(Array<Group> btns) {
		this.btns = btns;
	}
	
	@Override
	public void stepWorkOn() {
		for (Group group : btns) {
			if( group instanceof ActiveMenuBtn ) {
				((ActiveMenuBtn)group).setNeedCheckAutoPop(true);
			}
		}
		this.setStepDone(true);
	}

}
