package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;

/**
 * Named save files of the activities: the program's pooled preferences, one per file name.
 */
public final class ConfigStore {

    private ConfigStore() {
    }

    public static Preferences open(String name) {
        return CommonPreferences.getPreferences(name);
    }

    public static Preferences getSaveFile(String name) {
        return open(name);
    }

    public static Preferences openSaveFile(String name) {
        return open(name);
    }
}
