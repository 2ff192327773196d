/*
 * Collects objects through add, and build hands the contents array and size to ListFactory to make
 * an ImmutableArrayList.
 */
package unnamed;

public final class ObjectArrayBuilder extends ArrayBuilder {

	@Override
	public final ArrayBuilder add(Object element) {
		append(element);
		return this;
	}

	public final ImmutableArrayList build() {
		// Marks the contents array as shared before it is passed out.
		this.shared = true;
		Object[] objs = (Object[]) this.contents;
		return ListFactory.fromArray(this.size, objs);
	}

	public ObjectArrayBuilder(int initialCapacity) {
		super(initialCapacity);
	}

}
