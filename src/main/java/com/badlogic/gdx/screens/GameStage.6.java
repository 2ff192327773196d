package com.badlogic.gdx.screens;

import com.badlogic.gdx.core.EngineTask;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.customset.LevelSetProp;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.utils.BallMaker;

/***
 * 游戏舞台*/
public class GameStage extends AbstractStage {
    /////定时器/////
    protected EngineTask pushBallTask;
    protected EngineTask pushBallRollTask;
    protected EngineTask stopTask;
////////全局标志////////////////////////////////////////////////////////////////
    public boolean gameOver = false;
    //游戏暂停
    protected boolean pause = false;
    //冻结剩余时间
    protected float stopTime = 0;
    //游戏暂停,回弹停止-->继续运行,停止暂停定时器
    protected boolean stopTaskPause = false;
    ////////关卡////////////////////////////////////////////////////////////////
    public Level level;
    //冻结(球返回全停)
    public void frozenStopBall(){
        // A freeze is never started once the game is over.
        if(gameOver)return;
        stopSlow();
        stopBack();
        // The freeze lasts 8 seconds. The task below takes 0.1 from this every 0.1 s tick, so it
        // runs about 80 ticks. Calling this again during a freeze only resets the count to 8,
        // which extends the freeze.
        stopTime = 8;
        addFrozenStopActor(8);
        eventRoadStop();
        //定时停止
        if(stopTask == null){
            stopTask = new EngineTask() {
                @Override
                public void run() {
                    // The ball-push tasks may not exist yet. In that case the tick does nothing
                    // and the freeze countdown does not advance.
                    if(pushBallTask == null)return;
                    // Launching is cancelled on every tick, not just the first, so any reschedule
                    // made elsewhere during the freeze is undone.
                    if(pushBallTask.isScheduled()){//执行中
                        pushBallTask.cancel();//暂停发射
                        pushBallRollTask.cancel();
                    }
                    //场景暂停,中断
                    if(pause){
                        cancel();
                        stopTaskPause = true;
                        return;
                    }
                    stopTime-=0.1f;
                    // 8秒后,或者全停后
                    if(stopTime <= 0 || checkAllBallBackOver()){
                        stopTime = 0;
                        cancel();
                        // The guard keeps launching from being scheduled a second time if
                        // something already restarted it. The push interval comes from the level
                        // speed, and rolling runs every 0.015 s.
                        if(!pushBallTask.isScheduled()){
                            schedule(pushBallTask,0,level.getSpeed());
                            schedule(pushBallRollTask,0,0.015f);
                        }
                    }

                }
            };
        }
        // The single lazily built task is scheduled only when idle, so a repeated freeze never
        // ticks twice as fast.
        if(!stopTask.isScheduled()){
            schedule(stopTask, 0, 0.1f);
        }
    }
    /**
     * 自定义关卡配置属性*/
    protected void gameCustomSet(LevelSetProp propBean){
        int[] values = null;
        boolean isKey;
        switch (propBean.prop){
            case GS_Speed://直接改变的speed,
                // Every case reads args[0] or treats the remaining args as lists, so args must
                // hold at least one element.
                int speed = propBean.args[0];
                if(speed > 0) {
                    // The absolute speed is stored as an offset from the level's source speed. For
                    // example, a target of 25 with a source of 30 stores -5. Zero or negative
                    // targets are ignored.
                    level.speedModVal = speed - level.getSpeedSourceVal();
                    LLU.v("网络配置", "自定义关卡配置 自定义球速处理,数值:", level.getSpeed());
                }
                break;
            case GS_SpeedMod://球速修正值
                int speedMod = propBean.args[0];
                // Unlike GS_Speed, this accepts zero and negative modifiers as they are.
                level.speedModVal = speedMod;
                LLU.v("网络配置", "自定义关卡配置 自定义球速处理,数值:", level.getSpeed());
                break;
            case GS_BallPBs://直接设置的ballprs
            	//赋值给关卡
                level.setBallPRs(propBean.args);
                LLU.v("网络配置", "自定义关卡配置 自定义同色球概率处理,数值:", propBean.args);
                break;
            case GS_BallPBMod:
            	//赋值给关卡
                level.ballPRMods = propBean.args;
                LLU.v("网络配置", "自定义关卡配置 自定义出球概率修改,修改数值:", level.ballPRMods);
                // The mods must be stored on the level before this call so that the rebuilt BPS
                // includes them.
                BallMaker.updateBPS(level);
                LLU.v("网络配置", "                      最终概率:",BallMaker.BPS);
                break;
            case GS_BallTotalCount://球总数
                int ballTotalCount = propBean.args[0];
                if(ballTotalCount > 0){
                    // GS_BallTotalCount and GS_TotalBalls both set the same total. Non-positive
                    // values leave it unchanged.
                    level.setNum(ballTotalCount);
                    LLU.v("网络配置", "自定义关卡配置 自定义球总数:", level.getNum());
                }
                break;
            case GS_TotalBalls://总球数量
                int ballCount = propBean.args[0];
                if(ballCount > 0){
                    level.setNum(ballCount);
                    LLU.v("网络配置", "自定义关卡配置 自定义总球数,数值:", level.getNum());
                }
                break;
            case GS_BallColor://球颜色类别数量
                int ballColor = propBean.args[0];
                if(ballColor > 0) {
                    level.setBallTypeNum(ballColor);
                    LLU.v("网络配置", "自定义关卡配置 自定义球颜色类别数量:", level.getBallTypeNum());
                }
                break;
            case GS_PopNum://初始出球数量
                int popNum = propBean.args[0];
                if(popNum > 0) {
                    level.setPopNum(popNum);
                    LLU.v("网络配置", "自定义关卡配置 自定义初始出球数量:", level.getPopNum());
                }
                break;
            case GS_Time://计时类型关卡的时间
                int customizeTime = propBean.args[0];
                if(customizeTime > 0){
                    level.setTime(customizeTime);
                    LLU.v("网络配置", "自定义关卡配置 自定义时间:", level.getTime());
                }
                break;
            case GS_LevelType://自定义关卡类型
                int customizedLevelType = propBean.args[0];
                if(customizedLevelType > 0) {
                    level.setLevelType(customizedLevelType);
                    LLU.v("网络配置", "自定义关卡配置 自定义关卡类型:", level.getLevelType());
                }
                break;
            //针对冰
            case GBS_ConfigIce://冰
                // Only 1 marks these balls as a collection target. Any other value means not a
                // target.
                isKey = propBean.args[0] == 1;
                // The arguments are laid out as [flag, N positions, N counts]. For example, {1, 5,
                // 9, 2, 3} gives positions {5, 9} and counts {2, 3}.
                int iceCount = (propBean.args.length-1)/2;//个数
                // An odd number of entries after the flag cannot be split into equal halves. The
                // config is then rejected and the level is left unchanged.
                if((propBean.args.length-1)%2!=0){
                    LLU.e("关卡配置", "GBSConfigKey 钥匙球配置和笼子数量不匹配!");
                    return;
                }
                values = subArr(propBean.args,1,1+iceCount);//位置
                int[] iceNums = subArr(propBean.args,1+iceCount,propBean.args.length);//配多少个
                level.setIceIsTarget(isKey);
                // The ice count is taken from the number of positions, not from a separate
                // argument.
                level.setIceNum(values.length);
                level.setIcePos(values);
                level.setIces(iceNums);
                LLU.v("网络配置", "自定义关卡配置 替换冰配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"] 个数[",iceNums,"]");
                break;
            case GBS_ConfigBee://蜜蜂球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setBeeIsTarget(isKey);
                level.setBeeNum(values.length);
                level.setBeePos(values);
                LLU.v("网络配置", "自定义关卡配置 替换蜜蜂球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigCage://笼子
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setCageIsTarget(isKey);
                level.setCageNum(values.length);
                level.setCagePos(values);
                LLU.v("网络配置", "自定义关卡配置 替换笼子配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigWood://木桶球
                // This type has no target flag, so every argument is a position.
                values = subArr(propBean.args,0,propBean.args.length);
                level.setWoodNum(values.length);
                level.setWoodPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换木桶球配置:数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigCover://罩子球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setCoverIsTarget(isKey);
                level.setCoverNum(values.length);
                level.setCoverPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换罩子球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigKey://钥匙鸟笼球
                isKey = propBean.args[0] == 1;
                // The arguments are laid out as [flag, N key positions, N cage positions], and
                // both halves must have the same length.
                int keyCount = (propBean.args.length-1)/2;
                if((propBean.args.length-1)%2!=0){
                    LLU.e("关卡配置", "GBSConfigKey 钥匙球配置和笼子数量不匹配!");
                    return;
                }
                int[] keyPos = subArr(propBean.args,1,1+keyCount);//钥匙球位置
                int[] birdPos = subArr(propBean.args,1+keyCount,propBean.args.length);//笼子位置
                level.setKeyIsTarget(isKey);
                level.setKeyPos(keyPos);
                level.setKeyBirdPos(birdPos);
                level.setKeyNum(keyPos.length);
                LLU.v("网络配置", "自定义关卡配置 替换钥匙鸟笼球配置:收集[",isKey,"] 数量[",keyPos.length,"] 钥匙位置[",keyPos,"] 笼子位置[",birdPos,"]");
                break;
            case GBS_ConfigMagicPRs://魔法球概率
                values = subArr(propBean.args,0,propBean.args.length);
                level.setMagicPRs(values);
                LLU.v("网络配置", "自定义关卡配置 替换魔法球配置:概率[",values,"]");
                break;
            case GBS_ConfigMagicCounts://魔法球数量
            	values = subArr(propBean.args,0,propBean.args.length);
                level.setMagicCounts(values);
                LLU.v("网络配置", "自定义关卡配置 替换魔法球配置:数量[",values,"]");
                break;
            case GBS_ConfigBird://鸟
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setBirdIsTarget(isKey);
                level.setBirdNum(values.length);
                level.setBirdPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换鸟球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigButterFly://蝴蝶球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setButterFlyIsTarget(isKey);
                level.setButterFlyNum(values.length);
                level.setButterFlyPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换蝴蝶球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigStone://石头球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setStoneIsTarget(isKey);
                level.setStoneNum(values.length);
                level.setStonePos(values);
                LLU.v("网络配置", "自定义关卡配置 替换石头球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigBlueStone://水晶石头球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setBlueStoneIsTarget(isKey);
                level.setBlueStoneNum(values.length);
                level.setBlueStonePos(values);
                LLU.v("网络配置", "自定义关卡配置 替换水晶石头球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigLava://熔岩球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setLavaIsTarget(isKey);
                level.setLavaNum(values.length);
                level.setLavaPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换熔岩球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigSpider://蜘蛛球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setSpiderIsTarget(isKey);
                level.setSpiderNum(values.length);
                level.setSpiderPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换蜘蛛球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigLightning://闪电球
                // This type has no target flag either, so every argument is a position.
                values = subArr(propBean.args,0,propBean.args.length);
                level.setLightningNum(values.length);
                level.setLightningPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换闪电球配置:数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigTricolor://三色球
                isKey = propBean.args[0] == 1;
                values = subArr(propBean.args,1,propBean.args.length);
                level.setTricolorIsTarget(isKey);
                level.setTricolorNum(values.length);
                level.setTricolorPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换三色球配置:收集[",isKey,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            case GBS_ConfigDiscolor://变色球
                // The first argument is in tenths of a second, so 25 becomes 2.5. Because it is
                // held as a float, the division keeps the fraction.
                float discolorTime = propBean.args[0];
                values = subArr(propBean.args,1,propBean.args.length);
                level.setDiscolorTime(discolorTime/10);
                level.setDiscolorNum(values.length);
                level.setDiscolorPos(values);
                LLU.v("网络配置", "自定义关卡配置 替换变色球配置:时间[",discolorTime,"] 数量[",values.length,"] 位置[",values,"]");
                break;
            default:
            	break;
        }
    }
}
