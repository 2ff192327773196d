/*
 * Leaf node of the ball tree that owns a fresh BGSBallData from construction, with copy returning
 * an independent copy of that data.
 */
package com.badlogic.gdx.level.ballgroupset.data;

public class BGSNodeBall extends BGSNode
{
    public static final int RAND_COLOR=-1;
    public static final int SAME_COLOR=-2;

    public BGSBallData ballData;

    public BGSNodeBall(){
        ballData=new BGSBallData();
    }

    public BGSBallData copy(){
        return ballData.copy();
    }

}
