package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Looks up reflection data once at class load. Failures leave null or -1 instead of throwing.
 */
public abstract class UnsafeFieldOffsets {

   public static final ThreadLocal THREAD_BUFFER = new ThreadLocal();
   
   /**
    * java.io.FileOutputStream, or null when it cannot be loaded.
    */
   public static final Class fileOutputStreamClass;
   
   /**
    * Offset of FileOutputStream's "channel" field, or -1 when it cannot be resolved.
    */
   public static final long channelFieldOffset;

   static {
      Class cls = null;
      try {
         cls = Class.forName("java.io.FileOutputStream");
      } catch (ClassNotFoundException ex) {
      }
      fileOutputStreamClass = cls;
   }

   static {
      // Runs after the block above, since static initializers run in textual order. It relies on
      // fileOutputStreamClass already being set.
      long offset = -1;
      try {
         if (fileOutputStreamClass != null && UnsafeAccess.available) {
            Field field = fileOutputStreamClass.getDeclaredField("channel");
            offset = ((Unsafe) UnsafeAccess.holder.unsafe).objectFieldOffset(field);
         }
      } catch (Throwable t) {
         // The offset stays -1.
      }
      channelFieldOffset = offset;
   }

}
