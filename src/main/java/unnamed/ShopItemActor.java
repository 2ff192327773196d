/*
 * Abstract shop entry built from a ShopProduct. The constructor scans the product's rewards, keeps
 * a coin count and copies the rewards marked for listing. Static helpers build the corner badge,
 * the coin row and a row for each reward. Purchase progress is kept per product id in
 * SuperSellListUtils: addProgress adds one and commits, and checkComplete calls the subclass's
 * onComplete once the stored progress reaches requiredCount.
 */
package unnamed;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;

public abstract class ShopItemActor extends ActorGroup {

    public final ShopProduct product;
    public final ActorList rewards = new ActorList();
    /**
     * Defaults to 1, so a single recorded purchase completes the item unless a subclass raises it.
     */
    public int requiredCount = 1;
    public final String title;
    public int coinAmount;

    public abstract void onComplete();

    public final ActionDispatcher clickHandler = new ActionDispatcher(this, 18);

    public ShopItemActor(ShopProduct product, String title) {
        setTransform(false);
        this.product = product;
        this.title = title;
        ActorList rewardDatas = product.getRewards();
        this.coinAmount = 0;
        int i = 0;
        for (; i < rewardDatas.size; i++) {
            RewardData reward = (RewardData) rewardDatas.get(i);
            RewardType type = reward.type;
            int count = reward.count;
            if (type == RewardType.Coin) {
                // When several coin rewards exist, the last one in the list wins.
                this.coinAmount = count;
            }
            if (type.showInList) {
                // A new RewardData is built from the type, count and param instead of storing the
                // product's own instance.
                rewards.add(new RewardData(type, count, reward.param));
            }
        }
    }

    public static ActorGroup createBadge(float fontSize, String text) {
        ActorGroup badge = ActorUtils.newGroup();
        badge.setTransform(true);
        UiUtils.addImageFrom(badge, "images/ui/sell/shop/shop-jiaobiao.png");
        Label label = LabelFactory.createLabel(text, fontSize, UiUtils.newColor(0xFF, 0xEB, 0x9F), UiUtils.newColor(0xEA, 0x34, 0x34), 2);
        label.setWidth(70f);
        label.setWrapEnabled(true);
        badge.addActor(label);
        ActorUtils.sizeToContent(label);
        ActorUtils.centerIn(label, badge);

        // The badge is tilted by 15 degrees after the label has been centred inside it.
        badge.setRotation(15);
        return badge;
    }

    public static ActorGroup createCoinReward(int coinAmount) {
        ActorGroup item = ActorUtils.newGroup();
        float w = 175f, h = 56f;
        item.setSize(w, h);

        Actor icon = ImageFactory.createImage("images/ui/c/tongyong-jinbi.png");
        UiUtils.fitHeight(icon, item.getHeight(), false);
        item.addActor(icon);
        icon.setPosition(0, item.getHeight() / 2, 8);
        icon.setName("coins");


        Label count = UiHelper.createHeadingLabel(36, "x" + coinAmount);
        count.setFitWidth(115f);
        ActorUtils.sizeToContent(count);

        item.addActor(count);
        CommonUtil.positionAt(item, 2, count, item.getWidth(), 16);
        return item;
    }

    public static ActorGroup createRewardActor(RewardData reward) {
        // Null rewards or counts below 1 give an empty group, so callers can still add the result
        // without a null check.
        if (reward == null || reward.count < 1) {
            return ActorUtils.newGroup();
        }

        ActorGroup item = ActorUtils.newGroup();
        item.setSize(90f, 50f);

        Actor icon = ImageFactory.createImage(reward.getPicRes());
        UiUtils.fitHeight(icon, item.getHeight(), false);
        // The icon's name comes from rewardKey, so it can be found later by type, param and count.
        icon.setName(rewardKey(reward));
        icon.setPosition(25, item.getHeight() / 2, 1);
        item.addActor(icon);

        if (reward.isBuffTimeNeedAddTimeSign()) {
            RewardData.addBuffTimeBoxNoTime(item, icon);
        }

        Label count = LabelFactory.createLabel(reward.getCountStr(), 26, Color.WHITE, UiUtils.newColor(76, 25, 12), 2);
        count.setWidth(50f);
        count.setAlignment(16, 16);
        count.setFitWidth(70f);

        item.addActor(count);
        CommonUtil.positionAt(item, 2, count, item.getWidth(), 16);
        return item;
    }

    public static String rewardKey(RewardData reward) {
        // Joins the three fields with underscores; for example type X, param 2 and count 5 give
        // "X_2_5", with the type as its string form prints.
        return reward.type + "_" + reward.param + "_" + reward.count;
    }

    public void addProgress() {
        int productId = this.product.getId();
        SuperSellListUtils.getInstance().progress.add(1, productId).commit();
    }

    public void checkComplete() {
        int productId = this.product.getId();
        // Progress is read back from storage and not cached, so a value committed by addProgress
        // shows up at once.
        int progress = SuperSellListUtils.getInstance().progress.get(productId);
        if (progress >= requiredCount) {
            onComplete();
        }
    }

    public final String getPriceText() {
        // The fallback divides in float, so 199 cents gives "$1.99" and 500 cents gives "$5.0";
        // the platform's SKU price is used when it supplies one.
        return App.instance.platform.getSkuPrice(product.getSku(), "$" + ((float) product.getPriceCents() / 100));
    }

}
