/*
 * Shows the Save Dragonfly event map: a horizontally scrolling picture with up to ten level
 * buttons, reward chests, an arrow marking the current level, a countdown, coins and a life
 * counter. The stored current-level index (getSdCurrLevelIndex) drives the display, and
 * currLvBtnIndex records which index the map last showed. Tapping a level spends one life and
 * opens a GameScreen whose backTarget is this screen. On each show, updateMap compares the stored
 * index with currLvBtnIndex and plays the dragonfly animation. checkAutoClaim then claims each
 * earned chest one at a time and finally calls pointToNextLevel to move the arrow and scroll.
 */
package com.badlogic.gdx.activesapi.savedragonfly.ui.screen;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.savedragonfly.ActiveMSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.data.ActiveDataSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.ui.btn.BtnLevelSaveDragonfly;
import com.badlogic.gdx.activesapi.savedragonfly.ui.hint.ActiveDialogSaveDragonflyEndHint;
import com.badlogic.gdx.activesapi.savedragonfly.ui.hint.ActiveDialogSaveDragonflyStartHint;
import com.badlogic.gdx.activesapi.savedragonfly.ui.life.ActiveDialogSaveDragonflyLifeBuy;
import com.badlogic.gdx.activesapi.savedragonfly.ui.life.BoxSaveDragonflyLife;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.screens.JumpAction;
import com.badlogic.gdx.ui.AbstractScreen;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.apis.CallBackObj2;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFromData;
import unnamed.CommonUtil;
import unnamed.DebugUtil;
import com.badlogic.gdx.actors.dialog.LoadingDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import unnamed.ListenerAdapter;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import unnamed.TimeUtil;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.Input.Keys;

public class ActiveScreenSaveDragonfly extends AbstractScreen {
    /**
     * Set to the most recently built screen; the level-click handler uses it as the GameScreen's
     * return target.
     */
    public static ActiveScreenSaveDragonfly instance;
    public AbstractStage stage;
    CoinsGroup coinBox;
    BoxSaveDragonflyLife lifeBox;
    Group mapG;
    Group pointer;
    ScrollPane scrollPane;
    /**
     * Index of the level the arrow points at, or btnLevels.length once every level is passed;
     * pointToNextLevel only moves it forward.
     */
    int currLvBtnIndex;
    /**
     * When false, ESCAPE and BACK are swallowed without leaving the screen.
     */
    public boolean isBackKeyCatchEnable = true;

    ActiveDataSaveDragonfly activeData;

    /**
     * Buttons in level order, so btnLevels[k] is the button for the level with rewardId k + 1.
     */
    BtnLevelSaveDragonfly[] btnLevels;
    /**
     * Indexed like activeData.getRewardDatas(); slots stay null for chests skipped at build time
     * or removed after claiming.
     */
    RewardTrasureBox[] rboxs;

    /**
     * Builds the stage and then the whole UI, so the screen is fully laid out before it is shown.
     */
    public ActiveScreenSaveDragonfly(ActiveDataSaveDragonfly activeData) {
        this.activeData = activeData;
        instance = this;
        stage = new AbstractStage() {
            @Override
            public boolean keyDown(int keyCode) {
                // Back is swallowed when touch is locked, back catching is off, the loading dialog
                // is up, or a focus dialog takes the event; otherwise it returns to the world map.
                if (keyCode == Keys.ESCAPE || keyCode == Keys.BACK) {
                    if (!stage.getRoot().isTouchable() ||
                            !isBackKeyCatchEnable ||
                            LoadingDialog.getInstance(stage).isShowing() ||
                            FocusDialog.backCallEventFire()) {
                        return true;
                    }
                    backToWorldScreen();
                    return true;
                }
                return super.keyDown(keyCode);
            }
        };
        // Points the shared StageHelper.stage at this stage before initStage creates actors that
        // may read it.
        StageHelper.stage = stage;
        initStage();
    }

    /**
     * Horizontal gaps between consecutive buttons (the first entry is 0) and vertical offsets
     * around a base line of 263; both tables have ten entries.
     */
    static final float[] XPOS_OFF = new float[]{0, 182, 220, 174, 200, 204, 190, 185, 185, 186};
    static final float[] YPOS_OFF = new float[]{0, 58, 66, 32, -35, -80, -68, -35, 18, 33};

    /**
     * Returns 119 plus the sum of XPOS_OFF[0..i], e.g. i = 2 gives 119 + 0 + 182 + 220 = 521; the
     * index wraps modulo 10, so i = 10 would land back at 119.
     */
    private float getBtnPosX(int i) {
        float posx = 119;
        i = i % XPOS_OFF.length;
        for (int j = 0; j <= i; j++) {
            posx += XPOS_OFF[j];
        }
        return posx;
    }

    /**
     * Returns 263 + YPOS_OFF[i % 10], e.g. i = 4 gives 263 - 35 = 228.
     */
    private float getBtnPosY(int i) {
        i = i % YPOS_OFF.length;
        return 263 + YPOS_OFF[i];
    }


    private void initMapG() {
        mapG = new Group();
        Actor bg = UIUtils.getImage("images/ui/actives/savedragonfly/qt-bjtu.jpg");
        mapG.addActor(bg);
        mapG.setSize(bg.getWidth(), bg.getHeight());

        SkeletonActorExtend pubu = RM.loadSpine("images/ui/actives/savedragonfly/stagepart/qt-pubu.json");
        mapG.addActor(pubu);
        pubu.setPosition(975, 315);
        pubu.playAnimation(0, true);


        //按钮
        initMapLevelBtns();

        // Added after the buttons, so this image is drawn above them.
        Actor ditu = UIUtils.getImage("images/ui/actives/savedragonfly/qt-ditu-yezidang.png");
        mapG.addActor(ditu);
        ditu.setOrigin(Align.bottomLeft);
        ditu.setPosition(888, 0);

        Interpolation interp = Interpolation.smooth;
        float dur = 2;
        // Loops forever, taking 2 + 0.1 + 2 = 4.1 seconds per cycle: tilt to -5 degrees while
        // squashing, pause, then return to 0 degrees while stretching.
        ditu.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.parallel(
                                        Actions.rotateTo(-5, dur, interp),
                                        Actions.scaleTo(1.02f, 0.98f, dur, interp)
                                ),
                                Actions.delay(0.1f),
                                Actions.parallel(
                                        Actions.rotateTo(0, dur, interp),
                                        Actions.scaleTo(0.98f, 1.02f, dur, interp)
                                )
                        )
                )
        );

        //地图粒子
        ParticleEffectActor tizi = ParticleU.createParticleActor("images/ui/actives/savedragonfly/stagepart/qt-ditulizi");
        mapG.addActor(tizi);
        tizi.start();
        tizi.setPosition(ditu.getX() - 40, 10);


        SkeletonActorExtend caismile = RM.loadSpine("images/ui/actives/savedragonfly/stagepart/qt-maotouying.json");
        mapG.addActor(caismile);
        caismile.setPosition(1418, -90);
        caismile.playAnimation(0, true);


        float fh = stage.getFullHeight();
        float h = mapG.getHeight();
        // Scales the map so that its height fills the full stage height, letterbox area included.
        float scale = fh / h;
        scrollPane = new ScrollPane(mapG);
        // The width is divided by scale so that, once the pane is scaled, it spans the full stage
        // width.
        scrollPane.setSize(stage.getFullWidth() / scale, h);
        stage.addActor(scrollPane);
        // Shifted by the cut sizes so the pane starts at the screen's real corner rather than at
        // the origin of the safe area.
        scrollPane.setPosition(-stage.getCutWidth(), -stage.getCutHeight());

        scrollPane.setScale(scale);
        // Only horizontal scrolling is enabled, and overscroll is off so the map edges cannot be
        // dragged past.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setOverscroll(false, false);

        // Layout runs first so that the scroll limits are known before setScrollX is applied and
        // clamped.
        scrollPane.layout();
        // Centers the view on the arrow; updateVisualScroll then jumps straight there instead of
        // animating.
        scrollPane.setScrollX(pointer.getX() - 46 - scrollPane.getWidth() / 2);
        scrollPane.updateVisualScroll();
    }

    private static final int MAX_LV = 10;

    private void initMapLevelBtns() {
//按钮
        Array lvs = ActiveMSaveDragonfly.getLevelDatas();
        // Caps the map at MAX_LV buttons even if more levels are defined.
        btnLevels = new BtnLevelSaveDragonfly[Math.min(MAX_LV, lvs.size)];

        for (int j = 0; j < btnLevels.length; j++) {
            BtnLevelSaveDragonfly lvBtn = new BtnLevelSaveDragonfly((Level) lvs.get(j), activeData);
            mapG.addActor(lvBtn);
            lvBtn.setPosition(getBtnPosX(j), getBtnPosY(j), Align.bottom);
            lvBtn.btnClickCall = btnLevelEnterClick;
            btnLevels[j] = lvBtn;
        }
//初始化藏宝箱
        Array rewards = activeData.getRewardDatas();

        rboxs = new RewardTrasureBox[rewards.size];

        for (int i = 0; i < rewards.size; i++) {
            ChallengeReward reward = (ChallengeReward) rewards.get(i);
            // Chests already claimed or tied to a level past MAX_LV get no actor; their rboxs slot
            // stays null.
            if (activeData.isClaimed(reward.rewardId) || reward.rewardId > MAX_LV) {
                continue;
            }
            // The last reward gets chest picture 6 and earlier ones count down, e.g. with 4
            // rewards, i = 0 gives 6 - 3 = 3 and i = 3 gives 6.
            int picIndex = 6 - (rewards.size - i - 1);
            RewardTrasureBox rbox = new RewardTrasureBox(reward,
                    RewardBoxImages.getChestPic(picIndex), RewardBoxImages.getChestPicPair(picIndex), false);
            rbox.boxAppendTouchShowContent();
            mapG.addActor(rbox);

            // Chests grow with their index, 90 + 4i pixels square, while the final chest is a
            // larger 140.
            if (i < rewards.size - 1) {
                rbox.resize(90 + i * 4, 90 + i * 4);
            } else {
                rbox.resize(140, 140);
            }
            // The chest sits at the right edge of the button for level rewardId; an id outside
            // 1..btnLevels.length leaves the chest at its default position.
            if (reward.rewardId > 0 && reward.rewardId <= btnLevels.length) {
                Actor keyActor = btnLevels[reward.rewardId - 1];
                rbox.setPosition(keyActor.getRight(), keyActor.getY() + 10);

            }

            if (i < rewards.size - 1) {
                rbox.moveBy(-5, 0);
            } else {
                rbox.moveBy(40, 10);
                Actor dizuo = UIUtils.getImage("images/ui/actives/savedragonfly/qt-dizuo.png");
                // The pedestal is inserted before the final chest in draw order, so the chest
                // renders on top of it.
                mapG.addActorBefore(rbox, dizuo);
                dizuo.setPosition(rbox.getX(Align.center), rbox.getY() + 5, Align.center);
            }

            rboxs[i] = rbox;
        }

        //init pointer
        pointer = ActorUtils.newGroup();
        Actor jt = UIUtils.getImage("images/ui/c/jiantou.png");
        jt.setRotation(-45);
        pointer.addActor(jt);
        jt.setPosition(-20, -20);
        // Bobs the arrow 20 pixels diagonally and back, one second per cycle.
        jt.addAction(Actions.forever(
                Actions.sequence(
                        Actions.moveBy(+20, +20, 0.5f),
                        Actions.moveBy(-20, -20, 0.5f)
                )
        ));
        mapG.addActor(pointer);
        IntPref lvIntPref = activeData.getSdCurrLevelIndex();
        int cutLvIndex = lvIntPref.get(lvIntPref.defaultValue);
        // A stored index at or past the button count means all levels are cleared, so the arrow is
        // hidden.
        if (cutLvIndex >= btnLevels.length) { //最后一关已经站立
            currLvBtnIndex = btnLevels.length;
            pointer.setVisible(false);
        } else {
            currLvBtnIndex = cutLvIndex;
            // The arrow sits at the top-right corner of the current level's button.
            pointer.setPosition(btnLevels[cutLvIndex].getRight(), btnLevels[cutLvIndex].getTop());
        }
    }

    private void initStage() {
        initMapG();

        //标题-
        VLabel lbTitle = LBUtils.getBoldVLabel(R.strings.activeSaveDragonflyTitle, Align.center, 1f, UiUtils.rgb(0xff, 0xdd, 0x3d), -2);
        stage.addActor(lbTitle);
        lbTitle.setTouchable(Touchable.disabled);
        ActorUtils.styleLabel(lbTitle);
        lbTitle.setPosition(stage.getWidth() / 2f, stage.getCutAndHeight() - 60, Align.center);

        Actor background = UIUtils.getImage("images/ui/c/ry-help.png");
        stage.addActor(background);
        background.setPosition(lbTitle.getRight() + 15, lbTitle.getY(Align.center), Align.left);
        // Tapping the help icon beside the title opens the start hint dialog.
        CallBackObj<Actor> callback = new CallBackObj<Actor>() {
            @Override
            public void call(Actor param) {
                ActiveDialogSaveDragonflyStartHint hint = new ActiveDialogSaveDragonflyStartHint(activeData);
                stage.addActor(hint);
                hint.show();
            }
        };
        background.addListener(new ListenerAdapter(callback));

        //倒计时到活动结束
        initTimeGroup(lbTitle);

        //back 按钮
        Actor backBtn = UIUtils.getImage("images/ui/levelmain/levelselect/backbtn.png");
        stage.addActor(backBtn);
        backBtn.setPosition(-stage.getCutWidth() + 30, -stage.getCutHeight() + 30);
        CallBackObj<Actor> backListener = new CallBackObj<Actor>() {
            @Override
            public void call(Actor param) {
                backToWorldScreen();
            }
        };
        backBtn.addListener(new ListenerAdapter(backListener));


        //金币
        float fullH = stage.getFullHeight();
        float h = stage.getHeight();
        // Ratio of full height to safe height, used to scale the coin bar's top margin.
        float scale = fullH / h;

        coinBox = new CoinsGroup(true, getScreenName(), new PayFromData("SaveDragonfly", activeData.getActiveId()));

        coinBox.setName("coinsGroup");
        coinBox.setPosition(-stage.getCutWidth() + 50, stage.getCutAndHeight() - 30 * scale, Align.topLeft);
        stage.addActor(coinBox);

        //生命值框
        lifeBox = new BoxSaveDragonflyLife(activeData);
        lifeBox.setName("lifeGroup");
        // Right-aligned on the far side of the screen and bottom-aligned with the coin bar's
        // bottom edge.
        lifeBox.setPosition(stage.getCutAndWidth() - 50, coinBox.getY(), Align.bottomRight);
        stage.addActor(lifeBox);
    }

    private void initTimeGroup(Actor header) {
        Actor header_clock = UIUtils.getImage("images/ui/c/time-icon.png");
        UiUtils.fitSize(header_clock, 50, false);
        stage.addActor(header_clock);
        header_clock.setPosition(stage.getWidth() / 2 - 60, header.getY() - 30, Align.right);

        VLabel lbTime = LBUtils.getBoldVLabel("00:00:00", Align.center, 0.6f, Color.WHITE);
        lbTime.setSize(135, 36);
        stage.addActor(lbTime);
        lbTime.setPosition(header_clock.getRight() + 2, header_clock.getY(Align.center), Align.left);

        lbTime.addAction(
                new TimeLoopAction(1f) {
                    // The end time is read once, when the action is created, and then compared on
                    // every tick.
                    long endTime = activeData.getActiveEndTime();

                    @Override
                    public void loopCall() {
                        long now = TimeUtil.now();
                        if (endTime <= now) {
                            lbTime.setText(R.strings.end);
                            // Once the end time passes, the label shows the end text and the loop
                            // stops.
                            isLoopDone = true;
                        } else {
                            CommonUtil.updateCountdown(endTime, now, lbTime);
                        }
                    }
                });
    }

    /**
     * Runs when a level button is tapped, receiving the level and its button.
     */
    private CallBackObj2 btnLevelEnterClick = new CallBackObj2<Level, BtnLevelSaveDragonfly>() {
        @Override
        public void call(final Level level, final BtnLevelSaveDragonfly btnLevel) {
            activeData.checkUploadJoinedActive();
            // The life check comes before the end-time check, so a player with no lives gets the
            // purchase dialog even after the event has ended.
            if (activeData.getLife() < 1) {
                ActiveDialogSaveDragonflyLifeBuy buyDialog = new ActiveDialogSaveDragonflyLifeBuy(activeData);
                stage.addActor(buyDialog);
                buyDialog.show();
                return;
            } else {
                long endDate = activeData.getActiveEndTime();
                if (endDate <= TimeUtil.now()) {
                    ActiveDialogSaveDragonflyEndHint endhint = new ActiveDialogSaveDragonflyEndHint(activeData);
                    stage.addActor(endhint);
                    endhint.show();
                    activeData.setEndHinted(true);
                    return;
                } else {
                    // A life is consumed only after both checks pass, and the life box is
                    // refreshed to show the new count.
                    activeData.lifeCost();
                    lifeBox.updateVals();
                }
            }
            // Touch stays off until the "-1" animation finishes, so a second tap cannot spend
            // another life or start a second game.
            ActorUtils.disableTouch(stage.getRoot());

            final Group life = ActorUtils.newGroup();
            Actor lifPNG = UIUtils.getImage("images/ui/actives/savedragonfly/qt-menpiao.png");
            UiUtils.fitSize(lifPNG, 50, false);
            life.addActor(lifPNG);
            lifPNG.setPosition(-5, 0, Align.right);

            VLabel n = LBUtils.getBoldTextVLabel("-1", Align.center, 0.8f);
            ActorUtils.styleLabel(n);
            life.addActor(n);
            n.setPosition(5, 0, Align.left);

            mapG.addActor(life);
            life.setPosition(btnLevel.getX(Align.center), btnLevel.getTop(), Align.center);
            // The icon rises 60 pixels over 0.5 seconds; the sequence below fades it from 0.3 to
            // 0.5 seconds and then launches the level.
            life.addAction(
                    Actions.moveBy(0, 60, 0.5f));

            life.addAction(
                    Actions.sequence(
                            Actions.delay(0.3f),
                            Actions.fadeOut(0.2f),
                            new CallAction() {
                                @Override
                                public void call() {
                                    ActorUtils.enableTouch(stage.getRoot());
                                    life.remove();
                                    GameScreen gameScreen = new GameScreen(level, null, null);
                                    // Setting the return target here lets the game send the player
                                    // back to this map rather than elsewhere.
                                    gameScreen.backTarget = instance;
                                    MainGame.instance.setScreen(gameScreen);
                                }
                            }
                    )
            );
        }
    };


    public void backToWorldScreen() {
        // A world screen is built only if none exists; the code then reads WorldScreen.instance
        // rather than the new object.
        if (WorldScreen.instance == null) {
            new WorldScreen(LevelMgr.getInstance().currentLevel().getWorld());
        }
        MainGame.instance.setScreen(WorldScreen.instance);
    }

    public void checkAutoClaim() {
        IntPref p = activeData.getSdCurrLevelIndex();
        // Chests with rewardId below the stored index + 1 are earned, e.g. index 3 gives cutLevel
        // 4 and covers ids 1 to 3.
        int cutLevel = p.get(p.defaultValue) + 1;
        // Also undoes the touch lock that updateMap set for the dragonfly animation.
        ActorUtils.enableTouch(stage.getRoot());
        for (int i = 0; i < rboxs.length; i++) {
            final RewardTrasureBox rbox = rboxs[i];
            if (rbox == null) {
                continue;
            }
            final ChallengeReward rewardData = rbox.getRewardData();
            ActorUtils.enableTouch(stage.getRoot());
            // Stops at the first chest whose id reaches cutLevel; later chests are not examined
            // even if their ids are smaller.
            if (rewardData.rewardId >= cutLevel) {
                break;
            }

            if (!activeData.isClaimed(rewardData.rewardId)) {
                final int boxIndex = i;
                // Claims only the first unclaimed earned chest, then returns; the finish callback
                // removes it and calls checkAutoClaim again, so chests open one after another.
                rbox.claim("SaveDragonflyScreen", "SaveDragonfly|" + activeData.getActiveId() + "|" + rewardData.rewardId, new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer multiply) {
                        activeData.setClaimed(rewardData.rewardId, true);

                        // Once every chest is claimed, the current time is saved into the end-hint
                        // time preference.
                        if (activeData.isClaimedAll()) {
                            CommonUtil.saveNowTime(activeData.getSdEndHintTime());
                        }
                        ActorUtils.recordRewards(rewardData.multReward(multiply));
                    }
                }, new CallBack() {
                    @Override
                    public void call() {
                        rboxs[boxIndex].remove();
                        rboxs[boxIndex] = null;
                        checkAutoClaim();
                    }
                });
                return;
            }
        }

        // Reached only when no earned chest is left unclaimed, so the arrow moves only after all
        // claims finish.
        pointToNextLevel();

    }

    @Override
    public void dispose() {
        try {
            stage.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getScreenName() {
        return "ActiveScreenSaveDragonfly";
    }

    public void pointToNextLevel() {
        IntPref p = activeData.getSdCurrLevelIndex();
        int cutLevel = p.get(p.defaultValue);
        // Does nothing unless the stored index has passed the one the arrow already shows.
        if (cutLevel <= currLvBtnIndex) return;
        currLvBtnIndex = cutLevel;
        // Past the last button there is nothing to point at, so a visible arrow fades out over 0.2
        // seconds and is hidden.
        if (cutLevel >= btnLevels.length) {
            if (pointer.isVisible()) {
                pointer.addAction(
                        Actions.sequence(
                                Actions.fadeOut(0.2f),
                                Actions.visible(false)
                        ));
            }
            return;
        }
        final BtnLevelSaveDragonfly btn = btnLevels[cutLevel];
        // The arrow slides to the new button's top-right corner in 0.2 seconds, then the button
        // refreshes its look.
        pointer.addAction(Actions.sequence(
                Actions.moveTo(btn.getRight(), btn.getTop(), 0.2f),
                new CallAction() {
                    @Override
                    public void call() {
                        btn.flushBtn();
                    }
                }));

        // Scrolls so the new button is centered horizontally in the pane.
        scrollPane.scrollTo(btn.getX(Align.center) - scrollPane.getWidth() / 2, 0, scrollPane.getWidth(), scrollPane.getHeight());
    }


    @Override
    public void render(float delta) {
        super.render(delta);
        // Reasserted every frame so the shared stage reference points here while this screen
        // renders.
        StageHelper.stage = stage;
        stage.act();
        stage.draw();
        int callCount = ((SpriteBatch) stage.getBatch()).renderCalls;
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);

    }


    @Override
    public void resume() {
        JumpAction.jumpAction(stage);
    }

    @Override
    public void show() {
        DebugUtil.logEnter();
        DebugUtil.logExit();
        // Routes input, including the back key, to this stage's keyDown.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        MainGame.instance.loadAd();
        FocusDialog.eventScreenShowUp();
        // The map update waits 0.5 seconds after showing.
        UiUtils.runAfterDelay(stage, 0.5f, new CallAction() {
            @Override
            public void call() {
                updateMap();
            }
        });
        //音乐
        SoundMgr.getInstance().playBgMusic("sound/zhengjiuqingtingbgm.mp3");
    }

    /**
     * Plays the level-cleared animation when the stored index has moved past currLvBtnIndex, then
     * runs the chest claims; if there is no progress or currLvBtnIndex is out of range, it goes
     * straight to checkAutoClaim.
     */
    public void updateMap() {
        IntPref p = activeData.getSdCurrLevelIndex();
        int cutLevel = p.get(p.defaultValue);
        if (currLvBtnIndex < 0 || currLvBtnIndex >= btnLevels.length || cutLevel <= currLvBtnIndex) {
            checkAutoClaim();
            return;
        }
        // Touch stays off during the dragonfly animation. checkAutoClaim turns it back on when it
        // runs.
        ActorUtils.disableTouch(stage.getRoot());
        // The button just cleared, not the new one, is refreshed; pointToNextLevel later refreshes
        // the new button.
        btnLevels[currLvBtnIndex].flushBtn();

        // The dragonfly starts centered on the cleared button at scale 0.
        Actor dragonflyN = ActiveMSaveDragonfly.dragonflyFrameActor();
        mapG.addActor(dragonflyN);
        ActorUtils.centerOn(dragonflyN, btnLevels[currLvBtnIndex]);
        dragonflyN.setScale(0);

        // Pops in to 1.2 and settles at 1, then flies 200 pixels up with a random sideways drift
        // of -50 to 50 while fading; checkAutoClaim runs after about 1 second and the actor
        // removes itself.
        dragonflyN.addAction(
                Actions.sequence(
                        Actions.scaleTo(1.2f, 1.2f, 0.2f),
                        Actions.delay(0.1f),
                        Actions.scaleTo(1, 1, 0.1f),
                        Actions.delay(0.2f),

                        Actions.parallel(
                                Actions.moveBy(RandomUtil.rand(-50, 50), 200, 0.4f),
                                Actions.sequence(
                                        Actions.delay(0.2f),
                                        Actions.fadeOut(0.2f)
                                )),

                        new CallAction() {
                            @Override
                            public void call() {
                                checkAutoClaim();
                            }
                        },

                        Actions.removeActor()
                )
        );
        UiUtils.playBurst(dragonflyN, dragonflyN.getWidth() + 100, dragonflyN.getHeight() + 100, 0.1f, 0.3f, 0.2f);
    }
}
