/*
 * Sign-in contract: callback sign-in, sign-out, offline restore, status and token getters.
 */
package com.badlogic.gdx.apple;

public interface GDXApple {
	public void signIn(GDXAppleCallback callback);

	public void signOut();

	public void offSignIn();

	public boolean isSignedIn();

	public String getAuthorizationCode();

	public String getIndentityToken();

}
