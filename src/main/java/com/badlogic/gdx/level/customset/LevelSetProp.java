/*
 * Pairs one parsed prop type and its integer arguments with mutable counters that decide when a
 * ball-related prop takes effect. After a prop fires, effected clears the calculation value to 0,
 * sets the next threshold to -1 and counts remaining balls down, stopping at 0. For ball insert
 * types with a next threshold of 0 or less, isEffectValid depends only on the remaining count.
 * Otherwise it compares the calculation value with the threshold, so a threshold of -1 passes for
 * any non-negative value. resetBallSigns restores the remaining count from ballRemainCountValue,
 * which stays 0 unless parsing set it.
 */
package com.badlogic.gdx.level.customset;

/**
 * 关卡配置参数
 */
public class LevelSetProp {
    public LevelSetPropType prop;  // 关卡配置类型
    public int[] args;      // 关卡配置参数
    // 波球类型
    public int        ballNextSign;   // 下次产生有效波球计算值
    public int        ballCalcSign;   // 波球计算值
    public int        ballRemainCount;   // 剩余波球个数
    public int        ballRemainCountValue;   // 重置时的剩余波球个数
    // 随机插球配置
    public int[] rollBallTypeId;   // 随机球类型ID或ID范围

    public LevelSetProp(LevelSetPropType propType, int[] args) {
        this.prop = propType;
        this.args = args;
    }

    public void effected() {
        ballCalcSign = 0;
        ballNextSign = -1;
        if(ballRemainCount > 0)
            ballRemainCount--;
    }

    /**
     * 此配置项当前是否生效
     */
    public boolean isEffectValid(){
        // 插球类配置未设定下次标志时按剩余个数判断
        if(ballNextSign <= 0 && prop.isBallInsertSetType()) {
            return ballRemainCount > 0;
        }
        return ballCalcSign >= ballNextSign;
    }

    /**
     * 刷新波球参数
     */
    public void resetBallSigns() {
        this.ballCalcSign = 0;
        this.ballNextSign = -1;
        this.ballRemainCount = this.ballRemainCountValue;
    }

    @Override
    public String toString() {
        StringBuilder vs = new StringBuilder();
        vs.append("LSetT{");
        vs.append(prop);
        vs.append(":[");
        for(int i=0; i<args.length; i++){
            vs.append(args[i]);
            if(i<args.length-1)
                vs.append(',');
        }
        if(rollBallTypeId != null) {
            vs.append("];RB:[");
            for(int i=0; i<rollBallTypeId.length ; i++) {
                vs.append(rollBallTypeId[i]);
                if(i<rollBallTypeId.length-1)
                    vs.append(',');
            }
        }
        return vs.append("]}").toString();
    }
}
