package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDStr;

/**
 * String value kept in a save file under one key (the program's SDStr, built with the save file first).
 * The changing calls return the save file, so that a flush can follow: {@code put(s).flush()}.
 */
public class SaveData extends SDStr {

    public SaveData(Preferences saveFile, String key) {
        super(key, saveFile);
    }

    public String getString(String defVal) {
        return get(defVal);
    }

    public Preferences put(String v) {
        return set(v);
    }

    public Preferences putString(String v) {
        return set(v);
    }

    public Preferences edit(String v) {
        return set(v);
    }
}
