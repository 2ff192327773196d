/*
 * A 115 by 115 tile that shows one reward. An endlessly rotating glow sits behind a content group,
 * and refreshContent rebuilds that group from the reward field. Both the glow and the content pop
 * in from scale zero.
 */
package unnamed;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class RewardItemView extends ActorGroup {
    public RewardData reward;
    public final ImageActor glowImage;
    public final ActorGroup contentGroup;

    public RewardItemView(RewardData data) {
        setTransform(false);
        setSize(115.0F, 115.0F);
        reward = data;

        glowImage = ImageFactory.create("images/ui/c/jiangli-lingquguang.png");
        addActor(glowImage);
        ActorUtils.attachTo(glowImage, this);
        // A random start angle keeps tiles shown side by side from spinning in step.
        glowImage.setRotation(RandomUtil.randomFloat(0.0F, 360.0F));
        glowImage.addAction(Actions.forever(Actions.rotateBy(360.0F, 6.0F)));

        contentGroup = new ActorGroup();
        contentGroup.setSize(getWidth(), getHeight());
        addActor(contentGroup);
        // Must run after contentGroup exists and reward is set, because refreshContent clears the
        // group and reads the reward.
        refreshContent();

        glowImage.setScale(0.0F);
        glowImage.addAction(Actions.scaleTo(1.0F, 1.0F, 0.1F));
    }

    public final void refreshContent() {
        // Clearing first makes repeated calls replace the content instead of stacking it.
        contentGroup.clear();

        // One branch uses the reward's own picture-with-count box. The other builds an icon plus a
        // separate count label.
        if (reward.isBuffTimeNeedAddTimeSign()) {
            GameActor picBox = reward.getPicCount(getWidth(), getHeight());
            contentGroup.addActor(picBox);
            ActorUtils.attachTo(picBox, contentGroup);
            picBox.setOrigin(1);
            picBox.setScale(0.0F);
            picBox.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
        } else {
            GameActor icon = new ImageActor(reward.getRegion());
            UiUtils.fitIn(icon, getWidth(), getHeight());
            contentGroup.addActor(icon);
            ActorUtils.attachTo(icon, this);

            String countStr = RewardData.countStr(reward.type, reward.param, reward.count);
            TextLabel countLabel = FontLabels.createColoredLabel(0.8095238F, 8, UiUtils.newColor(255.0F, 235.0F, 149.0F), countStr);
            ActorUtils.prepare(countLabel);
            countLabel.setTextColor(new Color(808065279), 1.0F);
            contentGroup.addActor(countLabel);
            // Align 12 is bottom-left, so the label's bottom-left corner sits at (95, 0), near the
            // tile's lower-right edge.
            countLabel.setPosition(getWidth() - 20.0F, 0.0F, 12);

            icon.setOrigin(1);
            icon.setScale(0.0F);
            icon.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
        }
    }
}
