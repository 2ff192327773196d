/*
 * Stores a start and length, both truncated to short, over a byte buffer, and writes that range
 * through a BitWriter as 8-bit literals preceded by length headers; toString shows the range with
 * an inclusive end.
 */
package unnamed;

public final class BackRefMatch extends MatchBase {
    public final short start;
    public final short length;

    public BackRefMatch(MatchBase parent, int start, int length) {
        super(parent);
        this.start = (short)start;
        this.length = (short)length;
    }

    @Override
    public void write(BitWriter writer, byte[] data) {
        for (int i = 0; i < this.length; ++i) {
            // 在第 0 个和第 31 个字节前写入长度头
            if (i == 0 || i == 31 && this.length <= 62) {
                writer.writeBits(31, 5);
                if (this.length > 62) {
                    writer.writeBits(this.length - 31, 16);
                } else if (i == 0) {
                    writer.writeBits(Math.min(this.length, 31), 5);
                } else {
                    writer.writeBits(this.length - 31, 5);
                }
            }

            writer.writeBits(data[this.start + i], 8);
        }

    }

    public String toString() {
        return "<" + this.start + "::" + (this.start + this.length - 1) + ">";
    }
}
