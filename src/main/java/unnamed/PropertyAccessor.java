/*
 * Reflective property that takes no receiver, passing owner, name and signature to
 * ReflectiveProperty with flags 0.
 */
package unnamed;

public class PropertyAccessor extends ReflectiveProperty {

    public PropertyAccessor(Class<?> owner, String name, String signature) {
        super(ReceiverMode.NO_RECEIVER, owner, name, signature, 0);
    }

    @Override
    public Object get(Object receiver) {
        getGetter();
        throw null;
    }

}
