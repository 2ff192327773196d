/*
 * Routes a view click to one of eight static handlers in com.inmobi.media.oi, chosen by the action
 * code fixed at construction, passing along the stored BuilderAction and the clicked view.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Codes 0 through 6 pick handlers a through g; any other value, including negatives, falls
     * through to h.
     */
    public final int action;
    public final BuilderAction target;

    public ClickDispatcher(int i, BuilderAction builderAction) {
        this.action = i;
        this.target = builderAction;
    }

    @Override
    public final void onClick(View view) {
        // For example, action 3 calls d(target, view), while action 7 or -1 calls h(target, view).
        switch (this.action) {
            case 0:
                com.inmobi.media.oi.a(this.target, view);
                break;
            case 1:
                com.inmobi.media.oi.b(this.target, view);
                break;
            case 2:
                com.inmobi.media.oi.c(this.target, view);
                break;
            case 3:
                com.inmobi.media.oi.d(this.target, view);
                break;
            case 4:
                com.inmobi.media.oi.e(this.target, view);
                break;
            case 5:
                com.inmobi.media.oi.f(this.target, view);
                break;
            case 6:
                com.inmobi.media.oi.g(this.target, view);
                break;
            default:
                com.inmobi.media.oi.h(this.target, view);
                break;
        }
    }
}
