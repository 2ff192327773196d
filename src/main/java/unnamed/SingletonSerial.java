/*
 * Serializable singleton whose readResolve returns INSTANCE in place of every deserialized copy.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class SingletonSerial implements Serializable {
    public static final SingletonSerial INSTANCE = new SingletonSerial();

    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }
}
