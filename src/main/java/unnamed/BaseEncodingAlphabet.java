/*
 * Builds a lookup for an alphabet of ASCII characters whose length is a power of two: a 128-slot
 * reverse table from character to index, the number of bits each character carries, and how bytes
 * and characters group into whole blocks. The constructor rejects non-ASCII characters, repeated
 * characters and lengths that have no exact base-2 logarithm. Equality and hashing look only at
 * the character array, so two alphabets with the same characters but different names compare
 * equal.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;

public final class BaseEncodingAlphabet {
   public final char[] alphabet;
   public final byte[] decodeTable;
   public final int chunkBits;
   public final int blockSize;
   public final int blockChars;
   public final String name;
   public final int mask;

   public BaseEncodingAlphabet(String name, char[] alphabet) {
      this.decodeTable = new byte[128];
      // Every slot starts at -1, so an unassigned character can be told apart from index 0; the
      // duplicate check below depends on this.
      Arrays.fill(this.decodeTable, (byte)-1);

      int i;
      for(i = 0; i < alphabet.length; ++i) {
         char c = alphabet[i];
         if (!(c < 128)) {
            Checks.fail(Messages.format("Non-ASCII character: %s", c));
         }

         if (this.decodeTable[c] != -1) {
            Checks.fail(Messages.format("Duplicate character: %s", c));
         }

         this.decodeTable[c] = (byte)i;
      }

      this.name = name;
      this.alphabet = alphabet;

      try {
         RoundingMode mode = RoundingMode.UNNECESSARY;
         // Any ArithmeticException from the logarithm is rethrown as an IllegalArgumentException
         // that names the bad length.
         this.chunkBits = MathUtil.log2(alphabet.length);
      } catch (ArithmeticException e) {
         throw new IllegalArgumentException("Illegal alphabet length " + alphabet.length, e);
      }

      // Example: 64 characters give chunkBits 6, one trailing zero, blockSize 1 << 2 = 4 and
      // blockChars 3; 32 characters give chunkBits 5, no trailing zeros, blockSize 8 and
      // blockChars 5.
      int partshifts = Integer.numberOfTrailingZeros(this.chunkBits);
      this.blockSize = 1 << 3 - partshifts;
      this.blockChars = this.chunkBits >> partshifts;
      // The length is a power of two, so length - 1 works as a bit mask, e.g. 63 for 64
      // characters.
      this.mask = alphabet.length - 1;
      boolean[] validPadding = new boolean[this.blockSize];

      for(i = 0; i < this.blockChars; ++i) {
         RoundingMode mode = RoundingMode.CEILING;
         validPadding[MathUtil.mod(i * 8, this.chunkBits)] = true;
      }

   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof BaseEncodingAlphabet) {
         BaseEncodingAlphabet that = (BaseEncodingAlphabet)other;
         return Arrays.equals(this.alphabet, that.alphabet);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Built only from the alphabet contents, so it agrees with equals.
      return 1237 + Arrays.hashCode(this.alphabet);
   }

   @Override
   public final String toString() {
      return this.name;
   }
}
