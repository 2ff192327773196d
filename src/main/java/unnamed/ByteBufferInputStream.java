/*
 * Reads a sequence of ByteBuffers as one continuous InputStream, from each buffer's position up to
 * its limit. Empty buffers are skipped. The stream keeps its own cursor and leaves each buffer's
 * position as it found it. advanceBuffer moves to the next non-empty buffer and caches either the
 * backing array or the native address. Both read methods consume from the current buffer and call
 * advancePosition, which moves on to the next buffer as soon as the current one is used up. End of
 * stream is reached when bufferIndex equals bufferCount.
 */
package unnamed;

import com.google.protobuf.Internal;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

/**
 * An {@link InputStream} that iterates over a list of {@link ByteBuffer}s and presents their
 * contents as a single {@link InputStream}.
 */
public final class ByteBufferInputStream extends InputStream {
  public final Iterator<ByteBuffer> buffers;
  /**
   * Counts every buffer, empty ones included, because advanceBuffer bumps bufferIndex once per
   * buffer it passes.
   */
  public int bufferCount;
  public int bufferIndex;
  /**
   * Absolute index into `current`, running from its position to its limit, independent of the
   * buffer's own position field.
   */
  public int position;
  public byte[] array;
  public boolean hasArray;
  public long currentAddress;
  public ByteBuffer current;
  public int arrayOffset;

  public ByteBufferInputStream(Iterable<ByteBuffer> bufferList) {
    this.buffers = bufferList.iterator();
    this.bufferCount = 0;

    // Iterates the Iterable a second time, so it must yield the same buffers as the iterator taken
    // above.
    for (ByteBuffer buffer : bufferList) {
      this.bufferCount++;
    }

    // Starts at -1 so the first advanceBuffer lands on index 0.
    this.bufferIndex = -1;
    if (!advanceBuffer()) {
      this.current = Internal.EMPTY_BYTE_BUFFER;
      // When there are no non-empty buffers, the index equals the count, so every read returns -1.
      this.bufferIndex = bufferCount;
      this.position = 0;
      this.currentAddress = 0L;
    }
  }

  /**
   * Increments the index even for skipped empty buffers and for the final call that finds no next
   * buffer. With buffers [empty, 4 bytes], the constructor's call reaches index 1 with 4 bytes
   * ready; the call after those 4 bytes are read reaches index 2, which equals the count, so reads
   * then return -1.
   */
  public final boolean advanceBuffer() {
    bufferIndex++;
    if (!buffers.hasNext()) {
      return false;
    }

    current = buffers.next();
    position = current.position();
    if (position == current.limit()) {
      return advanceBuffer();
    }
    if (current.hasArray()) {
      hasArray = true;
      array = current.array();
      // The backing array may begin before the buffer's index 0, so reads add this offset to
      // position.
      arrayOffset = current.arrayOffset();
    } else {
      hasArray = false;
      // For buffers without an accessible array, the single-byte read fetches bytes directly from
      // this native address.
      currentAddress = MemoryUtil.addressOf(current);
      array = null;
    }

    return true;
  }

  public final void advancePosition(int amount) {
    position += amount;

    // Advancing eagerly means `current` never rests at its limit while data remains, so read()
    // needs no remaining-bytes check.
    if (position == current.limit()) {
      advanceBuffer();
    }
  }

  @Override
  public final int read(final byte[] output, final int offset, int length) {
    if (bufferIndex == bufferCount) {
      return -1;
    }
    // A read never spans two buffers: asking for 10 bytes when 3 remain in the current buffer
    // returns 3, and the next call continues in the following buffer.
    int currentRemaining = current.limit() - position;
    if (length > currentRemaining) {
      length = currentRemaining;
    }
    if (hasArray) {
      System.arraycopy(array, position + arrayOffset, output, offset, length);
      advancePosition(length);
    } else {
      // Moves the buffer's position only for the bulk get, then restores it so the caller's view
      // of the buffer is unchanged.
      int oldPos = current.position();
      current.position(position);
      current.get(output, offset, length);
      current.position(oldPos);

      advancePosition(length);
    }

    return length;
  }

  @Override
  public final int read() {
    if (bufferIndex == bufferCount) {
      return -1;
    }

    int result;
    if (hasArray) {
      result = array[position + arrayOffset] & 0xFF;
      advancePosition(1);
    } else {
      result = MemoryUtil.memoryAccessor.getByte(position + currentAddress) & 0xFF;
      advancePosition(1);
    }

    return result;
  }
}
