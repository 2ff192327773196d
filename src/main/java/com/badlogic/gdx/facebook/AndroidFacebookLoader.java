/*
 * Builds the Android GDXFacebook when the running libGDX app is an AndroidApplication, registering
 * it for that app's Android events; any other backend gets a RuntimeException.
 */
package com.badlogic.gdx.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

public class AndroidFacebookLoader implements FacebookLoader {


	@Override
	public GDXFacebook load(GDXFacebookConfig config) {
		if(Gdx.app instanceof AndroidApplication) {
			AndroidApplication androidAplication = (AndroidApplication) Gdx.app;
			AndroidGDXFacebook facebook = new AndroidGDXFacebook(androidAplication, config);
			androidAplication.addAndroidEventListener(facebook);
			return facebook;
		}
		
		
		throw new RuntimeException("gdx-facebook: No support for: " + Gdx.app.getClass().getSimpleName());
	}
}
