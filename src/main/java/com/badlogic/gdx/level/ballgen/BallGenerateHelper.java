/*
 * Keeps an ordered list of ball generation sets and routes each ball position through them.
 * initGenerates configures every set from a Level and drops the sets left with no queued
 * positions. getRPBalls then asks the sets whose isApplyType is false, in list order, for a ball
 * at a position, and rpBallsAppendCheck lets every set whose isApplyType is true change a ball at
 * that position. Each set uses up its own queued positions as it answers.
 */
package com.badlogic.gdx.level.ballgen;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetApplyCage;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetApplyColorChange;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetApplyCover;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetApplyGlowworm;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetApplyIce;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetApplyLockChain;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetBee;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetBird;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetBlueStone;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetButterFly;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetDiamond;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetDinosaur;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetDragonfly;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetFlower;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetLava;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetLightning;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetMagic;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetMagicHat;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetShell;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetSnow;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetSpider;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetSprite;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetStone;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetTriColor;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetVine_CageLava;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetWood;
import com.badlogic.gdx.level.ballgen.gens.BallGenSetWoodBox;
import com.badlogic.gdx.utils.Array;

public class BallGenerateHelper {
    /**
     * List order is priority order: when two generating sets are due at the same position, the one
     * added earlier in initSetList supplies the ball, and the later one keeps its queued position
     * for a later call.
     */
    Array<BallGenerateSet> ballGenSets = new Array<BallGenerateSet>();

    public BallGenerateHelper() {
        initSetList();
    }

    private void initSetList() {
    	ballGenSets.add(new BallGenSetMagic());
        ballGenSets.add(new BallGenSetLava());
        ballGenSets.add(new BallGenSetLightning());
        ballGenSets.add(new BallGenSetSnow());
        ballGenSets.add(new BallGenSetBird());
        ballGenSets.add(new BallGenSetStone());
        ballGenSets.add(new BallGenSetButterFly());
        ballGenSets.add(new BallGenSetDragonfly());
        ballGenSets.add(new BallGenSetBee());
        ballGenSets.add(new BallGenSetShell());
        ballGenSets.add(new BallGenSetTriColor());
        ballGenSets.add(new BallGenSetBlueStone());
        ballGenSets.add(new BallGenSetSpider());
        ballGenSets.add(new BallGenSetFlower());
        ballGenSets.add(new BallGenSetDinosaur());
        ballGenSets.add(new BallGenSetDiamond());
        ballGenSets.add(new BallGenSetSprite());
        ballGenSets.add(new BallGenSetVine_CageLava());
        ballGenSets.add(new BallGenSetMagicHat());
        ballGenSets.add(new BallGenSetWood());
        ballGenSets.add(new BallGenSetWoodBox());
        
        ballGenSets.add(new BallGenSetApplyIce());
        ballGenSets.add(new BallGenSetApplyCage());
        ballGenSets.add(new BallGenSetApplyCover());
        ballGenSets.add(new BallGenSetApplyLockChain());
        ballGenSets.add(new BallGenSetApplyColorChange());
        
        ballGenSets.add(new BallGenSetApplyGlowworm());
    }

    /**
     * Returns the first non-null ball from a generating set, or null when none is due at pos on
     * this road; a set that returns null keeps its queued position, so it is asked again next
     * time.
     */
    public RollBall getRPBalls(int pos, Array<RollBall> bs, int roadIndex) {
        RollBall rp;
        for (BallGenerateSet ballGenSet : ballGenSets) {
            if (ballGenSet.isApplyType())
                continue;
            if ((rp = ballGenSet.getGenerateBall(pos, bs, roadIndex)) != null) {
                return rp;
            }
        }
        return null;
    }

    /**
     * Run this for a level before asking for balls, because resetByLevelConfig rebuilds each set's
     * queue; removal is permanent for this helper, so a set dropped here is never reset or asked
     * again, even for a later level.
     */
    public void initGenerates(Level level) {
        for (BallGenerateSet ballGenSet : ballGenSets) {
            ballGenSet.resetByLevelConfig(level);
        }
        for (int i = 0; i < ballGenSets.size; i++) {
            if(!ballGenSets.get(i).isValid()) {
                ballGenSets.removeIndex(i);
                // Stepping back after removeIndex keeps the element that shifted into index i from
                // being skipped.
                i--;
            }
        }
    }
    
    /**
     * Unlike getRPBalls, this does not stop at the first match: every apply set that is due at pos
     * and accepts the ball may change it, in list order, and each such set uses up one queued
     * position.
     */
    public void rpBallsAppendCheck(int pos, RollBall rp) {
        for (BallGenerateSet ballGenSet : ballGenSets) {
            if (!ballGenSet.isApplyType())
                continue;
            ballGenSet.getGenerateApply(pos, rp);
        }
    }


}
