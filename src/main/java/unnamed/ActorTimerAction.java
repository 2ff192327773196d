/*
 * Implements five timed behaviours in one action class. Each constructor fixes a kind, an owner
 * and an actor, and act switches on the kind every frame using the frame delta. The timer field
 * holds a speed for kind 4 and remaining seconds for the others. act returns true once a behaviour
 * is finished and false to keep running; kinds 4 and 1 never finish on their own.
 */
package unnamed;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ActorTimerAction extends ActorAction {
    public final int kind;
    public final Object owner;
    public final Actor actor;
    /**
     * Per-kind countdown in seconds, except for kind 4 where it is a horizontal speed. It starts
     * at 0 for kind 1, so that label updates on its first frame.
     */
    public float timer;

    public ActorTimerAction(final OrchardDialog owner, final Image actor) {
        this.kind = 4;
        this.owner = owner;
        this.actor = actor;
        super();
        // Speed depends on the image's starting height: at y = 100 it is (400 - 100) * -0.05 = -15
        // units per second, leftward, and at y = 400 the image stands still.
        this.timer = (400.0f - actor.getY()) * -0.05f;
    }

    public ActorTimerAction(final HeadBoxPanel owner, final TextLabel actor) {
        this.kind = 1;
        this.owner = owner;
        this.actor = actor;
        super();
    }

    public ActorTimerAction(final SpineActor owner, final RollBall actor) {
        this.kind = 2;
        this.owner = owner;
        this.actor = actor;
        super();
        // Lifetime equals the owner's duration for index 0, so the follow stops when that runs
        // out.
        this.timer = owner.getDuration(0);
    }

    public ActorTimerAction(final BallChainController owner, final RollBall actor) {
        this.kind = 0;
        this.owner = owner;
        this.actor = actor;
        super();
        this.timer = 0.14f;
    }

    public ActorTimerAction(final BallEffectHandler owner, final RollBall actor) {
        this.kind = 3;
        this.owner = owner;
        this.actor = actor;
        super();
        this.timer = 3.0f;
    }

    @Override
    public final boolean act(final float n) {
        final int kind = this.kind;
        final Actor actor = this.actor;
        final Object owner = this.owner;
        switch (kind) {
            // Reached by kind 4: the image moves by speed times delta on every frame.
            default: {
                final Image imageActor = (Image)actor;
                imageActor.moveBy(this.timer * n, 0.0f);
                // Wrap around once the image has scrolled past the left edge of the dialog
                if (imageActor.getRight() <= OrchardDialog.getDialogBg((OrchardDialog)owner).getX()) {
                    imageActor.setX(((OrchardDialog)owner).dialogBg.getRight());
                }
                return false;
            }
            // An invisible ball keeps the action alive without ticking. The countdown also pauses
            // while the level has dropped or is finished, so the fuse only burns during live play.
            case 3: {
                final RollBall rollBall = (RollBall)actor;
                if (!rollBall.isVisible()) {
                    return false;
                }
                final BallEffectHandler ballEffectHandler = (BallEffectHandler)owner;
                final ActiveCounter game = ballEffectHandler.game;
                final LevelStage levelStage = game.level;
                if (!levelStage.hasDropped && !levelStage.finished && !levelStage.finished2) {
                    this.timer -= n;
                    if (this.timer <= 0.0f) {
                        levelStage.showLaozumaDileiEffect(rollBall.getX(1), rollBall.getY(1));
                        ballEffectHandler.explodeAt(rollBall, rollBall.getX(1), rollBall.getY(1));
                        // Removal order: hide the ball, flag it as counted, drop it from the live
                        // ball list by identity, detach it from the stage, then let the game and
                        // HUD react to the smaller count.
                        rollBall.setVisible(false);
                        rollBall.countedOnRemove = true;
                        game.balls.removeValue(rollBall, true);
                        rollBall.remove();
                        game.onBallRemoved();
                        game.hud.refresh();
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                final SpineActor spineActor = (SpineActor)owner;
                // Repositions the animation onto the ball each frame before counting down.
                ActorUtils.follow(spineActor, (RollBall)actor);
                this.timer -= n;
                if (this.timer <= 0.0f) {
                    spineActor.remove();
                    return true;
                }
                return false;
            }
            case 1: {
                final HeadBoxPanel headBoxPanel = (HeadBoxPanel)owner;
                final BattlePassActive battlePass = headBoxPanel.battlePass;
                // The reset to 1.0 plus the subtraction below limit label updates to about once
                // per second.
                if (this.timer <= 0.0f) {
                    this.timer = 1.0f;
                    final long now = TimeUtil.now();
                    if (battlePass.endTime.get() > now) {
                        ((TextLabel)actor).setText(UiUtils.formatHms(battlePass.endTime.get() - now));
                    }
                    else {
                        // Once the pass has ended, the panel content is rebuilt in its normal skin
                        // instead of showing a countdown.
                        headBoxPanel.content.clear();
                        headBoxPanel.initHeadBoxSkinNormal();
                    }
                }
                this.timer -= n;
                return false;
            }
            case 0: {
                final RollBall rollBall2 = (RollBall)actor;
                this.timer -= n;
                // Once the time is up the action ends without attaching
                if (this.timer <= 0.0f) {
                    return true;
                }
                final RollBall target = (RollBall)this.target;
                // Squared distance is compared with 3625 to skip a square root, so the balls join
                // when the points from getX(1)/getY(1) are closer than about 60.2 units.
                if (Vector2.len2(rollBall2.getX(1) - target.getX(1), rollBall2.getY(1) - target.getY(1)) < 3625.0f) {
                    ((BallChainController)owner).state.chain.attach(target, rollBall2);
                    return true;
                }
                return false;
            }
        }
    }
}
