/*
 * Looks up protobuf's Extension class once at load time; the field stays null when that class
 * cannot be found.
 */
package unnamed;

public abstract class ProtobufExtensionHolder {
    public static final Class PROTOBUF_EXTENSION_CLASS;

    static {
        Class<?> extensionClass = null;
        try {
            extensionClass = Class.forName("com.google.protobuf.Extension");
        } catch (ClassNotFoundException ignored) {
            // ignored
        }
        PROTOBUF_EXTENSION_CLASS = extensionClass;
    }
}
