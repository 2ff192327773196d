/*
 * A one-time dialog that sells the unlock of a battle pass level for a fixed coin price. It lays
 * out a titled box with a close button, an inner panel, wrapped info text and a coin button
 * showing the price. On confirm it checks the balance, takes the coins, runs the caller's
 * unlockCall and closes. If the player is short of coins it shows a tip and stays open.
 */
package com.badlogic.gdx.battlepass.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BattlePassUnlockDialog extends OnceDialog {
    DialogBox dialogBox;
    public final int coin;

    public BattlePassUnlockDialog(int coin, CallBack unlockCall) {
        this.coin = coin;
        setName("BattlePassUnlockDialog");

        addActor(dialogBox = new DialogBox(520, 315, R.strings.unlockBattlePassLv));
        U.centerBy(dialogBox, this);

        dialogBox.addBtnClose(this);

        Actor fn = UU.npInBox( 470, 250);
        dialogBox.addActor(fn);
        fn.setPosition(dialogBox.getWidth()/2, dialogBox.getHeight()-20, Align.top);

        VLabel lb = UIC.lbBase(R.strings.unlockBattlePassLvInfo, 30);
        // A fixed width with wrapping keeps the text inside the 470-wide panel it is centred on.
        lb.setWidth(330);
        lb.setWrap(true);
        dialogBox.addActor(lb);
        U.centerTo(lb, fn);

        BtnCoin btnConfirm = new BtnCoin(240, coin);
        dialogBox.addActor(btnConfirm);
        btnConfirm.setPosition(dialogBox.getWidth()/2, 25, Align.top);
        btnConfirm.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                // A balance equal to the price is enough: with 50 coins and a price of 50 the
                // unlock goes through and leaves 0. Coins are taken before unlockCall runs, and
                // dismiss comes last.
                if (IU.getCoin() >= coin) {
                    IU.coinSub(coin);
                    unlockCall.call();
                    dismiss();
                } else {
                    UU.tips(R.strings.needmorecoins);
                }
            }
        });
    }

}
