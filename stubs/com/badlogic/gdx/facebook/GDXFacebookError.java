// Stand-in for the gdx-facebook extension's error value (not served here).
package com.badlogic.gdx.facebook;

public class GDXFacebookError {
    private final String errorMessage;

    public GDXFacebookError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
