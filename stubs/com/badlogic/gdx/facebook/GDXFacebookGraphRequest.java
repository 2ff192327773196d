// Stand-in for the gdx-facebook extension's Graph API request (not served here).
package com.badlogic.gdx.facebook;

public class GDXFacebookGraphRequest {
    private String node = "";
    private boolean useCurrentAccessToken;

    public GDXFacebookGraphRequest setNode(String node) {
        this.node = node;
        return this;
    }

    public GDXFacebookGraphRequest useCurrentAccessToken() {
        useCurrentAccessToken = true;
        return this;
    }
}
