/*
 * Vertical-bar charger that, once full, turns the shooter's current ball into a laser ball. It
 * overrides setPercent so the charge fills only a middle slice of the bar, and it moves the
 * current-point marker up with it.
 */
package com.badlogic.gdx.actors.energycharge;

import com.badlogic.gdx.actor.HpBar;
import com.badlogic.gdx.actors.ball.RollBallAppendBuffType;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.utils.Align;

public class EnergyChargeLazer extends EnergyChargeer {
    /**
     * Must keep no field initializer, because initBar assigns it while the super constructor runs
     * and an initializer would run afterwards and reset it to null.
     */
    protected HpBar bar;

    public EnergyChargeLazer(GameStage gameStage) {
        super(gameStage);
        // The super constructor's setPercent(0) has already run with the base values 0 and 1
        // before these assignments.
        percentBeginY = 0.21538462f;
        percentTotalY = 0.50769234f;
    }

    @Override
    protected void childEffect() {
        gameStage.shooter.changeCurrBallType(getX(Align.center), getY(Align.center), RollBallAppendBuffType.LASER, false);
    }

    @Override
    protected void initBar() {
        addActor(bar = new HpBar(
                RM.region(picBar),
                HpBar.BarType.Vertical));
    }

    @Override
    protected void initResPath() {
        picBar = "images/ui/game/gamestart/charge1/jn1-3.png";
        picBarBox = "images/ui/game/gamestart/charge1/jn1-1.png";
        picBoxBack = "images/ui/game/gamestart/charge1/jn1-4.png";
        picCurrPoint = "images/ui/game/gamestart/charge1/jn1-2.png";
    }

    @Override
    protected void setBarPercent(float percent) {
        bar.setPercent(percent);
    }

    @Override
    public void setPercent(float percent) {
        // The marker rises with the charge: at percent 0 it sits at -20, and at 1 it sits at
        // 0.5077 of the bar height minus 20.
        currPoint.setY(percentTotalY * percent * bar.getHeight() + -20);
        // An empty charge shows about 21.5% of the bar, and a full one about 72.3% (0.5077 +
        // 0.2154).
        float barPercent = percent * percentTotalY + percentBeginY;
        bar.setPercent(barPercent, true);
    }
}
