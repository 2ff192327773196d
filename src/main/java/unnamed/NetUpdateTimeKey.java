package unnamed;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.util.StringUtil;

/**
 * Time stamps kept in a save file, one per key: name is the key pattern that the key fills in
 * (for example "AST_%s").
 */
public final class NetUpdateTimeKey {
    public final Preferences file;
    public final String name;

    public NetUpdateTimeKey(Preferences file, String name) {
        this.file = file;
        this.name = name;
    }

    /** Stores the time for the key; returns this so that a flush can follow. */
    public NetUpdateTimeKey putLong(long time, String key) {
        file.putLong(StringUtil.format(name, key), time);
        return this;
    }

    /** Writes the save file. */
    public void commit() {
        file.flush();
    }
}
