/*
 * Hands balls to a level from a list of ball-set strings: initGen parses each string into a BGS
 * and keeps that BGS's ball sequences as one step, and getNextBall walks the steps in order, one
 * ball per call. initGen must run before getNextBall, and clearGen nulls the parsed data so the
 * next initGen parses again.
 */
package com.badlogic.gdx.activesapi.timerank;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.level.INextBallGen;
import com.badlogic.gdx.level.ballgroupset.data.BGSBallData;
import com.badlogic.gdx.level.ballgroupset.data.BGS;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.ball.RollBall;

public class TimeRankBallGen implements INextBallGen {
    Array balls;

    Array bgsSets;
    int       ballColor;
    int[]     ballPRs;

    int ballIndex;

    int stepIndex;

    Array ballSets;

    public TimeRankBallGen(Array ballSets, int ballColor, int[] ballPRs)
    {
        this.ballSets = ballSets;
        this.ballColor = ballColor;
        this.ballPRs = ballPRs;
    }

    @Override
    public void clearGen()
    {
        if(bgsSets != null) {
            bgsSets.clear();
            bgsSets = null;
        }

        if(balls != null) {
            balls.clear();
            balls = null;
        }
    }

    @Override
    public RollBall getNextBall(Level gameData)
    {
        // Each step is an Array of BGSBallData, and ballIndex counts the balls already handed out
        // from the current step.
        Array ballStep = (Array) balls.get(stepIndex);
        if(ballStep.size < 1)
            return null;

        // With steps of 2 and 3 balls, calls return step 0 balls 0 and 1, then step 1 balls 0 to
        // 2, then step 1 again from ball 0. An empty step returns null instead of recursing.
        if(ballIndex < ballStep.size) {
            ballIndex++;
            return ((BGSBallData) ballStep.get(ballIndex - 1)).createBall(gameData);
        }
        else {
            // the last step repeats once all steps are used up
            if(stepIndex < balls.size - 1)
                stepIndex++;
            ballIndex = 0;
            return getNextBall(gameData);
        }
    }

    @Override
    public void initGen()
    {
        // Parsing runs only while bgsSets is null; later calls just rewind the position.
        if(bgsSets == null) {
            bgsSets = new Array(true, ballSets.size);
            balls = new Array(true, ballSets.size);

            for (int i = 0; i < ballSets.size; i++) {
                BGS hub = new BGS();
                bgsSets.add(hub);
                hub.parse((String) ballSets.get(i));
                balls.add(hub.createBallSequences(ballColor, ballPRs));
            }
        }

        stepIndex = 0;
        ballIndex = 0;
    }
}
