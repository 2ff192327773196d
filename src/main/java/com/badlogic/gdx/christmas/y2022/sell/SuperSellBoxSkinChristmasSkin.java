/*
 * Shows the same kind of offer as the hard-coded Christmas box, but built from the skin's gift
 * page layout. init builds the page into this group and looks up its named actors. It then fills
 * the background, name, coins, reward grid, limit label and price from the offer and the skin.
 * Rewards go into three equal-width columns of the items group, starting at its top. Taps pass
 * btnBox to the inherited clickListener, and the per-id purchase count drives the sold-out check.
 */
package com.badlogic.gdx.christmas.y2022.sell;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.group.GrayGroup;
import com.badlogic.gdx.actors.baseui.listener.BtnClickGray;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.sell.SuperSellBox;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UU;

public class SuperSellBoxSkinChristmasSkin extends SuperSellBox {
    ChristmasSellData sellData;
    ChristmasSellSkin skin;

    public SuperSellBoxSkinChristmasSkin(ChristmasSellData sellData, String from, ChristmasSellSkin skin) {
        super(sellData, from);
        this.sellData = sellData;
        limitBuyCount = sellData.buyLimitCount;
        this.skin = skin;
        init();
    }

    private int getRemianCount() {
        return sellData.buyLimitCount - ChristmasSellListUtils.getSellBuyCount(sellData.getId());
    }


    Image boxBg;
    VLabel lbGiftName;
    Group coinGroup;
    VLabel lbCoin;
    Group itemsGroup;
    VLabel lbLimit;
    GrayGroup btnBox;
    VLabel lbMoney;

    private void init() {
        EUIHelper.buildPageTo(skin.giftPage, this, true, null);
        boxBg = findActor("boxBg");
        lbGiftName = findActor("lbGiftName");
        coinGroup = findActor("coinGroup");
        lbCoin = coinGroup.findActor("lbCoin");
        itemsGroup = findActor("itemsGroup");
        lbLimit = findActor("lbLimit");
        btnBox = findActor("btnBox");
        lbMoney = btnBox.findActor("lbMoney");
        boxBg.setDrawable(UU.drawable(skin.getGiftBg(sellData.getId())));
        lbGiftName.setText(skin.getGiftName(sellData.getId()));
        // With no coins the whole coin row is hidden rather than showing zero.
        if (coins > 0) {
            lbCoin.setText(coins);
        } else {
            coinGroup.setVisible(false);
        }
        Array<Group> temArr = new Array<>();
        for (int i = 0; i < items.size; i++) {
            Group g = createItemGroup(items.get(i));
            temArr.add(g);
        }
        // Both branches start at the group's top and differ only in gap: 5 for more than two rows
        // (e.g. 7 items make 3 rows), otherwise 10.
        int rows = temArr.size / 3 + (temArr.size % 3 == 0 ? 0 : 1);
        float startY, nextInc;
        if (rows > 2) {
            nextInc = 5;
            startY = itemsGroup.getHeight();
        } else {
            nextInc = 10;
            startY = itemsGroup.getHeight();
        }
        // Column centres sit at half, one and a half and two and a half thirds, e.g. a 300-wide
        // group gives 50, 150 and 250.
        float w = itemsGroup.getWidth() / 3;
        for (int i = 0; i < temArr.size; i++) {
            Group g = temArr.get(i);
            itemsGroup.addActor(g);
            g.setY(startY, Align.top);
            int col = i % 3;
            if (col == 0) {
                g.setX(w * 0.5f, Align.center);
            } else if (col == 2) {
                g.setX(w * 2.5f, Align.center);
                startY = g.getY() - nextInc;
            } else {
                g.setX(w * 1.5f, Align.center);
            }
        }
        lbLimit.setText(R.strings.remainCount + getRemianCount());
        lbMoney.setText(getLbBuyTxt());
        // Forwards btnBox to the inherited clickListener, so the purchase flow gets the page
        // button as its source.
        UU.pageBtn(btnBox, new BtnClickGray() {
            @Override
            public void clicked(Actor actor) {
                clickListener.call(btnBox);
            }
        });
        // Runs last, after the price and limit labels are filled, so a sold-out offer ends with
        // the purchased text on a grayed button.
        checkBuyed();
    }

    public Group createItemGroup(RewardData rewardData) {
        if (rewardData == null || rewardData.count < 1) {
            return U.groupUntransform();
        }
        Group g = U.groupUntransform();
        g.setSize(100, 50);
        Image rePic = UIUtils.getImage(rewardData.getPicRes());
        UU.resizeByHeight(rePic, g.getHeight());
        rePic.setName(SuperSellBox.getRewardDataPicName(rewardData));
        rePic.setPosition(25, g.getHeight() / 2, Align.center);
        g.addActor(rePic);
        if (rewardData.isBuffTimeNeedAddTimeSign()) {
            RewardData.addBuffTimeBoxNoTime(g, rePic);
        }
        // Count labels copy font colour, stroke colour and stroke width from lbLimit, so the page
        // layout styles them. This needs lbLimit looked up before items are built, which init
        // does.
        VLabel lbCount = LBU.lbBold(rewardData.getCountStr(), 24, lbLimit.getStyle().fontColor);
        lbCount.setStroke(lbLimit.getStrokeColor(), lbLimit.getStrokeWidth());
        lbCount.setWidth(50);
        lbCount.setAlignment(Align.right);
        lbCount.fillSizeX(50);
        g.addActor(lbCount);
        lbCount.setPosition(g.getWidth(), g.getHeight() / 2, Align.right);
        return g;
    }

    @Override
    protected void buyDoneCountAdd() {
        // Same read, increment and flush of the per-id count as the hard-coded box.
        ChristmasSellListUtils.setSellBuyCount(sellData.getId(), ChristmasSellListUtils.getSellBuyCount(sellData.getId()) + 1).flush();
    }

    @Override
    protected void btnBuyUpdateBuyed() {
        lbMoney.setText(R.strings.Purchased);
        // Grays the page button and removes its touch so a sold-out offer cannot be tapped again.
        btnBox.isGray = true;
        U.disTouch(btnBox);
    }

    @Override
    public void checkBuyed() {
        if (ChristmasSellListUtils.getSellBuyCount(sellData.getId()) >= limitBuyCount) {
            btnBuyUpdateBuyed();
        }
        lbLimit.setText(R.strings.remainCount + getRemianCount());
    }
}
