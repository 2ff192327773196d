package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDBool;

/**
 * Boolean value kept in a save file under one key (the program's SDBool, built with the save file first).
 */
public class BoolPref extends SDBool {

    public BoolPref(Preferences saveFile, String key) {
        super(key, saveFile);
    }
}
