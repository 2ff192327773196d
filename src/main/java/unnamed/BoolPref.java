package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDBool;

/**
 * Boolean value kept in a save file under one key (the program's SDBool, built with the save file first).
 * The changing calls return this value so that a flush can follow: {@code put(true).commit()}.
 */
public class BoolPref extends SDBool {

    public BoolPref(Preferences saveFile, String key) {
        super(key, saveFile);
    }

    public boolean getValue(boolean defVal) {
        return get(defVal);
    }

    public boolean getBoolean(boolean defVal) {
        return get(defVal);
    }

    public boolean isFlagSet(boolean defVal) {
        return get(defVal);
    }

    public BoolPref put(boolean v) {
        set(v);
        return this;
    }

    public BoolPref setValue(boolean v) {
        return put(v);
    }

    public BoolPref setBoolean(boolean v) {
        return put(v);
    }

    public BoolPref setFlag(boolean v) {
        return put(v);
    }

    /** Writes the save file. */
    public void commit() {
        preference.flush();
    }

    public void save() {
        commit();
    }

    public void flush() {
        commit();
    }
}
