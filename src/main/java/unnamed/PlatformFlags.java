/*
 * Records at class load whether PlatformConfig.mode is 3, 4 or 5, and checks the host app for
 * feature 59 or 60.
 */
package unnamed;

public abstract class PlatformFlags {
   public static final boolean isMode3;
   public static final boolean isMode4;
   public static final boolean isMode5;

   static {
      int mode = PlatformConfig.mode;
      isMode4 = mode == 4;
      isMode3 = mode == 3;
      isMode5 = mode == 5;
   }

   public static boolean isFeatureEnabled() {
      // Globals.app must be an AndroidHost, or the cast throws.
      return ((AndroidHost)Globals.app).hasFeature(59) || ((AndroidHost)Globals.app).hasFeature(60);
   }
}
