/*
 * Spawns a BirdActor at a given point on the scene's stage and flies it to the controller's
 * KeyBird target while shrinking it, then runs follow-up tasks on the bird and on the stage.
 */
package unnamed;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class BirdSpawnRunnable implements Runnable {
    public final Vector2 position;
    public final GameState scene;

    public BirdSpawnRunnable(GameState scene, Vector2 position) {
        this.position = position;
        this.scene = scene;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.badlogic.gdx.manager.b.c().e("sound/yingwu.mp3");
        Actor bird = new BirdActor();
        Vector2 point2 = this.position;
        // Alignment 1 is libGDX's Align.center, so the bird is centred on the point, and the
        // distance below is measured from that centre as well.
        bird.setPosition(point2.x, point2.y, 1);
        GameStage levelStage = this.scene.stage;
        levelStage.addActor(bird);
        Vector2 targetPos = levelStage.controller.getTargetPos(com.badlogic.gdx.data.d.KeyBird);
        levelStage.showEffectAt(point2.x, point2.y + 60.0f, 20);
        // Travel time is distance divided by 200, clamped to 0.7 to 1.5 seconds: 100 units gives
        // 0.5, raised to 0.7; 240 gives 1.2; 400 gives 2.0, cut to 1.5. The 0.7 floor keeps the
        // second scale step, which lasts duration minus 0.4, at 0.3 seconds or more.
        float duration = targetPos.dst(bird.getX(1), bird.getY(1)) / 200.0f;
        if (duration < 0.7f) {
            duration = 0.7f;
        }
        if (duration > 1.5f) {
            duration = 1.5f;
        }
        bird.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.4f), Actions.delay(0.4f, Actions.scaleTo(0.5f, 0.5f, duration - 0.4f)), DialogActions.moveToAligned(targetPos.x, targetPos.y, duration, 1)), Actions.run(new TaskRunnable(this, bird, false, 2))));
        // Scheduled on the stage rather than on the bird, so it fires after 0.5 seconds, before
        // even the shortest 0.7 second flight ends.
        levelStage.addAction(Actions.delay(0.5f, Actions.run(new SwitchRunnable(this, 1))));
    }
}
