/*
 * Default charger that draws its fill with the shader-backed RechargeBar and adds a spine glow.
 * When full, it turns the current ball into a charge-bomb ball, but only while the shooter allows
 * tools. It keeps the full 0–1 range, so the charge maps straight onto the bar fill.
 */
package com.badlogic.gdx.actors.energycharge;

import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;

/**能量充电
 *
 */
public class EnergyChargeNormal extends EnergyChargeer {
    /**
     * Must keep no field initializer, because initBar assigns it during the super constructor and
     * an initializer would reset it to null.
     */
    protected RechargeBar bar;
    SkeletonActorExtend sk;

    public EnergyChargeNormal(GameStage gameStage) {
        super(gameStage);
        percentBeginY = 0;
        percentTotalY = 1;

        // Reverses the layering the base constructor built: the frame now draws under everything
        // and the back image over everything.
        barBox.toBack();
        boxBack.toFront();

        U.centerBy(bar, this);
        U.centerTo(boxBack, bar);

        // This variant shows no current-point marker, although setPercent still works without it.
        currPoint.remove();



        // Added last, so the spine draws above the bar and frame.
        addActor(sk = RM.loadSpine(
                "images/ui/game/chargeball/glow_ball_skill.json"
        ));
        U.centerBy(sk, EnergyChargeNormal.this);
    }

    @Override
    protected void childEffect() {
        gameStage.shooter.changeCurrBallType(getX(Align.center),
                getY(Align.center), RollBallAppendBuffType.CHARGE_BOMB, false);
        // Plays spine animation 1 once, as the release effect.
        sk.playAnimation(1, false);
    }

    @Override
    protected void initBar() {
        addActor(bar = new RechargeBar(
        ));
    }

    @Override
    protected void initResPath() {
        picBar = "images/ui/game/gamestart/jncz/nei-jineng2.png";
        picBarBox = "images/ui/game/gamestart/jncz/nei-jineng1.png";
        picBoxBack = "images/ui/game/gamestart/jncz/nei-jineng3.png";
        picCurrPoint = "images/ui/game/gamestart/jncz/nei-jineng4.png";
    }

    @Override
    protected boolean isEnergyEffectValid() {
        // While this returns false, act keeps retrying each frame and energy stays at max, so the
        // release waits until tools are usable.
        return gameStage.shooter.canUseTools();
    }

    @Override
    protected void setBarPercent(float percent) {
        bar.setPercent(percent);
    }
}
