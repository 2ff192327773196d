/*
 * Shows a gift order's coins and sell-item counts, parsed from a comma-separated string, as icon
 * rows inside a dialog, and grants them when the claim button is pressed. The constructor builds
 * up to two rows of item icons plus a coin icon, naming each icon actor by its save key or "coins"
 * so the click handler can later find it with findActor and fly copies from it to the coin counter
 * in the CoinsGroup. The click handler disables the button, and dismiss later reads that as the
 * sign the order was claimed. It also credits coins and items and reports the order through
 * NetsUtil and ClaimFrom with the collected RewardData list.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.DiscardSet;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class GiveyouDialog extends OnceDialog {
    /**
     * Slot 0 holds coins. Slots 1..8 hold counts for the sell items in arrays, where slot i
     * matches arrays index i-1; a slot past the last sell item (seven now) is ignored.
     */
    private int[] nums = new int[9];
    private String orderId;
    private Array<ItemData> arrays;
    Array<RewardData> rewardDatas=new Array<>();
    private Btn okayBtn;
    /**
     * nums is split on commas and entry k fills slot k; slots without an entry stay 0, entries
     * past the ninth are ignored, and unparseable entries fall back to the default 0 given to
     * convertInt, so "5,0,2" gives 5 coins and 2 of the second sell item.
     */
    public GiveyouDialog(AbstractStage stage,final String orderId,String nums) {
        this.orderId=orderId;
        this.isBlockBackKey = true;
        setName("GiveyouDialog");
        setSize(CooYoGame.W, CooYoGame.H);
        setOrigin(Align.center);
        DialogBox dialogBox = new DialogBox(500, 400, "Gift");
        dialogBox.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        addActor(dialogBox);
        Actor banner = UIUtils.getImage("images/ui/c/tongyong-neirongdi.png", 380, 260, 8, 8, 8, 8);
        banner.setPosition(this.getWidth() / 2, dialogBox.getTop(), Align.top);
        addActor(banner);
        // A null nums string throws on split; the catch then leaves every slot at 0, so no item or
        // coin icon is built.
        try {
            String items[] = nums.split(",");
            for (int i = 0; i < this.nums.length; i++) {
                if (i<items.length) {
                    this.nums[i] = StringUtil.convertInt(items[i],0);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Sell items are taken in ItemData declaration order. The rows below read indexes 0..7, as
        // far as there are sell items (seven now).
        arrays = new Array<>();
        for ( ItemData data : ItemData.values()){
            if (data.isSellItem()){
                arrays.add(data);
            }
        }
        int iconSize=70;
        Group itemGroup1=new Group();
        itemGroup1.setTransform(false);
        itemGroup1.setHeight(iconSize);
        int view=0;
        float current_x=0;
        // The first row reads arrays indexes 0..3 and assumes at least four sell items; items in
        // DiscardSet are skipped, and the claim handler applies the same skip to slots 1..4 so it
        // never looks up an icon that was not built.
        for (int i=0; i<4;i++){
            ItemData itemData = arrays.get(i);
            if (DiscardSet.isDiscardItem(itemData)){
                continue;
            }
            if (this.nums[i+1]>0) {
                Group temp = getItemGroup(itemData.getItemName(), itemData.getSaveKeyName(), this.nums[i+1]);
                temp.setPosition(current_x, 0);
                itemGroup1.addActor(temp);
                // Each cell is 65 wide with a 5 gap, so every shown item advances x by 70, the
                // same iconSize used for the row width.
                current_x=temp.getRight()+5;
                view++;
            }
        }
        // A width of 0 marks a row with nothing shown, which is then not added; three shown items
        // give a width of 210.
        itemGroup1.setWidth( view * iconSize);
        Group itemGroup2=new Group();
        itemGroup2.setTransform(false);
        itemGroup2.setHeight(iconSize);
        view=0;
        current_x=0;
        // The second row also stops at arrays.size, so with seven sell items it covers slots 5..7
        // only; it applies no discard check, matching the claim handler.
        for (int i=4; i<8 && i<arrays.size;i++){
            ItemData object = arrays.get(i);
            if (this.nums[i+1]>0) {
                Group temp = getItemGroup(object.getItemName(), object.getSaveKeyName(), this.nums[i+1]);
                temp.setPosition(current_x, 0);
                itemGroup2.addActor(temp);
                current_x=temp.getRight()+5;
                view++;
            }
        }
        itemGroup2.setWidth(view * iconSize);
        // Rows stack downward from 20 below the banner top, each next row starting 10 below the
        // previous row's bottom, and the coin cell takes whatever y is left.
        float current_y = banner.getTop() - 20;
        if (itemGroup1.getWidth()>0) {
            itemGroup1.setPosition(this.getWidth() / 2, current_y, Align.top);
            addActor(itemGroup1);
            current_y = itemGroup1.getY() - 10;
        }
        if (itemGroup2.getWidth()>0) {
            itemGroup2.setPosition(this.getWidth() / 2, current_y, Align.top);
            addActor(itemGroup2);
            current_y = itemGroup2.getY() - 10;
        }
        int coins=this.nums[0];
        if (coins>0){
            // The key "coins" becomes the icon actor's name, which the claim handler looks up with
            // findActor("coins"), and it makes getItemGroup size the icon at 56.
            Group temp = getItemGroup("images/ui/c/tongyong-jinbi.png", "coins", this.nums[0]);
            temp.setPosition(this.getWidth()/2,current_y,Align.top);
            addActor(temp);
        }
        okayBtn = UIC.btnLabel("Get");
        okayBtn.setPosition(this.getWidth() / 2, dialogBox.getY() + 40, Align.bottom);
        addActor(okayBtn);
        okayBtn.setClick(btnClaimClick);
        Btn proClose = UIC.btnClose();
        proClose.setPosition(dialogBox.getRight() + 10, dialogBox.getTop() + 10, Align.center);
        addActor(proClose);
        proClose.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                dismiss();
            }
        });
        // ry scales the 30-unit top margin by the ratio of full height to stage height when
        // placing the coin counter.
        float ry = stage.getFullHeight() / stage.getHeight();
        coinsGroup = new CoinsGroup(true,"GiveyouDialog", PayFrom.GiveYou());
        coinsGroup.setPosition(-stage.getCutWidth() + 50, stage.getCutAndHeight() - ry * 30, Align.topLeft);
        addActor(coinsGroup);
    }
    @Override
    public void show() {
        super.show();
    }

    /**
     * Disabling the button first is what dismiss checks to decide the order was claimed;
     * rewardDatas is cleared so it holds only this claim's rewards.
     */
    CallBackObj<Actor> btnClaimClick=new CallBackObj<Actor>(){
        @Override
        public void call(Actor obj) {
            okayBtn.setTouchable(Touchable.disabled);
            rewardDatas.clear();
            final int coins=nums[0];
            // Every coin and item copy flies to this point, the coin image of coinsGroup expressed
            // in this dialog's coordinates.
            Vector2 find_jinbi = coinsGroup.getjbImgPosVector(GiveyouDialog.this);
            if (coins>0){
                rewardDatas.add(RDU.Coin(coins));
                Actor find_coins = findActor("coins");
                // Copies start at the centre of the shown coin icon, which the constructor builds
                // under the same coins > 0 condition.
                Vector2 find_pos = find_coins.localToAscendantCoordinates(GiveyouDialog.this, new Vector2(find_coins.getWidth() / 2, find_coins.getHeight() / 2));
                // Ten coin images leave 0.1 s apart. Each credits coins/10 on arrival using
                // integer division and the last also credits the remainder, e.g. 25 coins credit
                // 2 per image and 7 with the last.
                for (int i=0;i<10;i++){
                    final int extra = i == 9 ? coins % 10 : 0;
                    Image img_gold = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
                    UU.resizeByHeight(img_gold,70,true);
                    img_gold.setOrigin(Align.center);
                    img_gold.setPosition(find_pos.x,find_pos.y,Align.center);
                    img_gold.setVisible(false);
                    addActor(img_gold);
                    img_gold.addAction(Actions.sequence(Actions.delay(i*0.1f),Actions.visible(true),
                            Actions.moveToAligned(find_jinbi.x,find_jinbi.y,Align.center,0.8f, Interpolation.pow5),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    IU.coinAdd(coins/10 + extra);
                                }
                            }), Actions.removeActor()));
                }
            }
            // i stops at both the slot count and arrays.size so arrays.get(i-1) stays in range;
            // the discard test only for i<=4 mirrors the first display row, so findActor always
            // has a built icon to return.
            for (int i=1;i<nums.length && i<=arrays.size;i++){
                int cur=nums[i];
                if ( cur>0 && !(i<=4 && DiscardSet.isDiscardItem(arrays.get(i-1)))){
                    ItemData itemData = arrays.get(i-1);
                    rewardDatas.add(RDU.Item(itemData.getShopIndex(),cur));
                    // Each unit gets its own flying icon, 0.1 s apart, while itemCountAdd credits
                    // that unit at once rather than on arrival, unlike coins.
                    for (int j=0;j<cur;j++) {
                        final Image img_item = UIUtils.getImage(itemData.getIcon());
                        Actor find_item = findActor(itemData.getSaveKeyName());
                        Vector2 pos_item = find_item.localToAscendantCoordinates(GiveyouDialog.this, new Vector2(find_item.getWidth() / 2, find_item.getHeight() / 2));
                        img_item.setPosition(pos_item.x, pos_item.y, Align.center);
                        addActor(img_item);
                        img_item.addAction(Actions.sequence(Actions.delay(j * 0.1f), Actions.parallel(Actions.moveToAligned(find_jinbi.x, find_jinbi.y, Align.center, 0.8f, Interpolation.pow5),Actions.scaleTo(0.6f,0.6f,0.3f)),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_item.remove();
                                    }
                                })));
                        itemData.itemCountAdd(1);
                    }
                }
            }
            // Both deliveries use the same orderId; rewardDatas lists the coin reward first, then
            // items in slot order.
            NetsUtil.deliveOrders(orderId);
            ClaimFrom.deliveOrder(orderId, rewardDatas);
        }
    };
    /**
     * Builds a fixed 65x65 cell; a null or empty icon yields an empty cell with no named actor,
     * otherwise the count label hangs off the icon's bottom-right corner, 8 units in from it.
     */
    private Group getItemGroup(String icon,String keyName,int count){
        Group group=new Group();
        group.setTransform(false);
        group.setSize(65,65);
        if (icon == null || icon.length() <= 0) {
            return group;
        }
        Actor itemIcon = UIUtils.getImage(icon);
        itemIcon.setSize(65,65);
        if ("coins".equals(keyName)){
            itemIcon.setSize(56,56);
        }
        itemIcon.setName(keyName);
        itemIcon.setPosition(group.getWidth() / 2,group.getHeight() / 2, Align.center);
        group.addActor(itemIcon);
        Actor countLabel = LBUtils.getBoldTextVLabel("" + count, Align.center, 0.5f);
        countLabel.setPosition(itemIcon.getRight() - 8, itemIcon.getY() - 8, Align.bottomLeft);
        group.addActor(countLabel);
        return group;
    }
    @Override
    public void dismiss() {
        if (!okayBtn.isTouchable()){
            // 已领取时记录发货日志
            NetsLog.I().optCoinsTools("DeliveOrder|" + orderId);
        }
        super.dismiss();
        remove();

    }
    private CoinsGroup coinsGroup;
}
