/*
 * Reads and writes boolean flags through the given Preferences, using keys made by formatting the
 * key pattern with an index.
 */
package com.badlogic.gdx.data.save;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.util.StringUtil;

public class SDBool1 extends SDBase{

	public SDBool1(String keyFormat, Preferences pf){
		super(keyFormat,pf);
	}
	
	public boolean get(Object index){
		return get(index,false);
	}
	public boolean get(Object index,boolean defVal){
		// The index is formatted into saveKey, so each index maps to its own entry.
		return preference.getBoolean(StringUtil.format(saveKey,index),defVal);
	}
	
	public Preferences set(Object index, boolean v){
		return preference.putBoolean(StringUtil.format(saveKey,index), v);
	}
}
