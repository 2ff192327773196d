/*
 * Argument validation exception built from a message alone, with no state of its own.
 */
package unnamed;

public class MessageException extends ArgumentValidationException {
   public MessageException(String message) {
      super(message);
   }
}
