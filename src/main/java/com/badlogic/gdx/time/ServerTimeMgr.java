/*
 * Estimates server time by pairing one parsed server timestamp with the local monotonic reading
 * taken at the same moment, then adding the local time elapsed since. install must supply the
 * SysTime before setServerTime or getServerTime is called.
 */
package com.badlogic.gdx.time;

import com.badlogic.gdx.util.StringUtil;

import java.util.Date;

public class ServerTimeMgr {
	
	private static long serverTime;
	private static long syncElapsedTime;
	private static SysTime sysTime;
	
	private ServerTimeMgr(){}
	
	public static void install(SysTime time){
		sysTime = time;
	}
	
	public static void setServerTime(String groovyDateString){
		if(groovyDateString != null && groovyDateString.length() > 0){
			// Parsed with the deprecated Date(String) constructor, which throws
			// IllegalArgumentException on text it cannot read.
			Date d = new Date(groovyDateString);
			serverTime = d.getTime();
			syncElapsedTime = sysTime.getSysTimetamp();
		}
	}
	
	public static long getServerTime(){
		long t = sysTime.getSysTimetamp();
		return t - syncElapsedTime + serverTime;
	}
	
	public static boolean isServerTimeOkay(){
		// Zero means no sync has happened; until then getServerTime returns just the raw local
		// elapsed time.
		return serverTime != 0;
	}

	public static String getLeftTimeString(long endTimeInMs){
		long now = getServerTime();
		if(endTimeInMs <= now){
			return "";
		}
		// Example: 90061 s left gives hour 25, which exceeds 24, so the result is 1D:01:01:01.
		// Exactly 24 hours stays 24:00:00.
		int sec = (int)((endTimeInMs - now) / 1000);
		String ret = "";
		int seconds = sec%60;
		int miniutes = sec/60%60;
		int hour = sec/3600;
		if(hour > 24){
			ret = hour/24 + "D:";
			hour = hour%24;
		}
		ret = StringUtil.format("%s%02d:%02d:%02d", ret, hour, miniutes, seconds);
		return ret;
	}

}
