/*
 * Joins the string forms of items into one string, with a fixed separator between them.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class Joiner2 {
   public final String separator;

   /**
    * The separator goes only between items, so a, 1, b with ", " gives "a, 1, b" and an empty
    * iterator appends nothing. A null item throws from requireNonNull after the earlier items are
    * already appended.
    */
   public final void appendTo(StringBuilder builder, Iterator parts) {
      try {
         if (parts.hasNext()) {
            Object next = parts.next();
            Objects.requireNonNull(next);
            ((Appendable) builder).append((CharSequence)(next instanceof CharSequence ? (CharSequence)next : next.toString()));

            while(parts.hasNext()) {
               ((Appendable) builder).append(this.separator);
               next = parts.next();
               Objects.requireNonNull(next);
               ((Appendable) builder).append((CharSequence)(next instanceof CharSequence ? (CharSequence)next : next.toString()));
            }
         }

      } catch (IOException e) {
         // IOException is declared by Appendable; it is passed on to Checks.rethrow.
         Checks.rethrow(e);
      }
   }

   public Joiner2(String separator) {
      Objects.requireNonNull(separator);
      this.separator = separator;
   }

   public final String join(List list) {
      Iterator parts = list.iterator();
      StringBuilder builder = new StringBuilder();
      this.appendTo(builder, parts);
      return builder.toString();
   }
}
