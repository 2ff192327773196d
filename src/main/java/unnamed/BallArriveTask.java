/*
 * Runs when a flying ball reaches its target: it counts the arrival on the shared LevelStage,
 * bursts effects on up to two columns, hits a living boss and removes the ball. The arrival that
 * makes the count equal gravity.size reopens input and the screen buttons.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** 球到达目标位置后执行：在各列触发效果并计数，全部到达后恢复输入，最后移除球。 */
public final class BallArriveTask implements Runnable {
    public final LevelStage battle;
    public final float targetX;
    public final float targetY;
    public final FlyingBall ball;

    public BallArriveTask(LevelStage battle, float targetX, float targetY, FlyingBall ball) {
        this.battle = battle;
        this.targetX = targetX;
        this.targetY = targetY;
        this.ball = ball;
    }

    @Override
    public final void run() {
        battle.accumulator++;
        battle.ballColumns[0].r.explodeSmall(targetX, targetY);
        if (battle.ballColumns.length >= 2)
            battle.ballColumns[1].r.explodeSmall(targetX, targetY);

        // Uses == so the unlock runs once, on the arrival whose count matches gravity.size
        // exactly.
        if (battle.accumulator == battle.gravity.size) {
            battle.inputEnabled = true;
            battle.isEnding = false;
            battle.isBoss = false;
            GameScreen.instance.setButtonsTouchable(Touchable.enabled);
        }
        BossActor boss = battle.background;
        if (boss != null && boss.health > 0) {
            boss.takeHit(targetX, targetY, 125.99999f, false);
        }

        ball.remove();
    }
}
