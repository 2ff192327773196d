/*
 * Loads boss settings from a tab-separated text file into a singleton map keyed by boss id, and
 * turns picture ids into image and Spine skeleton asset paths. The instance, and so the file read,
 * is created on the first call to init, getBossConfig or putBossConfig. getBossPic and getBossSk
 * never touch it. Ids outside 1..8 fall back to the first picture and skeleton.
 */
package com.badlogic.gdx.boss;

import com.badlogic.gdx.boss.config.BossConfigBoss;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class BossRES {
    public static final int ANIME_ATTACK = 0;
    public static final int ANIME_IDLE = ANIME_ATTACK + 1;
    public static final int ANIME_DEAD = ANIME_IDLE + 1;
    public static final int ANIME_HIT = ANIME_DEAD + 1;

    /**
     * Maps a 1-based picture id to a skeleton file number, e.g. id 2 reads SK_ID[1] = 3 and loads
     * zuma2-boss3.json.
     */
    public static final int[] SK_ID = {1, 3, 7, 6, 2, 4, 8, 5};

    private static BossRES i;

    public static BossConfigBoss getBossConfig(int bossId){
        return getInstance().bossConfigs.get(bossId);
    }

    public static String getBossPic(int bossId){
        // The range is bounded by SK_ID.length (8), so ids 1..8 get their own picture and any
        // other id gets boss-1.png.
        if(bossId >= 1 && bossId <= SK_ID.length){
            return StringUtil.format("images/game/boss/bosspic/boss-%d.png", bossId);
        }
        return "images/game/boss/bosspic/boss-1.png";
    }


    public static SkeletonActorExtend getBossSk(int bossId){
        if(bossId >= 1 && bossId <= SK_ID.length){
            return RM.loadSpine(StringUtil.format("images/game/boss/bossskeleton/zuma2-boss%d.json", SK_ID[bossId - 1]));
        }
        return RM.loadSpine("images/game/boss/bossskeleton/zuma2-boss1.json");
    }

    public static void init(){
        getInstance();
    }

    private static BossRES getInstance() {
        if(i == null){
            i = new BossRES();
        }
        return i;
    }

    Map<Integer, BossConfigBoss> bossConfigs = new HashMap<Integer, BossConfigBoss>();
    private BossRES() {
        loadConfigs();
    }

    private void loadConfigs() {
        try
        {
            String textContent = TextureMgr.getFileHandle("conf/boss.txt").readString("UTF-8");
            Scanner scner = new Scanner(textContent);

            String line;
            while(scner.hasNextLine())
            {
                line = scner.nextLine();
                // Blank lines are skipped and lines that parseConfig rejects with null are
                // dropped; a later line with an id already seen replaces the earlier config.
                if(line.isEmpty()) continue;
                BossConfigBoss config = BossConfigBoss.parseConfig(line, "\t");
                if(config != null)
                {
                    bossConfigs.put(config.getId(), config);
                }
            }

            scner.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces any config already stored under the same id.
     */
    public static void putBossConfig(BossConfigBoss config){
        getInstance().bossConfigs.put(config.getId(), config);
    }
}
