/*
 * Keeps a countdown end time and two kinds of counters in the temporary preferences: one "nanguas"
 * count and one exchange count per turn level. Each setter writes and then flushes, so the value
 * is stored at once. Getters return 0 for keys never written.
 */
package com.badlogic.gdx.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;

public class NanGuaData {
	/**
	 * Caches the end time in epoch milliseconds. 0 means it is not parsed yet, so a failed parse
	 * is tried again on each call.
	 */
	private static long endTime;
	/**
	 * This is read once, at class load, so MainGame.instance must be ready before this class is
	 * first touched.
	 */
	private static Preferences tmpPrefs = MainGame.instance.getTmpPrefs();

	public static long getEndTime() {
		if (endTime != 0) {
			return endTime;
		} else {
			String time = "2018-10-02 00:00:00";
			try {
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// The text is parsed in the default time zone, so the resulting instant depends on
				// the device setting.
				Date date = sdf.parse(time);
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				endTime = c.getTimeInMillis();
				return endTime;
			} catch (Exception e) {
				return 0;
			}
		}
	}

	public static int getNanExchange(int turnlevel) {
		String key = "exchangenagua" + turnlevel;
		return tmpPrefs.getInteger(key, 0);
	}

	public static int getNanGua() {
		return tmpPrefs.getInteger("nanguas", 0);
	}

	public static String getNanTimeStr2() {
		long now = System.currentTimeMillis();
		// Example: 90061 seconds left gives hour 25, m 1 and s 1, then day 1 and hour 1, so the
		// result is "1D:01:01:01".
		int endSecond = (int) (getEndTime() / 1000 - now / 1000);
		if (endSecond <= 0) {
			return "End";
		} else {
			int hour = endSecond / 3600;
			int m = endSecond % 3600 / 60;
			int s = endSecond % 60;
			int day = hour / 24;
			hour = hour % 24;
			// The day part is shown only when at least one full day remains. Hours, minutes and
			// seconds are always two digits.
			String dayStr = "";
			if (day > 0) {
				dayStr = day + "D:";
			}
			String hourStr = new StringBuilder(hour < 10 ? "0" : "").append(hour).toString();
			String minuteStr = new StringBuilder(m < 10 ? "0" : "").append(m).toString();
			String secondStr = new StringBuilder(s < 10 ? "0" : "").append(s).toString();
			return dayStr + hourStr + ":" + minuteStr + ":" + secondStr;

		}
	}

	public static boolean isNanTime() {
		return false;
	}

	public static void setNanExchange(int turnlevel, int count) {
		String key = "exchangenagua" + turnlevel;
		// putInteger takes the key first and the value second.
		tmpPrefs.putInteger(key, count);
		tmpPrefs.flush();
	}

	public static void setNanGua(int count) {
		tmpPrefs.putInteger("nanguas", count);
		tmpPrefs.flush();
	}
}
