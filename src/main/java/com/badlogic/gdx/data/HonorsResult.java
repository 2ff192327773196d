/*
 * Holds a reply that Gson fills from short JSON keys: a success flag, a message and an untyped
 * list under "sc". The constructor sets only the flag, so the message and list stay null until set
 * or deserialized.
 */
package com.badlogic.gdx.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HonorsResult {
	@SerializedName(value="r")
	private boolean result;
	@SerializedName(value="m")
	private String msg;
	@SerializedName(value="sc")
	private ArrayList<Object> users;
	public HonorsResult(boolean result) {
		super();
		this.result = result;
	}
	public String getMsg() {
		return msg;
	}
	public ArrayList<Object> getUsers() {
		return users;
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
	public void setUsers(ArrayList<Object> users) {
		this.users = users;
	}

}
