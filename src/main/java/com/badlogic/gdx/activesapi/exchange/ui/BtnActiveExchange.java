package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.data.RewardIcon;

import unnamed.ActionTarget;
import unnamed.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import unnamed.ImageFactory;
import unnamed.DebugUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import unnamed.ShowHideHost;

public class BtnActiveExchange extends ShowHideHost{

    @Override
    public Actor createIcon() {
        this.setName("BtnActiveExchange");
        return ImageFactory.createImage("images/ui/actives/exchange/syc-tubiao.png");
    }
    @Override
    public RewardIcon showWinDataAddType() {
        return RewardIcon.Clover;
    }
    @Override
    public void btnClicked() {
        getName();
        DebugUtil.trace();
        // Opens the main dialog only while the activity is valid and the button is on a stage.
        if(ActiveExchangeM.isValid()){
            ActionTarget stage = this.getStage();
            if(stage != null ){
                FocusDialog dialog = new DialogActiveExchangeMain();
                stage.addActor(dialog);
                dialog.show();
            }

        }
    }

    private void updateTimeLabel(long cut){
        this.lbBtn.setText(UiUtils.formatDuration(
                ActiveExchangeM.endTime() - cut));
        this.updateLbSize();
        if(!isVisible()){
            setVisible(true);

        }
    }

    /**
     * Hidden until the time is ready. During the activity it stays hidden until the start hint has
     * been shown, then shows the time left to endTime. It is hidden once the activity ends.
     */
    @Override
    public void updateShowHide() {
        if(!TimeUtil.isServerTimeSynced() ) setVisible(false);
        else{
            long cut = TimeUtil.now();
            if(ActiveExchangeM.isValid(cut)){
                if(!ActiveExchangeM.sdStartHinted().get(false)){
                    setVisible(false);
                }else{
                    updateTimeLabel(cut);
                }
            }
            else if(isVisible()){
                setVisible(false);
            }
        }
    }


}
