package com.bellelio.marble.blast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.IAction;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.activity.CooYoGameActivity;
import com.badlogic.gdx.ai.editortest.EditorTestStartScreen;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.appsflyer.AndroidGDXAppsFlyer;
import com.badlogic.gdx.appsflyer.GDXAppsFlyerSystem;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.data.EnumSKU;
import com.badlogic.gdx.facebook.GDXFacebookConfig;
import com.badlogic.gdx.facebook.GDXFacebookSystem;
import com.badlogic.gdx.freefont.FreePaint;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.mgr.PayM;
import com.badlogic.gdx.screens.JumpAction;
import com.badlogic.gdx.screens.SplashScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.thinkingdata.AndroidThinkingdata;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.AndroidSysTime;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.evvebex.lib.adhelper.ADHelper;
import com.evvebex.lib.adhelper.funcs.ADFuncFullScreen;
import com.evvebex.lib.adhelper.funcs.ADFuncVideo;
import com.evvebex.lib.base.log.ApiBaseLog;
import com.evvebex.lib.purchasehelper.IPurchaseResultListener;
import com.evvebex.lib.purchasehelper.PurchaseHelper;
import com.evvebex.lib.purchasehelper.loading.HoldingPurchaseDialog;

import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * The launcher: creates MainGame with this activity as its IAction, and hands the game's platform
 * calls on to the activity, the purchase helper and the ad helper.
 */
public class AndroidLauncher extends CooYoGameActivity implements IAction {
    private HoldingPurchaseDialog holdingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCommand(getIntent());
    }

    /** The app is running (launchMode singleTask): a tapped reminder comes here, before onResume. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onCommand(intent);
    }

    /**
     * A tapped reminder's command (NotificationUtils.sendNotification): the wheel's stores the jump
     * to the world map, which the next screen shown or resumed runs (JumpAction.jumpAction).
     */
    private void onCommand(Intent intent) {
        if ("getTurn".equals(intent.getStringExtra("command"))) {
            JumpAction.getTurn();
        }
    }

    @Override
    public void initGame() {
        // User reports its id to Thinkingdata as soon as MainGame.create makes it.
        ThinkingdataHelper.install(new AndroidThinkingdata(this, CooYoGame.appKey, CooYoGame.serverUrl));
        // The game is laid out for 1280x720: levels flip their rails at 720, dialogs are 1280x720.
        CooYoGame.W = 1280;
        CooYoGame.H = 720;
        // The shipped assets keep their plain names (TextureMgr looks up MD5 names when encoded).
        CooYoGame.isEncode = false;
        // The game's clock counts from the device's elapsed time (ServerTimeMgr).
        ServerTimeMgr.install(new AndroidSysTime());
        // "More games" opens the developer's page, which CooYoGameActivityTask hands to the store app.
        moreUrl = "https://play.google.com/store/apps/developer?id=" + dev;
        game = new MainGame(this);
        config = new AndroidApplicationConfiguration();
    }

    @Override
    public void initFacebook() {
        GDXFacebookSystem.install(new GDXFacebookConfig());
    }

    @Override
    public void initADAndPurcharse() {
        EnumSKU[] skus = EnumSKU.values();
        SKUS = new String[skus.length];
        for (int i = 0; i < skus.length; i++) {
            SKUS[i] = skus[i].sku;
        }
        purchaseHelper = PurchaseHelper.createBaseGoogleWithURLConfirm(
                () -> MainGame.instance.getUser().getUuId(), CooYoGame.appKey, this, SKUS);
        purchaseHelper.setApiResultGetNetIsOk(this::isNetworkAvailable);
        purchaseHelper.setTaOrderLogCall(message -> ApiBaseLog.v(PurchaseHelper.TAG, message));
        // Orders that finish outside a buy flow are delivered on the world map.
        purchaseHelper.setDeliveCall((orderId, sku) -> WorldScreen.instance != null
                && WorldScreen.doDelive(WorldScreen.instance.stage, orderId, sku));
        purchaseHelper.getPlatform().setShowBlockDialogCall(() -> runOnUiThread(() -> {
            holdingDialog = new HoldingPurchaseDialog(this, "Please wait...");
            holdingDialog.show();
        }));
        purchaseHelper.getPlatform().setHideBlockDialogCall(() -> runOnUiThread(() -> {
            if (holdingDialog != null) {
                holdingDialog.close();
            }
        }));
        // A purchase that can't go through ends on the game's result screen, built on the render thread.
        purchaseHelper.getPlatform().setShowPurchaseResultCall(
                result -> Gdx.app.postRunnable(() -> PayM.showPurchaseResult(result)));
        initAdHelper();
    }

    @Override
    public void initAdHelper() {
        adHelper = new ADHelper(this, (ViewGroup) findViewById(android.R.id.content));
        ADFuncFullScreen mainFullAd = new ADFuncFullScreen(admob_main_inter_id);
        mainFullAd.setAdGroupTag(ADTAG_MAIN);
        ADFuncFullScreen appendFullAd = new ADFuncFullScreen(admob_inter_id);
        appendFullAd.setAdGroupTag(ADTAG_APPEND);
        adHelper.addADFunc(mainFullAd).addADFunc(appendFullAd).addADFunc(new ADFuncVideo(admob_vedio_id));
    }

    @Override
    public void loadBeforeGame() {
        GDXAppsFlyerSystem.install(new AndroidGDXAppsFlyer(this));
    }

    @Override
    public Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    @Override
    public Screen getGameSplashScreen() {
        // -Dgame.start=editortest starts the level editor's automated tester instead of the game.
        return "editortest".equals(System.getProperty("game.start")) ? new EditorTestStartScreen() : new SplashScreen();
    }

    @Override
    public void showVideoAD(String event, CallBackObj<Boolean> callBack) {
        showVideoAd(callBack::call);
    }

    @Override
    public void showFullScreenAD(String event, CallBack callBack) {
        showFullAd(event, done -> callBack.call());
    }

    @Override
    public void showMainFullAd(String event, CallBack callBack) {
        showMainFullAd(event, done -> callBack.call());
    }

    @Override
    public boolean isHasFullScreenAD() {
        return isFullAdLoaded();
    }

    @Override
    public void rate() {
        rateApp();
    }

    @Override
    public String getSkuPrice(String sku, String def) {
        return purchaseHelper.getSkuPrice(sku, def);
    }

    @Override
    public void buy(String sku, CallBackObj2<String, String> callBack, String event) {
        purchaseHelper.purchase(sku, new IPurchaseResultListener() {
            @Override
            public void onSuccess(String orderId, String purchaseData) {
                callBack.call(orderId, purchaseData);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiBaseLog.v(PurchaseHelper.TAG, "buy ", sku, " failed [", code, "] ", message);
            }
        }, event);
    }

    @Override
    public String getPhoneModel() {
        return Build.MODEL;
    }

    @Override
    public void repairIap(CallBackObj<Integer> callBack) {
        purchaseHelper.getPlatform().queryRestore(callBack == null ? null : callBack::call);
    }

    @Override
    public boolean checkPurchaseInited() {
        return purchaseHelper.checkPurchaseReady();
    }

    /**
     * Draws the text with Android's Paint on a bitmap of its measured size and copies it into an
     * RGBA8888 Pixmap. Everything is local, so concurrent calls are safe.
     */
    @Override
    public Pixmap getFontPixmap(String str, FreePaint freePaint) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(freePaint.getTextSize());
        paint.setFakeBoldText(freePaint.getFakeBoldText());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int stroke = freePaint.getStrokeColor() == null ? 0 : freePaint.getStrokeWidth();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(str)) + stroke * 2);
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent) + stroke * 2);
        float x = stroke;
        float y = stroke - metrics.ascent;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (stroke > 0) {
            // The outline is centred on the glyph edge, so twice the width shows it all outside.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke * 2);
            paint.setColor(Color.argb8888(freePaint.getStrokeColor()));
            canvas.drawText(str, x, y, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (freePaint.getGradient()) {
            paint.setShader(new LinearGradient(0, y + metrics.ascent, 0, y + metrics.descent,
                    Color.argb8888(freePaint.getTopGradientColor()),
                    Color.argb8888(freePaint.getBottomGradientColor()), Shader.TileMode.CLAMP));
        } else {
            paint.setColor(Color.argb8888(freePaint.getColor()));
        }
        canvas.drawText(str, x, y, paint);

        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        bitmap.recycle();
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        ByteBuffer pixels = pixmap.getPixels();
        for (int c : argb) {
            pixels.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
        }
        pixels.position(0);
        return pixmap;
    }
}
