/*
 * Runnable that applies one of four static ContentLoadingProgressBar helpers to a stored bar:
 * action 0 calls d, 1 calls c, 2 calls a, and any other value calls b. The action is fixed at
 * construction, so a given instance always performs the same step each time it runs.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int action;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarRunnable(ContentLoadingProgressBar progressBar, int action) {
        this.action = action;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ContentLoadingProgressBar.d(this.progressBar);
                return;
            }
            case 1: {
                ContentLoadingProgressBar.c(this.progressBar);
                return;
            }
            case 2: {
                ContentLoadingProgressBar.a(this.progressBar);
                return;
            }
            default: {
                ContentLoadingProgressBar.b(this.progressBar);
            }
        }
    }
}
