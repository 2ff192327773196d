package unnamed;

import android.app.AlertDialog;

import com.badlogic.gdx.activity.CooYoGameActivity;

/**
 * Runs on the UI thread: the system rate dialog. Its OK button rates the app, which saves the rated
 * flag and opens the store page.
 */
public final class RateDialogTask implements Runnable {
    public final CooYoGameActivity activity;
    public final int mode;

    public RateDialogTask(CooYoGameActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage("Enjoying the game? Please rate it in the store.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.rateApp())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
