/*
 * Compresses written bytes into gzip format on top of a Buffer2. The constructor puts the gzip
 * header into a BufferedSink's buffer. Each write feeds its bytes first to a running CRC32 and
 * then to a DeflaterSink driven by a raw Deflater. close finishes the deflate stream and appends
 * the CRC and the input length as the trailer, so the CRC, deflater and buffered sink are shared
 * across all three steps.
 */
package unnamed;

import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class GzipSink implements Sink
{
    public final BufferedSink    d_sink;

    public final Deflater d_deflater;

    public final DeflaterSink        d_deflaterSink;

    public boolean d_closed;

    public final CRC32 d_crc      = new CRC32();

    public GzipSink(final Buffer2 p_sink)
    {
        d_sink                      = new BufferedSink(p_sink);

        // The nowrap flag makes the Deflater emit raw deflate data, which is why this class writes
        // the gzip header and trailer itself.
        d_deflater                  = new Deflater(Deflater.DEFAULT_COMPRESSION, true);

        d_deflaterSink              = new DeflaterSink(d_sink, d_deflater);

        final Buffer2 buffer           = d_sink.buffer;

        // Ten-byte gzip header: the two magic bytes, method 8 for deflate, no flag bits, a zero
        // modification time, then zero extra-flags and operating-system bytes.
        buffer.writeShort( 0X1F8B);

        buffer.writeByte(8);

        buffer.writeByte(0);

        buffer.writeInt(0);

        buffer.writeByte(0);

        buffer.writeByte( 0);
    }

    @Override
    public final void close()
    {
        final var deflater = d_deflater;

        final var sink     = d_sink;

        final var buffer   = sink.buffer;

        // Once d_closed is set, a second close does nothing, even if the first one threw.
        if( d_closed)
        {
            return;
        }

        Throwable thrown  = null;

        try
        {
            ((Deflater) d_deflaterSink.deflater).finish();

            d_deflaterSink.deflate( false);

            final var value  = (int) d_crc.getValue();

            if( sink.closed)
            {
                throw new IllegalStateException( "closed");
            }

            // gzip stores trailer fields little-endian, so each int is byte-reversed before
            // writeInt; the int cast of getBytesRead keeps only the low 32 bits of the input
            // length.
            buffer.writeInt( ArrayUtil.reverseBytes(value));

            sink.emitCompleteSegments();

            final var value2  = (int) deflater.getBytesRead();

            if( sink.closed)
            {
                throw new IllegalStateException( "closed");
            }

            buffer.writeInt( ArrayUtil.reverseBytes(value2));

            sink.emitCompleteSegments();
        }
        catch( final Throwable throwedOne)
        {
            thrown = throwedOne;
        }

        // Each later step still runs after a failure; only the first throwable is kept and
        // rethrown at the end.
        try
        {
            deflater.end();
        }
        catch( final Throwable throwedOne2)
        {
            if( thrown == null)
            {
                thrown = throwedOne2;
            }
        }

        try
        {
            sink.close();
        }
        catch( final Throwable throwedOne3)
        {
            if( thrown == null)
            {
                thrown = throwedOne3;
            }
        }

        d_closed  = true;

        if( thrown == null)
        {
            return;
        }

        throw sneakyThrow( thrown);
    }

    @Override
    public final void flush()
    {
        d_deflaterSink.flush();
    }

    @Override
    public final void write(final Buffer2 p_source, final long p_byteCount)
    {
        p_source.getClass();

        final var byteCount = p_byteCount;

        if( byteCount < 0L)
        {
            Checks.illegalArgument( TextUtil.concat( byteCount, "byteCount < 0: "));
        }
        else if( byteCount != 0L)
        {
            var head = p_source.head;

            head.getClass();

            // The CRC reads each segment from pos to limit without moving pos, so the same bytes
            // are still in p_source for the DeflaterSink.write call below.
            var sum = byteCount;

            while( sum > 0L)
            {
                final var toCopy = (int) Math.min( sum, head.limit- head.pos);

                final var data      = head.data;

                final var pos       = head.pos;

                d_crc.update( data, pos, toCopy);

                sum -= toCopy;

                head = head.next;

                head.getClass();
            }

            d_deflaterSink.write( p_source, p_byteCount);
        }
    }

    @Override
    public final Timeout timeout()
    {
        return d_sink.sink.timeout();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow( final Throwable p_thrown) throws T
    {
        throw (T) p_thrown;
    }
}
