/*
 * Abstract BaseComponent subclass holding one shared constant, zero.
 */
package unnamed;

public abstract class BaseConstants extends BaseComponent {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
