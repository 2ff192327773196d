package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDInt;

/**
 * Int value kept in a save file under one key (the program's SDInt, built with the save file first).
 * Callers pass {@link #defaultValue} to get() as the value to read when nothing is saved.
 * The changing calls return this value so that a flush can follow: {@code put(3).commit()}.
 */
public class IntPref extends SDInt {
    public int defaultValue;

    public IntPref(Preferences saveFile, String key) {
        super(key, saveFile);
    }

    public int getValue() {
        return get(defaultValue);
    }

    public IntPref put(int v) {
        set(v);
        return this;
    }

    public IntPref setInt(int v) {
        return put(v);
    }

    public IntPref addInt(int v) {
        add(v);
        return this;
    }

    public IntPref decrease(int v) {
        sub(v);
        return this;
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
