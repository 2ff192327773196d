// Stand-in for the gdx-facebook extension's sign-in result (not served here): type only, since sign-in
// never succeeds here.
package com.badlogic.gdx.facebook;

public class SignInResult {
    private SignInResult() {
    }
}
