/*
 * Names the kinds of platform an application can be running on.
 */
package unnamed;

public enum ApplicationPlatform {
    Android,
    Desktop,
    HeadlessDesktop,
    Applet,
    WebGL,
    iOS;

    

    private ApplicationPlatform() {
    }
}
