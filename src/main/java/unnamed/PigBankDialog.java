/*
 * Builds the lucky-cat piggy-bank dialog from PigBankManager's stored state: saved coins,
 * capacity, and the price and store SKU for the current level. It shows a countdown, a bar of
 * coins over capacity and a buy button priced through billing. The button is offered only when the
 * bank is full and both a price and a SKU exist. onBuyDone advances the level, empties the coin
 * counter, grants capacity-many coins and attaches a deferred call to the reward display.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;

public final class PigBankDialog extends BaseDialogPanel {
    public final ClaimPanel owner;
    public final String tag;
    /**
     * Bank capacity in coins, which is also the amount onBuyDone pays out.
     */
    public final int luckyCatMax;
    /**
     * The current level's price, divided by 100 for the "$" fallback text. It is 0 when there is
     * no price list or the level is past its end.
     */
    public final int progressCoins;
    public final String skuId;
    public final FillImage progressBar;
    public final TextLabel progressLabel;
    public final ActorPanel buyButton;
    public final ActionCallback2 refreshTask;

    public PigBankDialog(ClaimPanel owner, String tag) {
        super();
        this.refreshTask = new ActionCallback2(this, 19);
        this.owner = owner;
        this.tag = tag;
        setName("PigBankDialog");
        TitledPanel container = new TitledPanel(R.strings.luckyCat, 500.0f, 475.0f);
        addActor(container);
        ActorUtils.centerIn(container, this);
        StoredInt coinCounter = PigBankManager.getInstance().coinCounter;
        int coins = coinCounter.get(coinCounter.key);
        this.luckyCatMax = PigBankManager.getCapacity();
        PigBankManager manager = PigBankManager.getInstance();
        StoredInt levelCounter = manager.levelCounter;
        int level = levelCounter.get(levelCounter.key);
        int[] prices = manager.prices;
        // The level indexes the price table; a level at or past its length yields 0, so level 3
        // with 3 prices gives 0.
        this.progressCoins = prices == null || level >= prices.length ? 0 : prices[level];
        PigBankManager manager2 = PigBankManager.getInstance();
        StoredInt levelCounter2 = manager2.levelCounter;
        int level2 = levelCounter2.get(levelCounter2.key);
        String[] skuIds = manager2.skuIds;
        // The SKU uses the same indexing and falls back to an empty string, and an empty SKU hides
        // the buy button.
        this.skuId = skuIds == null || level2 >= skuIds.length ? "" : skuIds[level2];
        ImageActor box = UiUtils.createCommonBox(445.0f, 325.0f);
        container.addActor(box);
        Utils.setPositionFromTop(container, 30.0f, box, container.getWidth() / 2.0f, 2);
        SceneActor bankImage = ImageFactory.createImage("images/ui/pigbank/bank-xuancuantu.png");
        container.addActor(bankImage);
        ActorUtils.alignCenter(bankImage, box);
        bankImage.moveBy(0.0f, 60.0f);
        ImageActor timeIcon = ImageFactory.createImage("images/ui/c/time-icon.png");
        UiUtils.fitHeight(timeIcon, 35.0f, false);
        container.addActor(timeIcon);
        TextLabel timerLabel = LabelFactory.createLabel("00:00:00", 24.0f, UiUtils.newColor(255.0f, 246.0f, 223.0f));
        container.addActor(timerLabel);
        UiUtils.layoutRow(150.0f, container.getWidth() / 2.0f, container.getHeight() - 60.0f, timeIcon, timerLabel);
        timerLabel.addAction(new CountdownAction(timerLabel));
        SceneActor barFrame = ImageFactory.createImage("images/ui/pigbank/bank-jinduzhaozi.png");
        container.addActor(barFrame);
        barFrame.setPosition(container.getWidth() / 2.0f, box.getY() + 20.0f, 4);
        this.progressBar = new FillImage(TextureManager.getInstance().getTexture("images/ui/pigbank/bank-jindutiao.png"), 2);
        container.addActor(this.progressBar);
        // The bar is centred horizontally on the frame, with its top flush with the frame's top.
        this.progressBar.setPosition(barFrame.getX(1), barFrame.getTop(), 2);
        SceneActor coinIcon = ImageFactory.createImage("images/ui/c/tongyong-jinbi.png");
        UiUtils.fitHeight(coinIcon, 70.0f, true);
        container.addActor(coinIcon);
        coinIcon.setPosition(this.progressBar.getX(), this.progressBar.getY(1), 1);
        this.progressLabel = FontLabels.createColoredLabelWithStroke(CommonUtils.appendIntsWithSeparator(new StringBuilder(), coins, this.luckyCatMax, "/"), 1, 0.5f, Color.WHITE, -2);
        this.progressLabel.limitSize(140.0f, 30.0f);
        container.addActor(this.progressLabel);
        ActorUtils.alignCenter(this.progressLabel, this.progressBar);
        this.progressLabel.moveBy(10.0f, 0.0f);
        // Fill is coins over capacity: 2500 of 5000 gives 0.5, and the value reaches 1 or more
        // once the bank is full.
        this.progressBar.setProgress((float) coins / this.luckyCatMax, true);
        boolean full = coins >= this.luckyCatMax;
        TextLabel infoLabel = FontLabels.createOutlineLabel(full ? R.strings.luckyCatInfo_Fulled : R.strings.luckyCatInfo_NotFull, 1, 0.6f);
        infoLabel.setSize(530.0f, 30.0f);
        container.addActor(infoLabel);
        infoLabel.setWrap(true);
        infoLabel.setPosition(container.getWidth() / 2.0f, 90.0f, 1);
        String openLuckyCat = R.strings.openLuckyCat;
        App app = App.instance;
        // The label is openLuckyCat plus the billing price for skuId. The fallback is "$" and
        // progressCoins/100, so 499 shows as "$4.99".
        this.buyButton = UiHelper.createButton(325.0f, openLuckyCat + " " + app.billing.getSkuPrice(this.skuId, "$" + (this.progressCoins / 100.0f)));
        container.addActor(this.buyButton);
        this.buyButton.setPosition(container.getWidth() / 2.0f, 5.0f, 1);
        // When the button is hidden, the info text moves down to half of the bank image's y.
        if (!full || this.progressCoins == 0 || "".equals(this.skuId)) {
            this.buyButton.setVisible(false);
            infoLabel.setY(bankImage.getY() / 2.0f, 1);
        } else {
            // Full and purchasable: the button runs PigBankCallback 0, and a corner badge is
            // placed above the bank image.
            this.buyButton.setClick(new PigBankCallback(this, 0));
            SceneActor badge = ImageFactory.createImage("images/ui/pigbank/bank-jiaobiao.png");
            container.addActor(badge);
            badge.setPosition((container.getWidth() / 2.0f) + 110.0f, bankImage.getY() + 190.0f, 1);
        }
        SceneActor closeButton = ImageFactory.createImage("images/ui/c/guanbi-anniu.png");
        container.addActor(closeButton);
        // The close icon is centred 10 past the container's top-right corner; clicks on it go to
        // PigBankCallback 1.
        closeButton.setPosition(container.getWidth() + 10.0f, container.getHeight() + 10.0f, 1);
        closeButton.addListener(new ListenerAdapter(new PigBankCallback(this, 1)));
    }

    public final void onBuyDone() {
        // When detached from the stage, the purchase is logged and only credited if a GameContext
        // exists.
        if (getStage() == null) {
            EventLog.getInstance();
            EventLog.log("PigBankDialog::BuyDone");
            if (GameContext.current == null) {
                return;
            }
        }
        PigBankManager manager = PigBankManager.getInstance();
        // The level advances before the coin counter is reset and saved, so the next dialog reads
        // the next level's price and SKU.
        manager.levelCounter.add(1);
        manager.coinCounter.set(0).save();
        // The reward equals capacity, so a 5000-coin bank pays 5000 coins.
        RewardData[] rewardDataArr = {ArrayUtil.coinReward(this.luckyCatMax)};
        GameStage stage = getStage();
        DeferredCallTask deferredCallTask = new DeferredCallTask(this, 3);
        Hub.showRewards(stage, rewardDataArr).addDialogCall(deferredCallTask);
    }

    @Override
    public final void show() {
        // Each showing also notifies the app that a shop opened.
        super.show();
        App.instance.onShopOpened();
    }
}
