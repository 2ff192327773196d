/*
 * Holds a source traversal, a direction flag and a transform, and builds a new FileIterator over
 * itself on each iterator call, so every iteration starts fresh.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements TraversalSpec {
   public final TraversalSpec source;
   public final boolean ascending;
   public final BuilderAction transform;

   public FilteredIterable(TraversalSpec source, boolean ascending, BuilderAction transform) {
      // Calling getClass makes a null transform fail here rather than during iteration.
      transform.getClass();
      this.source = source;
      this.ascending = ascending;
      this.transform = transform;
   }

   @Override
   public final Iterator iterator() {
      return new FileIterator(this);
   }
}
