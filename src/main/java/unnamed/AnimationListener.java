/*
 * Track listener for a SpineWidget's spine that reacts only to completion; the other five
 * callbacks do nothing.
 */
package unnamed;

public final class AnimationListener implements TrackListener {
    public final SpineWidget owner;

    public AnimationListener(SpineWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void complete(Particle particle) {
        SpineWidget widget;
        // When loopCount is positive, finishing an animation starts animation 1 without looping
        // and marks the widget as switched; a count of zero or less leaves the animation alone.
        if ((widget = this.owner).loopCount > 0) {
            widget.spine.playAnimationAt(1, false);
            widget.switched = true;
        }
    }

    @Override
    public final void dispose(Particle particle) {
    }

    @Override
    public final void end(Particle particle) {
    }

    @Override
    public final void event(Particle particle, LabeledScale labeledScale) {
    }

    @Override
    public final void interrupt(Particle particle) {
    }

    @Override
    public final void start(Particle particle) {
    }
}
