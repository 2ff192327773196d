/*
 * Starts a level's chest reward when called with an actor: levels already claimed or without a
 * reward config are ignored. Otherwise the progress actor stops taking touches, its chest plays
 * the "show" animation, and after 1.2 seconds a MultiCaseCallAction with case 0 receives this
 * callback, the config and the actor.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ShowItemCallback implements Callback2 {
    public final Object target;

    public ShowItemCallback() {
        this.target = new QueueHandle(TaskQueue2.defaultQueue);
    }

    public ShowItemCallback(LevelProgressActor progress) {
        this.target = progress;
    }

    @Override
    public void call(Object value) {
        Actor actor = (Actor) value;
        LevelProgressActor progress = (LevelProgressActor) this.target;
        int levelId = progress.levelId;
        if (GameRoot.isLevelClaimed(levelId)) {
            return;
        }

        RewardConfig config = (RewardConfig) GameRoot.getInstance().rewards.get(levelId);
        if (config != null) {
            // Touch is disabled first so repeated taps cannot restart the animation while the
            // delayed action is pending.
            progress.setTouchable(Touchable.disabled);
            progress.chestAnimation.setAnimation("show", false);
            progress.chestAnimation.addAction(Actions.sequence(Actions.delay(1.2F), new MultiCaseCallAction(this, config, actor, 0)));
        }
    }
}
