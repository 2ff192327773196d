/*
 * Builds the pre-level dialog shown before a level starts, and again on a lose-restart when
 * GameSet.isLoseRestartGame is set. The constructor lays out a DialogBox with a top area, three
 * starting-item boxes, optional append boxes, and Play and Close buttons. The top area shows
 * either the level targets or a spine gift box that opens only after an ad. Opening the box runs
 * openGift and then showGift, which awards a free game item, a free starting prop, or both, using
 * counters saved in the temporary preferences. Play goes through an optional life check and then
 * backCall, and Close switches screens through closeReturn. The isBlockBackKey flag and the touch
 * state of btnPlay and btnClose are changed by several methods, and show() waits for checkShowAds
 * before the dialog actually appears.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.actor.GuideMask;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.dialog.extendd.GameStartAppendNChargeLazer;
import com.badlogic.gdx.actors.dialog.gamestartbox.GameStartBoxAllDouble;
import com.badlogic.gdx.actors.dialog.gamestartbox.GameStartBoxCBTPart;
import com.badlogic.gdx.actors.dialog.gamestartbox.GameStartBoxMultGet;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.GiftStartItemBox;
import com.badlogic.gdx.actors.group.TargetGroup;
import com.badlogic.gdx.ad.AdLoader;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.PayFromData;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.data.save.SDLong;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.screens.LevelScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.sell.bigsell.BigSell;
import com.badlogic.gdx.sell.bigsell.BigSellDialog;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import java.util.HashMap;

public class GiftDialog extends OnceDialog {
    public static final String TAG = ":GiftDialog";
    /**
     * Preference keys for the server time of the last gift roll and how many gifts were rolled
     * that day; getTodaysShowGiftCount and setTodaysShowGiftCount read and write them.
     */
    private static final String SK_LAST_TIME = "GDLastShowGiftTime";
    private static final String SK_LAST_COUNT = "GDLastShowGiftCount";
    private static final String OPEN_GIFT_FROM_GUIDE = "guide";
    /**
     * Points to the most recently constructed dialog; it is assigned as the constructor's last
     * step.
     */
    public static GiftDialog instance;
    /**
     * GIFTNAMES and GIFTRES are parallel arrays indexed by giftId (0 to 3); randGameItem passes
     * the entries at the same index together to addFreeItem.
     */
    private static final String[] GIFTNAMES = new String[]{"meteorite", "bomb", "lightning", "rainbowball"};
    private static final String[] GIFTRES = new String[]{"images/ui/c/JNmeteorite.png", "images/ui/c/JNbomb.png",
            "images/ui/c/JNlightning.png", "images/ui/c/JNrainbowball.png"};

    /**
     * Static and set to true only by updateByNetData; nothing in this class sets it back to false.
     */
    public static boolean isOnlyOneItem = false; // 开局前广告宝箱只出一个道具
    GameStage gameStage;
    CoinsGroup coinBox;
    DialogBox dialogBox;
    private Btn btnClose;
    Level level;
    GameScreen gameScreen;
    Group appendBox;
    Group boxGroup;
    SkeletonActorExtend skBox;
    /**
     * The slot order is relied on by randGameStartProp: index 0 is StartBomb, 1 is Frozen and 2 is
     * TNT, matching the constructor's fill order.
     */
    GiftStartItemBox[] itemBoxs = new GiftStartItemBox[3];
    private BtnLabel btnPlay;

    private int giftId = 1;
    boolean isSkipedAd;
    boolean isNeedShowAds;
    /**
     * All three counters share the temporary preferences; writes reach storage only when flush is
     * called on them.
     */
    private Preferences saveFile = MainGame.instance.getTmpPrefs();
    private SDLong sdLastShowGiftTime = new SDLong(SK_LAST_TIME, saveFile);
    private SDInt sdLastShowGiftCount = new SDInt(SK_LAST_COUNT, saveFile);
    /**
     * Incremented on every showGift; the parity of the value read before the increment decides
     * whether one reward or two are given.
     */
    private SDInt sdRandTurns = new SDInt("GDRandTurns", saveFile);

    /**
     * When isPlayNeedCheckLife is set, LifeDialog may take over (returning true), and the dialog
     * then stays open with the back key still blocked. Otherwise the block is lifted before
     * backCall so the dialog can be dismissed.
     */
    private CallBackObj<Actor> btnPlayClicked = new CallBackObj<Actor>() {
        @Override
        public void call(Actor object) {
            if (isPlayNeedCheckLife) {
                if (LifeDialog.showIfNeedLifeBuy(GameScreen.instance.stage, PayFrom.LoseDialogLifeBuy(level))) {
                    return;
                }
            }
            isBlockBackKey = false;
            backCall();
        }
    };

    private CallBackObj<Actor> btnClickCloseDialogCall = new CallBackObj<Actor>() {
        @Override
        public void call(Actor actor) {
            closeReturn();
        }
    };
    /**
     * Set to true only in the constructor's lose-restart branch, so a fresh start skips the life
     * check.
     */
    private boolean isPlayNeedCheckLife;

    public GiftDialog(GameStage gameStage, String title, final GameScreen gameScreen) {
        // The back key stays blocked until Play is pressed, a gift finishes being awarded, or an
        // ad attempt fails.
        isBlockBackKey = true;
        this.gameScreen = gameScreen;
        this.gameStage = gameStage;
        this.level = gameStage.level;
        setName("GiftDialog");
        // 是否跳过开局宝箱广告
        isSkipedAd = AdM.checkSkipGameStartGiftAd();

        addActor(coinBox = new CoinsGroup(true, "GameStartDialog", new PayFromData("GameStartDialog", level)));
        // Positioned from dialogBg, which comes from the parent dialog, and kept hidden.
        coinBox.setPosition(dialogBg.getX() + 50, dialogBg.getTop() - 30, Align.topLeft);
        coinBox.setVisible(false);

        // 弹框bg
        dialogBox = new DialogBox(480, 475, title);
        dialogBox.setPosition(CooYoGame.W / 2, CooYoGame.H / 2, Align.center);
        addActor(dialogBox);
        // 上方的隐藏底框 用于定位
        Actor npBox = UU.npInBox(420, 185);
        dialogBox.addActor(npBox);
        npBox.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 40, Align.top);
        npBox.setVisible(false);
        // 展示关卡目标的box组
        boxGroup = new Group();
        boxGroup.setSize(410, npBox.getHeight() - 20);
        boxGroup.setOrigin(Align.center);
        dialogBox.addActor(boxGroup);
        U.centerTo(boxGroup, npBox);
        // Must run after boxGroup has its size and parent, because showADBoxs and showLevelTargets
        // place their children relative to boxGroup's width and height.
        initBoxGroupN();

        // Passed to every item box so they can behave differently on LocalActEndGame levels.
        boolean isEndGame = level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame;
        Group group = U.groupUntransform();
        group.setSize(npBox.getWidth(), 120);
        dialogBox.addActor(group);
        group.setPosition(dialogBox.getWidth() / 2, 60, Align.bottom);
        int i = 0;
        itemBoxs[i++] = new GiftStartItemBox(ItemData.GSP_StartBomb, gameStage, isEndGame);
        itemBoxs[i++] = new GiftStartItemBox(ItemData.GSP_Frozen, gameStage, isEndGame);
        itemBoxs[i++] = new GiftStartItemBox(ItemData.GSP_TNT, gameStage, isEndGame);
        for (int j = 0; j < itemBoxs.length; j++) {
            group.addActor(itemBoxs[j]);
        }
        // 布局位置
        UU.LayoutHofChildWidth(group.getWidth() + 60, group.getWidth() / 2, group.getHeight() / 2, itemBoxs);
        // 道具选择
        Actor selectLabel = UIC.lbBase(R.strings.selectBoosters, 400, 28);
        group.addActor(selectLabel);
        selectLabel.setPosition(group.getWidth() / 2, group.getHeight() + 30, Align.center);

        // 新增补充道具
        initAppendBoxs();

        /// 立即播放
        btnPlay = UIC.btnLabel(R.strings.play);
        VLabel lbTxt = btnPlay.getLbTxt();
        // Enlarges the Play label's font by 1.3x, then resizes and re-centres the label on the
        // button at the button width minus 20.
        lbTxt.setFontScale(lbTxt.getFontScaleY() * 1.3f);
        U.resizeLabel(lbTxt);
        lbTxt.setWidth(btnPlay.getWidth() - 20);
        U.centerBy(lbTxt, btnPlay);
        dialogBox.addActor(btnPlay);
        btnPlay.setPosition(dialogBox.getWidth() / 2, 22, Align.top);
        btnPlay.setClick(btnPlayClicked);

        btnClose = UIC.btnClose();
        dialogBox.addActor(btnClose);
        btnClose.setPosition(dialogBox.getWidth() + 10, dialogBox.getHeight() + 10, Align.center);
        btnClose.setClick(btnClickCloseDialogCall);

        // Lose-restart layout: the top anchor shrinks to 168 and moves down, and boxGroup (already
        // filled by initBoxGroupN) is re-centred on it and nudged up by 5. A "level failed" banner
        // takes the freed space, and Play becomes Retry.
        if (GameSet.isLoseRestartGame) {
            group.moveBy(0, -10);
            selectLabel.moveBy(0, -8);
            npBox.setHeight(168);
            npBox.setY(dialogBox.getHeight() - 90, Align.top);
            U.centerTo(boxGroup, npBox);
            boxGroup.moveBy(0, 5);
            btnPlay.setText(R.strings.retry);


            Group group1 = U.groupUntransform();
            group1.setSize(275, 45);
            Actor image = UIUtils.getImage("images/ui/c/xin-sui.png");
            UU.resizeByHeight(image, group1.getHeight());
            group1.addActor(image);
            image.setPosition(15, group1.getHeight() / 2, Align.left);
            image.setOrigin(Align.center);
            image.setRotation(30);
            VLabel label = LBU.lbBold(R.strings.levelFailed, 32f, UU.color(255, 245, 162),
                    UU.color(79, 37, 13), 2);
            UIC.lbResetWrapFill(label, 200, 32, 0.3846153846153846f);
            group1.addActor(label);
            label.setPosition(group1.getRight(), group1.getHeight() / 2, Align.right);
            dialogBox.addActor(group1);
            U.disTouch(group1);
            group1.setPosition(dialogBox.getWidth() / 2, dialogBox.getHeight() - 52, Align.center);

            // Both buttons stay untouchable for 0.1s. The failure-sale check runs first, and the
            // buttons are re-enabled in the same callback.
            U.disTouch(btnPlay);
            U.disTouch(btnClose);
            addAction(Actions.delay(0.1f, new CallAction() {
                @Override
                public void call() {
                    checkBigSellShowUp();

                    U.enTouch(btnPlay);
                    U.enTouch(btnClose);
                }
            }));


            isPlayNeedCheckLife = true;

            // ---------------- 检测是否需要显示广告  ---------------
            isNeedShowAds = true;
            if (level.isMainLevel() && level.getLevelNum() <= 6) {
                isNeedShowAds = false;
            }
            if (isNeedShowAds) {
                GameOverDialog.adCount ++;
                int overAdCount = AdLoader.getOverAdCount();
                if (GameOverDialog.adCount % overAdCount == 0) {
                    isNeedShowAds = true;
                } else {
                    isNeedShowAds = false;
                    LLU.v(TAG, "SkipOverAd");
                }
            }
        }
        instance = this;
    }

    /**
     * Does nothing without a valid server time or while a sale is already active. On a main level
     * with fewer than one star, it asks BigSell to evaluate activation from the saved failure
     * count. If the sale then becomes valid, BigSellDialog is added to the stage 0.2s later.
     */
    private void checkBigSellShowUp() {
        if (!ServerTimeMgr.isServerTimeOkay()) {
            return;
        }
        long time = ServerTimeMgr.getServerTime();
        if (BigSell.isSellValid(time)) {
            LLU.v("活动配置 失败礼包", "活动已生效,不检测触发");
            return;
        }

        if (level.isMainLevel() && level.getStar() < 1) {
            BigSell.checkActiveSell(time, GameM.sdCurrLvFailed().get());
            if (BigSell.isSellValid(time)) {
                UU.fixDelayCall(getStage(), 0.2f, new CallAction(){
                    @Override
                    public void call() {
                        BigSellDialog dialog = new BigSellDialog(level);
                        getStage().addActor(dialog);
                        dialog.show();
                    }
                });
            }
        }
    }


    /**
     * show() routes through this method, so the dialog only appears once the interstitial callback
     * fires, or immediately when no ad is needed.
     */
    private void checkShowAds(CallBack back) {
        if (isNeedShowAds) {
            GameScreen.instance.showAd(back, "LoseDialog", level);
        } else {
            back.call();
        }
    }

    /**
     * Read-only: returns the stored count when the last roll was on the same day as the current
     * server time, and 0 otherwise.
     */
    private int getTodaysShowGiftCount() {
        long ll = sdLastShowGiftTime.get();
        int count = sdLastShowGiftCount.get();
        long timeNow = ServerTimeMgr.getServerTime();
        boolean isSameday = UU.isSameday(timeNow, ll);
        if (!isSameday) {
            count = 0;
        }
        return count;
    }

    /**
     * The append area sits above the dialog's top-left. CBTPart may be added, and AllDouble takes
     * precedence over MultGet, so at most one of those two appears.
     */
    private void initAppendBoxs() {
        appendBox = U.groupUntransform();
        dialogBox.addActor(appendBox);
        appendBox.setPosition(15, dialogBox.getHeight() + 20, Align.top);

        if (GameStartBoxCBTPart.isNeedShow()) {
            appendBox.addActor(new GameStartBoxCBTPart());
        }

        if (GameStartBoxAllDouble.isNeedShow()) {
            appendBox.addActor(new GameStartBoxAllDouble());
        } else if (GameStartBoxMultGet.isNeedShow()) {
            appendBox.addActor(new GameStartBoxMultGet());
        }

        // 自下往上的位置
        Array<Actor> children = appendBox.getChildren();
        float nextY = 0;
        // Children are stacked upward from the last one. Each top is placed at nextY, and the next
        // top goes 40 above the previous bottom. For example, if the last child is 50 tall, its
        // top is at 0 and its y is -50, so the next child's top is at -10.
        for (int i = children.size - 1; i >= 0; i--) {
            Actor cc = children.get(i);
            cc.setPosition(0, nextY, Align.top);
            nextY = cc.getY() + 40;
        }

        // Added to dialogBox rather than appendBox, at the right edge, while the laser buff is
        // active or the player still owns the item.
        if (BuffItemType.NewChargeLazer.isValidTime(UU.timeNow()) || ItemData.GSP_NChargeLazer.getItemCount() > 0) {
            Actor actor = new GameStartAppendNChargeLazer();
            dialogBox.addActor(actor);
            actor.setPosition(dialogBox.getWidth(), 75);
        }
    }

    private void initBoxGroupN() {
        // 限时活动关卡 只显示关卡目标
        if (level.getLevelGroupType() == Level.LevelGroup.LocalActEndGame) {
            showLevelTargets(GameSet.isLoseRestartGame);
            return;
        }

        // 30关起 显示广告宝箱
        if (LevelMgr.getInstance().currentLevel().getLevelNum() >= 30) {
            showADBoxs();
        } else {
            showLevelTargets(GameSet.isLoseRestartGame);
        }
    }

    /**
     * The two delays run in parallel on skBox: showGift fires 1.5s into the opening animation
     * (index 0, played once), and looping animation 2 starts once animation 0's own duration has
     * passed.
     */
    private void openGift(String giftFrom) {
        skBox.playAnimation(0, false);
        skBox.addAction(Actions.delay(1.5f, new CallAction() {
            @Override
            public void call() {
                showGift(giftFrom);
            }
        }));
        skBox.addAction(Actions.delay(skBox.getCurrentAnimationDelay(0), new CallAction() {
            @Override
            public void call() {
                skBox.playAnimation(2, true);
            }
        }));
    }

    /**
     * From the guide the result is always index 1. Otherwise rand in 0..99 gives index 0 for 0-15
     * (16%), 1 for 16-40 (25%), 2 for 41-70 (30%) and 3 for 71-99 (29%).
     */
    private void randGameItem(HashMap<String, String> params) {
        int randItemId = 1;
        String from = params.get("from");
        if (OPEN_GIFT_FROM_GUIDE.equals(from)) {
            randItemId = 1;
        } else {
            // 按概率随机道具
            int rand = MathUtils.random(0, 99);
            if (rand >= 0 && rand <= 15) {
                randItemId = 0;
            } else if (rand > 15 && rand <= 40) {
                randItemId = 1;
            } else if (rand > 40 && rand <= 70) {
                randItemId = 2;
            } else if (rand > 70 && rand <= 99) {
                randItemId = 3;
            }
        }

        // 每天 前2次 必出 道具 不出 陨石
        int todaysShowGiftCount = getTodaysShowGiftCount();
        // Within the first two rolls of the day, a result of 0 becomes 1. For example, a first
        // roll of 10 yields index 1, while the same roll on the third open keeps 0.
        if (todaysShowGiftCount < 2 && randItemId == 0) {
            randItemId = 1;
        }
        // The daily count is bumped and flushed on every call, whatever index was chosen.
        setTodaysShowGiftCount(todaysShowGiftCount+1);

        giftId = randItemId;
        params.put("gift", GIFTNAMES[giftId]);
        gameScreen.addFreeItem(GIFTNAMES[giftId], GIFTRES[giftId]);
    }

    /**
     * Candidates exclude any prop whose timed buff is already active; TNT is dropped if either
     * super-bomb buff is valid. With no candidates it returns early, so "giftGSP" is never added
     * to params.
     */
    private void randGameStartProp(HashMap<String, String> params) {
        Array<ItemData> randProps = new Array<>();
        long timeNow = ServerTimeMgr.getServerTime();
        if (!BuffItemType.GSPSuperBomb2.isValidTime(timeNow) && !BuffItemType.GSPSuperBomb.isValidTime(timeNow)) {
            randProps.add(ItemData.GSP_TNT);
        }
        if (!BuffItemType.TimeStartBomb.isValidTime(timeNow)) {
            randProps.add(ItemData.GSP_StartBomb);
        }
        if (!BuffItemType.TimeStartFrozen.isValidTime(timeNow)) {
            randProps.add(ItemData.GSP_Frozen);
        }
        if (randProps.isEmpty()) {
            return;
        }
        ItemData itemData = randProps.get(RandomUtil.randInt(randProps.size));
        Actor image = UIUtils.getImage(itemData.getIcon());
        GiftStartItemBox targetBox = null;

        // Sets the stage flag that marks the prop as free and picks the matching slot in itemBoxs,
        // following the constructor's fill order.
        switch (itemData) {
            case GSP_Frozen:
                gameScreen.stage.isUseGSPFreeFrozen = true;
                targetBox = itemBoxs[1];
                break;
            case GSP_StartBomb:
                gameScreen.stage.isUseGSPFreeStartBomb = true;
                targetBox = itemBoxs[0];
                break;
            case GSP_TNT:
                gameScreen.stage.isUseGSPFreeTNT = true;
                targetBox = itemBoxs[2];
                break;
        }

        image.setScale(0);
        dialogBox.addActor(image);
        // UU.tmpPos is a shared vector. Its x and y are copied as float arguments into
        // moveToAligned when the sequence is built, so reusing the vector later does not move the
        // target.
        Vector2 pos = UU.tmpPos;
        pos.set(skBox.getWidth() / 2, skBox.getHeight() / 2);
        skBox.localToAscendantCoordinates(dialogBox, pos);
        image.setPosition(pos.x, pos.y, Align.center);

        pos.set(targetBox.getWidth() / 2, targetBox.getHeight() / 2);
        targetBox.localToAscendantCoordinates(dialogBox, pos);

        final GiftStartItemBox finalTargetBox = targetBox;
        // The icon grows from zero at the gift box centre, flies to the slot centre, shrinks,
        // marks the slot as freely used, and then removes itself.
        image.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f),
                Actions.moveToAligned(pos.x, pos.y, Align.center, 0.2f),
                Actions.scaleTo(0, 0, 0.2f),

                new CallAction() {
                    @Override
                    public void call() {
                        finalTargetBox.itemFreeUse();
                    }
                },

                Actions.removeActor()));

        params.put("giftGSP", itemData.getSaveKey());
    }

    /**
     * Stores the current server time together with the count, so the next read compares days
     * against this moment; flush is chained on the value returned by set.
     */
    private void setTodaysShowGiftCount(int count) {
        long timeNow = ServerTimeMgr.getServerTime();
        sdLastShowGiftTime.set(timeNow);
        sdLastShowGiftCount.set(count).flush();
    }

    /**
     * Shows a background, the spine chest looping animation 1, and a "free" video tag. Touch is
     * removed from every child, and an invisible actor covering the whole group becomes the single
     * click target for boxGroupClicked.
     */
    private void showADBoxs() {
        Image image = UIUtils.getImage("images/ui/levelmain/lvstartbox/ks-puzzle-wanchengdi.png");
        boxGroup.addActor(image);
        U.centerBy(image, boxGroup);

        skBox = RM.loadSpine("images/ui/game/gamestart/box/baoxiang01.json");
        skBox.setScaleEffectRootBone(true);
        skBox.setScale(0.72527474f);
        boxGroup.addActor(skBox);
        U.centerBy(skBox, boxGroup);
        skBox.playAnimation(1, true);

        UU.distouchChilds(boxGroup);
        Actor tmpObj = new Actor();
        tmpObj.setSize(boxGroup.getWidth(), boxGroup.getHeight());
        boxGroup.addActor(tmpObj);
        U.centerBy(tmpObj, boxGroup);
        tmpObj.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                boxGroupClicked();
            }
        });

        // The video tag is omitted in guide mode, because guideOpenADBox opens the box without an
        // ad.
        if (!isGuideOpenBox) {
            Actor actor = UIUtils.getImage("images/ui/game/reviverate/baoxiang-shiping.png");
            UU.resizeByHeight(actor, 26);
            boxGroup.addActor(actor);
            U.disTouch(actor);
            Actor label = UIC.lbBase(R.strings.free, 20);
            boxGroup.addActor(label);
            U.disTouch(label);

            UU.LayoutHofChildWidth(actor.getWidth() + label.getWidth() + 5, boxGroup.getWidth() / 2,
                    11, actor, label);
        }
    }

    /**
     * Set to true by guideOpenADBox just before rebuilding the box, and set back to false after
     * the guide mask is tapped.
     */
    boolean isGuideOpenBox;


    /**
     * Analytics params start with the source ("videoAd", "fullAd" or "guide"), which randGameItem
     * reads to force the guide result.
     */
    private void showGift(String from) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", from);

        // 出道具
        int random = sdRandTurns.get();
        sdRandTurns.add(1).flush();

        // For example, a stored value of 4 is even, so both an item and a prop are given (unless
        // isOnlyOneItem). The next call reads 5 and gives only one of them, chosen by a coin flip.
        boolean isGSP = (random % 2) == 1;
        if (isOnlyOneItem || isGSP) {
            if (RandomUtil.randInt(2) == 1) {
                randGameItem(params);
            } else {
                randGameStartProp(params);
            }
        } else {
            randGameItem(params);
            randGameStartProp(params);
        }

        // After 0.6s the back key and both buttons come back. boxGroup is left untouchable, so the
        // box cannot be opened twice.
        addAction(Actions.delay(0.6f, new CallAction() {
            @Override
            public void call() {
                isBlockBackKey = false;
                U.enTouch(btnPlay);
                U.enTouch(btnClose);
            }
        }));
    }

    /**
     * With noTitleBg (lose restart) the panel is 146 tall with no title, and icons shift up by 15.
     * Otherwise it is 210 tall with a title, and the target row's centre drops by half the title
     * height minus 5. Level types other than 0 to 5 get only the panel.
     */
    private void showLevelTargets(boolean noTitleBg) {
        Image image = UU.npInBox(416, noTitleBg ? 146 : 210);
        boxGroup.addActor(image);
        U.centerBy(image, boxGroup);

        float itemGYOffset = 5;
        float dtY = boxGroup.getHeight() / 2;
        if (!noTitleBg) {
            Actor ll = UIC.lbBase(R.strings.levelTarget, 24);
            boxGroup.addActor(ll);
            ll.setPosition(boxGroup.getWidth() / 2, boxGroup.getHeight() + 10, Align.top);
            dtY = boxGroup.getHeight() / 2 - ll.getHeight() / 2 + itemGYOffset;
        } else {
            itemGYOffset = 15;
        }
        switch (level.getLevelType()) {
            case 0: //生存到XX秒
                Actor tt = UIUtils.getImage("images/ui/game/gamestart/ks-target-time.png");
                boxGroup.addActor(tt);
                U.centerBy(tt, boxGroup);
                tt.moveBy(0, itemGYOffset);
                Actor ll = UIC.lbGolden(R.strings.surviveInTime + ":" + level.getTime() + "s", 28);
                boxGroup.addActor(ll);
                ll.setPosition(boxGroup.getWidth() / 2, tt.getY() - 10, Align.top);
                break;

            case 1: //目标类型
            case 4:
            case 5:
                {   //创建目标
                    Array<TargetGroup> tgArray = new Array<>();
                    float dX = boxGroup.getWidth() / 2;
                    // 固定目标
                    if (level.endGameLvConfig != null && level.endGameLvConfig.targetTypes != null) {
                        for (int i = 0; i < level.endGameLvConfig.targetTypes.length; i++) {
                            TargetType type = level.endGameLvConfig.targetTypes[i];
                            int targetCount = level.endGameLvConfig.targetCounts[i];
                            if (targetCount < 1) {
                                continue;
                            }
                            TargetGroup tgGroup = new TargetGroup(type, targetCount, 60, 60);
                            tgGroup.getNumLb().getStyle().fontColor = UIC.cGOLDEN_LABEL;
                            tgGroup.getNumLb().setStroke(UIC.cbGODLEN_LABEL, 1);
                            boxGroup.addActor(tgGroup);
                            tgArray.add(tgGroup);
                        }

                    } else {
                        // Without event config, every TargetType that reports itself as present in
                        // the level contributes its count, with zero counts skipped.
                        for (TargetType type : TargetType.values()) {
                            if (type.isHasThisTarget(level)) {
                                int targetCount = type.getTargetCount(level);
                                if (targetCount < 1) {
                                    continue;
                                }
                                TargetGroup tgGroup = new TargetGroup(type, targetCount, 60, 60);
                                tgGroup.getNumLb().getStyle().fontColor = UIC.cGOLDEN_LABEL;
                                tgGroup.getNumLb().setStroke(UIC.cbGODLEN_LABEL, 1);
                                boxGroup.addActor(tgGroup);
                                tgArray.add(tgGroup);
                            }
                        }
                    }

                    // Only one to three targets are positioned here; with more, the groups keep
                    // their default positions.
                    if (tgArray.size == 1) { //居中
                        tgArray.get(0).setPosition(dX, dtY, Align.center);
                    }
                    if (tgArray.size == 2) { //偏移
                        tgArray.get(0).setPosition(dX - 10, dtY, Align.right);
                        tgArray.get(1).setPosition(dX + 10, dtY, Align.left);
                    }
                    if (tgArray.size == 3) { //居中 偏移
                        tgArray.get(1).setPosition(dX, dtY, Align.center);
                        // The middle group is centred first, so its neighbours can be placed 10
                        // units outside its left and right edges.
                        tgArray.get(0).setPosition(tgArray.get(1).getX() - 10, dtY, Align.right);
                        tgArray.get(2).setPosition(tgArray.get(1).getRight() + 10, dtY, Align.left);
                    }
                }
                break;

            case 2: //所有球
                tt = UIUtils.getImage("images/ui/game/gamestart/ks-target-all.png");
                boxGroup.addActor(tt);
                U.centerBy(tt, boxGroup);
                tt.moveBy(0, itemGYOffset);
                ll = UIC.lbGolden(R.strings.clearallball, 28);
                boxGroup.addActor(ll);
                ll.setPosition(boxGroup.getWidth() / 2, tt.getY() - 10, Align.top);
                break;

            case 3: //boss关
                tt = UIUtils.getImage("images/ui/game/gamestart/ks-target-boss.png");
                boxGroup.addActor(tt);
                U.centerBy(tt, boxGroup);
                tt.moveBy(0, itemGYOffset);
                ll = UIC.lbGolden(R.strings.defeatBoss, 28);
                boxGroup.addActor(ll);
                ll.setPosition(boxGroup.getWidth() / 2, tt.getY() - 5, Align.top);
                break;
        }
    }

    /**
     * Refuses, with a tip, when skipping is configured or no mixed ad is loaded. Otherwise back
     * and all controls are locked while a video ad, or failing that a full-screen ad, is shown.
     */
    protected void boxGroupClicked() {
        Stage stage = UU.stageGet(getStage(), "GiftDialog");
        if (isSkipedAd || !AdM.isMixAdLoaded()) {
            if (stage != null)
                TipsActor.addTips(R.strings.noadsnow, stage.getRoot());
            return;
        }

        isBlockBackKey = true;
        U.disTouch(btnPlay);
        U.disTouch(btnClose);
        U.disTouch(boxGroup);
        if (MainGame.instance.isVideoAdLoaded()) {
            MainGame.instance.showVideoAD("GiftClick", new CallBackObj<Boolean>() {
                @Override
                public void call(Boolean result) {
                    boolean isRewarded;
                    // Only a true result opens the gift; a null or false result restores back-key
                    // and touch so the player can try again.
                    if (result != null && result) {
                        openGift("videoAd");
                        // 完成日常任务
                        TaskM.taskCompleteWatchAds();
                        isRewarded = true;
                    } else {
                        isBlockBackKey = false;
                        U.enTouch(btnPlay);
                        U.enTouch(btnClose);
                        U.enTouch(boxGroup);
                        isRewarded = false;
                    }
                    // Reported in both outcomes, with isRewarded telling them apart.
                    ThinkingdataHelper.watchVideoAd("GameStartGift",
                            true,
                            isRewarded,
                            level.getUploadLevelID(),
                            level.getUploadRoadID(),
                            level.getUploadActiveID());
                }
            });
        } else if (MainGame.instance.isHasFullScreenAD()) {
            // The full-screen callback opens the gift unconditionally; it has no reward result to
            // check.
            MainGame.instance.showFullScreenAD("GiftClick", new CallBack() {
                @Override
                public void call() {
                    openGift("fullAd");
                    // 完成日常任务
                    TaskM.taskCompleteWatchAds();
                    ThinkingdataHelper.watchFullScreenAd("GameStartGift",
                            true,
                            level.getUploadLevelID(),
                            level.getUploadRoadID(),
                            level.getUploadActiveID());
                }
            });
        } else {
            // No ad format is available, so the locks taken above are released again.
            isBlockBackKey = false;
            U.enTouch(btnPlay);
            U.enTouch(btnClose);
            U.enTouch(boxGroup);
            TipsActor.addTips(R.strings.noadsnow, stage.getRoot());
        }
    }

    /**
     * Destination priority: an explicit backTarget, then the world screen for champion levels.
     * Main levels get a fresh LevelScreen when one already exists or when the current level number
     * is below 20. Otherwise the existing WorldScreen is used, and a new WorldScreen(1) is the
     * fallback.
     */
    protected void closeReturn() {
        if (gameScreen.backTarget != null) {
            MainGame.instance.setScreen(gameScreen.backTarget);
            return;
        }
        if (level != null) {
            if (level.isChampionLevel()) {
                if (WorldScreen.instance != null) {
                    MainGame.instance.setScreen(WorldScreen.instance);
                } else {
                    MainGame.instance.setScreen(new WorldScreen(1));
                }
                return;
            }
            if (level.isMainLevel()) {
                if (LevelScreen.instance != null) {
                    MainGame.instance.setScreen(new LevelScreen(level.getWorld(), level.getLevelId()));
                    return;
                }
                if (LevelMgr.getInstance().currentLevel().getLevelNum() < 20) {
                    MainGame.instance.setScreen(new LevelScreen(level.getWorld(), level.getLevelId()));
                    return;
                }
            }
            if (WorldScreen.instance != null) {
                MainGame.instance.setScreen(WorldScreen.instance);
                return;
            }
        }
        MainGame.instance.setScreen(new WorldScreen(1));
    }

    /**
     * Empty input is ignored. Only "0" changes state, enabling single-item gifts; any other value
     * leaves the flag as it was.
     */
    public static void updateByNetData(String outPut) {
        if (UU.emptyString(outPut)) {
            return;
        }
        if ("0".equals(outPut)) {
            isOnlyOneItem = true;
            LLU.v(TAG, "设置开启前广告宝箱只出1个道具");
        }
    }

    /**
     * Asks each non-null item box to refresh its count label.
     */
    public void flushItemCounts() {
        if (itemBoxs == null) return;
        for (int i = 0; i < itemBoxs.length; i++) {
            GiftStartItemBox itemBox = itemBoxs[i];
            if (itemBox != null) {
                itemBox.updateLbCount();
            }
        }
    }

    public DialogBox getDialogBox() {
        return dialogBox;
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    /**
     * Rebuilds the top area as a gift box without the video tag, then covers the dialog with a
     * mask and arrow aimed at the box. Tapping the mask opens the gift with no ad, from "guide",
     * so the game item is forced to index 1. The dialog must already be on a stage, because
     * getStage() is dereferenced.
     */
    protected void guideOpenADBox() {
        boxGroup.clear();
        isGuideOpenBox = true;
        showADBoxs();
        final GuideMask mask = new GuideMask();
        final Group arrow = GuideHelper.createPointArrow();
        mask.touchCall = new CallBackObj<Boolean>() {
            @Override
            public void call(Boolean object) {
                mask.remove();
                arrow.remove();

                U.disTouch(btnPlay);
                U.disTouch(btnClose);
                U.disTouch(boxGroup);

                openGift(OPEN_GIFT_FROM_GUIDE);
                isGuideOpenBox = false;
            }
        };
        addActor(mask);

        Vector2 pos = UU.tmpPos;
        pos.set(boxGroup.getWidth() / 2, boxGroup.getHeight() / 2);
        // The box centre is converted to stage-root coordinates before being handed to the mask
        // and arrow.
        boxGroup.localToAscendantCoordinates(getStage().getRoot(), pos);
        mask.pointTo(pos.x, pos.y, 240, 180);

        addActor(arrow);
        arrow.setPosition(pos.x, pos.y);

        UU.unlockStage(getStage());
        isBlockBackKey = true;


    }

    /**
     * Triggers a click on every starting-item box whose item count is above zero, so all owned
     * boosters get selected.
     */
    public void guideSelectUse() {
        for (int j = 0; j < itemBoxs.length; j++) {
            if (itemBoxs[j].itemData.getItemCount() > 0) {
                itemBoxs[j].itemBoxClicked();
            }
        }
    }

    /**
     * Display is deferred until checkShowAds calls back, so when an ad is due the dialog appears
     * only after it.
     */
    @Override
    public void show() {
        checkShowAds(new CallBack() {
            @Override
            public void call() {
                superShow();
            }
        });
    }

    /**
     * Invokes OnceDialog's show directly, without the ad gate.
     */
    public void superShow() {
        super.show();
    }
}
