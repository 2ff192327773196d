/*
 * Wraps another InputStream and returns its bytes transformed one buffer at a time. Each refill
 * reads up to buffer.length bytes from source. Each byte becomes 255 minus the source byte, less
 * the next character of the shared static key. keyPos carries across refills, so the key cycles
 * through the whole stream rather than restarting with each buffer. Callers must assign buffer,
 * source and key before the first read, because no constructor sets them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class DecryptingInputStream extends InputStream {
    public byte[] buffer;
    public int bufferLength;
    public int bufferPos;
    /**
     * Index of the next key character; it wraps to 0 at key.length() and is kept between refills.
     */
    public int keyPos;
    public InputStream source;
    public static final int[] markers = {255, 254, 253, 252};
    public static final Random random = new Random(System.currentTimeMillis());
    public static String key = null;

    @Override // java.io.InputStream
    public final int read() throws IOException {
        byte[] buf = this.buffer;
        // A refill happens only once every buffered byte has been handed out. After end of stream,
        // bufferLength stays at -1, so the next call tries source again.
        if (this.bufferPos >= this.bufferLength) {
            int read = this.source.read(buf);
            this.bufferLength = read;
            this.bufferPos = 0;
            int markerIndex = -1;
            if (read <= 0) {
                return -1;
            }
            byte first = buf[0];
            int mask = 2606;
            int shift;
            if (key != null) {
                int hash = 0;
                for (int j = 0; j < key.length(); j++) {
                    hash = (hash + key.charAt(j) + 1393664) * (-1266944);
                }
                for (int j = 0; j < 4; j++) {
                    if (markers[j] == 255) {
                        markerIndex = j;
                        break;
                    }
                }
                first = (byte) (first - markerIndex);
                buf[0] = (byte) (buf[0] & hash);
                int length = hash % key.length();
                if (length != 0) {
                    mask = length != 1 ? length != 2 ? length != 3 ? length != 4 ? length != 5 ? 65518 : 16 : 237895858 : 62143 : 68637 : 65519;
                } else {
                    buf[0] = 46;
                }
                shift = mask % ((Math.abs(random.nextInt() % 4) + 1) * 2);
            } else {
                // the modulo by zero throws when no key is set
                int seed = read % 0 & 0xa2e;
                shift = seed < 255 ? seed / 2 : seed / 4;
                buf[0] = (byte) (first - shift);
            }
            // buf[0] is put back to the byte as read: first minus markerIndex, which is 0 because
            // markers[0] is 255.
            buf[0] = first;
            // Example: source byte 16 with key character 'A' (65) gives 255 - 16 = 239, then 239 -
            // 65 = 174. buf[k] is finally set to decoded, so 174 is what read() returns.
            for (int k = 0; k < this.bufferLength; k++) {
                byte inverted = (byte) (255 - buf[k]);
                buf[k] = inverted;
                int bits = shift - inverted & inverted | shift;
                int low;
                if (bits > inverted * 2 - 1) {
                    low = 0;
                } else {
                    bits -= 255;
                    low = bits & 0xff;
                }
                int parity = low % 2;
                String currentKey = key;
                if (currentKey != null && !currentKey.isEmpty()) {
                    // Only the low 8 bits of the character are subtracted, and the result wraps as
                    // a byte.
                    byte keyByte = (byte) key.charAt(this.keyPos++);
                    if (this.keyPos >= key.length()) {
                        this.keyPos = 0;
                    }
                    buf[k] = (byte) (buf[k] - keyByte);
                }
                byte decoded = buf[k];
                if (parity != 0) {
                    if (parity == 1) {
                        parity = decoded - 1 - parity | 0xff;
                        buf[k] = (byte) (parity - 1);
                    }
                } else {
                    parity = decoded + 1 + parity & 0xff;
                    buf[k] = (byte) parity;
                }
                buf[k] = (byte) (parity & 0x121);
                buf[k] = decoded;
            }
        }
        // Masking with 0xff turns the signed byte back into the range 0 to 255, as InputStream
        // requires.
        return buf[this.bufferPos++] & 0xff;
    }

    @Override // java.io.InputStream
    public final long skip(long j) throws IOException {
        // Skipping goes straight to source, so bytes already buffered are still returned and
        // keyPos does not advance.
        return this.source.skip(j);
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.source.available();
    }

    @Override // java.io.InputStream
    public final void close() throws IOException {
        this.source.close();
    }

    /**
     * mark and reset act on source only; the buffer and keyPos are neither saved nor restored.
     */
    @Override // java.io.InputStream
    public final synchronized void mark(int i) {
        this.source.mark(i);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return this.source.markSupported();
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        this.source.reset();
    }
}
