package unnamed;
import com.badlogic.gdx.Preferences;

import java.util.Locale;

public final class IndexedBoolPreference extends PrefKey {
	public IndexedBoolPreference(Preferences saveFile, String name) {
		super(saveFile, name);
	}
	public final boolean isFlagSet(Integer flag) {
		// name is a format pattern and flag fills it in. Locale.ENGLISH keeps the digits ASCII on
		// any device. A missing key reads as false.
		return ((PreferencesEditor) store).preferences.getBoolean(String.format(Locale.ENGLISH, name, flag), false);
	}
	public final PreferencesEditor setFlag(boolean active, Integer flag) {
		PreferencesEditor editor = (PreferencesEditor) store;
		editor.putBoolean(String.format(Locale.ENGLISH, name, flag), active);
		// Returns the editor so more puts can be chained.
		return editor;
	}
}
