// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core, not usable here).
// Sign-in is unavailable, so there is never a current token.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private final String token;
    private final Date expires;

    private AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    /** No one is signed in: always null. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public Date getExpires() {
        return expires;
    }
}
