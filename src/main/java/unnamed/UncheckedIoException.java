/*
 * Runtime wrapper that carries an IOException as its cause and keeps the same reference in two
 * fields.
 */
package unnamed;

import java.io.IOException;

public final class UncheckedIoException extends RuntimeException {
   public IOException storedCause;
   public final IOException cause;

   public UncheckedIoException(IOException cause) {
      super(cause);
      this.cause = cause;
      this.storedCause = cause;
   }
}
