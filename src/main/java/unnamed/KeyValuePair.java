/*
 * Mutable pair whose text form is key=value, with a null part printed as "null".
 */
package unnamed;

public final class KeyValuePair {
	public Object key;
	public Object value;

	@Override
	public final String toString() {
		return this.key + "=" + this.value;
	}
}
