/*
 * Holds persistent debug settings and a lazily created singleton behind them, all reached through
 * static methods. The settings live in one preferences file: four named flags, plus one boolean
 * per log tag whose key is the tag prefixed with IGNORY_. The constructor rebuilds the known tag
 * set from those keys, and ignoryTagSet adds to it, so tags toggled in earlier runs are listed
 * again. initLogOn must run before getLogCaches returns a buffer; until then it returns null.
 */
package com.badlogic.gdx.debug;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.util.LLU;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 开发用数据类
 */
public class DebugHelper {
	private static final String DEBUG_ALWAYS_ON = "showA";

	private static DebugHelper instance;

	/** 自行添加开发者指令测试 */
	public static final Map<String, CallBack> customDebugLabel = new HashMap<>();

	public static ByteArrayOutputStream getLogCaches() {
		return getInstance().logCacheStream;
	}

	public static Set<String> getTagSets() {
		return getInstance().tagCache;
	}

	private static DebugHelper getInstance() {
		if (instance == null) {
			instance = new DebugHelper();
		}
		return instance;
	}

	public static void ignoryTagSet(String tagName, boolean ignory) {
		// Flushes at once so the flag survives a restart; the tag is recorded even when the flag
		// is set to false, so it stays listed in the filter.
		getInstance().saveFile.putBoolean(IGNORY_  + tagName, ignory).flush();
		if (!getInstance().tagCache.contains(tagName)) {
			getInstance().tagCache.add(tagName);
		}
	}

	public static void initLogOn(boolean systemOut) {
		getInstance()._initStrCache(systemOut);
	}

	public static boolean isAlwaysShowDebugSet() {
		// Only the exact DEBUG_ALWAYS_ON value counts as on; any other stored value, including
		// what the off branch of setIsAlwaysShowDebugSet writes, reads as off.
		return DEBUG_ALWAYS_ON.equals(getInstance().sdAlwaysOpenTester.get());
	}

	public static boolean isTagIgnoryed(String tag) {
		return getInstance().saveFile.getBoolean(IGNORY_  + tag, false);
	}

	public static SDBool sdCloseTesterThisTime() {
		return getInstance().sdCloseTesterThisTime;
	}

	public static SDBool sdOpenCacheLogs() {
		return getInstance().sdOpenCacheLogs;
	}

	public static SDBool sdSaveCachedLogs() {
		return getInstance().sdSaveCachedLogs;
	}

	public static void setIsAlwaysShowDebugSet(boolean isOn) {
		if (isOn) {
			getInstance().sdAlwaysOpenTester.set(DEBUG_ALWAYS_ON).flush();
		} else {
			getInstance().sdAlwaysOpenTester.set("").flush();
		}
	}

	static final String IGNORY_ = "IgTag_";
	/**
	 * Field initializers run in declaration order before the constructor body, so saveFile must
	 * stay above the SD fields built from it and is ready for the key scan in the constructor.
	 */
	Preferences saveFile = CommonPreferences.getPreferences(".DSET");

	SDStr sdAlwaysOpenTester = new SDStr("aot", saveFile);
	SDBool sdCloseTesterThisTime = new SDBool("cttt", saveFile);
	SDBool sdOpenCacheLogs = new SDBool("ocl", saveFile);
	SDBool sdSaveCachedLogs = new SDBool("scl", saveFile);
	ByteArrayOutputStream logCacheStream;
	PrintStream logOutStream;
	/** 标签集合 */
	Set<String> tagCache = new HashSet<>();

	private DebugHelper() {
		for (String k : saveFile.get().keySet()) {
			// Example: a stored key "IgTag_NET" gives substring(6), the tag "NET".
			if (k.startsWith(IGNORY_)) {
				String tag = k.substring(IGNORY_.length());
				if (!tagCache.contains(tag)) {
					tagCache.add(tag);
				}
			}
		}
	}

	private void _initStrCache(boolean systemOut) {
		// The buffer and stream are made only once, so the systemOut value of the first call
		// decides mirroring for good; later calls only republish the same stream and tag set.
		if (logCacheStream == null) {
			// 1024 * 1024 is only the initial capacity; the buffer grows past it as needed.
			logCacheStream = new ByteArrayOutputStream(1024 * 1024);
			logOutStream = new PrintStream(logCacheStream, true) {
				@Override
				public void write(int b) {
					super.write(b);
					if (systemOut) {
						System.out.write(b);
					}
				}
				@Override
				public void write(byte[] b) throws IOException {
					// Calling the superclass three-argument write goes straight to the buffer
					// without entering the override below, so these bytes are mirrored to
					// System.out once.
					super.write(b, 0, b.length);
					if (systemOut) {
						System.out.write(b);
					}
				}
				@Override
				public void write(byte[] buf, int off, int len) {
					super.write(buf, off, len);
					if (systemOut) {
						System.out.write(buf, off, len);
					}
				}
			};
		}
		// Both are reassigned on every call, including repeat calls.
		LLU.streamDebug = logOutStream;
		LLU.cacheTagList = tagCache;
	}

	
}
