/*
 * Keeps the session's access token and restores it from saved preferences; isSignedIn only checks
 * whether a token is present.
 */
package unnamed;

public abstract class FacebookSession {
    public GraphApi listener;
    public SessionListener sessionHandler;
    public ActorList pending;
    public SaveFile storage;
    public AccessToken accessToken;

    public final boolean isSignedIn() {
        LogUtil.log("gdx-facebook (1.4.1)", new Object[]{this + " isSignedIn:" + this.accessToken}, 0);
        return this.accessToken != null;
    }

    public final void loadStoredToken() {
        SaveFile saveFile = this.storage;
        // storage must be a PreferencesEditor or this cast throws.
        PreferencesEditor preferencesEditor = (PreferencesEditor) saveFile;
        String string = preferencesEditor.prefs.getString("access_token", null);
        long j = preferencesEditor.prefs.getLong("expires_at", 0L);
        // Both a token and a positive expiry are required, and expiry is not compared with the
        // current time here. If either check fails, any token already held is kept rather than
        // cleared.
        if (string != null && j > 0) {
            LogUtil.log("gdx-facebook (1.4.1)", new Object[]{"Loaded existing accessToken."}, 0);
            this.accessToken = new AccessToken(string, j);
        } else {
            LogUtil.log("gdx-facebook (1.4.1)", new Object[]{"Could not load existing accessToken."}, 0);
        }
        LogUtil.log("gdx-facebook (1.4.1)", new Object[]{"offSignIn: " + this.accessToken}, 0);
    }
}
