package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDBase;
import com.badlogic.gdx.util.StringUtil;

/**
 * One int counter per index in a save file: the key is the format pattern filled with the index
 * (like the program's SDInt1, built with the save file first). A missing key reads as 0.
 */
public class IntCounterPref extends SDBase {

    public IntCounterPref(Preferences saveFile, String keyFormat) {
        super(keyFormat, saveFile);
    }

    public int get(Object index) {
        return preference.getInteger(StringUtil.format(saveKey, index), 0);
    }

    /** Stores the value for the index; returns this so that a flush can follow. */
    public IntCounterPref set(int value, Object index) {
        preference.putInteger(StringUtil.format(saveKey, index), value);
        return this;
    }

    public IntCounterPref put(int value, Object index) {
        return set(value, index);
    }

    /** Writes the save file. */
    public void commit() {
        preference.flush();
    }

    public void flush() {
        commit();
    }

    public void save() {
        commit();
    }
}
