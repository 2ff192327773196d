/*
 * Callback that receives one untyped object argument and returns nothing.
 */
package unnamed;

public interface Callback2 {

	public void call(Object t);
}
