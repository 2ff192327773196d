package com.badlogic.gdx.facebook;

import java.nio.charset.StandardCharsets;

/**
 * The game server's reply to one MbRequest: its bytes as they came (getResult) and the same bytes read
 * as UTF-8 text (getMessage).
 */
public class Result {
	private final byte[] result;
	private String message;

	public Result(byte[] result) {
		this.result = result == null ? new byte[0] : result;
	}

	public byte[] getResult() {
		return result;
	}

	public String getMessage() {
		if (message == null)
			message = new String(result, StandardCharsets.UTF_8);
		return message;
	}
}
