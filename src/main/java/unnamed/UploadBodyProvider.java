/*
 * Cronet upload body backed by one ByteBuffer. getLength reports the buffer's limit, and read
 * copies as many bytes as fit into Cronet's buffer. rewind moves the position back to 0 so the
 * same bytes can be sent again.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class UploadBodyProvider extends UploadDataProvider {
    public final ByteBuffer buffer;

    public UploadBodyProvider(ByteBuffer bb) {
        this.buffer = bb;
    }

    public final long getLength() {
        return this.buffer.limit();
    }

    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) {
        if (byteBuffer.hasRemaining()) {
            int n = byteBuffer.remaining();
            ByteBuffer byteBuffer2 = this.buffer;
            if (n >= byteBuffer2.remaining()) {
                byteBuffer.put(byteBuffer2);
            } else {
                int n2 = byteBuffer2.limit();
                int n3 = byteBuffer2.position();
                ((Buffer) byteBuffer2).limit(byteBuffer.remaining() + n3);
                byteBuffer.put(byteBuffer2);
                ((Buffer) byteBuffer2).limit(n2);
            }
            uploadDataSink.onReadSucceeded(false);
            return;
        }
        Checks.fail("Cronet passed a buffer with no bytes remaining");
    }

    public final void rewind(UploadDataSink uploadDataSink) {
        ((Buffer) this.buffer).position(0);
        uploadDataSink.onRewindSucceeded();
    }
}
