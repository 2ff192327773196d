package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDStr;

/**
 * String value kept in a save file under one key (the program's SDStr, built with the save file first).
 */
public class SaveData extends SDStr {

    public SaveData(Preferences saveFile, String key) {
        super(key, saveFile);
    }
}
