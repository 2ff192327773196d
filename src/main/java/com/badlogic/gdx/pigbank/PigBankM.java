/*
 * Keeps the state of a time-limited piggy-bank offer and plays its coin animation. A
 * semicolon-separated config is parsed into per-tier coin caps, prices and SKUs; it comes from
 * saved data through initLocalData or from a server map through updateNetConfig. Saved progress
 * (campaign id, tier, coins, start time, hint flags) lives in one Preferences file through the SD
 * wrappers. Public static methods forward to one lazily created instance, and the tier arrays stay
 * null until a config parses, so until then the getters give 0, empty text or closed. levelPassed
 * fills the bank, buyedPiggy moves to the next tier, and showCoinAddAnimation plays the stage
 * effect.
 */
package com.badlogic.gdx.pigbank;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.CommonPreferences;
import com.badlogic.gdx.data.save.SDBool;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.data.save.SDStr;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.CU;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.utils.Align;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PigBankM {
    /**
     * Coins added per level result: levelPassed(n) reads entry n-1, so 1, 2 and 3 give 200, 300
     * and 500.
     */
    public static final int[] COIN_STARs = new int[]{200, 300, 500};
    private static final String SAVE_KEY = "PIGBANK_";
    private static final String TAG = "活动配置 存钱罐";
    private static PigBankM instance;

    Preferences saveFile;
    SDBool sdRankUnlockHinted;
    SDBool sdDailyCheckUnlockHinted;
    SDInt sdId;
    SDStr sdLocalConfig;
    SDInt sdBankLevel;
    SDInt sdCoin;
    SDInt sdActiveHour;
    SDLong sdStartTime;
    SDBool sdHintStart;

    /**
     * Not saved; initDataSet recomputes it from the saved start time plus the configured hours.
     */
    long endTime;
    /**
     * One entry per tier, indexed by sdBankLevel; null until parseConfig succeeds.
     */
    int[] bankCoinMaxs;
    int[] bankPrices;
    String[] bankSkus;
    
    /**
     * Only binds the saved values; no config is parsed here, so the tier arrays stay null until
     * initLocalData or updateNetConfig runs.
     */
    private PigBankM() {
        saveFile = CommonPreferences.getPreferences("PIGBNK");

        sdRankUnlockHinted = new SDBool("RANK_UNLOCK", saveFile);
        sdDailyCheckUnlockHinted = new SDBool("DAILYCHECK_UNLOCK", saveFile);

        sdId = new SDInt(SAVE_KEY + "ID", saveFile);
        sdLocalConfig = new SDStr(SAVE_KEY + "CFG", saveFile);
        sdBankLevel = new SDInt(SAVE_KEY + "LV", saveFile);
        sdCoin = new SDInt(SAVE_KEY + "CUR", saveFile);
        sdActiveHour = new SDInt(SAVE_KEY + "LVHOUR", saveFile);
        sdStartTime = new SDLong(SAVE_KEY + "AST", saveFile);
        sdHintStart = new SDBool(SAVE_KEY + "HintStart", saveFile);
    }

    // 存钱罐升级
    private void _buyedPiggy() {
        // Past the last tier the getters return 0 or empty text and _isBankAllBuyed turns true,
        // which closes the bank.
        sdBankLevel.add(1);
        sdCoin.set(0).flush();
    }

    private int _getCurrentCoins() {
        return sdCoin.get();
    }

    /**
     * Returns 0 both before any config has loaded and after the last tier was bought.
     */
    private int _getCurrentMax() {
        int level = sdBankLevel.get();
        if (bankCoinMaxs == null) {
            return 0;
        }
        if (level >= bankCoinMaxs.length) {
            return 0;
        }
        return bankCoinMaxs[level];
    }

    private int _getCurrentPrice() {
        int level = sdBankLevel.get();
        if (bankPrices == null) {
            return 0;
        }
        if (level >= bankPrices.length) {
            return 0;
        }
        return bankPrices[level];
    }

    private String _getCurrentSKU() {
        int level = sdBankLevel.get();
        if (bankSkus == null) {
            return "";
        }
        if (level >= bankSkus.length) {
            return "";
        }
        return bankSkus[level];
    }

    private void _initLocalData() {
        parseConfig(sdLocalConfig.get());
    }

    /**
     * True when no config has loaded or the tier index has reached the tier count, e.g. level 2
     * with two tiers.
     */
    private boolean _isBankAllBuyed() {
        if (bankPrices == null) {
            return true;
        }
        return sdBankLevel.get() < bankPrices.length ? false : true;
    }

    private boolean _isPigBankOpend() {
        return _isPigBankValid(ServerTimeMgr.getServerTime());
    }

    /**
     * Checks in order: server time available, GuideHelper.isPassLevel(12), a campaign id of 1 or
     * more, all tier arrays loaded, the time inside start..endTime, and at least one tier left to
     * buy.
     */
    private boolean _isPigBankValid(long time) {
        if (!ServerTimeMgr.isServerTimeOkay()) {
            return false;
        }
        if (!GuideHelper.isPassLevel(12)) {
            return false;
        }
        if (sdId.get() < 1) {
            return false;
        }
        if (bankCoinMaxs == null
                || bankPrices == null
                || bankSkus == null) {
            return false;
        }

        if (time < sdStartTime.get()) {
            return false;
        }
        if (time > endTime) {
            return false;
        }

        return !_isBankAllBuyed();
    }

    /**
     * The reward is ready once saved coins reach the current tier's cap; false when no tier
     * applies.
     */
    private boolean _isRewardValid() {
        int level = sdBankLevel.get();
        if (bankCoinMaxs == null) {
            return false;
        }
        if (level  >= bankCoinMaxs.length) {
            return false;
        }

        return sdCoin.get() >= bankCoinMaxs[level];
    }

    // level --> from 1
    private int _levelPassed(int level) {
        // Returns the coins actually added: 0 when the bank is closed, the level is below 1 or the
        // bank is already full.
        if (!_isPigBankOpend()) {
            return 0;
        }

        if (level < 1) {
            return 0;
        }

        int current = sdCoin.get();
        int max = getBankCoinMax();
        if (current >= max) {
            return 0;
        }

        // Capped to the room left: with 900 of 1000 and level 3, 500 is cut to 100, so the bank
        // stops exactly at its cap.
        int coin = COIN_STARs[level - 1];
        if (current + coin > max) {
            coin = max - current;
        }
        sdCoin.add(coin).flush();
        return coin;
    }

    /**
     * When the server string equals the saved one nothing is parsed, so the arrays then depend on
     * an earlier initLocalData having parsed that same string.
     */
    private void _updateNetConfig(Map<String, String> map) {
        String config = map.get("PIGBNKSET");
        LLU.v(TAG, "更新网络配置 [", config, "]");
        if (sdLocalConfig.get().equals(config)) {
            LLU.v(TAG, "网络数据和本地一致");
            return;
        }

        // Saved only after a successful parse, so the stored config is always one parseConfig
        // accepted; on failure the previous one stays.
        if (parseConfig(config)) {
            LLU.v(TAG, "网路数据解析完成,更新本地配置");
            sdLocalConfig.set(config).flush();
        } else {
            LLU.v(TAG, "网络数据解析失败,不存储本地");
        }
    }

    public static void buyedPiggy() {
        getInstance()._buyedPiggy();
    }

    public static long endTime() {
        return getInstance().endTime;
    }

    public static int getActiveID() {
        return getInstance().sdId.get();
    }

    /**
     * Same lookup as _getCurrentMax plus a guard against a negative level; _levelPassed uses it as
     * the cap.
     */
    private int getBankCoinMax() {
        int level = sdBankLevel.get();
        if (bankCoinMaxs == null || level < 0 || level >= bankCoinMaxs.length) {
            return 0;
        }
        return bankCoinMaxs[level];
    }

    public static int getCurrentCoins() {
        return getInstance()._getCurrentCoins();
    }

    public static int getCurrentMax() {
        return getInstance()._getCurrentMax();
    }

    public static int getCurrentPrice() {
        return getInstance()._getCurrentPrice();
    }

    public static String getCurrentSKU() {
        return getInstance()._getCurrentSKU();
    }

    /**
     * Lazy creation without synchronisation; every static entry point goes through here.
     */
    private static PigBankM getInstance() {
        if (instance == null) {
            instance = new PigBankM();
        }
        return instance;
    }

    /**
     * Called only from parseConfig, after the whole string has been validated.
     */
    private void initDataSet(int id, long startLimit, int hour, int[] coins, int[] prices, String[] skus) {
        // A new campaign id resets tier, coins, start-hint flag and start time, so progress never
        // carries over between campaigns.
        if (sdId.get() != id) {
            sdId.set(id);
            sdHintStart.set(false);
            sdBankLevel.set(0);
            sdStartTime.set(0L);
            sdCoin.set(0).flush();
        }
        sdActiveHour.set(hour);

        // The start time is fixed once per campaign. If the server time is still before
        // startLimit, the campaign starts now. Otherwise it is set to 1, whose window of 1 ms plus
        // the hours has already passed for any current server time, so the bank stays closed.
        if (sdStartTime.get() == 0L) {
            if (ServerTimeMgr.getServerTime() < startLimit) {
                sdStartTime.set(ServerTimeMgr.getServerTime()).flush();
            } else {
                sdStartTime.set(1L).flush();
            }
        }

        // E.g. hour 72 adds 259,200,000 ms to the start time.
        endTime = sdStartTime.get() + TimeUnit.HOURS.toMillis(hour);

        bankCoinMaxs = coins;
        bankPrices = prices;
        bankSkus = skus;

        LLU.v(TAG, "更新Data id[", id,
                "] st[", UU.timeFormat(sdStartTime.get()),
                "] et[", UU.timeFormat(endTime),
                "] hour[", hour,
                "] coins:", coins,
                "prices:", prices,
                "skus:", skus,
                ".");
    }

    public static void initLocalData() {
        getInstance()._initLocalData();
    }

    public static boolean isBankAllBuyed() {
        return getInstance()._isBankAllBuyed();
    }

    /**
     * Adds the hidden-payment check on top of the instance check, which repeats the server-time
     * test itself.
     */
    public static boolean isPigBankValid() {
        if (PayM.isHidePay) {
            return false;
        }

        if (!ServerTimeMgr.isServerTimeOkay()) {
            return false;
        }
        return isPigBankValid(ServerTimeMgr.getServerTime());
    }

    public static boolean isRewardValid() {
        return getInstance()._isRewardValid();
    }
    
    public static boolean isValidLevel(Level level) {
        if (level.isMainLevel()) {
            return true;
        }

        if (level.isChampionLevel()) {
            return true;
        }
        return false;
    }

    public static int levelPassed(int level) {
        return getInstance()._levelPassed(level);
    }

    /**
     * Expects id;startLimit;hours followed by one coins,price,sku group per tier, so three header
     * fields and groups such as 1000,199,skuA and 2000,499,skuB give two tiers. Any bad field
     * rejects the whole string and nothing is applied, because initDataSet runs only after every
     * tier passes.
     */
    private boolean parseConfig(String config) {
        if (UU.emptyString(config)) {
            LLU.v(TAG, "没有配置数据");
            return false;
        }

        LLU.v(TAG, "解析配置数据 [", config, "]");
        String[] arr =  config.split(";");
        // Four fields at least, so an accepted config always has one tier or more.
        if (arr.length < 4) {
            LLU.v(TAG, "配置数据参数不足! [", config, "]");
            return false;
        }

        int id = CU.getInt(arr, 0, 0);
        long startLimit = CU.getLong(arr, 1, 0L);
        int hours = CU.getInt(arr, 2, 0);

        // startLimit only has to be non-zero here; hours must be 1 or more.
        if (id <= 0 || startLimit == 0 || hours < 1) {
            LLU.v(TAG, "配置数据无效! [", config, "]");
            return false;
        }

        // Tier index of the result is the field index minus 3.
        int len = arr.length -3;
        int[] bankCoins = new int[len];
        int[] bankPrices = new int[len];
        String[] bankSkus = new String[len];
        for (int i = 3; i < arr.length; i++) {
            String[] infoStr = arr[i].split(",");

            if (infoStr.length < 3) {
                LLU.v(TAG, "存钱罐等级配置参数不足![", arr[i], "] [", config, "]");
                return false;
            }

            int coins = CU.getInt(infoStr, 0, 0);
            int price = CU.getInt(infoStr, 1, 0);
            String priceStr = CU.getStr(infoStr, 2);

            if (coins < 1 || price < 1 || priceStr.isEmpty()) {
                LLU.v(TAG, "存钱罐等级配置错误![", arr[i], "] [", config, "]");
                return false;
            }

            int index = i-3;
            bankCoins[index] = coins;
            bankPrices[index] = price;
            bankSkus[index] = priceStr;
        }

        initDataSet(id, startLimit, hours, bankCoins, bankPrices, bankSkus);
        return true;
    }
    
    public static Preferences saveFile() {
        return getInstance().saveFile;
    }

    public static SDBool sdDailyCheckUnlockHinted() {
        return getInstance().sdDailyCheckUnlockHinted;
    }

    public static SDBool sdHintStart() {
        return getInstance().sdHintStart;
    }

    public static SDBool sdRankUnlockHinted() {
        return getInstance().sdRankUnlockHinted;
    }

    /**
     * Plays the bank fill effect and runs callAction near its end. The bank button is hidden, and
     * a dimmed full-stage group shows the bank icon plus a coin and a "+coins" label. Ten coins
     * fly into the icon, then the icon flies back onto the button, which is shown and refreshed.
     */
    public static void showCoinAddAnimation(final AbstractStage stage, final PigBankBtn bankBtn, int coins, CallAction callAction) {
        // 猪呢
        bankBtn.setVisible(false);
        // Set back to true, followed by updateShow, only once the icon has reached the button.
        bankBtn.isAutoUpdate = false;

        // 底层
        Group g = U.groupUntransform();
        g.setSize(stage.getWidth(), stage.getHeight());
        stage.addActor(g);
        // 背景遮罩
        Actor bg = UU.colorLine(Color.BLACK, 100, 100);
        // Uses the full stage size rather than the group size, centred on the group, so the mask
        // may reach past the group's bounds.
        bg.setSize(stage.getFullWidth(), stage.getFullHeight());
        g.addActor(bg);
        U.centerBy(bg, g);

        bg.getColor().a = 0;
        bg.addAction(Actions.alpha(0.8f, 0.2f));

        Image bankIcon = UIUtils.getImage("images/ui/pigbank/bank-rukouicon.png");
        g.addActor(bankIcon);
        U.centerBy(bankIcon, g);
        bankIcon.moveBy(0, -40);
        // Grows from 0 to 1 in 0.2 s, finished before the first coin lands at 0.6 s.
        bankIcon.setScale(0);
        bankIcon.addAction(Actions.scaleTo(1, 1, 0.2f));

        Image eff_sheer = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
        UU.resizeByHeight(eff_sheer, 70, true);
        g.addActor(eff_sheer);
        eff_sheer.getColor().a = 0;
        eff_sheer.addAction(Actions.fadeIn(0.2f));

        VLabel lb_level = LBUtils.getBoldWinGradientVLabel("+" + coins, Align.left, 0.8f, -2);
        g.addActor(lb_level);
        U.resizeLabel(lb_level);
        lb_level.getColor().a = 0;
        lb_level.addAction(Actions.fadeIn(0.2f));

        // Width of coin, 10-pixel gap and label, used to centre the pair: a 70-wide coin and
        // 130-wide label give 210, so the row starts 105 left of centre, 80 above the icon's top.
        float w = eff_sheer.getWidth() + 10 + lb_level.getWidth();
        eff_sheer.setPosition(g.getWidth()/2 - w/2, bankIcon.getTop() + 80, Align.bottomLeft);
        lb_level.setPosition(eff_sheer.getRight() + 10, eff_sheer.getY(Align.center), Align.left);

        // Each of the ten coins removes a tenth; 200 gives 20 per coin.
        int step = (coins / 10);

        // After 0.4 s the coins launch; the last leaves 0.9 s later, lands at 1.1 s and ends its
        // fade at 1.2 s, which the 1.2 s delay covers. Then g fades for 0.2 s and waits 0.2 s, so
        // callAction runs 0.4 s after the icon starts back, and g is removed last.
        g.addAction(Actions.sequence(Actions.delay(0.4f),
                new CoinFlyAction(coins, g, eff_sheer, bankIcon, step, lb_level),
                Actions.delay(1.2f),
                new CallAction() {
                    @Override
                    public void call() {
                        // Adding the icon to the stage takes it out of g, so it survives g's fade
                        // and removal while it flies to the button.
                        stage.addActor(bankIcon);
                        bankIcon.addAction(Actions.sequence(
                                Actions.parallel(Actions.moveToAligned(bankBtn.getX(Align.center) , bankBtn.getY(Align.center), Align.center, 0.2f), Actions.scaleTo(.8f, .8f, 0.2f)),
                                new CallAction() {
                                    @Override
                                    public void call() {
                                        bankBtn.setVisible(true);
                                        bankBtn.isAutoUpdate = true;
                                        bankBtn.updateShow();
                                    }
                                },
                                Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.fadeOut(0.2f)),
                                Actions.removeActor()));
                    }
                },
                Actions.fadeOut(0.2f),
                Actions.delay(0.2f),
                callAction,
                Actions.removeActor()));
    }

    public static long startTime() {
        return getInstance().sdStartTime.get();
    }

    public static void updateNetConfig(Map<String, String> map) {
        getInstance()._updateNetConfig(map);
    }

    public static boolean isPigBankValid(long time) {
        return getInstance()._isPigBankValid(time);
    }
}
