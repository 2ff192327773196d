/*
 * Iterator wrapper that turns each map entry into its key when mode is 0, and into its value for
 * any other mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapPartIterator
        extends IteratorWrapper {
    public final int mode;

    public MapPartIterator(Iterator iterator, int mode) {
        super(iterator);
        this.mode = mode;
    }

    @Override
    public final Object transform(Object object) {
        switch (this.mode) {
            case 0: {
                return ((Map.Entry) object).getKey();
            }
        }
        return ((Map.Entry) object).getValue();
    }
}
