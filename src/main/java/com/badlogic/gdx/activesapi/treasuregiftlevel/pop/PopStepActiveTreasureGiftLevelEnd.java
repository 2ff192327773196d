/*
 * Popup-flow step for the treasure gift level event's end notice. It pops only while
 * TreasureGiftLevelM says an end hint is needed. Once the dialog appears, it records the hint time
 * and marks this event's end popup as shown.
 */
package com.badlogic.gdx.activesapi.treasuregiftlevel.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.treasuregiftlevel.TreasureGiftLevelM;
import com.badlogic.gdx.activesapi.treasuregiftlevel.ui.DialogTreasureGiftLevelEnd;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;

public class PopStepActiveTreasureGiftLevelEnd extends PopFlowStep {
	
	public PopStepActiveTreasureGiftLevelEnd(Stage stage) {
		super(stage);
	}
	
	@Override
	public boolean isNeedPopUp() {
		if( ! TreasureGiftLevelM.isNeedHintEnd() ) {
			return false;
		}
		return true;
	}
	
	@Override
	public DialogTreasureGiftLevelEnd createDialog() {
		return new DialogTreasureGiftLevelEnd();
	}
	
	@Override
	public void dialogShowUp() {
		super.dialogShowUp();
		TreasureGiftLevelM.recordEndHintTime();
		ActivePopStartLimit.activeEndPoped( TreasureGiftLevelM.class );
	}
	
}
