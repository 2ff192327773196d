/*
 * Click handler that switches the game language. It stores the chosen index in preferences and
 * commits it, then sets the language from the Languages table and reloads the game. It clears the
 * cached screen instances and the loaded flag before showing a fresh AssetLoader.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.activesapi.savedragonfly.ui.screen.ActiveScreenSaveDragonfly;

public final class LanguageSelectListener extends ClickListener {
    public final int languageIndex;

    public LanguageSelectListener(int languageIndex) {
        this.languageIndex = languageIndex;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        PreferencesEditor editor = (PreferencesEditor) IgGame.game.getPrefs();
        editor.putInt(this.languageIndex, "L881V0eS");
        editor.commit();
        IgGame.game.language = Languages.items[this.languageIndex].getLanguage();
        IgGame.game.reload();
        CachedScreen.instance = null;
        ActiveScreenSaveDragonfly.instance = null;
        AssetLoader.loaded = false;
        IgGame.game.setScreen(new AssetLoader());
    }
}
