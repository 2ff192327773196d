/*
 * Builds the purchase claim dialog: keeps only non-null rewards of item types, shows a title
 * between two decorations, adds one item view per kept reward and wires an OK button. Each kept
 * reward is passed to MailSender.send while its view is created, so building the dialog also
 * dispatches the rewards. show re-enables stage touch that earlier animations may have turned off.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

//奖励领取弹窗
public final class RewardClaimDialog extends BaseDialogPanel {
    public final RewardData[] rewards;
    public final ActorList actors = new ActorList();
    public final ActorGroup rewardGroup;

    public RewardClaimDialog(RewardData... safeRewards) {
        this.setName("DialogPayClaims");
        ArrayList<RewardData> filtered = new ArrayList(safeRewards.length);

        int i;
        for (i = 0; i < safeRewards.length; ++i) {
            RewardData data = safeRewards[i];
            // Null entries and the DoubleGet, NONE and VipMult types are dropped; the remaining
            // rewards keep their order.
            if (data != null && data.type != RewardType.DoubleGet && data.type != RewardType.NONE && data.type != RewardType.VipMult) {
                filtered.add(data);
            }
        }

        this.rewards = new RewardData[filtered.size()];

        for (i = 0; i < this.rewards.length; ++i) {
            this.rewards[i] = (RewardData) filtered.get(i);
        }

        // The back key is blocked and the show/hide animation is turned off for this dialog.
        this.isBlockBackKey = true;
        this.isUseShowHideAnime = false;

        this.dialogBg.getColor().a = 0.9F;

        StyledLabel title = FontLabels.createColoredLabel(0.8F, 1, UiUtils.newColor(255.0F, 218.0F, 85.0F), R.strings.purchaseSuccess);
        this.addActor(title);
        ActorUtils.decorate(title);
        title.setPosition(this.getWidth() / 2.0F, this.getHeight() - 150.0F, 1);

        Actor leftMiddle = ImageFactory.createImage("images/ui/c/lingqu-zhuangshi.png");
        this.addActor(leftMiddle);
        // The left copy is mirrored horizontally; it is aligned by its right edge 45 pixels left
        // of the title, while the right copy is aligned by its left edge 45 pixels past the title,
        // both at the title's vertical center.
        leftMiddle.setScaleX(-1.0F);
        leftMiddle.setPosition(title.getX() - 45.0F, title.getY(1), 16);

        Actor rightMiddle = ImageFactory.createImage("images/ui/c/lingqu-zhuangshi.png");
        this.addActor(rightMiddle);
        rightMiddle.setPosition(title.getRight() + 45.0F, title.getY(1), 8);

        this.rewardGroup = ActorUtils.newGroup();

        int visibleCount = Math.min(4, this.rewards.length);

        // Layout width is 205 per item for at most four items: 2 rewards give 410, 6 rewards give
        // 820; the group itself stays 820 by 260.
        int groupWidth = 205 * visibleCount;
        this.rewardGroup.setSize(820.0F, 260.0F);
        this.addActor(this.rewardGroup);
        this.rewardGroup.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F + 35.0F, 1);


        for (int index = 0; index < this.rewards.length; ++index) {
            RewardData reward = this.rewards[index];
            RewardItemView rewardItem = new RewardItemView(reward);
            this.rewardGroup.addActor(rewardItem);
            this.actors.add(rewardItem);
            MailSender.send(reward);
        }

        // shrink the items when more than four rewards are shown
        if (this.rewards.length > 4) {
            // Each reward past four shrinks the items by 0.08; 6 rewards give 1 - 2 * 0.08 = 0.84.
            float itemScale = 1.0F - (float) (this.rewards.length - 4) * 0.08F;
            ActorGroup item;
            for (i = 0; i < this.actors.size; ++i) {
                item = (ActorGroup) this.actors.get(i);
                // Transform must be on for the scale to affect drawing; origin 1 scales each item
                // about its center.
                item.setTransform(true);
                item.setOrigin(1);
                item.setScale(itemScale);
            }
        }

        com.badlogic.gdx.manager.b.c().e(R.sound.daoju_huqu);

        float width = (float) groupWidth;
        CharUtils.layoutItems(this.rewardGroup, width, width);
        ButtonBase okBtn = new ButtonBase();
        okBtn.setSize(200.0F, 60.0F);
        okBtn.addCenter(LabelFactory.create(R.strings.oKay, 30.0F, Color.WHITE));
        addActor(okBtn);
        okBtn.setPosition(getWidth() / 2.0F, 90.0F, 1);
        okBtn.setClick(new MultiClickCallback(this, 9));
    }

    @Override
    public final void show() {
        super.show();

        ActionTarget stage = this.getStage();

        // The root may have been left untouchable by a preceding animation; re-enabling it lets
        // the dialog's OK button be tapped.
        if (!stage.getRoot().isTouchable()) {
            ActorUtils.enableTouch(stage.getRoot());
        }

    }
}
