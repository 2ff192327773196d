/*
 * Parses one comma-separated configuration entry into a LevelSet made of a target type, the level
 * numbers it applies to, and a list of LevelSetProp values. The first element picks the type
 * through LevelSetTargetType.typeOf. For the LevelMain and range types, the rest of that first
 * element after its first character supplies the level numbers. Each later element becomes one
 * prop, and ball insert prop types go through parseRandomInsertRollBall, which handles their own
 * argument layout. Any entry that cannot yield a type, its required level numbers or at least one
 * prop gives null. LevelSetGroup.updateConfig calls this once for each ';'-separated group.
 */
package com.badlogic.gdx.level.customset;

import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.utils.Array;

/**
 * 自定义关卡配置参数
 */
public class LevelSet {

    /**
     * 关卡设置项类型
     */
    public LevelSetTargetType setType = LevelSetTargetType.None;

    /**
     * 关卡编号
     */
    public Array<Integer> levelNums = new Array<Integer>();

    /**
     * 关卡配置
     */
    public Array<LevelSetProp> propSets = new Array<LevelSetProp>();

    /**
     * 以指定分隔符分割参数并转换为整数
     * @param separator 分隔符
     * @param def 转换失败时的默认值
     */
    public static int[] argsParse(String parm, String separator, int def){
        // String.split takes a regular expression, and "_" and "-" match literally. Trailing empty
        // pieces are dropped, so "3_" gives one value, and an empty string still gives one piece.
        // Each piece is converted by StringUtil.convertInt with def passed as the fallback.
        String[] parms = parm.split(separator);
        int count = parms.length;
        int[] vs = new int[count];
        for(int i=0; i<count; i++){
            vs[i] = StringUtil.convertInt(parms[i], def);
        }
        return vs;
    }

    /**
     * 解析配置项 返回null没有有效关卡
     */
    public static LevelSet parseConfigStr(String confStr){
        if(confStr == null || confStr.isEmpty())
            return null;
        // 以,分隔：首项为关卡类型，其余为配置项
        String[] pars = confStr.split(",");
        // At least the type element plus one prop element are required.
        if(pars.length < 2)
            return null;

        String typeStr = pars[0];
        LevelSetTargetType type = LevelSetTargetType.typeOf(typeStr);
        if(type == LevelSetTargetType.None){
            LLU.e("网络配置","解析关卡自定义配置失败! 关卡类型错误:", typeStr, "配置项:", confStr);
            return null;
        }
        Array<Integer> levelNums = new Array<Integer>();

        // 根据类型解析
        if(type == LevelSetTargetType.LevelMain) {
            // The level text is the type token without its first character. A suffix such as 3_5
            // expands to levels 3, 4 and 5, and a single 7 gives just 7. Unparsable parts become
            // -1, so the negative check below rejects them.
            int[] levelNumRanges = argsParse(pars[0].substring(1), "_", -1);
            int start = 0;
            int end = 0;
            if(levelNumRanges.length == 1){
                start = end = levelNumRanges[0];
            } else if(levelNumRanges.length == 2){
                start = levelNumRanges[0];
                end = levelNumRanges[1];
            }
            if(levelNumRanges.length<1 || levelNumRanges.length>2 || start < 0 || end < 0){
                LLU.e("网络配置","解析关卡自定义配置失败! 主线关卡类型参数错误:", typeStr, "配置项:", confStr);
                return null;
            }
            // 创建关卡编号列表
            for(int lv=start; lv<=end; lv++){
                levelNums.add(lv);
            }
        }

        // For range types, parseRange fills levelNums. If no valid number results, the whole entry
        // is rejected.
        if(type == LevelSetTargetType.LevelMainRange || type == LevelSetTargetType.LevelChallengeRange) {
            parseRange(pars[0].substring(1), levelNums);
            if(levelNums.isEmpty()){
                LLU.e("网络配置","解析关卡自定义配置失败! 主线关卡没有配置项:", typeStr, "配置项:", confStr);
                return null;
            }
        }

        LevelSet levelSet = new LevelSet();
        levelSet.setType = type;
        levelSet.levelNums.addAll(levelNums);
        // 根据关卡项配置关卡配置
        for(int i=1; i < pars.length; i++){
            String p = pars[i];
            // Elements whose key is not recognised are skipped without logging.
            LevelSetPropType propType = LevelSetPropType.typeOf(p);
            if(propType == LevelSetPropType.None)
                continue;
            if(propType.isBallInsertSetType()){
                parseRandomInsertRollBall(propType, levelSet, p);
                continue;
            }
            // 去掉配置键获取参数
            String param = p.substring(propType.getKey().length());
            // 参数1_参数2 分隔
            int[] args = argsParse(param, "_", 0);
            // Entries with too few arguments are logged and skipped. Extra arguments beyond
            // getArgCount are kept in args.
            if(args.length < propType.getArgCount()){
                LLU.e("关卡配置", "配置参数("+args.length+")少于["+propType+"]最少配置长度("+ propType.getArgCount()+")");
                continue;
            }

            LevelSetProp set = new LevelSetProp(propType, args);
            levelSet.propSets.add(set);
        }

        // An entry with no usable prop gives null, so updateConfig does not overwrite an existing
        // set with it.
        if(levelSet.propSets.isEmpty())
            return null;

        return levelSet;
    }

    /**
     * 解析随机球参数到关卡参数
     */
    private static void parseRandomInsertRollBall(LevelSetPropType propType, LevelSet levelSet, String confStr) {
        // The part after the key is split on "_". Fields 0 to 3 are integers and field 4 is the
        // ball type token. For the ice variant, field 5 holds a count or a lo-hi range.
        String[] pars = confStr.substring(propType.getKey().length()).split("_");
        if(pars.length < propType.getArgCount()){
            LLU.e("网络配置", "解析随机球配置,参数数量不符:"+confStr);
            return;
        }
        // The ice range goes into args[4] and args[5]; the ball type token in field 4 is not
        // stored in args. For example, a field 5 of "2-4" gives args[4]=2 and args[5]=4, while "3"
        // gives 3 for both.
        int argptr = propType == LevelSetPropType.BI_RandomInsertRollBallWithIce ? 6 : 4;    // 普通球4项参数 冰球另加两项
        int[] args = new int[argptr];
        for (int i = 0; i < 4; i++) {
            args[i] = StringUtil.convertInt(pars[i], 0);
        }
        if(propType == LevelSetPropType.BI_RandomInsertRollBallWithIce){
            String[] pars2 = pars[5].split("-");
            if(pars2.length < 2) {// 未配置区间时上下限相同
                args[5] = args[4] = StringUtil.convertInt(pars[5], 0);
            } else {
                args[4] = StringUtil.convertInt(pars2[0], 0);
                args[5] = StringUtil.convertInt(pars2[1], 0);
            }
        }
        // 读取球类型配置
        String ballTypeConf = pars[4];
        if(ballTypeConf.isEmpty()){
            LLU.e("网络配置", "解析随机球配置,未知类型:"+ballTypeConf);
            return;
        }
        LevelSetProp levelSetProp = new LevelSetProp(propType, args);
        // If either of the third or fourth numbers is 0, the reset count for remaining balls
        // becomes the second number minus the first. For example, args 2, 10, 0, 0 give
        // ballRemainCountValue 8.
        if(args[2] == 0 || args[3] == 0){   // 第3、4项为0时按前两项之差设置剩余球数
            levelSetProp.ballRemainCountValue = args[1]-args[0];
        }

        // The first character of the token picks the ball type. Only ID and RID tokens add the
        // prop, and any other type logs an error and drops it.
        char ballSign = ballTypeConf.charAt(0);
        LevelSetBallType ballTypeType = LevelSetBallType.typeOf(ballSign);
        switch (ballTypeType){
            case ID:case RID:
                levelSetProp.rollBallTypeId = ballTypeType.parseParam(ballTypeConf);
                levelSet.propSets.add(levelSetProp);
                break;
            default:
                LLU.e("网络配置", "解析随机球配置,未知类型:"+ballTypeConf);
                break;
        }
    }

    /**
     * Each "_"-separated token is either one level number or an a-b range, so "1-3_7" adds 1, 2, 3
     * and 7. The indexOf test needs the dash after the first character, which sends a token
     * starting with '-' to the single-number branch. Zero, unparsable values, reversed ranges and
     * ranges with a 0 end are logged and skipped. Duplicates are kept, so "1-3_2" gives 1, 2, 3,
     * 2.
     */
    private static void parseRange(String confStr, Array<Integer> levelNums){
        // 以_分隔，每项为关卡号或a-b范围
        String[] pars = confStr.split("_");
        for(String par : pars){
            if(par.isEmpty()){
                LLU.e("网络配置", "关卡配置,关卡范围存在空配置:"+confStr);
                continue;
            }
            if(par.indexOf('-')>0){
                int[] ls = argsParse(par, "-", 0);
                if(ls.length!=2 ){
                    LLU.e("网络配置", "关卡配置,关卡范围存在错误配置:"+confStr);
                    continue;
                }
                int start = ls[0];
                int end = ls[1];
                if(start > end || end ==0 || start ==0){
                    LLU.e("网络配置", "关卡配置,关卡范围存在错误配置:"+confStr);
                    continue;
                }
                for(int lv=start; lv<=end; lv++){
                    levelNums.add(lv);
                }
            }else{
                int lv = StringUtil.convertInt(par,0);
                if(lv == 0){
                    LLU.e("网络配置", "关卡配置,关卡范围存在错误配置:"+confStr);
                    continue;
                }
                levelNums.add(lv);
            }
        }
    }

    @Override
    public String toString() {
        return "LevelSet{T:" + setType + ";L:" + levelNums + ";P:" + propSets + "}";
    }
}
