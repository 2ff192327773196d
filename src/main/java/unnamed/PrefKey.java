package unnamed;

/**
 * 键值存储的键名
 * 简单来说，这是一个抽象类，用于键值存储的键名
 */
public abstract class PrefKey {
    public final String name;
    public final SaveFile store;

    /**
     * name is the key for this value in store; both are fixed once constructed.
     */
    public PrefKey(SaveFile dFileHandle, String dFileName) {
        this.name = dFileName;
        this.store = dFileHandle;
    }
}
