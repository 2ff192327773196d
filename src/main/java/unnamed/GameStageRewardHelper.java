/*
 * Stage helper that adds a Christmas glove reward to a level. It shows a treasure box at level
 * start and again after a win, and then flies a glove image into the box's progress icon. If the
 * bonus does not apply, each hook passes control on to the next helper through mHelper. The hooks
 * share state. gameStageShowStartDialog sets rewardPending, the level-win hook records gloveCount,
 * and winDialogShowDone sets bonusWon. winDialogValsUpdate reads bonusWon to decide whether to
 * animate. Because of this, they must run in that order.
 */
package unnamed;

import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.data.RewardIcon;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class GameStageRewardHelper extends GameStageHelper {
    public TreasureStarPanel rewardBox;
    public int gloveCount;
    public boolean rewardPending;
    public boolean bonusWon;

    @Override
    public final void championLevelMainLevelWin(boolean bonusLevel, int moves, long playTime, LevelResult levelResult) {
        // Gloves are counted only when the start dialog armed the reward and the level is a bonus
        // level. Otherwise gloveCount keeps its previous value, which starts at 0.
        if (rewardPending && bonusLevel) {
            // Counts the ChristmasTreeGlove entries in the pool held as extra on the configured
            // worker.
            BallPool ballPool = (BallPool) TaskWorker.obtainConfigured().extra;
            gloveCount = ballPool.countOf(RewardIcon.ChristmasTreeGlove);
        }
    }

    @Override
    public final void gameStageShowStartDialog() {
        if (ChristmasActiveManager.isBonusAvailable(gameStage.levelConfig)) {
            TreasureStarPanel box = new TreasureStarPanel(ChristmasActiveManager.getInstance().activity);
            rewardPending = true;
            mHelper.dropBoxShowBox(box, new WinDialogAction(this, 0));
        } else {
            mHelper.nextHelperShowStartDialog();
        }
    }

    @Override
    public final void winDialogShowDone(LevelDialogView dialogView) {
        // With no reward armed, the box is not shown and the next helper handles the dialog.
        if (!rewardPending) {
            mHelper.nextHelperWinDialogShowDone();
            return;
        }

        // Reset first, so a dialog that is not a WinDialog never starts the glove animation.
        bonusWon = false;
        rewardBox = new TreasureStarPanel(ChristmasActiveManager.getInstance().activity);
        mHelper.dropBoxShowBox(rewardBox, new WinDialogAction(this, 2));

        if (dialogView instanceof WinDialog) {
            bonusWon = true;
            TreasureStarPanel box = rewardBox;
            // Show the counter as it was before this level's gloves were added.
            CountValue baseCount = box.activity.baseCount;
            int baseTotal = baseCount.read(baseCount.raw);
            CountValue bonusCount = rewardBox.activity.bonusCount;
            // With base 10, bonus 5 and gloveCount 3, the box shows 12. The later animation then
            // delivers the 3 gloves.
            box.updateValue(bonusCount.read(bonusCount.raw) + baseTotal - gloveCount);
        }
    }

    @Override
    public final void winDialogValsUpdate(LevelDialogView dialogView) {
        if (bonusWon) {
            ActionHost root = (ActionHost) rewardBox.getStage();

            Point2 tmp = UiUtils.tmpVec;
            GameActor icon = rewardBox.progressBar.icon;
            float centerX = icon.getWidth() / 2.0F;
            float centerY = icon.getHeight() / 2.0F;
            tmp.x = centerX;
            tmp.y = centerY;
            // Converts the icon's centre into root coordinates, so the centre-aligned move (align
            // 1) lands the glove on the icon.
            icon.localToAscendantCoordinates(root.getRoot(), tmp);
            float moveX = tmp.x;
            float moveY = tmp.y;

            GameActor maskBox = UiUtils.newBox(root.getFullWidth(), root.getFullHeight(), Color.BLACK);
            // The mask starts fully transparent. It darkens to half opacity over 0.2 s, holds for
            // 0.4 s, fades out and removes itself, which matches the glove's 0.2 s grow and 0.4 s
            // pause.
            maskBox.getColor().a = 0.0F;
            root.addActor(maskBox);
            maskBox.setPosition(root.getWidth() / 2, root.getHeight() / 2, 1);
            maskBox.addAction(Actions.sequence(
                    Actions.alpha(0.5F, 0.2F),
                    Actions.delay(0.4F),
                    Actions.fadeOut(0.2F),
                    Actions.removeActor()
            ));

            GameActor shoutao = ImageFactory.create("images/ui/crismas2022/acttree/sd2-shoutao.png");
            shoutao.setOrigin(1);
            // Scales the glove down to the icon's height as it flies. For example, a 40-high icon
            // and a 160-high glove give 0.25.
            float exitScale = icon.getHeight() / shoutao.getHeight();

            root.addActor(shoutao);
            shoutao.setPosition(root.getWidth() / 2, root.getHeight() / 2, 1);
            // The WinDialogAction with code 1 runs only after the glove has reached the icon, just
            // before the glove is removed.
            shoutao.addAction(Actions.sequence(
                    Actions.scaleTo(1.2F, 1.2F, 0.2F),
                    Actions.delay(0.4F),
                    Actions.parallel(
                            Actions.moveToAligned(moveX, moveY, 1, 0.3F),
                            Actions.scaleTo(exitScale, exitScale, 0.3F)),
                    new WinDialogAction(this, 1),
                    Actions.removeActor()
            ));
            UiUtils.playLightEffect(shoutao, 200.0F, 200.0F, 0.2F, 0.3F, 0.1F);
        } else {
            mHelper.nextHelperWinDialogValsUpdate();
        }
    }

    public GameStageRewardHelper(LevelStage stage, MgrGameStageHelper helper) {
        super(stage, helper);
    }
}
