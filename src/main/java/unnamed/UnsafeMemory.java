/*
 * Implements the accessor base's memory operations with sun.misc.Unsafe, which the base stores as
 * an Object and every method casts back. Copies move bytes between a raw address and a byte array,
 * whose element offset is the array base offset plus the index. The typed get and put calls
 * forward directly. isAvailable and hasExtendedMethods check by reflection that the needed Unsafe
 * methods exist, returning false and logging on any Throwable.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeMemory extends UnsafeAccessorBase {
    public UnsafeMemory(Object unsafe) {
        super(unsafe);
    }

    /**
     * A null source makes address absolute, so index 4 and length 8 fill bytes[4] to bytes[11].
     * index + length must stay within the array, as nothing here checks it.
     */
    @Override
    public final void copyToArray(long address, byte[] bytes, long index, long length) {
        ((Unsafe) this.unsafe).copyMemory((Object) null, address, (Object) bytes, UnsafeSupport.byteArrayBaseOffset + index, length);
    }

    /**
     * Mirror of copyToArray: reads length bytes from bytes starting at index and writes them to
     * the absolute address.
     */
    @Override
    public final void copyFromArray(byte[] bytes, long index, long address, long length) {
        ((Unsafe) this.unsafe).copyMemory(bytes, UnsafeSupport.byteArrayBaseOffset + index, (Object) null, address, length);
    }

    /**
     * The object-relative accessors take offset from obj's start; with a null obj, Unsafe treats
     * offset as an absolute address.
     */
    @Override
    public final boolean getBoolean2(Object obj, long offset) {
        return ((Unsafe) this.unsafe).getBoolean(obj, offset);
    }

    /**
     * The address-only reads and writes take no object and use the absolute address as given.
     */
    @Override
    public final byte getByteAt(long address) {
        return ((Unsafe) this.unsafe).getByte(address);
    }

    @Override
    public final byte getByte2(Object obj, long offset) {
        return ((Unsafe) this.unsafe).getByte(obj, offset);
    }

    @Override
    public final double getDouble2(Object obj, long offset) {
        return ((Unsafe) this.unsafe).getDouble(obj, offset);
    }

    @Override
    public final float getFloat2(Object obj, long offset) {
        return ((Unsafe) this.unsafe).getFloat(obj, offset);
    }

    @Override
    public final long getLongAt(long address) {
        return ((Unsafe) this.unsafe).getLong(address);
    }

    @Override
    public final void putBoolean2(Object obj, long offset, boolean z) {
        ((Unsafe) this.unsafe).putBoolean(obj, offset, z);
    }

    @Override
    public final void putByteAt(long address, byte b) {
        ((Unsafe) this.unsafe).putByte(address, b);
    }

    @Override
    public final void putByte2(Object obj, long offset, byte b) {
        ((Unsafe) this.unsafe).putByte(obj, offset, b);
    }

    @Override
    public final void putDouble2(Object obj, long offset, double d) {
        ((Unsafe) this.unsafe).putDouble(obj, offset, d);
    }

    @Override
    public final void putFloat2(Object obj, long offset, float f) {
        ((Unsafe) this.unsafe).putFloat(obj, offset, f);
    }

    @Override
    public final boolean isAvailable() {
        // The base check must pass first. The eight object-offset accessors used by the get and
        // put methods above are then looked up, and a missing one throws NoSuchMethodException,
        // which is caught below.
        if (!super.isAvailable()) {
            return false;
        }
        try {
            Class<?> unsafeClass = ((Unsafe) this.unsafe).getClass();
            Class<Long> longType = Long.TYPE;
            unsafeClass.getMethod("getByte", Object.class, longType);
            unsafeClass.getMethod("putByte", Object.class, longType, Byte.TYPE);
            unsafeClass.getMethod("getBoolean", Object.class, longType);
            unsafeClass.getMethod("putBoolean", Object.class, longType, Boolean.TYPE);
            unsafeClass.getMethod("getFloat", Object.class, longType);
            unsafeClass.getMethod("putFloat", Object.class, longType, Float.TYPE);
            unsafeClass.getMethod("getDouble", Object.class, longType);
            unsafeClass.getMethod("putDouble", Object.class, longType, Double.TYPE);
            return true;
        } catch (Throwable e) {
            UnsafeSupport.logFailure(e);
            return false;
        }
    }

    @Override
    public final boolean hasExtendedMethods() {
        Unsafe unsafe = (Unsafe) this.unsafe;
        // A null instance reports no extended support, and nothing is logged.
        if (unsafe == null) {
            return false;
        }
        try {
            Class<?> unsafeClass = unsafe.getClass();
            Class<Long> longType = Long.TYPE;
            unsafeClass.getMethod("objectFieldOffset", Field.class);
            unsafeClass.getMethod("getLong", Object.class, longType);
            // Besides objectFieldOffset and getLong(Object, long), UnsafeSupport must find an
            // address field; otherwise false is returned without logging.
            if (UnsafeSupport.lookupAddressField() == null) {
                return false;
            }
            // Raw address access methods
            try {
                // getMethod sees only public methods, so each raw-address signature, including
                // both copyMemory forms, must be public on the instance's class.
                Class<?> addressClass = unsafe.getClass();
                addressClass.getMethod("getByte", longType);
                addressClass.getMethod("putByte", longType, Byte.TYPE);
                addressClass.getMethod("getInt", longType);
                addressClass.getMethod("putInt", longType, Integer.TYPE);
                addressClass.getMethod("getLong", longType);
                addressClass.getMethod("putLong", longType, longType);
                addressClass.getMethod("copyMemory", longType, longType, longType);
                addressClass.getMethod("copyMemory", Object.class, longType, Object.class, longType, longType);
                return true;
            } catch (Throwable e) {
                UnsafeSupport.logFailure(e);
                return false;
            }
        } catch (Throwable e2) {
            UnsafeSupport.logFailure(e2);
            return false;
        }
    }
}
