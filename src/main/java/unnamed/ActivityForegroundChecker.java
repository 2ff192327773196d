/*
 * Scans the shared static activity list in order and returns true at the first activity that
 * reports itself in the foreground, or false if none does or the list is empty.
 */
package unnamed;

import android.app.Activity;

import com.badlogic.gdx.activity.CooYoGameActivity;

import java.util.ArrayList;

public abstract class ActivityForegroundChecker {
    public static final ArrayList<Activity> activities = new ArrayList<>();

    public static boolean isAnyForeground() {
        ArrayList<Activity> list = activities;
        int size = list.size();
        int i = 0;
        while (i < size) {
            Activity activity = list.get(i);
            i++;
            // Each entry must be the game activity type, or this cast throws.
            if (((CooYoGameActivity) activity).isForeground()) {
                return true;
            }
        }
        return false;
    }
}
