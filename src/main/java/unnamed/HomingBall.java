/*
 * Seeker that locks onto the highest-priority ball across the LevelStage columns, turns toward it
 * and flies with rising speed until it is close enough to trigger a hit sequence.
 * findNearestTarget claims the chosen ball through its stateInfo so other seekers skip it, and act
 * searches again whenever the target is counted, hidden or detached. When no ball is left, the
 * seeker leaves battle.coinActors and removes itself. The candidates list must exist before either
 * method runs.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class HomingBall extends ActorGroup {
    public float elapsed;
    public ActorList candidates;
    public LevelStage battle;
    public boolean homing;
    public RollBall target;
    public float delayTimer;
    /** 飞行速度插值的起始值与终止值. */
    public float minSpeed;
    public float maxSpeed;

    /**
     * 计算球作为追踪目标的优先级分数，分数越高越优先。
     */
    public static int computeTargetPriority(RollBall ball) {
        // A shield sets the base to 2 rather than adding to it. Example with no other flags: a
        // type 3 ball whose buffType is not 1 scores 1 + 1 = 2, and a targetable number ball of
        // type 55 scores 1 + 5 = 6. Ignored balls always score 0.
        int priority = 1;
        BallType ballType = ball.ballBody;
        if (ball.isShielded()) priority = 2;
        if (ball.isItemBall() || ball.isBonusBall()) priority++;
        if (ball.isFrozen()) priority += ball.iceLevel;
        if (ball.isBonusBall()) priority++;
        if (ballType.typeId <= 6) { if (ball.buffType != 1) ++priority; }
        else if (!ball.isTargetable() || ball.isLocked() || ball.isHidden()) {
            if (ball.isFrozen()) ++priority;
            else priority--;
        } else if (ball.isNumberBall()) priority += ballType.typeId - 50;
        else if (ball.isSpeedBall()) priority += ball.speedLevel;
        else if (!ball.isCloneBall()) {
            if (!ball.isBoostBall()) ++priority;
            else if (ballType.typeId == 40) priority += 3;
            else priority += 2;
        } else priority--;
        if (ball.isIgnored()) return 0;
        return priority;
    }

    /** 在所有列中找出优先级最高的球并随机选一个作为目标；无候选时按参数结束追踪并移除自身. */
    public final void findNearestTarget(boolean allowCancelOnEmpty) {
        candidates.clear();
        ActiveCounter[] columns = battle.ballColumns;
        for (int col = 0; col < columns.length; col++) {
            ActorList balls = columns[col].balls;
            if (balls.isEmpty()) continue;
            // bestPriority starts from the score of the current leading candidate, so the best
            // score carries across columns and only balls tying the overall best survive.
            int bestPriority = 0;
            if (!candidates.isEmpty()) bestPriority = computeTargetPriority((RollBall)candidates.get(0));
            for (int i = 0; i < balls.size; i++) {
                RollBall ball = (RollBall)balls.get(i);
                if (ball.countedOnRemove) continue;
                if (!ball.isVisible()) continue;
                // A ball whose stateInfo is still on stage is already claimed and is skipped; a
                // detached stateInfo is cleared so the ball becomes free again.
                Actor stateInfo = ball.stateInfo;
                if (stateInfo != null) {
                    if (stateInfo.getParent() != null) continue;
                    ball.stateInfo = null;
                }
                int priority = computeTargetPriority(ball);
                if (priority >= bestPriority) {
                    if (priority > bestPriority) {
                        candidates.clear();
                        bestPriority = priority;
                    }
                    candidates.add(ball);
                }
            }
        }
        if (candidates.isEmpty()) {
            if (allowCancelOnEmpty) {
                homing = false;
                battle.coinActors.removeValue(this, true);
                remove();
            }
            return;
        }
        // Ties are broken at random, and stateInfo marks the chosen ball as claimed by this
        // seeker.
        target = (RollBall)candidates.get(RandomUtil.randomIndexBelow(candidates.size));
        target.stateInfo = this;
    }

    /**
     * 追踪目标：延迟结束后转向目标并加速飞行，接近目标时触发命中动作。
     */
    @Override
    public final void act(float delta) {
        if (battle.finished2 || battle.finished) return;
        super.act(delta);

        if (!homing) return;
        if (delayTimer > 0f) {
            delayTimer -= delta;
            return;
        }

        if (target != null && (target.countedOnRemove || !target.isVisible() || target.getParent() == null))
            target = null;
        if (target == null) {
            findNearestTarget(true);
            if (!homing) return;
        }

        // Rotation turns by at most 3600 degrees per second along the shorter way; for example, a
        // target angle of 10 and a current angle of 350 give a diff of -340, which wraps to 20 and
        // snaps straight to 10 when the step at 60 fps is 60.
        float angleDeg = MathUtil.atan2(target.getY(1) - getY(1), target.getX(1) - getX(1)) * 57.295776f;
        if (angleDeg < 0f) angleDeg += 360f;
        float current = getRotation() % 360f;
        float diff = angleDeg - current;
        if (diff > 180f) diff -= 360f;
        if (diff < -180f) diff += 360f;
        if (diff != 0f) {
            float speed = 3600f * delta;
            if (diff > 0f) {
                if ((diff - speed) <= 0f) setRotation(angleDeg);
                else setRotation(current + speed);
            } else if ((diff + speed) >= 0f) {
                setRotation(angleDeg);
            } else {
                setRotation(current - speed);
            }
        }

        // elapsed advances at twice real time, so the interpolated speed reaches maxSpeed after
        // half a second; speed is sampled before elapsed grows.
        float fixedDelta = delta * 2f;
        float percent = elapsed / 1f;
        if (percent > 1f) percent = 1f;
        float speed = Interpolation2.acceleration.apply(minSpeed, maxSpeed, percent);
        elapsed += fixedDelta;

        float dx = speed * fixedDelta;
        moveBy(MathUtil.fastCosDeg(getRotation()) * dx, MathUtil.fastSinDeg(getRotation()) * dx);

        // Clearing homing before queuing the hit actions keeps later frames from steering again or
        // queuing the actions twice.
        if (Point2.len(target.getX(1) - getX(1), target.getY(1) - getY(1)) <= getWidth() / 2f + 30f) {
            homing = false;
            addAction(Actions.sequence(new HomingHitAction(this), new SwitchAction(this, 5)));
        }
    }
}
