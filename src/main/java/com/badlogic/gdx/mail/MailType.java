/*
 * Integer mail kinds; the value is part of every storage key.
 */
package com.badlogic.gdx.mail;

public interface MailType {
	public final static int LOCAL_MAIL = 0;
	public final static int NET_MAIL = 1;
}
