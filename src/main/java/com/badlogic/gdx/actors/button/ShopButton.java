/*
 * A main-menu shop button. Every frame it hides itself while PayM.isHidePay is set, and a click
 * opens the shop dialog through ShopDialog.showAtCoin with PayFrom.WorldScreen. The icon is a
 * looping Spine animation placed near the top, and the label is R.strings.shop.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.baseui.MenuBtn;
import com.badlogic.gdx.actors.dialog.ShopDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.utils.Align;

public class ShopButton extends MenuBtn {

    @Override
    public void act(float delta) {
        super.act(delta);
        // Nothing in this class sets the button visible again once it is hidden here.
        if (PayM.isHidePay) {
            setVisible(false);
        }
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());

        // The stage is cast to AbstractStage, so placing this button on any other kind of stage
        // throws ClassCastException on click.
        ShopDialog.showAtCoin((AbstractStage) getStage(),
                PayFrom.WorldScreen, false);
    }

    @Override
    protected void childInitBtn() {
        // Centres the icon horizontally with its top 10 units below the button's top edge.
        btnIcon.setPosition(getWidth() / 2, getHeight() - 10, Align.top);
    }

    @Override
    protected Actor createIcon() {
        // The name is set while the icon is built, not in a constructor. The click log reads it as
        // "ClickShopButton".
        setName("ShopButton");
        SkeletonActorExtend icon = SpineM.createSkeleton(
                "images/ui/mainstage/menubtns/shop-icon.json");
        icon.setRootPosAlignment(Align.center, true);
        icon.playAnimation("show", true);
        return icon;
    }

    @Override
    protected String getBtnName() {
        return R.strings.shop;
    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }
}
