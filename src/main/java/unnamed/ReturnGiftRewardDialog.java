/*
 * Builds a reward claim popup for a RewardConfig: a title flanked by two mirrored ornaments, a row
 * of reward cells that pop in over spinning rings, and a claim button wired to an
 * ActionDispatcher. All layout happens in the constructor, and a null gift yields just the title
 * and the button. show makes the stage root accept touches again when it does not.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** 召回礼包奖励领取弹窗，展示旋转光圈与奖励图标. */
public final class ReturnGiftRewardDialog extends BaseDialogPanel {

    public final RewardConfig gift;
    public ActorGroup rewardList;
    public final ButtonBase claimButton;

    public ReturnGiftRewardDialog(RewardConfig gift) {
        isBlockBackKey = true;
        isUseShowHideAnime = false;
        setName("ReturnGiftRewardClaimDialog");
        this.gift = gift;

        dialogBg.getColor().a = 0.9f;

        Label titleLabel = FontLabels.createColoredLabel(0.8f, 1,
                UiUtils.newColor(255, 218, 85), R.strings.returnPlayerGift);
        addActor(titleLabel);
        ActorUtils.styleLabel(titleLabel);
        titleLabel.setPosition(getWidth() / 2, getHeight() - 150, 1);

        Actor deco1 = ImageFactory.create("images/ui/c/lingqu-zhuangshi.png");
        addActor(deco1);
        deco1.setScaleX(-1);
        // The left ornament is mirrored by its negative X scale and placed 45 left of the title,
        // the right one 45 past it, both on the title's vertical center.
        deco1.setPosition(titleLabel.getX() - 45, titleLabel.getY(1), 16);

        Actor deco2 = ImageFactory.create("images/ui/c/lingqu-zhuangshi.png");
        addActor(deco2);
        deco2.setPosition(titleLabel.getRight() + 45, titleLabel.getY(1), 8);

        if (gift != null) {
            rewardList = ActorUtils.newGroup();
            // The width holds at most four 205-wide columns, so three rewards give 615 and six
            // give 820.
            rewardList.setSize(Math.min(4, gift.rewards.size) * 205, 260f);
            addActor(rewardList);
            rewardList.setPosition(getWidth() / 2, getHeight() / 2 + 35, 1);

            for (int i = 0; i < gift.rewards.size; ++i) {
                RewardData reward = (RewardData)gift.rewards.get(i);
                ActorGroup cell = ActorUtils.newGroup();
                cell.setSize(115f, 115f);

                Actor ring = ImageFactory.create("images/ui/c/jiangli-lingquguang.png");
                cell.addActor(ring);
                ActorUtils.centerIn(ring, cell);
                // Each ring starts at a random angle so the rings spin out of step, one full turn
                // every 6 seconds.
                ring.setRotation(RandomUtil.randomFloat(0, 360));
                ring.addAction(Actions.forever(Actions.rotateBy(360f, 6f)));

                // Time-type rewards use the image from getPicCount at the cell size; the rest get
                // a fitted region image plus a count label anchored 20 in from the cell's right
                // edge at its base.
                if (reward.isBuffTimeNeedAddTimeSign()) {
                    Actor timeIcon = reward.getPicCount(cell.getWidth(), cell.getHeight());
                    cell.addActor(timeIcon);
                    ActorUtils.centerIn(timeIcon, cell);
                    timeIcon.setOrigin(1);
                    timeIcon.setScale(0);
                    timeIcon.addAction(Actions.scaleTo(1f, 1f, 0.2f));
                } else {
                    Actor icon = new ImageActor(reward.getRegion());
                    UiUtils.fitIn(icon, cell.getWidth(), cell.getHeight());
                    cell.addActor(icon);
                    ActorUtils.centerIn(icon, cell);

                    String str = RewardData.countStr(reward.type, reward.param, reward.count);
                    Label countLabel = FontLabels.createColoredLabel(0.8095238f, 8,
                            UiUtils.newColor(255, 235, 149), str);
                    ActorUtils.styleLabel(countLabel);
                    countLabel.setOutline(new Color(808065279), 1.0f);
                    cell.addActor(countLabel);
                    countLabel.setPosition(cell.getWidth() - 20, 0, 12);

                    icon.setOrigin(1);
                    icon.setScale(0);
                    icon.addAction(Actions.scaleTo(1f, 1f, 0.2f));
                }

                rewardList.addActor(cell);
                // Rings are zeroed after insertion and grow in 0.1 seconds, faster than the
                // 0.2-second icon pop.
                ring.setScale(0);
                ring.addAction(Actions.scaleTo(1f, 1f, 0.1f));
            }

            com.badlogic.gdx.manager.b.c().e(R.sound.daoju_huqu);
            // The row layout receives the group width and a quarter of it, which is 205 for four
            // or more rewards.
            CharUtils.layoutRow(rewardList, rewardList.getWidth(), rewardList.getWidth() / 4);
        }

        claimButton = new ButtonBase();
        claimButton.setSize(200f, 60f);
        claimButton.addCenter(LabelFactory.create(R.strings.claim, 30f, Color.WHITE));
        addActor(claimButton);
        claimButton.setPosition(getWidth() / 2, 90, 1);
        claimButton.setClick(new ActionDispatcher(this, 11));
        // This setY runs last and replaces the earlier vertical placement at 90, so 195 is the
        // height that counts.
        claimButton.setY(195f, 1);
    }

    @Override
    public final void show() {
        super.show();
        ActionTarget stage = getStage();
        // Touch is turned on for the root only when it is off, so the dialog's button can receive
        // taps even if the root was left untouchable.
        if (!stage.getRoot().isTouchable()) {
            ActorUtils.enableTouch(stage.getRoot());
        }
    }
}
