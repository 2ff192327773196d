/*
 * Supplies SysTime from SystemClock.elapsedRealtime: milliseconds since boot, unaffected by
 * wall-clock changes.
 */
package com.badlogic.gdx.time;

import android.os.SystemClock;

public class AndroidSysTime implements SysTime {
	
	@Override
	public long getSysTimetamp() {
		return SystemClock.elapsedRealtime();
	}

	
}
