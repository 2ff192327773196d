package unnamed;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.guide.GuideStep;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.utils.GuideHelper;

/**
 * Tutorial helpers of the guide steps: hands on to GuideHelper.
 */
public final class GuideUtils {
    /**
     * The guide steps shown over the win dialog of a main level, started with the stage alone once
     * the dialog is up; each one decides itself whether the level needs it. The other steps have
     * their own starters (level start, reward chest, revive dialog, level-start dialog, title).
     */
    public static final GuideStep[] guideSteps = {GuideStep.TreasureBoxHint};
    public static final IClickable defaultClickType = GuideHelper.SIMPLE_CLICKABLE;

    /** A full-stage actor that swallows taps until it is removed. */
    public static Actor createBlockActor(AbstractStage stage) {
        return GuideHelper.createBlockTouchActor(stage, 0);
    }

    /** The pointing arrow, pointing up or down. */
    public static Group createPointer(boolean isUpOrDown) {
        return GuideHelper.createPointArrow(isUpOrDown);
    }

    /**
     * A short sequence of delays run on the stage (GuideHelper.createFirework): a step inserted
     * before its last two actions runs about 0.2 s later.
     */
    public static SequenceAction getActionActor(AbstractStage stage) {
        return GuideHelper.createFirework(stage);
    }

    /** True once the given level is open (the level before it passed): its feature is unlocked. */
    public static boolean isUnlocked(int level) {
        return GuideHelper.isLevelUnlocked(level);
    }

    /** Puts the hint text at (x, y), kept inside the visible stage around the pointer's group. */
    public static void alignTo(VLabel txt, float x, float y, Group pointArrow) {
        GuideHelper.txtPosSet(txt, x, y, pointArrow);
    }

    public static Group createDialog(AbstractStage stage, String title) {
        return GuideHelper.createSimpleDialog(stage, title);
    }
}
