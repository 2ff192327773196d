/*
 * Two shared instances, primary and secondary, created when the class loads.
 */
package unnamed;

public final class ScreenSingletons extends CharUtils {
    public static final ScreenSingletons primary = new ScreenSingletons();
    public static final ScreenSingletons secondary = new ScreenSingletons();
}
