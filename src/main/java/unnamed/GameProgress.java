/*
 * A lazily built singleton for gameplay progress. It binds preference handles in the GAMESET store
 * for the fail count, play time, level flag and item-hint ignore count and end time. It also holds
 * a random hint delay, one enabled flag per slot and an item count map. Static helpers read and
 * update this shared instance. autoHint looks at the board rows and gives one ball a timed buff
 * when few balls lack buff type 1. The game and boardRows fields are not set here and must be
 * assigned before autoHint runs.
 */
package unnamed;

import java.util.HashMap;

public final class GameProgress {
    public static GameProgress instance;
    public float hintDelay;
    public BoolPref updateLevelFlag;
    public IntPref failCount;
    public IntPref levelPlayTime;
    public BattlePassVipStore levelFailTime;
    public IntPref itemHintIgnoreCount;
    public BattlePassVipStore itemHintEndTime;
    public boolean[] slotEnabled;
    public SettingsStore saveData;
    public LevelStage game;
    public ActiveCounter[] boardRows;
    public HashMap itemCounts;

    /**
     * Only parses and logs the config; nothing is stored. Fields 0 and 1 of the ';'-separated text
     * are read as ints, so "3;10" yields 3 and 10, and the message is logged only when both are
     * positive. Exceptions are printed, not thrown.
     */
    public static void applyModifyConfig(String cfg) {
        // This call comes before the empty check, so the singleton is created even for a null or
        // empty cfg.
        GameProgress gameProgress = GameProgress.getInstance();
        if (cfg == null || cfg.isEmpty()) {
            return;
        }
        try {
            String[] stringArray = cfg.split(";");
            int n = ArrayUtil.parseInt(stringArray, 0, 0);
            int n2 = ArrayUtil.parseInt(stringArray, 1, 0);
            if (n > 0 && n2 > 0) {
                Logger2.log(":GameM", new Object[]{"\u4fee\u6539\u96be\u5ea6\u4fee\u6539\u6761\u4ef6,\u6b21\u6570[", n, "],\u65f6\u95f4[", n2, "]\u5206\u949f"}, 0);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Counts the balls whose buffType is anything but 1. An empty row gives 0.
     */
    public static int countUnmatched(ActiveCounter activeCounter) {
        int n = 0;
        ActorList actorList = activeCounter.items;
        for (int i = 0; i < actorList.size; ++i) {
            if (((RollBall)actorList.get(i)).buffType == 1) continue;
            ++n;
        }
        return n;
    }

    /**
     * The first call opens the GAMESET store, binds every preference key and draws the hint delay
     * from MathUtil.randomRange(12, 24). Later calls return the cached instance unchanged.
     */
    public static GameProgress getInstance() {
        GameProgress gameProgress = instance;
        if (gameProgress == null) {
            gameProgress = new GameProgress();
            gameProgress.saveData = ConfigStore.open("GAMESET");
            gameProgress.failCount = new IntPref(gameProgress.saveData, "FailCount");
            gameProgress.levelPlayTime = new IntPref(gameProgress.saveData, "LvPlayTime");
            gameProgress.updateLevelFlag = new BoolPref(gameProgress.saveData, "NUpdateLvFlST");
            gameProgress.levelFailTime = new BattlePassVipStore(gameProgress.saveData, "LvFailSTime");
            gameProgress.itemHintIgnoreCount = new IntPref(gameProgress.saveData, "ItemHintIgCount");
            gameProgress.itemHintEndTime = new BattlePassVipStore(gameProgress.saveData, "ItemHintET");
            AndroidPlatform.refresh();
            AndroidPlatform.refresh();
            AndroidPlatform.refresh();
            gameProgress.hintDelay = MathUtil.randomRange(12, 24);
            // One flag per value of CommonUtil.valuesOf(4). All flags start false.
            gameProgress.slotEnabled = new boolean[CommonUtil.valuesOf(4).length];
            gameProgress.itemCounts = new HashMap();
            instance = gameProgress;
        }
        return gameProgress;
    }

    /**
     * Adds n to the stored count for this item, starting from n when there is no entry yet. A
     * negative n lowers the count.
     */
    public static void addItemCount(com.badlogic.gdx.data.e itemData, int n) {
        Integer n2 = (Integer)GameProgress.getInstance().itemCounts.get(itemData);
        if (n2 == null) {
            GameProgress.getInstance().itemCounts.put(itemData, n);
        } else {
            GameProgress.getInstance().itemCounts.put(itemData, n2 + n);
        }
    }

    /**
     * Logs the current count and then adds one. Below 15, the new count is saved. On reaching 15
     * (for example 14 becomes 15), the count goes back to 0 and the hint end time is set to server
     * time plus 86400000 ms, one day.
     */
    public static void increaseHintIgnoreCount() {
        Object[] os = new Object[2];
        os[0] = "\u589e\u52a0\u9053\u5177\u63d0\u793a\u5ffd\u7565\u6b21\u6570,\u5f53\u524d\u6b21\u6570:";
        IntPref currentCount = GameProgress.getInstance().itemHintIgnoreCount;
        os[1] = currentCount.get(currentCount.defaultValue);
        Logger2.log("\u9053\u5177\u63d0\u793a", os, 0);
        GameProgress gameProgress = GameProgress.getInstance();
        BattlePassVipStore endTime = gameProgress.itemHintEndTime;
        IntPref ignoreCount = gameProgress.itemHintIgnoreCount;
        int n = ignoreCount.get(ignoreCount.defaultValue) + 1;
        if ((float)n < 15.0f) {
            ignoreCount.set(n).commit();
        } else {
            ignoreCount.set(0);
            endTime.set(TimeUtil.serverTimeMillis() + 86400000L).commit();
            Logger2.log(":GameM", new Object[]{"\u9053\u5177\u63d0\u793a \u5df2\u8fbe\u5ffd\u7565\u6b21\u6570\u4e0a\u9650,\u89e6\u53d1\u5173\u95ed\u9053\u5177\u63d0\u793a.\u7ed3\u675f\u65f6\u95f4:", UiUtils.formatDate(endTime.get())}, 0);
        }
    }

    /**
     * CommonUtil.ordinal turns n into the slot index. The result is false unless something has set
     * that flag.
     */
    public static boolean isSlotEnabled(int n) {
        return GameProgress.getInstance().slotEnabled[CommonUtil.ordinal(n)];
    }

    public final void autoHint() {
        // Counts balls without buff type 1 in the first row, and in the second row when there is
        // one. Only a total below 3 leads to a buff.
        int n = GameProgress.countUnmatched(this.boardRows[0]);
        if (this.boardRows.length >= 2) {
            n += GameProgress.countUnmatched(this.boardRows[1]);
        }
        if (n < 3) {
            int n2 = MathUtil.randomInt(this.boardRows.length - 1);
            ActorList actorList = this.boardRows[n2].items;
            RollBall rollBall = null;
            for (int i = 0; i < actorList.size; ++i) {
                RollBall rollBall2 = (RollBall)actorList.get(i);
                // Looks for the first ball in the chosen row that is basic, has buffType 1, is
                // visible and has no obstacle. Without such a ball, nothing changes.
                if (!rollBall2.isBasicType() || rollBall2.buffType != 1 || !rollBall2.isVisible() || rollBall2.hasAnyObstacle()) continue;
                rollBall = rollBall2;
                break;
            }
            if (rollBall != null) {
                // Up to 100 random draws look for a ball that meets the same conditions. The first
                // match is buffed and the loop ends.
                for (int i = 0; i < 100; ++i) {
                    int n3 = actorList.size;
                    if (n3 <= 0) break;
                    // The drawn value is shifted down by one and bounds-checked. A draw that falls
                    // outside the row is skipped but still counts toward the 100.
                    n3 = MathUtil.randomInt(n3) - 1;
                    if (n3 < 0 || n3 >= actorList.size) continue;
                    RollBall rollBall3 = (RollBall)actorList.get(n3);
                    if (rollBall3.buffType != 1 || !rollBall3.isBasicType() || rollBall3.buffType != 1 || !rollBall3.isVisible() || rollBall3.hasAnyObstacle()) continue;
                    int n4 = -1;
                    int n5 = 0;
                    // Pick a buff type that no ball in the row has yet, giving up after 100 retries
                    retry:
                    while (actorList.size > 0) {
                        // A draw of 25 or less picks choice 0, and anything else picks 1 or 2.
                        // Choices map to buff types: 0 to 2, 1 to 3, 2 to 5.
                        if (MathUtil.randomInt(100) <= 25) {
                            n4 = 0;
                        } else {
                            n4 = MathUtil.randomRange(1, 2);
                        }
                        for (int n7 = 0; n7 < actorList.size; ++n7) {
                            RollBall rollBall4 = (RollBall)actorList.get(n7);
                            int n6 = 2;
                            if (n4 != 0) {
                                n6 = n4 == 1 ? 3 : (n4 == 2 ? 5 : 2);
                            }
                            // If any ball in the row already has that buff type, a new choice is
                            // drawn. After 100 such clashes, the last choice is kept.
                            if (rollBall4.buffType == n6) {
                                if (++n5 >= 100) break;
                                continue retry;
                            }
                        }
                        break;
                    }
                    int n6 = 2;
                    if (n4 != 0) {
                        n6 = n4 != 1 ? (n4 == 2 ? 5 : 2) : 3;
                    }
                    // The chosen ball gets the buff type and a buffTimer of 5.0.
                    rollBall3.setBuffType(n6);
                    rollBall3.buffTimer = 5.0f;
                    break;
                }
            }
        }
    }
}
