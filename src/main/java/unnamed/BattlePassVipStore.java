package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDLong;

/**
 * Long value (mostly a time stamp in ms) kept in a save file under one key: the program's SDLong,
 * built with the save file first.
 */
public class BattlePassVipStore extends SDLong {

    public BattlePassVipStore(Preferences saveFile, String key) {
        super(key, saveFile);
    }
}
