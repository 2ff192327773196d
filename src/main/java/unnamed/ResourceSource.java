/*
 * Looks up an f50 provider by name, or a drawable by kind and name.
 */
package unnamed;

public interface ResourceSource {
    f50 getProvider(String str);

    qr1 getDrawable(ResourceKind kind, String str);
}
