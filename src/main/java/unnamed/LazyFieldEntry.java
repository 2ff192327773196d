/*
 * Map entry view that unwraps LazyField values: getValue returns the field's resolved value, and
 * setValue accepts only MessageLite replacements, forwarding them to the LazyField.
 */
package unnamed;

import com.google.protobuf.LazyField;
import com.google.protobuf.MessageLite;

import java.util.Map;

public final class LazyFieldEntry
implements Map.Entry {
    public Map.Entry entry;

    @Override
    public final Object getValue() {
        LazyField lazyField = (LazyField) this.entry.getValue();
        // A null value in the wrapped entry yields null rather than a failure.
        if (lazyField == null) {
            return null;
        }
        return lazyField.getValue();
    }

    @Override
    public final Object setValue(Object object) {
        if (object instanceof MessageLite) {
            return ((LazyField) this.entry.getValue()).setValue((MessageLite) object);
        }
        // Any value that is not a MessageLite reaches ErrorUtil.fail; the null return below is
        // reached only if that call returns.
        ErrorUtil.fail("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        return null;
    }

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }
}
