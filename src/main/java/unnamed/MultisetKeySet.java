/*
 * Set view whose bulk removal treats a Multiset argument by its distinct elements and picks the
 * cheaper loop by comparing sizes.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class MultisetKeySet extends AbstractSet {
    @Override
    public boolean removeAll(Collection c) {
        c.getClass();
        if (c instanceof Multiset) {
            c = ((Multiset) c).elementSet();  // 多重集合只需判定其元素集合
        }
        boolean changed = false;
        // A larger Set argument needs fewer lookups if this set is scanned with c.contains;
        // otherwise each element of c is removed one by one.
        if (c instanceof Set && c.size() > size()) {
            // 参数集合较大时遍历自身逐个判定
            Iterator iterator = iterator();
            while (iterator.hasNext()) {
                if (c.contains(iterator.next())) {
                    iterator.remove();
                    changed = true;
                }
            }
            return changed;
        }
        for (Object o : c) {
            changed |= remove(o);
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection c) {
        // getClass makes a null argument throw NullPointerException before delegating.
        c.getClass();
        return super.retainAll((Collection<?>) c);
    }
}
