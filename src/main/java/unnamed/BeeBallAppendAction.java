/*
 * Runs one of three boss skill effects on a level stage when the action fires, chosen by mode.
 * Modes 0 and 1 pick a random eligible ball from the stage's queued balls, flash a laser from just
 * above the boss toward it with a fading overlay, and set its buff type to 1. Mode 0 also re-rolls
 * the ball's type from the boss's spawn pool. Any other mode spawns a new ball at the boss and
 * records a launch angle for it in the stage's flyingActors map.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

public final class BeeBallAppendAction extends CallAction
{
    /**
     * 0 and 1 select the targeting effects; every other value spawns a ball.
     */
    public final int mode;
    public final LevelStage scene;
    public final BossActor actor;

    public BeeBallAppendAction(final LevelStage scene, final BossActor actor, final int mode) {
        this.mode = mode;
        this.scene = scene;
        this.actor = actor;
    }

    @Override
    public final void call() {
        final int mode = this.mode;
        final BossActor actor = this.actor;
        final LevelStage scene = this.scene;
        switch (mode) {
            case 0: {
                final Array collectBallQueues = scene.collectBallQueues();
                for (int i = 0; i < collectBallQueues.size; ++i) {
                    final RollBall rollBall = (RollBall)collectBallQueues.get(i);
                    // Mode 0 keeps only uncovered balls whose body value is 5 or less.
                    if (rollBall.ballBody.value > 5 || rollBall.hasCover()) {
                        // Decrementing i after a removal re-checks the element that shifted into
                        // slot i, so no ball is skipped.
                        collectBallQueues.removeIndex(i--);
                    }
                }
                if (!collectBallQueues.isEmpty()) {
                    final RollBall rollBall2 = (RollBall)collectBallQueues.get(RandomUtil.randomIndexBelow(collectBallQueues.size));
                    // A hidden ball, or one already counted on removal, gets no effect, and no
                    // other ball is tried in its place.
                    if (rollBall2.isVisible() && !rollBall2.countedOnRemove) {
                        // Align value 1 gives the boss's horizontal center. The laser's bottom
                        // edge (align 4) sits 40 units above the boss's y.
                        final float x = actor.getX(1);
                        final float n = actor.getY() + 40.0f;
                        final LaserActor laserActor = new LaserActor();
                        laserActor.setOrigin(4);
                        scene.addActor(laserActor);
                        laserActor.setPosition(x, n, 4);
                        // The laser lasts 0.2 seconds: it stays visible for 0.1, then fades for
                        // 0.1 before it is removed.
                        laserActor.addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeOut(0.1f), Actions.removeActor()));
                        laserActor.addAction(new RotateToTargetAction(rollBall2, x, n, laserActor, 1));
                        final Actor create = ImageFactory.create("images/game/balls_append/bee/bee_ball_texture/zhaozir.png");
                        scene.addActor(create);
                        create.setScale(0.0f);
                        // The overlay starts at scale 0 and grows to 1.2 while fading out over 0.2
                        // seconds, then removes itself.
                        create.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.fadeOut(0.2f)), Actions.removeActor()));
                        create.addAction(new SyncActorAction(rollBall2, 2));
                        final BallSlotSession slots = actor.slots;
                        // Here the pool must be a SpawnPool, while the default branch casts the
                        // same field to SpawnTable. A pool of the wrong type throws
                        // ClassCastException.
                        final SpawnPool pool = (SpawnPool)slots.pool;
                        rollBall2.setBuffType(1);
                        final int[] candidates = pool.candidates;
                        // A null or empty candidates array falls back to type 0.
                        final int candidateType = (candidates == null || candidates.length < 1) ? 0 : candidates[RandomUtil.randomIndexBelow(candidates.length)];
                        rollBall2.applyTypeToBody(candidateType);
                        // Only plain balls take the pool's fallback value as their ice level.
                        if (LevelStage.isPlainBall(rollBall2)) {
                            rollBall2.setIceLevel(pool.fallback);
                        }
                    }
                    break;
                }
                break;
            }
            case 1: {
                final Array collectBallQueues2 = scene.collectBallQueues();
                for (int j = 0; j < collectBallQueues2.size; ++j) {
                    final RollBall rollBall3 = (RollBall)collectBallQueues2.get(j);
                    // Mode 1 keeps only balls whose buff type is neither 0 nor 1. It switches
                    // those other buffs to type 1 without changing the ball's type.
                    if (rollBall3.buffType == 0 || rollBall3.buffType == 1) {
                        collectBallQueues2.removeIndex(j--);
                    }
                }
                if (!collectBallQueues2.isEmpty()) {
                    final RollBall rollBall4 = (RollBall)collectBallQueues2.get(RandomUtil.randomIndexBelow(collectBallQueues2.size));
                    if (rollBall4.isVisible() && !rollBall4.countedOnRemove) {
                        final float x2 = actor.getX(1);
                        final float n2 = actor.getY() + 40.0f;
                        final LaserActor laserActor2 = new LaserActor();
                        laserActor2.setOrigin(4);
                        scene.addActor(laserActor2);
                        laserActor2.setPosition(x2, n2, 4);
                        laserActor2.addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeOut(0.1f), Actions.removeActor()));
                        laserActor2.addAction(new RotateToTargetAction(rollBall4, x2, n2, laserActor2, 2));
                        final Actor create2 = ImageFactory.create("images/game/balls_append/bee/bee_ball_texture/zhaozir.png");
                        scene.addActor(create2);
                        create2.setScale(0.0f);
                        create2.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.fadeOut(0.2f)), Actions.removeActor()));
                        create2.addAction(new SyncActorAction(rollBall4, 3));
                        rollBall4.setBuffType(1);
                        break;
                    }
                    break;
                }
                break;
            }
            default: {
                final HashMap flyingActors = scene.flyingActors;
                final BallSlotSession slots = actor.slots;
                final SpawnTable spawnTable = (SpawnTable)slots.pool;
                final int[] candidates2 = spawnTable.candidates;
                // The same null-or-empty rule as mode 0 picks the new ball's type.
                final int candidateType2 = (candidates2 == null || candidates2.length < 1) ? 0 : candidates2[RandomUtil.randomIndexBelow(candidates2.length)];
                final RollBall rollBall5 = new RollBall(candidateType2, 0);
                if (LevelStage.isPlainBall(rollBall5)) {
                    rollBall5.setIceLevel(spawnTable.fallback);
                }
                scene.addActor(rollBall5);
                rollBall5.setPosition(actor.getX(1), actor.getY() + 40.0f, 1);
                rollBall5.dirty = true;
                final Array collectBallQueues3 = scene.collectBallQueues();
                if (collectBallQueues3.isEmpty()) {
                    // With no queued ball to aim at, the new ball gets a random angle drawn from
                    // the range 0 to -90 degrees.
                    flyingActors.put(rollBall5, RandomUtil.randomFloat(0.0f, -90.0f));
                    break;
                }
                // Otherwise a random queued ball becomes the target.
                final RollBall rollBall6 = (RollBall)collectBallQueues3.get(RandomUtil.randomIndexBelow(collectBallQueues3.size));
                // Angle in degrees from the target ball towards the new ball
                flyingActors.put(rollBall5, MathUtil.atan2(rollBall5.getY(1) - rollBall6.getY(1), rollBall5.getX(1) - rollBall6.getX(1)) * 57.295776f);
                break;
            }
        }
    }
}
