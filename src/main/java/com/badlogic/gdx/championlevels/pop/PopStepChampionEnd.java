/*
 * Decides whether the champion-match end dialog should pop up as one step of a popup flow, and
 * builds that dialog from the button's current match data; the button supplies both the stage
 * check and the end-of-match state.
 */
package com.badlogic.gdx.championlevels.pop;

import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.championlevels.ui.ChampionButton;
import com.badlogic.gdx.championlevels.ui.ChampionDialog;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PopStepChampionEnd extends PopFlowStep<ChampionDialog> {

    ChampionButton btnChampion;
    public PopStepChampionEnd(Stage stage,ChampionButton btnChampion){
        super(stage);
        this.btnChampion = btnChampion;
    }

    @Override
    public boolean isNeedPopUp() {
        // A button not attached to any stage means it is not on screen, so no popup is offered.
        if(btnChampion.getStage()==null) return false;
        // Skips the popup when a ChampionDialog is already showing on the same stage, so a second
        // one is not stacked on top.
        if(FocusDialog.isDialogShowed(ChampionDialog.class,btnChampion.getStage())) return false;
        return btnChampion.isNeedShowDialog();
    }

    @Override
    public ChampionDialog createDialog() {
        return new ChampionDialog(btnChampion.getMatchData());
    }



}
