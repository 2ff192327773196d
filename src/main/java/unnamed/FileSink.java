/*
 * Writes buffered byte chunks to a RandomAccessFile held in a SharedFile that several sinks may
 * share. Each sink keeps its own write position, and write copies chunks at that offset under the
 * SharedFile monitor. flush syncs the file descriptor. close marks this sink closed and closes the
 * underlying file only when it was the last open sink and the SharedFile itself is closed.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class FileSink implements DataSink {
    public boolean closed;
    public long position;
    public final SharedFile shared;

    public FileSink(SharedFile shared) {
        shared.getClass();
        this.shared = shared;
        this.position = 0L;
    }

    @Override // unnamed.DataSink
    public final void close() {
        try {
            SharedFile sharedFile = this.shared;
            // A second close returns early, so openCount is decremented at most once per sink.
            if (this.closed) {
                return;
            }
            this.closed = true;
            ReentrantLock reentrantLock = sharedFile.lock;
            reentrantLock.lock();
            try {
                // openCount is read and changed only under the lock; with 2 open sinks, one close
                // leaves 1 and returns without touching the file.
                if (--sharedFile.openCount != 0) {
                    return;
                }
                if (!sharedFile.closed) {
                    return;
                }
            } finally {
                reentrantLock.unlock();
            }
            // The file is closed outside the lock but under the SharedFile monitor, the same one
            // write and flush use, so the close cannot land between a seek and its write.
            synchronized (sharedFile) {
                sharedFile.randomAccessFile.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // unnamed.DataSink
    public final void flush() {
        try {
            if (!this.closed) {
                SharedFile sharedFile = this.shared;
                synchronized (sharedFile) {
                    sharedFile.randomAccessFile.getFD().sync();
                }
                return;
            }
            Checks.fail("closed");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // unnamed.DataSink
    public final void write(Buffer2 buffer2, long byteCount) {
        try {
            buffer2.getClass();
            if (!this.closed) {
                SharedFile sharedFile = this.shared;
                long offset = this.position;
                sharedFile.getClass();
                ArrayUtil.checkOffsetAndCount(buffer2.size, 0L, byteCount);
                long end = offset + byteCount;
                // Example: with position 100, byteCount 10 and a head chunk holding 6 unread
                // bytes, 6 bytes go to offset 100, the drained head is popped and recycled, and
                // the next chunk supplies 4 bytes at 106, leaving position at 110.
                while (offset < end) {
                    ByteChunk head = buffer2.head;
                    head.getClass();
                    int count = (int) Math.min(end - offset, head.limit - head.pos);
                    byte[] data = head.data;
                    int pos = head.pos;
                    synchronized (sharedFile) {
                        data.getClass();
                        // Seek and write sit in one synchronized block, so another sink sharing
                        // the file cannot move the file pointer between them.
                        sharedFile.randomAccessFile.seek(offset);
                        sharedFile.randomAccessFile.write(data, pos, count);
                    }
                    int newPos = head.pos += count;
                    long written = count;
                    offset += written;
                    buffer2.size -= written;
                    if (newPos == head.limit) {
                        buffer2.head = head.pop();
                        ByteChunkPool.recycle(head);
                    }
                }
                // position advances by the full count only after every chunk is written; an
                // exception midway leaves it unchanged even though some bytes reached the file.
                this.position += byteCount;
                return;
            }
            Checks.fail("closed");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // unnamed.DataSink
    public final TimeoutPolicy timeout() {
        return TimeoutPolicy.NONE;
    }

    // Rethrows checked I/O exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
