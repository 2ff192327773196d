/*
 * Holds a login reply that Gson fills from short JSON keys: a success flag, a message and a nested
 * UserResult under "u". The constructor sets only the flag, so msg and user start null.
 */
package com.badlogic.gdx.data;

import com.google.gson.annotations.SerializedName;

public class LoginResult {
	@SerializedName(value = "r")
	private boolean result;
	@SerializedName(value = "m")
	private String msg;
	@SerializedName(value = "u")
	private UserResult user;

	public LoginResult(boolean result) {
		super();
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public UserResult getUser() {
		return user;
	}

	public boolean isResult() {
		return result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setUser(UserResult user) {
		this.user = user;
	}

}
