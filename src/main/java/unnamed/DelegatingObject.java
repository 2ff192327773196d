/*
 * Subclasses supply delegate(); toString forwards to that object's toString.
 */
package unnamed;

public abstract class DelegatingObject {

    public DelegatingObject() {}

    public abstract Object delegate();

    @Override
    public String toString() {
        return this.delegate().toString();
    }
}
