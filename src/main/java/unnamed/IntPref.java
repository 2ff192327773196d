package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDInt;

/**
 * Int value kept in a save file under one key (the program's SDInt, built with the save file first).
 * Callers pass {@link #defaultValue} to get() as the value to read when nothing is saved.
 */
public class IntPref extends SDInt {
    public int defaultValue;

    public IntPref(Preferences saveFile, String key) {
        super(key, saveFile);
    }
}
