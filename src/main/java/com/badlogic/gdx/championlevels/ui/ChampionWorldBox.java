/*
 * Builds one champion-match card: a top-five rank list fetched over the network, the match title,
 * animated star and crown decorations, a help button, a countdown to the match end and an enter
 * button. A loop action on the countdown label, built with an interval of 1, updates the button
 * state and the countdown text on each tick. When the countdown passes the end time, it can open
 * the champion dialog and refresh the ranks. A second loop action adds a badge to the enter button
 * once entry is allowed, and a per-frame action shrinks the card as it moves away from the stage's
 * horizontal middle. matchData is shared by all these paths and is replaced through
 * updateMatchData.
 */
package com.badlogic.gdx.championlevels.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.TipsActor;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.group.rankui.RankBox;
import com.badlogic.gdx.actors.group.rankui.RankDataField;
import com.badlogic.gdx.actors.group.rankui.RankDataFieldRank;
import com.badlogic.gdx.actors.group.rankui.RankDataFieldUser;
import com.badlogic.gdx.actors.group.rankui.RankDataSetter;
import com.badlogic.gdx.actors.group.rankui.RankSet;
import com.badlogic.gdx.actors.group.rankui.UserData;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.championlevels.ChampionLevelMgr;
import com.badlogic.gdx.championlevels.ChampionMatchData;
import com.badlogic.gdx.championlevels.nets.ChampionMatchRankNetUtil;
import com.badlogic.gdx.data.ScoreResult;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

import java.util.ArrayList;

/**
 * The card's size comes from the frame image. The frame is added last with touch disabled, so it
 * draws over everything without blocking the controls beneath.
 */
public class ChampionWorldBox extends Group {
    /**
     * The current match, read by the rank callbacks, the countdown and the button status. When it
     * is null the countdown shows the no-data text and the button hides.
     */
    ChampionMatchData matchData;
    RankSet rankG;
    VLabel lbTitle;
    ChampionButton championButton;
    public ChampionWorldBox(ChampionMatchData matchData, ChampionButton championButton) {
        this.matchData = matchData;
        this.championButton = championButton;
        Actor bg = UIUtils.getImage("images/ui/levelmain/levelselect/changjing-kuang.png");
        // The size must be set before any child is placed, because several positions below are
        // computed from getWidth and getHeight.
        setSize(bg.getWidth(),bg.getHeight());
        // A centred origin makes the distance-based setScale in the per-frame action shrink the
        // card around its middle.
        setOrigin(Align.center);
        
        Actor paihangdi = UIUtils.getImage("images/ui/actives/champion/gunjun-diban.png",490,293,15,15,0,0);
        addActor(paihangdi);
        U.centerBy(paihangdi,this);
        
        Actor paihanghengtiao = UIUtils.getImage("images/ui/actives/champion/gunjun-paihangdi.png",245,270,15,15,15,15);
        addActor(paihanghengtiao);
        // The strip's right edge sits 20 units right of the background's centre, so the rank list
        // fills the left side and the level column is built to its right.
        paihanghengtiao.setPosition(paihangdi.getX(Align.center)+20,paihangdi.getY(Align.center),Align.right);
        
        // Every row, including the player's own row (index 0), uses the same nine-patch strip at
        // 225 by 43, whatever the rank.
        rankG = new RankSet(225,230) {
            @Override
            public void updateCheckSelfRank(int rank) {
                // The player's count from the KRValue field is written back only when it differs.
                // The rank is then stored with sendTime, the server time of the request that
                // produced it.
                int value = (Integer) getFieldValue("KRValue");
                if(ChampionWorldBox.this.matchData.getChampionCount() != value){
                    ChampionWorldBox.this.matchData.setChampionCount(value);
                }
                ChampionWorldBox.this.matchData.setRank(rank,sendTime);
            }
            
            @Override
            public Image getSelfRankBoxBg() {
                return getRankBoxBg(0);
            }
            
            @Override
            public Image getRankBoxBg(int rank) {
                final float width = 225;
                float fixHeight = 43;
                return UIUtils.getImage("images/ui/actives/champion/gunjun-paihanghengtiao.png",width,fixHeight,12,12,12,12);
            }
            
            @Override
            public float getRankBoxWidth() {
                return 225;
            }
            
            @Override
            public float getRankBoxHeight() {
                return 43;
            }
        };
        addActor(rankG);
        rankG.setPosition(paihanghengtiao.getX(Align.center),paihanghengtiao.getTop()-5,Align.top);
        // The separate own-rank box is hidden, so only the list rows appear.
        rankG.isNeedShowSelfBox = false;
        final float rankScale = 0.3F;
        rankG.fontScale = rankScale;
        // The three columns are rank, player and count, 55, 110 and 55 wide. The setter below
        // writes each row's values under the KRank, KPlayer and KRValue keys.
        rankG.initFileds(
            new RankDataFieldRank(55,0.7f,""),
            new RankDataFieldUser(110),
            new RankDataField<Integer>("KRValue",55) {
                @Override
                public void showAtBox(RankBox rankBox, float fixImgWidth,
                    float width, float fixHeight, float fontScale) {
                    // The count cell draws a 28-unit icon at fixImgWidth and then the "x" plus
                    // count label 2 units to its right. The label is fitted to the remaining
                    // width.
                    Image img = UIUtils.getImage("images/ui/actives/champion/gunjun-icon.png");
                    final float imgd = 16+12;
                    img.setSize(imgd,imgd);
                    img.setScaling(Scaling.fit);
                    rankBox.addActor(img);
                    img.setPosition(fixImgWidth, fixHeight,Align.left);
                    VLabel lb = LBUtils.getBoldVLabel("x"+dataValue,Align.left,fontScale,Color.WHITE);
                    rankBox.addActor(lb);
                    lb.fillSizeX((width-fixImgWidth)*2-img.getWidth());
                    lb.setPosition(img.getRight()+2, fixHeight,Align.left);
                }
            }
        );
        // When no list data is available, the player's own values come from matchData. Otherwise
        // each fetched Score supplies its list index as the rank, a UserData built from it, and
        // its rank value as the count.
        rankG.rankDataSetter = new RankDataSetter() {
            @Override
            public void setSelfRankNoListData(RankSet rankG) {
                rankG.fieldValueSet("KRank", ChampionWorldBox.this.matchData.getRank());
                rankG.fieldValueSet("KPlayer", UserData.getSelf());
                rankG.fieldValueSet("KRValue", ChampionWorldBox.this.matchData.getChampionCount());
            }
            
            @Override
            public void parseRankData(int index, Score s, RankSet rankG) {
                rankG.fieldValueSet("KRank", index);
                rankG.fieldValueSet("KPlayer", new UserData(s));
                rankG.fieldValueSet("KRValue", s.getRankValue());
            }
        };
        
        //更多排行榜
        VLabel lbMore = LBUtils.getBoldWinGradientVLabel("~ " + R.strings.more + " ~", Align.center, 0.5f,-2);
        // Opens the full ranking in a ChampionDialog on the current stage, using whatever match is
        // current at click time.
        lbMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(IClickable clicker) {
                FocusDialog dialog = new ChampionDialog(ChampionWorldBox.this.matchData);
                getStage().addActor(dialog);
                dialog.show();
            }
        });
        addActor(lbMore);
        lbMore.setPosition(rankG.getX(Align.center),rankG.getY()-2,Align.top);
        
        Actor levelIcon = UIUtils.getImage("images/ui/actives/champion/gunjun-icondi.png");
        U.disTouch(levelIcon);
        addActor(levelIcon);
        // The icon sits 115 units right of the strip and 20 above its centre. Its centre x becomes
        // levelIconX, the shared column for the star, title, crown, time bar and button.
        levelIcon.setPosition(paihanghengtiao.getRight()+115, paihanghengtiao.getY(Align.center)+20,Align.center);
        levelIcon.setScale(0.7F);
        
        float levelIconX = levelIcon.getX(Align.center);
        
        Actor xuanzhuanxingxing = UIUtils.getImage("images/ui/actives/champion/tanshuo-suiji-zhongxin.png");
        addActor(xuanzhuanxingxing);
        xuanzhuanxingxing.setScale(0.7F);
        xuanzhuanxingxing.setPosition(levelIconX, levelIcon.getY(Align.center)+4.9F, Align.center);
        U.disTouch(xuanzhuanxingxing);
        float rotateDt = 2.0F;
        float rotate = -360.0F;
        // The star turns by -360 degrees every 2 seconds, forever.
        xuanzhuanxingxing.addAction(Actions.forever(Actions.rotateBy(rotate, rotateDt)));
        
        final float defaultSize = 160;
        //关卡标题
        lbTitle = LBUtils.getBoldWinGradientVLabel(matchData.getMatchName(), Align.center, 0.6f);
        // The title is wrapped and fitted within 160 units, so long match names stay inside the
        // column.
        UIC.lbResetWrapFill(lbTitle,defaultSize);
        addActor(lbTitle);
        lbTitle.setPosition(levelIconX, getHeight() - 45,Align.top);
        Actor crown = UIUtils.getImage("images/ui/actives/champion/gunjun-huangguan.png");
        addActor(crown);
        crown.setScale(0.7F);
        crown.setPosition(levelIconX,levelIcon.getY(Align.center)+70,Align.top);
        U.disTouch(crown);
        float huangguanDt = 0.5F;
        // The crown rises 10 units and falls back, a full bob taking 1 second, repeated forever.
        crown.addAction(Actions.forever(Actions.sequence(
            Actions.moveBy(0, 10, huangguanDt),
            Actions.moveBy(0, -10, huangguanDt)
        )));
        
        //帮助
        Actor help = UIUtils.getImage("images/ui/c/ry-help.png");
        addActor(help);
        help.setScale(0.7F);
        help.setPosition(getWidth()-75,getHeight()-90,Align.center);
        // ColorChangeBtnListener runs the callback on a press, which opens the help dialog on the
        // stage.
        help.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
            @Override
            public void call(Actor obj) {
                FocusDialog dialog = new ChampionLevelHelpDialog();
                getStage().addActor(dialog);
                dialog.show();
            }
        }));
        
        //倒计时
        Actor bg_time = UIUtils.getImage("images/ui/paomadeng-di.png");
        bg_time.setSize(215,30);
        addActor(bg_time);
        bg_time.setPosition(levelIconX, levelIcon.getY()+25,Align.top);
        // Only the alpha is lowered, so the bar stays half transparent behind the time text.
        bg_time.getColor().a=0.5F;
        
        Image timeIcon = UIUtils.getImage("images/ui/c/time-icon.png");
        addActor(timeIcon);
        timeIcon.setSize(25, 25);
        timeIcon.setScaling(Scaling.fit);
        addActor(timeIcon);
        timeIcon.setPosition(bg_time.getX()+65,bg_time.getY(Align.center),Align.center);
        
        final VLabel timeLabel = LBUtils.getBoldVLabel("--:--:--:--",Align.center,0.45F,Color.WHITE);
        U.resizeLabel(timeLabel);
        addActor(timeLabel);
        final float deviation = 5;
        timeLabel.setPosition(timeIcon.getRight()+deviation,bg_time.getY(Align.center),Align.left);
        timeLabel.addAction(new TimeLoopAction(1) {
            // Records that the previous tick showed a running countdown. The end-of-match branch
            // therefore acts once, at the transition, and not on every later tick or for a match
            // that had already ended when the card was built.
            boolean wasCounting=false;
            @Override
            public void loopCall() {
                updateBtnStatus();
                
                long timeNow = UU.timeNow();
                ChampionMatchData currentData = ChampionWorldBox.this.matchData;
                if(currentData == null){
                    timeLabel.setText(R.strings.nodata);
                }else if(currentData.getEndTime() <= timeNow){
                    timeLabel.setText(R.strings.end);
                    if(wasCounting){
                        wasCounting = false;
                        // An open ChampionDialog suppresses a second one. Otherwise the dialog
                        // opens and the ranks reload only when championButton asks for it.
                        if(FocusDialog.isDialogShowed(ChampionDialog.class,getStage())){
                            return;
                        }
                        if(championButton != null){
                            if(championButton.isNeedShowDialog()){
                                ChampionDialog dialog = new ChampionDialog(ChampionWorldBox.this.matchData);
                                getStage().addActor(dialog);
                                dialog.show();
                                updateRankData();
                            }
                            return;
                        }
                        
                    }
                }else{
                    // The gap is in the units that getEndTime and UU.timeNow share, and UU.timeStr
                    // formats it.
                    long gap = ChampionWorldBox.this.matchData.getEndTime() - timeNow;
                    String timesStr = UU.timeStr(gap);
                    timeLabel.setText(timesStr);
                    timeLabel.setFontScale(0.45f);
                    // The scale is reset before each fit because the text length changes from tick
                    // to tick.
                    timeLabel.fillSizeX(105);
                    wasCounting=true;
                    // refresh faster during the last seconds
                    if(gap <= 2000){
                        // Within 2000 units of the end, the loop interval drops from 1 to 0.1, so
                        // the end transition is seen within a tenth. Nothing here raises it back.
                        dtTime = 0.1F;
                        dt = 0.1F;
                    }
                }
            }
        });
        
        //进入按钮
        btn = UIC.btnLabel(150, 50,R.strings.enter);
        btn.setSize(150,50);
        addActor(btn);
        btn.setPosition(levelIconX,bg_time.getY()-5,Align.top);
        this.lbBtn = btn.getLbTxt();
        // btnClick and updateTimeShow are field initializers, which Java runs before the
        // constructor body, so both are already set at this point.
        btn.setClick(btnClick);
        
        // The frame is added last so it covers the content, and its touch is disabled so the
        // controls below still receive clicks.
        addActor(bg);
        U.disTouch(bg);
        // On each frame, the card's centre is taken in the grandparent's coordinates, and its
        // distance from half the stage's full width is capped at half the card width plus 120. The
        // scale is 1 - 0.2 * distance / cap. Example: for a width of 400 the cap is 320, a
        // distance of 160 gives 0.9, and 320 or more gives 0.8. The action returns false, so it
        // never finishes. It needs a parent and a grandparent Group and an AbstractStage stage.
        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                AbstractStage stage = ((AbstractStage)getStage());
                Group topG = (Group)getParent().getParent();
                float width = stage.getFullWidth();
                float maxDis = target.getWidth()/2+120;
                float x =  Math.abs(target.localToAscendantCoordinates(topG, new Vector2(target.getWidth()/2,target.getHeight()/2)).x-width/2);
                if(x>=maxDis){
                    x = maxDis;
                }
                float nowDis = x/maxDis;
                float scale = 0.2F * nowDis;
                target.setScale(1.0F-scale);
                return false;
            }
        });
        // Starts the loop that adds the badge to the enter button.
        addAction(updateTimeShow);
    }
    
    /**
     * canEnterMatch is read once at construction and queried again on each tick while it is false.
     * Once true it is no longer checked, and each tick removes the old scarab icon and, if valid,
     * adds a fresh one at the button's top-right corner. Removing first stops icons from stacking.
     */
    TimeLoopAction updateTimeShow = new TimeLoopAction(1) {
        boolean canEnterMatch = ChampionLevelMgr.isCouldEnterMatch();
        Image slIcon;
        @Override
        public void loopCall() {
            if(slIcon !=null){
                slIcon.remove();
                slIcon =null;
            }
            if(canEnterMatch){
                if(ScarabSet.isScarabValid(true)){
                    slIcon = ScarabSet.getSLvIcon();
                    slIcon.setScale(0.5F);
                    btn.addActor(slIcon);
                    U.disTouch(slIcon);
                    slIcon.setPosition(btn.getWidth(), btn.getHeight(),Align.center);
                }
                return;
            }
            canEnterMatch = ChampionLevelMgr.isCouldEnterMatch();
        }
    };

    BtnLabel btn;
    VLabel lbBtn;
    /**
     * Enters the challenge level when entry is allowed; otherwise shows a tip that all levels must
     * be passed.
     */
    CallBackObj<Actor> btnClick = new CallBackObj<Actor>() {
        @Override
        public void call(Actor obj) {
            if(ChampionLevelMgr.isCouldEnterMatch()){
                ChampionLevelMgr.enterChallengeLevel((AbstractStage) getStage());
            }else{
                TipsActor.addTips(R.strings.needPassAllLevels,getStage().getRoot());
            }
        }
    };

    /**
     * Runs on each countdown tick. The button is hidden with no match or when the match has ended;
     * otherwise it is visible, and touchable only while entry is allowed.
     */
    private void updateBtnStatus() {
        if(matchData == null){
            btn.setVisible(false);
            return;
        }
        if(matchData.isEnd()){
            btn.setVisible(false);
            return;
        }
        btn.setVisible(true);
        if(ChampionLevelMgr.isCouldEnterMatch()){
            U.enTouch(btn);
        }else{
            U.disTouch(btn);
        }
    }

    /**
     * The countdown and rank setter pick up the new match on their next use, and the title changes
     * at once. A null argument throws at getMatchName.
     */
    public void updateMatchData(ChampionMatchData matchData) {
        this.matchData = matchData;
        lbTitle.setText(matchData.getMatchName());
    }
    
    /**
     * sendTime is stamped before the request, so the stored rank carries the time it was asked
     * for. The request is for the top 5 of the current match. A missing result or score list shows
     * a reload control that calls this method again; otherwise the player's rank is stored and the
     * scores are copied into an Array for showRankList.
     */
    public void updateRankData(){
        rankG.showLoading();
        sendTime = ServerTimeMgr.getServerTime();
        ChampionMatchRankNetUtil.getChampionRankList(matchData.getMatchID(),5, new CallBackObj<ScoreResult>() {
            @Override
            public void call(ScoreResult r) {
                ArrayList<Score> scores = r == null ? null : r.getScores();
                if(scores == null){
                    rankG.showLoadFaildReLoad(new CallBackObj<Actor>() {
                        @Override
                        public void call(Actor obj) {
                            updateRankData();
                        }
                    });
                    return;
                }
                matchData.setRank(r.getRank(),sendTime);
                Array<Score> rankDataList = new Array<Score>();
                for (int i = 0; i < scores.size(); i++) {
                    rankDataList.add(scores.get(i));
                }
                rankG.showRankList(rankDataList);
            }
        });
    }
    /**
     * Server time of the latest rank request, written by updateRankData and read when a rank is
     * stored.
     */
    long sendTime;

}
