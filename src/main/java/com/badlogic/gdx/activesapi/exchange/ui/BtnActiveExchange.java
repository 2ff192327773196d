/*
 * Menu button for the exchange event. It opens DialogActiveExchangeMain when tapped during a valid
 * event. updateShowHide keeps it hidden until server time is synced and the start hint has been
 * shown, and it shows the time left until ActiveExchangeM.endTime().
 */
package com.badlogic.gdx.activesapi.exchange.ui;

import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.data.WinDataRewardType;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.util.UIUtils;
import unnamed.DebugUtil;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;

public class BtnActiveExchange extends UpdateMenuBtn{

    @Override
    public Actor createIcon() {
        this.setName("BtnActiveExchange");
        return UIUtils.getImage("images/ui/actives/exchange/syc-tubiao.png");
    }
    @Override
    public WinDataRewardType showWinDataAddType() {
        return WinDataRewardType.Clover;
    }
    /**
     * The dialog opens only while the event is valid and the button is on a stage; other taps do
     * nothing.
     */
    @Override
    public void btnClicked() {
        getName();
        DebugUtil.trace();
        if(ActiveExchangeM.isValid()){
            Stage stage = this.getStage();
            if(stage != null ){
                FocusDialog dialog = new DialogActiveExchangeMain();
                stage.addActor(dialog);
                dialog.show();
            }

        }
    }

    /**
     * Sets the label to the time left until event end and refits it, making the button visible if
     * needed.
     */
    private void updateTimeLabel(long cut){
        this.lbBtn.setText(UiUtils.formatDuration(
                ActiveExchangeM.endTime() - cut));
        this.updateLbSize();
        if(!isVisible()){
            setVisible(true);

        }
    }

    /**
     * Unsynced time always hides the button. During the event it stays hidden until
     * PopStepActiveExchangeStart has set the hint flag. After the event it is hidden once.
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
