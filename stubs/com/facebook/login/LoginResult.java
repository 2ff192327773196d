// Stand-in for the Facebook SDK's login.LoginResult (com.facebook.android:facebook-login, not usable
// here): type only, since sign-in never succeeds.
package com.facebook.login;

public final class LoginResult {
    private LoginResult() {
    }
}
