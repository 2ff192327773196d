/*
 * Implements the Thinkingdata interface without sending anything on Android. Every tracking and
 * user-property method has an empty body, and the constructor keeps only the context, ignoring
 * appId and serverUrl. getTimeString ignores its date, and getTimezoneOffset returns the same
 * fixed value for any time.
 */
package com.badlogic.gdx.thinkingdata;

import android.content.Context;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.utils.Tester;

import java.util.Date;
import java.util.HashMap;

public class AndroidThinkingdata implements Thinkingdata {

	private Context context;
	public AndroidThinkingdata(Context context, String appId, String serverUrl) {
		this.context = context;
	}

	@Override
	public void track(String eventName) {
	}

	@Override
	public void track(String eventName, HashMap<String, Object> properties) {
	}

	@Override
	public void track(String eventName, HashMap<String, Object> properties, Date time) {
	}


	@Override
	public void userSet(HashMap<String, Object> properties) {
	}

	@Override
	public void login(String accountId) {
	}

	@Override
	public void logout() {
	}

	@Override
	public void userSetOnce(HashMap<String, Object> properties) {
	}

	@Override
	public void identify(String distinctId) {
	}

	@Override
	public void timeEvent(String eventName) {
	}

	@Override
	public String getTimeString(Date date) {
		return "";
	}

	@Override
	public Double getTimezoneOffset(long time){
	    return 8.0;
    }

    public boolean isSkipTrack() {
	    // True in debug builds or when Tester reports a tester; no method in this class reads it.
	    return CooYoGame.is_debug || Tester.isTester();
    }

}
