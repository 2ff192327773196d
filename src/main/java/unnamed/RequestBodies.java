/*
 * Builds byte-array request bodies from byte ranges or strings, routing every path through
 * createFromBytes, which checks the range before constructing the body. String content is encoded
 * with the content type's charset. A type without a charset gets the default charset and a
 * "charset=utf-8" parameter. The mask variants substitute default arguments when their bits are
 * set.
 */
package unnamed;

import java.nio.charset.Charset;

public final class RequestBodies
{
    public static ByteArrayRequestBody createFromBytes(final ContentType contentType, final byte[] content, final int offset, final int byteCount)
    {
        // Widening to long keeps the subtraction free of int overflow. Example: with 10 bytes,
        // offset 4 and count 7, 10-4 gives 6, which is less than 7, so the call throws.
        final long size = content.length;
        final long start = offset;
        final long count = byteCount;
        // Rejects negative values and ranges that run past the end of the array
        if ((start | count) < 0L || start > size || size - start < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // The constructor takes the count before the offset.
        return new ByteArrayRequestBody(contentType, content, byteCount, offset);
    }

    public static ByteArrayRequestBody createFromString(final String content, ContentType contentType)
    {
        Charset charset = TextCharsets.DEFAULT_CHARSET;
        if (contentType != null) {
            charset = contentType.charset(null);
            if (charset == null) {
                charset = TextCharsets.DEFAULT_CHARSET;
                try {
                    contentType = MediaTypes.parse(contentType + "; charset=utf-8");
                }
                catch (final IllegalArgumentException e) {
                    // If the extended type fails to parse, the body carries no content type.
                    contentType = null;
                }
            }
        }
        final byte[] bytes = content.getBytes(charset);
        return createFromBytes(contentType, bytes, 0, bytes.length);
    }

    // Bit 4 of the mask selects the default offset of 0
    public static ByteArrayRequestBody createFromBytesWithDefaults(final RequestBodies companion, final ContentType contentType, final byte[] content, final int offset, final int mask)
    {
        final int actualOffset = (mask & 4) != 0 ? 0 : offset;
        // The length is everything after the offset. Example: with 10 bytes and offset 3 the
        // length is 7, or 10 when bit 4 is set. An offset beyond the array makes the length
        // negative, which createFromBytes rejects.
        final int length = content.length - actualOffset;
        return createFromBytes(contentType, content, actualOffset, length);
    }

    // Bit 1 of the mask drops the content type, bit 2 selects the default offset of 0
    public static ByteArrayRequestBody createFromBytesWithDefaultType(final RequestBodies companion, final byte[] content, final ContentType contentType, final int offset, final int mask)
    {
        final ContentType actualType = (mask & 1) != 0 ? null : contentType;
        final int actualOffset = (mask & 2) != 0 ? 0 : offset;
        // Same remainder rule as above, so clearing bit 2 with an offset past the end throws.
        final int length = content.length - actualOffset;
        return createFromBytes(actualType, content, actualOffset, length);
    }
}
