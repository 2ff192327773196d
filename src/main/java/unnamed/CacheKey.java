/*
 * Value key made of an item set and an optional KeyFilter, with equality and hashing over both;
 * EMPTY pairs an empty set with no filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class CacheKey {
    public static final CacheKey EMPTY;
    public final Set items;
    public final KeyFilter filter;

    public CacheKey(final Set items, final KeyFilter filter) {
        this.items = items;
        this.filter = filter;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof CacheKey) {
            final CacheKey cacheKey = (CacheKey)o;
            return cacheKey.items.equals(this.items) && Strings.equal(cacheKey.filter, this.filter);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With an empty set and a null filter, as in EMPTY, this gives (0 + 1517) * 41 + 0 =
        // 62197.
        return (this.items.hashCode() + 1517) * 41 + ((this.filter != null) ? this.filter.hashCode() : 0);
    }

    static {
        EMPTY = new CacheKey(CollectionUtils.toSet(new ArrayList<Object>()), null);
    }
}
