/*
 * Builds the battle pass VIP purchase dialog: a titled box holding a page loaded from a JSON
 * layout, whose five labels get the VIP benefit texts, plus a close button and a buy button priced
 * from the pass data. Pressing buy first closes this dialog and then asks the BattlePassDialog
 * passed in to run the VIP purchase.
 */
package com.badlogic.gdx.battlepass.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.battlepass.data.BattlePassData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

public class BattlePassBuyVipDialog extends OnceDialog {
    DialogBox dialogBox;
    VLabel lbBoxName,lbBoxInfo,lb8Lives,lbGoldenBox,lbGifts;
    GameButton btnBuy;
    BattlePassData battleData;

    public BattlePassBuyVipDialog(BattlePassData battlePassData, BattlePassDialog dialog) {
        battleData = battlePassData;
        setName("BattlePassBuyVipDialog");
        dialogBox = new DialogBox(520,560, R.strings.BattlePass);
        addActor(dialogBox);
        U.centerBy(dialogBox,this);

        Group contentGroup = U.groupUntransform();
        // The layout must define actors named lbBoxName, lbBoxInfo, lb8Lives, lbGoldenBox and
        // lbGifts, because each lookup below is used straight away with setText.
        EUIHelper.buildPageTo("pages/actives/battle_pass/page_box_battlePassBuyInfoBox.json",contentGroup,true,null);
        lbBoxName = contentGroup.findActor("lbBoxName");
        lbBoxInfo = contentGroup.findActor("lbBoxInfo");
        lb8Lives = contentGroup.findActor("lb8Lives");
        lbGoldenBox = contentGroup.findActor("lbGoldenBox");
        lbGifts = contentGroup.findActor("lbGifts");
        lbBoxName.setText(R.strings.bpassVipBoxName);
        lbBoxInfo.setText(R.strings.bpassVipBoxInfo);
        lb8Lives.setText(R.strings.bpassVip8lives);
        lbGoldenBox.setText(R.strings.bpassVipGoldenBox);
        lbGifts.setText(R.strings.bpassVipGifts);


        dialogBox.addActor(contentGroup);
        // Anchored by its top edge, 20 units below the box's top and centered horizontally.
        contentGroup.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 20, Align.top);

        dialogBox.tmMoveToFront();
        // Raised after the content is added so the title stays drawn above the page.
        dialogBox.getTitleBox().toFront();

        dialogBox.addBtnClose(this);

        btnBuy = BattlePassDialog.createBuyBtn(battlePassData.getSKU(), battlePassData.getPrice());
        contentGroup.addActor(btnBuy);
        // Centered under the content group, its top edge 8 units below the group's bottom.
        btnBuy.setPosition(contentGroup.getWidth()/2,-8, Align.top);
        btnBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(IClickable clickable) {
                // Closes this dialog before handing the purchase to the dialog that opened it.
                BattlePassBuyVipDialog.this.backCall();
                dialog.buyBattlePassVip();
            }
        });
    }
}
