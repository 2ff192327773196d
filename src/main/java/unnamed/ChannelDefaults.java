/*
 * Holds one shared default buffer size, computed once at class load by ct0.Q with 64, 1 and
 * 2147483646 and a property name.
 */
package unnamed;

public final class ChannelDefaults {

    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER_SIZE;

    static {
        DEFAULT_BUFFER_SIZE = (int) ct0.Q(64L, 1L, 2147483646L, "kotlinx.coroutines.channels.defaultBuffer");
    }
}
