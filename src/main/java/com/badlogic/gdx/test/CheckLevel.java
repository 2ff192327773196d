/*
 * Debug scans over every level: they walk worlds 1..getWorldNum and levels 1..getLevelsOfWorld(i),
 * call initLevel on each, print the numbers of matching levels as a comma-separated line, then
 * print "End".
 */
package com.badlogic.gdx.test;

import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;

/**
 * 关卡查看脚本
 */
public class CheckLevel {

    /**
     * Matches levels with at least one stone and at least one key.
     */
    public static void checkStoneAndKey() {
        for (int i = 1; i <= LevelMgr.getInstance().getWorldNum(); i++) {
            for (int j = 1; j <= LevelMgr.getInstance().getLevelsOfWorld(i); j++) {
                Level l = LevelMgr.getInstance().getLevel(i, j);
                // The counts are read only after initLevel has run.
                l.initLevel();

                if (l.getStoneNum() > 0 && l.getKeyNum() > 0) {
                    System.out.print(l.getLevelNum() + ",");
                }
            }
        }

        System.out.println("End");
    }

    /**
     * Matches levels where both rail1 and rail2 are non-null.
     */
    public static void checkTwoPath() {
        for (int i = 1; i <= LevelMgr.getInstance().getWorldNum(); i++) {
            for (int j = 1; j <= LevelMgr.getInstance().getLevelsOfWorld(i); j++) {
                Level l = LevelMgr.getInstance().getLevel(i, j);
                l.initLevel();

                if (l.getRail1() != null && l.getRail2() != null) {
                    System.out.print(l.getLevelNum() + ",");
                }
            }
        }

        System.out.println("End");
    }
}
