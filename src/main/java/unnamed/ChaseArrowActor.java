/*
 * Drives a homing arrow that chases a random eligible ball from the owner's columns. act splits
 * each frame into steps sub-steps. While seeking, each sub-step drops a target that has gone and
 * picks a new one through refreshTargets. It then turns toward the target at a capped rate, moves
 * at a ramping speed and checks for contact. refreshTargets claims the chosen ball and its
 * same-type neighbours through their config field, and calls explode when nothing is left to
 * chase, which detaches this actor. The arrow image sits beside this actor and is re-centred on it
 * after every sub-step.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

// 追踪箭头: 按加速曲线追踪随机选取的球, 接触后执行结束动作; 场上无可追踪的球时爆炸
public final class ChaseArrowActor extends ActorGroup {
    private static final float SEEK_SPEED = 1440f; // 度/秒
    /**
     * elapsed advances by twice the sub-step time, so the ramp reaches endSpeed after 0.5 s of
     * real time rather than 1 s.
     */
    private static final float CHASE_RAMP_DURATION = 1.0f;   // 加速到最大速度的时间

    public PlaybackActor arrowImage;
    public LevelStage owner;
    public int steps; // 每帧拆分的子步数
    public ActorList candidates;

    public boolean seeking;
    public RollBall target;

    public float startSpeed;
    public float endSpeed;
    public float elapsed;

    // 查找与目标同类型且路径相邻的球 (用于粘连)
    public final ActorList findNearbyTargets(RollBall chaseTarget) {
        // Walks outward from the target in both directions through its column's list. It adds
        // balls while each keeps the target's type and lies within 32 path units of the last
        // accepted ball. Example: target at 100, a neighbour at 70 is added (gap 30), and the next
        // one at 30 stops the walk (gap 40). The target itself is never in the result.
        int maxSpacing = 32; // pathIndex 间距 <= 32
        ActorList result = new ActorList();

        ActorList targetList = null;
        for (ActiveCounter c : owner.ballColumns) {
            if (c.balls.contains(chaseTarget, true)) {
                targetList = c.balls;
                break;
            }
        }
        // A target found in no column yields an empty list.
        if (targetList == null) return result;

        int targetIndex = targetList.indexOf(chaseTarget, true);
        int targetPathIndex = chaseTarget.pathIndex;
        BallBody targetBody = chaseTarget.ballBody;

        // 在 targetPathIndex 之前
        int refPathIndex = targetPathIndex;
        for (int i = targetIndex - 1; i >= 0; i--) {
            RollBall b = (RollBall) targetList.get(i);
            int gap = Math.abs(b.pathIndex - refPathIndex);
            if (gap > maxSpacing || b.ballBody.type != targetBody.type) break;
            result.add(b);
            refPathIndex = b.pathIndex;
        }

        // 在 targetPathIndex 之后
        refPathIndex = targetPathIndex;
        for (int i = targetIndex + 1; i < targetList.size; i++) {
            RollBall b = (RollBall) targetList.get(i);
            int gap = Math.abs(b.pathIndex - refPathIndex);
            if (gap > maxSpacing || b.ballBody.type != targetBody.type) break;
            result.add(b);
            refPathIndex = b.pathIndex;
        }

        return result;
    }

    // 刷新候选列表并随机选取目标
    public final void refreshTargets(boolean findNew) {
        candidates.clear();
        for (ActiveCounter c : owner.ballColumns) {
            ActorList balls = c.balls;
            if (balls.isEmpty()) continue;
            for (int i = 0; i < balls.size; i++) {
                RollBall ball = (RollBall) balls.get(i);
                // A candidate must be visible and not yet counted as removed. It must also either
                // have an obstacle, or be free to move and match neither isTypeNinetyThree nor
                // isTypeNinetyFour.
                if (ball.countedOnRemove || !ball.isVisible()) continue;
                boolean valid = ball.hasAnyObstacle()
                        || (ball.isFreeToMove() && !ball.isTypeNinetyThree() && !ball.isTypeNinetyFour());
                if (!valid) continue;
                // 跳过粘连球 (有其他 ChaseArrow 绑定且该配置体仍在场景中)
                if (ball.config != null) {
                    // A ball bound to another arrow that still has a parent is skipped; a binding
                    // whose arrow has no parent is dropped so the ball becomes available again.
                    if (ball.config.getParent() != null) continue;
                    ball.config = null; // ChaseArrow 已移除, 重置绑定
                }
                candidates.add(ball);
            }
        }

        if (candidates.isEmpty()) {
            // With findNew false an empty list just returns, leaving target and seeking unchanged.
            if (findNew) {
                seeking = false;
                explode();
            }
            return;
        }

        int seed = RandomUtil.randomIndexBelow(candidates.size);
        RollBall chosen = (RollBall) candidates.get(seed);
        target = chosen;
        // Binding the target and its same-type neighbours to this arrow keeps other arrows from
        // picking any of them in their own refresh.
        target.config = this;

        // 粘连: 绑定与目标同类型的相邻序列
        ActorList nearby = findNearbyTargets(target);
        for (ActorIterator it = nearby.iterator(); it.hasNext(); ) {
            RollBall b = (RollBall) it.next();
            b.config = this;
        }
    }

    // 自毁: 播放爆炸动画并绑到箭头位置, 注册给 bombActors
    public final void explode() {
        AnimatedActor bomb = AnimatedActor.fromNamePattern(
                "images/game/prop/gamestart/kaichang-zhadan-xiao%d.png", 7, 0.06f);
        bomb.animation.playMode = 1;
        bomb.removeOnFinish = true;
        // The bomb is added to the parent before this actor is removed, and a visible arrow image
        // is moved there too, so both outlive remove(). The image's playback entries are
        // deactivated and its finish is routed to ActionRouter with code 8.
        getParent().addActor(bomb);
        ActorUtils.bindToActor(bomb, this);

        PlaybackActor arrow = arrowImage;
        if (arrow.isVisible()) {
            getParent().addActor(arrow);
            for (ActorIterator it = arrow.playback.values.iterator(); it.hasNext(); ) {
                ((PlaybackEntry) it.next()).active = false;
            }
            arrow.onFinish = new ActionRouter(this, 8);
        }
        owner.bombActors.register(this, true);
        remove();
    }

    private void syncArrowPosition() {
        arrowImage.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
    }

    @Override
    public final void act(float delta) {
        int steps = this.steps;
        syncArrowPosition();
        if (owner.finished || owner.finished2) {
            return;
        }
        float subDelta = delta / (steps);
        for (int i = 0; i < steps; i++) {
            // Actions run once per sub-step, so the end sequence queued on a hit starts within the
            // same frame.
            super.act(subDelta);
            if (!seeking) {
                syncArrowPosition();
                continue;
            }

            // 目标已消失或无效, 重新寻路或死亡
            if (target != null && (target.countedOnRemove || !target.isVisible() || target.getParent() == null)) {
                target = null;
            }
            if (target == null) {
                refreshTargets(true);
                // seeking is false here only when refreshTargets found nothing and exploded, which
                // also removed this actor.
                if (!seeking) { // explode called, stop all movement
                    syncArrowPosition();
                    continue;
                }
            }

            // 朝向计算 (旋转)
            float dx = target.getX(1) - getX(1);
            float dy = target.getY(1) - getY(1);
            float targetDeg = UiUtils.normalizeAngle(MathUtil.atan2(dy, dx) * 57.295776f);
            float curDeg = UiUtils.normalizeAngle(getRotation());
            // Wraps the difference into the shorter turn: current 350 and target 10 give -340,
            // corrected to +20. At SEEK_SPEED with subDelta 1/60 the step is 24 degrees, so the
            // arrow snaps straight to 10.
            float degDiff = targetDeg - curDeg;
            if (degDiff > 180) degDiff = degDiff - 360;
            if (degDiff < -180) degDiff = 360 + degDiff;
            float rotStep = SEEK_SPEED * subDelta;
            if (degDiff > 0) {
                if (degDiff - rotStep <= 0) {
                    setRotation(targetDeg);
                } else {
                    setRotation(curDeg + rotStep);
                }
            } else {
                if (degDiff + rotStep < 0) {
                    setRotation(curDeg - rotStep);
                } else {
                    setRotation(targetDeg);
                }
            }

            // 移动 (Ramp曲线加速)
            float dt = subDelta * 2.0f;
            float ratio = elapsed / CHASE_RAMP_DURATION;
            if (ratio > 1) ratio = 1;
            // Speed is read from elapsed before elapsed advances, and the distance also uses the
            // doubled dt along the current heading.
            float currentSpeed = Interpolation2.SMOOTH.lerp(startSpeed, endSpeed, ratio);
            float accumTime = elapsed + dt;
            elapsed = accumTime;
            float distStep = currentSpeed * dt;
            moveBy(distStep * MathUtil.fastCosDeg(getRotation()), distStep * MathUtil.fastSinDeg(getRotation()));

            // 碰撞检测 (距球心足够近即吸附)
            float hitRadius = 30f;
            float cdx = target.getX(1) - getX(1);
            float cdy = target.getY(1) - getY(1);
            // A hit is when the centres are within half the arrow's width plus 30. Seeking then
            // stops, so later sub-steps in this frame only sync the image. ChaseEndAction and then
            // SwitchAction with code 2 run in order.
            if (Point2.length(cdx, cdy) <= getWidth() / 2 + hitRadius) {
                seeking = false;
                addAction(Actions.sequence(
                        new ChaseEndAction(this),
                        new SwitchAction(this, 2)
                ));
            }

            syncArrowPosition();
        }
    }
}
