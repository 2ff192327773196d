/*
 * Shows a championship match screen: a decorated background, a ranking list loaded over the
 * network, a progress bar with reward chests driven by the player's champion count, a countdown to
 * the match end, and one claim or enter button at the bottom. The constructor builds the layout;
 * rankGroupSet must define the ranking columns before any list is shown. show and screenShowUp
 * call loadRank, whose callback stores the player's rank in matchData, fills the list and calls
 * updateBtnStatus to pick the visible button. The countdown action reloads the ranking once when
 * the end time passes. Chest and rank claims write back into matchData and then refresh the UI.
 */
package com.badlogic.gdx.championlevels.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.actors.group.rankui.RankBox;
import com.badlogic.gdx.actors.group.rankui.RankDataField;
import com.badlogic.gdx.actors.group.rankui.RankDataFieldRank;
import com.badlogic.gdx.actors.group.rankui.RankDataFieldUser;
import com.badlogic.gdx.actors.group.rankui.RankDataSetter;
import com.badlogic.gdx.actors.group.rankui.RankSet;
import com.badlogic.gdx.actors.group.rankui.UserData;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.championlevels.nets.ChampionMatchRankNetUtil;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import java.util.ArrayList;

/**
 * 冠军比赛界面
 */

public class ChampionDialog extends OnceDialog {
    //上次发送命令时间
    long sendTime;
    /**
     * Created only in initTopRewardBox when the match has champion rewards, so it stays null
     * otherwise; every method that touches it first returns early on null or empty rewards.
     */
    HpBar barChamp;
    /**
     * Also created only when rewards exist. It starts with the bare champion count, and
     * updateRewardBoxs later rewrites it as "count/max".
     */
    VLabel lbPlayerChamp;
    Group timeBox;
    Group dialogBox;
    Btn btnBack;
    Btn btnClose;
    RankSet rankGroup;
    BtnLabel btnClaim;
    BtnLabel btnEnter;
    /**
     * Shared state behind the dialog: rank, end time, reward tables and the claim store are all
     * read from it.
     */
    ChampionMatchData matchData;
    VLabel lbTime;
    /**
     * Holds only chests that were unclaimed when they were built; updateRewardBoxs drops each
     * chest once its reward is marked claimed.
     */
    Array<RewardTrasureBox> rewardBoxs=new Array<>();
    /**
     * True while the last countdown tick showed time left. The first tick at or after the end time
     * sees it true, clears it and reloads the ranking exactly once. Because it starts false,
     * opening a match that has already ended does not trigger an extra load from the timer.
     */
    boolean isLastShowNotEnd;
    //进入按钮上的活动图标
    TimeLoopAction updateTimeShow=new TimeLoopAction(1) {
        // Read once when the action is built, then re-queried only while it is false. Once it
        // becomes true it stays true for the life of this action.
        boolean couldEnter=ChampionLevelMgr.isCouldEnterMatch();
        Image scarabIcon;
        Image diamondIcon;
        Image pearlIcon;
        @Override
        public void loopCall() {
            // The scarab icon is removed and rebuilt on every tick, so a change in ScarabSet
            // validity or icon shows up within a second.
            if (scarabIcon != null) {
                scarabIcon.remove();
                scarabIcon=null;
            }
            // The diamond and pearl icons are created once and later only shown or hidden. Both
            // sit at the same top-left spot, so when both events are valid they overlap.
            if (diamondIcon == null) {
                diamondIcon = UIUtils.getImage("images/ui/actives/gem/icon-baoshixianshi.png");
                UU.resizeByHeight(diamondIcon, 40);
                btnEnter.addActor(diamondIcon);
                U.disTouch(diamondIcon);
                diamondIcon.setPosition(5, btnEnter.getHeight()-5, Align.center);
            }
            if (pearlIcon == null) {
                pearlIcon = UIUtils.getImage("images/ui/actives/pearl/pearl-zhenzhuicon.png");
                UU.resizeByHeight(pearlIcon, 40);
                btnEnter.addActor(pearlIcon);
                U.disTouch(pearlIcon);
                pearlIcon.setPosition(5, btnEnter.getHeight()-5, Align.center);
            }
            // Both icons are hidden first, so they stay hidden while entry is not allowed.
            diamondIcon.setVisible(false);
            pearlIcon.setVisible(false);
            if(couldEnter){
                if(ScarabSet.isScarabValid(true))
                {
                    scarabIcon=ScarabSet.getSLvIcon();
                    scarabIcon.setScale(0.6f);
                    btnEnter.addActor(scarabIcon);
                    U.disTouch(scarabIcon);
                    scarabIcon.setPosition(btnEnter.getWidth()-20, btnEnter.getHeight(), Align.center);
                }
                if(ActiveDiamondM.isActiveValid()){
                    diamondIcon.setVisible(true);
                }
                if(ActivePearlM.isActiveValid()){
                    pearlIcon.setVisible(true);
                }
            }
            else{
                // This branch adds no icons, so the icons first appear on the tick after entry
                // becomes allowed.
                couldEnter=ChampionLevelMgr.isCouldEnterMatch();
            }
        }
    };
    Group rewardG;

    /**
     * Order matters here: rankGroup is built before rankGroupSet configures it, and initPlayerBox
     * creates btnClaim and btnEnter before initTimeBox starts the countdown, whose end branch
     * calls loadRank and uses both buttons.
     */
    public ChampionDialog(ChampionMatchData matchData) {
        this.matchData=matchData;
        setName("ChampionDialog");
        //背景墙
        Image topBg=UIUtils.getImage("images/ui/actives/champion/guanju-dabg-di.jpg");
        topBg.setScaling(Scaling.fill);
        // dialogBg here, and at the bottomBg width below, is the inherited field. The local
        // dialogBg declared further down shadows it only from that point on.
        topBg.setSize(dialogBg.getWidth(),dialogBg.getHeight());
        addActor(topBg);
        U.centerBy(topBg,this);

        SParticleActor sParticleActor=RM.createParticleS("particles/gjs-bg-xingxinglizitexiao");
        addActor(sParticleActor);
        U.centerBy(sParticleActor,this);
        sParticleActor.start(false);

        SkeletonActorExtend flag= RM.loadSpine("images/ui/actives/champion/flag/flag.json");
        addActor(flag);
        flag.playAnimation(0,true);
        flag.setPosition(getWidth()/2-520, dialogBg.getTop(), Align.top);

        SkeletonActorExtend flag2= RM.loadSpine("images/ui/actives/champion/flag/flag.json");
        addActor(flag2);
        flag2.playAnimation(0,true);
        // Starting the second flag at a random time between 1 and 3 seconds keeps the two flags
        // from waving in step.
        flag2.getAnimationState().getTracks().get(0).setTrackTime(RandomUtil.rand(1f,3f));
        // The first flag is top-aligned at the panel top, so flag.getY() is its bottom edge.
        // Aligning this flag's bottom there places both flags at the same height.
        flag2.setPosition(getWidth()/2+520, flag.getY(), Align.bottom);


        dialogBox= U.groupUntransform();
        dialogBox.setSize(820,710);
        addActor(dialogBox);
        // The panel's bottom sits 20 units below the dialog's bottom edge.
        dialogBox.setPosition(getWidth()/2, -20, Align.bottom);
        final Actor bottomBg= UIUtils.getImage("images/ui/mainrank/rank-ty-zhuangshidi.png");
        bottomBg.setWidth(dialogBg.getWidth());
        dialogBox.addActor(bottomBg);
        bottomBg.setPosition(dialogBox.getWidth()/2,0, Align.bottom);

       Actor yezi=UIUtils.getImage("images/ui/actives/champion/gj-jinse-yezi.png");
       dialogBox.addActor(yezi);
       yezi.setPosition(-40,110);
       U.disTouch(yezi);
       // A scaleX of -1 mirrors the left leaf so it faces the right one.
       yezi.setScaleX(-1);
        yezi=UIUtils.getImage("images/ui/actives/champion/gj-jinse-yezi.png");
        dialogBox.addActor(yezi);
        yezi.setPosition(dialogBox.getWidth()+40,110, Align.bottomRight);
        U.disTouch(yezi);


        // From here on, dialogBg means this local panel image, not the inherited field.
        final Actor dialogBg= UIUtils.getImage("images/ui/mainrank/rank-ty-zhudiban.png",dialogBox.getWidth(),662,184,176,0,0);
        dialogBox.addActor(dialogBg);
        dialogBg.setPosition(dialogBox.getWidth()/2,0, Align.bottom);

         // Row sizes are written as halves: for example, 144/2 gives 72-unit rows and 1392/2 gives
         // 696-unit rows.
         rankGroup=new RankSet(740,398) {
            @Override
            public Image getRankBoxBg(int index) {
                return UIUtils.getImage("images/ui/mainrank/ty-rank-shujudi1.png",694,69,24/2,24/2,0,0);
            }

            @Override
            public float getRankBoxHeight() {
                return 144/2;
            }

            @Override
            public float getRankBoxWidth() {
                return 1392/2;
            }

            @Override
            public Image getSelfRankBoxBg() {
                return UIUtils.getImage("images/ui/mainrank/ty-rank-shujudi2.png",1430/2, 138/2,46/2,46/2,0,0);
            }

            @Override
            public void updateCheckSelfRank(int rank) {
                // Called with the player's own rank. It syncs the champion count from the row's
                // "KRValue" field and stamps the rank with sendTime, the server time of the
                // request that produced this list.
                int championCount= (int) getFieldValue("KRValue");
                if(matchData.getChampionCount()!=championCount){
                    matchData.setChampionCount(championCount);
                }
                matchData.setRank(rank,sendTime);
            }
        };
        dialogBox.addActor(rankGroup);
        rankGroup.setPosition(dialogBox.getWidth()/2+1,117, Align.bottom);

        // Must run before any ranking list is shown, because it defines the columns and the row
        // setter that the list relies on.
        rankGroupSet();
        initTitleBox();
        initPlayerBox();
        initTopRewardBox();
        initTimeBox();

        Actor help= UIUtils.getImage("images/ui/c/ry-help.png");
        dialogBox.addActor(help);
        help.setPosition(14,dialogBox.getHeight()-53, Align.topLeft);
        help.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor object) {
                // The help dialog goes on the stage rather than inside this dialog, so it draws
                // above the whole screen.
                FocusDialog dialog=new ChampionLevelHelpDialog();
                getStage().addActor(dialog);
                dialog.show();
            }
        }));
        btnClose=UIC.btnClose(this);
        dialogBox.addActor(btnClose);
        btnClose.setPosition(dialogBox.getWidth()-14,help.getY(Align.center), Align.right);

        addActor(btnBack = new Btn(UIUtils.getImage("images/ui/levelmain/levelselect/backbtn.png")));
        btnBack.setPosition(10, 10);
        btnBack.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor o) {
                backCall();
            }
        }));
    }

    /**
     * Claims only when the match has ended, its rank reward has not been taken, and a reward
     * exists for the stored rank. On success it calls matchRewardEnd, refreshes the buttons and
     * logs the claim with the multiplier the callback returns.
     */
    private void btnRewardClicked() {
        if (matchData != null && matchData.isEnd() && !matchData.isChampionRewarded()) {
                final RankChallengeReward rankReward = matchData.getRankReward(matchData.getRank());
                if (rankReward != null) {
                    // The claim source string carries the match ID, so each match's rank reward is
                    // tagged separately.
                    RewardU.claim(getStage(), "ChampionRank", "ChampionReward_" + matchData.getMatchID() + "|dialog|", rankReward, new CallBackObj<Integer>() {
                        @Override
                        public void call(Integer object) {
                            ChampionLevelMgr.matchRewardEnd(matchData);
                            updateBtnStatus();
                            ClaimFrom.championRank(matchData.getMatchID(), matchData.getRank(), object, rankReward.multReward(object));
                        }
                    });
                }
        }
            // Runs whether or not a claim started, so the button always matches the current match
            // state after a click.
            updateBtnStatus();
    }

    /**
     * Only called for an ended match. If the reward was taken: hide the button when the rank has
     * no reward, otherwise disable it and label it claimed. If not taken: enable it and label it
     * claim. If there is no reward and the rank is final, the match is closed via matchRewardEnd
     * and the button is hidden.
     */
    private void checkRewardStatus() {
        btnClaim.setVisible(true);
        if (matchData.isChampionRewarded()) {
                if(matchData.getRankReward(matchData.getRank())==null){
                    btnClaim.setVisible(false);
                }
                else{
                    U.disTouch(btnClaim);
                    btnClaim.getLbTxt().setText(R.strings.claimed);
                }
        } else {
            U.enTouch(btnClaim);
            btnClaim.getLbTxt().setText(R.strings.claim);
            if (matchData.getRankReward(matchData.getRank()) != null) {
                U.enTouch(btnClaim);
            }else if(matchData.isFinalRank()){
                ChampionLevelMgr.matchRewardEnd(matchData);
                btnClaim.setVisible(false);
            }
        }
    }

    /**
     * Builds a chest's click handler. A successful claim marks the chest's rewardId as claimed in
     * matchData's claim store, flushes that store, and logs the claim with the returned
     * multiplier. The failure callback does nothing.
     */
    private InputListener createClaimTouch(final RewardTrasureBox box){
        return new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                box.claim("ChampDialog", "ClaimChampDialog", new CallBackObj<Integer>() {
                    @Override
                    public void call(Integer object) {
                        // flush runs right after set, so the claimed flag is written out before
                        // the claim is logged.
                        matchData.sdClaimChampReward().set(box.getRewardData().rewardId,true).flush();
                        ClaimFrom.championCount(matchData.getMatchID(),box.getRewardData().rewardId,object,box.getRewardData().multReward(object));
                    }
                }, new CallBack() {
                    @Override
                    public void call() {
                    }
                });
            }
        };
    }

    /**
     * Both buttons share the same bottom-centre spot, and updateBtnStatus keeps at most one
     * visible. btnEnter starts hidden until a loaded ranking shows the match is still running.
     */
    private void initPlayerBox() {
        addActor(btnClaim = UIC.btnLabel(276, R.strings.claim));
        btnClaim.setPosition(getWidth() / 2, 10, Align.bottom);
        btnClaim.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor object) {
                btnRewardClicked();
            }
        });
        addActor(btnEnter = UIC.btnLabel(276, R.strings.enter));
        btnEnter.setPosition(getWidth() / 2, 10, Align.bottom);
        btnEnter.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                // Entry is checked again at click time rather than trusted from the icon action's
                // cached value.
                if(ChampionLevelMgr.isCouldEnterMatch()) {
                    ChampionLevelMgr.enterChallengeLevel((AbstractStage) getStage());
                } else {
                    TipsActor.addTips(R.strings.needPassAllLevels,getStage().getRoot());
                }
            }
        });
        btnEnter.setVisible(false);
        // The icon refresher is attached to btnEnter, so it only ticks while that button is on
        // stage.
        btnEnter.addAction(updateTimeShow);
    }

    private void initTimeBox() {
        timeBox=U.groupUntransform();
        UU.groupAddSize(timeBox,"images/ui/actives/champion/gj-jiangbei-dizuo.png");
        addActor(timeBox);
        timeBox.setPosition(getWidth()-60,0, Align.bottomRight);
        Actor cup=UIUtils.getImage("images/ui/actives/champion/gunjun-icon.png");
        timeBox.addActor(cup);
        cup.setPosition(timeBox.getWidth()/2,timeBox.getHeight()-16, Align.bottom);
        Actor time=UIUtils.getImage("images/ui/c/ty-daojishi-icon.png");
        UU.resizeByHeight(time,56/2);
        timeBox.addActor(time);
        time.setPosition(35,timeBox.getHeight()-22,Align.top);
        lbTime= LBU.lbBold("--:--:--:--",40/2, UU.color(255f,255f,239f));
        U.resizeLabel(lbTime);
        timeBox.addActor(lbTime);
        // The label is placed to the right of the clock icon and centred on it vertically.
        lbTime.setPosition(time.getRight()+2,time.getY(Align.center),Align.left);

        //倒计时显示
        lbTime.addAction(new TimeLoopAction(1) {
            @Override
            public void loopCall() {
                long timeNow = UU.timeNow();
                // With no match data the label shows the no-data text and nothing else happens.
                if(matchData==null){
                    lbTime.setText(R.strings.nodata);
                }
                else if (matchData.getEndTime() <= timeNow) {
                    lbTime.setText(R.strings.end);
                    if(isLastShowNotEnd)
                    {
                        isLastShowNotEnd=false;
                        loadRank();
                    }
                } else {
                    final long subTime = matchData.getEndTime() - timeNow;
                    lbTime.setText(UU.timeStr(subTime));
                    isLastShowNotEnd = true;
                    //最后2秒，提高刷新频率，最快到0.1秒每次
                    if (subTime <= 2000) {
                        dtTime = 0.1f;
                        dt = 0.1f;
                    }
                }
            }
        });
    }

    /**
     * The title label wraps at 400 units wide, is centred on the title plate, then moves up 17
     * units.
     */
    private void initTitleBox(){
        final Actor titleBg=UIUtils.getImage("images/ui/mainrank/rank-ty-biaotidi.png");
        dialogBox.addActor(titleBg);
        titleBg.setPosition(dialogBox.getWidth()/2,dialogBox.getHeight(), Align.top);
        final Actor title=UIUtils.getImage("images/ui/actives/champion/gj-zhuangshijinshu.png");
        dialogBox.addActor(title);
        title.setPosition(dialogBox.getWidth()/2,titleBg.getTop()-74, Align.center);
        VLabel lbTitle= LBU.lbBold(R.strings.championLevel,64/2,UU.color(255f,227f,123f),UU.color(67f, 31f, 6f),Align.center);
        dialogBox.addActor(lbTitle);
        lbTitle.setWidth(800/2);
        lbTitle.setWrap(true);
        U.centerTo(lbTitle,titleBg);
        lbTitle.moveBy(0,34/2);
    }

    /**
     * The chest bar sits at a y of 510 inside the panel. With no champion rewards the method stops
     * after the backing image, so the bar, count label and chests are never created.
     */
    private void initTopRewardBox(){
        rewardG=U.groupUntransform();
        rewardG.setSize(1420/2,164/2);
        dialogBox.addActor(rewardG);
        rewardG.setPosition(dialogBox.getWidth()/2,1020/2,Align.bottom);

        Image box= UIUtils.getImage("images/ui/actives/champion/gj-baoxiang-diban-di.png",rewardG.getWidth(),rewardG.getHeight(),32/2,32/2,32/2,32/2);
        rewardG.addActor(box);
        U.centerBy(box,rewardG);

        Array<ChallengeReward> rewards = matchData.getChampRewards();
        if (rewards == null) {
            return;
        }
        if (rewards.isEmpty()) {
            return;
        }

        final Actor difi= UIUtils.getImage("images/ui/actives/champion/guanjun-jindudi.png");
        rewardG.addActor(difi);
        U.centerBy(difi,rewardG);

        barChamp = new HpBar(RM.region("images/ui/actives/champion/guanjun-jindutiao.png"), HpBar.BarType.Horizon);
        rewardG.addActor(barChamp);
        U.centerTo(barChamp,difi);

        final Actor cup= UIUtils.getImage("images/ui/actives/champion/gunjun-icon.png");
        UU.resizeByHeight(cup,76/2);
        rewardG.addActor(cup);
        cup.setPosition(difi.getX(),difi.getY(Align.center),Align.center);

        lbPlayerChamp = UIC.lbBase("" + matchData.getChampionCount(), 112/2, 20);
        rewardG.addActor(lbPlayerChamp);
        lbPlayerChamp.setPosition(cup.getX(Align.center), 11, Align.bottom);
        updateBarChampPercent();
        // The bar is split into equal slots, and chest i sits at the right end of slot i+1. For
        // example, a 600-wide bar with 4 rewards gives 150-wide slots, with chests at 150, 300,
        // 450 and 600 from the bar's left edge.
        final float interval = barChamp.getWidth() / matchData.getChampRewards().size;
        for (int i = 0; i < matchData.getChampRewards().size; i++) {
            ChallengeReward reward = matchData.getChampRewards().get(i);
            // Chests already claimed are not built at all, so the claimed flag passed to the
            // constructor below is always false here.
            if (!matchData.sdClaimChampReward().get(reward.rewardId)) {
                float rewardX = barChamp.getX() + (i + 1) * interval;
                // The chest image type counts up to 6 for the last reward. For example, with 4
                // rewards the types are 3, 4, 5 and 6.
                int boxType = 7 - matchData.getChampRewards().size + i;
                int boxOpendType = 7 - matchData.getChampRewards().size + i;
                float rewardY = barChamp.getY(Align.center);
                RewardTrasureBox championBox = new RewardTrasureBox(reward, RewardBoxImages.getChestPic(boxType), RewardBoxImages.getChestPicPair(boxOpendType), matchData.sdClaimChampReward().get(reward.rewardId));
                championBox.resize(100/2, 100/2);
                rewardG.addActor(championBox);
                championBox.setPosition(rewardX, rewardY, Align.center);
                rewardBoxs.add(championBox);
                VLabel star= UIC.lbBase("" + reward.rewardId, 112/2, 20);
                rewardG.addActor(star);
                star.setPosition(rewardX, 11, Align.bottom);
                // A claim listener is attached only while the reward can be claimed. Other chests
                // are marked invalid and get no listener here.
                if (matchData.isClaimChampValid(championBox.getRewardData().rewardId)) {
                    championBox.setTouchClaimListener(createClaimTouch(championBox));
                    championBox.setClaimValid();
                } else {
                    championBox.setClaimInvalid();
                }
            }
        }
    }



    /**
     * Hides both buttons and shows a loading state while the top 150 entries are fetched. On
     * success it stores the rank, fills the list and restores the right button. A null result or
     * null score list shows a retry that calls this method again, and the buttons stay hidden.
     */
    private void loadRank() {
        btnClaim.setVisible(false);
        btnEnter.setVisible(false);
        rankGroup.showLoading();
        // The server time is taken before the request, so the rank is stamped with when it was
        // asked for, not when the answer arrived.
        final long currentT = ServerTimeMgr.getServerTime();
        ChampionMatchRankNetUtil.getChampionRankList(matchData.getMatchID(), 150, new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult object) {
                if (object != null) {
                    ArrayList<Score> datas = object.getScores();
                    if (datas != null) {
                        // The rank is saved before the list is shown, so updateBtnStatus and the
                        // reward column read the new rank.
                        matchData.setRank(object.getRank(),currentT);
                        Array<Score> scores = new Array<>();
                        for (int i = 0; i < datas.size(); i++) {
                            scores.add(datas.get(i));
                        }
                        sendTime = currentT;
                        // The player's own row is shown only after they have at least one
                        // championship.
                        rankGroup.isNeedShowSelfBox=matchData.getChampionCount()>0;
                        rankGroup.showRankList(scores);
                        updateBtnStatus();
                        return;
                    }
                }
                    rankGroup.showLoadFaildReLoad(new CallBackObj<Actor>() {
                        @Override
                        public void call(Actor object) {
                            loadRank();
                        }
                    });
            }
        });
    }

    /**
     * Sets the row offsets and font scale, then defines four columns. The row setter below fills
     * them under the keys "KRank", "KPlayer", "KReward" and "KRValue".
     */
    private void rankGroupSet() {
        rankGroup.selfBoxTopMoveOffY=3;
        rankGroup.selfBoxBottomMoveOffY=-3;
        rankGroup.fontScale=24/40f;
        rankGroup.initFileds(new RankDataFieldRank(190/2,">500"),
                new RankDataFieldUser(600/2,40/2),
                new RankDataField<Integer>("KRValue",290/2,0) {
            @Override
            public void showAtBox(RankBox rankBox,float boxWidth, float x, float y, float h) {
                Actor box= UIUtils.getImage("images/ui/mainrank/ty-rank-shujudi1-cao.png");
                rankBox.addActor(box);
                box.setPosition(x,y, Align.center);
                Image cup=UIUtils.getImage("images/ui/actives/champion/gunjun-icon.png");
                cup.setSize(90/2,90/2);
                cup.setScaling(Scaling.fit);
                cup.setPosition(box.getX(),y, Align.center);
                VLabel lbCount= UIC.lbBase("" + String.valueOf(dataValue), 45/2);
                lbCount.setWidth(130/2);
                lbCount.setAlignment(Align.left);
                lbCount.setPosition(cup.getRight()+20/2,y,Align.left);
                rankBox.addActor(lbCount);
                rankBox.addActor(cup);
            }
        },
                new RankDataField<RankChallengeReward>("KReward",180/2,0) {
                    @Override
                    public void showAtBox(RankBox rankBox, float boxWidth, float x, float y, float h) {
                        // Draws nothing when this rank has no reward or an empty reward list.
                        // Otherwise it builds a 50-unit reward group using the row's "KRank" value
                        // and nudges it 15 right and 4 up.
                        RankChallengeReward rewardData=(RankChallengeReward) dataValue;
                        if(rewardData==null){
                            return;
                        }
                        if(rewardData.rewards.isEmpty()){
                            return;
                        }
                        Actor rG = ChallengeReward.createRewardGroup(rewardData, 100/2, (Integer) rankGroup.getFieldValue("KRank"),false,false);
                        rankBox.addActor(rG);
                        rG.setPosition(x,y,Align.center);
                        rG.moveBy(30/2,8/2);
                    }
                });

         // Set once here for the first layout; loadRank sets it again after each successful load.
         rankGroup.isNeedShowSelfBox=matchData.getChampionCount()>0;
        rankGroup.rankDataSetter = new RankDataSetter() {
            @Override
            public void parseRankData(int rank, Score score, RankSet group) {
                group.fieldValueSet("KRank", rank);
                group.fieldValueSet("KPlayer", new UserData(score));
                group.fieldValueSet("KReward",matchData.getRankReward(rank));
                group.fieldValueSet("KRValue",score.getRankValue());
            }

            @Override
            public void setSelfRankNoListData(RankSet group) {
                group.fieldValueSet("KRank", matchData.getRank());
                group.fieldValueSet("KPlayer",UserData.getSelf());
                group.fieldValueSet("KReward",matchData.getRankReward(matchData.getRank()));
                group.fieldValueSet("KRValue",matchData.getChampionCount());
            }
        };
    }

    /**
     * Maps the champion count onto equal-width bar segments, one per reward, treating each
     * rewardId as the count threshold for that chest. For example, with thresholds 2, 5 and 10 and
     * a count of 7: the loop passes 2 and 5, then in the last segment computes (7-5)/(10-5)=0.4,
     * giving 2/3 + 0.4/3 = 0.8.
     */
    private void updateBarChampPercent() {
        if (matchData.getChampRewards() == null) {
            return;
        }
        if (matchData.getChampRewards().isEmpty()) {
            return;
        }
        //最高奖励数量
        int championMax = matchData.getChampRewards().peek().rewardId;
        //当前冠军次数
        int championCount = matchData.getChampionCount();
        // The last reward's threshold is the maximum, so any count at or above it fills the bar.
        if (championCount >= championMax) {
            barChamp.setPercent(1,true);
            return;
        }
        int rewardCount = matchData.getChampRewards().size;
        int lastRewardCount = 0;
        int currentRewardCount = 0;
        //数量平均分段
        final float interval = 1f / rewardCount;
        for (int i = 0; i < rewardCount; i++) {
            final float intervalNow = interval * i;
            currentRewardCount = matchData.getChampRewards().get(i).rewardId;
            if (championCount > currentRewardCount) {
                //大于当前区间，继续
                lastRewardCount = currentRewardCount;
                continue;
            } else if (championCount <= currentRewardCount) {
                //包含当前区间
                float boxPercent = (championCount - lastRewardCount) / (currentRewardCount - lastRewardCount + 0f);
                barChamp.setPercent(intervalNow + boxPercent * interval,true);
                return;
            }
        }
    }

    /**
     * With no data only the claim button is hidden. For an ended match the claim logic decides;
     * otherwise the enter button is shown. btnEnter is never hidden here, so loadRank hides it
     * before each load.
     */
    private void updateBtnStatus() {
        if(matchData==null){
            btnClaim.setVisible(false);
            return;
        }
        if (matchData.isEnd()) {
            checkRewardStatus();
        }
        else{
            btnEnter.setVisible(true);
        }
    }

    /**
     * Refreshes the count label and the bar, then drops chests whose reward is now marked claimed.
     * It shows them as opened and invalid, and re-evaluates claimability for the rest.
     */
    private void updateRewardBoxs(){
        if (matchData.getChampRewards() == null || matchData.getChampRewards().isEmpty()) {
            return;
        }
        int championMax = matchData.getChampRewards().peek().rewardId;
        lbPlayerChamp.setText(matchData.getChampionCount()+"/"+championMax);
        updateBarChampPercent();
        if(rewardBoxs.isEmpty()){
            return;
        }
        for(int i=0;i<rewardBoxs.size;i++){
            RewardTrasureBox box=rewardBoxs.get(i);
            if (matchData.sdClaimChampReward().get(box.getRewardData().rewardId)) {
                box.setClaimInvalid();
                box.setBoxOpened(true);
                // Removing while iterating shifts later chests down one index, so i is decremented
                // to avoid skipping the next one.
                rewardBoxs.removeIndex(i);
                i--;
                continue;
            }
            if (matchData.isClaimChampValid(box.getRewardData().rewardId)) {
                box.setTouchClaimListener(createClaimTouch(box));
                box.setClaimValid();
            } else {
                box.setClaimInvalid();
            }
        }
    }

    @Override
    public void screenShowUp() {
        loadRank();
        updateRewardBoxs();
    }

    @Override
    public void show() {
        super.show();
        loadRank();
        // The current track is captured before playBgMusic replaces it, so the hide callback can
        // restore it.
        final String bg = SoundMgr.getInstance().currentBGM();
        SoundMgr.getInstance().playBgMusic("sound/guanjunsaibgm.mp3");
        addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
            @Override
            public void call(FocusDialog dialog) {
                SoundMgr.getInstance().playBgMusic(bg);
            }
        });

    }


}
