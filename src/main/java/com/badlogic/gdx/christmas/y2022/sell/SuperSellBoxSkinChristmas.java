/*
 * Draws one Christmas gift offer with fixed sizes and positions: a background and title chosen by
 * picture id, an optional coin row, reward icons in rows of three, a remaining-count label and a
 * buy button. Purchase counts are stored per offer id through the sale list utilities.
 * buyDoneCountAdd raises the count and flushes it, and checkBuyed compares it with the limit to
 * lock the button and refresh the label. The constructor sets limitBuyCount before init because
 * init ends in checkBuyed, which reads it.
 */
package com.badlogic.gdx.christmas.y2022.sell;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.sell.SuperSellBox;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class SuperSellBoxSkinChristmas extends SuperSellBox {
    ChristmasSellData sellData;

    public SuperSellBoxSkinChristmas(ChristmasSellData sellData, String from) {
        super(sellData, from);
        this.sellData = sellData;
        limitBuyCount = sellData.buyLimitCount;
        init();
    }

    /**
     * Limit minus the stored purchases for this offer id, e.g. limit 3 with 1 bought gives 2.
     */
    private int getRemianCount() {
        return sellData.buyLimitCount - ChristmasSellListUtils.getSellBuyCount(sellData.getId());
    }

    VLabel lbBuyCount;
    Group sellOffG;
    private BtnLabel buyBtn;
    private VLabel lbBuyTxt;

    private void init() {
        setSize(375, 570);
        Image peekBG;
        String titleStr;
        // Picture id 1 selects the offer background and title; any other id gets the treasure
        // variant.
        if (sellData.getPicId() == 1) {
            peekBG = UIUtils.getImage("images/ui/crismas2022/sell/sd-libao-diaopao1.png");
            titleStr = R.strings.christmasOffer;
        } else {
            peekBG = UIUtils.getImage("images/ui/crismas2022/sell/sd-libao-diaopao2.png");
            titleStr = R.strings.christmasTreasure;
        }
        addActor(peekBG);
        peekBG.setPosition(getWidth() / 2, 0, Align.bottom);
        // startY is the top edge of the next row and moves downward; nextInc is the gap left
        // between rows.
        float startY = 295;
        float nextInc = 10;
        VLabel lbTitle = LBU.lbBold(titleStr, 28, UU.color(255, 253, 223), UU.color(137, 13, 32), 2);
        lbTitle.fillSizeX(250);
        addActor(lbTitle);
        lbTitle.setPosition(getWidth() / 2, getHeight() - 190, Align.center);
        // The coin row is centred on startY, and the item rows then start nextInc below its bottom
        // edge.
        if (coins > 0) {
            Group coinG = SuperSellBox.getCoinGroup(coins);
            addActor(coinG);
            coinG.setPosition(getWidth() / 2, startY, Align.center);
            startY = coinG.getY() - nextInc;
        }
        Array<Group> temArr = new Array<>();
        for (int i = 0; i < items.size; i++) {
            Group g = getItemGroup(items.get(i));
            temArr.add(g);
        }
        // Ceiling of items divided by three, e.g. 7 items give 2 + 1 = 3 rows, which narrows the
        // gap to 5. A coin row placed above already used the 10 gap.
        int rows = temArr.size / 3 + (temArr.size % 3 == 0 ? 0 : 1);
        if (rows > 2) {
            nextInc = 5;
        }
        // Items fill columns centred at x 85, 185 and 285. Only the third column moves startY
        // down, so a partial last row still starts at the same height.
        for (int i = 0; i < temArr.size; i++) {
            Group g = temArr.get(i);
            addActor(g);
            g.setY(startY, Align.top);
            int col = i % 3;
            if (col == 0) {
                g.setX(70 + 15, Align.center);
            } else if (col == 2) {
                g.setX(270 + 15, Align.center);
                startY = g.getY() - nextInc;
            } else {
                g.setX(20 + 165, Align.center);
            }
        }
        lbBuyCount = LBU.lbBold(R.strings.remainCount + getRemianCount(), 24, Color.WHITE, UU.color(18, 49, 5), 2);
        lbBuyCount.setSize(130, 26);
        lbBuyCount.fitSelf();
        addActor(lbBuyCount);
        lbBuyCount.setPosition(getWidth() / 2, 80, Align.top);
        buyBtn = UIC.btnLabel(260, getLbBuyTxt());
        buyBtn.setPosition(getWidth() / 2, 45, Align.top);
        buyBtn.setUserObject(this);
        addActor(buyBtn);
        buyBtn.setClick(clickListener);
        Image imgGift = UIUtils.getImage("images/ui/crismas2022/sell/sd-libao-anniuxue.png");
        // The decoration ignores touch so it does not swallow taps aimed at the button it sits on.
        U.disTouch(imgGift);
        buyBtn.addActor(imgGift);
        imgGift.setPosition(buyBtn.getWidth() / 2, buyBtn.getHeight() + 7, Align.top);
        // Must be set before checkBuyed, whose sold-out branch writes the purchased text into this
        // label.
        lbBuyTxt = buyBtn.getLbTxt();
        checkBuyed();
        if (sellData.getMultOffTxt() != null && !sellData.getMultOffTxt().isEmpty()) {
            sellOffG = SuperSellBox.createSellOffGroup(sellData.getMultOffTxt(), 54);
            addActor(sellOffG);
            sellOffG.setPosition(15, getHeight() + 15 - 40, Align.top | Align.left);
        }
    }

    /**
     * A null reward or a count below 1 returns an empty group, which still takes a grid slot in
     * init.
     */
    public static Group getItemGroup(RewardData rewardData) {
        if (rewardData == null || rewardData.count < 1) {
            return U.groupUntransform();
        }
        Group g = U.groupUntransform();
        g.setSize(90, 50);
        Image rePic = UIUtils.getImage(rewardData.getPicRes());
        UU.resizeByHeight(rePic, g.getHeight());
        rePic.setName(SuperSellBox.getRewardDataPicName(rewardData));
        rePic.setPosition(25, g.getHeight() / 2, Align.center);
        g.addActor(rePic);
        if (rewardData.isBuffTimeNeedAddTimeSign()) {
            RewardData.addBuffTimeBoxNoTime(g, rePic);
        }
        VLabel lbCount = LBU.lbBold(rewardData.getCountStr(), 24, Color.WHITE, UU.color(18, 49, 5), 2);
        lbCount.setWidth(50);
        lbCount.setAlignment(Align.right);
        lbCount.fillSizeX(50);
        g.addActor(lbCount);
        lbCount.setPosition(g.getWidth(), g.getHeight() / 2, Align.right);
        return g;
    }

    @Override
    protected void buyDoneCountAdd() {
        // Reads the stored count for this offer id, writes it back plus one, and flushes the
        // returned store.
        ChristmasSellListUtils.setSellBuyCount(sellData.getId(), ChristmasSellListUtils.getSellBuyCount(sellData.getId()) + 1).flush();
    }

    @Override
    protected void btnBuyUpdateBuyed() {
        lbBuyTxt.setText(R.strings.Purchased);
        U.disTouch(buyBtn);
    }

    @Override
    public void checkBuyed() {
        // Reaching the limit locks the button; the label is refreshed either way, e.g. limit 2
        // after 2 buys shows 0 and Purchased.
        if (ChristmasSellListUtils.getSellBuyCount(sellData.getId()) >= limitBuyCount) {
            btnBuyUpdateBuyed();
        }
        lbBuyCount.setText(R.strings.remainCount + getRemianCount());
    }
}
