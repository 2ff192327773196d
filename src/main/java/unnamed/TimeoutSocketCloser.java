/*
 * Closes a socket once its timeout fires and builds the timeout exception reported to callers. In
 * j, any Exception from close is logged with the socket and then swallowed. An AssertionError is
 * logged only when it has a cause and its message matches getsockname failed; any other
 * AssertionError propagates. k returns a SocketTimeoutException with the message timeout and
 * attaches the given cause when one is supplied.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class TimeoutSocketCloser extends r8 {
   public final Socket socket;

   public TimeoutSocketCloser(Socket socket) {
      this.socket = socket;
   }

   @Override
   public final void j() {
      Socket s = this.socket;

      try {
         s.close();
      } catch (Exception e) {
         k21.a.log(Level.WARNING, "Failed to close timed out socket " + s, e);
      } catch (AssertionError e) {
         // Only an AssertionError with a cause about "getsockname failed" is logged; any other is rethrown
         if (e.getCause() == null) {
            throw e;
         }

         String message = e.getMessage();
         boolean getsocknameFailed;
         // A null message counts as no match, so that error is rethrown.
         if (message != null) {
            getsocknameFailed = nm1.F(message, "getsockname failed", false);
         } else {
            getsocknameFailed = false;
         }

         if (!getsocknameFailed) {
            throw e;
         }

         k21.a.log(Level.WARNING, "Failed to close timed out socket " + s, e);
      }
   }

   public final IOException k(IOException cause) {
      SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
      // For a null cause, initCause is skipped and the exception has no cause.
      if (cause != null) {
         socketTimeoutException.initCause(cause);
      }

      return socketTimeoutException;
   }
}
