/*
 * Keeps a fixed number of integers in one preference entry as comma-joined text. Stored values
 * fill the array in order; missing ones become defaultVal.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.CU;

/**
 * 通过 "," 分割多个数值存入同一个key中
 */
public class SDIntFixArray extends SDBase {

	public final int[] array;
	public static final String SPLITE = ",";

	/**
	 * Used for every position the stored text does not cover, including when nothing is stored.
	 */
	public int defaultVal=0;

	public SDIntFixArray(String keyFormat, Preferences pf, int count) {
		super(keyFormat, pf);
		array = new int[count];
	}

	public int[] get() {
		String str=preference.getString(saveKey);
		int[] intarr;
		if(str==null||str.isEmpty()){
			intarr=new int[0];
		}else{
			intarr = CU.getIntArr(str, SPLITE);
		}
		// Stored values beyond the array length are ignored. For example, count 3 with stored "5"
		// gives [5, defaultVal, defaultVal].
		for (int i = 0; i < array.length; i++) {
			if (intarr != null && intarr.length > i) {
				array[i] = intarr[i];
			} else {
				array[i] = defaultVal;
			}
		}
		return array;
	}
	
	public Preferences set() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
			if (i < array.length - 1) {
				sb.append(SPLITE);
			}
		}
		return preference.putString(saveKey, sb.toString());
	}

	public Preferences set(int pos, int value) {
		// Reloads from storage first, so unsaved edits to array are replaced before the change. A
		// pos outside the range changes nothing, but the array is still written back.
		int[] v = get();
		if (pos >= 0 && pos < v.length) {
			v[pos] = value;
		}
		set();
		return preference;
	}
}
