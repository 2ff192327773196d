/*
 * Shows a dialog with the remaining ripening time of the tree screen's selected fruit. A full-size
 * blocker sits behind a frame centred on the tree screen's midpoint, and the frame holds the fruit
 * image, a countdown label, a progress bar and a close button. `updateVals` reads the fruit's
 * remaining milliseconds and the level's ripening minutes. From these it sets the bar value, the
 * fruit scale and the label text. When no time remains it hides the bar and closes the dialog
 * through `backCall`.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TreeFruitTimerPopup extends BaseDialogPanel {

    public final TreeScreen treeScreen;
    public final ActorGroup fruitImage;
    public final TextLabel timerLabel;
    public final ProgressBar2 progressBar;

    public TreeFruitTimerPopup(TreeScreen treeScreen) {
        this.treeScreen = treeScreen;
        setName("OrchardTreeAppleSpeedUpShow");

        BlockerActor blocker = new BlockerActor();
        blocker.setSize(getWidth(), getHeight());
        addActor(blocker);
        blocker.addListener(new MultiActionListener(11, this));

        ActorGroup container = ActorUtils.createGroup();
        UiUtils.addImageFrom(container, "images/ui/fruit/gy-dangeguozi-huan.png");
        addActor(container);

        // The shared scratch vector is converted from tree-screen space to stage-root space, and
        // alignment 1 then centres the frame on that point.
        Point2 pos = UiUtils.tmpVec;
        pos.x = treeScreen.getWidth() / 2f;
        pos.y = treeScreen.getHeight() / 2f;
        treeScreen.localToAscendantCoordinates(treeScreen.getStage().getRoot(), pos);
        container.setPosition(pos.x, pos.y, 1);

        fruitImage = treeScreen.createFruit();
        container.addActor(fruitImage);
        ActorUtils.centerOn(fruitImage, container);

        // The placeholder text is replaced by `updateVals` at the end of the constructor.
        timerLabel = LabelFactory.createLabel("99:99:99", 22, Color.WHITE);
        timerLabel.setSize(85, 24);
        timerLabel.layoutText();
        container.addActor(timerLabel);
        timerLabel.setPosition(container.getWidth() / 2f, container.getHeight() / 2f - 38, 1);

        progressBar = new ProgressBar2(treeScreen);
        container.addActor(progressBar);
        progressBar.setPosition(container.getWidth() / 2f, 0, 1);

        ButtonBase closeButton = new ButtonBase(ImageFactory.createImage("images/ui/fruit/gy-dangeguozi-guanbi.png"));
        container.addActor(closeButton);
        // Alignment 18 combines top (2) with right (16), pinning the button 5 units inside the
        // frame's top-right corner.
        closeButton.setPosition(container.getWidth() - 5, container.getHeight() - 5, 18);
        closeButton.setClick(new ActionDispatcher(this, 4));

        // Must run last, because it reads `progressBar`, `fruitImage` and `timerLabel`.
        updateVals();
    }

    public final void updateVals() {
        TreeScreen ts = treeScreen;
        TreeData data = ts.data;
        int fruitIndex = ts.fruitIndex;
        TreeLevel cfg = TreeConfigStore.getLevel(data.treeLevel);
        long[] remainArr = data.fruitRipeRemain;

        // With no remaining-time array, or a fruit index past its end, there is nothing to show,
        // so the dialog closes.
        if (remainArr == null || fruitIndex >= remainArr.length) {
            progressBar.setVisible(false);
            backCall();
            return;
        }

        long totalMs = TimeUnit.MINUTES.toMillis(cfg.ripeMinutes);
        long remainMs = data.fruitRipeRemain[fruitIndex];
        if (remainMs <= 0) {
            progressBar.setVisible(false);
            backCall();
            return;
        }

        // The ratio of remaining to total time is clamped to [0, 1]; for example, 30 of 60 minutes
        // left gives 0.5. A zero ripening time makes the float division infinite, and the clamp
        // turns that into 1.
        float ratio = (float) remainMs / totalMs;
        if (ratio > 1f) {
            ratio = 1f;
        }
        if (ratio < 0f) {
            ratio = 0f;
        }

        TreeConfigStore store = TreeConfigStore.getInstance();
        int maxVal = store.maxLevel;
        int minVal = store.levelStep;
        FastRandom random = MathUtil.random;
        // round to nearest; the offset keeps the int cast correct for negative values
        int value = progressBar.value = (int) ((maxVal - minVal) * ratio + 16384.5) - 16384 + minVal;
        progressBar.bar.applyValue(value);

        // The fruit grows from half size at full remaining time to full size when ripe; a ratio of
        // 0.5 gives 0.75.
        fruitImage.setScale(0.5f + 0.5f * (1f - ratio));

        Gson gson = UiUtils.gson;
        // Rounds up to whole seconds so the label never reads zero while time remains: 61001 ms
        // becomes 62 s, shown as "0:01:02".
        int seconds = (int) ((remainMs + 999) / 1000);
        int secs = seconds % 60;
        int mins = seconds / 60 % 60;
        int hours = seconds / 3600;

        String text;
        // Beyond 24 hours the format switches to days, hours and minutes and drops seconds: 90000
        // s is 25 hours, shown as "1D:01:00". Exactly 24 hours still shows "24:00:00".
        if (hours > 24) {
            int days = hours / 24;
            int extraHours = hours % 24;
            Locale locale = Locale.ENGLISH;
            Object[] args = {days + "D:", extraHours, mins};
            text = String.format(locale, "%s%02d:%02d", args);
        } else {
            Locale locale2 = Locale.ENGLISH;
            Object[] args2 = {hours, mins, secs};
            text = String.format(locale2, "%d:%02d:%02d", args2);
        }
        timerLabel.showText(text);
    }
}
