/*
 * Collects statistics from test games of one level. The current record is created on demand by
 * currGameData() and moved into gameDatas by gameDone(), so the next call starts a fresh record. A
 * record can merge another with dataAdd and divide its counts with dataSplit, which together turn
 * several games into a rounded average.
 */
package com.badlogic.gdx.ai.editortest.data;

import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class EditorTestData {
    final public int levelId;
    public EditorTestData(int levelId){
        this.levelId = levelId;
    }
    final public ArrayList<OneGameData> gameDatas = new ArrayList<>();

    private OneGameData currGameData;
    /**
     * Lazily creates the record for the game in progress and returns the same instance until
     * gameDone().
     */
    public OneGameData currGameData(){
        if(currGameData == null){
            currGameData = new OneGameData();
        }
        return currGameData;
    }
    /**
     * If no record exists yet, an empty one is created and stored.
     */
    public void gameDone(){
        gameDatas.add(currGameData());
        currGameData = null;
    }


    public static class ShootData{
        /**
         * One [ballColor, hitColor] pair per shot, so the shot count is the array size.
         */
        public final Array<int[]> shootCounts = new Array<int[]>(1024);
        public final int[] comboCounts = new int[6];

        public int getShootCount(){
            return shootCounts.size;
        }
        /**
         * A combo of n goes to bucket n-1, and anything of 6 or more shares the last bucket. For
         * example, 9 gives index 8, which is capped to 5. Combos of 0 or less are ignored.
         */
        public void recordCombo(int combo){
            combo --;
            if(combo < 0)return;
            comboCounts[combo >= comboCounts.length ? comboCounts.length - 1 : combo] ++;
        }
        public void recordData(int ballColor, int hitColor){
            shootCounts.add(new int[]{ballColor, hitColor});
        }
    }

    public static class OneGameData{
        public final ShootData shootData = new ShootData();
        public float gameTimeSecond;
        /**
         * Starts at 999999 and is summed and divided by dataAdd and dataSplit like every other
         * float field.
         */
        public float closestToEndLen = 999999;

        public int gameResult;
        public float closeToEndTime5;
        public int quickRollInCounts;
        public int reviveCount;

        public int lightningEliminateCount;
        public int woodBombEliminateCount;
        public int blueStoneEliminateCount;
        public int glowwarmEliminateCount;

        public int roadBuffSlowCount;
        public int roadBuffPauseCount;
        public int roadBuffBackCount;

        public void dataAdd(OneGameData gd){
            try {
                // Only int and float fields are summed, so shootData, being neither, is skipped
                // here and merged by hand below. For example, reviveCount 1 plus 2 gives 3.
                Field[] fs = OneGameData.class.getDeclaredFields();
                for (Field f : fs){
                    if(f.getType() == int.class){
                        f.set(this,
                                (Integer)f.get(this) + (Integer)f.get(gd)
                        );
                    }else if(f.getType() == float.class){
                        f.set(this,
                                (Float)f.get(this) + (Float)f.get(gd)
                        );
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shot pairs are appended as the same array objects, and combo buckets are added index
            // by index.
            shootData.shootCounts.addAll(gd.shootData.shootCounts);
            for (int i = 0; i < shootData.comboCounts.length; i++) {
                shootData.comboCounts[i] += gd.shootData.comboCounts[i];
            }
        }
        /**
         * Divides every int and float field and each combo bucket by split and rounds to a whole
         * number, even for floats. For example, gameTimeSecond 95 / 2 = 47.5 becomes 48.0. Shot
         * pairs are not divided. A split of 0 gives infinity or NaN, which Math.round turns into
         * Integer.MAX_VALUE or 0.
         */
        public void dataSplit(int split){
            try {
                Field[] fs = OneGameData.class.getDeclaredFields();
                for (Field f : fs){
                    if(f.getType() == int.class){
                        f.set(this,Math.round((float)(Integer)f.get(this) / (float)split));
                    }else if(f.getType() == float.class){
                        f.set(this, (float)Math.round((Float)f.get(this) / (float)split));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < shootData.comboCounts.length; i++) {
                shootData.comboCounts[i] = Math.round((float)shootData.comboCounts[i] / (float) split) ;
            }
        }
    }
}
