/*
 * Shows a level pass panel with a header on the left and a progress bar above a scrollable ladder
 * of free and VIP reward rows on the right, and animates progress one level at a time. The
 * constructor builds only the empty containers. show() fills them through flushDialog, and 0.4 s
 * later checkShowExpAdd starts a loop: each pass moves the shown level up by one, then
 * levelUpNewLevelUnlocked flies an effect to the unlocked row or to the over-collect box, and
 * appendNextCheckShowExpAdd schedules the next pass until the shown exp matches
 * activeData.getExp(). The shown progress lives in static fields, so it carries over from one
 * dialog instance to the next. updateBattlePassLv and buyBPassVip rely on show() having built the
 * bar, labels and reward rows first.
 */
package com.badlogic.gdx.activesapi.bpasslv.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.bpasslv.ActiveBPassLvM;
import com.badlogic.gdx.activesapi.bpasslv.data.ActiveBPassLvData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.OnClickListener;
import unnamed.CommonUtil;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.task.TaskType;
import unnamed.FillImage;
import com.badlogic.gdx.actors.group.GrayPic;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.actor.VLabel;
import unnamed.LabelFactory;
import com.badlogic.gdx.battlepass.ui.BattlePassRewardLevelSign;
import unnamed.ListenerAdapter;
import unnamed.Logger2;
import com.badlogic.gdx.ui.GameButton;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.utils.IU;
import unnamed.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.task.TaskM;
import unnamed.UiHelper;
import unnamed.UiUtils;
import unnamed.ActorUtils;
import unnamed.Utils;

/**
 * Dialog for one ActiveBPassLvData, with its widgets rebuilt in place when the countdown ends or
 * the VIP pass is bought.
 */
public class DialogBPassLv extends OnceDialog {
    private static final String TAG = ":DBPV";
    /**
     * Source of exp, level thresholds, VIP state, end time, sku and price for everything the
     * dialog draws.
     */
    final ActiveBPassLvData activeData;
    /**
     * Top level from getMaxLevelWithEndCoin; at or above it updateLbExpBar shows the max text, and
     * checkShowExpAdd stops stepping levels.
     */
    final int MAXLEVEL;
    /**
     * headBox is the left panel and contentBox the right one; progressBox sits at the top of
     * contentBox, and rewardBox is the scroll pane's content.
     */
    Group headBox, contentBox, progressBox, rewardBox;
    FillImage bar;
    VLabel lbCurrLevel, lbTime, lbCurrPrs;
    BPassUnlockLvBtn btnUnlock;
    private BPassOverCollectBox overCollectBox;
    private Image progressBarPoint;
    /**
     * Exp and level already shown by the animation, which trail activeData.getExp() until the
     * catch-up loop ends; -1 means never set. Being static, they survive closing and reopening the
     * dialog.
     */
    public static int lastExp = -1, lastLv;
    /**
     * Exp thresholds of lastLv and lastLv + 1, refreshed together by updateExpVals and used as the
     * bar's range.
     */
    public static int currLvStartExp, currLvEndExp;

    /**
     * Indexed by level row i, with one entry per battle level; null until initRewardBox runs.
     */
    BPassLvRewardBox[] rewardBoxsFree, rewardBoxsVip;
    BattlePassRewardLevelSign[] rewardLvSigns;

    /**
     * The level number frame beside the bar; both unlock effects start flying from its position.
     */
    Image currLvBox;
    ScrollPane rewardSP;

    /**
     * Text colour for the free column and the progress text; the VIP colour below is used for the
     * pass label.
     */
    public static final Color cfontColor = UiUtils.newColor(0xFF, 0xF9, 0Xdf);
    public static final Color cfontVipColor = UiUtils.newColor(0x7a, 0x0f, 0x0d);

    /**
     * Builds only the layout containers and the unlock button; their contents are created later in
     * show().
     */
    public DialogBPassLv(ActiveBPassLvData data) {
        activeData = data;
        // Forces the background fully opaque.
        dialogBg.getColor().a = 1;
        setName("DialogBPassLv");

        // Only the first dialog ever opened seeds the shown exp from the data's last hint exp;
        // later instances keep the static values left by earlier animations.
        if (lastExp == -1) {
            updateExpVals(data.getLastHintExp());
        }
        this.MAXLEVEL = data.getMaxLevelWithEndCoin();

        Image outline;
        // Frame is 40 wider and 40 taller than the background and is centred on the dialog, so it
        // shows 20 around each side.
        addActor(outline = UIUtils.getImage("images/ui/actives/battlepass/lp-zuihoudi.png", dialogBg.getWidth() + 40, dialogBg.getHeight() + 40, 10, 10, 10, 10));
        ActorUtils.centerIn(outline, this);

        headBox = ActorUtils.newGroup();
        UiUtils.setSizeByImage(headBox, "images/ui/actives/battlepass/lp-tishi-di.png");
        addActor(headBox);

        contentBox = ActorUtils.newGroup();
        contentBox.setSize(780, 690);
        addActor(contentBox);

        // Centres the pair of head panel, 20 px gap and content panel as one row; for example,
        // with a 1300 wide dialog, a 400 wide head and the 780 content, x = (1300 - 1200) / 2 =
        // 50, so the content starts at 470.
        float x = (getWidth() - (headBox.getWidth() + 20 + contentBox.getWidth())) / 2;
        headBox.setPosition(x, getHeight() / 2, Align.left);
        contentBox.setPosition(headBox.getRight() + 20, headBox.getY(Align.center), Align.left);

        progressBox = ActorUtils.newGroup();
        progressBox.setSize(contentBox.getWidth(), 70);
        // Pins the 70 px progress strip to the top edge of contentBox.
        progressBox.setPosition(contentBox.getWidth() / 2, contentBox.getHeight(), Align.top);

        rewardBox = ActorUtils.newGroup();
        ScrollPane pane;
        (rewardSP = pane = new ScrollPane(rewardBox)).setSize(progressBox.getWidth(), contentBox.getHeight() - progressBox.getHeight());
        rewardBox.setWidth(pane.getWidth());
        contentBox.addActor(pane);
        pane.setPosition(contentBox.getWidth() / 2, 0, Align.bottom);

        // Added after the pane so the strip draws above scrolled rows.
        contentBox.addActor(progressBox);

        // Created once and reused; initRewardBox adds it to rewardBox on every rebuild because
        // rewardBox.clear() detaches it.
        btnUnlock = new BPassUnlockLvBtn(data, this);
    }

    /**
     * One catch-up step. If the next level's threshold (lastLv + 1) is positive, reached by the
     * real exp, above lastExp and below MAXLEVEL, it jumps the shown values to that threshold,
     * fills the bar and hands off to levelUpNewLevelUnlocked. Otherwise it jumps straight to the
     * real exp. For example, with lastExp 80, lastLv 2, real exp 250 and a level 3 threshold of
     * 150, the step sets lastExp 150 and lastLv 3; if the level 4 threshold is 300, the next pass
     * ends with the bar at the partial value for 250.
     */
    private void checkShowExpAdd() {
        Logger2.log(TAG, new Object[]{"CheckShowExpAdd lastExp[", lastExp, "] lastLv[", lastLv, "] exp[", activeData.getExp(), "] mapLv[", MAXLEVEL, "]"}, 0);
        if (lastExp < activeData.getExp()) {
            int lvMaxExp = activeData.getBattleLevelExp(lastLv + 1);
            Logger2.log(TAG, new Object[]{" >> lvMaxExp[", lvMaxExp, "]"}, 0);
            // A threshold of 0 or less is treated as having no next level, so the code falls
            // through to the final sync.
            if (lvMaxExp > 0 && lvMaxExp <= activeData.getExp()) {
                if (lvMaxExp > lastExp && lastLv < MAXLEVEL) {
                    lastExp = lvMaxExp;
                    lastLv += 1;
                    bar.setProgress(1, false);
                    // The numerator uses the real exp, so the label already shows the full total
                    // while the bar shows only the stepped level.
                    lbCurrPrs.setText((activeData.getExp() - currLvStartExp) + "/" + (currLvEndExp - currLvStartExp));
                    // Returns before the final sync; the loop continues through
                    // levelUpNewLevelUnlocked, which ends in appendNextCheckShowExpAdd or in a
                    // sync.
                    addAction(Actions.delay(.5f, new CallAction() {
                        @Override
                        public void call() {
                            levelUpNewLevelUnlocked();
                        }
                    }));
                    return;
                }
            }
            Logger2.log(TAG, new Object[]{"END UPDATE."}, 0);
            // Nothing left to step: the shown values catch up to the real exp and the bar shows
            // the part of the current level that is filled.
            updateExpVals(activeData.getExp());
            updateLbExpBar(true);
        }
    }

    /**
     * Builds the panels from the static shown values first, then starts the catch-up 0.4 s later
     * so the old progress is visible before it moves.
     */
    private void flushDialog() {
        initHeadBox();
        initContentBox();
        addAction(Actions.delay(0.4f, new CallAction() {
            @Override
            public void call() {
                checkShowExpAdd();
            }
        }));
    }

    private void initContentBox() {
        initProgressBox();
        initRewardBox();
    }

    private void initHeadBox() {
        initHeadBoxSkinNormal();
    }

    /**
     * Re-run after headBox.clear() when the countdown ends and after the pass is bought, so it
     * must create every header child itself.
     */
    private void initHeadBoxSkinNormal() {
        VLabel lbTitle = lbTitle(activeData.actName);

        Image imgHeadDi;
        headBox.addActor(imgHeadDi = UIUtils.getImage("images/ui/actives/battlepass/lp-tishi-di.png"));
        ActorUtils.centerIn(imgHeadDi, headBox);

        headBox.addActor(lbTitle);
        lbTitle.setPosition(headBox.getWidth() / 2, headBox.getHeight() - 85, Align.center);

        Image imgWhiteLight;
        headBox.addActor(imgWhiteLight = UIUtils.getImage("images/ui/actives/battlepass/lp-paibeiguang.png"));
        float x = headBox.getWidth() / 2;
        Utils.setPositionFromTopView(headBox, 275, imgWhiteLight, x, Align.center);

        ParticleEffectActor particle;
        headBox.addActor(particle = ParticleU.createParticleActor("particles/lp-paibei-lizitexiao"));
        ActorUtils.centerOn(particle, imgWhiteLight);
        particle.start();

        Actor img;
        headBox.addActor(img = UIUtils.getImage("images/ui/actives/battlepass/lp-icon.png"));
        ActorUtils.centerOn(img, imgWhiteLight);

        Image img2;
        headBox.addActor(img2 = UIUtils.getImage("images/ui/actives/battlepass/timi-jindu-di.png"));
        img2.setPosition(headBox.getWidth() / 2, 165, Align.bottom);

        // While the activity runs, the static icon is swapped for a looping skeleton animation,
        // the light behind it turns 360 degrees every 10 s, and a countdown is shown.
        if (!activeData.isEnd()) {
            img.remove();

//            动画展示
            SkeletonActorExtend spineActor;
            spineActor = SpineM.createSkeleton("images/ui/actives/battlepass/icon-lingpai.json");
            spineActor.setRootPosAlignment(Align.center, true);
            headBox.addActor(spineActor);
            ActorUtils.centerOn(spineActor, imgWhiteLight);
            spineActor.playAnimation(0, true);
            imgWhiteLight.addAction(Actions.forever(Actions.rotateBy(360, 10)));
            Image imgTime;
            headBox.addActor(imgTime = UIUtils.getImage("images/ui/c/ty-daojishi-icon.png"));
            UiUtils.fitHeight(imgTime, 50, false);

            final VLabel lbTime = LabelFactory.createLabel("00:00:00:00", 28, Color.WHITE);
            headBox.addActor(lbTime);

            UiUtils.layoutRow(210, headBox.getWidth() / 2, 195, imgTime, lbTime);

//            时间开始跑动
            lbTime.addAction(new Action() {
                float timer;

                @Override
                public boolean act(float delta) {
                    if (timer <= 0) {
                        timer = 1;

                        long now = TimeUtil.now();

                        long endTime = activeData.endTime;
                        if (endTime > now) {
                            CommonUtil.updateCountdown(endTime, now, lbTime);
                        } else {
                            // Once the end time has passed, the header is rebuilt; the clear also
                            // removes this label and the action on it, so the timer stops. The
                            // over-collect box is refreshed with the shown level.
                            headBox.clear();
                            initHeadBox();
                            if (overCollectBox != null) overCollectBox.updateShow(lastLv);
                        }
                    }
                    timer -= delta;
                    return false;
                }
            });
        } else {
            VLabel lbEndTip = LabelFactory.createLabel(R.strings.end, 28, Color.WHITE);
            headBox.addActor(lbEndTip);
            ActorUtils.centerOn(lbEndTip, img2);
        }

        // Owners see the icon with the purchased text; everyone else gets the buy button, which
        // opens the purchase dialog.
        if (activeData.isBattleVip()) {
            Image imgVip;
            headBox.addActor(imgVip = UIUtils.getImage("images/ui/actives/battlepass/lp-icon.png"));
            imgVip.setSize(85, 85);
            imgVip.setScaling(Scaling.fit);
            VLabel lbIsVip = LabelFactory.createLabel(R.strings.Purchased, 30, Color.WHITE);
            headBox.addActor(lbIsVip);
            ActorUtils.styleLabel(lbIsVip);
            UiUtils.layoutRow(300, headBox.getWidth() / 2, 100, imgVip, lbIsVip);
        } else {
            GameButton btnBuy = createActivityBtn();
            headBox.addActor(btnBuy);
            btnBuy.setPosition(headBox.getWidth() / 2, 75, Align.center);
            btnBuy.setOnClickListener(tokenBuyClicked);
        }
    }

    OnClickListener tokenBuyClicked = new OnClickListener() {
        @Override
        public void onClick(IClickable button) {
            // Passes this dialog along so the purchase dialog can reach back into it.
            FocusDialog diag = new BPassBuyVipDialog(activeData, DialogBPassLv.this);
            getStage().addActor(diag);
            diag.show();
        }
    };

    /**
     * Buy button with a fixed purchase caption. The caption ignores touches so clicks reach the
     * button, and it sits 2 px above centre.
     */
    public static GameButton createActivityBtn() {
        GameButton btn = new GameButton("images/ui/actives/battlepass/lp-buy-anniu.png", "");
        VLabel txt = LabelFactory.createLabel(R.strings.Purchase, 34, UiUtils.newColor(0x0b8, 0x20, 0x07));
        txt.setTouchable(Touchable.disabled);
        ActorUtils.styleLabel(txt);
        btn.addActor(txt);
        ActorUtils.centerIn(txt, btn);
        txt.moveBy(0, 2);
        return btn;
    }

    /**
     * Same button as createActivityBtn, but the caption is the price text that UiUtils builds from
     * the data's price and sku.
     */
    public static GameButton createBuyBtn(ActiveBPassLvData data) {
        GameButton btn = new GameButton("images/ui/actives/battlepass/lp-buy-anniu.png", "");
        String sku = data.sku;
        int nowBuyPrice = data.price;
        String nowStrPrice = UiUtils.getSkuPriceText(nowBuyPrice, sku);
        VLabel txt = LabelFactory.createLabel(nowStrPrice, 34, UiUtils.newColor(0x0b8, 0x20, 0x07));
        txt.setTouchable(Touchable.disabled);
        ActorUtils.styleLabel(txt);
        btn.addActor(txt);
        ActorUtils.centerIn(txt, btn);
        txt.moveBy(0, 2);
        return btn;
    }

    /**
     * Non-touchable badge; show turns the background image gray. The text is fitted to 100 px wide
     * and hangs 13 px below the image top.
     */
    public static Group createFlagTxt(String txt, boolean show) {
        Group group = ActorUtils.newGroup();
        TextureMgr texManager = TextureMgr.getInstance();
        GrayPic image = new GrayPic(texManager.getTexture("images/ui/actives/battlepass/lp-lingqujiangli.png"));
        group.addActor(image);
        group.setSize(image.getWidth(), image.getHeight());

        image.isGray = show;
//        文字内容
        VLabel lbTxt = LabelFactory.createLabel(txt, 26,
                Color.WHITE,
                UiUtils.newColor(0x48, 0xd0, 0x20),
                Align.center);
        UiHelper.fitLabel(lbTxt, 100, lbTxt.getHeight(), 0.3846154f);
        group.addActor(lbTxt);
        lbTxt.setPosition(image.getX(Align.center), image.getTop() - 13, Align.top);

        group.setTouchable(Touchable.disabled);
        return group;
    }

    /**
     * Builds the progress strip: track, fill bar, progress text, an icon left of the track, the
     * level frame right of it, a glow on the bar's head, and help and close buttons.
     */
    private void initProgressBox() {
        progressBox.addActor(UIUtils.getImage("images/ui/actives/battlepass/lp-jindudiban.png", progressBox.getWidth(), progressBox.getHeight(), 12, 12, 12, 12));

        Image img;
        progressBox.addActor(img = UIUtils.getImage("images/ui/actives/battlepass/lp-jindutiaodi.png"));
        ActorUtils.centerIn(img, progressBox);

        TextureMgr texManager = TextureMgr.getInstance();
        // bar is shared with checkShowExpAdd and updateLbExpBar; its 0.4 s animation delay is set
        // before any progress call.
        progressBox.addActor(bar = new FillImage(texManager.getTexture("images/ui/actives/battlepass/lp-jindutiao.png"), 2));
        bar.setAnimationDelay(0.4f);
        ActorUtils.centerOn(bar, img);
        bar.moveBy(0, 2);

        // Starts with the max text; updateLbExpBar below replaces it unless the level is capped.
        progressBox.addActor(lbCurrPrs = LabelFactory.createLabel(R.strings.max, 32, cfontColor));
        ActorUtils.centerOn(lbCurrPrs, img);

        Image imgIcon = UIUtils.getImage("images/ui/actives/battlepass/lp-renwu-beifen.png");
        UiUtils.fitHeight(imgIcon, 52, false);
        progressBox.addActor(imgIcon);
        imgIcon.setPosition(img.getX() + 15, img.getY(Align.center), Align.right);

        progressBox.addActor(currLvBox = UIUtils.getImage("images/ui/actives/battlepass/lp-jindushuzidi.png"));
        currLvBox.setPosition(img.getRight() - 15, img.getY(Align.center), Align.left);

//        当前等级
        lastLv = activeData.getBattleLevel(DialogBPassLv.lastExp);
        progressBox.addActor(lbCurrLevel = UiHelper.createTextLabel(30, lastLv + ""));
        ActorUtils.centerOn(lbCurrLevel, currLvBox);
        lbCurrLevel.moveBy(0, -2);

        // Puts the bar and labels at the stored progress before any catch-up animation.
        updateLbExpBar(false);

//        bar移动的头部特效
        progressBarPoint = UIUtils.getImage("images/ui/actives/battlepass/lp-jinduguang.png");
        progressBarPoint.setScaleY(1.2f);
        // Inserted just after the bar in draw order so the glow draws on top of the fill.
        progressBox.addActorAfter(bar, progressBarPoint);
        // Each frame, moves the glow to the fill's edge and hides it at 0 % and 100 %. For
        // example, with the bar at x 100, 500 wide and at 40 %, the glow centres at x 300.
        progressBox.addAction(new Action() {
            public boolean act(float delta) {
                float f = bar.getPercent();
                if (f > 0 && f < 1) {
                    progressBarPoint.setVisible(true);
                    progressBarPoint.setPosition(bar.getX() + bar.getWidth() * bar.getPercent(), bar.getY(Align.center), Align.center);
                } else {
                    progressBarPoint.setVisible(false);
                }
                return false;
            }
        });

        Image btn = UIUtils.getImage("images/ui/c/ry-help.png");
        btn.setSize(45, 45);
        progressBox.addActor(btn);
        btn.setPosition(15 + 5, progressBox.getHeight() / 2.f, Align.left);
        btn.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor target) {
                FocusDialog diag = new DialogBPassLvHelp();
                getStage().addActor(diag);
                diag.show();
            }
        }));

        // Close button; calls backCall.
        btn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
        progressBox.addActor(btn);
        btn.setPosition(progressBox.getWidth() - 20, progressBox.getHeight() / 2.f, Align.right);
        btn.addListener(new ListenerAdapter(new CallBackObj<Actor>() {
            @Override
            public void call(Actor target) {
                backCall();
            }
        }));
    }

    /**
     * Lays out the reward ladder from the top down: header text, a header row (index -1), then one
     * row of free box, level sign and VIP box every 105 px. It then places the unlock button and
     * scrolls to the most useful row. It is also re-run after a purchase clears rewardBox.
     */
    private void initRewardBox() {
        float itemSize = 105;

        float realHeight, emptyHeight = 0;
        // Height is derived from the level count and row size through Utils.multiplyAddTwo, and is
        // kept at least as tall as the pane so short lists still fill it.
        realHeight = Utils.multiplyAddTwo(activeData.getBattleLevels().length, itemSize, 100, itemSize);
        if (realHeight < rewardSP.getHeight()) realHeight = rewardSP.getHeight();
        float boxHeight = realHeight;

//        如果有最后的大杯，就增加
        if (activeData.getEndCoinsMax() > 0) {
            boxHeight += 320;
            emptyHeight = 320;

//            添加最后的收获Box
            overCollectBox = new BPassOverCollectBox(activeData, lastLv);
            rewardBox.addActor(overCollectBox);
            overCollectBox.setPosition(rewardBox.getWidth() / 2, 20, Align.bottom);
        }
        rewardBox.setHeight(boxHeight);
        float x = rewardBox.getWidth() / 2;

//        生成阶梯
        Image img = UIUtils.getImage("images/ui/actives/battlepass/lp-shutiao.png");
        float hf = img.getHeight();
        float jumpY = hf - 15;
        // Tiles overlap by 15 px. The loop draws ner + 3 tiles so the ladder runs past the last
        // row; for example, a 115 px tile gives a 100 px step, so a 1000 px height yields ner 10
        // and 13 tiles.
        float ner = realHeight / jumpY;
        for (int i = 0; i < ner + 3; i++) {
            Actor img2 = new Image(img.getDrawable());
            rewardBox.addActor(img2);
            img2.setPosition(x, i * jumpY + emptyHeight, Align.bottom);
        }

//        生成Free和VIP等级
//        FREE 文字
        Image imgFreeBg;
        rewardBox.addActor(imgFreeBg = UIUtils.getImage("images/ui/actives/battlepass/lp-freedi.png"));
        float x2;
        x2 = x - 20;
        Utils.setPositionFromTopView(rewardBox, 50, imgFreeBg, x2, Align.right);
        rewardBox.addActor(img = UIUtils.getImage("images/ui/actives/battlepass/lp-free-tubiao.png"));
        VLabel lbFree = LabelFactory.createLabel(R.strings.free, 28, cfontColor);
        rewardBox.addActor(lbFree);
        UiUtils.layoutRow(250, imgFreeBg.getX(Align.center), imgFreeBg.getY(Align.center), img, lbFree);
//        VIP 文字
        Image imgVipBg;
        rewardBox.addActor(imgVipBg = UIUtils.getImage("images/ui/actives/battlepass/lp-viodi.png"));
        float x3;
        x3 = x + 20;
        Utils.setPositionFromTopView(rewardBox, 50, imgVipBg, x3, Align.left);
        rewardBox.addActor(img = UIUtils.getImage("images/ui/actives/battlepass/lp-icon.png"));
        UiUtils.fitHeight(img, 60, false);
        VLabel lbVip = LabelFactory.createLabel(R.strings.BattlePass, 28, cfontVipColor);
        rewardBox.addActor(lbVip);
        UiUtils.layoutRow(250, imgVipBg.getX(Align.center), imgVipBg.getY(Align.center), img, lbVip);

//        生成奖励列表
        rewardBoxsFree = new BPassLvRewardBox[activeData.getBattleLevels().length];
        rewardBoxsVip = new BPassLvRewardBox[activeData.getBattleLevels().length];
        rewardLvSigns = new BattlePassRewardLevelSign[activeData.getBattleLevels().length];

        // Added before the rows, so toFront is needed later to draw it above them.
        rewardBox.addActor(btnUnlock);

        // Snapshot of the shown level: rows below it start unlocked, and the unlock button goes on
        // the row at this index.
        int unlockLv = lastLv;
        BPassLvRewardBox freeBox, vipBox;
        // Header row built with index -1 and the FREE_LV level, 100 px below the top, above row 0.
        rewardBox.addActor(freeBox = new BPassLvRewardBox(activeData, ActiveBPassLvM.FREE_LV, -1, false, true));
        rewardBox.addActor(vipBox = new BPassLvRewardBox(activeData, ActiveBPassLvM.FREE_LV, -1, true, true));

        float ye;
        ye = rewardBox.getHeight() - 100 - itemSize / 2;

        freeBox.setPosition(x - 20, ye, Align.right);
        vipBox.setPosition(x3, ye, Align.left);

//        生成等级文字
        BattlePassRewardLevelSign lvSign = new BattlePassRewardLevelSign(-1, true);
        rewardBox.addActor(lvSign);
        lvSign.setPosition(x, ye, Align.center);

//        最上方可领取奖励的位置高度
        float rewardCanPrizeY = 0;
        for (int i = 0; i < activeData.getBattleLevels().length; i++) {
            // Row i counts as unlocked once the shown level is above it; for example, lastLv 3
            // unlocks rows 0, 1 and 2.
            boolean vld = unlockLv > i;
            freeBox = new BPassLvRewardBox(activeData, activeData.getBattleLevels()[i], i, false, vld);
            vipBox = new BPassLvRewardBox(activeData, activeData.getBattleLevels()[i], i, true, vld);
            rewardBox.addActor(freeBox);
            rewardBox.addActor(vipBox);

            // Row centre measured from the top; for example, with a box height of 2000, row 0 sits
            // at 2000 - 100 - 105 - 52.5 = 1742.5.
            ye = rewardBox.getHeight() - 100 - (i + 1) * itemSize - itemSize / 2;

            freeBox.setPosition(x - 20, ye, Align.right);
            vipBox.setPosition(x3, ye, Align.left);

            lvSign = new BattlePassRewardLevelSign(i, vld);
            rewardBox.addActor(lvSign);
            lvSign.setPosition(x, ye, Align.center);

            rewardBoxsFree[i] = freeBox;
            rewardBoxsVip[i] = vipBox;
            rewardLvSigns[i] = lvSign;

            if (freeBox.isClaimValid() || vipBox.isClaimValid()) {
                if (freeBox.getY(Align.center) > rewardCanPrizeY) {
                    rewardCanPrizeY = freeBox.getY(Align.center);
                }
            }
//            如果是解锁等级,放置解锁按钮
            if (unlockLv == i) {
                btnUnlock.setPosition(rewardBox.getWidth() / 2, ye + 53, Align.center);
                btnUnlock.updateUnlockLv(i);
            }
        }
        btnUnlock.toFront();

//        没有可领取奖励且已达到最大等级
        if (rewardCanPrizeY == 0 && lastLv >= activeData.getBattleLevels().length) {
//            则滑动到最底下
            float dFloat = rewardBox.getHeight();
            rewardSP.layout();
            rewardSP.setScrollY(dFloat);
            rewardSP.updateVisualScroll();
        } else if (rewardCanPrizeY != 0) {
//        有可领取奖励时,滚动到最上方可领取等级的位置
            float dFloat = rewardBox.getHeight() - rewardCanPrizeY;

//            如果距离底部只有半个屏幕
            if (rewardBox.getHeight() - dFloat < rewardSP.getHeight() / 2) {
                dFloat = rewardBox.getHeight();
            }
//            如果距离顶部只有半个屏幕
            else if (dFloat < rewardSP.getHeight() / 2) {
                dFloat = 0;
            }
//            其他情况-_-,将可领取的列表移动到屏幕最中心
            else {
                dFloat -= rewardSP.getHeight() / 2;
            }
            rewardSP.layout();
            rewardSP.setScrollY(dFloat);
            rewardSP.updateVisualScroll();
        }
    }

    private VLabel lbTitle(String s) {
        return LabelFactory.createLabel(
                s, 48,
                UiUtils.newColor(0xff, 0xf4, 0x59),
                UiUtils.newColor(0xc7, 0x4b, 0x17),
                Align.top);
    }

    /**
     * Entry point for exp changes while the dialog is open; it needs show() to have run, since the
     * bar and labels are built there. The unlock button stays hidden until updateExpVals shows it
     * again.
     */
    public void updateBattlePassLv() {
        activeData.setNeedHintExp0();
        checkShowExpAdd();

//        更新等级时隐藏解锁按钮
        btnUnlock.setVisible(false);
    }

    @Override
    public void show() {
        super.show();
        // The dialog contents are built here, not in the constructor, so show() must run before
        // any update method.
        flushDialog();
        MainGame.instance.checkPurchaseInited();
        activeData.setNeedHintExp0();
    }

    /**
     * Called 0.5 s after a level step. It first refreshes the level range and the unlock button
     * for the new lastLv, then animates to the level row, or past the last row to the over-collect
     * box, or syncs straight to the real exp when neither applies.
     */
    public void levelUpNewLevelUnlocked() {
        updateExpVals(DialogBPassLv.lastExp);
        Logger2.log(TAG, new Object[]{"levelUp update lastExp[", lastExp, "] lastLv[", lastLv, "]"}, 0);
//        如果等级没有达到等级套餐解锁最大等级
        if (lastLv <= activeData.getBattleLevels().length) {
            showUnlockEffectToLevelSets();
        }
//        如果有累计获取奖励,并且累计获取的Box存在
        else if (activeData.getEndCoinsMax() > 0 && overCollectBox != null) {
            showUnlockEffectToOverCollect();
        } else {
            updateExpVals(activeData.getExp());
            updateLbExpBar(true);
        }
    }

    /**
     * Continues the catch-up loop after an unlock effect; the 0.5 s delay lets the effect finish
     * before the next level step.
     */
    public void appendNextCheckShowExpAdd() {
//        添加延时Action后再调用检查展示方法,
        addAction(Actions.delay(0.5F, new CallAction() {
            @Override
            public void call() {
                checkShowExpAdd();
            }
        }));
    }

    /**
     * Same flying effect as showUnlockEffectToLevelSets, but it targets the over-collect box's
     * coin icon and then refreshes that box with the new level.
     */
    private void showUnlockEffectToOverCollect() {
        // A shared temporary vector, captured and overwritten again inside the callback, so it is
        // set right before each read.
        final Vector2 point = UiUtils.tmpVec;
        final Image effect = UIUtils.getImage("images/ui/actives/battlepass/lp-jindushuzidi.png");
        effect.setOrigin(Align.center);
//        设置到当前的位置
        point.x = 0;
        point.y = 0;
        // Converts the level frame's bottom-left corner into dialog coordinates so the effect
        // starts over it.
        currLvBox.localToAscendantCoordinates(DialogBPassLv.this, point);
        addActor(effect);
        effect.setPosition(point.x, point.y);
        effect.getColor().a = 0;

//        新等级数字特效
        rewardSP.setScrollY(rewardBox.getHeight());
        rewardSP.updateVisualScroll();

        ParallelAction pAction = Actions.sequence(
                Actions.fadeIn(0.2f),
                Actions.parallel(
                        Actions.scaleTo(1.2f, 1.2f, .2f),
                        Actions.fadeOut(.2f)
                )
        );
        // Appended to the sequence, so it runs after the pop: the bar refreshes, then the effect
        // shrinks to half size and flies over 0.4 s to the icon centre, pops again, updates the
        // box and removes itself.
        pAction.addAction(new CallAction() {
            @Override
            public void call() {
                updateLbExpBar(false);
                Actor tgtImg = overCollectBox.getCoinIcon();
                point.x = tgtImg.getWidth() / 2;
                point.y = tgtImg.getHeight() / 2;
                tgtImg.localToAscendantCoordinates(DialogBPassLv.this, point);
                effect.addAction(Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(.5f, .5f, .2f),
                                Actions.fadeIn(.2f),
                                Actions.moveToAligned(point.x, point.y, Align.center, 0.4f, Interpolation.slowFast)
                        ),
                        Actions.parallel(
                                Actions.scaleTo(1.2f, 1.2f, .2f),
                                Actions.fadeOut(.2f)
                        ),
                        new CallAction() {
                            @Override
                            public void call() {
                                Logger2.log(TAG, new Object[]{"showOverCollect [", lastLv, "]"}, 0);
                                overCollectBox.updateShow(lastLv);
                                appendNextCheckShowExpAdd();
                            }
                        },
                        Actions.removeActor()
                ));
            }
        });
        effect.addAction(pAction);
    }


    private void showUnlockEffectToLevelSets() {
        final Vector2 point = UiUtils.tmpVec;
        final Image effect = UIUtils.getImage("images/ui/actives/battlepass/lp-jindushuzidi.png");
        effect.setOrigin(Align.center);
//        设置到当前的位置
        point.x = 0;
        point.y = 0;
        currLvBox.localToAscendantCoordinates(DialogBPassLv.this, point);
        addActor(effect);
        effect.setPosition(point.x, point.y);
        effect.getColor().a = 0;

//        新等级数字特效
//        获取需要移动的位置
        final int prevLv = lastLv - 1;
        // The pane scrolls only if the row's reward is not yet claimed, using the same top, bottom
        // or centre rule as initRewardBox.
        if (!activeData.isRewarded(prevLv)) {
            float y = rewardLvSigns[prevLv].getY(Align.center);
            float dFloat = rewardBox.getHeight() - y;

//            如果距离底部只有半个屏幕
            if (rewardBox.getHeight() - dFloat < rewardSP.getHeight() / 2) {
                dFloat = rewardBox.getHeight();
            }
//            如果距离顶部只有半个屏幕
            else if (dFloat < rewardSP.getHeight() / 2) {
                dFloat = 0;
            }
//            其他情况-_-,将可领取的列表移动到屏幕最中心
            else {
                dFloat -= rewardSP.getHeight() / 2;
            }
            rewardSP.setScrollY(dFloat);
            rewardSP.updateVisualScroll();
        }

        ParallelAction pAction = Actions.sequence(
                Actions.fadeIn(0.2f),
                Actions.parallel(
                        Actions.scaleTo(1.2f, 1.2f, .2f),
                        Actions.fadeOut(.2f)
                )
        );
        pAction.addAction(new CallAction() {
            @Override
            public void call() {
                updateLbExpBar(false);
                // Flies to the centre of that row's level sign.
                Actor tgtImg = rewardLvSigns[prevLv];
                point.x = tgtImg.getWidth() / 2;
                point.y = tgtImg.getHeight() / 2;
                tgtImg.localToAscendantCoordinates(DialogBPassLv.this, point);
                effect.addAction(Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(.5f, .5f, .2f),
                                Actions.fadeIn(.2f),
                                Actions.moveToAligned(point.x, point.y, Align.center, 0.4f, Interpolation.slowFast)
                        ),
                        Actions.parallel(
                                Actions.scaleTo(1.2f, 1.2f, .2f),
                                Actions.fadeOut(.2f)
                        ),
                        new CallAction() {
                            @Override
                            public void call() {
                                // Marks the free box, VIP box and sign of the row as unlocked once
                                // the effect lands, then queues the next catch-up step.
                                rewardBoxsFree[prevLv].resetUnlockedUnpdate(true);
                                rewardBoxsVip[prevLv].resetUnlockedUnpdate(true);
                                rewardLvSigns[prevLv].updateLock(true);

                                appendNextCheckShowExpAdd();
                            }
                        },
                        Actions.removeActor()
                ));
            }
        });
        effect.addAction(pAction);
    }

    /**
     * Sets the static shown exp and level and the threshold range of that level. Once
     * rewardLvSigns exists, it also moves the unlock button 85 px above the bottom of the first
     * locked row; it leaves the button alone when every row is unlocked.
     */
    private void updateExpVals(int exp) {
        lastExp = exp;
        lastLv = activeData.getBattleLevel(lastExp);

        currLvStartExp = activeData.getBattleLevelExp(lastLv);
        currLvEndExp = activeData.getBattleLevelExp(lastLv + 1);
//      初始化最后未解锁的等级位置
        if (rewardLvSigns != null && lastLv < rewardLvSigns.length) {
            btnUnlock.setY(rewardLvSigns[lastLv].getY() + 85, Align.center);
            btnUnlock.updateUnlockLv(lastLv);
            btnUnlock.toFront();
        }
    }

    /**
     * Draws the bar and labels from the static values. At MAXLEVEL it shows max and returns. With
     * an empty range it fills the bar and shows max. Otherwise it shows the fraction, e.g. a range
     * of 100 to 300 with lastExp 150 gives 0.25. abrupt is inverted into the bar's flag.
     */
    private void updateLbExpBar(boolean abrupt) {
        if (lastLv >= MAXLEVEL) {
            lbCurrPrs.setText(R.strings.max);
            lbCurrLevel.setText(String.valueOf(MAXLEVEL));
            bar.setProgress(1, true);
            return;
        } else if (currLvStartExp == currLvEndExp) {
            bar.setProgress(1, !abrupt);
            lbCurrPrs.setText(R.strings.max);
        } else {
            // Fraction uses lastExp, while the label below uses the real exp, so during catch-up
            // the text can run ahead of the bar.
            bar.setProgress((float) (lastExp - currLvStartExp) / (currLvEndExp - currLvStartExp), !abrupt);
            lbCurrPrs.setText((activeData.getExp() - currLvStartExp) + "/" + (currLvEndExp - currLvStartExp));
        }

        lbCurrLevel.setText(String.valueOf(lastLv));
    }

    /**
     * Starts the store purchase for the data's sku. The callback receives a receipt and an order
     * id, marks the pass bought, and rebuilds the header and the reward ladder so the VIP column
     * shows as owned. It then reports the price through IU.buyDone, ThinkingdataHelper.pay and the
     * recharge task. The progress strip is not rebuilt.
     */
    public void buyBPassVip() {
        CallBackObj2<String, String> cb = new CallBackObj2<String, String>() {
            @Override
            public void call(String receipt, String orderId) {
                activeData.setBattleVipBuyed();
                headBox.clear();
                initHeadBox();
                // Clearing detaches btnUnlock and the old overCollectBox; initRewardBox adds the
                // button back and creates a new box.
                rewardBox.clear();
                initRewardBox();

                IU.buyDone(receipt, activeData.price);
                ThinkingdataHelper.pay(receipt, activeData.price, orderId, "ActBPassLv", "World", 0, 0, activeData.activeId);
                TaskM.taskComplete(TaskType.Recharge, activeData.price);
            }
        };
        MainGame.instance.buy(activeData.sku, cb, "ActBPassLv" + activeData.activeId);
    }
}
