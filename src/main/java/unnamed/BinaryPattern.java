/*
 * Token that appends a fixed-width bit value to a BitBuffer; value and width are narrowed to short
 * when stored.
 */
package unnamed;

public final class BinaryPattern extends BitToken {
    public final short value;
    public final short width;

    public BinaryPattern(BitToken previous, int value, int width) {
        super(previous);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    public final void appendTo(BitBuffer buffer, byte[] bytes) {
        buffer.appendBits(this.value, this.width);
    }

    @Override
    public final String toString() {
        short s = this.width;
        // Setting the bit at position width keeps leading zeros, and substring(1) then drops that
        // bit: value 5, width 4 gives 10101, printed <0101>.
        return "<" + Integer.toBinaryString((this.value & ((1 << s) - 1)) | 1 << s | 1 << s).substring(1) + ">";
    }
}
