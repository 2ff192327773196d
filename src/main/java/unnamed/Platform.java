/*
 * Lists the known platform kinds: unknown and Android with Firebase.
 */
package unnamed;

public enum Platform {
    UNKNOWN,
    ANDROID_FIREBASE;

    private Platform() {
    }
}
