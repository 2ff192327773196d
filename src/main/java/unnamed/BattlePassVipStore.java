package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.save.SDLong;

/**
 * Long value (mostly a time stamp in ms) kept in a save file under one key: the program's SDLong,
 * built with the save file first. The changing calls return this value so that a flush can follow.
 */
public class BattlePassVipStore extends SDLong {

    public BattlePassVipStore(Preferences saveFile, String key) {
        super(key, saveFile);
    }

    public long getValue() {
        return get();
    }

    public long getLong() {
        return get();
    }

    public long getTime() {
        return get();
    }

    public BattlePassVipStore put(long v) {
        set(v);
        return this;
    }

    public BattlePassVipStore setLong(long v) {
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
