/*
 * Builds a full-screen shop dialog that shows gift packs and coin bundles side by side in one
 * horizontally scrolling list, and runs the purchases made from it. The static getCoinItems and
 * getGiftsItems build catalogs that every dialog shares. The constructor fills those catalogs, and
 * initShopItemGroup turns them into ShopGiftGroup and ShopCoinsGroup widgets wired to
 * btnGiftBuyCall and btnCoinBuyCall. Each purchase callback passes the SKU and the static from tag
 * to MainGame.instance.buy. On success it shows the reward claim, records the cost, marks the
 * player as a buyer in prefs, delivers the order and logs analytics built from payFrom. showAtCoin
 * is the way in: it builds the dialog, adds it to the stage and calls show(1).
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.doublecoin.ActiveDoubleCoinM;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ShopItem;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.actors.group.ShopCoinsGroup;
import com.badlogic.gdx.actors.group.ShopGiftGroup;
import com.badlogic.gdx.actors.group.ShopToolsBox;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.EnumSKU;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.net.NetsLog;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.SuperSellUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.OSUtils;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.vip.VipM;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * The constructor is private, so dialogs come only from showAtCoin; each instance builds its own
 * widget tree, while the item catalogs are static and shared.
 */
public class ShopDialog extends OnceDialog {
    /**
     * Read together with SHOOTER_UNLOCK_LEVEL by index, so entry i pairs a name with the level in
     * the same slot.
     */
    static final String[] SHOOTER_NAMES = {"Cobra", "Laser", "Skoda", "Razer"};
    static final int[] SHOOTER_UNLOCK_LEVEL = {1, 200, 400, 600};

    private AbstractStage stage;
    /**
     * May be null; the purchase callbacks then report the pay channel as "unset" instead of
     * reading its fields.
     */
    private PayFromData payFrom;
    private Group shopGroup;// 存储购买列表
    /**
     * initShopItemGroup casts shopGroup's parent to ScrollPane, so shopGroup must remain the
     * pane's direct child.
     */
    private ScrollPane scorllPane;
    /**
     * Named "tishiBm" so the purchase callbacks can find it with findActor and remove it once the
     * player has paid.
     */
    private Label tishiBm;
    private CoinsGroup coinsGroup;
    private LifeGroup lifeGroup;

    private ShopDialog(final AbstractStage stage, PayFromData payFrom) {
        this.stage = stage;
        this.payFrom = payFrom;
        setSize(CooYoGame.W, CooYoGame.H);
        setOrigin(Align.center);
        setName("ShopDialog");

        // Fills the static catalogs before any widgets exist; initShopItemGroup reads them again
        // through the same getters.
        getCoinItems();
        getGiftsItems();

        shopGroup = new Group();
        // With transform off, children are drawn without a matrix push, but the group itself can't
        // be rotated or scaled.
        shopGroup.setTransform(false);

        scorllPane = new ScrollPane(shopGroup);
        scorllPane.setSize(stage.getFullWidth(), stage.getFullHeight());
        // Must come before initShopItemGroup, which takes half of this height as the vertical
        // centre line of the item row.
        shopGroup.setHeight(scorllPane.getHeight());
        U.centerBy(scorllPane, this);
        addActor(scorllPane);

        initShopItemGroup();

        // Lays the pane out again after the items are added, so it knows the final content width
        // for scrolling.
        scorllPane.layout();

        Actor close = UIC.btnClose(this);
        addActor(close);
        // Puts the close button in the top-right corner of the stage's cut area, inset by 20 on
        // both axes.
        close.setPosition(stage.getCutAndWidth() - 20, stage.getCutAndHeight() - 20, Align.topRight);

        // Ratio of full to logical height, used to scale the coin bar's top offset; for example, a
        // ratio of 1.2 puts it 36 units below the top instead of 30.
        float cageRatio = stage.getFullHeight() / stage.getHeight();
        VLabel name = LBU.lbBold(R.strings.shop, 40, UU.color(255, 252, 212));
        U.resizeLabel(name);
        addActor(name);
        // Places the title just left of the close button and centres it vertically on it.
        name.setPosition(close.getX() - 20, close.getY(Align.center), Align.right);

        coinsGroup = new CoinsGroup(false, "ShopDialog", payFrom);
        coinsGroup.setPosition(-stage.getCutWidth() + 50, stage.getCutAndHeight() - 30 * cageRatio, Align.topLeft);
        addActor(coinsGroup);

        lifeGroup = new LifeGroup(false, payFrom);
        // lifeGroup sits 50 to the right of the coin bar, and the help button sits 20 to the right
        // of that, all on one centre line.
        lifeGroup.setPosition(coinsGroup.getRight() + 50f, coinsGroup.getY(Align.center), Align.left);
        addActor(lifeGroup);

        Btn btnHelp = new Btn(UIUtils.getImage("images/ui/c/ry-help.png"));
        addActor(btnHelp);
        btnHelp.setPosition(lifeGroup.getRight() + 20, lifeGroup.getY(Align.center), Align.left);
        // The help dialog is added to the stage rather than to this dialog, so it stacks above the
        // shop as a separate dialog.
        btnHelp.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                FocusDialog dialog = new ShopHelpDialog();
                stage.addActor(dialog);
                dialog.show();
            }
        });

        //购买提示去广告文字
        Group txtBox = new Group();

        this.tishiBm = LBUtils.getBoldTextVLabel(R.strings.buyanyremoveads, Align.center, .8f);
        this.tishiBm.setAlignment(Align.center);
        this.tishiBm.setName("tishiBm");
        // The label takes its preferred size so that txtBox, sized from it next, fits the text
        // exactly.
        this.tishiBm.setSize(this.tishiBm.getPrefWidth(), this.tishiBm.getPrefHeight());
        txtBox.setSize(this.tishiBm.getWidth(), this.tishiBm.getHeight());
        // Centres the hint horizontally and puts its bottom 20 above the dialog background's
        // bottom edge.
        txtBox.setPosition(getWidth() / 2, this.dialogBg.getY() + 20, Align.bottom);
        txtBox.addActor(this.tishiBm);

        txtBox.setOrigin(Align.center);
        // Wobbles the hint about its centre: three swings to -5 and 5 degrees, each 0.025 s, so
        // 0.15 s in total, then a snap back to 0 and a 4 s pause, repeated forever.
        txtBox.addAction(forever(sequence(
                repeat(3, sequence(
                        rotateTo(-5, .025f),
                        rotateTo(5, .025f)
                )),
                rotateTo(0),
                delay(4)
        )));

        // On iOS the box is never added, but the label object still exists, so show() and the
        // purchase callbacks can still toggle or look for it.
        if (!OSUtils.isIOS())
            addActor(txtBox);

        // Makes the hint ignore touches so that it doesn't block taps on the items beneath it.
        U.disTouch(txtBox);
    }

    /**
     * The hint is shown only to a player who has never bought, only when the dialog was opened
     * with condition 1, and never on iOS.
     */
    private void checkButtonState(int openCondition) {
        boolean isShow = !MainGame.instance.isBuyer()
                && (openCondition == 1 && Gdx.app.getType() != Application.ApplicationType.iOS);
        this.tishiBm.setVisible(isShow);
    }

    /**
     * Applies the static sale-badge flag to every gift widget, then may rebuild the first one.
     * Slots for items hidden by isShow stay null, which is why each entry is checked.
     */
    private void checkGiftGroupShowSellOffs() {
        if (shopGiftGroups == null) return;
        for (ShopGiftGroup g : shopGiftGroups) {
            if (g != null)
                g.setSellOffShow(isShowGiftSellOff);
        }
        ShopGiftGroup g;

        // Only slot 0, the super sale pack, is checked. When its item asks for a refresh, a new
        // widget takes the old one's centre and z-order and its array slot, the old widget is
        // removed, and the flag is cleared so the rebuild happens once.
        if ((g = shopGiftGroups[0]) != null) {
            ShopItem item = g.item;
            if (item.isNeedUpdateShowBox) {
                ShopGiftGroup newG = new ShopGiftGroup(item, btnGiftBuyCall);
                U.centerTo(newG, g);
                shopGroup.addActor(newG);
                newG.setZIndex(g.getZIndex());
                shopGiftGroups[0] = newG;
                newG.setSellOffShow(isShowGiftSellOff);
                g.remove();
                g.item.isNeedUpdateShowBox = false;
            }
        }
    }

    /**
     * Static, so the lists are kept across dialog instances and are rebuilt only by the getters
     * below.
     */
    private static Array<ShopItem> coinItems = new Array<ShopItem>();//添加道具列表
    private static Array<ShopItem> giftsItems = new Array<ShopItem>();//添加道具列表

    /**
     * Returns the cached list only when it already holds seven entries; otherwise it empties it
     * and adds the coin bundles again.
     */
    public static Array<ShopItem> getCoinItems() {
        if (coinItems == null) coinItems = new Array<ShopItem>();
        if (coinItems.size == 7) return coinItems;
        // If emptying the array throws, a fresh array takes its place, so the list is always
        // usable for the adds that follow.
        try {
            coinItems.size = 0;
            coinItems.clear();
        } catch (Exception e) {
            coinItems = new Array<ShopItem>();
        }

        // The name holds the coin amount as a string, which btnCoinBuyCall parses with
        // Integer.parseInt; "1000" gives 1000 coins, so coin names must stay numeric. Only this
        // first bundle switches to an iOS SKU.
        ShopItem shopitem = new ShopItem("1000",
                OSUtils.isIOS() ? EnumSKU.shopCoin199iOS.sku : EnumSKU.shopCoin199.sku,
                199,
                "images/ui/sell/shop/coin-icon1.png", null, false, true);
        coinItems.add(shopitem);

        // The integer price after the SKU is what the purchase callbacks later pass to addCost,
        // TaskM.taskComplete and the analytics.
        coinItems.add(new ShopItem("5500", EnumSKU.shopCoin799.sku, 799, "images/ui/sell/shop/coin-icon3.png", "", false, true));

        coinItems.add(new ShopItem("12000", EnumSKU.shopCoin1499.sku, 1499, "images/ui/sell/shop/coin-icon4.png", "", true, true));

        coinItems.add(new ShopItem("25000", EnumSKU.shopCoin2499.sku, 2499, "images/ui/sell/shop/coin-icon5.png", "", true, true));

        coinItems.add(new ShopItem("55000", EnumSKU.shopCoin3999.sku, 3999, "images/ui/sell/shop/coin-icon6.png", "", false, true));

        coinItems.add(new ShopItem("120000", EnumSKU.shopCoin7999.sku, 7999, "images/ui/sell/shop/coin-icon6.png", "", false, true));
        return coinItems;
    }

    /**
     * Same caching rule as getCoinItems: the list is returned as is only at seven entries;
     * otherwise it is refilled, and debug builds add three test packs after the seven regular
     * ones.
     */
    public static Array<ShopItem> getGiftsItems() {
        if (giftsItems == null) giftsItems = new Array<ShopItem>();
        if (giftsItems.size == 7) return giftsItems;
        try {
            giftsItems.clear();
            giftsItems.size = 0;
        } catch (Exception e) {
            giftsItems = new Array<ShopItem>();
        }
        // Added first, so it lands in slot 0 of shopGiftGroups, the only slot
        // checkGiftGroupShowSellOffs may rebuild. It gives 10000 coins, 60 minutes of unlimited
        // life and 4 each of items 0 to 3.
        ShopItem shopItem = new ShopItem(R.strings.supersalepack,
                OSUtils.isIOS() ? EnumSKU.shopSuperSell999iOS.sku : EnumSKU.shopSuperSell999.sku,
                999, "5x", false, true, "images/ui/sell/shop/shop-libao6.png"
                , RDU.Coin(10000)
                , RDU.LifeUnlimtMins(60)
                , RDU.Item(0, 4)
                , RDU.Item(1, 4)
                , RDU.Item(2, 4)
                , RDU.Item(3, 4));
        giftsItems.add(shopItem);

        shopItem = new ShopItem(R.strings.beginerspack,
                EnumSKU.shopGift399.sku,
                399, "Sale", false, true, "images/ui/sell/shop/shop-libao1.png"
                , RDU.Coin(1500)
                , RDU.Item(1, 1)
                , RDU.Item(2, 1)
                , RDU.Item(3, 1));
        giftsItems.add(shopItem);

        giftsItems.add(new ShopItem(R.strings.marblepack,
                EnumSKU.shopGift999.sku,
                999, "", false, true, "images/ui/sell/shop/shop-libao1.png"
                , RDU.Coin(5500)
                , RDU.Item(1, 2)
                , RDU.Item(2, 2)
                , RDU.Item(3, 2)));

        shopItem = new ShopItem(R.strings.advancedpack,
                EnumSKU.shopGift1999.sku,
                1999, "Most\nPopular", false, true, "images/ui/sell/shop/shop-libao2.png"
                , RDU.Coin(12000)
                , RDU.Item(0, 3)
                , RDU.Item(1, 3)
                , RDU.Item(2, 3)
                , RDU.Item(3, 3));
        giftsItems.add(shopItem);

        giftsItems.add(new ShopItem(R.strings.skilledpack,
                EnumSKU.shopGift2999.sku,
                2999, "", false, true, "images/ui/sell/shop/shop-libao2.png"
                , RDU.Coin(25000)
                , RDU.Item(0, 6)
                , RDU.Item(1, 6)
                , RDU.Item(2, 6)
                , RDU.Item(3, 6)));

        giftsItems.add(new ShopItem(R.strings.masterspack,
                EnumSKU.shopGift4999.sku,
                4999, "", false, true, "images/ui/sell/shop/shop-libao4.png"
                , RDU.Coin(55000)
                , RDU.Item(0, 7)
                , RDU.Item(1, 7)
                , RDU.Item(2, 7)
                , RDU.Item(3, 7)));

        giftsItems.add(new ShopItem(R.strings.championspack,
                EnumSKU.shopGift9999.sku,
                9999, "Best\nValue", false, true, "images/ui/sell/shop/shop-libao5.png"
                , RDU.Coin(120000)
                , RDU.Item(0, 14)
                , RDU.Item(1, 14)
                , RDU.Item(2, 14)
                , RDU.Item(3, 14)));

        // All the debug packs share the SKU "SKU_DEBUG" and appear only when CooYoGame.is_debug is
        // set.
        if (CooYoGame.is_debug) {
            giftsItems.add(new ShopItem("DEBUG 1"
                    , "SKU_DEBUG"
                    , 100
                    , null
                    , false, true, "images/ui/sell/shop/shop-libao3.png"
                    , RDU.Coin(1000)
                    , RDU.BuffTNT(2)
            ));
            giftsItems.add(new ShopItem("DEBUG 2"
                    , "SKU_DEBUG"
                    , 100
                    , null
                    , false, true, "images/ui/sell/shop/shop-libao3.png"
                    , RDU.Item(17, 1)
                    , RDU.BuffNChargeLazer(2)
            ));
            giftsItems.add(new ShopItem("DEBUG 3"
                    , "SKU_DEBUG"
                    , 100
                    , null
                    , false, true, "images/ui/sell/shop/shop-libao3.png"
                    , RDU.Coin(1000)
                    , RDU.Buff(BuffItemType.AllDoubleGet, 2)
            ));
        }

        return giftsItems;
    }

    /**
     * Called after the dialog has been dismissed, if it was set.
     */
    private CallBack close;

    /**
     * 关闭回调
     */
    public void setCloseCallBack(CallBack close) {
        this.close = close;
    }

    @Override
    public void dismiss() {
        // When helpGroup is showing, a dismiss only hides it and the shop stays open; a second
        // dismiss closes the shop, runs the close callback and reports the user.
        if (helpGroup != null && helpGroup.isVisible()) {
            helpGroup.setVisible(false);
        } else {
            super.dismiss();
            if (close != null) close.call();
            NetsUtil.reportUser();
        }
    }

    /**
     * Coin bundles are laid out after the gift packs, so scrolling fully right shows them;
     * updateVisualScroll jumps there with no animated scroll.
     */
    public void scrollToCoin() {
        scorllPane.setScrollPercentX(1);
        scorllPane.updateVisualScroll();
    }

    /**
     * Holds the "isBuyer" flag and the "tools_<name>" counts written by the purchase callbacks.
     */
    private Preferences prefs = MainGame.instance.getMyPreferences();
    /**
     * Static, so one setting controls the sale badge for every dialog.
     */
    public static boolean isShowGiftSellOff = true;
    /**
     * Static tag passed as the last argument to every MainGame.instance.buy call from this dialog.
     */
    public static String from = "";

    /**
     * 显示商店 购买列表
     *
     * @param openCondition 为1且未购买过时显示去广告提示
     */
    public void show(final int openCondition) {
        // The dialog is shown first and its state adjusted afterwards; the if/else below sets the
        // hint's final visibility after checkButtonState.
        super.show();
        checkButtonState(openCondition);
        if (openCondition == 1 && !MainGame.instance.isBuyer()) {
            tishiBm.setVisible(true);
        } else {
            tishiBm.setVisible(false);
        }
        checkGiftGroupShowSellOffs();
        MainGame.instance.checkPurchaseInited();
    }

    private Group helpGroup;

    /**
     * Indexed like giftsItems; a slot stays null when that item's isShow() is false.
     */
    ShopGiftGroup shopGiftGroups[];
    /**
     * The clicked actor's user object must be the ShopGiftGroup whose pack is being bought.
     */
    CallBackObj<Actor> btnGiftBuyCall = new CallBackObj<Actor>() {
        @Override
        public void call(Actor t) {
            final ShopGiftGroup giftGroup = (ShopGiftGroup) t.getUserObject();
            final ShopItem item = giftGroup.item;
            if (item != null) {
                MainGame.instance.buy(item.sku, new CallBackObj2<String, String>() {
                    @Override
                    public void call(final String orderId, final String productId) {
                        // Persists one more super sale purchase in its own counter.
                        if (item.isSuperSale()) {
                            SuperSellUtils.superSellBuyCount().add(1).flush();
                        }

                        MainGame.instance.getUser().addCost(item.price);

                        // Builds the reward list from the widget's items and puts any coins in
                        // front; 1500 coins with three items gives four entries, coins first.
                        Array<RewardData> array = new Array<RewardData>();
                        array.addAll(giftGroup.items);
                        int addCoin = giftGroup.coins;
                        if (addCoin > 0)
                            array.insert(0, RDU.Coin(addCoin));
                        PayM.showPayClaim(getStage(), array);

                        TipsActor.addTips(String.format(R.strings.buygifttips, item.name), ShopDialog.this);
                        // Marks the player as a buyer and removes the remove-ads hint from this
                        // dialog.
                        ShopDialog.this.prefs.putBoolean("isBuyer", true).flush();

                        Actor btm = ShopDialog.this.findActor("tishiBm");
                        if (btm != null) {
                            btm.remove();
                        }

                        SoundMgr.getInstance().playSound(R.sound.rewardcoin);

                        NetsUtil.deliveOrders(orderId);
                        // Two seconds later it re-enables touch on the whole stage root and logs
                        // the product and order IDs.
                        ShopDialog.this.addAction(delay(2, run(new Runnable() {

                            @Override
                            public void run() {
                                stage.getRoot().setTouchable(Touchable.enabled);
                                NetsLog.I().optCoinsTools(productId + "|" + orderId);
                            }
                        })));
                        TaskM.taskComplete(TaskType.Recharge, item.price);
                        // Analytics take one of three forms: "unset" when payFrom is null; the
                        // level, road and active IDs when bought in-game with a level; otherwise
                        // payFrom.from and its activeId.
                        if (payFrom == null) {//无付费渠道上传为未设置
                            ThinkingdataHelper.pay(orderId, item.price, productId,
                                    "ShopGift",
                                    "unset");
                        } else {
                            if (payFrom.isInGame && payFrom.level != null) {
                                ThinkingdataHelper.pay(orderId, item.price, productId,
                                        "ShopGift",
                                        payFrom.from,
                                        payFrom.level.getUploadLevelID(),
                                        payFrom.level.getUploadRoadID(),
                                        payFrom.level.getUploadActiveID());
                            } else {
                                ThinkingdataHelper.pay(orderId, item.price, productId,
                                        "ShopGift",
                                        payFrom.from,
                                        payFrom.activeId);
                            }
                        }
                        ClaimFrom.giftBuy(giftGroup);
                    }
                }, from);
            }
        }
    };

    /**
     * Buys a tool box with in-game coins instead of real money; if the coin balance is below the
     * box price, it only shows a tip.
     */
    CallBackObj<Actor> btnToolsClickCall = new CallBackObj<Actor>() {
        @Override
        public void call(final Actor t) {
            final ShopToolsBox userObject = (ShopToolsBox) t.getUserObject();
            final ShopItem item = userObject.item;
            if (item != null && !item.isCoin) {
                if (IU.getCoin() < userObject.getPrice()) {
                    TipsActor.addTips(R.strings.needmorecoins, ShopDialog.this);
                } else {
                    Vector2 jb_V = coinsGroup.getjbImgPosVector(ShopDialog.this);
                    Actor jb;

                    // Launches one flying icon per unit, staggered by 0.1 s; buying 3 starts them
                    // at 0, 0.1 and 0.2 s.
                    for (int i = 0; i < userObject.getNum(); i++) {
                        jb = UIUtils.getImage(item.picRes);
                        Vector2 imgPosVector2 = userObject.getImgPosVector2(stage.getRoot());
                        jb.setPosition(imgPosVector2.x, imgPosVector2.y, Align.center);
                        jb.setVisible(false);
                        addActor(jb);

                        // Each icon stays hidden until its delay ends, then flies to the coin
                        // display over 0.8 s with pow5 easing while shrinking to 0.7 over 0.6 s,
                        // and is removed when it arrives.
                        jb.addAction(sequence(
                                delay(i * .1f),
                                visible(true),
                                parallel(
                                        moveToAligned(jb_V.x, jb_V.y, Align.center, .8f, Interpolation.pow5)
                                        , scaleTo(.7f, .7f, .6f)
                                ),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }),
                                Actions.removeActor()
                        ));
                    }

                    TipsActor.addTips(String.format(R.strings.buytoolstips, item.getName()), ShopDialog.this);
                    // Takes the coins and adds the bought count to the stored total; holding 2 and
                    // buying 3 stores 5 under "tools_" plus the item name.
                    IU.coinSub(userObject.getPrice());
                    ShopDialog.this.prefs.putInteger("tools_" + item.name, ShopDialog.this.prefs.getInteger("tools_" + item.name, 0) + userObject.getNum()).flush();
                    SoundMgr.getInstance().playSound(R.sound.prop);

                    NetsLog.I().optCoinsTools("ShopDialog" + userObject.getNum() + "|" + item.name);

                    ClaimFrom.propBuy(item.itemData.getShopIndex(), userObject.getNum());
                }
            }
        }
    };

    /**
     * Handles only items flagged isCoin; the user object must be a ShopCoinsGroup.
     */
    CallBackObj<Actor> btnCoinBuyCall = new CallBackObj<Actor>() {
        @Override
        public void call(Actor t) {
            final ShopItem item = ((ShopCoinsGroup) t.getUserObject()).item;
            if (item != null && item.isCoin) {
                MainGame.instance.buy(item.sku, new CallBackObj2<String, String>() {

                    @Override
                    public void call(final String orderId, final String productId) {
                        // Blocks all touch on the stage root while the reward is shown; the
                        // delayed action below turns it back on after 2 s.
                        stage.getRoot().setTouchable(Touchable.disabled);
                        int coins = Integer.parseInt(item.name);
                        int doubleActiveID = 0;
                        // During a double-coin event, a VIP gets the event multiplier only when it
                        // gives more, so 5500 at 1.5 becomes 8250 while at 0.8 it stays 5500;
                        // anyone else gets double, so 5500 becomes 11000.
                        if (ActiveDoubleCoinM.isDoubleValid(item.name)) {
                            if (VipM.isVIP()) {
                                //VIP按活动倍率计算，仅在更多时采用
                                int vipMultCoins = Math.round(coins * ActiveDoubleCoinM.getVipMult());
                                if (vipMultCoins > coins)
                                    coins = vipMultCoins;
                            } else coins *= 2;
                            doubleActiveID = ActiveDoubleCoinM.getActiveID();

                            ActiveDoubleCoinM.addBuyCount(item.name);
                        }

                        // The claim, the tip and ClaimFrom all use the final amount after any
                        // multiplier.
                        RewardData[] rewardDatas = new RewardData[]{RDU.Coin(coins)};
                        PayM.showPayClaim(getStage(), rewardDatas);

                        ShopDialog.this.tishiBm.setVisible(false);
                        MainGame.instance.getUser().addCost(item.price);
                        ShopDialog.this.prefs.putBoolean("isBuyer", true).flush();

                        TipsActor.addTips(String.format(R.strings.buycoinstips, coins), ShopDialog.this);

                        Actor btm = ShopDialog.this.findActor("tishiBm");
                        if (btm != null) {
                            btm.remove();
                        }

                        SoundMgr.getInstance().playSound(R.sound.rewardcoin);

                        NetsUtil.deliveOrders(orderId);
                        ShopDialog.this.addAction(delay(2, run(new Runnable() {
                            @Override
                            public void run() {
                                stage.getRoot().setTouchable(Touchable.enabled);
                                NetsLog.I().optCoinsTools(productId + "|" + orderId);
                            }
                        })));
                        TaskM.taskComplete(TaskType.Recharge, item.price);

                        if (payFrom == null) {//无付费渠道上传为未设置
                            ThinkingdataHelper.pay(orderId, item.price, productId,
                                    "ShopCoin",
                                    "unset");
                        } else {
                            if (payFrom.isInGame && payFrom.level != null) {
                                ThinkingdataHelper.pay(orderId, item.price, productId,
                                        "ShopCoin",
                                        payFrom.from,
                                        payFrom.level.getUploadLevelID(),
                                        payFrom.level.getUploadRoadID(),
                                        payFrom.level.getUploadActiveID());
                            } else {
                                ThinkingdataHelper.pay(orderId, item.price, productId,
                                        "ShopCoin",
                                        payFrom.from,
                                        payFrom.activeId);
                            }
                        }

                        // doubleActiveID stays 0 unless a double-coin event applied to this
                        // purchase.
                        ClaimFrom.coinBuy(coins, item.price, doubleActiveID);
                    }
                }, from);
            }
        }
    };

    /**
     * Opens the shop without the "need more coins" tip.
     */
    public static void showAtCoin(AbstractStage stage, PayFromData payFrom) {
        showAtCoin(stage, payFrom, false);
    }

    public static void showAtCoin(AbstractStage stage, PayFromData payFrom, boolean useTips) {
        // When payment is hidden, the shop isn't built at all; the player gets only the "need more
        // coins" tip.
        if (PayM.isHidePay) {
            UU.tips(R.strings.needmorecoins);
            return;
        }
        // A null stage falls back to the shared StageHelper.stage.
        if (stage == null) {
            stage = StageHelper.stage;
        }
        ShopDialog shop = new ShopDialog(stage, payFrom);
        stage.addActor(shop);
        // Condition 1 lets show() display the remove-ads hint to players who have never bought.
        shop.show(1);
        if (useTips) {
            TipsActor.addTips(R.strings.needmorecoins, shop);
        }
    }

    /**
     * 列表
     */
    private void initShopItemGroup() {
        shopGroup.clear();

        float y = shopGroup.getHeight() / 2 - 30;
        float x = 40f;
        // Sized to the whole gift list, not just the visible packs, so array indices match catalog
        // indices.
        shopGiftGroups = new ShopGiftGroup[getGiftsItems().size];

        for (int i = 0; i < getGiftsItems().size; i++) {
            ShopItem item = getGiftsItems().get(i);
            if (item.isShow()) {
                ShopGiftGroup tmp = new ShopGiftGroup(item, btnGiftBuyCall);
                tmp.setPosition(x, y, Align.left);

                x = tmp.getX() + tmp.getWidth() + 5f;
                shopGroup.addActor(tmp);

                shopGiftGroups[i] = tmp;
                tmp.setSellOffShow(isShowGiftSellOff);

            }

        }
        // Adds 5 more to the 5 already left after the last pack, giving a 10 gap before the coins.
        x += 5f;

        // 金币项分两行排列，每行三个
        float itemY = y, itemX = x, rowHeight = y;
        int rowIndex = 0;
        for (int i = 0; i < getCoinItems().size; i++) {
            ShopItem item = getCoinItems().get(i);
            if (item.isShow()) {
                ShopCoinsGroup tmp = new ShopCoinsGroup(item, btnCoinBuyCall);

                if (rowIndex < 3) itemY = rowHeight + 10;
                else itemY = rowHeight - 10;
                tmp.setPosition(itemX, itemY, Align.left | (rowIndex < 3 ? Align.bottom : Align.top));

                itemX = tmp.getX() + tmp.getWidth() + 20f;

                shopGroup.addActor(tmp);
                // After the third visible bundle, x goes back to where the coins began to start
                // the second row; rowIndex counts only visible bundles.
                if (rowIndex == 2) itemX = x;
                rowIndex++;
            }
        }
        // itemX already includes a 20 gap after the last bundle, so adding 30 leaves 50 past its
        // right edge. The parent pane is laid out again so that it picks up the new width.
        shopGroup.setWidth(itemX + 40 - 10);
        ((ScrollPane) shopGroup.getParent()).layout();
    }

}
