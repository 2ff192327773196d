/*
 * Builds an end-of-level summary panel from a JSON page layout and shows the shot count plus a
 * target area whose content depends on the level's target type. Type 2 shows a clear-all message,
 * type 1 a set of item slots, and type 0 a time-limit label; any other value leaves the target box
 * empty. The shot label and the time label each get a TargetBoxAction bound to this panel, and the
 * two are told apart by the codes 0 and 1.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.utils.Align;

public final class EndGameTargetBox extends BaseDialog2 {

    public GameLabel resultLabel;
    public final GameLabel shotsLabel;
    public final ActorGroup targetBox;

    public final LevelStage context;
    public EndGameTargetBox(LevelStage stage) {
        context = stage;
        LevelData levelData = stage.levelConfig;
        // The layout has to be built first, because the findActor lookups below search the actors
        // it creates.
        EUIHelper.buildPageTo("pages/localact/la_end_game/EndGameLevelTargetBox.json", this, true, null);
        GameLabel lbTxtShoots = findActor("lbTxtShoots");
        GameLabel lbTxtTarget = findActor("lbTxtTarget");
        targetBox = findActor("targetBox");
        lbTxtTarget.updateText(R.strings.target + ":");
        lbTxtShoots.updateText(R.strings.shots + ":");

        // The shown count is the length of the progress's shots value, turned into text by string
        // concatenation.
        shotsLabel = FontLabels.createWinFontLabel("" + levelData.localActProgress.shots.length(), Align.center, 0.65f);
        addActor(shotsLabel);
        // Centred horizontally under the shots caption, at a fixed y of 25.
        shotsLabel.setPosition(lbTxtShoots.getX(Align.center), 25, Align.center);
        shotsLabel.addAction(new TargetBoxAction(this, 0));

        ActProgress actProgress = levelData.localActProgress;
        if (actProgress.targetType == 2) {
            GameLabel lb = FontLabels.createWinFontLabel(R.strings.clearallball, Align.center, 0.65f);
            // Fitted to 20 less than the box width and a height of 30, so the text leaves a margin
            // inside the box.
            lb.fitToSize(targetBox.getWidth() - 20, 30);
            targetBox.addActor(lb);
            ActorUtils.centerIn(lb, targetBox);
        } else if (actProgress.targetType == 1) {
            //目标
            targets = new ActorList();
            if (levelData.localActProgress != null && levelData.localActProgress.targetItems != null) {
                // The same index reads targetCounts, so that array must be at least as long as
                // targetItems; an item whose count is below 1 gets no slot.
                for (int i = 0; i < levelData.localActProgress.targetItems.length; i++) {
                    com.badlogic.gdx.data.d e = levelData.localActProgress.targetItems[i];
                    int num = levelData.localActProgress.targetCounts[i];
                    if (num >= 1) {
                        RewardSlotActor slot = new RewardSlotActor(e, num, 40, 40);
                        targetBox.addActor(slot);
                        targets.add(slot);
                        targetGroups.put(e, slot);
                    }
                }
            }
            float size = targetBox.getWidth();
            CharUtils.arrangeChildren(targetBox, size, size);
        } else if (actProgress.targetType == 0) {
            resultLabel = FontLabels.createWinFontLabel(UiUtils.formatTime(actProgress.timeLimit), Align.center, 0.65f);
            resultLabel.fitToSize(targetBox.getWidth() - 20, 30);
            targetBox.addActor(resultLabel);
            ActorUtils.centerIn(resultLabel, targetBox);
            resultLabel.addAction(new TargetBoxAction(this, 1));
        }

    }

    @Override
    public final void setLevelProgressBar(float levelProgress) {

    }

    @Override
    public final void showTargetComplete() {

    }
}
