/*
 * Forwards Android view clicks to a ViewClickTarget without regard to which view was clicked; a
 * null target is rejected at construction.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class ViewClickDelegate implements View.OnClickListener {
    public final ViewClickTarget target;

    public ViewClickDelegate(ViewClickTarget target) {
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.target.onClicked();
    }
}
