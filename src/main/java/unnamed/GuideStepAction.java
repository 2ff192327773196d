/*
 * Action run on a guide dialog that moves the guide to a given step, stores that step, then plays
 * an animation for each dialog step that has become reachable. call() records the step in the
 * context, re-enables touch and refreshes the dialog. Then, for each qualifying step, it disables
 * touch again, flashes a dark backdrop and moves the step's animation to the dialog centre before
 * handing off to GuideNextAction.
 */
package unnamed;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class GuideStepAction
        extends CallAction {
    public final GuideDialog guide;
    public final boolean animate;
    public final int stepIndex;

    public GuideStepAction(GuideDialog guide, boolean animate, int stepIndex) {
        this.guide = guide;
        this.animate = animate;
        this.stepIndex = stepIndex;
    }

    @Override
    public final void call() {
        GuideDialog _this = this.guide;
        GuideContext guideCtx = _this.context;
        if (this.animate) {
            _this.showAnimation();
        }
        guideCtx.currentStep.set(this.stepIndex);
        guideCtx.reachedStep.put(this.stepIndex).flush();
        guideCtx.guideShown.put(1).flush();
        UiUtils.enableTouch(this.guide.getStage());
        this.guide.refresh();
        // the context is read again since refresh() may replace it
        guideCtx = _this.context;
        //add anim for each step
        int progress = guideCtx.reachedStep.get(guideCtx.reachedStep.defaultValue);
        for (int idx = 0; idx < this.guide.steps.length; ++idx) {
            final DialogStep guideStep = this.guide.steps[idx];
            // A step is skipped when it is missing, needs more progress than has been reached, or
            // is already unlocked under either its id or its one-based position idx + 1.
            if(guideStep == null || progress < guideStep.requiredStep || guideCtx.unlockedSteps.contains(guideStep.id) || guideCtx.unlockedSteps.contains(idx + 1)) continue;
            // Touch, just enabled above, is turned off again only when at least one step is
            // animated.
            UiUtils.disableTouch(_this.getStage());
            Actor bg = UiUtils.newBox(_this.dialogBg.getWidth(), _this.dialogBg.getHeight(), Color.BLACK);
            _this.addActor(bg);
            bg.setPosition(_this.getWidth() / 2, _this.getHeight() / 2, 1);
            // add background
            bg.getColor().a = 0.0F;
            // The backdrop fades to 40% black over 0.2 s, holds 0.3 s, fades out over 0.2 s and
            // removes itself, 0.7 s in all.
            bg.addAction(Actions.sequence(Actions.alpha(0.4f, 0.2f), Actions.delay(0.3f), Actions.fadeOut(0.2f), Actions.removeActor()));
            // add animation
            final DialogStep step = _this.steps[idx];
            final SpineActor mvAnim = step.animation;
            final Vector2 xy = UiUtils.tmpVec;
            xy.x = mvAnim.getWidth() / 2;
            xy.y = mvAnim.getHeight() / 2;

            // The animation's centre is converted into stage-root coordinates, and that point is
            // used as its centre position once it is added to the dialog.
            mvAnim.localToAscendantCoordinates(_this.getStage().getRoot(), xy);
            _this.addActor(mvAnim);
            mvAnim.setPosition(xy.x, xy.y, 1);
            // Moves the animation's centre (align 1) to the dialog centre over 0.3 s, waits 0.1 s,
            // then runs GuideNextAction with the one-based step number.
            mvAnim.addAction(Actions.sequence(Actions.moveToAligned(_this.getWidth() / 2, _this.getHeight() / 2, 1, 0.3f), Actions.delay(0.1f), new GuideNextAction(_this, step, mvAnim, idx + 1)));
        }
    }
}
