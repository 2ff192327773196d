/*
 * Static wrappers that construct Android platform objects. They build touch delegate info from a
 * map, a codec performance point from width, height and frame rate, and WindowInsets builders,
 * either empty or copied from existing insets. Each wrapper only calls the constructor, and noOp
 * does nothing.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class PlatformApis {

    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map entries) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(entries);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder copyInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void noOp() {
    }
}
