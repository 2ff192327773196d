/*
 * Tracks life regeneration and several cooldowns, using timestamps in seconds stored in the game's
 * preferences. Lives come back at one per 30 minutes, up to LifeGroup.lifeMax(). getLife only
 * computes a value, while getTimeString also saves the recovered lives and moves "startTime"
 * forward. A "startTime" of 0 means the timer is not running. The ad-turn methods read
 * ServerTimeMgr time; the other checks use the device clock.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.actors.dialog.NewTurnDialog;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.time.ServerTimeMgr;

public class CyTimeUtils {
	/**
	 * Eight hours in seconds. getTurnTime uses this constant, and isAdTurnTime repeats the same
	 * value inline.
	 */
	public final static long TURN_RECOVER_TIME = 8 * 60 * 60;
    
    /**
     * Writes nothing. It clamps life into [0, lifeMax] and then adds one life per full 30 minutes.
     * A startTime of 0 is treated as now, so nothing is added. Example: life 2 with 4000 s elapsed
     * gives 4000/1800 = 2, so 4, capped at lifeMax.
     */
    public static int getLife(int life, long startTime) {
        int lifeMax = LifeGroup.lifeMax();
        if (life < 0) life = 0;
        if (life >= lifeMax) {
            life = lifeMax;
        }
        long startLifeTime = startTime == 0 ? (System.currentTimeMillis() / 1000) : startTime;
        long during = System.currentTimeMillis() / 1000 - startLifeTime;
        if (during >= 1800) {
            life = life + (int) (during / (60 * 30));
            if (life >= lifeMax) {
                return lifeMax;
            }
        }
        return life;
    }
    
    /**
     * Returns "Full" or an "mm:ss" countdown to the next life. Along the way it saves any whole
     * lives earned and keeps the saved values consistent.
     */
    public static String getTimeString() {
        int lifeMax = LifeGroup.lifeMax();
        Preferences pf = MainGame.instance.getMyPreferences();
        // A negative stored life is reset to 0 before any other check.
        if (pf.getInteger("life", 0) < 0)
            pf.putInteger("life", 0);
        if (pf.getInteger("life", 0) >= lifeMax) {
            // Writes and flushes only when the stored pair is not already (lifeMax, 0).
            if(pf.getInteger("life", 0) != lifeMax || pf.getLong("startTime", 0) != 0) {
                pf.putInteger("life", lifeMax);
                pf.putLong("startTime", 0).flush();
            }
            return "Full";
        }
        long startTime = pf.getLong("startTime", 0);
        // No timer is running yet, so the countdown starts now and is saved.
        if (startTime == 0) {
            startTime = System.currentTimeMillis() / 1000;
            pf.putLong("startTime", startTime).flush();
        }
        long during = System.currentTimeMillis() / 1000 - startTime;
        if (during >= 1800) {
            int recoverLife = (int) (during / (30 * 60));
            // The start moves forward by whole steps only, so leftover seconds count toward the
            // next life. Example: 4000 s elapsed gives 2 lives, the start advances 3600 s, and 400
            // s carry over.
            long newStartTime = startTime + (long) recoverLife * 30 * 60;
            if (pf.getInteger("life", 0) + recoverLife >= lifeMax) {
                pf.putInteger("life", lifeMax);
                pf.putLong("startTime", 0).flush();
                return "Full";
            } else {
                pf.putLong("startTime", newStartTime);
                pf.putInteger("life", pf.getInteger("life", 0) + recoverLife).flush();
            }
        }
        // during % 1800 equals the time elapsed since the advanced start. Example: 4000 % 1800 =
        // 400, so remain is 1400, shown as "23:20".
        int remain = (int) (30 * 60 - during % 1800);
        int min = remain / 60;
        int sec = remain % 60;
        String minStr = min < 10 ? "0" + min : min + "";
        String secStr = sec < 10 ? "0" + sec : sec + "";
        return minStr + ":" + secStr;
    }
    
    /**
     * Gives the time left, as "hh:mm:ss", until the next 8-hour mark after "adTurnLastShowTime".
     * It uses server time. Because of the modulo it never reaches zero: 3 h elapsed gives
     * "05:00:00", and exactly 8 h gives "08:00:00".
     */
    public static String getTurnTime() {
    	Preferences pf = MainGame.instance.getMyPreferences();
    	long bestTurnTime = pf.getLong("adTurnLastShowTime", 0);
    	int remain = (int) (TURN_RECOVER_TIME - ((ServerTimeMgr.getServerTime() / 1000 - bestTurnTime) % TURN_RECOVER_TIME));
    	int hour = remain / 3600;
    	int min = remain % 3600 / 60;
    	int sec = remain % 60;
        String hourStr = hour < 10 ? "0" + hour : hour + "";
        String minStr = min < 10 ? "0" + min : min + "";
        String secStr = sec < 10 ? "0" + sec : sec + "";
        return hourStr + ":" + minStr + ":" + secStr;
    }
    
    public static boolean isAdTurnTime() {
    	// Returns false until server time is known, so the device clock never grants a turn.
    	if(!ServerTimeMgr.isServerTimeOkay()) return false;
        Preferences pf = MainGame.instance.getMyPreferences();
        // 有标记，时间无感，直接跳过
        if (pf.getInteger("Z@aaJr2", NewTurnDialog.turnRemainMaxCount()) > 0) return true;
        long bestTurnTime = pf.getLong("adTurnLastShowTime", 0);
        // Once 8 h have passed since the last show, the counter is refilled to the maximum and
        // saved.
        if ((ServerTimeMgr.getServerTime() / 1000) - bestTurnTime >= 8 * 60 * 60) {
            pf.putInteger("Z@aaJr2", NewTurnDialog.turnRemainMaxCount())
            .flush();
            return true;
        }
        return false;
    }
    
    public static boolean isRateTime() {
        // 0 means the prompt was never shown, so it is due at once; otherwise it is due again
        // after 12 h.
        long lastShowTime = MainGame.instance.getMyPreferences().getLong("rateLastShowTime",0);
        if (lastShowTime == 0) {
            return true;
        }
        return System.currentTimeMillis() / 1000 - lastShowTime >= 12 * 3600;
    }
    
    /**
     * The caller supplies the timestamp. 0 counts as due; otherwise it is due after 24 h on the
     * device clock.
     */
    public static boolean isTurnTime(long time) {
        if (time == 0)
            return true;
        return System.currentTimeMillis() / 1000 - time >= 24 * 3600;
    }
    
    public static boolean isVedioTime() {
        // Due when never shown, or 5 minutes after the last show.
        long lastShowTime = MainGame.instance.getMyPreferences().getLong("vedioLastShowTime",0);
        if (lastShowTime == 0) {
            return true;
        }
        return System.currentTimeMillis() / 1000 - lastShowTime >= 5 * 60;
    }
    
    /**
     * Unlike the one-argument overload, this uses the server-time ad-turn check.
     */
    public static boolean isTurnTime() {
    	return isAdTurnTime();
    }
}
