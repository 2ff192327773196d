/*
 * Holds the QR code version table: one QrVersion for each version from 1 to 40, each with four
 * ECBlocks error-correction sets and a total codeword count. The static initializer builds all
 * forty entries once, in version order, into VERSIONS, and getVersion maps a version number onto
 * that array. Each ECBlocks pairs a count of EC codewords per block with one or two ECBlock
 * groups, and each group gives a block count and the data codewords per block. The constructor
 * derives the total from the first set only. This works because, under the QR standard, every set
 * of one version adds up to the same total, as the worked rows below show.
 */
package unnamed;

/**
 * Apart from the elements of ecBlocks, every field is final. The static initializer below creates
 * one instance per version.
 */
public final class QrVersion {

   /**
    * One-based version number; VERSIONS stores version n at index n - 1.
    */
   public final int versionNumber;
   /**
    * The sets exactly as passed: the varargs array itself is stored. Every table entry supplies
    * four of them.
    */
   public final ECBlocks[] ecBlocks;
   /**
    * Total codewords of the version, which the constructor fixes from the groups of the first set.
    */
   public final int totalCodewords;

   /**
    * Forty entries built when the class initializes; getVersion is the range-checked way to read
    * them.
    */
   public static final QrVersion[] VERSIONS;

   /**
    * At least one ECBlocks is required: ecBlocks[0] is read unconditionally, so a call with none
    * throws ArrayIndexOutOfBoundsException and no instance results.
    */
   public QrVersion(int versionNumber, ECBlocks... ecBlocks) {
      this.versionNumber = versionNumber;
      this.ecBlocks = ecBlocks;
      ECBlocks first = ecBlocks[0];
      int ecCodewords = first.ecCodewordsPerBlock;
      ECBlock[] blocks = (ECBlock[]) first.blocks;
      int length = blocks.length;
      int total = 0;

      int index;
      ECBlock block;
      // Sums (EC codewords per block + data codewords per block) × block count over each group of
      // the first set. Version 1's first set has 7 EC codewords and one block of 19, giving (7 +
      // 19) × 1 = 26. Its other sets give 10 + 16, 13 + 13 and 17 + 9, which are also 26, so
      // reading one set is enough.
      for(index = 0; index < length; ++index) {
         block = blocks[index];
         total += (ecCodewords + block.dataCodewords) * block.count;
      }

      this.totalCodewords = total;
   }

   @Override
   public final String toString() {
      // Returns only the number, so version 7 prints as 7.
      return String.valueOf(this.versionNumber);
   }

   static {
      (VERSIONS = new QrVersion[40])[0] = new QrVersion(1, new ECBlocks(7, new ECBlock[]{new ECBlock(1, 19)}), new ECBlocks(10, new ECBlock[]{new ECBlock(1, 16)}), new ECBlocks(13, new ECBlock[]{new ECBlock(1, 13)}), new ECBlocks(17, new ECBlock[]{new ECBlock(1, 9)}));
      // Version 2 keeps every set at one block, and each adds to 44: 10 + 34, 16 + 28, 22 + 22 and
      // 28 + 16.
      VERSIONS[1] = new QrVersion(2, new ECBlocks(10, new ECBlock[]{new ECBlock(1, 34)}), new ECBlocks(16, new ECBlock[]{new ECBlock(1, 28)}), new ECBlocks(22, new ECBlock[]{new ECBlock(1, 22)}), new ECBlocks(28, new ECBlock[]{new ECBlock(1, 16)}));
      // From version 3, a set may split into several equal blocks. Here (18 + 17) × 2 = 70 matches
      // (15 + 55) × 1 = 70 from the first set.
      VERSIONS[2] = new QrVersion(3, new ECBlocks(15, new ECBlock[]{new ECBlock(1, 55)}), new ECBlocks(26, new ECBlock[]{new ECBlock(1, 44)}), new ECBlocks(18, new ECBlock[]{new ECBlock(2, 17)}), new ECBlocks(22, new ECBlock[]{new ECBlock(2, 13)}));
      VERSIONS[3] = new QrVersion(4, new ECBlocks(20, new ECBlock[]{new ECBlock(1, 80)}), new ECBlocks(18, new ECBlock[]{new ECBlock(2, 32)}), new ECBlocks(26, new ECBlock[]{new ECBlock(2, 24)}), new ECBlocks(16, new ECBlock[]{new ECBlock(4, 9)}));
      // A set may hold two groups with different data sizes. Version 5's third set gives (18 + 15)
      // × 2 + (18 + 16) × 2 = 66 + 68 = 134, the same as the first set's (26 + 108) × 1.
      VERSIONS[4] = new QrVersion(5, new ECBlocks(26, new ECBlock[]{new ECBlock(1, 108)}), new ECBlocks(24, new ECBlock[]{new ECBlock(2, 43)}), new ECBlocks(18, new ECBlock[]{new ECBlock(2, 15), new ECBlock(2, 16)}), new ECBlocks(22, new ECBlock[]{new ECBlock(2, 11), new ECBlock(2, 12)}));
      VERSIONS[5] = new QrVersion(6, new ECBlocks(18, new ECBlock[]{new ECBlock(2, 68)}), new ECBlocks(16, new ECBlock[]{new ECBlock(4, 27)}), new ECBlocks(24, new ECBlock[]{new ECBlock(4, 19)}), new ECBlocks(28, new ECBlock[]{new ECBlock(4, 15)}));
      VERSIONS[6] = new QrVersion(7, new ECBlocks(20, new ECBlock[]{new ECBlock(2, 78)}), new ECBlocks(18, new ECBlock[]{new ECBlock(4, 31)}), new ECBlocks(18, new ECBlock[]{new ECBlock(2, 14), new ECBlock(4, 15)}), new ECBlocks(26, new ECBlock[]{new ECBlock(4, 13), new ECBlock(1, 14)}));
      VERSIONS[7] = new QrVersion(8, new ECBlocks(24, new ECBlock[]{new ECBlock(2, 97)}), new ECBlocks(22, new ECBlock[]{new ECBlock(2, 38), new ECBlock(2, 39)}), new ECBlocks(22, new ECBlock[]{new ECBlock(4, 18), new ECBlock(2, 19)}), new ECBlocks(26, new ECBlock[]{new ECBlock(4, 14), new ECBlock(2, 15)}));
      VERSIONS[8] = new QrVersion(9, new ECBlocks(30, new ECBlock[]{new ECBlock(2, 116)}), new ECBlocks(22, new ECBlock[]{new ECBlock(3, 36), new ECBlock(2, 37)}), new ECBlocks(20, new ECBlock[]{new ECBlock(4, 16), new ECBlock(4, 17)}), new ECBlocks(24, new ECBlock[]{new ECBlock(4, 12), new ECBlock(4, 13)}));
      // Version 10 is the first entry whose first set has two groups, so the constructor loop runs
      // twice: (18 + 68) × 2 + (18 + 69) × 2 = 172 + 174 = 346.
      VERSIONS[9] = new QrVersion(10, new ECBlocks(18, new ECBlock[]{new ECBlock(2, 68), new ECBlock(2, 69)}), new ECBlocks(26, new ECBlock[]{new ECBlock(4, 43), new ECBlock(1, 44)}), new ECBlocks(24, new ECBlock[]{new ECBlock(6, 19), new ECBlock(2, 20)}), new ECBlocks(28, new ECBlock[]{new ECBlock(6, 15), new ECBlock(2, 16)}));
      VERSIONS[10] = new QrVersion(11, new ECBlocks(20, new ECBlock[]{new ECBlock(4, 81)}), new ECBlocks(30, new ECBlock[]{new ECBlock(1, 50), new ECBlock(4, 51)}), new ECBlocks(28, new ECBlock[]{new ECBlock(4, 22), new ECBlock(4, 23)}), new ECBlocks(24, new ECBlock[]{new ECBlock(3, 12), new ECBlock(8, 13)}));
      VERSIONS[11] = new QrVersion(12, new ECBlocks(24, new ECBlock[]{new ECBlock(2, 92), new ECBlock(2, 93)}), new ECBlocks(22, new ECBlock[]{new ECBlock(6, 36), new ECBlock(2, 37)}), new ECBlocks(26, new ECBlock[]{new ECBlock(4, 20), new ECBlock(6, 21)}), new ECBlocks(28, new ECBlock[]{new ECBlock(7, 14), new ECBlock(4, 15)}));
      VERSIONS[12] = new QrVersion(13, new ECBlocks(26, new ECBlock[]{new ECBlock(4, 107)}), new ECBlocks(22, new ECBlock[]{new ECBlock(8, 37), new ECBlock(1, 38)}), new ECBlocks(24, new ECBlock[]{new ECBlock(8, 20), new ECBlock(4, 21)}), new ECBlocks(22, new ECBlock[]{new ECBlock(12, 11), new ECBlock(4, 12)}));
      // Version 14 totals (30 + 115) × 3 + (30 + 116) × 1 = 435 + 146 = 581. The third set agrees:
      // (20 + 16) × 11 + (20 + 17) × 5 = 396 + 185 = 581.
      VERSIONS[13] = new QrVersion(14, new ECBlocks(30, new ECBlock[]{new ECBlock(3, 115), new ECBlock(1, 116)}), new ECBlocks(24, new ECBlock[]{new ECBlock(4, 40), new ECBlock(5, 41)}), new ECBlocks(20, new ECBlock[]{new ECBlock(11, 16), new ECBlock(5, 17)}), new ECBlocks(24, new ECBlock[]{new ECBlock(11, 12), new ECBlock(5, 13)}));
      VERSIONS[14] = new QrVersion(15, new ECBlocks(22, new ECBlock[]{new ECBlock(5, 87), new ECBlock(1, 88)}), new ECBlocks(24, new ECBlock[]{new ECBlock(5, 41), new ECBlock(5, 42)}), new ECBlocks(30, new ECBlock[]{new ECBlock(5, 24), new ECBlock(7, 25)}), new ECBlocks(24, new ECBlock[]{new ECBlock(11, 12), new ECBlock(7, 13)}));
      VERSIONS[15] = new QrVersion(16, new ECBlocks(24, new ECBlock[]{new ECBlock(5, 98), new ECBlock(1, 99)}), new ECBlocks(28, new ECBlock[]{new ECBlock(7, 45), new ECBlock(3, 46)}), new ECBlocks(24, new ECBlock[]{new ECBlock(15, 19), new ECBlock(2, 20)}), new ECBlocks(30, new ECBlock[]{new ECBlock(3, 15), new ECBlock(13, 16)}));
      VERSIONS[16] = new QrVersion(17, new ECBlocks(28, new ECBlock[]{new ECBlock(1, 107), new ECBlock(5, 108)}), new ECBlocks(28, new ECBlock[]{new ECBlock(10, 46), new ECBlock(1, 47)}), new ECBlocks(28, new ECBlock[]{new ECBlock(1, 22), new ECBlock(15, 23)}), new ECBlocks(28, new ECBlock[]{new ECBlock(2, 14), new ECBlock(17, 15)}));
      VERSIONS[17] = new QrVersion(18, new ECBlocks(30, new ECBlock[]{new ECBlock(5, 120), new ECBlock(1, 121)}), new ECBlocks(26, new ECBlock[]{new ECBlock(9, 43), new ECBlock(4, 44)}), new ECBlocks(28, new ECBlock[]{new ECBlock(17, 22), new ECBlock(1, 23)}), new ECBlocks(28, new ECBlock[]{new ECBlock(2, 14), new ECBlock(19, 15)}));
      VERSIONS[18] = new QrVersion(19, new ECBlocks(28, new ECBlock[]{new ECBlock(3, 113), new ECBlock(4, 114)}), new ECBlocks(26, new ECBlock[]{new ECBlock(3, 44), new ECBlock(11, 45)}), new ECBlocks(26, new ECBlock[]{new ECBlock(17, 21), new ECBlock(4, 22)}), new ECBlocks(26, new ECBlock[]{new ECBlock(9, 13), new ECBlock(16, 14)}));
      VERSIONS[19] = new QrVersion(20, new ECBlocks(28, new ECBlock[]{new ECBlock(3, 107), new ECBlock(5, 108)}), new ECBlocks(26, new ECBlock[]{new ECBlock(3, 41), new ECBlock(13, 42)}), new ECBlocks(30, new ECBlock[]{new ECBlock(15, 24), new ECBlock(5, 25)}), new ECBlocks(28, new ECBlock[]{new ECBlock(15, 15), new ECBlock(10, 16)}));
      // Version 21 totals (28 + 116) × 4 + (28 + 117) × 4 = 576 + 580 = 1156. Its second set
      // reaches the same value with a single group: (26 + 42) × 17 = 1156.
      VERSIONS[20] = new QrVersion(21, new ECBlocks(28, new ECBlock[]{new ECBlock(4, 116), new ECBlock(4, 117)}), new ECBlocks(26, new ECBlock[]{new ECBlock(17, 42)}), new ECBlocks(28, new ECBlock[]{new ECBlock(17, 22), new ECBlock(6, 23)}), new ECBlocks(30, new ECBlock[]{new ECBlock(19, 16), new ECBlock(6, 17)}));
      // Version 22's first set gives (28 + 111) × 2 + (28 + 112) × 7 = 278 + 980 = 1258. The
      // fourth set's single group of 34 blocks gives (24 + 13) × 34 = 1258 too.
      VERSIONS[21] = new QrVersion(22, new ECBlocks(28, new ECBlock[]{new ECBlock(2, 111), new ECBlock(7, 112)}), new ECBlocks(28, new ECBlock[]{new ECBlock(17, 46)}), new ECBlocks(30, new ECBlock[]{new ECBlock(7, 24), new ECBlock(16, 25)}), new ECBlocks(24, new ECBlock[]{new ECBlock(34, 13)}));
      VERSIONS[22] = new QrVersion(23, new ECBlocks(30, new ECBlock[]{new ECBlock(4, 121), new ECBlock(5, 122)}), new ECBlocks(28, new ECBlock[]{new ECBlock(4, 47), new ECBlock(14, 48)}), new ECBlocks(30, new ECBlock[]{new ECBlock(11, 24), new ECBlock(14, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(16, 15), new ECBlock(14, 16)}));
      VERSIONS[23] = new QrVersion(24, new ECBlocks(30, new ECBlock[]{new ECBlock(6, 117), new ECBlock(4, 118)}), new ECBlocks(28, new ECBlock[]{new ECBlock(6, 45), new ECBlock(14, 46)}), new ECBlocks(30, new ECBlock[]{new ECBlock(11, 24), new ECBlock(16, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(30, 16), new ECBlock(2, 17)}));
      VERSIONS[24] = new QrVersion(25, new ECBlocks(26, new ECBlock[]{new ECBlock(8, 106), new ECBlock(4, 107)}), new ECBlocks(28, new ECBlock[]{new ECBlock(8, 47), new ECBlock(13, 48)}), new ECBlocks(30, new ECBlock[]{new ECBlock(7, 24), new ECBlock(22, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(22, 15), new ECBlock(13, 16)}));
      VERSIONS[25] = new QrVersion(26, new ECBlocks(28, new ECBlock[]{new ECBlock(10, 114), new ECBlock(2, 115)}), new ECBlocks(28, new ECBlock[]{new ECBlock(19, 46), new ECBlock(4, 47)}), new ECBlocks(28, new ECBlock[]{new ECBlock(28, 22), new ECBlock(6, 23)}), new ECBlocks(30, new ECBlock[]{new ECBlock(33, 16), new ECBlock(4, 17)}));
      VERSIONS[26] = new QrVersion(27, new ECBlocks(30, new ECBlock[]{new ECBlock(8, 122), new ECBlock(4, 123)}), new ECBlocks(28, new ECBlock[]{new ECBlock(22, 45), new ECBlock(3, 46)}), new ECBlocks(30, new ECBlock[]{new ECBlock(8, 23), new ECBlock(26, 24)}), new ECBlocks(30, new ECBlock[]{new ECBlock(12, 15), new ECBlock(28, 16)}));
      VERSIONS[27] = new QrVersion(28, new ECBlocks(30, new ECBlock[]{new ECBlock(3, 117), new ECBlock(10, 118)}), new ECBlocks(28, new ECBlock[]{new ECBlock(3, 45), new ECBlock(23, 46)}), new ECBlocks(30, new ECBlock[]{new ECBlock(4, 24), new ECBlock(31, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(11, 15), new ECBlock(31, 16)}));
      VERSIONS[28] = new QrVersion(29, new ECBlocks(30, new ECBlock[]{new ECBlock(7, 116), new ECBlock(7, 117)}), new ECBlocks(28, new ECBlock[]{new ECBlock(21, 45), new ECBlock(7, 46)}), new ECBlocks(30, new ECBlock[]{new ECBlock(1, 23), new ECBlock(37, 24)}), new ECBlocks(30, new ECBlock[]{new ECBlock(19, 15), new ECBlock(26, 16)}));
      VERSIONS[29] = new QrVersion(30, new ECBlocks(30, new ECBlock[]{new ECBlock(5, 115), new ECBlock(10, 116)}), new ECBlocks(28, new ECBlock[]{new ECBlock(19, 47), new ECBlock(10, 48)}), new ECBlocks(30, new ECBlock[]{new ECBlock(15, 24), new ECBlock(25, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(23, 15), new ECBlock(25, 16)}));
      VERSIONS[30] = new QrVersion(31, new ECBlocks(30, new ECBlock[]{new ECBlock(13, 115), new ECBlock(3, 116)}), new ECBlocks(28, new ECBlock[]{new ECBlock(2, 46), new ECBlock(29, 47)}), new ECBlocks(30, new ECBlock[]{new ECBlock(42, 24), new ECBlock(1, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(23, 15), new ECBlock(28, 16)}));
      // Version 32's first set is back to one group, (30 + 115) × 17 = 2465. Its second set gives
      // (28 + 46) × 10 + (28 + 47) × 23 = 740 + 1725 = 2465.
      VERSIONS[31] = new QrVersion(32, new ECBlocks(30, new ECBlock[]{new ECBlock(17, 115)}), new ECBlocks(28, new ECBlock[]{new ECBlock(10, 46), new ECBlock(23, 47)}), new ECBlocks(30, new ECBlock[]{new ECBlock(10, 24), new ECBlock(35, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(19, 15), new ECBlock(35, 16)}));
      VERSIONS[32] = new QrVersion(33, new ECBlocks(30, new ECBlock[]{new ECBlock(17, 115), new ECBlock(1, 116)}), new ECBlocks(28, new ECBlock[]{new ECBlock(14, 46), new ECBlock(21, 47)}), new ECBlocks(30, new ECBlock[]{new ECBlock(29, 24), new ECBlock(19, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(11, 15), new ECBlock(46, 16)}));
      VERSIONS[33] = new QrVersion(34, new ECBlocks(30, new ECBlock[]{new ECBlock(13, 115), new ECBlock(6, 116)}), new ECBlocks(28, new ECBlock[]{new ECBlock(14, 46), new ECBlock(23, 47)}), new ECBlocks(30, new ECBlock[]{new ECBlock(44, 24), new ECBlock(7, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(59, 16), new ECBlock(1, 17)}));
      VERSIONS[34] = new QrVersion(35, new ECBlocks(30, new ECBlock[]{new ECBlock(12, 121), new ECBlock(7, 122)}), new ECBlocks(28, new ECBlock[]{new ECBlock(12, 47), new ECBlock(26, 48)}), new ECBlocks(30, new ECBlock[]{new ECBlock(39, 24), new ECBlock(14, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(22, 15), new ECBlock(41, 16)}));
      VERSIONS[35] = new QrVersion(36, new ECBlocks(30, new ECBlock[]{new ECBlock(6, 121), new ECBlock(14, 122)}), new ECBlocks(28, new ECBlock[]{new ECBlock(6, 47), new ECBlock(34, 48)}), new ECBlocks(30, new ECBlock[]{new ECBlock(46, 24), new ECBlock(10, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(2, 15), new ECBlock(64, 16)}));
      VERSIONS[36] = new QrVersion(37, new ECBlocks(30, new ECBlock[]{new ECBlock(17, 122), new ECBlock(4, 123)}), new ECBlocks(28, new ECBlock[]{new ECBlock(29, 46), new ECBlock(14, 47)}), new ECBlocks(30, new ECBlock[]{new ECBlock(49, 24), new ECBlock(10, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(24, 15), new ECBlock(46, 16)}));
      VERSIONS[37] = new QrVersion(38, new ECBlocks(30, new ECBlock[]{new ECBlock(4, 122), new ECBlock(18, 123)}), new ECBlocks(28, new ECBlock[]{new ECBlock(13, 46), new ECBlock(32, 47)}), new ECBlocks(30, new ECBlock[]{new ECBlock(48, 24), new ECBlock(14, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(42, 15), new ECBlock(32, 16)}));
      VERSIONS[38] = new QrVersion(39, new ECBlocks(30, new ECBlock[]{new ECBlock(20, 117), new ECBlock(4, 118)}), new ECBlocks(28, new ECBlock[]{new ECBlock(40, 47), new ECBlock(7, 48)}), new ECBlocks(30, new ECBlock[]{new ECBlock(43, 24), new ECBlock(22, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(10, 15), new ECBlock(67, 16)}));
      // The largest entry: version 40 totals (30 + 118) × 19 + (30 + 119) × 6 = 2812 + 894 = 3706.
      // Its fourth set gives (30 + 15) × 20 + (30 + 16) × 61 = 900 + 2806 = 3706.
      VERSIONS[39] = new QrVersion(40, new ECBlocks(30, new ECBlock[]{new ECBlock(19, 118), new ECBlock(6, 119)}), new ECBlocks(28, new ECBlock[]{new ECBlock(18, 47), new ECBlock(31, 48)}), new ECBlocks(30, new ECBlock[]{new ECBlock(34, 24), new ECBlock(34, 25)}), new ECBlocks(30, new ECBlock[]{new ECBlock(20, 15), new ECBlock(61, 16)}));
   }

   /**
    * Takes the version number, not the array index. Values 1 to 40 return VERSIONS[version - 1],
    * so 1 gives index 0. Anything else, such as 0 or 41, goes to Errors2.fail(), and null is
    * returned if that call comes back.
    */
   public static QrVersion getVersion(int version) {
      if (version > 0 && version <= 40) {
         return VERSIONS[version - 1];
      }
      Errors2.fail();
      return null;
   }

}
