/*
 * Static helpers for building and consuming lazy item sequences. Each helper wraps or walks a
 * sequence: it limits it, takes its first element, joins it to a string, or collects it into a
 * list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends SequenceBase {
   /**
    * Wraps the iterator in a WrappedSequence and then in a OnceSequence.
    */
   public static ItemSequence fromIterator(Iterator iterator) {
      WrappedSequence source = new WrappedSequence(iterator, 3);
      return new OnceSequence(source);
   }

   /**
    * Negative n is rejected through Errors.throwIllegalArgument, and an n of 0 returns the empty
    * sequence. A DropTakeSequence applies take on its own.
    */
   public static ItemSequence take(WrappedSequence source, int n) {
      if (n >= 0) {
         if (n == 0) {
            return EmptySequence.INSTANCE;
         }

         // This returns whatever the DropTakeSequence's own take produces instead of stacking a
         // TakeSequence on top of it.
         if ((Object) source instanceof DropTakeSequence) {
            return ((DropTakeSequence) (Object) source).take(n);
         }

         return new TakeSequence(source, n, 0);
      }

      // The message is built from n and the two text fragments around it.
      Errors.throwIllegalArgument(TextUtil.surround(n, "Requested element count ", " is less than zero."));
      return null;
   }

   /**
    * Returns the first element the FilteredIterator yields, or null when it yields none, so a null
    * result can't tell an empty sequence from a null first element.
    */
   public static Object firstOrNull(FilteredSequence sequence) {
      FilteredIterator iterator = new FilteredIterator(sequence);
      if (!iterator.hasNext()) {
         return null;
      }

      return iterator.next();
   }

   /**
    * A null seed gives the shared empty sequence; any other seed is handed to a DerivedSequence
    * built with seqBuilder.
    */
   public static ItemSequence singletonOrEmpty(Mapper seqBuilder, Object seed) {
      if (seed == null) {
         return EmptySequence.INSTANCE;
      }

      return new DerivedSequence(1, new ValueLambda(seed, 21), seqBuilder);
   }

   /**
    * A separator goes before every element except the first, so three elements a, b, c with ", "
    * give "a, b, c"; an empty sequence gives "".
    */
   public static String joinToString(ItemSequence sequence, String separator) throws IOException {
      StringBuilder buffer = new StringBuilder();
      ((Appendable) buffer).append((CharSequence) "");
      int index = 0;

      for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
         Object element = iterator.next();
         if (++index > 1) {
            ((Appendable) buffer).append((CharSequence) separator);
         }

         // Each element is rendered by TextAppend.appendElement with a null third argument.
         TextAppend.appendElement(buffer, element, null);
      }

      ((Appendable) buffer).append((CharSequence) "");
      return buffer.toString();
   }

   /**
    * Maps each element through keySelector, then wraps the mapped sequence in a FilteredSequence
    * with a fixed predicate.
    */
   public static FilteredSequence groupBy(ItemSequence sequence, Mapper keySelector) {
      DerivedSequence mapped = new DerivedSequence(sequence, keySelector);
      PredicateLambda predicate = new PredicateLambda(11);
      return new FilteredSequence(mapped, false, predicate);
   }

   /**
    * The result depends on the size: the shared EMPTY_LIST for no elements, Lists.singletonList
    * for one, and a new ArrayList for two or more, so callers can't rely on one concrete list
    * type.
    */
   public static List toList(ItemSequence sequence) {
      Iterator iterator = sequence.iterator();
      if (!iterator.hasNext()) {
         return EmptyCollections.EMPTY_LIST;
      }

      Object single = iterator.next();
      if (!iterator.hasNext()) {
         return Lists.singletonList(single);
      }

      ArrayList list = new ArrayList<>();
      list.add(single);

      while (iterator.hasNext()) {
         list.add(iterator.next());
      }

      return list;
   }
}
