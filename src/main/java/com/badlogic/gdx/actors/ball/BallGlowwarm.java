/*
 * Flies a small particle-effect actor through the stage toward a randomly chosen ball, turning at
 * a capped rate and speeding up, then clears that ball and its run of same-coloured neighbours and
 * plays an explosion. Balls are claimed through their beTargetGlowwarm field, so two flyers avoid
 * one target; a claim whose actor no longer has a parent counts as free. Each frame act() runs ten
 * substeps; in each, actions run, then updateMotion picks or drops the target, turns, and moves.
 * On arrival the actor stops steering, eases onto the ball over 0.2 seconds, then eliminates it
 * and calls spriteBoom, which detaches the actor.
 */
package com.badlogic.gdx.actors.ball;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.utils.UU;

/** @萤火虫 */
public class BallGlowwarm extends Group {
    /**
     * Maximum turn rate, in degrees per second of act time: 1440.
     */
    static final float ROTATE_MV = 360F * 4;
    RollBall target;
    GameStage gameStage;
    ParticleEffectActor pe;
    /**
     * Number of substeps act() splits each frame's delta into, so turning and the arrival check
     * run at a finer step than the frame.
     */
    private int splitActCount = 10;
    /**
     * Accumulated at twice the act time; it drives the speed curve in updateRocketMove.
     */
    float mvTime;
    boolean isAlive;
    /**
     * Candidate balls from the latest search; cleared and refilled by each searchTarget call.
     */
    Array<RollBall> targetArr = new Array<RollBall>();

    /**
     * Start and end values of the speed curve; movement per substep is the curve value times twice
     * the substep delta.
     */
    float speedMin = 10;
    float speedMax = 1700;
    Vector2 pos = new Vector2();

    /**
     * @函数功能: 构造函数
     */
    public BallGlowwarm(GameStage gameStage) {
        // Size 5 is used by the arrival distance in updateRocketMove: 5 / 2 + 30 = 32.5.
        setTransform(false);
        setSize(5, 5);
        this.gameStage = gameStage;

        addActor(pe = ParticleU.createParticleActor("particles/yinghuochong-yundong"));
        pe.setPosition(0, 0, Align.center);
        pe.start();

        isAlive = true;
        // Passing false means an empty search leaves the actor alive with no target here;
        // updateMotion searches again later with true.
        this.searchTarget(false);

        // Starting rotation points straight at the first target, so the first substeps need no
        // turning.
        if (target != null) {
            float rotateDeg = MathUtils.atan2(target.getY(Align.center) - this.getY(Align.center),
                    target.getX(Align.center) - this.getX(Align.center)) * MathUtils.radiansToDegrees;
            this.setRotation(rotateDeg);
        }
    }

    /**
     * @消除目标点
     */
    private void eliminateTarget() {
        // Nothing is cleared if the target is already cleared or hidden; otherwise only the first
        // engine whose ball array holds the target clears it.
        if (target == null || target.isClear() || !target.isVisible())
            return;
        target.beTargetGlowwarm = null;
        Engine[] engine = gameStage.getEngine();
        for (int i = 0; i < engine.length; i++) {
            if (engine[i].getBallArray().indexOf(target, true) >= 0) {
                // The neighbour run excludes the target itself, so it is added before clearing;
                // every cleared ball also loses its claim.
                Array<RollBall> sameColorBall = this.getSameColorLinkBall(target);
                sameColorBall.add(target);
                for (RollBall ball : sameColorBall) {
                    engine[i].clearHelper.clearBallOnce(ball);
                    ball.beTargetGlowwarm = null;
                }
                break;
            }
        }
    }

    /** @获取具有相同颜色的球 */
    private Array<RollBall> getSameColorLinkBall(RollBall target) {
        Array<RollBall> sameColor = new Array<RollBall>();
        Engine tor = null;
        Array<RollBall> ballArray = null;

        Engine[] engine = gameStage.getEngine();
        for (int i = 0, len = engine.length; i < len; i++) {
            tor = engine[i];
            if (tor.getBallArray().contains(target, true)) {
                ballArray = tor.getBallArray();
                break;
            }
        }
        if (ballArray == null) {
            return sameColor;
        }
        int targetIndex = ballArray.indexOf(target, true);
        int lastPos = target.getPos();
        RollBall rollBall =null;
        if (targetIndex >= 0) {
            for (int i = targetIndex - 1; i >= 0; i--) {
                rollBall = ballArray.get(i);
                if (Math.abs(rollBall.getPos() - lastPos) <= 32
                        && rollBall.getBallColor() == target.getBallColor()) {
                    sameColor.add(rollBall);
                    lastPos = rollBall.getPos();
                } else {
                    break;
                }
            }
            // The forward walk restarts from the target's own position, not from the last ball
            // kept going backward.
            lastPos = target.getPos();
            for (int i = targetIndex + 1; i < ballArray.size; i++) {
                rollBall = ballArray.get(i);
                if (Math.abs(rollBall.getPos() - lastPos) <= 32
                        && rollBall.getBallColor() == target.getBallColor()) {
                    sameColor.add(rollBall);
                    lastPos = rollBall.getPos();
                } else {
                    break;
                }
            }
        }
        return sameColor;
    }

    /**
     * @寻找目标
     */
    private void searchTarget(boolean isNotNullEliminate) {
        targetArr.clear();
        Engine[] engine = gameStage.getEngine();
        for (int i = 0, len = engine.length; i < len; i++) {
            this.searchTargetBallAt(engine[i].getBallArray());
        }

        // With isNotNullEliminate set, finding no candidate ends the flyer at once through
        // spriteBoom.
        if (targetArr.isEmpty()) {
            if (isNotNullEliminate) {
                isAlive = false;
                this.spriteBoom();
            }
        } else {
            target = targetArr.get(RandomUtil.randInt(targetArr.size));
            // The chosen ball and its same-colour run are all claimed, so other flyers skip the
            // whole group this one will clear.
            target.beTargetGlowwarm = this;
            Array<RollBall> sameColor = this.getSameColorLinkBall(target);
            for (RollBall ball : sameColor) {
                ball.beTargetGlowwarm = this;
            }
        }
    }

    private void searchTargetBallAt(Array<RollBall> ballArray) {
        if (ballArray.isEmpty())
            return;
        for (int i = 0; i < ballArray.size; i++) {
            RollBall ball = ballArray.get(i);
            if (ball.isClear() || !ball.isVisible())
                continue;
            // Chain balls skip the clearable, pass-bomb and rocket checks; other balls must be
            // clearable and be neither kind.
            if (!ball.isChain()) {
                if (!ball.isClearable() || ball.isPassBombBall() || ball.isRocketBall())
                    continue;
            }

            Actor beTargetGlowwarm = ball.beTargetGlowwarm;
            // A ball claimed by an actor still in the scene graph is skipped; a claim left by a
            // detached actor is released and the ball becomes a candidate again.
            if (beTargetGlowwarm != null) {
                if (beTargetGlowwarm.getParent() != null) {
                    continue;
                }
                ball.beTargetGlowwarm = null;
            }
            //保存当前的球
            targetArr.add(ball);
        }
    }

    /**
     * @更新运动
     */
    private void updateMotion(float delta) {
        if (!isAlive)
            return;

        // A target that was cleared, hidden or detached since the last substep is dropped so a new
        // one is searched for.
        if (target != null && (target.isClear() || !target.isVisible() || target.getParent() == null)) {
            target = null;
        }

        if (target == null) {
            searchTarget(true);
            // searchTarget(true) may have ended the flyer through spriteBoom, so no turn or move
            // follows.
            if (!isAlive) {
                return;
            }
        }

        this.updateRotateToTarget(delta);
        this.updateRocketMove(delta);
    }

    private void updatePePos() {
        // The particle effect is kept centred on this actor's box.
        pe.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
    }

    private void updateRocketMove(float delta) {

        float deltaMv = delta * 2;

        // The curve input is mvTime clamped to 1; since mvTime grows by 2 × delta, full speed of
        // 1700 is reached after 0.5 seconds of act time.
        float pass = mvTime / 1;
        if (pass > 1) pass = 1;
        float rate = Interpolation.sineIn.apply(speedMin, speedMax, pass);
        mvTime += deltaMv;

        // At a 1/60 s frame split into ten substeps, deltaMv is 1/300, so at full speed each
        // substep moves about 1700 / 300 ≈ 5.7 units along the heading.
        float scan = rate * deltaMv;
        this.moveBy(MathUtils.cosDeg(getRotation()) * scan, MathUtils.sinDeg(getRotation()) * scan);

        float len = Vector2.len(target.getX(Align.center) - getX(Align.center), target.getY(Align.center) - getY(Align.center));

        // Clearing isAlive here stops updateMotion, so no further steering runs while the closing
        // action plays.
        if (len <= getWidth() / 2 + 30) {
            isAlive = false;
            addAction(Actions.sequence(new Action() {
                float duration = 0.2f;
                float _army_;
                float sx = getX(Align.center), sy = getY(Align.center);

                public boolean act(float delta) {
                    // Eases from the centre where arrival was detected to the target's current
                    // centre over 0.2 seconds, following the target if it moves; with no target,
                    // the step ends at once.
                    this._army_ += delta;
                    if (BallGlowwarm.this.target == null)
                        return true;

                    float per = this._army_ / this.duration;
                    if (per > 1) per = 1;
                    float x = Interpolation.circleOut.apply(sx, BallGlowwarm.this.target.getX(Align.center), per);
                    float y = Interpolation.circleOut.apply(sy, BallGlowwarm.this.target.getY(Align.center), per);
                    setPosition(x, y, Align.center);
                    return this._army_ >= this.duration;
                }
            }, new CallAction() {
                @Override
                public void call() {
                    eliminateTarget();
                    spriteBoom();
                }
            }));
        }
    }

    private void updateRotateToTarget(float delta) {
        float rotateDeg = MathUtils.atan2(target.getY(Align.center) - this.getY(Align.center),
                target.getX(Align.center) - this.getX(Align.center)) * MathUtils.radiansToDegrees;

        rotateDeg = UU.rotate360(rotateDeg);
        float NowRotate = UU.rotate360(getRotation());
        // The difference is wrapped into the range -180..180 so the turn takes the short way; with
        // the two angles at 10 and 350, diff is 10 - 350 = -340, which becomes 20.
        float diff = rotateDeg - NowRotate;
        if (diff > 180)
            diff -= 360;
        if (diff < -180)
            diff += 360;

        // The step is capped at 1440 × delta; at a substep delta of 1/600 that is 2.4 degrees, and
        // when the remaining difference is smaller the rotation snaps to the exact heading.
        float rotate = ROTATE_MV * delta;
        if (diff > 0) {
            if (diff - rotate <= 0) {
                this.setRotation(rotateDeg);
            } else {
                this.setRotation(NowRotate + rotate);
            }
        } else {
            if (diff + rotate >= 0) {
                this.setRotation(rotateDeg);
            } else {
                this.setRotation(NowRotate - rotate);
            }
        }
    }

    public void act(float delta) {
        // The particle effect is repositioned even while the game is paused or over, when no
        // motion runs.
        this.updatePePos();
        if (gameStage.isPause() || gameStage.gameOver)
            return;
        float realDelta = delta / splitActCount;
        for (int i = 0; i < splitActCount; i++) {
            // Running actions inside each substep lets the arrival action advance in the same
            // small steps as the motion.
            super.act(realDelta);
            this.updateMotion(realDelta);
            this.updatePePos();
        }
    }

    /**
     * The explosion animation is added to the parent and centred on this actor before the actor
     * detaches, so the parent must still be set.
     */
    public void spriteBoom() {
        FrameAnimateActor animateActor = FrameAnimateActor.createBy("images/game/prop/gamestart/kaichang-zhadan-xiao%d.png", 1, 7, 0.06f);
        animateActor.setPlayMode(Animation.PlayMode.NORMAL);
        animateActor.setAutoRemove(true);
        this.getParent().addActor(animateActor);
        U.centerTo(animateActor, this);

        // The particle effect is moved to the parent so it outlives this actor; its emitters stop
        // emitting, and the effect removes itself when it completes.
        if (pe.isVisible()) {
            this.getParent().addActor(pe);
            for (ParticleEmitter emitter : pe.getParticleEffect().getEmitters()) {
                emitter.setContinuous(false);
            }
            pe.completeCall = new CallBackObj<ParticleEffectActor>() {
                public void call(ParticleEffectActor t) {
                    pe.remove();
                }
            };
        }
        // The stage is notified before the actor removes itself.
        gameStage.glowwarmRemoved(this);
        this.remove();
    }
}
