/*
 * Keeps a list of integers in one preference entry as comma-joined text. get reloads the shared
 * array field, and set writes that field back.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.CU;

/**
 * 通过 "," 分割多个数值存入同一个key中
 */
public class SDIntArray extends SDBase {

	public final Array<Integer> array = new Array<Integer>();
	public static final String SPLITE = ",";

	public SDIntArray(String keyFormat, Preferences pf) {
		super(keyFormat, pf);
	}

	public Array<Integer> get() {
		// Clears first, so the returned list reflects only storage; the same array instance is
		// reused across calls.
		array.clear();
		int[] polarr = CU.getIntArr(preference.getString(saveKey), SPLITE);
		if (polarr != null) {
			for (int i = 0; i < polarr.length; i++) {
				array.add(polarr[i]);
			}
		}
		return array;
	}

	public Preferences set() {
		// An empty list is stored as "" rather than removing the entry.
		if (array.isEmpty()) {
			return preference.putString(saveKey, "");
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.size; i++) {
			sb.append(array.get(i));
			// Commas go only between values, e.g. [3, 7] becomes "3,7".
			if (i < array.size - 1) {
				sb.append(SPLITE);
			}
		}
		return preference.putString(saveKey, sb.toString());
	}
}
