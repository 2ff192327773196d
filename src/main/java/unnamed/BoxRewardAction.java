/*
 * Runs one stage of a reward-box sequence on a ChampionLevelPassDialog, chosen by mode. Mode 0
 * refreshes the cost box label with the available count. Mode 1 draws a random reserve reward and
 * animates a box that reveals it. Any other mode shows the close and continue buttons. Mode 1
 * queues a mode-2 instance at the end of the box animation, so the buttons appear only after the
 * reveal, or at once when there is nothing to draw.
 */
package unnamed;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class BoxRewardAction extends CallAction {
    public final ChampionLevelPassDialog panel;
    public final int mode;

    public BoxRewardAction(final ChampionLevelPassDialog panel, final int n) {
        this.mode = n;
        this.panel = panel;
    }

    @Override
    public final void call() {
        final int mode = this.mode;
        final ChampionLevelPassDialog panel = this.panel;
        switch (mode) {
            default: {
                panel.closeButton.setVisible(true);
                panel.continueButton.setVisible(true);
                return;
            }
            case 1: {
                final ChampionLevelManager instance = ChampionLevelManager.getInstance();
                final Array reserveLevels = instance.reserveLevels;
                RewardConfig rewardConfig;
                // An empty reserve list gives no reward, which skips the box and shows the buttons
                // directly.
                if (reserveLevels.size < 1) {
                    rewardConfig = null;
                }
                else {
                    rewardConfig = (RewardConfig) reserveLevels.get(RandomUtil.randomIndexBelow(reserveLevels.size));
                }
                if (rewardConfig == null) {
                    panel.closeButton.setVisible(true);
                    panel.continueButton.setVisible(true);
                } else {
                    final Image imageActor = ImageFactory.createImage("images/ui/box/drbaoxiang1.png");
                    panel.content.addActor(imageActor);
                    // Align value 1 centres the image on the panel's midpoint; the scale starts at
                    // 0 so the box grows in.
                    imageActor.setPosition(panel.getWidth() / 2.0f, panel.getHeight() / 2.0f, 1);
                    imageActor.setScale(0.0f);
                    imageActor.moveBy(0.0f, 0.0f);
                    // The box drops 200 units while it scales up, bounces 25 up and back, jitters
                    // 5 instantly and pulses to 1.1 while MultiCaseCallAction handles the reward.
                    // It then holds for 1 s and shrinks to 0, and the mode-2 step shows the
                    // buttons before the image is removed.
                    imageActor.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.2f),
                            Actions.moveBy(0.0f, -200.0f, 0.4f, Interpolation.pow2In)), Actions.moveBy(0.0f, 25.0f, 0.08f, Interpolation.pow2In), Actions.moveBy(0.0f, -25.0f, 0.08f, Interpolation.pow2In), Actions.moveBy(0.0f, 5.0f), Actions.moveBy(0.0f, -5.0f), Actions.scaleTo(1.1f, 1.1f, 0.1f), new MultiCaseCallAction(panel, imageActor, rewardConfig), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.delay(1.0f), Actions.scaleTo(0.0f, 0.0f, 0.3f, Interpolation.pow2In), new BoxRewardAction(panel, 2), Actions.removeActor()));
                }
                return;
            }
            case 0: {
                final CostBox costBox = panel.costBox;
                final Label label = costBox.label;
                final int availableCount = panel.availableCount;
                label.setText(Integer.toString(availableCount));
                com.badlogic.gdx.net.a.i();
                return;
            }
        }
    }
}
