/*
 * Builds a VIP revive-discount panel from a page layout, filling its labels with the store price,
 * the player's coin amount and the discounted revive cost, and adding a looping sweep animation.
 * Pressing the buy button opens a VipDialog. When that dialog next hides, the panel checks whether
 * the player is now VIP and, if so, asks the owning ReviveDialog to rebuild its bottom page boxes.
 */
package com.badlogic.gdx.vip;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.vipreviveoff.ActiveMVIPReviveOff;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.actors.dialog.ReviveDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.UU;

/**
 * VIP 复活的时候的 大礼包
 */
public class VipReviveOffGiftBox extends Group {
    ReviveDialog reviveDialog;
    VLabel lbVipPrivilege;
    VLabel lbOnly;
    VLabel lbCoinSrc;
    Group LightHere;
    Group btnBuy;
    VLabel lbBtn;
    VLabel lbCoinDst;

    public VipReviveOffGiftBox(ReviveDialog reviveDialog, int coinInBag) {
        setTransform(false);
        this.reviveDialog = reviveDialog;
        // The page must be built into this group before the findActor lookups below, which search
        // its children by name.
        EUIHelper.buildPageTo("pages/pageBoxReviveVipOff.json", this, true, null);
        lbVipPrivilege = findActor("lbVipPrivilege");
        lbOnly = findActor("lbOnly");
        lbCoinSrc = findActor("lbCoinSrc");
        lbCoinDst = findActor("lbCoinDst");
        LightHere = findActor("LightHere");
        btnBuy = findActor("btnBuy");
        lbBtn = btnBuy.findActor("lbBtn");
        lbBtn.setText(MainGame.instance.getSkuPrice(VipDialog.SKU, StringUtil.format("$%.2f", 7.99F)));
        lbVipPrivilege.setText(R.strings.vipPrivilege);
        lbVipPrivilege.resetFitSelf();
        lbOnly.setText(R.strings.vipReviveCostOff30);
        lbOnly.resetFitSelf();
        lbCoinSrc.setText(coinInBag);
        lbCoinSrc.resetFitSelf();
        // lbCoinSrc shows the coins in the bag unchanged, while this label shows the cost that
        // ActiveMVIPReviveOff derives from that same amount.
        lbCoinDst.setText(ActiveMVIPReviveOff.getVIPReviveCost(coinInBag));
        lbCoinDst.resetFitSelf();

        SkeletonActorExtend bagSweep = RM.loadSpine("images/ui/sell/beginner/pe/bag_sweep.json");
        // addActorBefore puts the sweep earlier in the parent's child order than LightHere, so it
        // is drawn beneath it.
        LightHere.getParent().addActorBefore(LightHere, bagSweep);
        U.centerBy(bagSweep, this);
        bagSweep.playAnimation(0, true);
        // Touch is turned off on the sweep so the full-panel animation does not catch taps meant
        // for the buy button.
        U.disTouch(bagSweep);

        UU.pageBtn(btnBuy, new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                btnBuyClicked();
            }
        });
    }

    protected void btnBuyClicked() {
        VipDialog vd = new VipDialog("VipReviveOff");
        this.getStage().addActor(vd);
        vd.show();
        // The HideOnce call fires when the dialog hides, however it was closed, so VIP status is
        // checked at that moment and closing without buying changes nothing.
        vd.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
            @Override
            public void call(FocusDialog d) {
                if (VipM.isVIP()) {
                    vipReviveOffGiftBuyed();
                }
            }
        });
    }

    protected void vipReviveOffGiftBuyed() {
        // The revive dialog rebuilds its bottom boxes, so the panel's parent reflects the new VIP
        // state.
        reviveDialog.reShowBottomPageBoxs();
    }

}
