/*
 * UnsafeAccessorBase subclass that adds only a texture loader parameters field.
 */
package unnamed;

public class ConfigHolder extends UnsafeAccessorBase {
    public TextureLoaderParameters config;

    public ConfigHolder() {
    }
}
