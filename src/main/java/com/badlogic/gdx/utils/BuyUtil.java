/*
 * Records finished purchase orders so each order is handled once. A lazily created single instance
 * opens one preferences file on first use. Recording an order stores its id as a key with the
 * server time and flushes it, and isOrderDone only checks that the key exists.
 */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.time.ServerTimeMgr;

public class BuyUtil {
	private static BuyUtil instance;
	Preferences preferences;

	private BuyUtil() {
	}

	private boolean _isOrderDone(String orderid) {
		Preferences preferences = _saveFile();
		return preferences.contains(orderid);
	}

	private void _recordOrderDone(String orderId) {
		// Flushing straight away persists the record before the next order check.
		_saveFile().putLong(orderId, ServerTimeMgr.getServerTime()).flush();

	}
	private Preferences _saveFile() {
		if(preferences==null)
			preferences = CommonPreferences.getPreferences("_fuVwOyb");
		return preferences;
	}

	private static BuyUtil getInstance() {
		if (instance == null)
			instance = new BuyUtil();
		return instance;
	}

	public static boolean isOrderDone(String orderid) {
		return getInstance()._isOrderDone(orderid);
	}

	/**
	 * True in debug builds or when Tester reports a tester.
	 */
	public static boolean isSkipBuyRecord() {
		return CooYoGame.is_debug||Tester.isTester();
	}

	public static void recordOrderDone(String orderId) {
		getInstance()._recordOrderDone(orderId);
	}

	public static Preferences saveFile() {
		return getInstance()._saveFile();
	}

}
