/*
 * Adapts char arrays to the generic array codec from x71, built on the element codec zm.a.
 * Decoding wraps an array in a growable qm builder and appends chars read from the reader one at a
 * time. Encoding writes chars by index through the encoder.
 */
package unnamed;

public final class CharArrayCodec extends x71 {
   public static final CharArrayCodec INSTANCE = new CharArrayCodec(zm.a);

   public CharArrayCodec(rq0 elementCodec) {
      super(elementCodec);
   }

   @Override
   public final int d(Object arr) {
      char[] chars = (char[])arr;
      return chars.length;
   }

   @Override
   public final void f(er reader, int index, Object acc) {
      qm builder = (qm)acc;
      char value = reader.f(b, index);
      v71.c(builder);
      char[] buffer = builder.a;
      // The char goes into slot b, then b advances, so b always counts the chars already held.
      int position = builder.b++;
      buffer[position] = value;
   }

   @Override
   public final Object g(Object arr) {
      // Wrap the existing array and reserve room for more elements
      qm builder = new qm();
      builder.a = (char[])arr;
      builder.b = ((char[])arr).length;
      builder.b(10);
      return builder;
   }

   @Override
   public final Object j() {
      return new char[0];
   }

   @Override
   public final void k(fr encoder, Object arr, int length) {
      char[] chars = (char[])arr;

      // Only the first length chars are written, so length must not exceed chars.length or the
      // indexing throws.
      for(int i = 0; i < length; ++i) {
         encoder.B(b, i, chars[i]);
      }

   }
}
