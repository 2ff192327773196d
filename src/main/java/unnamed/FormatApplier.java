/*
 * Casts its argument to FormatHolder and sets its format to the Pixmap.Format constant named by
 * args[1]; valueOf throws for unknown names.
 */
package unnamed;

import com.badlogic.gdx.graphics.Pixmap;

public final class FormatApplier implements StateApplier {
    public final String[] args;

    public FormatApplier(String[] args) {
        this.args = args;
    }

    @Override
    public final void apply(Object o) {
        FormatHolder holder = (FormatHolder) o;
        holder.format = Pixmap.Format.valueOf(args[1]);
    }
}
