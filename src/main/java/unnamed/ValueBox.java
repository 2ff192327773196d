/*
 * Mutable pair of a float amount and a Serializable payload, which starts as null.
 */
package unnamed;

import java.io.Serializable;

public final class ValueBox {
    public float amount;
    public Serializable payload = null;
}
