package com.badlogic.gdx.apple;

/**
 * Stand-in for the Sign in with Apple platform holder (an iOS service that this Android build does not
 * have). The GDXApple it hands out is never signed in: sign-in answers with an error.
 */
public class GDXAppleSystem {
	private static GDXApple apple;

	public static GDXApple getApple() {
		if (apple == null)
			apple = new GDXApple() {
				@Override
				public void signIn(GDXAppleCallback callback) {
					callback.onError("Sign in with Apple is not available");
				}

				@Override
				public void signOut() {
				}

				@Override
				public void offSignIn() {
				}

				@Override
				public boolean isSignedIn() {
					return false;
				}

				@Override
				public String getAuthorizationCode() {
					return "";
				}

				@Override
				public String getIndentityToken() {
					return "";
				}
			};
		return apple;
	}
}
