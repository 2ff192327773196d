/*
 * Holds one lc per row and a current row index b; b starts at -1, so it must be set to a valid row
 * before a() is called. b(width, height) builds rowCount × height byte rows in reverse order,
 * repeating each byte of a row's c array width times.
 */
package unnamed;

public final class kc {
   public final lc[] a;
   public final int d;
   public final int c;
   public int b;

   public kc(int rowCount, int columns) {
      this.a = new lc[rowCount];
      
      for (int i = 0; i < rowCount; ++i) {
    	  this.a[i] = new lc((columns + 4) * 17 + 1);
      }

      this.d = columns * 17;
      this.c = rowCount;
      this.b = -1;
   }

   public final lc a() {
      return this.a[this.b];
   }

   // Scales every row horizontally by width and repeats it height times, last row first.
   public final byte[][] b(int width, int height) {
      int totalFrames = this.c * height;
      int row = this.d * width;
      byte[][] result = new byte[totalFrames][row];

      for (int frame = 0; frame < totalFrames; ++frame) {
         int resultIdx = totalFrames - frame - 1;
         // With height 2, frames 0 and 1 both read row 0 and fill the last two result slots; with
         // width 3, output bytes 0 to 2 copy block[0] and bytes 3 to 5 copy block[1].
         int blockIdx = frame / height;
         byte[] block = (byte[])this.a[blockIdx].c;
         byte[] scaledRow = new byte[block.length * width];

         for (int i = 0; i < scaledRow.length; ++i) {
            scaledRow[i] = block[i / width];
         }

         result[resultIdx] = scaledRow;
      }

      return result;
   }
}
