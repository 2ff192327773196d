/*
 * Looks up the protobuf ExtensionRegistry class once, when this class loads.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {
    public static final Class EXTENSION_REGISTRY_CLASS;

    static {
        Class registryClass;
        try {
            registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            // Null means the class is not on the classpath.
            registryClass = null;
        }

        EXTENSION_REGISTRY_CLASS = registryClass;
    }
}
