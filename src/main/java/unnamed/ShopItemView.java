/*
 * Card for one shop product. The constructor copies the product's displayable rewards into
 * rewards, notes the coin amount, and stacks from top to bottom a product image, name, coin row
 * and a two-column grid of reward cells. It then adds a countdown for limited-time products, a
 * price button and, when a tag applies, a rotated corner badge with particles. For limited-time
 * products act refreshes the countdown and lets the buy button take touches only while the super
 * sale is active. The buy button carries this view as its user object, so the shared click
 * callback can reach the product through it.
 */
package unnamed;

import com.badlogic.gdx.data.RewardData;

import java.util.Arrays;

public final class ShopItemView extends ActorGroup {
    /**
     * Copies of the product's displayable rewards, in product order; these drive the reward grid.
     */
    public final ActorList rewards = new ActorList();
    /**
     * Starting at 1.0 makes the first act call refresh the countdown at once.
     */
    public float elapsed = 1.0f;
    public final ShopProduct config;
    /**
     * Count of the last Coin reward in the product; 0 when there is none.
     */
    public int coinCount;
    public final Label timeLabel;
    public final ActorPanel buyButton;
    public final ActorGroup badge;

    public ShopItemView(ShopProduct shopProduct, Callback2 callback2) {
        this.config = shopProduct;
        Actor background = ImageFactory.createImage("images/ui/sell/shop/daoju-goumaidi.png");
        addActor(background);
        setSize(background.getWidth(), background.getHeight());
        setOrigin(1);
        ActorList items = shopProduct.rewards;
        this.coinCount = 0;
        for (int i = 0; i < items.size; i++) {
            RewardData rewardData = (RewardData) items.get(i);
            RewardType rewardType = rewardData.type;
            int count = rewardData.count;
            if (rewardType == RewardType.Coin) {
                this.coinCount = count;
            }
            // Only displayable types are kept, each copied into a new RewardData; a Coin reward
            // also appears here if its type is displayable.
            if (rewardType.displayable) {
                this.rewards.add(new RewardData(rewardType, count, rewardData.param));
            }
        }
        Actor productImage = ImageFactory.createImage(shopProduct.image);
        addActor(productImage);
        productImage.setPosition(getWidth() / 2.0f, getHeight() - 100.0f, 1);
        // The image is never placed lower than height minus 160; if centring it 100 below the top
        // puts its y under that, it is raised.
        if (productImage.getY() < getHeight() - 160.0f) {
            productImage.setY(getHeight() - 160.0f);
        }
        Label nameLabel = LabelFactory.createOutlined(App.instance.localizer.translate(shopProduct.nameKey), 28.0f, UiUtils.rgb(255.0f, 253.0f, 225.0f), UiUtils.rgb(150.0f, 19.0f, 20.0f), 2);
        nameLabel.setMaxWidth(250.0f);
        addActor(nameLabel);
        nameLabel.setPosition(getWidth() / 2.0f, getHeight() - 200.0f, 1);
        // Layout cursor that starts 290 below the top and moves down as rows are added.
        float height = getHeight() - 290.0f;
        int coins = this.coinCount;
        // The coin row is added only for a positive coin count, and the cursor then moves to 10
        // units below it.
        if (coins > 0) {
            ActorGroup coinGroup = ActorUtils.createGroup();
            coinGroup.setSize(175.0f, 60.0f);
            Actor coinIcon = ImageFactory.createImage("images/ui/c/tongyong-jinbi.png");
            UiUtils.scaleToSize(coinIcon, coinGroup.getHeight(), false);
            coinGroup.addActor(coinIcon);
            coinIcon.setPosition(0.0f, coinGroup.getHeight() / 2.0f, 8);
            coinIcon.setName("coins");
            Label coinLabel = UiHelper.createNumberLabel(36, "x" + coins);
            coinLabel.setMaxWidth(115.0f);
            ActorUtils.fitToPref(coinLabel);
            coinGroup.addActor(coinLabel);
            CommonUtil.alignInGroup(coinGroup, 2.0f, coinLabel, coinGroup.getWidth(), 16);
            addActor(coinGroup);
            coinGroup.setPosition(getWidth() / 2.0f, height, 1);
            height = coinGroup.getY() - 10.0f;
        }
        // Cell buffer that starts at 16 slots and grows to max(8, size*1.75) when full, so 16
        // becomes 28.
        Object[] cells = new Object[16];
        int rewardIndex = 0;
        int cellCount = 0;
        while (true) {
            ActorList actorList = this.rewards;
            if (rewardIndex >= actorList.size) {
                break;
            }
            RewardData rewardData2 = (RewardData) actorList.get(rewardIndex);
            ActorGroup cell;
            // Null rewards or counts below 1 get an empty group, so they still take their slot in
            // the grid.
            if (rewardData2 != null && rewardData2.count >= 1) {
                cell = ActorUtils.createGroup();
                cell.setSize(105.0f, 55.0f);
                Actor rewardIcon = ImageFactory.createImage(rewardData2.getPicRes());
                UiUtils.scaleToSize(rewardIcon, cell.getHeight(), false);
                // The icon is named by rewardKey, so it can be found by type, param and count.
                rewardIcon.setName(rewardKey(rewardData2));
                rewardIcon.setPosition(0.0f, cell.getHeight() / 2.0f, 8);
                cell.addActor(rewardIcon);
                if (rewardData2.isBuffTimeNeedAddTimeSign()) {
                    RewardData.addBuffTimeBoxNoTime(cell, rewardIcon);
                }
                Label countLabel = LabelFactory.createOutlined(rewardData2.getCountStr(), 30.0f, UiUtils.rgb(255.0f, 241.0f, 198.0f), UiUtils.rgb(83.0f, 73.0f, 52.0f), 1);
                countLabel.setMaxWidth(50.0f);
                ActorUtils.fitToPref(countLabel);
                cell.addActor(countLabel);
                // The count label is aligned 5 units right of the icon.
                CommonUtil.alignInGroup(cell, 2.0f, countLabel, rewardIcon.getRight() + 5.0f, 8);
            } else {
                cell = ActorUtils.createGroup();
            }
            if (cellCount == cells.length) {
                cells = Arrays.copyOf(cells, Math.max(8, (int) (cellCount * 1.75f)));
            }
            cells[cellCount] = cell;
            cellCount++;
            rewardIndex++;
        }
        for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
            if (cellIndex >= cellCount) {
                com.facebook.appevents.a.n(CommonUtil.format(cellIndex, cellCount, "index can't be >= size: ", " >= "));
                throw null;
            }
            Actor actor = (ActorGroup) cells[cellIndex];
            addActor(actor);
            actor.setY(height, 2);
            // Even cells end 2 units left of the middle and odd cells start 2 units right of it;
            // the cursor drops only after an odd cell, so cells 0 and 1 share a row, and with an
            // odd count the last cell sits alone on the left.
            if (cellIndex % 2 == 0) {
                actor.setX((getWidth() / 2.0f) - 2.0f, 16);
            } else {
                actor.setX((getWidth() / 2.0f) + 2.0f, 8);
                height = actor.getY() - 10.0f;
            }
        }
        if (shopProduct.limitedTime) {
            Actor timeBackground = ImageFactory.createImage("images/ui/sell/supersell/supercell-timedi.png");
            // The countdown strip sits at y 350, with a 25x25 icon and the label placed 5 units
            // apart on its middle line.
            timeBackground.setPosition(0.0f, 350.0f);
            addActor(timeBackground);
            Actor timeIcon = ImageFactory.createImage("images/ui/c/time-icon.png");
            timeIcon.setSize(25.0f, 25.0f);
            addActor(timeIcon);
            this.timeLabel = FontLabels.createHighlightLabelWithBorder(ShopProduct.remainingTimeText(), 8, 0.4f);
            addActor(this.timeLabel);
            timeIcon.setPosition(timeBackground.getX() + 5.0f, timeBackground.getY(1), 8);
            this.timeLabel.setPosition(timeIcon.getRight() + 5.0f, timeIcon.getY(1), 8);
        } else {
            // act touches timeLabel only when limitedTime is true, so this null is never read
            // there.
            this.timeLabel = null;
        }
        // The second argument is built from priceCents, e.g. 499 gives "$4.99" and 500 gives
        // "$5.0".
        ActorPanel buy = UiHelper.createButton(250.0f, App.instance.billing.getSkuPrice(shopProduct.sku, "$" + (shopProduct.priceCents / 100.0f)));
        this.buyButton = buy;
        buy.setClick(callback2);
        buy.setPosition(background.getWidth() / 2.0f, 25.0f, 4);
        buy.setUserObject(this);
        addActor(buy);
        this.badge = ActorUtils.createGroup();
        addActor(this.badge);
        String tag = null;
        String str = shopProduct.tag;
        if (str != null && str.length() > 0) {
            tag = shopProduct.tag;
        }
        // A hot product always shows "Hot", even when it has its own non-empty tag.
        if (shopProduct.hot) {
            tag = "Hot";
        }
        // Without a tag the badge stays an empty group and no particles are added.
        if (tag != null) {
            this.badge.setTransform(true);
            UiUtils.addBackground(this.badge, "images/ui/sell/shop/shop-jiaobiao.png");
            // The badge is anchored 15 units beyond the top-right corner and tilted 15 degrees,
            // and the particle effect is centred on the product image.
            this.badge.setPosition(getWidth() + 15.0f, getHeight() + 15.0f, 18);
            Label tagLabel = LabelFactory.createOutlined(tag, 26.0f, UiUtils.rgb(255.0f, 235.0f, 159.0f), UiUtils.rgb(234.0f, 52.0f, 52.0f), 2);
            tagLabel.setWidth(70.0f);
            tagLabel.setWrap(true);
            this.badge.addActor(tagLabel);
            ActorUtils.fitToPref(tagLabel);
            ActorUtils.centerInParent(tagLabel, this.badge);
            this.badge.setRotation(15.0f);
            PlaybackActor particles = GameRoot.createParticle("particles/shop-jinbiduilizi");
            addActor(particles);
            ActorUtils.centerOn(particles, productImage);
            particles.reset();
        }
    }

    /**
     * Builds "type_param_count" from the reward's fields, which is used as the name of the reward
     * icon.
     */
    public static String rewardKey(RewardData rewardData) {
        StringBuilder sb = new StringBuilder();
        sb.append(rewardData.type);
        sb.append("_");
        sb.append(rewardData.param);
        sb.append("_");
        sb.append(rewardData.count);
        return sb.toString();
    }

    @Override
    public final void act(float f) {
        super.act(f);
        float f2 = this.elapsed + f;
        this.elapsed = f2;
        ShopProduct shopProduct = this.config;
        // The countdown text is refreshed only for limited-time products, once elapsed has reached
        // at least 1 second.
        if (f2 >= 1.0f && shopProduct.limitedTime) {
            this.timeLabel.setText(ShopProduct.remainingTimeText());
        }
        // For limited-time products the buy button is checked every frame and takes touches only
        // while GameDataHub.isSuperSellActive() is true.
        if (shopProduct.limitedTime) {
            if (GameDataHub.isSuperSellActive()) {
                this.buyButton.setTouchable(Touchable.enabled);
            } else {
                this.buyButton.setTouchable(Touchable.disabled);
            }
        }
    }
}
