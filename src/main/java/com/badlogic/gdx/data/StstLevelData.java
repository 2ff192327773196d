/*
 * Collects statistics for one level. Tool use and combo counts accumulate in maps keyed by number,
 * and toLogs flattens them into a single pipe-separated log line.
 */
package com.badlogic.gdx.data;

import java.util.HashMap;

public class StstLevelData {
    public int score, stars, revives, openTreaBox, leftPathBalls1, leftPathBalls2, shootCount, roadBallPopCount, winLevel, leftBalls;
    public boolean isFristWin = false;
    public boolean isApplyDifficult = false;
    private HashMap<Integer, Integer> useTools = new HashMap<>();
    private HashMap<Integer, Integer> combos = new HashMap<>();

    public void addCombo(int n, int v) {
        if (combos.containsKey(n)) {
            // Adds to an existing total, so repeated calls for the same n accumulate.
            combos.put(n, combos.get(n) + v);
        } else {
            combos.put(n, v);
        }
    }

    public boolean isUsedProp() {
        // Becomes true once useTools has been called with any value, even 0, because that call
        // inserts the key.
        return !useTools.isEmpty();
    }

    public String toLogs() {
        // Layout is score|stars|revives|openTreaBox| followed by tool counts 1 to 11 joined by
        // commas, a pipe, then combo counts 1 to 7, each followed by a comma. Missing keys print
        // 0, and keys outside those ranges are left out.
        String logs = score + "|" + stars + "|" + revives + "|" + openTreaBox + "|";
        String propsLog = "";
        for (int i = 1; i < 11; i++) {
            propsLog += (useTools.get(i) == null ? 0 : useTools.get(i)) + ",";
        }
        propsLog += useTools.get(11) == null ? 0 : useTools.get(11);
        logs += propsLog + "|";
        String combosLog = "";
        for (int i = 1; i < 8; i++) {
            combosLog += (combos.get(i) == null ? 0 : combos.get(i)) + ",";
        }
        logs += combosLog;

        return logs;
    }

    public void useTools(int n, int v) {
        if (useTools.containsKey(n)) {
            useTools.put(n, useTools.get(n) + v);
        } else {
            useTools.put(n, v);
        }
    }
}
