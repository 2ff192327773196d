/*
 * Pairs a key name with the libGDX Preferences store it is read from and written to.
 */
package unnamed;
import com.badlogic.gdx.Preferences;

/**
 * 键值存储的键名
 * 简单来说，这是一个抽象类，用于键值存储的键名
 */
public abstract class PrefKey {
    public final String name;
    public final Preferences store;

    public PrefKey(Preferences store, String name) {
        this.name = name;
        this.store = store;
    }
}
