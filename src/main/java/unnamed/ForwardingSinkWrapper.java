/*
 * Wraps a sink so that a body of declared length (-1 means unknown) can be neither exceeded nor
 * cut short. It reports completion, or the first I/O failure, to the exchange once. Writes are
 * counted after the delegate accepts them. Any IOException from write, flush or close goes through
 * completeBody and is rethrown unchecked.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class ForwardingSinkWrapper extends ForwardingSink {
    public final long expectedLength;
    public final Exchange exchange;

    public boolean hasErrored;
    public boolean closed;
    public long bytesWritten;

    public ForwardingSinkWrapper(Exchange exchange, Sink delegate, long expectedLength) {
        super(delegate);
        delegate.getClass();

        this.exchange = exchange;
        this.expectedLength = expectedLength;
    }

    public final IOException completeBody(IOException e) {
        // Only the first call notifies the exchange; later calls return the exception unchanged,
        // so a close after a failed write does not report twice.
        if (hasErrored) return e;
        hasErrored = true;
        return exchange.bodyComplete(false, true, e);
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        source.getClass();
        if (closed) {
            Checks.illegalState("closed");
            return;
        }

        // Checked before writing: with 10 bytes expected and 8 already written, a 5-byte write
        // fails with "expected 10 bytes but received 13" and nothing reaches the delegate.
        if (expectedLength != -1L && bytesWritten + byteCount > expectedLength) {
            throw sneakyThrow(new ProtocolException("expected " + expectedLength
                    + " bytes but received " + (bytesWritten + byteCount)));
        }
        try {
            delegate.write(source, byteCount);
            bytesWritten += byteCount;
        } catch (Exception e) {
            if (!(e instanceof IOException)) throw e;
            throw sneakyThrow(completeBody((IOException) e));
        }
    }

    @Override
    public final void flush() {
        try {
            super.flush();
        } catch (Exception e) {
            if (!(e instanceof IOException)) throw e;
            throw sneakyThrow(completeBody((IOException) e));
        }
    }

    @Override
    public final void close() {
        if (closed) return;
        closed = true;
        // A short body on close is a protocol failure; the delegate is then neither closed nor
        // completed.
        if (expectedLength != -1L && bytesWritten != expectedLength) {
            Errors.protocolFailure("unexpected end of stream");
            return;
        }
        try {
            super.close();
            completeBody(null);
        } catch (Exception e) {
            if (!(e instanceof IOException)) throw e;
            throw sneakyThrow(completeBody((IOException) e));
        }
    }

    // Rethrows a checked exception from methods that do not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
