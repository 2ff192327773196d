/*
 * Runs a prize wheel dialog. Each spin picks one of eight slots by weighted random choice, spins a
 * pre-rendered wheel image to that slot, then grants the slot's reward, or a random chest for the
 * empty slot, and advances an accumulated spin count that pays out tiered chests at 7, 15 and 30
 * spins. A spin starts from a coin button or from a free button that is either a VIP spin or an ad
 * spin; free spins draw on a saved remaining count capped at two. Control runs from a click to
 * startTurnAction, then turnEndedAction, then a claim callback that clears isTurning, rebuilds the
 * buttons and calls turnCountAdd. The saved counters are SDInt values created first in the
 * constructor, because the UI built after them reads them.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.baseui.dlc.BtnCoin;
import com.badlogic.gdx.actors.baseui.dlc.BtnFree;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.TurnLvBox;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.save.SDInt;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.mgr.AdM;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.task.TaskM;
import com.badlogic.gdx.task.TaskType;
import com.badlogic.gdx.thinkingdata.ThinkingdataHelper;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.CyTimeUtils;
import com.badlogic.gdx.utils.GuideHelper;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.RDU;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.ThinkDataUploader;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;
import com.badlogic.gdx.vip.VipM;

public class NewTurnDialog extends OnceDialog {
    public static final String TAG = ":NewTurnDialog";
    /**
     * Equals -22.5 degrees, which is half of one 45-degree slot. The wheel rests at this rotation,
     * every spin target includes it, and the wheel image is drawn rotated by the opposite amount
     * to compensate.
     */
    private static final float ROTATE_OFFSET = -1*360f/16f;
    public static final String SK_TURN_LAST_TIME = "adTurnLastShowTime";
    /**
     * Preferences key for the remaining free spin count.
     */
    public static final String SK_TURN_REMAINCOUNT = "Z@aaJr2";

    private static final int TURN_TYPE_AD = 0;
    private static final int TURN_TYPE_VIP = 1;
    private static final int TURN_TYPE_ITEM = 2;
    private static final int TURN_TYPE_COIN = 3;
    /**
     * Price of one coin spin. It is not final because updateNetCoinConfig may replace it at
     * runtime, so the coin button records the price it was built with.
     */
    private static int COIN_TURN_COST = 800;

    /**
     * Slots in the order they are laid out around the wheel; the value the spin picks indexes this
     * array. The null entry is the chest slot, which both turnEndedAction and getTurnPanelPic
     * handle separately. The length must match REWARD_WEIGHTS and the 8 used in the spin angle.
     */
    private static final RewardData[] REWARD_DATAs = {
            RDU.Item(2,1),
            null, //宝箱
            RDU.Item(1,1),
            RDU.Item(13,1),
            RDU.Coin(100),
            RDU.Item(3,1),
            RDU.Item(0,1),
            RDU.LifeUnlimtMins(15)
    };
    /**
     * Relative weights, parallel to REWARD_DATAs. They total 604, so the last slot has 200/604,
     * about 33%, before the previous landing's weight is zeroed.
     */
    private static final int[] REWARD_WEIGHTS = {
            100,
            1,
            100,
            100,
            1,
            100,
            1,
            200
    };

    /**
     * Rewards for the accumulation tiers; tier i is claimed once the accumulated spin count
     * reaches TURN_BOX_TURN_VALUE[i].
     */
    private static final ChallengeReward[] TURN_BOX_REWARDs = {
            ChallengeReward.of(1,RDU.Item(1,1),RDU.Buff(BuffItemType.MainLife,20)),
            ChallengeReward.of(3,RDU.Item(0,1),RDU.Item(2,1),RDU.Item(3,1)),
            ChallengeReward.of(5,RDU.Coin(200),RDU.Item(0,1),RDU.Item(8,1),RDU.Item(2,1),RDU.Item(1,1)),
    };
    /**
     * Spin thresholds for the three tiers, parallel to TURN_BOX_REWARDs.
     */
    private static final int[] TURN_BOX_TURN_VALUE = {7,15,30};

    private static final int TREASUREBOX_ID = 5;
    /**
     * Possible chest contents for the null slot, picked with the equal weights in BOX_WEIGHTS.
     */
    private static final ChallengeReward[] BOX_REWARDs = {
            RDU.ChallReward(1, RDU.Item(1,1),RDU.Item(2,1),RDU.LifeUnlimtMins(30)),
            RDU.ChallReward(2,RDU.Item(2,1),RDU.Item(3,1),RDU.LifeUnlimtMins(30)),
            RDU.ChallReward(3,RDU.Coin(500),RDU.Item(1,1),RDU.LifeUnlimtMins(30)),
    };
    private static final int[] BOX_WEIGHTS = {
            100,100,100
    };

    /**
     * Static scratch copy of REWARD_WEIGHTS, shared by all instances and refilled on every spin.
     */
    private static final int[] TURN_WEIGHTS = new int[REWARD_WEIGHTS.length];
    /**
     * True from the start of a spin until its claim callback finishes. While it is set, backCall
     * refuses to close the dialog and the VIP watcher does not rebuild the buttons.
     */
    private boolean isTurning ;
    private VLabel lbTurnCountRemain;

    CoinsGroup coinsBox;
    Image turnPanel;
    TurnLvBox[] lvBoxs;
    Group accumulateG;

    private Group turnCountBox;
    private BtnFree btnFree;
    private BtnLabel btnVip;

    private Preferences saveFile;
    private SDInt sdTurnRemain;
    private SDInt sdTurnAccumulateCount;
    private SDInt sdTurnNextClaimIndex;
    Group turnG;
    Group btnG;
    private BtnCoin btnCoin;
    private int btnCoinCost;

    HpBar barTurned;
    VLabel lbTurned;
    // 转盘动画
    private int turnType = -1;
    /**
     * Slot picked by the current spin; turnEndedAction and the ClaimFrom calls read it.
     */
    private int rewardIndex ;
    /**
     * Slot of the previous spin, -1 until the first spin in this dialog. Its weight is zeroed, so
     * two spins in a row never land on the same slot.
     */
    private int lastTurnIndex=-1;
    /**
     * Blocks repeated taps while an ad is pending; both ad callbacks clear it.
     */
    private boolean isClickedAdWaitAdShow;
    /**
     * Picks the slot and spins to it. Example: rewardIndex 3 gives 3*45 - 22.5 + 3600 = 3712.5
     * degrees, which is ten extra turns. pow5 easing over 4 s then slows onto the slot, and
     * turnEndedAction runs 0.2 s after the wheel stops.
     */
    private CallAction startTurnAction = new CallAction() {
        @Override
        public void call() {
            // The copy is restored on every spin because the previous spin zeroed one of its
            // entries.
            System.arraycopy(REWARD_WEIGHTS, 0,TURN_WEIGHTS,0,REWARD_WEIGHTS.length);
            if(lastTurnIndex>=0)
                TURN_WEIGHTS[lastTurnIndex] = 0;
            rewardIndex = RandomUtil.randIndex(TURN_WEIGHTS);
            LLU.v(TAG,"Rotate Turn to:",rewardIndex);
            lastTurnIndex = rewardIndex;
            float endAngle = rewardIndex *(360/8)+ROTATE_OFFSET+3600;
            turnPanel.addAction(Actions.sequence(
                    Actions.rotateTo(endAngle, 4, Interpolation.pow5),
                    Actions.delay(0.2f),
                    turnEndedAction
            ));
            SoundMgr.getInstance().playSound(R.sound.zhuanpan_2_1);
            TaskM.taskComplete(TaskType.Turn,1);
        }
    };
    private CallAction turnEndedAction = new CallAction() {
        @Override
        public void call() {
            // After the spin the rotation is above 3600. It is passed through UU.rotate360 here,
            // before the next spin's absolute rotateTo target is computed from it.
            turnPanel.setRotation(UU.rotate360(turnPanel.getRotation()));
            final RewardData data = REWARD_DATAs[rewardIndex];
            // For the chest slot, a random chest drops in from above the dialog and is claimed.
            // Its completion callback does the same bookkeeping as the normal path, and the early
            // return skips the particles and RewardU.claim.
            if(data == null){
                int boxIndex = RandomUtil.randIndex(BOX_WEIGHTS);
                final ChallengeReward a = BOX_REWARDs[boxIndex];
                final RewardTrasureBox box = new RewardTrasureBox(a
                        ,RewardBoxImages.getChestPic(TREASUREBOX_ID)
                        ,RewardBoxImages.getChestPicPair(TREASUREBOX_ID)
                        ,false);
                box.setClaimValid();
                addActor(box);
                box.isShowOpendBoxAfterClaimed = false;
                box.setPosition(getWidth()/2f,getHeight()+100,Align.bottom);
                box.claim(DIALOG_NAME, "propTurn|"+sdTurnRemain.get(), new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer t) {
                        // The integer the chest reports is passed to multReward, so the recorded
                        // reward is scaled by it.
                        ClaimFrom.turnBox(t,a.multReward(t));
                    }
                }, new CallBack() {
                    @Override
                    public void call() {
                        isTurning = false;
                        updateShowBtnG();
                        box.remove();
                        turnCountAdd();
                    }
                });
                return;
            }else{
                // For a normal reward, a mask over the dialog background fades to 0.8 alpha in 0.2
                // s, holds 0.5 s, fades out and removes itself.
                Actor mask = UIC.mask();
                mask.setSize(dialogBg.getWidth(),dialogBg.getHeight());
                mask.getColor().a = 0f;
                addActor(mask);
                mask.setPosition(dialogBg.getX(),dialogBg.getY());
                mask.addAction(Actions.sequence(
                        Actions.alpha(0.8f,0.2f),
                        Actions.delay(0.5f),
                        Actions.fadeOut(0.2f),
                        Actions.removeActor()
                ));
            }
            SParticleActor lizi = RM.createParticleS("particles/zhuan-getrewards-lizitexiao");
            addActor(lizi);
            lizi.setPosition(getWidth()/2f,getHeight()/2f+25);
            lizi.start(true);
            // Flies the reward from the wheel centre toward coinsBox. The callback records the
            // reward under the source that started the spin and then ends the spin.
            RewardU.claim(getStage()
                    ,DIALOG_NAME
                    ,"propTurn|"+sdTurnRemain.get()
                    ,coinsBox
                    ,null
                    ,turnG.getX(Align.center)
                    ,turnG.getY(Align.center)
                    ,data
                    ,new CallBack() {
                @Override
                public void call() {
                    // A turnType still at its initial -1 falls to the default branch.
                    switch (turnType){
                        case TURN_TYPE_AD:
                            ClaimFrom.turnFree(data,rewardIndex);
                            break;
                        case TURN_TYPE_ITEM:
                            ClaimFrom.turnItem(data,rewardIndex);
                            break;
                        case TURN_TYPE_COIN:
                            ClaimFrom.turnCoin(data,rewardIndex);
                            break;
                        case TURN_TYPE_VIP:
                            ClaimFrom.turnVIP(data,rewardIndex);
                            break;
                        default:
                            ClaimFrom.turnUnknow(data,rewardIndex);
                            break;
                    }
                    // isTurning is cleared before updateShowBtnG so the rebuilt buttons are
                    // touchable. turnCountAdd comes last and may start a tier chest claim.
                    isTurning = false;
                    updateShowBtnG();
                    turnCountAdd();
                }
            },0.5f);
        }
    };
    /**
     * Handles the free button. A VIP spin starts at once. Otherwise an ad must be loaded: a video
     * is preferred, with a full-screen ad as the fallback. A video spins only when its result is
     * true, while the full-screen callback always spins.
     */
    private CallBackObj<Actor> btnClickFree = new CallBackObj<Actor>() {
        @Override
        public void call(Actor t) {
            if(VipM.isVIP()){
                turnType = TURN_TYPE_VIP;
                adBtnClickStartTurn();
                uploadTurn("adFreeVip");
            }else
            if(AdM.isMixAdLoaded()){//有广告
                if(isClickedAdWaitAdShow)
                    return;
                isClickedAdWaitAdShow = true;
                if(MainGame.instance.isVideoAdLoaded()){
                    MainGame.instance.showVideoAD("turnDialog", new CallBackObj<Boolean>() {
                        @Override
                        public void call(Boolean t) {
                            boolean isCompleted = false;
                            if(t!=null&&t){
                                isCompleted = true;
                                turnType = TURN_TYPE_AD;
                                adBtnClickStartTurn();
                                TaskM.taskCompleteWatchAds();
                            }
                            isClickedAdWaitAdShow = false;
                            ThinkingdataHelper.watchVideoAd("Turn",true,isCompleted,0,0,0);
                            // The upload runs whether or not the video was completed.
                            uploadTurn("adFreeVideo");
                        }
                    });
                }else{
                    MainGame.instance.showFullScreenAD("turnDialog", new CallBack() {
                        @Override
                        public void call() {
                            turnType = TURN_TYPE_AD;
                            adBtnClickStartTurn();
                            isClickedAdWaitAdShow = false;
                            TaskM.taskCompleteWatchAds();
                            ThinkingdataHelper.watchFullScreenAd("Turn",true,0,0,0);
                            uploadTurn("adFreeFullScreen");
                        }
                    });
                }

            }else{
                // With no ad available only a tip is shown, and no free spin is used.
                UU.tips(R.strings.noadsnow);
            }
        }
    };
    /**
     * Handles the coin button. This path spends coins only and never changes the free spin count.
     */
    private CallBackObj<Actor> btnClickUseCoin = new CallBackObj<Actor>() {
        @Override
        public void call(Actor t) {
            // If the price changed since the button was built, the button is rebuilt first.
            if(btnCoinCost != COIN_TURN_COST){
                updateShowBtnG();
                return;
            }
            // Without enough coins the shop opens instead, and nothing is spent.
            if(IU.getCoin()<COIN_TURN_COST){
                ShopDialog.showAtCoin((AbstractStage) getStage(),PayFrom.TurnDialog, true);
                return;
            }
            // Coins are deducted before the spin starts. Setting isTurning and disabling the
            // buttons stops a second spin until the claim callback rebuilds them.
            IU.coinSub(COIN_TURN_COST);
            turnType = TURN_TYPE_COIN;
            addAction(startTurnAction);
            isTurning = true;
            UU.distouchChilds(btnG);
            uploadTurn("coin");
        }
    };
    private static final String DIALOG_NAME = "Turn";


    /**
     * Order matters here: the SDInt values exist before initTurnCountBox reads sdTurnRemain, turnG
     * exists before btnG is placed under it, and initHitG creates lvBoxs before any spin can reach
     * turnCountAdd.
     */
    public NewTurnDialog() {
        setName("NewTurnDialog");
        saveFile = MainGame.instance.getMyPreferences();
        sdTurnRemain = new SDInt(SK_TURN_REMAINCOUNT,saveFile);
        // New saves start at the cap of 2, and a stored value above the cap is clamped and saved.
        sdTurnRemain.defaultVal = turnRemainMaxCount();
        if(sdTurnRemain.get()>turnRemainMaxCount()){
            sdTurnRemain.set(turnRemainMaxCount()).flush();
        }
        sdTurnAccumulateCount = new SDInt("TURN_ACCLC",saveFile);
        sdTurnNextClaimIndex = new SDInt("TURN_NEXTCLAIM_I",saveFile);
        initTurnCountBox();

        // An invisible actor the size of the dialog background that calls backCall on any touch,
        // so a tap on empty space closes the dialog unless a spin is running. Actors added after
        // it sit above it and get touches first.
        Actor tmp = new Actor();
        tmp.setSize(dialogBg.getWidth(),dialogBg.getHeight());
        addActor(tmp);
        U.centerBy(tmp,this);
        tmp.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                backCall();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        initTurnG();

        AbstractStage as = StageHelper.stage;
        // r, the ratio of full height to stage height, scales the 30-unit top margin of the coin
        // display.
        float r = as.getFullHeight()/as.getHeight();
        coinsBox = new CoinsGroup(false,"TurnDialog", PayFrom.TurnDialog);
        coinsBox.setPosition(-as.getCutWidth()+50,as.getCutAndHeight()-r*30, Align.top|Align.left);
        addActor(coinsBox);

        Actor tbtn = UIC.btnClose(this);
        addActor(tbtn);
        tbtn.setPosition(getWidth()-45,getHeight()-45, Align.center);

        // Button row, 670x90, placed 10 units below the wheel.
        btnG = U.groupUntransform();
        btnG.setSize(670,90);
        addActor(btnG);
        btnG.setPosition(getWidth()/2f,turnG.getY()-10,Align.top);
        initHitG();
        updateShowBtnG();
    }
    /**
     * Starts a free spin, shared by the VIP and ad paths. Example: a count of 2 drops to 1 with no
     * timestamp, while 1 drops to 0 and the server time in seconds is saved under
     * SK_TURN_LAST_TIME.
     */
    private void adBtnClickStartTurn(){
        sdTurnRemain.sub(1).flush();
        if(sdTurnRemain.get()<1){
            saveFile.putLong(SK_TURN_LAST_TIME, ServerTimeMgr.getServerTime()/1000).flush();
        }
        lbTurnCountRemain.setText(sdTurnRemain.get());
        addAction(startTurnAction);
        isTurning = true;
        UU.distouchChilds(btnG);
    }
    /**
     * Built once and reused. turnCountBox is a single group that createVipFree also attaches, so
     * it shows on whichever button last took it.
     */
    private Btn createADFree(){
        if(btnFree == null){
            btnFree = new BtnFree();
            btnFree.setClick(btnClickFree);
            btnFree.add(turnCountBox).setPosition(btnFree.getWidth(),btnFree.getHeight(),Align.center);
            UU.distouchChilds(btnFree);
        }
        // Re-enabled on every rebuild because starting a spin disables all children of btnG.
        U.enTouch(btnFree);
        return btnFree;
    }
    /**
     * The button is rebuilt when it is missing or when btnCoinCost no longer equals the current
     * price.
     */
    private BtnCoin createCoinBtn(){
        if(btnCoin == null || btnCoinCost != COIN_TURN_COST){
            btnCoinCost = COIN_TURN_COST;
            btnCoin = new BtnCoin(COIN_TURN_COST);
            // The button is rebuilt whenever the price in effect has changed.
            btnCoin.setClick(btnClickUseCoin);
        }
        U.enTouch(btnCoin);
        return btnCoin;
    }
    /**
     * Outside the free-spin window, returns a disabled countdown button whose label updates every
     * second, and rebuilds the button row once the window opens. Inside the window, returns the
     * VIP or ad button.
     */
    private Btn createTimeTurnBtn(){
        if(!CyTimeUtils.isAdTurnTime()){
            BtnLabel tBtn = UIC.btnLabelShort("00:00:00");
            U.disTouch(tBtn);
            final VLabel tLabel = tBtn.getLbTxt();
            tBtn.addActor(tLabel);
            U.centerBy(tLabel,tBtn);
            tLabel.addAction(new TimeLoopAction(1){
                @Override
                public void loopCall() {
                    tLabel.setText(CyTimeUtils.getTurnTime());
                    if(CyTimeUtils.isAdTurnTime()){
                        updateShowBtnG();
                    }
                }
            });
            return tBtn;
        }
        if(VipM.isVIP()) return createVipFree();
        return createADFree();
    }
    /**
     * Built once. A loop checks every 0.1 s whether VIP has lapsed: if a spin is running it sets
     * isLoopDone, otherwise it rebuilds the buttons so the ad button replaces this one.
     */
    private BtnLabel createVipFree(){
        if(btnVip == null){
            btnVip = UIC.btnLabelShort(R.strings.free);
            btnVip.setClick(btnClickFree);
            Actor sbd = UIUtils.getImage("images/ui/game/reviverate/vip-jiaobiao.png");
            btnVip.addActor(sbd);
            sbd.setPosition(-8,btnVip.getHeight()+5, Align.topLeft);

            btnVip.addActor(turnCountBox);
            turnCountBox.setPosition(btnVip.getWidth(),btnVip.getHeight(),Align.center);
            UU.distouchChilds(btnVip);

            btnVip.addAction(new TimeLoopAction(0.1f){
                @Override
                public void loopCall() {
                    if(!VipM.isVIP()){
                        if(isTurning){
                            isLoopDone = true;
                        }else{
                            updateShowBtnG();
                        }
                    }
                }
            });
        }
        U.enTouch(btnVip);
        return btnVip;
    }

    /**
     * Clamps the saved 1-based tier id into 1..3. An unset 0 becomes 1, and 4 becomes 3.
     */
    private int getNextClaimBoxID(){
        int claimID = sdTurnNextClaimIndex.get();
        if(claimID>TURN_BOX_REWARDs.length) claimID = TURN_BOX_REWARDs.length;
        if(claimID<1) claimID = 1;
        return claimID;
    }

    /**
     * Draws the wheel with its slot icons once into a FrameBuffer cached in TextureMgr under this
     * class, and later dialogs reuse it. Slot i sits at radius 147 and angle 112.5 - 45i. Slot 0
     * is at 112.5 degrees, so the rest rotation of -22.5 puts it at 90 degrees, straight up under
     * the pointer. Spinning to 45i - 22.5 puts slot i there in the same way.
     */
    private Image getTurnPanelPic(){
        FrameBuffer buffer = (FrameBuffer) TextureMgr.getDisposeCache(NewTurnDialog.class);
        if(buffer == null){
            Actor pic = UIUtils.getImage("images/ui/turn/jiangli.png");
            // The background is turned +22.5 degrees to cancel the panel's -22.5 rest rotation, so
            // its sectors line up with the icons.
            pic.setRotation(-ROTATE_OFFSET);
            Group picG = U.groupUntransform();
            picG.addActor(pic);
            picG.setSize(pic.getWidth(),pic.getHeight());
            float centerX = picG.getWidth()/2,centerY=picG.getHeight()/2f;
            float rotateStartAngle = -ROTATE_OFFSET + 90;
            float rotateOffset = 360/(float)REWARD_DATAs.length;
            for (int i = 0; i < REWARD_DATAs.length; i++) {
                Group tg = new Group();tg.setSize(70,70);
                tg.setOrigin(Align.center);
                RewardData data = REWARD_DATAs[i];
                if(data == null){
                    Actor treasureBoxPic = UIUtils.getImage(RewardBoxImages.getChestPic(TREASUREBOX_ID));
                    UU.resizeByWidthOrHeight(treasureBoxPic,72,72);
                    tg.addActor(treasureBoxPic);
                    U.centerBy(treasureBoxPic,tg);
                    treasureBoxPic.moveBy(0,3);
                    VLabel boldVLabel = LBUtils.getBoldVLabel("x1",Align.bottomRight,0.5f, UU.color(255,252,243));
                    boldVLabel.setStroke(UU.color(44,30,14),1);
                    U.resizeLabel(boldVLabel);
                    tg.addActor(boldVLabel);
                    boldVLabel.setPosition(tg.getWidth(),-2,Align.bottom|Align.right);
                }else if(data.isBuffTimeNeedAddTimeSign()){
                    Actor timeAdd = data.getPicCount(70,70);
                    tg.addActor(timeAdd);
                    U.centerBy(timeAdd,tg);
                }else{
                    Image Icon = UIUtils.getImage(data.getPicRes());
                    UU.resizeByWidthOrHeight(Icon,66,66);
                    String count = data.getCountStr();
                    tg.addActor(Icon);
                    U.centerBy(Icon,tg);
                    VLabel boldVLabel = LBUtils.getBoldVLabel(count,Align.bottomRight,0.5f, UU.color(255,252,243));
                    boldVLabel.setStroke(UU.color(44,30,14),1);
                    U.resizeLabel(boldVLabel);
                    tg.addActor(boldVLabel);
                    boldVLabel.setPosition(tg.getWidth(),-2,Align.bottom|Align.right);
                }
                picG.addActor(tg);
                float angle = rotateStartAngle-i*rotateOffset;
                tg.setPosition(
                        centerX+147f*MathUtils.cosDeg(angle),
                        centerY+147f*MathUtils.sinDeg(angle),
                        Align.center
                );
                // Turns each icon so its top faces away from the centre.
                tg.setRotation(angle-90);
            }

            // The buffer is the size of the screen, but only its bottom-left 426x426 area is used.
            buffer = new FrameBuffer(
                    Pixmap.Format.RGBA8888
                    , Gdx.graphics.getWidth()
                    , Gdx.graphics.getHeight(),false);
            SpriteBatch msb = new SpriteBatch();
            buffer.begin();

            Gdx.gl.glClearColor(0, 0, 0, 0);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            msb.begin();
            picG.draw(msb,1);
            msb.end();
            buffer.end();
            msb.dispose();
            TextureMgr.cacheDispose(NewTurnDialog.class,buffer);
        }

        // Starting at y 426 with height -426 flips the region vertically, because FrameBuffer
        // textures are stored upside down. This assumes the wheel was drawn at the origin within
        // 426 pixels.
        TextureRegion tr = new TextureRegion(buffer.getColorBufferTexture()
                ,0
                ,426
                ,426,-426);
        Image tpic = new Image(tr);
        tpic.setOrigin(Align.center);
        return tpic;
    }
    /**
     * Builds the accumulation bar from its page layout and sets its fill at once. lvBoxs starts
     * empty, and updateAccumulateG fills it.
     */
    private void initHitG(){
        accumulateG = U.groupUntransform();
        EUIHelper.buildPageTo("pages/turn/pageTurnBarBox.json",accumulateG,true,null);
        addActor(accumulateG);
        accumulateG.setPosition(40,80);
        Image picTurned = (Image) accumulateG.findActor("barPic");
        barTurned = UU.pageBar(picTurned,HpBar.BarType.Vertical);
        lbTurned = (VLabel) accumulateG.findActor("lbBar");

        lvBoxs = new TurnLvBox[TURN_BOX_REWARDs.length];
        int tCount = sdTurnAccumulateCount.get();
        lbTurned.setText(tCount);
        float percent = UU.barPercentPart(tCount, TURN_BOX_TURN_VALUE);
        barTurned.setPercent(percent,true);
        updateAccumulateG();
    }

    /**
     * Badge showing the remaining free spins; adBtnClickStartTurn updates its label.
     */
    private void initTurnCountBox(){
        turnCountBox = U.groupUntransform();
        Image sBox = UIUtils.getImage("images/ui/turn/turn-shuliangdi.png");
        turnCountBox.addActor(sBox);
        turnCountBox.setSize(sBox.getWidth(),sBox.getHeight());
        lbTurnCountRemain = LBUtils.getBoldVLabel(sdTurnRemain.get()+"",Align.center,0.8f,UU.color(255,250,213));
        lbTurnCountRemain.setStroke(UU.color(127,52,0),2);
        turnCountBox.addActor(lbTurnCountRemain);
        U.centerBy(lbTurnCountRemain,turnCountBox);
        lbTurnCountRemain.moveBy(0,-2);
    }
    /**
     * Stacks the light frame, the wheel panel inserted at index 0 so it sits underneath, a second
     * light layer that blinks on and off every second, and the pointer on top. None of its
     * children take touches.
     */
    private void initTurnG(){
        turnG = U.groupUntransform();
        Image tmppic = UIUtils.getImage("images/ui/turn/deng1.png");
        turnG.addActor(tmppic);
        turnG.setSize(tmppic.getWidth(),tmppic.getHeight());

        tmppic = UIUtils.getImage("images/ui/turn/deng2.png");
        turnG.addActor(tmppic);
        tmppic.setPosition(turnG.getWidth()/2f,turnG.getHeight()-37,Align.top);
        tmppic.addAction(Actions.forever(Actions.sequence(
            Actions.delay(1),
            Actions.visible(false),
            Actions.delay(1),
            Actions.visible(true)
        )));

        turnPanel = getTurnPanelPic();
        turnG.addActorAt(0,turnPanel);
        turnPanel.setPosition(turnG.getWidth()/2f,44,Align.bottom);
        // This rest angle puts slot 0 under the pointer, matching the layout in getTurnPanelPic.
        turnPanel.setRotation(ROTATE_OFFSET);

        tmppic = UIUtils.getImage("images/ui/turn/xuanzhong.png");
        turnG.addActor(tmppic);
        tmppic.setPosition(turnG.getWidth()/2f,turnG.getHeight()+15,Align.top);

        addActor(turnG);
        U.centerBy(turnG,this);
        turnG.moveBy(0,24);
        UU.distouchChilds(turnG);
    }
    /**
     * A non-VIP player needs the free-spin window and a loaded ad, while a VIP player needs only
     * the window. The remaining free spin count is not checked here.
     */
    public static boolean isHasFreeTurn(){
        boolean isAdFree = !VipM.isVIP() && CyTimeUtils.isAdTurnTime() && AdM.isMixAdLoaded();
        boolean isVIPFree = VipM.isVIP() &&CyTimeUtils.isAdTurnTime();
        return isAdFree||isVIPFree;
    }
    /**
     * Called after each spin's reward. Example: with a count of 6 and tier 1 (threshold 7), 7 >=
     * 7, so the count becomes 7, the tier becomes 2 and box 0 is claimed. When the last tier (30)
     * is claimed, the first callback removes every tier box and resets the count to 0 and the tier
     * to 1, and the second callback rebuilds the boxes.
     */
    private void turnCountAdd(){
        int tAccumAddTime = sdTurnAccumulateCount.get()+1;
        final int boxId = getNextClaimBoxID();
        if(tAccumAddTime>=TURN_BOX_TURN_VALUE[boxId-1]){
            //领取界面
            sdTurnAccumulateCount.add(1);
            sdTurnNextClaimIndex.set(boxId+1).flush();
            updateAccumulateG();

            final TurnLvBox tbox = lvBoxs[boxId-1];
            tbox.getRbox().claim("Turn", "turnAClaim", new CallBackObj<Integer>() {
                @Override
                public void call(Integer t) {
                    if(boxId==TURN_BOX_REWARDs.length){
                        for (int i = 0; i < lvBoxs.length; i++) {
                            if(lvBoxs[i]!=null){
                                lvBoxs[i].remove();
                                lvBoxs[i] = null;
                            }
                        }
                        sdTurnAccumulateCount.set(0);
                        sdTurnNextClaimIndex.set(1).flush();
                    }
                }
            }, new CallBack() {
                @Override
                public void call() {
                    if(boxId==TURN_BOX_REWARDs.length){
                        updateAccumulateG();
                    }
                }
            });
        }else{
            sdTurnAccumulateCount.add(1).flush();
            updateAccumulateG();
        }
    }

    /**
     * Cap on the free spin count, also used as its default.
     */
    public final static int turnRemainMaxCount(){
        return 2;
    }

    /**
     * Refreshes the label and bar, and creates only the missing tier boxes; existing boxes are not
     * updated. Box i is placed at startY + (i+1) times a third of the bar height, so the top box
     * sits at the top of the bar.
     */
    private void updateAccumulateG(){
        int tAccumAddTime = sdTurnAccumulateCount.get();
        lbTurned.setText(tAccumAddTime);
        float percent = UU.barPercentPart(tAccumAddTime, TURN_BOX_TURN_VALUE);
        barTurned.setPercent(percent);
        int boxId = getNextClaimBoxID();
        float startX = barTurned.getX(Align.center),startY=barTurned.getY();
        float oneLvHeight = barTurned.getHeight()/lvBoxs.length;
        for (int i = 0; i < lvBoxs.length; i++) {
            boolean isClaimed = i <boxId-1 ;
            if(lvBoxs[i] == null){
                TurnLvBox tbox = new TurnLvBox(TURN_BOX_TURN_VALUE[i],TURN_BOX_REWARDs[i],isClaimed);
                lvBoxs[i] = tbox;
                accumulateG.addActor(tbox);
                tbox.setPosition(startX,startY+oneLvHeight*i+oneLvHeight,Align.left);
            }

        }
    }

    /**
     * Replaces the coin price only with a positive parsed value. Example: "1000" sets 1000, while
     * "0", "abc", an empty string or null keep the current price. An open dialog picks up the
     * change on its next click or rebuild.
     */
    public static void updateNetCoinConfig(String netVal){
        if(netVal!=null&&!netVal.isEmpty()){
            int val = StringUtil.convertInt(netVal,0);
            if(val>0){
                COIN_TURN_COST = val;
                LLU.v(TAG,"网络修改转盘金币价格:",netVal);
            }
        }
    }
    /**
     * Clears and rebuilds the button row. While locked, it shows only the level-20 unlock text.
     * Otherwise the coin button is always shown, paired with a free or countdown button, except
     * inside the window for a non-VIP player with no ad loaded, where the coin button is shown
     * alone and centred.
     */
    private void updateShowBtnG(){
        btnG.clear();
        if(!GuideHelper.isTurnUnlocked()){
            VLabel tlb = LBUtils.getBoldTextVLabel(StringUtil.format(R.strings.unlockatlevel,20),Align.center,0.7f);
            btnG.addActor(tlb);
            U.centerBy(tlb,btnG);
            return;
        }
        BtnCoin tb = createCoinBtn();
        btnG.addActor(tb);
        if(isHasFreeTurn() || !CyTimeUtils.isAdTurnTime()){
            Btn tFree = createTimeTurnBtn();
            btnG.addActor(tFree);
            UU.centerOf(btnG,btnG.getHeight()/2f,22,tFree,tb);
        }else{
            U.centerBy(tb,btnG);
        }

    }
    private void uploadTurn(String fType){
        ThinkDataUploader.uploadTurn(fType);
    }
    @Override
    public boolean backCall() {
        if(isTurning) return true;
        return super.backCall();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ThinkingdataHelper.dialogHide(DIALOG_NAME);
    }

    @Override
    public void show() {
        super.show();
        // Reports the remaining free spin count along with the dialog show event.
        ThinkingdataHelper.dialogShow(DIALOG_NAME,sdTurnRemain.get()+"",false);
    }
}
