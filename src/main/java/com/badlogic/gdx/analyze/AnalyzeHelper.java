/*
 * Reports player milestones to every registered analytics SDK through a lazily created singleton,
 * whose static methods call private instance methods. The once-only level flags and the ad-watch
 * counters are kept in one preferences file and flushed on each change, so they survive restarts.
 * Events that arrive before any SDK is added are still marked or counted, but no SDK hears about
 * them.
 */
package com.badlogic.gdx.analyze;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDBool1;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.Array;

public class AnalyzeHelper {
	public static final String TAG = ":AnalyzeHelper";
	final Array<IAnalyzeSDK> apis;
	SDBool1 sdLevelPassAnalyzed;
	SDInt sdWatchAdVideoCount;
	SDInt sdWatchAdFullCount;

	Preferences saveFile;

	{
		// The initializer runs before the private constructor, so the preference-backed values
		// exist as soon as getInstance creates the object.
		apis = new Array<IAnalyzeSDK>();
		saveFile = CommonPreferences.getPreferences("OLDZM_ANALYZE");
		sdLevelPassAnalyzed = new SDBool1("LPss%s", saveFile);
		sdWatchAdVideoCount = new SDInt("WatchADVideoCount", saveFile);
		sdWatchAdFullCount = new SDInt("WatchAdFullCount", saveFile);
	}

	private void _levelPassed(final int level) {
		// Only levels 20, 50 and 100 are reported, each only once, because the flag for that level
		// is stored as true after the first report.
		if (level == 20 || level == 50 || level == 100) {
			if (!sdLevelPassAnalyzed.get(level)) {
				for (IAnalyzeSDK api : apis) {
					api.levelPassed(level);
				}
				LLU.v(TAG, "通关统计分析>>", level);
				sdLevelPassAnalyzed.set(level, true).flush();
			}
		}
	}

	private void _watchAdFull() {
		int count = sdWatchAdFullCount.get();
		count += 1;
		LLU.v(TAG, "WatchAdFull:", count);
		// Example: a stored 9 becomes 10 here, the SDKs are told and 0 is stored, while a stored 3
		// just becomes 4.
		if (count >= 10) {
			for (IAnalyzeSDK api : apis) {
				api.watchAdFullScreen10Times();
			}
			sdWatchAdFullCount.set(0).flush();
		} else {
			sdWatchAdFullCount.set(count).flush();
		}
	}

	private void _watchAdVideo() {
		int count = sdWatchAdVideoCount.get();
		count += 1;
		LLU.v(TAG, "WatchAdVideo:", count);
		if (count >= 10) {
			for (IAnalyzeSDK api : apis) {
				api.watchAdVideo10Times();
			}
			sdWatchAdVideoCount.set(0).flush();
		} else {
			sdWatchAdVideoCount.set(count).flush();
		}
	}

	private AnalyzeHelper() {
	}

	private static AnalyzeHelper instance;

	private static AnalyzeHelper getInstance() {
		if (null == instance)
			instance = new AnalyzeHelper();
		return instance;
	}

	public static void clearData() {
		getInstance().saveFile.clear();
		getInstance().saveFile.flush();
	}

	public static void addSDKApi(IAnalyzeSDK sdk) {
		getInstance().apis.add(sdk);
	}

	public static void levelPassed(int level) {
		getInstance()._levelPassed(level);
	}

	public static void watchAdFull() {
		getInstance()._watchAdFull();
	}

	public static void watchAdVideo() {
		getInstance()._watchAdVideo();
	}

}
