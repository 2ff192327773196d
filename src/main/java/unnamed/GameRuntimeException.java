/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package unnamed;

public final class GameRuntimeException extends RuntimeException {
    public GameRuntimeException(String message) {
        super(message);
    }
}
