package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDStr;

/**
 * String value kept in a save file under one key (the program's SDStr, built with the save file first).
 * The changing calls return this value, so that a flush can follow: {@code put(s).commit()}.
 */
public class SaveData extends SDStr {

    public SaveData(Preferences saveFile, String key) {
        super(key, saveFile);
    }

    public String getString(String defVal) {
        return get(defVal);
    }

    public SaveData put(String v) {
        set(v);
        return this;
    }

    public SaveData putString(String v) {
        return put(v);
    }

    public SaveData edit(String v) {
        return put(v);
    }

    /** Writes the save file. */
    public void commit() {
        preference.flush();
    }

    public void flush() {
        commit();
    }
}
