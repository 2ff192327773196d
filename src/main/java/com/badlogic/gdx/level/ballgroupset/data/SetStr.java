/*
 * Cursor over a trimmed script string that parsers advance through posIndex; every read stops at
 * the end, and a null string acts as empty.
 */
package com.badlogic.gdx.level.ballgroupset.data;

/**
 * 解析用的字符串游标: string 为原文, posIndex 为当前位置
 */
public class SetStr {
	public final String string;
	public int posIndex;

	public SetStr(String string) {
		this.string = string == null ? "" : string.trim();
	}

	public boolean outOfRange() {
		return posIndex >= string.length();
	}

	public char currentChar() {
		// Returns char 0 past the end, so callers can compare without a range check.
		return outOfRange() ? 0 : string.charAt(posIndex);
	}

	/** 从当前位置起 c 的位置, 没有时为 -1 */
	public int nextIndexOf(char c) {
		return string.indexOf(c, posIndex);
	}

	/** 读一个词 (字母/数字/_/?/+ 组成), 停在分隔符 (* & = 等) 上 */
	public String nextWord() {
		int start = posIndex;
		while (!outOfRange()) {
			char c = string.charAt(posIndex);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '?' && c != '+') break;
			posIndex++;
		}
		// Returns an empty string, without moving, when the cursor sits on a separator.
		return string.substring(start, posIndex);
	}

	/** 读一个非负整数, 没有数字时为 0 */
	public int nextNumber() {
		int v = 0;
		while (!outOfRange() && Character.isDigit(string.charAt(posIndex))) {
			v = v * 10 + (string.charAt(posIndex++) - '0');
		}
		return v;
	}

	@Override
	public String toString() {
		return string;
	}
}
