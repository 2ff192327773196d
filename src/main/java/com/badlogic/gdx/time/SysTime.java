package com.badlogic.gdx.time;

/**
 * The platform's monotonic clock that ServerTimeMgr counts elapsed time on.
 */
public interface SysTime {

	long getSysTimetamp();
}
