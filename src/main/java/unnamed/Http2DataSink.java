/*
 * Buffers outgoing bytes for one HTTP/2 stream and sends them as data frames within the stream's
 * write window. write queues bytes and sends frames while 16384 or more are buffered. flush drains
 * the rest. close drains with the last frame ending the stream, or sends an empty ending frame
 * when nothing is buffered. emitFrame waits on the stream's monitor for window room, reserves what
 * fits, and writes outside the lock.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class Http2DataSink implements ByteSink {
	public final boolean outFinished;
	public final Buffer2 buffer;
	public boolean closed;
	public final Http2StreamState stream;
	public final void emitFrame(boolean outFinishedOnLastFrame) {
		try {
			Http2StreamState stream = this.stream;
			long toWrite;
			boolean finishing;
			synchronized (stream) {
				stream.writeTimeout.enter();
				try {
					// wait until the stream's write window has room
					while (stream.bytesWritten >= stream.writeLimit && !outFinished && !closed
							&& stream.getError() == null) {
						try {
							stream.wait();
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							throw new InterruptedIOException();
						}
					}
				} finally {
					stream.writeTimeout.exit();
				}
				stream.ensureWritable();
				// Example: limit 65535, written 60000, buffered 10000: 5535 bytes are sent, 4465
				// stay buffered, and finishing stays false.
				toWrite = Math.min(stream.writeLimit - stream.bytesWritten, buffer.size);
				stream.bytesWritten += toWrite;
				// The stream is marked finished only when this frame takes the whole buffer.
				finishing = outFinishedOnLastFrame && toWrite == buffer.size;
			}
			this.stream.writeTimeout.enter();
			try {
				Http2StreamState current = this.stream;
				current.connection.writeData(current.id, finishing, buffer, toWrite);
			} finally {
				this.stream.writeTimeout.exit();
			}
		} catch (Throwable thrown) {
			// Rethrows any throwable, including the checked InterruptedIOException, without
			// wrapping it.
			throw sneakyThrow(thrown);
		}
	}
	@Override
	public final void close() {
		Http2StreamState stream = this.stream;
		byte[] byteArray = HttpUtil.SHARED_BYTES;
		boolean noError;
		synchronized (stream) {
			// A second close returns without sending anything.
			if (closed)
				return;
			noError = (stream.getError() == null);
		}
		Http2StreamState current = this.stream;
		// If the stream's sink already has outFinished set, no data is sent, but closed is still
		// set and the connection flushed.
		if (!current.sink.outFinished) {
			if (buffer.size > 0L) {
				while (buffer.size > 0L)
					emitFrame(true);
			} else if (noError) {
				// An error recorded on the stream suppresses the empty end-of-stream frame.
				current.connection.writeData(current.id, true, null, 0L);
			}
		}
		synchronized (this.stream) {
			closed = true;
		}
		this.stream.connection.flush();
		this.stream.closeIfDone();
	}
	@Override
	public final void flush() {
		Http2StreamState stream = this.stream;
		byte[] shared = HttpUtil.SHARED_BYTES;
		synchronized (stream) {
			stream.ensureWritable();
		}
		while (buffer.size > 0L) {
			emitFrame(false);
			this.stream.connection.flush();
		}
	}
	@Override
	public final void write(Buffer2 source, long byteCount) {
		byte[] shared = HttpUtil.SHARED_BYTES;
		Buffer2 buffer2 = this.buffer;
		buffer2.write(source, byteCount);
		// 16384 is the default HTTP/2 maximum frame payload, so full frames leave as soon as
		// enough is queued.
		while (buffer2.size >= 16384L)
			emitFrame(false);
	}
	@Override
	public final WriteTimeout timeout() {
		return stream.writeTimeout;
	}
	public Http2DataSink(Http2StreamState stream, boolean outFinished) {
		super();
		this.stream = stream;
		this.outFinished = outFinished;
		this.buffer = new Buffer2();
	}
	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
