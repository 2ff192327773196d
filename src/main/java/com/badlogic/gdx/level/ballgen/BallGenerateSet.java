/*
 * Holds the schedule for one kind of special ball as a queue of ball positions and hands out balls
 * or effects as play reaches them. resetByLevelConfig reads counts and shares from subclass hooks,
 * and prLinkCount turns them into run lengths. initPRBallInserts and biInsert then spread those
 * runs over zones of the level number, queuing each position once per ball of the run. getRPBalls
 * or isRPBalls take the head of the queue once the requested position has reached it.
 */
package com.badlogic.gdx.level.ballgen;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.utils.Array;

public abstract class BallGenerateSet {
	private static final String TAG = ":BallGenerateSet";
    /**
     * Queue of positions with one entry per ball; a run of n balls shows up as n equal entries in
     * a row.
     */
    protected Array<Integer> insertPosSet;
    protected Level level;
    protected int minStartPos;
    /**
     * Set to the road of the last ball while the next queued entry repeats its position, so all
     * balls of a run go to one road; -1 means any road.
     */
    protected int needCheckRoadIndex = -1;
    
    public boolean isApplyType() {
        return false;
    }

    protected void childApply(RollBall ball){

    }

    protected RollBall createBall(int data){
        return new RollBall(data);
    };

    protected int getGenBallTypeID() {
        return 0;
    }

    public void getGenerateApply(int pos, RollBall ball) {
        if (isRPBalls(pos, ball)) {
            childApply(ball);
        }
    }

    public RollBall getGenerateBall(int pos, Array<RollBall> bs, int roadIndex) {
        return (getRPBalls(pos, bs, getGenBallTypeID(), roadIndex));
    }

    /**
     * Example: with queue [40, 40, 90], pos 42 on road 1 yields a ball and locks road 1; the
     * second 40 then matches only road 1, after which the lock clears for 90.
     */
    public RollBall getRPBalls(int pos, Array<RollBall> bs, int roadIDParam, int roadIndex) {

        if(insertPosSet == null 
        		|| insertPosSet.isEmpty()
                || pos < insertPosSet.get(0)
                ) {
            return null;
        }
        if(needCheckRoadIndex >= 0 && roadIndex != needCheckRoadIndex) {
            return null;
        }

        int pos0 = insertPosSet.removeIndex(0);
        if(insertPosSet.size >0 && insertPosSet.get(0) == pos0) {
            needCheckRoadIndex = roadIndex;
        }else{
            needCheckRoadIndex = -1;
        }

        return createBall(roadIDParam);
    }

    protected void initPRBallInserts(int level, int[] counts, int[] prs) {
        if(counts.length < 1) {
            return;
        }
        if(prs == null) {
            prs = new int[] {0};
        }
        int totalPR = 0;
        for (int i = 0; i < prs.length; i++) {
            totalPR += prs[i];
        }
        Array<Integer> countArr = new Array<Integer>();
        prLinkCount(counts, prs, totalPR, countArr);
        LLU.v(TAG, "InserBallSet[", getClass().getSimpleName(), "] count:", counts,
                "prs:", prs, "ARR:", countArr);

        // Example: level number 100 and counts {2, 3} give zones 50 wide; zone 1 starts at 50 and
        // has slots 50 / 3 = 16 wide.
        int posRange = level / counts.length;
        LLU.v(TAG, " >zoneSize:", posRange);

        for (int i = 0; i < counts.length; i++) {
            int startPos = posRange * i;
            // A zone with no balls is skipped, which also avoids dividing by zero just below.
            if(counts[i] < 1) {
                continue;
            }
            int posSegW = posRange / counts[i];
            LLU.v(TAG, "  >posBoxW:", posSegW, " startPos:", startPos);
            // j moves on by the length of the run biInsert placed, so a run of k balls takes k
            // slots of the zone.
            for (int j = 0; j < counts[i] && !countArr.isEmpty(); j += biInsert(j, startPos, posSegW, countArr) + 1);
            if(countArr.isEmpty()) {
                break;
            }
        }
    }

    protected int biInsert(int zoneIndex, int startPos, int posSegW, Array<Integer> countArr) {

        // Picks a run length at random and removes it, so each run is placed once; the position
        // starts one past the slot's start and adds a random offset from RandomUtil.randInt
        // bounded by the k slots the run covers, minus 2.
        int count = countArr.removeIndex(RandomUtil.randInt(countArr.size));
        int pos = startPos + 1 + posSegW * zoneIndex + RandomUtil.randInt((posSegW * count) - 2);
        // Positions are raised to minStartPos, so no ball is queued before it.
        if(pos < minStartPos) {
            pos = minStartPos;
        }
        prInsertTo(pos, count);
        LLU.v(TAG, "    >bi:", zoneIndex, " ballCount:",count, " ballPos:", pos);
        // Returning k - 1 lets the caller's + 1 advance j by k.
        return count - 1;
    }

    /**
     * Uses the same head check as getRPBalls but has no road lock, and it also asks
     * isCouldApplyToBall, which returns false by default, so a subclass must override it for any
     * effect to apply.
     */
    public boolean isRPBalls(int pos, RollBall ball) {
        if(insertPosSet == null 
        		|| insertPosSet.isEmpty() 
        		|| pos < insertPosSet.get(0)
                || !isCouldApplyToBall(ball)) {
            return false;
        }
        insertPosSet.removeIndex(0);
        return true;
    }

    public boolean isValid() {
        return insertPosSet != null && !insertPosSet.isEmpty();
    }

    protected boolean isCouldApplyToBall(RollBall ball) {
        return false;
    }

    protected void prInsertTo(int pos, int count) {
        for(int i =0; i < count; i++) {
            insertPosSet.add(pos);
        }
    }

    /**
     * prs[i] is the share for runs of length i + 2. Shares totalling 100 or more are normalised;
     * smaller totals are read as percent, and the unused rest becomes single balls. Example:
     * counts {4, 6} and prs {30} give a total of 10, a ratio of 0.3 and 3 expected balls, so one
     * run of 2, then eight runs of 1.
     */
    protected void prLinkCount(int[] counts, int[] prs, float totalPR, Array<Integer> out) {
        int totalCount = 0;
        for(int i =0; i < counts.length; i++) {
            totalCount += counts[i];
        }
        float[] ratios = new float[prs.length];
        /*归一化*/
        if(totalPR >= 100) {
            for(int i = 0; i < prs.length; i++) {
                ratios[i] = ((float)prs[i])/totalPR;
            }
        }else {
            for(int i = 0; i < prs.length; i++) {
                ratios[i] = ((float)prs[i])/100;
            }
        }
        /*各个bomb球占总量比例*/
        int totalRemain = totalCount;
        // Longer runs are filled first, so they take their share before shorter ones.
        for (int i = prs.length-1; i >= 0 ; i--) {
            int len = i+2;
            int expectLen = (int)(totalCount * ratios[i]);
            if(expectLen < len || len > totalCount){
                continue;
            }
            int createCount = expectLen/len;
            for (int j = 0; j < createCount; j++) {
                out.add(len);
                totalRemain -= len;
                if (totalRemain < len) {
                    break;
                }
            }
        }
        if(totalRemain > 0) {
            if(totalPR >= 100) {
                out.add(totalRemain);
            }else {
                for (int j = 0; j < totalRemain; j++) {
                    out.add(1);
                }
            }
        }
    }

    /**
     * A null count set leaves insertPosSet null, so isValid fails and BallGenerateHelper drops
     * this set.
     */
    public void resetByLevelConfig(Level level) {
        this.level = level;
        insertPosSet = null;
        int[] gen_countSet = getGenCountSet(level);
        int[] gen_PRsSet = getGenPRsSet(level);
        if(gen_countSet != null) {
            insertPosSet = new Array<Integer>();
            initPRBallInserts(level.getNum(), gen_countSet, gen_PRsSet);
        }
    }

    protected abstract int[] getGenCountSet(Level level);

    protected abstract int[] getGenPRsSet(Level level);
}
