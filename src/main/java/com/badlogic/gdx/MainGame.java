/*
 * Root libGDX game object that also serves as a static access point for platform services, almost
 * all of them forwarded to the IAction passed to the constructor. create() loads the preferences
 * and the user first, runs the platform's pre-game loading, starts tracking and ad configuration,
 * then shows the platform splash screen. Each render() frame draws the current screen, then calls
 * every registered time-update listener with the frame delta, then optionally draws a debug FPS
 * overlay. Ad results from the platform are reposted to the render thread before the caller's
 * callback runs. Font pixmaps can be rendered on a two-thread executor into a concurrent cache,
 * with keyMap tracking keys still being rendered.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.appsflyer.GDXAppsFlyerSystem;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.freefont.FreePaint;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.CpuSpriteBatch;
import com.badlogic.gdx.listener.TimeUpdateListener;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.badlogic.gdx.utils.async.AsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class MainGame extends Game {
    /**
     * Assigned in the constructor, so it refers to the most recently constructed game.
     */
    public static MainGame instance;
    public VBundle bundle;
    public User user;
    private IAction action;
    private Preferences prefs;
    private Preferences tmpPrefs;
    private Preferences challTmpPrefs;
    private Class resource;
    /**
     * Created only in create() when CooYoGame.is_debug_showfps is set; otherwise it stays null and
     * getBatch returns null.
     */
    private CpuSpriteBatch batch;
    private BitmapFont bitmapFont;
    private Label fpsLabel;
    /**
     * drawTime, actTime and renderCalls appear in the FPS overlay text; this class only reads
     * them.
     */
    public float drawTime = 0;
    public float actTime = 0;
    public int renderCalls = 0;
    private String language;
    /**
     * Starts at 1 so the first frame's delta pushes it past 1 and the overlay text is filled on
     * the first frame.
     */
    private float time = 1;
    /**
     * Keys whose pixmap is still being rendered in the background; an empty map is what isFontDone
     * reports as done.
     */
    private ConcurrentHashMap<String, Boolean> keyMap;
    /**
     * Cache of rendered text pixmaps keyed by paint name, an underscore and the text; freed in
     * dispose().
     */
    private ConcurrentHashMap<String, Pixmap> pixmapMap;
    private AsyncExecutor asyncExecutor;
    private Array<TimeUpdateListener> timeUpdateListeners = new Array<TimeUpdateListener>();

    public MainGame(IAction action) {
        instance = this;
        this.action = action;
        this.keyMap = new ConcurrentHashMap<String, Boolean>();
        this.pixmapMap = new ConcurrentHashMap<String, Pixmap>();
        // Two worker threads, so two font renders can run at once and may race on the same key.
        this.asyncExecutor = new AsyncExecutor(2);
        CommonPreferences.IPOOL = new HashMap<>();


    }

    /**
     * Compares by identity, so the same object is added once while distinct but equal listeners
     * can all be added.
     */
    public void addTimeUpdateListener(TimeUpdateListener l) {
        if (!this.timeUpdateListeners.contains(l, true)) {
            this.timeUpdateListeners.add(l);
        }
    }

    public void buy(String sku, CallBackObj2<String, String> b, final String event) {
        action.buy(sku, b, event);
    }

    public void checkPurchaseInited() {
        action.checkPurchaseInited();
    }

    public boolean containsTimeUpdateListener(TimeUpdateListener l) {
        return timeUpdateListeners.contains(l, true);
    }

    /**
     * Order matters: the user must exist before its UUID is sent to tracking, and the platform's
     * pre-game loading runs before the splash screen is set.
     */
    @Override
    public void create() {
        prefs = getMyPreferences();
        tmpPrefs = getTmpPrefs();
        user = getUser();
        loadBeforeGame();

        GDXAppsFlyerSystem.I().setCustomerIdAndTrack(user.getUuId());
        AdLoader.loadConifgFromLocal();
        AdLoader.loadConifgFromNet();
        if (CooYoGame.is_debug_showfps) {
            batch = new CpuSpriteBatch();
        }
        setScreen(action.getGameSplashScreen());
        SoundMgr.getInstance();
    }

    /**
     * The executor is disposed before the cache is freed so background tasks stop adding pixmaps
     * before they are disposed.
     */
    @Override
    public void dispose() {
        super.dispose();
        asyncExecutor.dispose();
        for (Pixmap p : pixmapMap.values()) {
            p.dispose();
        }
        pixmapMap.clear();
        keyMap.clear();
    }

    public IAction getAction() {
        return action;
    }

    public Batch getBatch() {
        return batch;
    }

    public Preferences getChallTmpPrefs() {
        if (challTmpPrefs == null) {
            challTmpPrefs = CommonPreferences.getPreferences("challengetemp");
        }
        return challTmpPrefs;
    }

    /**
     * Built lazily on first use with linear filtering, which smooths the glyphs when the FPS label
     * scales them by 2.
     */
    public BitmapFont getDefaultBitmapFont() {
        if (bitmapFont == null) {
            bitmapFont = new BitmapFont();
            bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return bitmapFont;
    }

    public Locale getDefaultLocale() {
        return action.getDefaultLocale();
    }

    /**
     * Returns a cached pixmap when one exists. With isSync false it renders directly on the
     * calling thread and does not cache the result. With isSync true it marks the key pending,
     * submits the render to the executor and returns null; callers poll isFontDone and call again
     * to get the cached pixmap. Example: paint named title with text Play uses key title_Play.
     */
    public Pixmap getFontPixmap(final String str, final FreePaint paint, boolean isSync) {

        final long start = System.currentTimeMillis();
        final String key = paint.getName() + "_" + str;
        if (pixmapMap.containsKey(key)) {
            return pixmapMap.get(key);
        }
        if (!isSync) {
            return action.getFontPixmap(str, paint);
        }
        // Marked pending before the task is submitted so isFontDone turns false at once.
        keyMap.put(key, true);
        asyncExecutor.submit(new AsyncTask<Pixmap>() {
            @Override
            public Pixmap call() throws Exception {
                // Another task for the same key may have finished first, so it only clears the
                // pending flag.
                if (pixmapMap.containsKey(key)) {
                    keyMap.remove(key);
                    return null;
                }
                Pixmap p = action.getFontPixmap(str, paint);
                pixmapMap.put(key, p);
                // Cleared only after the pixmap is stored, so isFontDone never reports done before
                // the cache holds it.
                keyMap.remove(key);
                return null;
            }
        });
        return null;
    }

    public String getLanguage() {
        return this.language;
    }

    public Preferences getMyPreferences() {
        if (prefs == null) {
            prefs = CommonPreferences.getPreferences("setting");
        }
        return prefs;
    }

    public String getPhoneModel() {
        return action.getPhoneModel();
    }

    public String getSkuPrice(String sku, String def) {
        return action.getSkuPrice(sku, def);
    }

    /**
     * Requires setResources to have run first, since that is where bundle is created.
     */
    public String getString(String key) {
        return this.bundle.getString(key);
    }

    public Preferences getTmpPrefs() {
        if (tmpPrefs == null) {
            tmpPrefs = CommonPreferences.getPreferences("levelswohahaha");
        }
        return tmpPrefs;
    }

    public User getUser() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public void initAdHelper() {
        action.initAdHelper();
    }

    public boolean isBuyer() {
        return user.isBuyer();
    }

    /**
     * Compares the upper-cased country of the platform locale with CN, e.g. zh_CN gives true and
     * zh_TW gives false.
     */
    public boolean isChina() {
        return "CN".equals(getDefaultLocale().getCountry().toUpperCase());
    }

    public boolean isFontDone() {
        return keyMap.size() == 0;
    }

    public boolean isHasFullScreenAD() {
        return this.action.isHasFullScreenAD();
    }

    public boolean isMainFullAdLoaded() {
        return this.action.isMainFullAdLoaded();
    }

    public boolean isNetworkAvailable() {
        return action.isNetworkAvailable();
    }

    /**
     * Reads the settings preferences loaded in create(), so it must not be called before create().
     */
    public boolean isRate() {
        return prefs.getBoolean("isRate", false);
    }

    public boolean isVideoAdLoaded() {
        return action.isVideoAdLoaded();
    }

    public void loadAd() {
        action.loadAd();
    }

    public void loadBeforeGame() {
        action.loadBeforeGame();
    }

    /**
     * 打开商店的开发者页面查看更多游戏。
     */
    public void openMoreGame() {
        openStoreDeveloper();
    }

    /**
     * 打开商店的某个包名游戏页
     */
    public void openStore(String packageName) {
        action.openStore(packageName);
    }

    /**
     * 打开商店的开发者页面查看更多游戏。
     */
    public void openStoreDeveloper() {
        action.openStoreDeveloper();
    }

    /**
     * 调用系统的评分对话框
     */
    public void openSystemRateDialog() {
        action.openSystemRateDialog();
    }

    public void rate() {
        action.rate();
    }

    public void removeTimeUpdateListener(TimeUpdateListener l) {
        this.timeUpdateListeners.removeValue(l, true);
    }

    /**
     * The screen is drawn first, then listeners are updated, then the overlay is drawn on top of
     * the screen.
     */
    @Override
    public void render() {

        super.render();
        if (timeUpdateListeners.size > 0) {
            for (int i = 0; i < timeUpdateListeners.size; i++) {
                // Exceptions from a listener are swallowed so one failing listener does not stop
                // the others or the frame.
                try {
                    timeUpdateListeners.get(i).update(Gdx.graphics.getDeltaTime());
                } catch (Exception e) {

                }
            }
        }

        if (CooYoGame.is_debug_showfps) {
            if (fpsLabel == null) {
                BitmapFont f = getDefaultBitmapFont();
                Label.LabelStyle s = new Label.LabelStyle(f, f.getColor());
                fpsLabel = new Label("FPS", s);
                fpsLabel.setAlignment(Align.bottomLeft);
                fpsLabel.setFontScale(2.0f);
                fpsLabel.setColor(Color.RED);
                fpsLabel.setY(20);
                fpsLabel.setX(10);
            }

            // The overlay is drawn only while a screen is set, using the debug batch from
            // create().
            if (getScreen() != null) {
                Batch batch = this.batch;
                batch.begin();
                // Accumulates frame time and refreshes the text about once a second, once the
                // total passes 1 and is reset to 0.
                time += Gdx.graphics.getDeltaTime();
                if (time > 1) {
                    time = 0;
                    // Memory figures are bytes divided twice by 1024, giving whole mebibytes, e.g.
                    // 268435456 bytes shows as 256.
                    fpsLabel.setText("FPS:" + Gdx.graphics.getFramesPerSecond()
                            + ",T:" + (Runtime.getRuntime().totalMemory() / 1024 / 1024)
                            + ",F:" + Runtime.getRuntime().freeMemory() / 1024 / 1024
                            + ",TS:" + Texture.getNumManagedTextures() + " drawTime:" + drawTime + " actTime:" + actTime + ",renderCalls:" + renderCalls
                    );
                }

                // The label is placed at the origin on every frame, overriding the x and y given
                // when it was built.
                fpsLabel.setPosition(0, 0);
                fpsLabel.draw(batch, 1f);
                batch.end();
            }
        }


    }

    public void repairIap(CallBackObj<Integer> b) {
        action.repairIap(b);
    }

    /**
     * Stores the enum constant's name, e.g. Languages.zh_rtw is stored as zh_rtw.
     */
    public void setLanguage(Languages lang) {
        this.language = lang.name();
    }

    public void setLanguage(String lang) {
        this.language = lang;
    }

    /**
     * Written through at once with flush(), so the flag survives even if the app is killed right
     * afterwards.
     */
    public void setRate(boolean isRate) {
        prefs.putBoolean("isRate", isRate);
        prefs.flush();
    }

    /**
     * Creates the bundle if it is missing, then finds the first nested class of clazz named
     * strings and sets each field whose modifiers are exactly public and static to the bundle
     * value of the same name. Fields with any other modifier set, such as final, are skipped. A
     * null clazz only creates the bundle. Example: a nested strings class with public static
     * String play receives bundle.get("play").
     */
    public <T> void setResources(Class<T> clazz) {
        this.resource = clazz;
        if (bundle == null) {
            bundle = new VBundle();
        }
        if (resource == null) {
            return;
        }
        try {
            Class[] rs = clazz.getDeclaredClasses();
            for (Class r : rs) {
                if (r.getSimpleName().equals("strings")) {
                    Field[] fs = r.getDeclaredFields();
                    for (Field f : fs) {
                        if (f.getModifiers() == (Modifier.PUBLIC | Modifier.STATIC)) {
                            f.set(null, bundle.get(f.getName()));
                        }
                    }
                    return;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The platform may call back on another thread, so the result is reposted to the render
     * thread; a null callback is allowed and ignored.
     */
    public void showFullScreenAD(String event, final CallBack callBack) {
        action.showFullScreenAD(event, new CallBack() {
            @Override
            public void call() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.call();
                        }
                    }
                });
            }
        });
    }

    public void showMainFullAd(String event, final CallBack callBack) {

        // Buyers see no ad, but the callback is still posted so the caller's flow continues the
        // same way as after an ad.
        if (isBuyer()) {

            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.call();
                    }
                }
            });
            return;
        }
        action.showMainFullAd(event, new CallBack() {
            @Override
            public void call() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.call();
                        }
                    }
                });
            }
        });
    }

    /**
     * The Boolean from the platform is passed unchanged to the caller's callback on the render
     * thread.
     */
    public void showVideoAD(final String event, final CallBackObj<Boolean> callBack) {

        action.showVideoAD(event, new CallBackObj<Boolean>() {
            @Override
            public void call(final Boolean a) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.call(a);
                        }
                    }
                });
            }
        });
    }

    public enum Languages {
        de, en, fr, ja, ko, ru, zh, zh_rtw, ar, es, vi, in;
        /**
         * Returns true only when lang exactly matches a constant name, case included, e.g. en
         * gives true and EN gives false; valueOf throws for an unknown name or null, and the catch
         * turns that into false.
         */
        public static boolean isHave(String lang){
            try {
                Languages _lang = valueOf(lang);
                for (Languages l : Languages.values()) {
                    if(l == _lang){
                        return true;
                    }
                }
            }catch (Exception e){

            }

            return false;
        }
    }

    /**
     * A wider list of language codes that still lacks ar and vi, which Languages includes.
     */
    public enum LanguagesMax {
        cs, da, de, el, en, es, fi, fr, hu, it, ja, ko, nl, pl, pt, ro, ru, sv, zh, zh_rtw, in
    }
}
