/*
 * Platform bridge that the shared game code calls for store pages, rating, ads, in-app purchases,
 * font rasterizing, locale and device details; MainGame receives one implementation in its
 * constructor and forwards most of its public service methods to it.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.freefont.FreePaint;
import com.badlogic.gdx.graphics.Pixmap;

import java.util.Locale;
import java.util.Map;

public interface IAction {


    /**
     * 调用系统的评分对话框
     */
    void openSystemRateDialog();

    /**
     * 打开商店的某个包名游戏页
     */
    void openStore(String packageName);

    /**
     * 打开商店的开发者页面查看更多游戏。
     */
    void openStoreDeveloper();

    /**
     * MainGame.isChina reads the country of this locale.
     */
    Locale getDefaultLocale();

    void loadBeforeGame();

    void initAdHelper();

    void loadAd();

    /**
     * The Boolean given to the callback reaches the game's own callback unchanged, after MainGame
     * reposts it to the render thread.
     */
    void showVideoAD(final String event, CallBackObj<Boolean> callBack);

    void showFullScreenAD(String event, CallBack callBack);

    boolean isHasFullScreenAD();

    boolean isNetworkAvailable();

    // Not getSplashScreen: Activity has a final getSplashScreen() since API 31, and the launcher
    // activity implements this interface.
    Screen getGameSplashScreen();

    void showMainFullAd(String event, CallBack callBack);

    boolean isMainFullAdLoaded();

    void rate();

    /**
     * MainGame may call this from a background executor thread when filling its pixmap cache, so
     * implementations can run off the render thread.
     */
    Pixmap getFontPixmap(String str, FreePaint paint);

    String getSkuPrice(String sku, String def);

    void buy(final String sku, final CallBackObj2<String, String> callBack, final String event);

    String getPhoneModel();

    void repairIap(CallBackObj<Integer> callBack);

    Map<String, Boolean> getInstalledApps();

    boolean checkPurchaseInited();

    boolean isVideoAdLoaded();
}
