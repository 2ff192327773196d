/*
 * Turns a Codabar text into modules, true for a bar and false for a space. encode checks or adds
 * the guard characters, sizes the array from the characters between them, then expands each
 * character's 7-bit pattern from CodabarTables, with one narrow space between characters. A
 * mismatched guard pair is reported through Checks and makes encode return null, while a character
 * that cannot be encoded throws.
 */
package unnamed;

public final class CodabarEncoder extends ActorUtils{
   public static final char[] START_GUARDS = new char[]{'A','B','C','D'};
   public static final char[] END_GUARDS = new char[]{'T','N','*','E'};
   public static final char[] EXTENDED_SYMBOLS = new char[]{'/',':','+','.'};
   public static final char DEFAULT_GUARD = CodabarEncoder.START_GUARDS[0];
   @Override
   public final boolean[] encode(String text){
      int len = text.length();
      if (len < 2) {
         text = CodabarEncoder.DEFAULT_GUARD + text + CodabarEncoder.DEFAULT_GUARD;
      } else {
         char firstChar = Character.toUpperCase(text.charAt(0));
         char lastChar = Character.toUpperCase(text.charAt(text.length() - 1));
         char[] startGuards = CodabarEncoder.START_GUARDS;
         boolean startsWithA = CodabarTables.contains(startGuards, firstChar);
         boolean endsWithA = CodabarTables.contains(startGuards, lastChar);
         char[] endGuards = CodabarEncoder.END_GUARDS;
         boolean startsWithB = CodabarTables.contains(endGuards, firstChar);
         boolean endsWithB = CodabarTables.contains(endGuards, lastChar);
         // A leading start guard needs a trailing start guard, and a leading stop guard needs a
         // trailing stop guard. A guard only at the end is an error. Text with no guard gets the
         // default guard on both ends, so "5" becomes "A5A".
         if (startsWithA) {
            if (!endsWithA) {
               Checks.reportError("Invalid start/end guards: " + text);
               return null;
            }
         } else if (startsWithB) {
            if (!endsWithB) {
               Checks.reportError("Invalid start/end guards: " + text);
               return null;
            }
         } else if (endsWithA || endsWithB) {
            Checks.reportError("Invalid start/end guards: " + text);
            return null;
         } else {
            text = CodabarEncoder.DEFAULT_GUARD + text + CodabarEncoder.DEFAULT_GUARD;
         }
      }
      // The first 20 modules cover the two guards. Each inner digit, '-' or '$' adds 9, each
      // extended symbol adds 10, and each gap between characters adds 1, so "A123A" needs 20 + 27
      // + 4 = 51. Inner letters are not upper-cased here, so any letter between the guards throws.
      int resultLength = 20;
      for(int i = 1; i < text.length() - 1; ++i) {
         if (Character.isDigit(text.charAt(i)) || text.charAt(i) == '-' || text.charAt(i) == '$') {
            resultLength += 9;
         } else {
            if (!CodabarTables.contains(CodabarEncoder.EXTENDED_SYMBOLS, text.charAt(i))) {
               throw new IllegalArgumentException("Cannot encode : '" + text.charAt(i) + "'");
            }
            resultLength += 10;
         }
      }
      resultLength += text.length() - 1;
      boolean[] result = new boolean[resultLength];
      int pos = 0;

      for(int index = 0; index < text.length(); ++index) {
         char keyChar = Character.toUpperCase(text.charAt(index));
         // A stop-guard letter at either end takes the pattern of the start guard in the same
         // position, so 'T' encodes as 'A'.
         if (index == 0 || index == text.length() - 1) {
            switch (keyChar) {
               case 'T': keyChar = 'A'; break;
               case 'N': keyChar = 'B'; break;
               case '*': keyChar = 'C'; break;
               case 'E': keyChar = 'D'; break;
            }
         }
         int code = 0;
         for(int i = 0; i < 20; ++i) {
            if (keyChar == CodabarTables.SYMBOLS[i]) {
               code = CodabarTables.PATTERNS[i];
               break;
            }
         }
         // Elements alternate, starting with a bar. count records that a wide element has written
         // its first module, so the next pass moves on to the next bit. Bits are read from bit 6
         // down to bit 0.
         boolean last = true;
         int count = 0;
         int i = 0;
         // A set bit makes the element two modules wide
         while (i < 7) {
            result[pos] = last;
            pos++;
            if ((code >> 6 - i & 1) == 0 || count == 1) {
               last = !last;
               i++;
               count = 0;
            } else {
               count++;
            }
         }
         if (index < text.length() - 1) {
            result[pos] = false;
            pos++;
         }
      }
      return result;
   }
}
