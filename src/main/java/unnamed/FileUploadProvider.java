/*
 * Feeds a Cronet upload body from a FileChannel that is opened only when first needed. Length,
 * read and rewind all fetch the channel through openChannel, so whichever of them runs first opens
 * it from the ActionDispatcher source. Close does nothing until one of them has run. Reads
 * continue from the channel's current position, and rewind resets that position to zero.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class FileUploadProvider extends UploadDataProvider {
    /**
     * Volatile so that a thread skipping the lock in openChannel sees a channel assigned inside
     * the lock by another thread.
     */
    public volatile FileChannel fileChannel;
    public final Object lock = new Object();
    public final ActionDispatcher source;

    public FileUploadProvider(ActionDispatcher source) {
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        AbstractInterruptibleChannel channel;
        if ((channel = this.fileChannel) != null) {
            channel.close();
        }

    }

    public final FileChannel openChannel() throws IOException {
        if (this.fileChannel == null) {
            Object lock = this.lock;
            synchronized (lock) {
                // Rechecked under the lock so that two threads which both saw null open the source
                // only once.
                if (this.fileChannel == null) {
                    this.fileChannel = this.source.openChannel();
                }
            }
        }

        return this.fileChannel;
    }

    @Override
    public final long getLength() throws IOException {
        return this.openChannel().size();
    }

    @Override
    public final void read(UploadDataSink sink, ByteBuffer buffer) throws IOException {
        if (!buffer.hasRemaining()) {
            Checks.checkState("Cronet passed a buffer with no bytes remaining");
        } else {
            FileChannel channel = this.openChannel();
            int read;
            // keep reading until some bytes arrive or the channel ends
            for (int total = 0; total == 0; total += read) {
                read = channel.read(buffer);
                if (read == -1) {
                    break;
                }
            }

            sink.onReadSucceeded(false);
        }
    }

    @Override
    public final void rewind(UploadDataSink sink) throws IOException {
        // Moving back to position 0 lets the whole body be read again from the start before the
        // rewind is reported.
        this.openChannel().position(0L);
        sink.onRewindSucceeded();
    }
}
