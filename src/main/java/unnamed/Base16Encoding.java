/*
 * Encodes bytes as uppercase hexadecimal text, two characters per byte. The constructor builds a
 * 512-entry lookup table once, and encodeTo reads both digits of each byte from that table instead
 * of computing them.
 */
package unnamed;

import java.io.IOException;

public final class Base16Encoding extends BaseEncoding {
    // Entries 0-255 hold the high-nibble digit of a byte, entries 256-511 the low-nibble digit.
    public final char[] hexDigits;
    private static final char[] ALPHABET = "0123456789ABCDEF".toCharArray();

    public Base16Encoding() {
        super(new BaseEncodingAlphabet("base16()", ALPHABET), (Character)null);
        this.hexDigits = new char[512];
        GameContext.checkArgument(ALPHABET.length == 16);

        // For byte 171, index 171 holds 'A' (171 >>> 4 = 10) and index 427 (171 | 256) holds 'B'
        // (171 & 15 = 11).
        for(int i = 0; i < 256; ++i) {
            this.hexDigits[i] = ALPHABET[i >>> 4];
            this.hexDigits[i | 256] = ALPHABET[i & 15];
        }

    }

    @Override
    public void encodeTo(StringBuilder target, byte[] bytes, int len) throws IOException {
        // Stops before any output is written if len is negative or larger than the array.
        GameContext.checkPositionIndexes(0, len, bytes.length);

        for(int i = 0; i < len; ++i) {
            // The mask maps negative bytes into 0-255, so -1 becomes 255 and is written as "FF".
            int b = bytes[i] & 255;
            target.append(this.hexDigits[b]);
            target.append(this.hexDigits[b | 256]);
        }

    }
}
