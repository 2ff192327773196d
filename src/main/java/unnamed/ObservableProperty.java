/*
 * Holds one value behind getValue and setValue. setValue first asks beforeChange, and only if that
 * returns true does it store the new value and then report the old and new values to the
 * subclass's afterChange.
 */
package unnamed;

import com.inmobi.media.Hg;

public abstract class ObservableProperty implements ReadableProperty {
    private Object value;

    public ObservableProperty(Hg initialValue) {
        this.value = initialValue;
    }

    public abstract void afterChange(PropertyInfo property, Object oldValue, Object newValue);

    /**
     * The default accepts every change; an override that returns false leaves the value unchanged
     * and skips afterChange.
     */
    public boolean beforeChange(PropertyInfo property, Object oldValue, Object newValue) {
        property.getClass();
        return true;
    }

    @Override // unnamed.ReadableProperty
    public Object getValue(Object thisRef, PropertyInfo property) {
        // thisRef is ignored, and property must be non-null because getClass() throws on null.
        property.getClass();
        return this.value;
    }

    public void setValue(Object thisRef, PropertyInfo property, Object newValue) {
        property.getClass();
        Object oldValue = this.value;
        if (!beforeChange(property, oldValue, newValue)) {
            return;
        }
        this.value = newValue;
        afterChange(property, oldValue, newValue);
    }

    @Override
    public String toString() {
        return "ObservableProperty(value=" + this.value + ')';
    }
}
