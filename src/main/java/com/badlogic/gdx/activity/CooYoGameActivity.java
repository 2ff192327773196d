/*
 * Base Android activity for a libGDX game. It sets up a full-screen window, Facebook event
 * logging, saved settings and the game view. Ad and purchase setup is left to subclasses through
 * abstract hooks. onCreate calls initGame, initFacebook and initADAndPurcharse in that order, so a
 * subclass must fill game and config inside initGame before the view is built. The rate and buyer
 * flags are stored in the preferences file named by settingFileName and copied into fields. Store,
 * rate-dialog, developer-page and ad-loading work is posted to the UI thread as small Runnable
 * tasks, while ad queries go straight to adHelper.
 */
package com.badlogic.gdx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.evvebex.lib.adhelper.ADHelper;
import com.evvebex.lib.base.apis.ApiBaseCallBackArg;
import com.evvebex.lib.purchasehelper.PurchaseHelper;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityForegroundChecker;
import com.badlogic.gdx.ad.AdAdapter;
import com.badlogic.gdx.ApplicationListener;
import unnamed.RateDialogTask;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import unnamed.StoreOpenTask;

public abstract class CooYoGameActivity extends AndroidApplication {
	private static String TAG = CooYoGameActivity.class.getName();

	public static final int RC_REQUEST = 10001;
	/**
	 * Plain objects that serve only as identity tags, so the two tags are never equal to each
	 * other.
	 */
	public final Object ADTAG_MAIN = new Object();
	public final Object ADTAG_APPEND = new Object();
	/**
	 * Filled from the isBuyer preference in onCreate; it is protected so subclasses can change it.
	 */
	protected boolean isBuyer = false;
	private boolean isRate = false;
	private String uuId = "";
	/**
	 * True from onStart/onResume until onPause/onStop, which lets other code check whether the
	 * game is visible.
	 */
	private boolean isForeground = false;

	public static String dev = "";
	public static String admob_banner_id = "";
	public static String admob_main_inter_id = "";
	public static String admob_inter_id = "";
	public static String admob_vedio_id = "";
	public static String admob_native_id = "";
	/**
	 * 上架商品列表
	 */
	protected String[] SKUS = new String[] { "", "" };

	/**
	 * SKU 与 Price信息
	 **/
	protected HashMap<String, String> priceMap = new HashMap<String, String>();
	/**
	 * google商店公钥
	 */
	public static String google_apps_public_key = "";

	/**
	 * 设置游戏屏幕方向,1为竖直方向 详见ActivityInfo类
	 */
	protected int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	protected String moreUrl = "";
	protected AdAdapter adAdapter = null;
	protected ApplicationListener game;
	protected AndroidApplicationConfiguration config;
	protected SharedPreferences prefs;
	protected String settingFileName = "setting";

	protected PurchaseHelper purchaseHelper;
	protected ADHelper adHelper;

	/**
	 * Marks the app as rated, both in the field and in preferences, before opening its own store
	 * page. After that, openSystemRateDialog does nothing, including after a restart.
	 */
	public final void rateApp() {
		SharedPreferences.Editor editor = prefs.edit();
		isRate = true;
		editor.putBoolean("isRate", true);
		editor.apply();
		openStore(getPackageName());
	}

	public void complain(String message) {
		Log.e(TAG, "**** Penguin Run: " + message);
	}

	public abstract void initADAndPurcharse();

	public abstract void initFacebook();

	public abstract void initGame();

	/**
	 * Lists every installed package whose FLAG_SYSTEM bit is clear, mapped to true. If only system
	 * packages are installed, the map is empty.
	 */
	public Map<String, Boolean> getInstalledApps() {
		PackageManager packageManager = getPackageManager();
		List<PackageInfo> packageInfoArrayList = packageManager
				.getInstalledPackages(0);
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		for (int num = 0; num < packageInfoArrayList.size(); num++) {
			PackageInfo packageInfo = packageInfoArrayList.get(num);
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				map.put(packageInfo.packageName, true);
			}
		}
		return map;
	}

	public boolean isBuyer() {
		return isBuyer;
	}

	public boolean isForeground() {
		return this.isForeground;
	}

	/**
	 * This and isMainFullAdLoaded return the same helper state, so they always agree.
	 */
	public boolean isFullAdLoaded() {
		return adHelper.isFullScreenAdLoaded();
	}

	public boolean isMainFullAdLoaded() {
		return adHelper.isFullScreenAdLoaded();
	}

	/**
	 * The string "connectivity" is the connectivity service name. The method returns false when
	 * there is no manager, no active network, or any exception.
	 */
	public boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService("connectivity"));
			if ((connectivityManager != null)
					&& (connectivityManager.getActiveNetworkInfo() != null)) {
				return connectivityManager.getActiveNetworkInfo().isAvailable();
			}
		} catch (Exception e) {
		}
		return false;
	}

	public boolean isRate() {
		return isRate;
	}

	public boolean isVideoAdLoaded() {
		return adHelper.isVideoAdLoaded();
	}

	/**
	 * Mode 1 reaches the task's default branch, which loads ads. Mode 0 in openStoreDeveloper
	 * opens moreUrl instead.
	 */
	public void loadAd() {
		runOnUiThread(new CooYoGameActivityTask(this, 1));
	}

	/**
	 * 打开开发者应用界面
	 */
	public void openStoreDeveloper() {
		runOnUiThread(new CooYoGameActivityTask(this, 0));
	}

	/**
	 * Requests landscape after every configuration change. Any failure of that request is ignored.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature must be requested before setContentView, which runs further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 登记当前Activity
		ActivityForegroundChecker.activities.add(this);

		// facebook初始化:
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(getApplication());

		// 非任务栈根且为MAIN动作启动时直接结束
		if (!this.isTaskRoot()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			// A launcher MAIN intent that arrives while the task already has a root only finishes
			// this instance, so the running game is not duplicated. The activity was already added
			// to activities above, and onDestroy removes it.
			if ((intent.hasCategory(Intent.CATEGORY_LAUNCHER))
					&& (!TextUtils.isEmpty(action)) && (action.equals("android.intent.action.MAIN"))) {
				finish();
				return;
			}
		}

		// The saved flags and uuid are read before initGame, so a subclass can use them while
		// building the game.
		prefs = getSharedPreferences(this.settingFileName, MODE_PRIVATE);
		isRate = prefs.getBoolean("isRate", false);
		isBuyer = prefs.getBoolean("isBuyer", false);
		uuId = prefs.getString("uuid", "");
		initGame();

		RelativeLayout relativelayout = new RelativeLayout(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Builds the view from game and config, which initGame is expected to have set.
		View gameView = initializeForView(game, config);
		relativelayout.addView(gameView);

		initFacebook();
		setContentView(relativelayout);
		setNoDecorView();
		// Ads and purchases are set up last, once the content view is in place.
		initADAndPurcharse();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (ActivityForegroundChecker.activities.contains(this)) {
				ActivityForegroundChecker.activities.remove(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Ends the whole process after the activity is unregistered, so static state such as the
		// ad ids starts over on the next launch.
		System.exit(0);
	}

	/**
	 * Immersive flags are re-applied at each lifecycle step because the system can drop them.
	 * Exceptions here are swallowed.
	 */
	public void onPause() {
		super.onPause();
		try {
			setNoDecorView();
			this.isForeground = false;
		} catch (Exception e) {
		}
	}

	public synchronized void onResume() {
		super.onResume();
		try {
			this.isForeground = true;
			setNoDecorView();
		} catch (Exception e) {
		}
	}

	@SuppressLint("NewApi")
	public void onStart() {
		super.onStart();
		try {
			setNoDecorView();
			this.isForeground = true;
		} catch (Exception e) {
		}
	}

	public void onStop() {
		super.onStop();
		try {
			setNoDecorView();
			this.isForeground = false;
		} catch (Exception e) {
		}
	}

	/**
	 * Same steps as rateApp, but this method is not final, so subclasses may override it.
	 */
	public void openRate() {
		SharedPreferences.Editor editor = prefs.edit();
		isRate = true;
		editor.putBoolean("isRate", true);
		editor.apply();
		openStore(getPackageName());
	}

	public void openStore(String appPackageName) {
		// 如需下载指定应用替换包名即可
		runOnUiThread(new StoreOpenTask(14, this, appPackageName));
	}

	/**
	 * Skipped once the user has rated; isRate is restored from preferences in onCreate.
	 */
	public void openSystemRateDialog() {
		if (isRate) {
			return;
		}
		runOnUiThread(new RateDialogTask(this, 11));
	}

	/**
	 * 隐藏Android状态栏和导航栏
	 */
	public void setNoDecorView() {
		View decorView = getWindow().getDecorView();
		// Hides the navigation and status bars. With IMMERSIVE_STICKY, a swipe shows them only
		// briefly before they hide again.
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
	}

	/**
	 * Both full-screen variants show the same helper ad. The callback receives the Boolean result
	 * from adHelper.
	 */
	public void showFullAd(String type, ApiBaseCallBackArg<Boolean> callBack) {
		adHelper.showFullScreeAd(callBack);
	}

	public void showMainFullAd(String type, ApiBaseCallBackArg<Boolean> callBack) {
		adHelper.showFullScreeAd(callBack);
	}

	public void showVideoAd(ApiBaseCallBackArg<Boolean> callBack) {
		adHelper.showVideoAd(callBack);
	}

	/**
	 * Empty per-frame hook that subclasses may override.
	 */
	public void update(float deltaTime) {
	}

}
