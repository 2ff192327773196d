/*
 * Base for read-only collections. Every mutator throws UnsupportedOperationException, and elements
 * come from the subclass's unmodifiableIterator. toArray either copies a backing-array range the
 * subclass exposes or fills the target through copyInto. Serialization writes a SerializedForm of
 * the elements instead, and reading this class directly is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = {};

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        // getClass makes a null argument throw NullPointerException before any work.
        other.getClass();
        int size = size();
        // Too small a target is replaced by a new array of the same runtime type, while a larger
        // one keeps its extra slots and gets null written just past the elements.
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                // A subclass returning internalArray must also override internalArrayStart and
                // internalArrayEnd, which otherwise throw.
                return Arrays.copyOfRange(internal, internalArrayStart(), internalArrayEnd(), other.getClass());
            }
            if (other.length != 0) {
                other = Arrays.copyOf(other, 0);  // 先截为零长度以获得同类型的空数组
            }
            // A String[1] for three elements becomes a new String[3], so the result keeps the
            // caller's element type.
            other = Arrays.copyOf(other, size);
        } else if (other.length > size) {
            other[size] = null;
        }
        copyInto(0, other);
        return other;
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public abstract boolean contains(Object target);

    public abstract UnmodifiableIterator unmodifiableIterator();

    public abstract boolean isPartial();

    /**
     * Writes from index onward and returns the next free index so copies can be chained; dest must
     * have room or indexing throws.
     */
    public int copyInto(int index, Object[] dest) {
        for (Iterator iterator = unmodifiableIterator(); iterator.hasNext(); ) {
            dest[index++] = iterator.next();
        }
        return index;
    }

    /**
     * 根据当前集合的存储状态，返回该数组的首个数据元素下标
     */
    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    /**
     * 根据当前集合的存储状态，返回该数组的尾部数据元素下标
     */
    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /**
     * 返回集合内部数组的原数据，用来进行优化
     */
    public Object[] internalArray() {
        return null;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public ImmutableList asImmutableList() {
        if (isEmpty()) {
            // Every empty collection maps to the one shared empty list, so nothing is allocated.
            return ArrayImmutableList.EMPTY;  // 零长度的不可变List
        }
        Object[] elements = toArray(EMPTY_ARRAY);
        return ImmutableList.asImmutableList(elements.length, elements);
    }

    public Object writeReplace() {
        return new SerializedForm(toArray());  // 序列化时以SerializedForm代替
    }

    /**
     * Any stream naming this class directly fails here, so only the writeReplace form can be read
     * back.
     */
    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    private static final long serialVersionUID = 912559L;
}
