/*
 * On click, centres the dialog content on the target ball, records the tab index as the selected
 * ball type and saves it to preferences.
 */
package unnamed;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class TabSelectClickListener extends ClickListener {
    public final SimpleActorGroup parentDialog;
    public final RollBall targetButton;
    public final int tabIndex;

    public TabSelectClickListener(SimpleActorGroup simpleActorGroup, RollBall rollBall, int tabIndex) {
        this.parentDialog = simpleActorGroup;
        this.targetButton = rollBall;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ActorUtils.centerOn(this.parentDialog.content, this.targetButton);
        int previous = BallType.selectedType;
        int index = this.tabIndex;
        // Indexes outside 1 to 4 keep the current selection, so tab 0 or tab 5 leaves selectedType
        // unchanged.
        if (index < 1 || index > 4) {
            index = BallType.selectedType;
        }
        BallType.selectedType = index;
        Preferences saveFile = MainGame.instance.getMyPreferences();
        int selected = BallType.selectedType;
        PreferencesEditor preferencesEditor = (PreferencesEditor) saveFile;
        // The value is written and committed on every click, even when it did not change.
        preferencesEditor.putInt(selected, "3JrNvGi@");
        preferencesEditor.commit();
    }
}
