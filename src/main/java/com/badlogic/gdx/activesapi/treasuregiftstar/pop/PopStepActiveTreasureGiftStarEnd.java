/*
 * Pop-up flow step for the treasure gift star end notice: it pops only while TreasureGiftStarM
 * reports an end hint is needed, builds a DialogTreasureGiftStarEnd, and once that dialog appears
 * records the hint time and reports the end pop to ActivePopStartLimit.
 */
package com.badlogic.gdx.activesapi.treasuregiftstar.pop;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;
import com.badlogic.gdx.activesapi.treasuregiftstar.TreasureGiftStarM;
import com.badlogic.gdx.activesapi.treasuregiftstar.ui.DialogTreasureGiftStarEnd;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;

public class PopStepActiveTreasureGiftStarEnd extends PopFlowStep
{

    @Override
    public boolean isNeedPopUp()
    {
        if(!TreasureGiftStarM.isNeedHintEnd()) return false;

        return true;
    }

    public PopStepActiveTreasureGiftStarEnd(Stage stage)
    {
        super(stage);
    }

    @Override
    public FocusDialog createDialog()
    {
        return new DialogTreasureGiftStarEnd();
    }

    @Override
    public void dialogShowUp()
    {
        super.dialogShowUp();

        // Both records happen only after the dialog is actually on screen, not when the step is
        // merely checked.
        TreasureGiftStarM.recordEndHintTime();
        ActivePopStartLimit.activeEndPoped(TreasureGiftStarM.class);
    }
}
