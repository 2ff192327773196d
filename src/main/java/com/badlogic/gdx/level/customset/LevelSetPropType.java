package com.badlogic.gdx.level.customset;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.util.RandomUtil;

/**
 * Each type is one #KEY=[...] setting. argCount is how many bracketed values it takes. BallAppend
 * and BallInsert types act per ball. GameSet types keep the base no-op checkAttachTo.
 */
public enum LevelSetPropType {

    /**
     * None has an empty key, and every string starts with it, so typeOf skips it. It is also the
     * result for null, empty or unknown keys.
     */
    None("",0, false, false, LevelSetPropOrder.GameSet),
    GS_Speed("SPD",1, false, false, LevelSetPropOrder.GameSet),         // 设置 关卡中间 所有房间的 自动行动步长 格式: #SPD=[speed]
    GS_SpeedMod("SPM", 1, false, false, LevelSetPropOrder.GameSet),      // 设置 关卡每个房间的 自动行动步长 格式: #SPM=[speed]
    GS_TotalBalls("STB", 1, false, false, LevelSetPropOrder.GameSet),     // 设置 关卡加号 按钮 可以插入的 总数量 格式: #STB=[count]
    GS_BallPBs("BPR", 5, false, false, LevelSetPropOrder.GameSet),        // 设置 自选颜色 球 的数量的 浮动范围 格式: #BPR=[...]
    GS_PopNum("PPN", 1, false, false, LevelSetPropOrder.GameSet),         // 设置 关卡第一次 关卡爆破 的 赠送 连锁（酒杯）格式: #PPN=[PopNumber]
    GS_BallColor("BTC", 1, false, false, LevelSetPropOrder.GameSet),      // 设置 自选颜色 球的 可选范围:    #BTC=[...]
    GS_Time("LTT", 1, false, false, LevelSetPropOrder.GameSet),           // 设置 重置 时间闹钟 的 时间:    #LTT=[秒数]
    GS_BallTotalCount("BNN", 1, false, false, LevelSetPropOrder.GameSet), // 设置小球数量总限制。格式：#BNN=[count]
    GS_LevelType("LTY",1, false, false, LevelSetPropOrder.GameSet),       // 设置 关卡类型 格式: #LTY=[type]
    GS_BallPBMod("BPM", 5, false, false, LevelSetPropOrder.GameSet),      // 设置 巨蟹座的 浮动范围:    #BPM=[...]

    GBS_ConfigStone("CST", 2, false, false, LevelSetPropOrder.GameSet),     // 限定石头块的数量        #CST=[min,max]
    GBS_ConfigIce("CIC", 2, false, false, LevelSetPropOrder.GameSet),       // 限定半圆块的数量        #CIC=[min,max]
    GBS_ConfigCage("CCA", 2, false, false, LevelSetPropOrder.GameSet),      // 限定笼子球的数量        #CCA=[min,max]
    GBS_ConfigCover("CCO", 2, false, false, LevelSetPropOrder.GameSet),     // 限定石头球的数量        #CCO=[min,max]
    GBS_ConfigBird("CBD", 2, false, false, LevelSetPropOrder.GameSet),      // 限定倒计时昆虫的数量    #CBD=[min,max]
    GBS_ConfigKey("CKY", 3, false, false, LevelSetPropOrder.GameSet),       // 限定迷雾的数量 和 随机移动几次迷雾     #CKY=[min,max,roll]
    GBS_ConfigLava("CLA", 2, false, false, LevelSetPropOrder.GameSet),      // 限定 岩浆 的数量 #CLA=[min,max]
    GBS_ConfigTricolor("CTC", 2, false, false, LevelSetPropOrder.GameSet),      // 限定 跳动球 的数量 #CTC=[min,max]
    GBS_ConfigButterFly("CBF", 2, false, false, LevelSetPropOrder.GameSet),      // 限定 蝴蝶 的数量 #CBF=[min,max]
    GBS_ConfigDiscolor("CDC", 2, false, false, LevelSetPropOrder.GameSet),      // 限定 换色球 的数量 #CDC=[min,max]
    GBS_ConfigLightning("CLG", 1, false, false, LevelSetPropOrder.GameSet),      // 限定 闪电云 的数量 #CLG=[count]
    GBS_ConfigBee("CBE", 2, false, false, LevelSetPropOrder.GameSet),      // 限定 蜜蜂 的数量 #CBE=[min,max]
    GBS_ConfigSpider("CSP", 2, false, false, LevelSetPropOrder.GameSet),      // 限定 蜘蛛 的数量 #CSP=[min,max]
    GBS_ConfigBlueStone("CBS", 2, false, false, LevelSetPropOrder.GameSet),      // 限定 蓝色石头 的数量 #CBS=[min,max]
    GBS_ConfigWood("CWD", 1, false, false, LevelSetPropOrder.GameSet),      // 限定 树 的数量 #CWD=[max]
    GBS_ConfigMagicPRs("CMCP", 1, false, false, LevelSetPropOrder.GameSet),      // 限定 魔法瓶 的产出数量 #CMCP=[number]
    GBS_ConfigMagicCounts("CMCC", 1, false, false, LevelSetPropOrder.GameSet),      // 限定 魔法瓶 的 剩余数量 #CMCC=[number]

    BA_RandomIce("RIC", 4, true, false, LevelSetPropOrder.BallAppend) {       // 每次 出现 球 都有 XX回合 加冰 的倒数, 到了 回合 再次加冰, 此属性, 复数个球 可以同时 加冰, 格式: #RIC=[minSign, maxSign, minIce, maxIce]
        @Override
        public void checkAttachTo(LevelSetProp prop, RollBall ball, int calcIndex) {
            int[] ps = prop.args;
            int minSign = ps[0];
            int maxSign = ps[1];
            int minIce = ps[2];
            int maxIce = ps[3];

            // A negative ballNextSign means no countdown is pending, so a new one is drawn from
            // minSign..maxSign.
            if(prop.ballNextSign < 0)
                prop.ballNextSign = RandomUtil.randInt(minSign,maxSign);

            // A new ice amount is drawn for each candidate ball. It is applied only if the ball is
            // not caged and would actually gain ice. effected() runs only when ice was really set.
            if(prop.isEffectValid()) {
                int thisIcy = RandomUtil.randInt(minIce,maxIce);
                if(!ball.isCage() && ball.getIce() < thisIcy) { // 但是 笼子中的 球, 是不能加冰成功的
                    ball.setIce(thisIcy);
                    prop.effected();
                }
            }
        }
    },
    BA_RandomCover("RCO", 2, true, false, LevelSetPropOrder.BallAppend) {       // 每次 出现 球都有 XX回合 隐形的 倒数, 到了 回合就隐藏, 此属性, 复数个球 可以同时 隐藏, 格式: #RCO=[minSign, maxSign]
        @Override
        public void checkAttachTo(LevelSetProp prop, RollBall ball, int calcIndex) {
            int[] ps = prop.args;
            int minSign = ps[0];
            int maxSign = ps[1];

            if(prop.ballNextSign < 0)
                prop.ballNextSign = RandomUtil.randInt(minSign,maxSign);

            // A ball that is already covered does not count, and effected() runs only when the
            // cover is newly set.
            if(prop.isEffectValid() && !ball.isCover()) {
                ball.setCover(1);
                prop.effected();
            }
        }
    },
    BA_RandomCage("RCG", 2, true, false, LevelSetPropOrder.BallAppend) {       // 每次 出现 球都有 XX回合 加笼子的 倒数, 到了 回合就 加笼子, 此属性, 复数个球 可以同时 加笼子, 格式: #RCG=[minSign, maxSign]
        @Override
        public void checkAttachTo(LevelSetProp prop, RollBall ball, int calcIndex) {
            int[] ps = prop.args;
            int minSign = ps[0];
            int maxSign = ps[1];

            if(prop.ballNextSign < 0)
                prop.ballNextSign = RandomUtil.randInt(minSign,maxSign);

            // A ball that is already caged does not count, and effected() runs only when the cage
            // is newly set.
            if(prop.isEffectValid() && !ball.isCage()) {
                ball.setCage(1);
                prop.effected();
            }
        }
    },
    /**
     * This works like RIC, but only for calcIndex in minCount..maxCount inclusive. With
     * #ERIC=[4,6,1,2,1,2], indices 4, 5 and 6 count and attach, and sign and ice are each drawn
     * from 1..2.
     */
    BA_ExtendRandomIce("ERIC", 6, true, true, LevelSetPropOrder.BallAppend){       // 某个区间的 房间顺序起作用, 格式: #ERIC=[minCount, maxCount, minSign, maxSign, minIce, maxIce]  例: #ERIC=[4,6,1,2,1,2]
        @Override
        public void calcAddOne(LevelSetProp prop, int calcIndex) {
            int[] ps = prop.args;
            int minCount = ps[0];
            int maxCount = ps[1];

            // Outside the range the counter is not advanced, so ballCalcSign counts only in-range
            // indices.
            if(calcIndex < minCount || calcIndex > maxCount)
                return;
            super.calcAddOne(prop, calcIndex);
        }

        @Override
        public void checkAttachTo(LevelSetProp prop, RollBall ball, int calcIndex) {
            // The range fills the first two slots, so the sign and ice bounds sit two places later
            // than in RIC.
            int[] ps = prop.args;
            int minCount = ps[0];
            int maxCount = ps[1];
            int minSign = ps[2];
            int maxSign = ps[3];
            int minIce = ps[4];
            int maxIce = ps[5];

            // This must use the same bounds as calcAddOne so that counting and attaching cover the
            // same indices.
            if(calcIndex < minCount || calcIndex > maxCount)
                return;

            if(prop.ballNextSign < 0)
                prop.ballNextSign = RandomUtil.randInt(minSign,maxSign);

            if(prop.isEffectValid()) {
                int thisIcy = RandomUtil.randInt(minIce,maxIce);
                if(!ball.isCage()&& ball.getIce() < thisIcy) { // 但是 笼子中的 球, 是不能加冰成功的
                    ball.setIce(thisIcy);
                    prop.effected();
                }
            }
        }
    },
    /**
     * This works like RCO, limited to calcIndex in minCount..maxCount inclusive. With
     * #ERCO=[4,6,1,2], only indices 4 to 6 apply.
     */
    BA_ExtendRandomCover("ERCO", 4, true, true, LevelSetPropOrder.BallAppend){       // 某个区间的 房间顺序起作用, 格式: #ERCO=[minCount, maxCount, minSign, maxSign]  例: #ERCO=[4,6,1,2]
        @Override
        public void calcAddOne(LevelSetProp prop, int calcIndex) {
            int[] ps = prop.args;
            int minCount = ps[0];
            int maxCount = ps[1];

            if(calcIndex < minCount || calcIndex > maxCount)
                return;
            super.calcAddOne(prop, calcIndex);
        }

        @Override
        public void checkAttachTo(LevelSetProp prop, RollBall ball, int calcIndex) {
            int[] ps = prop.args;
            int minCount = ps[0];
            int maxCount = ps[1];
            int minSign = ps[2];
            int maxSign = ps[3];

            if(calcIndex < minCount || calcIndex > maxCount)
                return;

            if(prop.ballNextSign < 0)
                prop.ballNextSign = RandomUtil.randInt(minSign,maxSign);

            if(prop.isEffectValid() && !ball.isCover()) {
                ball.setCover(1);
                prop.effected();
            }
        }
    },
    /**
     * This works like RCG, limited to calcIndex in minCount..maxCount inclusive. With
     * #ERCG=[4,6,1,2], only indices 4 to 6 apply.
     */
    BA_ExtendRandomCage("ERCG", 4, true, true, LevelSetPropOrder.BallAppend){       // 某个区间的 房间顺序起作用, 格式: #ERCG=[minCount, maxCount, minSign, maxSign]  例: #ERCG=[4,6,1,2]
        @Override
        public void calcAddOne(LevelSetProp prop, int calcIndex) {
            int[] ps = prop.args;
            int minCount = ps[0];
            int maxCount = ps[1];

            if(calcIndex < minCount || calcIndex > maxCount)
                return;
            super.calcAddOne(prop, calcIndex);
        }

        @Override
        public void checkAttachTo(LevelSetProp prop, RollBall ball, int calcIndex) {
            int[] ps = prop.args;
            int minCount = ps[0];
            int maxCount = ps[1];
            int minSign = ps[2];
            int maxSign = ps[3];

            if(calcIndex < minCount || calcIndex > maxCount)
                return;

            if(prop.ballNextSign < 0)
                prop.ballNextSign = RandomUtil.randInt(minSign,maxSign);

            if(prop.isEffectValid() && !ball.isCage()) {
                ball.setCage(1);
                prop.effected();
            }
        }
    },
    /**
     * Only calcAddOne is overridden, so checkAttachTo stays the base no-op and only in-range
     * indices are counted.
     */
    BI_RandomInsertRollBall("RIRB", 5, true, true, LevelSetPropOrder.BallInsert){       // 某个区间的 房间顺序 随机插入球, 格式: #RIRB=[minCount, maxCount, minK, maxK, ball]
        @Override
        public void calcAddOne(LevelSetProp prop, int calcIndex) {
            int[] ps = prop.args;
            int minCount = ps[0];
            int maxCount = ps[1];

            if(calcIndex < minCount || calcIndex > maxCount)
                return;

            super.calcAddOne(prop, calcIndex);
        }
    },
    BI_RandomInsertRollBallWithIce("RIRI", 6, true, true, LevelSetPropOrder.BallInsert){       // 某个区间的 房间顺序 随机插入带冰的球, 格式: #RIRI=[minCount, maxCount, minK, maxK, ball, ice]
        @Override
        public void calcAddOne(LevelSetProp prop, int calcIndex) {
            int[] ps = prop.args;
            int minCount = ps[0];
            int maxCount = ps[1];

            if(calcIndex < minCount || calcIndex > maxCount)
                return;

            super.calcAddOne(prop, calcIndex);
        }
    },

    ;

    String key;
    int argCount;
    boolean isBallSetType;
    boolean isMultSet;
    LevelSetPropOrder propOrder;

    public static LevelSetPropType typeOf(String key){
        if(key == null || key.isEmpty())
            return None;

        // The loop starts at 1 to skip None. Keys are matched by prefix in declaration order, so
        // text may follow the key. A key that is a prefix of a later key would shadow it.
        for(int i=1;i<values().length;i++){
            if(key.startsWith(values()[i].getKey()))
                return values()[i];
        }

        return None;
    }

    /**
     * The default does nothing, so GameSet types never change a ball.
     */
    public void checkAttachTo(LevelSetProp prop, RollBall ball, int calcIndex){

    }

    /**
     * The default counts every index. Range types override this to count only inside their range.
     */
    public void calcAddOne(LevelSetProp prop, int calcIndex){
        prop.ballCalcSign ++;
    }

    public int getArgCount(){
        return argCount;
    }

    public String getKey(){
        return key;
    }

    public LevelSetPropOrder getPropOrder() {
        return propOrder;
    }

    /**
     * This is decided by identity rather than propOrder, so a new insert type must also be added
     * here.
     */
    public boolean isBallInsertSetType(){
        return this == BI_RandomInsertRollBall || this == BI_RandomInsertRollBallWithIce;
    }

    public boolean isBallSetType(){
        return isBallSetType;
    }

    public boolean isMultSet(){
        return isMultSet;
    }

    /**
     * args is stored as argCount, the number of values expected inside the brackets.
     */
    LevelSetPropType(String key, int args, boolean isBallSetType, boolean isMultSet, LevelSetPropOrder propOrder){
        this.key = key;
        this.argCount = args;
        this.isBallSetType = isBallSetType;
        this.isMultSet = isMultSet;
        this.propOrder = propOrder;
    }

}
