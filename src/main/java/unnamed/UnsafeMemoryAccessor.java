/*
 * Memory accessor built on sun.misc.Unsafe that supports access only through an object plus
 * offset. The raw-address and bulk-copy methods throw UnsupportedOperationException, and unaligned
 * access is reported as unsupported. Booleans and bytes go through UnsafeAccess helpers chosen by
 * the platform byte order. Floats and doubles are stored as their int and long bit patterns
 * through the Unsafe instance. The mode field selects a switch branch, but in every method each
 * branch does the same thing.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends BaseMemoryAccessor {



    public UnsafeMemoryAccessor(Unsafe unsafe, int mode) {
        super(unsafe);
        this.mode = mode;
    }

    /**
     * Any int is accepted; 0 and every other value lead to identical behaviour in all methods.
     */
    public final int mode;
    @Override
    public final boolean supportsUnalignedAccess() {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }


    @Override
    public final void copyToArray(long sourceOffset, byte[] target, long targetIndex, long length) {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void copyFromArray(byte[] source, long sourceIndex, long targetOffset, long length) {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final long getLong2(final long address) {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final byte getByte(final long address) {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void putByte(long address, byte value) {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * A boolean is read as a single byte, and any nonzero byte counts as true; the bigEndian flag
     * only chooses which UnsafeAccess helper does the read.
     */
    @Override
    public final boolean getBoolean(Object target, long offset) {
        switch (this.mode) {
            case 0:
                return UnsafeAccess.bigEndian
                        ? UnsafeAccess.getByteBigEndian(target, offset) != 0
                        : UnsafeAccess.getByteLittleEndian(target, offset) != 0;
            default:
                return UnsafeAccess.bigEndian
                        ? UnsafeAccess.getByteBigEndian(target, offset) != 0
                        : UnsafeAccess.getByteLittleEndian(target, offset) != 0;
        }
    }

    /**
     * Writes 1 for true and 0 for false, so a later getBoolean at the same offset returns the same
     * value.
     */
    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        switch (this.mode) {
            case 0:
                if (UnsafeAccess.bigEndian) {
                    UnsafeAccess.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                }
                return;
            default:
                if (UnsafeAccess.bigEndian) {
                    UnsafeAccess.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                }
                return;
        }
    }

    /**
     * Same byte-order dispatch as getBoolean, but the raw byte is returned unchanged.
     */
    @Override
    public final byte getByte(Object target, long offset) {
        switch (this.mode) {
            case 0:
                return UnsafeAccess.bigEndian
                        ? UnsafeAccess.getByteBigEndian(target, offset)
                        : UnsafeAccess.getByteLittleEndian(target, offset);
            default:
                return UnsafeAccess.bigEndian
                        ? UnsafeAccess.getByteBigEndian(target, offset)
                        : UnsafeAccess.getByteLittleEndian(target, offset);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        switch (this.mode) {
            case 0:
                if (UnsafeAccess.bigEndian) {
                    UnsafeAccess.putByteBigEndian(target, offset, value);
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, value);
                }
                return;
            default:
                if (UnsafeAccess.bigEndian) {
                    UnsafeAccess.putByteBigEndian(target, offset, value);
                } else {
                    UnsafeAccess.putByteLittleEndian(target, offset, value);
                }
                return;
        }
    }

    /**
     * Reads four bytes as an int and reinterprets the bits; for example, the int 0x3F800000 gives
     * 1.0f.
     */
    @Override
    public final float getFloat(Object target, long offset) {
        switch (this.mode) {
            case 0:
                return Float.intBitsToFloat(((Unsafe) this.unsafe).getInt(target, offset));
            default:
                return Float.intBitsToFloat(((Unsafe) this.unsafe).getInt(target, offset));
        }
    }

    /**
     * floatToIntBits folds every NaN to one canonical bit pattern before storing, so NaN payloads
     * are not kept.
     */
    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch (this.mode) {
            case 0: {
                final int floatValue = Float.floatToIntBits(value);
                ((Unsafe) this.unsafe).putInt(target, offset, floatValue);
                return;
            }
            default: {
                final int floatValue = Float.floatToIntBits(value);
                ((Unsafe) this.unsafe).putInt(target, offset, floatValue);
                return;
            }
        }
    }

    /**
     * Reads eight bytes as a long and reinterprets the bits; for example, 0x3FF0000000000000L
     * gives 1.0.
     */
    @Override
    public final double getDouble(Object target, long offset) {
        switch (this.mode) {
            case 0:
                return Double.longBitsToDouble(((Unsafe) this.unsafe).getLong(target, offset));
            default:
                return Double.longBitsToDouble(((Unsafe) this.unsafe).getLong(target, offset));
        }
    }

    /**
     * doubleToLongBits folds NaNs to the canonical pattern in the same way, and the result is
     * written with one putLong.
     */
    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch (this.mode) {
            case 0: {
                final long doubleValue = Double.doubleToLongBits(value);
                ((Unsafe) this.unsafe).putLong(target, offset, doubleValue);
                return;
            }
            default: {
                final long doubleValue = Double.doubleToLongBits(value);
                ((Unsafe) this.unsafe).putLong(target, offset, doubleValue);
                return;
            }
        }
    }

}
