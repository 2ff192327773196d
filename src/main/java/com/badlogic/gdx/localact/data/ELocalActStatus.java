/*
 * Lifecycle states that a handler's getCurrentStatus can report for its activity.
 */
package com.badlogic.gdx.localact.data;

public enum ELocalActStatus {
	Locked,
	Processing,
	OverTimeNotDone,
	Done,
	ComingSoon,
	;
}
