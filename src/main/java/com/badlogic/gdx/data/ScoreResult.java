/*
 * Holds a leaderboard reply that Gson fills from short JSON keys: a success flag, a message, the
 * player's rank and a list of Score entries. toString prints every field for logging.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.user.Score;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScoreResult {
	@SerializedName(value = "r")
	private boolean result;
	@SerializedName(value = "m")
	private String msg;
	@SerializedName(value = "rk")
	private int rank;
	@SerializedName(value = "sc")
	private ArrayList<Score> scores;

	public ScoreResult(boolean result) {
		super();
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public int getRank() {
		return rank;
	}

	public ArrayList<Score> getScores() {
		return scores;
	}

	public boolean isResult() {
		return result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setScores(ArrayList<Score> scores) {
		this.scores = scores;
	}

	@Override
	public String toString() {
		// Example: with only result and rank set the output is "{r[true] msg[null] rk[3]
		// s[null]}", because null fields print as "null".
		StringBuilder sb = new StringBuilder();
		sb.append("{r[").append(result).append("] ");
		sb.append("msg[").append(msg).append("] ");
		sb.append("rk[").append(rank).append("] ");
		sb.append("s[").append(scores).append("]}");
		return sb.toString();
	}
}
