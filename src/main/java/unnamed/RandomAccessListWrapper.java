/*
 * AbstractListWrapper variant marked RandomAccess, meant for wrapped lists with fast indexed
 * access.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListWrapper extends AbstractListWrapper implements RandomAccess {
   public RandomAccessListWrapper(List list) {
      super(list);
   }
}
