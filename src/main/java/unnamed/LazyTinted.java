/*
 * Resource with a mutable tint colour and a shared default LazyValue.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

public final class LazyTinted extends Resource {
    public static final LazyValue DEFAULT_LAZY = new LazyValue(new Errors2(23));

    public Color tint;
}
