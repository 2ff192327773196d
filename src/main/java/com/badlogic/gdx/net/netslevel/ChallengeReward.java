/*
 * Turns reward configuration text into ChallengeReward objects and builds scene2d actors that show
 * them. In the text, entries are separated by ";" and fields by ",". Id-keyed entries read
 * "type,count,rewardId[,show]", and id-less entries read "type,count". The type's first character
 * is resolved by RewardType. DoubleGet and VipMult entries set the two multiplier fields instead
 * of joining the rewards list, and getVipMult combines those fields. The UI helpers build a chest
 * icon, an icon-plus-count row and a popup box that lists every reward, with optional extra actor
 * pairs above the rewards.
 */
package com.badlogic.gdx.net.netslevel;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.api.RewardContentShowHorizonListener;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.vip.VipM;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 挑战赛奖励 */
public class ChallengeReward{
    /** 通关奖励 */
    public static final int LEVEL_PASS_REWARD_ID=0;
    /**
     * Static scratch list of map keys to delete, cleared at the start of each pruning pass in both
     * parseDataStr overloads. Keys are collected first and removed after the loop, because
     * removing from a HashMap while iterating its entrySet throws ConcurrentModificationException.
     */
    private static final Array<Integer> REMOVE_TMP=new Array<>();

    /**
     * log only forwards messages to LLU.v while this is true.
     */
    public static boolean logParse=false;
    protected static void log(String msg){if(logParse)LLU.v("挑战赛",msg);}

    public static final String PARAM_SPLIT=",";
    public static final String DATA_SPLIT=";";

    /** 0=通关奖励 */
    public int rewardId;

    /** 可以点击看广告获取双倍 */
    public boolean isCouldWatchADDoubleGet;
    /**
     * Set from a VipMult entry's count. getVipMult only honours values of 2 or more.
     */
    public int vipRewardMult;
    public int boxPic;

    public Array<RewardData> rewards=new Array<>();

    /**
     * Keeps the caller's array itself, so later changes to it show up here. Entries are not sorted
     * into the multiplier fields.
     */
    public static ChallengeReward of(int rewardId,Array<RewardData> rewards){
        ChallengeReward reward=new ChallengeReward();
        reward.rewardId=rewardId;
        reward.rewards=rewards;
        return reward;
    }

    /**
     * Copies the varargs entries into this object's own array. DoubleGet and VipMult entries stay
     * in the list as ordinary rewards.
     */
    public static ChallengeReward of(int rewardId,RewardData... datas){
        ChallengeReward reward=new ChallengeReward();
        reward.rewardId=rewardId;
        reward.rewards.addAll(datas,0,datas.length);
        return reward;
    }

    /**
     * 解析奖励配置: 类型,数量,rewardId[,是否显示内容];...
     * @return map<rewardId,data>
     */
    public static Map<Integer,ChallengeReward> parseDataStr(String allRewardDatasStr){
        Map<Integer, ChallengeReward> rds=new HashMap<>();
        
        log(">开始解析奖励配置.");

        // Null or empty input gives an empty map, never null.
        if(allRewardDatasStr ==null||allRewardDatasStr.isEmpty()){
            log("  >奖励配置为空");
            return rds;
        }
        // String.split drops trailing empty pieces, so a final ";" adds no entry. Inner blank
        // pieces are skipped by praseChallRewardData.
        String[] rewardStrs= allRewardDatasStr.split(DATA_SPLIT);

        /* 初始化配置 */
        for(int i = 0; i< rewardStrs.length; i++){
            String rewardStr= rewardStrs[i];
            // The index i is used only in log messages. Entries that share a rewardId merge into
            // one object: "T5,30,2;T5,10,2" gives key 2 with two RewardData.
            praseChallRewardData(rewardStr, PARAM_SPLIT, i, rds);
        }

        // An id can end up with an empty list because praseChallRewardData creates the map entry
        // before checking the type. An id whose only entries are DoubleGet, VipMult or invalid is
        // therefore dropped here, together with its flags.
        REMOVE_TMP.clear();
        /* 移除空奖励 */
        for(java.util.Map.Entry<Integer,ChallengeReward> e:rds.entrySet()){
            if(e.getValue().rewards.isEmpty())REMOVE_TMP.add(e.getKey());
        }
        for(int i = 0; i< REMOVE_TMP.size; i++){
            rds.remove(REMOVE_TMP.get(i));
            // Logs the loop position, not the removed key.
            log("  >#REMOVE empty "+ i);
        }
        return rds;
    }

    /**
     * @param allRewardDatasStr 所有原始数据
     * @param rewardSplit 奖励分割符 ;
     * @param paramStrSplit 参数分割符 ,
     */
    public static ChallengeReward parseDataStrNoIdsChallengeReward(String allRewardDatasStr,String rewardSplit,String paramStrSplit){
        // Every piece is added to the same object through addParseNoIDData. Both separators are
        // regular expressions for String.split.
        ChallengeReward r=new ChallengeReward();
        if(allRewardDatasStr ==null||allRewardDatasStr.isEmpty())return r;
        for(String s: allRewardDatasStr.split(rewardSplit)){
            r.addParseNoIDData(s, paramStrSplit);
        }
        return r;
    }

    /**
     * Unlike addParseNoIDData, DoubleGet and VipMult get no special handling here. They are
     * returned like any other type whose param validates.
     */
    public static Array<RewardData> parseDataStrNoIds(String allRewardDatasStr,String rewardSplit,String paramSplit){
        Array<RewardData> rds=new Array<>();
        if(allRewardDatasStr ==null||allRewardDatasStr.isEmpty())return rds;
        for(String s: allRewardDatasStr.split(rewardSplit)){
            RewardData rd= parseDataStrNoIds(s, paramSplit);
            if(rd==null)continue;
            rds.add(rd);
        }
        return rds;
    }
    public static RewardData parseDataStrNoIds(String rewardStr, String paramSplit){
        // Returns null rather than throwing for every rejected case.
        if(rewardStr ==null||rewardStr.isEmpty()||paramSplit==null||paramSplit.isEmpty())return null;
        try{
            String[] paramStr= rewardStr.split(paramSplit);
            if(paramStr.length>1){
                // An empty first field makes charAt throw. The catch below prints it, and the
                // method returns null.
                RewardType type=RewardType.parseType(paramStr[0].charAt(0));
                if(type==RewardType.NONE){
                    return null;
                }else{
                    int param=type.parseParam(paramStr[0]);
                    if(!type.isParamValid(param)){
                        return null;
                    }
                    // convertInt falls back to 0, so a count that is not a number is rejected the
                    // same way as "X,0".
                    int count=StringUtil.convertInt(paramStr[1],0);
                    if(count<1){
                        return null;
                    }
                    return new RewardData(type,count,param);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
    public static ChallengeReward parseDataStrNoIdsChallengeReward(String[] rewardStr,String paramSplit,int start,int count){
        ChallengeReward rds=new ChallengeReward();
        // Returns an empty reward when start is negative or past the end, or when count is below
        // 1.
        if(rewardStr ==null||start<0||rewardStr.length<=start||count<1)return rds;
        // The range is clipped to the array: for length 5, start 3 and count 4, only indices 3 and
        // 4 are read.
        for(int i=start;i<start+count&&i<rewardStr.length;i++){
            rds.addParseNoIDData(rewardStr[i],paramSplit);
        }
        return rds;
    }
    /**
     * Same checks as the single-string parseDataStrNoIds, but a bad entry is skipped with continue
     * instead of ending the whole call.
     */
    public static Array<RewardData> parseDataStrNoIds(String[] rewardStr,String paramSplit,int start,int count){
        Array<RewardData> rds=new Array<>();
        if(rewardStr ==null||start<0||rewardStr.length<=start||count<1)return rds;
        for(int i=start;i<start+count&&i<rewardStr.length;i++){
            String s=rewardStr[i];
            try{
                String[] paramStr= s.split(paramSplit);
                if(paramStr.length>1){
                    RewardType type=RewardType.parseType(paramStr[0].charAt(0));
                    if(type==RewardType.NONE){continue;}
                    else{
                        int param=type.parseParam(paramStr[0]);
                        if(!type.isParamValid(param)){continue;}
                        int rewardCount=StringUtil.convertInt(paramStr[1],0);
                        if(rewardCount<1){continue;}
                        rds.add(new RewardData(type,rewardCount,param));
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return rds;
    }
    /**
     * Range form of parseDataStr. The array index is passed as the log index, and the same
     * empty-reward pruning follows.
     */
    public static Map<Integer,ChallengeReward> parseDataStr(String[] rewardStr,String paramSplit,int start,int count){
        Map<Integer,ChallengeReward> rds=new HashMap<>();
        if(rewardStr ==null||start<0||rewardStr.length<=start||count<1)return rds;
        int i=start;
        for(;i<start+count&&i<rewardStr.length;i++){
            String s=rewardStr[i];
            ChallengeReward.praseChallRewardData(s,paramSplit, i, rds);
        }
        REMOVE_TMP.clear();
        for(java.util.Map.Entry<Integer,ChallengeReward> e:rds.entrySet()){
            if(e.getValue().rewards.isEmpty())REMOVE_TMP.add(e.getKey());
        }
        // i is reused after the parsing loop, so it is reset to 0 here.
        for(i= 0; i< REMOVE_TMP.size; i++){
            rds.remove(REMOVE_TMP.get(i));
            log("  >#REMOVE empty "+ i);
        }
        return rds;
    }

    /**
     * A DoubleGet entry sets the flag whatever its count. Each VipMult entry overwrites the
     * multiplier, so the last one wins. Other entries are appended as the same objects, not
     * copies.
     */
    public void addRewardDatas(RewardData... rds){
        for(RewardData rd:rds){
            if(rd.type==RewardType.NONE)continue;
            if(rd.type==RewardType.DoubleGet)isCouldWatchADDoubleGet =true;
            else if(rd.type==RewardType.VipMult)vipRewardMult=rd.count;
            else rewards.add(rd);
        }
    }
    /**
     * Same rules as the varargs overload, for any Iterable.
     */
    public void addRewardDatas(Iterable<RewardData> rds){
        for(RewardData rd:rds){
            if(rd.type==RewardType.NONE)continue;
            if(rd.type==RewardType.DoubleGet)isCouldWatchADDoubleGet =true;
            else if(rd.type==RewardType.VipMult)vipRewardMult=rd.count;
            else rewards.add(rd);
        }
    }
    /** 解析字符串参数加入奖励,不包括id */
    public void addParseNoIDData(String rds, String paramSplit){
        // A DoubleGet entry sets the flag before the param and count checks, so even a count of 0
        // enables it. VipMult must pass both checks. Any exception, such as one from a null
        // string, is caught and printed.
        try{
            String[] paramStr= rds.split(paramSplit);
            if(paramStr.length>1){
                RewardType type=RewardType.parseType(paramStr[0].charAt(0));
                if(type==RewardType.NONE){
                    return;
                }else{
                    if(type==RewardType.DoubleGet){isCouldWatchADDoubleGet =true;return;}
                    int param=type.parseParam(paramStr[0]);
                    if(!type.isParamValid(param)){
                        return;
                    }
                    int count=StringUtil.convertInt(paramStr[1],0);
                    if(count<1){
                        return;
                    }
                    if(type==RewardType.VipMult){vipRewardMult=count;}
                    else rewards.add(new RewardData(type,count,param));
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /** 解析字符串参数加入奖励,包括id */
    private static void praseChallRewardData(String rds, String paramSplit, int rewardConfigIndex, Map<Integer, ChallengeReward> rewardIdRewardDatasListMap){
        if(rds.trim().isEmpty()){
            log("  >rewardStr["+ rewardConfigIndex +"] isEmpty skip");
            return;
        }
        String[] paramStr= rds.split(paramSplit);
        // Needs at least type, count and rewardId. A fourth field is optional.
        if(paramStr.length<3){
            log("  >rewardStr["+ rewardConfigIndex +"]("+rds+") paramStr>"+paramStr.length+" < 3. skip");
            return;
        }
        String typeStr=paramStr[0].trim();
        String countStr=paramStr[1].trim();
        String rewardIdStr=paramStr[2].trim();
        if(typeStr.isEmpty()||countStr.isEmpty()||rewardIdStr.isEmpty()){
            log("  >param has empty vals skip.");
            return;
        }
        log(" >P:"+typeStr+" | "+countStr+" | "+rewardIdStr);
        // When the show field is missing, content is shown. When it is present, content is shown
        // only if it starts with "1", so "T5,30,2,0" is hidden.
        boolean isShowContent= paramStr.length <= 3 || paramStr[3].trim().startsWith("1");
        // Field order is type, count, rewardId: in "T5,30,2" the count is 30 and the rewardId is
        // 2.
        int rewardId=StringUtil.convertInt(rewardIdStr,-1);
        // The -1 fallback makes an id that is not a number fail the check, so the entry is
        // skipped.
        if(rewardId<0){
            log("  >rewardId < 0 skip.");
            return;
        }
        int rewardCount=StringUtil.convertInt(countStr,0);
        if(rewardCount<1){
            log("  >count < 0 skip.");
            return;
        }

        // The entry is created before the type is validated, so a NONE or invalid-param entry can
        // leave an empty reward behind for the caller to prune.
        ChallengeReward reward= rewardIdRewardDatasListMap.get(rewardId);
        if(reward==null){
            reward=new ChallengeReward();
            reward.rewardId=rewardId;
            rewardIdRewardDatasListMap.put(rewardId, reward);
        }

        RewardType type=RewardType.parseType(typeStr.charAt(0));
        if(type==RewardType.NONE){
            log("  >type NONE skip.");
            return;
        }else if(type==RewardType.DoubleGet){
            reward.isCouldWatchADDoubleGet =true;
            log("  >ADMult setted.");
            return;
        }else if(type==RewardType.VipMult){
            reward.vipRewardMult =rewardCount;
            log("  >VIPMult setted.");
            return;
        }else{
            int param=type.parseParam(typeStr);
            if(!type.isParamValid(param)){
                log("  >type param invalid skip.");
                return;
            }
            RewardData data=new RewardData();
            data.type=type;
            data.count=rewardCount;
            data.param=param;
            // isShowContent is set only on this id-keyed path. createRewardDataReviewBox reads it
            // to hide an entry's icon and count.
            data.isShowContent=isShowContent;
            reward.rewards.add(data);
            log("  >RewardData Add:"+data);
        }
    }

    /**
     * An explicit multiplier of 2 or more wins: 3 returns 3. Otherwise the result is 2 when VIP is
     * open and the double flag is set, and 1 otherwise. A stored 1 is ignored.
     */
    public int getVipMult(){
        if(vipRewardMult>=2)return vipRewardMult;
        return VipM.isVipOpend()&&isCouldWatchADDoubleGet?2:1;
    }

    public boolean isVipMultReward(){return getVipMult()>1;}

    /**
     * Returns new RewardData objects and leaves this object's list unchanged: a count of 5 with
     * mult 2 becomes 10. Only type, count and param are copied, so isShowContent is not carried
     * over.
     */
    public Array<RewardData> multReward(int mult){
        Array<RewardData> mulrd=new Array<>();
        for(int i=0;i<rewards.size;i++){
            RewardData rd=rewards.get(i);
            rd=new RewardData(rd.type,rd.count,rd.param);
            rd.count=rd.count*mult;
            mulrd.add(rd);
        }
        return mulrd;
    }

    @Override public String toString(){
        return "{rid["+ rewardId +"] rewards:"+rewards+"}";
    }

    /**
     * Returns true at the first Item entry whose param is 99.
     */
    public boolean isHasRandomItems(){
        for(int i = 0; i< rewards.size; i++){
            RewardData rd=rewards.get(i);
            if(rd.type==RewardType.Item&&rd.param==99)return true;
        }
        return false;
    }

    /**
     * Each entry is written as its parse char, then the param (omitted for Coin), then 'x' and the
     * count, joined by '_'. A Coin of 100 followed by another entry gives "<c>x100_<t><p>x<n>".
     */
    public String getLogDataString(){
        StringBuilder sb=new StringBuilder();
        for(int i = 0; i< rewards.size; i++){
            RewardData rd=rewards.get(i);
            sb.append(rd.type.getParseChar());
            if(rd.type!=RewardType.Coin)sb.append(rd.param);
            sb.append('x').append(rd.count);
            if(i<rewards.size-1)sb.append('_');
        }
        return sb.toString();
    }

    /**
     * Base sizes for the review box, multiplied by its scale factor.
     */
    public static final float REWARDBOX_WIDTH_SRC =120f,REWARDBOX_HEIGHT=42;
    public static Actor createRewardGroup(ChallengeReward rd,float picSize,int boxPicId,boolean isLetterChall,boolean leftSide){
        // The image is scaled so its height equals picSize and the aspect ratio is kept. A 60-high
        // picture with picSize 90 gets s=1.5.
        Image img= UIUtils.getImage(RewardBoxImages.getClosedChestPic(boxPicId));
        float s = picSize/img.getHeight();
        img.setSize(img.getWidth()*s,img.getHeight()*s);
        img.setOrigin(Align.center);img.setScaling(Scaling.fit);
        // Touching the chest shows the reward contents through RewardContentShowHorizonListener.
        img.addListener(ChallengeReward.rewardContentShowHorizonListener(rd));
        return img;
    }

    /** 奖励图标加数量,数量靠右或紧跟图标 */
    public static Group createRewardGroup(RewardData data,float width,float height,boolean alignRight){
        Group g=U.groupUntransform();
        g.setSize(width,height);
        Image img=UIUtils.getImage(data.getPicRes());
        // The icon is a square as tall as the row, and the label gets the remaining width.
        img.setSize(height,height);
        img.setOrigin(Align.center);
        img.setScaling(Scaling.fit);
        g.addActor(img);
        // Adds the buff-time sign next to the icon when the reward needs it.
        if(data.isBuffTimeNeedAddTimeSign())RewardData.addBuffTimeBoxNoTime(g,img);
        VLabel lb=LBUtils.getBoldVLabel(data.getCountStr(),alignRight?Align.right:Align.left,0.8f);
        lb.fillSizeX(g.getWidth()-img.getWidth());
        g.addActor(lb);
        if(alignRight)lb.setPosition(g.getWidth(),g.getHeight()/2,Align.right);
        else lb.setPosition(img.getRight(),g.getHeight()/2,Align.left);
        return g;
    }

    /** <p>点击后弹出奖励物品展示*/
    public static RewardContentShowHorizonListener rewardContentShowHorizonListener(ChallengeReward rd) {
        // A null text means no extra caption is passed.
        return new RewardContentShowHorizonListener(rd,null);
    }

    public static RewardContentShowHorizonListener rewardContentShowHorizonListener(ChallengeReward rd,String text) {
        return new RewardContentShowHorizonListener(rd,text);
    }

    /** 按下时在触点旁显示奖励内容,松开时移除 */
    public static InputListener rewardContentShowListener(ChallengeReward rd){
        return new InputListener(){
            Group box;
            Vector2 pos=new Vector2();

            @Override
            public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
                // The box is built lazily on the first touch and then reused, so its contents
                // reflect rd as it was at that moment.
                if(box==null)box=ChallengeReward.createRewardDataReviewBox(rd,true);
                Actor target=event.getTarget();
                // The box is placed 40 units right of the touch point. The point is converted to
                // stage-root coordinates because the box is added directly to the stage, above
                // other actors.
                pos.set(x+40,y);
                target.localToAscendantCoordinates(target.getStage().getRoot(),pos);
                target.getStage().addActor(box);
                box.setPosition(pos.x,pos.y);
                // Returning true claims the touch, so touchUp is delivered here.
                return true;
            }

            @Override
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                // Only detaches the box. The cached instance is shown again on the next touch.
                box.remove();
            }
        };
    }

    /**
     * Sorts in ascending rewardId order.
     */
    public static final Comparator<ChallengeReward> SORT_ID=Comparator.comparingInt(o -> o.rewardId);
    public static Group createRewardDataReviewBox(ChallengeReward rd, boolean boxToAtRight,Actor... addedToBox) {
        // Uses a default scale of 1.5.
        return createRewardDataReviewBox(1.5f,rd,boxToAtRight,addedToBox);
    }

    /**
     * @param scale 大小比例
     * @param reward 奖励
     * @param boxToAtRight 小箭头位置
     * @param addedToBox 额外加入的控件,两个一行
     */
    public static Group createRewardDataReviewBox(float scale,ChallengeReward reward,boolean boxToAtRight,Actor... addedToBox) {
        Group g=U.groupUntransform();
        // Every row is REWARDBOX_HEIGHT*scale tall, with 10*scale padding at top and bottom, and
        // extras take one row per pair. At scale 1.5 with 2 rewards: max(63+30, 126+30) = 156 high
        // and 180 wide.
        float h=Math.max(REWARDBOX_HEIGHT*scale+20*scale,(reward.rewards.size+addedToBox.length/2)* REWARDBOX_HEIGHT*scale+10*scale*2);
        float w=REWARDBOX_WIDTH_SRC*scale;
        g.setSize(w, h);
        Actor bg=UIUtils.getImage("images/ui/c/diban2.png");
        Actor bl=UIUtils.getImage("images/ui/c/jiao.png");
        bl.setName("BOX_BL");
        // The arrow is added before the background, so the background draws over any part of the
        // arrow they share. The arrow sits below the box with its top at y=1.
        g.addActor(bl);
        g.addActor(bg);
        bg.setSize(g.getWidth(), g.getHeight());
        bl.setSize(bl.getWidth()*scale,bl.getHeight()*scale);
        if(boxToAtRight)bl.setPosition(0,1,Align.topLeft);
        else {
            // For the other side the arrow is mirrored with scaleX -1 and anchored at the right
            // edge instead.
            bl.setScaleX(-1);
            bl.setPosition(g.getWidth(),1,Align.topRight);
        }

        float y=10*scale,x=10*scale;
        boolean biggerSide=false;
        // addedToBox must have an even length. An odd length throws ArrayIndexOutOfBoundsException
        // at addedToBox[i+1].
        for(int i = 0; i< addedToBox.length; i+=2){
            Actor leftActor=addedToBox[i],rightActor= addedToBox[i+1];
            g.addActor(leftActor);
            leftActor.setPosition(x,y+2.5f*scale);
            g.addActor(rightActor);
            rightActor.setPosition(w-x,leftActor.getY(Align.center)-2*scale,Align.right);
            // When the right actor would overlap the left one, the width becomes the left actor's
            // right edge plus a 15*scale gap, the right actor's width and the margin.
            if(rightActor.getX()<leftActor.getX(Align.right)){
                w=leftActor.getX(Align.right)+15*scale+rightActor.getWidth()+x;biggerSide=true;
            }
            y+= REWARDBOX_HEIGHT*scale;
        }
        for(int i=0;i<reward.rewards.size;i++){
            RewardData rw=reward.rewards.get(i);
            Image     img;
            VLabel lb;
            // Hidden entries show the unknown-chest texture with " x?" instead of the real icon
            // and count.
            if(rw.isShowContent){
                img  =new Image(rw.getRegion());
                lb   =LBUtils.getBoldVLabel(rw.getCountStr(), Align.bottomRight, 0.6f*scale, Color.DARK_GRAY);
                // 60*scale is reserved for the icon and the margins. A wider count label widens
                // the box.
                if(lb.getPrefWidth()>w-60*scale){
                    w=lb.getPrefWidth()+60*scale;biggerSide=true;}
            }else{
                img  =new Image(TextureMgr.getInstance().getTexture("images/ui/c/baoxiang-weizhi.png"));
                lb   =LBUtils.getBoldVLabel(" x?", Align.bottomRight, 0.6f*scale, Color.DARK_GRAY);
            }
            img.setScaling(Scaling.fit);img.setSize(35*scale,35*scale);
            g.addActor(img);
            img.setPosition(x,scale*2.5f+y);
            g.addActor(lb);
            // Labels are placed against the width as it stands now. If the box widens later, they
            // are re-aligned below.
            lb.setPosition(w-x,img.getY(Align.center)-scale*2,Align.right);
            if(rw.isShowContent&&rw.isBuffTimeNeedAddTimeSign())RewardData.addBuffTimeBoxNoTime(g,img);
            y+=REWARDBOX_HEIGHT*scale;
        }
        // After widening, every child to the right of the left margin is moved to the new right
        // edge. Icons, the background and the arrow sit at x or less, so they stay put.
        if(biggerSide){
            g.setWidth(w);bg.setWidth(g.getWidth());
            for(int gi=0;gi<g.getChildren().size;gi++) {
                Actor ga=g.getChildren().get(gi);
                if(ga.getX()<=x)continue;
                ga.setX(g.getWidth()-x,Align.right);
            }
            // The mirrored arrow is re-anchored to the new right edge.
            if(!boxToAtRight)bl.setPosition(g.getWidth(),0,Align.topRight);
        }
        Iterator<Actor> iter=g.getChildren().iterator();
        while(iter.hasNext())iter.next().moveBy(15,25);
        return g;
    }

}
