package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Runs on the UI thread: opens the store page of a package in the Play Store app, or in the
 * browser when the store app is missing.
 */
public final class StoreOpenTask implements Runnable {
    public final int mode;
    public final Activity activity;
    public final String packageName;

    public StoreOpenTask(int mode, Activity activity, String packageName) {
        this.mode = mode;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
