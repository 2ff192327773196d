package unnamed;

import java.util.Arrays;

public abstract class HexTable {
    // Digit value of each ASCII character for radixes up to 36; -1 marks non-digits.
    public static final byte[] HEX_VALUES;
    static {
        final byte[] bytes = new byte[128];
        Arrays.fill(bytes, (byte) -1);
        for (int i = 0; i < 10; i++) {
            // '0' to '9' (codes 48 to 57) map to 0 to 9.
            bytes[48 + i] = (byte) i;
        }

        for (int i = 0; i < 26; i++) {
            // Both letter cases map to the same value, so 'f' (102) and 'F' (70) give 15.
            bytes[65 + i] = (byte) (10 + i);
            bytes[97 + i] = (byte) (10 + i);
        }
        HEX_VALUES = bytes;
    }
}
