/*
 * One-shot stage action that passes the game-pass sound ID to the manager, shows WinDialog with
 * the level result, and queues a TaggedAction of type 4 on the stage.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Action;

import com.badlogic.gdx.R;

public final class GamePassAction extends Action {
    public final LevelStage actor;
    public final LevelResult dialog;

    public GamePassAction(LevelStage actor, LevelResult dialog) {
        super();
        this.actor = actor;
        this.dialog = dialog;
    }

    @Override
    public boolean act(float delta) {
        com.badlogic.gdx.manager.b.c().e(R.sound.gamepass);
        WinDialog.instance.show(dialog);
        TaggedAction action = new TaggedAction(this, 4);
        actor.addAction(action);
        // Returning true tells the stage that this action has finished after its first act call,
        // so the steps above run once.
        return true;
    }
}
