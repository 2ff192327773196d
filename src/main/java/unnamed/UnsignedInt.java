/*
 * Immutable wrapper that treats an int's 32 bits as an unsigned value for ordering and printing.
 * Equality and hashing use the raw int, which agrees with that order.
 */
package unnamed;

public final class UnsignedInt implements Comparable {
   public final int value;

   public UnsignedInt(int value) {
      this.value = value;
   }

   @Override
   public final int compareTo(Object other) {
      // flipping the sign bit turns unsigned order into signed order
      return CompareUtil.compare(this.value ^ Integer.MIN_VALUE, ((UnsignedInt)other).value ^ Integer.MIN_VALUE);
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof UnsignedInt && ((UnsignedInt)other).value == this.value;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }

   @Override
   public final String toString() {
      // Masking the widened value drops sign extension. For example, -1 prints as 4294967295.
      return String.valueOf((long)this.value & 4294967295L);
   }
}
