/*
 * Request body backed by a slice of a byte array: it reports length as the content length and
 * writes the bytes from offset through offset + length - 1 to the sink. Note that the constructor
 * takes length before offset.
 */
package unnamed;

public final class ByteArrayRequestBody extends RequestPayload {
    public final PayloadType contentTypeValue;
    public final int length;
    public final byte[] bytes;
    public final int offset;

    public ByteArrayRequestBody(PayloadType contentType, byte[] bytes, int length, int offset) {
        this.contentTypeValue = contentType;
        this.length = length;
        this.bytes = bytes;
        this.offset = offset;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final PayloadType contentType() {
        return this.contentTypeValue;
    }

    @Override
    public final void writeTo(DataSink sink) {
        sink.write(this.bytes, this.offset, this.length);
    }
}
