/*
 * A button, hidden at first, that lets the player pay coins to reach a battle pass level early.
 * The main dialog calls updateUnlockLv with the target level index. The button then stores that
 * index and its coin cost from activeData, and shows itself only when the cost is at least 1. A
 * tap checks the stored values and opens BattlePassUnlockDialog. After payment the dialog runs
 * unlockCall, which adds the missing experience, refreshes the main dialog and uploads an
 * analytics event.
 */
package com.badlogic.gdx.battlepass.ui;

import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.ThinkDataUploader;
import com.badlogic.gdx.utils.UU;

public class BattlePassUnlockLvBtn extends Btn {
    public final BattlePassData activeData;
    public final BattlePassDialog mainBpDialog;
    private int unlockCost;
    private int unlockLvIndex;

    public BattlePassUnlockLvBtn(BattlePassData activeData, BattlePassDialog mainBpDialog){
        super( UIUtils.getImage("images/ui/actives/battlepass/lp-tiqianjiesuo-icon.png"));
        this.activeData = activeData;
        this.mainBpDialog = mainBpDialog;
        setClick(btnClicked);
        // Stays hidden until updateUnlockLv reports a positive cost.
        setVisible(false);
    }

    private CallBackObj<Actor> btnClicked = new CallBackObj<Actor>() {
        @Override
        public void call(Actor actor) {
            // Index 0 has no earlier level to measure from, and an index at or past the array
            // length would overflow it, so neither opens the dialog.
            if (unlockCost <= 0 || unlockLvIndex <= 0 || unlockLvIndex >= activeData.getBattleLevels().length) return;
            FocusDialog dlg = new BattlePassUnlockDialog(unlockCost, unlockCall);
            UU.stageGet(getStage(), "BtnBPUnlock").addActor(dlg);
            dlg.show();
        }
    };

    private CallBack unlockCall = new CallBack() {
        @Override
        public void call() {
            // add exactly the experience between the previous level's cap and the target level's cap
            int needExp = activeData.getBattleLevels()[unlockLvIndex-1].levelMaxExp;
            int maxExp = activeData.getBattleLevels()[unlockLvIndex].levelMaxExp;
            // With level caps of 100 at index 0 and 250 at index 1, unlocking index 1 adds 150
            // experience.
            activeData.expAdd(maxExp-needExp);
            mainBpDialog.updateBattlePassLv();
            // Reports the level as one-based (index + 1) together with the price paid.
            ThinkDataUploader.uploadBattlePassLvUnlock(activeData.getActiveId(), "ballExp", unlockLvIndex+1, unlockCost);

        }
    };

    public void updateUnlockLv(int _unlockLvIndex){
        this.unlockLvIndex = _unlockLvIndex;
        // A cost below 1 means the level cannot be bought, so the button hides.
        unlockCost = activeData.getUnlockCoin(_unlockLvIndex);
        if (unlockCost<1) {
            setVisible(false);
        } else {
            setVisible(true);
        }
    }
}
