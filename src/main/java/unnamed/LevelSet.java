/*
 * Parses one comma-separated custom level rule into a LevelSet holding a level type, an optional
 * list of level numbers and a list of BallRule entries. The first comma field picks the type by
 * its first character, and for the main-level and range types the rest of that field lists the
 * levels. Every later field is matched to a BallRuleType by keyword prefix and turned into a
 * BallRule. Random insert rules take a separate path with a mode field and optional ice values.
 * Any failure is logged under the network config tag and yields null, and so does a result with no
 * ball rules.
 */
package unnamed;

public final class LevelSet {
    /**
     * Holds one of the values 1 to 9 that toString names, with 1 meaning no type matched;
     * parseLevelSet never returns a set with type 1.
     */
    public int type = 1;        //关卡类型
    /**
     * Filled only for types 3, 6 and 9; for the other types it is created but stays empty.
     */
    public ActorList mainLevels;    //指定关卡
    public ActorList randomBalls;   //随机球信息

    /**
     * Splits str with the regex reg and parses each piece, passing defVal to NumberParser as the
     * fallback, so the array always has one entry per piece, for example "3_x_5" with defVal -1
     * gives the pieces "3", "x" and "5".
     */
    public static int[] parseIntArray(final int defVal, final String str, final String reg) {
        final String[] tempStrArr = str.split(reg);
        int arrLen = tempStrArr.length;
        int[] array = new int[arrLen];
        for (int i = 0; i < arrLen; i++)
            array[i] = NumberParser.parseInt(defVal, tempStrArr[i]);
        return array;
    }

    /**
     * @param singleLevelPattern 单关配置内容
     * @return 有效返回LevelSet做, 解析错误或未配置返回null
     */
    public static LevelSet parseLevelSet(final String singleLevelPattern) {
        // Null or empty input yields no rule set at all rather than an empty one.
        if (null == singleLevelPattern || singleLevelPattern.isEmpty()) return null;
        String[] tempStrArr;
        tempStrArr = singleLevelPattern.split(",");
        // Field 0 is the level type and at least one more field must hold a ball rule, so a string
        // with no comma is rejected here.
        if (tempStrArr.length < 2) return null; //没有配置随机球配置

        //按首字符匹配关卡类型, 未匹配为None(1)
        int type = 1;
        final String typePattern = tempStrArr[0];
        if (typePattern != null && !typePattern.isEmpty()) {
            // Index 0 is skipped, so type 1 is never matched by character and stays the result
            // when no code equals the first character.
            for (int i = 1; i < IntEnums.values(9).length; i++) {
                char sta = typePattern.charAt(0);
                int code;
                switch (IntEnums.values(9)[i]) {
                    case 1:
                        code = 32;
                        break;
                    case 2:
                        code = 65;
                        break;
                    case 3:
                        code = 77;
                        break;
                    case 4:
                        code = 71;
                        break;
                    case 5:
                        code = 84;
                        break;
                    case 6:
                        code = 82;
                        break;
                    case 7:
                        code = 78;
                        break;
                    case 8:
                        code = 68;
                        break;
                    case 9:
                        code = 67;
                        break;
                    default:
                        // Throws a NullPointerException for any value outside 1 to 9, so every
                        // value that IntEnums.values(9) returns must have a case here.
                        throw null;
                }
                if (sta == code) {
                    type = IntEnums.values(9)[i];
                    break;
                }
            }
        }

        // An unmatched first character or an empty type field both end the parse, so no ball rule
        // fields are read.
        if ((type == 1)) {
            Logger2.log("网络配置", new Object[]{"解析关卡自定义配置失败! 关卡类型错误:", tempStrArr[0], "配置项:", singleLevelPattern}, 2);
            return null;
        }

        ActorList levelPatterns = new ActorList();
        //解析指定main关卡 (LevelMain)
        if (type == 3) {
            // The default of -1 makes an unparsable piece fail the negative check below, and a
            // part count other than 1 or 2 is forced to -1 as well.
            int[] levelPatternMain = parseIntArray(-1, tempStrArr[0].substring(1), "_");

            int startLevel, endLevel;

            if (levelPatternMain.length == 1)
                startLevel = endLevel = levelPatternMain[0];
            else if (levelPatternMain.length == 2) {
                startLevel = levelPatternMain[0];
                endLevel = levelPatternMain[1];
            } else {
                startLevel = endLevel = -1;
            }

            // With levels after the first character, "4" gives the single level 4 and "4_7" gives
            // 4, 5, 6 and 7; a start above the end passes this check but adds nothing, and the set
            // is still built.
            if ((levelPatternMain.length < 1) || startLevel < 0 || endLevel < 0) {
                Logger2.log("网络配置", new Object[]{"解析关卡自定义配置失败! 主线关卡类型参数错误:", tempStrArr[0], "配置项:", singleLevelPattern}, 2);
                return null;
            }
            while (startLevel <= endLevel) {
                levelPatterns.add(startLevel++);
            }
        }
        // Each underscore piece is either a range "a-b" or a single level, so "2-4_9" yields 2, 3,
        // 4 and 9; bad pieces are logged and skipped, and only an empty result fails the whole
        // parse.
        if (type == 6 || type == 9) { //关卡范围 (LevelMainRange, LevelChallengeRange)
            String patternMain = tempStrArr[0].substring(1);
            String[] patternMains = patternMain.split("_");
            int levelMin, levelMax;
            for (String entry : patternMains) {
                if (entry.isEmpty()) {
                    Logger2.log("网络配置", new Object[]{"关卡配置,关卡范围存在空配置:".concat(patternMain)}, 2);
                    continue;
                }
                int index = entry.indexOf('-');
                // A dash at position 0 does not count as a range, so such a piece is parsed as one
                // number instead.
                if (index > 0) {
                    int[] temp = parseIntArray(0, entry, "-");
                    if (temp.length != 2) {
                        Logger2.log("网络配置", new Object[]{"关卡配置,关卡范围存在错误配置:".concat(patternMain)}, 2);
                        continue;
                    }
                    levelMin = temp[0];
                    levelMax = temp[1];
                    // The fallback of 0 from parseIntArray marks an unparsable bound, so a zero
                    // bound is rejected along with reversed bounds.
                    if ((levelMin > levelMax) || levelMax == 0 || levelMin == 0)
                        Logger2.log("网络配置", new Object[]{"关卡配置,关卡范围存在错误配置:".concat(patternMain)}, 2);
                    else
                        for (; levelMin <= levelMax; levelMin++)
                            levelPatterns.add(levelMin);
                } else {
                    index = NumberParser.parseInt(0, entry);
                    if (index != 0)
                        levelPatterns.add(index);
                    else
                        Logger2.log("网络配置", new Object[]{"关卡配置,关卡范围存在错误配置:".concat(patternMain)}, 2);
                }
            }
            if (levelPatterns.isEmpty()) {
                Logger2.log("网络配置", new Object[]{"解析关卡自定义配置失败! 主线关卡没有配置项:", tempStrArr[0], "配置项:", singleLevelPattern}, 2);
                return null;
            }
        }


        BallRuleType ballRuleType;

        LevelSet levelSet = new LevelSet();
        levelSet.mainLevels = new ActorList();
        levelSet.randomBalls = new ActorList();
        levelSet.type = type;
        // Copies only the first size slots of the backing items array, which may be longer than
        // the list.
        levelSet.mainLevels.addAll(levelPatterns.items, 0, levelPatterns.size);
        for (int curStrIndex = 1; curStrIndex < tempStrArr.length; curStrIndex++) {
            //按关键字前缀匹配球规则类型, 未匹配为None
            ballRuleType = BallRuleType.None;
            if (tempStrArr[curStrIndex] != null && !tempStrArr[curStrIndex].isEmpty()) {
                // Keywords are tried in enum order starting after index 0, and the first prefix
                // match wins, so a keyword that begins with another keyword must come earlier in
                // the enum.
                for (int i = 1; i < BallRuleType.values().length; i++) {
                    if (tempStrArr[curStrIndex].startsWith(BallRuleType.values()[i].keyword)) {
                        ballRuleType = BallRuleType.values()[i];
                        break;
                    }
                }
            }

            // Fields with no matching keyword are dropped without a log entry.
            if ((ballRuleType != BallRuleType.None)) {
                boolean random = (ballRuleType == BallRuleType.BI_RandomInsertRollBall
                        || ballRuleType == BallRuleType.BI_RandomInsertRollBallWithIce);

                final String[] tempStrArr1;
                final int minLen = ballRuleType.minLength;
                final String typeEqu = ballRuleType.keyword;

                if (random) {  //随机球解析参数规则不一致, 需额外处理
                    // Besides the enum minimum, the plain random rule needs 5 underscore parts and
                    // the ice variant needs 6, because part 4 is the mode field and part 5 holds
                    // the ice values.
                    if ((tempStrArr1 = tempStrArr[curStrIndex].substring(typeEqu.length()).split("_")).length < minLen
                            || tempStrArr1.length < (ballRuleType == BallRuleType.BI_RandomInsertRollBallWithIce ? 6 : 5)) //随机球生成模式参数个数错误
                        Logger2.log("网络配置", new Object[]{"解析随机球配置,参数数量不符:".concat(tempStrArr[curStrIndex])}, 2);
                    else {
                        boolean hasIce = (ballRuleType == BallRuleType.BI_RandomInsertRollBallWithIce);

                        // Parts 0 to 3 become the four base ints, and the ice variant adds slots 4
                        // and 5 for a low and high ice value.
                        int[] tempInts = new int[hasIce ? 6 : 4];
                        for (int ii = 0; ii < 4; ii++) {
                            tempInts[ii] = NumberParser.parseInt(0, tempStrArr1[ii]);
                        }
                        if (hasIce) {  //解析带冰参数
                            // "2-5" sets the ice pair to 2 and 5, while a single "3" sets both to
                            // 3.
                            String[] tempStrTest = tempStrArr1[5].split("-");
                            if (tempStrTest.length >= 2) {
                                tempInts[4] = NumberParser.parseInt(0, tempStrTest[0]);
                                tempInts[5] = NumberParser.parseInt(0, tempStrTest[1]);
                            } else {
                                tempInts[5] = tempInts[4] = NumberParser.parseInt(0, tempStrArr1[5]);
                            }
                        }

                        String extra = tempStrArr1[4];

                        if (!extra.isEmpty()) {     //关键要区分是不同的类型 目前只有两种
                            //特判关键字类型
                            BallRule ballRule = new BallRule(ballRuleType, tempInts);
                            
                            // If either of the values at index 2 or 3 is zero, the range is taken
                            // from the first two values, so "3_10_0_..." gives range 10 - 3 = 7.
                            if (tempInts[2] == 0 || tempInts[3] == 0) {
                                ballRule.range = (tempInts[1] - tempInts[0]);
                            }
                            
                            int[] types = IntEnums.values(3);
                            
                            int type1 = 1, type2;
                            // The mode's first character is compared with the code of each of the
                            // three mode values, and type1 stays 1 when none matches.
                            char sta = extra.charAt(0);
                            for (int indexT = 0; indexT < types.length; indexT++) {
                                switch (types[indexT]) {
                                    case 1:
                                        type2 = 32;
                                        break;
                                    case 2:
                                        type2 = 73;
                                        break;
                                    case 3:
                                        type2 = 82;
                                        break;
                                    default:
                                        throw null;
                                }
                                if (sta == type2) {
                                    type1 = types[indexT];
                                    break;
                                }
                            }
                            int feature = IntEnums.ordinal(type1);
                            if (feature != 1 && feature != 2) {
                                Logger2.log("网络配置", new Object[]{"解析随机球配置,未知类型:".concat(extra)}, 2);
                                // This continue skips adding the rule, and the loop goes on to the
                                // next comma field.
                                continue;
                            }
                            if (type1 == 1) {
                                ballRule.extraValues = new int[0];
                            } else if (type1 == 2) {
                                // The characters after the mode letter are parsed as one int, with
                                // 0 as the fallback.
                                ballRule.extraValues = new int[]{NumberParser.parseInt(0, extra.substring(1))};
                            } else {
                                // The other mode needs two numbers after the letter, joined by a
                                // dash, for example "4-9" gives extra values 4 and 9.
                                String[] rangeArr = extra.substring(1).split("-");
                                if (rangeArr.length < 2) {
                                    Logger2.log("网络配置", new Object[]{"解析随机球配置,参数数量不符:".concat(tempStrArr[curStrIndex])}, 2);
                                    continue;
                                }
                                ballRule.extraValues = new int[]{
                                        NumberParser.parseInt(0, rangeArr[0]),
                                        NumberParser.parseInt(0, rangeArr[1])};
                            }
                            levelSet.randomBalls.add(ballRule);
                        } else
                            Logger2.log("网络配置", new Object[]{"解析随机球配置,未知类型:".concat(extra)}, 2);
                    }
                } else {
                    // Non-random rules are just the underscore-separated ints after the keyword,
                    // with 0 for any part that won't parse, and the count must reach the rule's
                    // minimum length.
                    final int[] arr = parseIntArray(0, tempStrArr[curStrIndex].substring(typeEqu.length()), "_");
                    if (arr.length >= minLen) {
                        levelSet.randomBalls.add(new BallRule(ballRuleType, arr));
                    } else
                        Logger2.log("关卡配置", new Object[]{"配置参数(" + arr.length + ")少于[" + ballRuleType + "]最少配置长度(" + minLen + ")"}, 2);
                }
            }
        }
        // A type and level list with no valid ball rule still counts as a failed parse, so callers
        // only ever see sets with at least one rule.
        if (levelSet.randomBalls.isEmpty()) return null;
        return levelSet;
    }

    @Override
    public String toString() {
        String typeName;
        switch (type) {
            case 1:
                typeName = "None";
                break;
            case 2:
                typeName = "LevelAll";
                break;
            case 3:
                typeName = "LevelMain";
                break;
            case 4:
                typeName = "LevelChampion";
                break;
            case 5:
                typeName = "LevelChallenge";
                break;
            case 6:
                typeName = "LevelMainRange";
                break;
            case 7:
                typeName = "LevelChampionDiffNormal";
                break;
            case 8:
                typeName = "LevelChampionDiffDifficult";
                break;
            case 9:
                typeName = "LevelChallengeRange";
                break;
            default:
                typeName = "null";
                break;
        }
        // Prints the type name, the level list and the ball rules under the short labels T, L and
        // P.
        return "LevelSet{" +
                "T:" + typeName +
                ";L:" + mainLevels +
                ";P:" + randomBalls +
                '}';
    }
}
