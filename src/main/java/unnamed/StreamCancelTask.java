/*
 * Named task that cancels one stream on a StreamConnection. It skips bytesToSkip bytes of the
 * source buffer, writes a reset with ErrorCode.CANCEL for streamId, and then removes the stream
 * from the connection's map under the connection's monitor.
 */
package unnamed;

import java.io.IOException;

public final class StreamCancelTask extends Task2
{
    public final StreamConnection connection;
    public final Buffer2 source;
    public final int streamId;
    public final int bytesToSkip;
    
    public StreamCancelTask(final String name, final StreamConnection connection, final int streamId, final Buffer2 source, final int bytesToSkip, final boolean b) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.bytesToSkip = bytesToSkip;
    }
    
    @Override
    public final long cancelStream() {
        try {
            final MissingValue lock = this.connection.lock;
            lock.getClass();
            this.source.skip(this.bytesToSkip);
            this.connection.writer.writeRstStream(this.streamId, ErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.streams.remove(this.streamId);
            }
        }
        catch (IOException ex) {}
        // An IOException from any step is swallowed and ends the work early; -1 is returned either
        // way.
        return -1L;
    }
}
