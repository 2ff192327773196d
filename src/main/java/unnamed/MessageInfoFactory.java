/*
 * Pairs a support check for a class with a lookup of that class's MessageInfo.
 */
package unnamed;

public interface MessageInfoFactory {
    public boolean isSupported(Class<?> clazz);

    public MessageInfo messageInfoFor(Class<?> clazz);
}
