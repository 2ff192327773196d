/*
 * Runs one stage of a bird-rescue sequence on a BallSkin, chosen by step. Step 0 counts down and,
 * once the counter falls below 1, builds one spine per bird and schedules step 1. Step 1 flies
 * each spine to the collector's target. Any other step, fired once per spine at the end of its
 * flight, hands the bird to the collector. Stages chain by queueing new BirdSaveAction instances
 * on the scene or on spines, so they all share the scene's counter, spines array and collector.
 */
package unnamed;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class BirdSaveAction extends CallAction {
    public final BallSkin scene;
    public final int step;

    public BirdSaveAction(final BallSkin scene, final int n) {
        this.step = n;
        this.scene = scene;
    }

    @Override
    public final void call() {
        final int step = this.step;
        final ActBirdType localActBird = com.badlogic.gdx.data.d.LocalActBird;
        final BallSkin scene = this.scene;
        switch (step) {
            default: {
                scene.collector.collect(localActBird, true);
                return;
            }
            case 1: {
                // The target is turned into scene-local coordinates by subtracting the scene's
                // position, because the spines were added as children of the scene.
                final Point2 targetPos = scene.collector.getTargetPos(localActBird);
                targetPos.x -= scene.getX();
                targetPos.y -= scene.getY();
                for (int i = 0; i < scene.spines.length; ++i) {
                    scene.collector.collectTmp(localActBird);
                    final SpineActor spineActor = scene.spines[i];
                    // Flights are staggered by 0.1 + 0.2·i seconds, so the third spine (i = 2)
                    // starts after 0.5 s. Each spine plays state 0 for its full duration, switches
                    // to state 1, moves, runs the collect step, then fades out and removes itself.
                    spineActor.addAction(Actions.sequence(Actions.delay(0.1f + i * 0.2f), new SpineStateAction(spineActor, 0), Actions.delay(spineActor.getDuration(0)), new SpineStateAction(spineActor, 1), DialogActions.moveTo(targetPos.x, targetPos.y, 0.3f, 1), new BirdSaveAction(scene, 2), Actions.fadeOut(0.1f), Actions.removeActor()));
                }
                return;
            }
            case 0: {
                scene.counter--;
                final Label label = scene.label;
                label.setNumber(scene.counter);
                final Image image = scene.image;
                final ActorList list = scene.birds;
                if (scene.counter < 1) {
                    label.setVisible(false);
                    // One spine is made per entry in scene.birds, and each is attached to the bird
                    // image at the same index.
                    final SpineActor[] spines = new SpineActor[list.size];
                    scene.spines = spines;
                    for (int j = 0; j < scene.spines.length; ++j) {
                        final SpineActor spineActor2 = EffectFactory.createSpine("images/ui/localact/act_save_bird/spine/Savelittlebirdforoldmarble.json");
                        scene.spines[j] = spineActor2;
                        scene.addActor(spineActor2);
                        ActorUtils.attachTo(spineActor2, (Image) list.get(j));
                        spineActor2.playAnimationAt(1, true);
                        // Advancing each spine by a random 0 to 1 second puts the looping
                        // animations out of step with one another.
                        spineActor2.act(RandomUtil.randomFloat(0.0f, 1.0f));
                    }
                    image.toFront();
                    image.addAction(Actions.fadeOut(0.1f));
                    final EffectActor effectActor = EffectFactory.createEffect("images/ui/localact/act_save_bird/spine/pe/oldMabelbird");
                    scene.addActor(effectActor);
                    ActorUtils.attachTo(effectActor, label);
                    effectActor.setLoop(true);
                    scene.addAction(Actions.sequence(Actions.delay(0.4f), new BirdSaveAction(scene, 1)));
                }
                return;
            }
        }
    }
}
