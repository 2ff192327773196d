/*
 * Holds one ball's id, attachment layers and flags, as parsed from a group set, and turns them
 * into a RollBall configured for a level.
 */
package com.badlogic.gdx.level.ballgroupset.data;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;

/** 圆球数据 */
public class BGSBallData
{
    public int ballId,ice,cage,cageChain,cover;
    public boolean disColor,glowwarm;

    public BGSBallData copy(){
        BGSBallData data=new BGSBallData();
        data.ballId=ballId;
        data.ice=ice;
        data.cage=cage;
        data.cover=cover;
        data.cageChain=cageChain;
        data.disColor=disColor;
        data.glowwarm=glowwarm;
        return data;
    }

    public RollBall createBall(Level lv){
        RollBall ball=new RollBall(ballId);
        if(ball.isShellBall()) {
            // Shell balls use the level's close time, falling back to 6 seconds when it is zero or
            // negative; magic-hat balls always get 6.
            ball.setAppendParamTime(lv.shellCloseTime>0?lv.shellCloseTime:6f);
        }else if(ball.isMagicHatBall()){
            ball.setAppendParamTime(6f);
        }
        // The discolor and glowworm flags apply only to ids below 6, and zero layer counts below
        // leave the ball untouched.
        if(ballId<6){
            if(disColor) ball.setDiscolorTime(lv.getDiscolorTime());
            if(glowwarm) ball.setGlowwormBall(true);
        }
        if(ice>0) ball.setIce(ice);
        if(cage>0) ball.setCage(cage);
        if(cageChain>0) ball.setCageChain(cageChain);
        if(cover>0) ball.setCover(cover);
        return ball;
    }

    @Override
    public String toString(){
        // Example: id 3 with ice 2 and cage 1 prints B[3]<i2v1>; with no extras it prints just
        // B[3].
        StringBuilder sb=new StringBuilder();
        sb.append("B[");sb.append(ballId);sb.append("]");
        StringBuilder sp=new StringBuilder();
        if(ice>0){sp.append("i");sp.append(ice);}
        if(cage>0){sp.append("v");sp.append(cage);}
        if(cover>0){sp.append("c");sp.append(cover);}
        if(cageChain>0){sp.append("l");sp.append(cageChain);}
        if(disColor){sp.append("dc");}
        if(glowwarm){sp.append("gm");}
        if(sp.length()>0){sb.append("<");sb.append(sp);sb.append(">");}
        return sb.toString();
    }
}
