/*
 * Pairs a float scale with a NamedValue; toString returns only the value's name, so the scale
 * never appears in the text form.
 */
package unnamed;

public final class LabeledScale {
    public final float scale;
    public final NamedValue info;

    public LabeledScale(float scale, NamedValue info) {
        this.scale = scale;
        this.info = info;
    }

    @Override
    public final String toString() {
        return this.info.name;
    }
}
