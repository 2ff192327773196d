/*
 * Runs a timed activity with five fixed reward tiers whose costs add up to totalPoints. The
 * manager is a lazily built singleton that opens its own config store and restores the last
 * activity string saved there. updateFromServer replaces that string with the server's one and
 * persists it, clearing the saved progress of a local activity that has a different id.
 * isBonusAvailable combines a level's state, the activity's time window and its collected and
 * spent counts to decide whether a level offers the bonus.
 */
package unnamed;

import com.badlogic.gdx.activesapi.AASD;
import com.badlogic.gdx.data.BuffType;
import com.badlogic.gdx.data.RewardData;

import java.util.Map;

public final class ChristmasActiveManager{
    /**
     * Five tiers, filled in the static block with buff and item rewards.
     */
    public static final RewardTier[] tiers;
    /**
     * Sum of all tier costs; isBonusAvailable stops offering the bonus once collected plus spent
     * reaches it.
     */
    public static final int totalPoints;
    public static ChristmasActiveManager instance;
    
    public SaveFile cache;
    /**
     * Holds the last accepted raw activity string under the key localAct.
     */
    public SaveData localActStore;
    /**
     * Null when no activity string is stored or the stored one failed to parse.
     */
    public GuideContext activity;
    
    static {
        RewardTier[] tiersarray = new RewardTier[5];
        RewardData rewardDataTime= ArrayUtil.buffReward(BuffType.TimeStartBomb,15);
        RewardData rewardDataTfrz= ArrayUtil.buffReward(BuffType.TimeStartFrozen,15);
        RewardData rewardDataSpb= ArrayUtil.buffReward(BuffType.GSPSuperBomb,15);
        RewardData[] tier1Rewards={rewardDataTime,rewardDataTfrz,rewardDataSpb};
        RewardTier qnput=new RewardTier(1,1, 1,tier1Rewards);
        tiersarray[0]=qnput;
        
        RewardData mlf = ArrayUtil.buffReward(BuffType.MainLife,30);
        RewardData m24h=ArrayUtil.itemReward(1,1);
        RewardData[] arrML = {mlf,m24h};
        qnput=new RewardTier(2,1, 5,arrML);
        tiersarray[1]=qnput;
        
        RewardData mq5xc1=ArrayUtil.itemReward(1,1);
        RewardData mq5xc2=ArrayUtil.itemReward(2,1);
        RewardData[] arrQ5 = {mq5xc1,mq5xc2};
        qnput=new RewardTier(3,2, 10,arrQ5);
        tiersarray[2]=qnput;
        
        RewardData timeb=ArrayUtil.buffReward(BuffType.TimeStartBomb,30);
        RewardData tfrz=ArrayUtil.buffReward(BuffType.TimeStartFrozen,30);
        RewardData spb=ArrayUtil.buffReward(BuffType.GSPSuperBomb,30);
        RewardData[] arrTimeBombs = {timeb,tfrz,spb};
        qnput=new RewardTier(4,2, 20,arrTimeBombs);
        tiersarray[3]=qnput;
        
        RewardData modeC1=ArrayUtil.itemReward(0,2);
        RewardData modeC2=ArrayUtil.itemReward(2,2);
        RewardData modeC3=ArrayUtil.itemReward(3,2);
        RewardData modeC4=ArrayUtil.itemReward(1,2);
        RewardData[] tier5Rewards = {modeC1,modeC2,modeC3,modeC4};
        qnput=new RewardTier(5,3, 40,tier5Rewards);
        tiersarray[4]=qnput;
        tiers=tiersarray;
        
        // each tier stores the running total of costs up to and including itself
        int accumulator=0;
        for(int i=0;i<tiers.length;i++){
            RewardTier tier=tiers[i];
            accumulator+=tier.cost;
            tier.cumulativeCost=accumulator;
        }
        totalPoints=accumulator;
    }

    /**
     * The cache field is set before parseActivity runs because the parsed activity is bound to
     * that store. A stored string that fails to parse leaves activity null.
     */
    public static  ChristmasActiveManager getInstance(){
        ChristmasActiveManager managerInstance = instance;
        ChristmasActiveManager act=null;
        if(managerInstance==null){
            act=new ChristmasActiveManager();
            act.cache=ConfigStore.open("Y22CMAS");
            act.localActStore=new SaveData(act.cache,"localAct");
            String localActData=act.localActStore.getString("");
            if(!UiUtils.isEmpty(localActData)){
                act.activity=act.parseActivity(localActData);
            }
            instance=act;
        }else{
            act=managerInstance;
        }
        return act;
    }

    /**
     * True only for a level with no positive maxScore that is not a bonus level, and only while an
     * activity exists. The current time must also lie in [startTime, endTime), the start hint must
     * have been shown, the activity must not be completed, and collected plus spent must still be
     * below totalPoints.
     */
    public static boolean isBonusAvailable(LevelData levelData){
        int maxScore = levelData.maxScore;
        boolean b=false;
        if(maxScore>0){
        }else{
            boolean bonusLevel = levelData.isBonusLevel;
            if(bonusLevel){
            }else{
                final  ChristmasActiveManager manager = getInstance();
                final GuideContext act = manager.activity;
                
                if(act==null){
                }else{
                    final long systemCurrentTime = TimeUtil.now();
                    final long startTime = act.startTime;
                    if((systemCurrentTime>=startTime)&&systemCurrentTime<act.endTime
                            &&(act.isStartHinted())){
                        IntPref intPref ;
                        final int hadCounted= (intPref = act.collectedCount).get(intPref.defaultValue);
                        final int hadSpent= (intPref = act.spentCount).get(intPref.defaultValue);
                        
                        if(((hadCounted+hadSpent)>=totalPoints)||(act.isCompleted())){
                        }else{
                            b=true;
                        }
                    }
                }
            }
        }
        return b;
    }

    /**
     * An empty or unparsable map value leaves the local activity and its saved string unchanged.
     */
    public static void updateFromServer(Map map){
        ChristmasActiveManager managerInstance = getInstance();
        String xmasServerData = (String) map.get("CMAX2022TREE");
        
        if(UiUtils.isEmpty(xmasServerData)){
            Object[] logPairsAsArgs={"服务端数据为空,保留本地数据状态."};
            Logger2.log(":ChristmasActiveTree",logPairsAsArgs,0);
            return;
        }
        
        final GuideContext serverAct = managerInstance.parseActivity(xmasServerData);
        if(serverAct==null){
            Object[] logPairsAsArgs={StringUtil.concat("服务端数据[",xmasServerData,"]解析活动失败")};
            Logger2.log(":ChristmasActiveTree",logPairsAsArgs,0);
            return;
        }
        
        final GuideContext localActivity = managerInstance.activity;
        // A local activity with another id has its save data cleared so its progress does not
        // carry over; a matching id keeps that progress.
        if(localActivity!=null){
            if(localActivity.id!=serverAct.id){
                Object[]  logArgs={"本地存在ID不同的活动,直接清理["+managerInstance.activity+"]"};
                Logger2.log(":ChristmasActiveTree", logArgs,  0);
                
                final GuideContext localActivity2 = managerInstance.activity;
                AASD.clearSaveData(localActivity2.saveGroup,localActivity2.saveName);
                
            }
        }
        
        managerInstance.activity=serverAct;
        
        // The raw string is committed so getInstance restores the same activity on the next run.
        final SaveData localActDataSlot = managerInstance.localActStore;
        final PreferencesEditor snapshot = (PreferencesEditor) localActDataSlot.set(xmasServerData);
        snapshot.commit();
        
        Object[] logPairsAsArgs={"更新本地活动为网络活动数据:"+managerInstance.activity};
        Logger2.log(":ChristmasActiveTree",logPairsAsArgs,0);
    }

    /**
     * Expects at least three ';'-separated parts: id, start time and end time. For example,
     * "7;1000;2000" yields id 7 with start 1000 and end 2000. Fewer parts or an id below 1 return
     * null.
     */
    public final GuideContext parseActivity(String rawActivityData){
        String[] actParts = rawActivityData.split(";");
        if(actParts.length<3){
            Object[] logPairsAsArgs={StringUtil.concat("解析活动数据[",rawActivityData,"]失败!")};
            Logger2.log(":ChristmasActiveTree",logPairsAsArgs,0);
            return null;
        }
        
        final int  actId      =ArrayUtil.parseInt(actParts,0,0);
        final long startTime  =ArrayUtil.parseLong(actParts,1);
        final long endTime    =ArrayUtil.parseLong(actParts,2);
        
        if(actId<1){
            Object[] localArgs={StringUtil.concat("解析活动数据[", rawActivityData, "]失败!")};
            Logger2.log(":ChristmasActiveTree", localArgs, 0);
            return null;
        }
        Object[] logArgs={StringUtil.newBuilder(actId, "解析活动数据[", "]st[").append(UiUtils.formatDate(startTime)).append("]et[").append(UiUtils.formatDate(endTime)).append("]").toString()};
        Logger2.log(":ChristmasActiveTree", logArgs,  0);
        return new GuideContext(actId, startTime, endTime,cache);
    }
}
