/*
 * Handles the two outcomes of a Facebook login for the LoginPanel held by the router's
 * LoginHandler payload. Action 0 reports failure with a toast and closes the loading dialog. Any
 * other action builds a Graph API "me" GET request, adds the access token when one exists, and
 * sends it through AndroidNetClient. The reply goes to a ResponseListener that wraps a
 * ResponseCallback around an ActionRouter for the panel.
 */
package unnamed;

import com.badlogic.gdx.R;

public final class FacebookLoginRunnable implements Runnable {
    public final int action;
    public final ActionRouter loginContext;

    public FacebookLoginRunnable(ActionRouter runnable, int action) {
        this.action = action;
        this.loginContext = runnable;
    }

    @Override
    public final void run() {
        int i = this.action;
        ActionRouter runnable = this.loginContext;
        // Only 0 takes the failure path; every other value, not just 1, takes the request path.
        switch (i) {
            case 0: {
                LoginPanel panel = ((LoginHandler) runnable.payload).panel;
                String fbloginfail = R.strings.fbloginfail;
                Toast2.show(panel.stage.getRoot(), fbloginfail);
                LoadingDialog.getInstance().dismiss();
                Logger2.log(":BtnFacebookLogin", new Object[]{"onCancel"}, 0);
                return;
            }
            default: {
                LoginPanel panel = ((LoginHandler) runnable.payload).panel;
                new StatusMessage("Sign in successful.");
                // This getClass() call and the ones below throw NullPointerException on a null
                // receiver, so they act as non-null checks with no other effect.
                panel.getClass();
                ActionRouter profileRouter = new ActionRouter(panel, 16);
                GraphQuery query = new GraphQuery(17);
                query.path = "";
                ParamMap params = new ParamMap();
                query.params = params;
                // The later assignment wins, so the request goes to the "me" path.
                query.path = "me";
                FacebookApi api = FacebookRegistry.api;
                ResponseCallback callback = new ResponseCallback(profileRouter, 11);
                TokenHolder accessToken = api.accessToken;
                String token;
                if (accessToken != null) {
                    token = (String) accessToken.token;
                } else {
                    token = null;
                }
                // Without a token the parameter is left out rather than sent empty.
                if (token != null) {
                    params.put("access_token", token);
                }
                Object[] logArgs = new Object[1];
                NetRequest request = new NetRequest("GET");
                api.config.getClass();
                request.url = "https://graph.facebook.com/v20.0/" + (String) query.path;
                request.timeout = 10000;
                query.buildQuery().getClass();
                request.content = query.buildQuery();
                // The request content carries the access token, so it stays out of the log.
                logArgs[0] = "graph Url:" + request.method + " " + request.url;
                Logger2.log("gdx-facebook (1.4.1)", logArgs, 0);
                NetClient net = NetServices.net;
                ResponseListener listener = new ResponseListener(callback, 0);
                ((AndroidNetClient) net).sendRequest(request, listener);
                return;
            }
        }
    }
}
