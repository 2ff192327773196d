package com.badlogic.gdx.leadapis;

/**
 * The game server answered, but not with 200 OK.
 */
public class MbError {
    private final int statusCode;
    private final String errorMessage;

    public MbError(int statusCode, String errorMessage) {
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
    }

    /**
     * For example "HTTP 500: Internal error".
     */
    public String getErrorMessage() {
        return "HTTP " + statusCode + ": " + errorMessage;
    }
}
