/*
 * Walks the owner's entries in two phases: first the positional entry list by index, then the map
 * through an entry-set iterator created on first use. The index starts at -1 and is advanced
 * before each read. remove() is allowed once per next() and checks that the owner is mutable
 * before deleting.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Iterates the owner's list entries first, then its map entries. */
public final class CombinedEntryIterator implements Iterator {
	public boolean canRemove;
	public Iterator mapIterator;
	public final RewardEntryCollection owner;
	public int index;

	public CombinedEntryIterator(RewardEntryCollection owner) {
		this.owner = owner;
		this.index = -1;
	}

	/** Returns the iterator for the map entries. */
	public final Iterator getMapIterator() {
		if (mapIterator == null) {
			mapIterator = owner.mapEntries.entrySet().iterator();
		}
		return mapIterator;
	}

	public final boolean hasNext() {
		return (index + 1 < owner.entryList.size()) || (!owner.mapEntries.isEmpty() && getMapIterator().hasNext());
	}
 	public final Object next() {
		canRemove = true;
		if (++index < owner.entryList.size()) {
			return (Map.Entry) owner.entryList.get(index);
		}
		return (Map.Entry) getMapIterator().next();
	}

	public final void remove() {
		if (!canRemove){
			Checks.illegalState("remove() was called before next()");
			return;
		}
		canRemove = false;
		owner.checkMutable();
		// An index still inside the list means the last entry came from the list phase; otherwise
		// it came from the map iterator.
		if (index < owner.entryList.size()) {
			// Post-decrement: the removed slot is filled by the following element, so stepping
			// back makes the next call to next() return it instead of skipping it.
			owner.removeListEntryAt(index--);
		} else {
			getMapIterator().remove();
		}
	}
}
