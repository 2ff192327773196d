/*
 * Base charge meter on the game stage. Collected energy flies in as particles, each arrival adds
 * one point, and when energy reaches a level-dependent maximum a glow plays and then childEffect
 * runs. The constructor calls initResPath and initBar before building its layers, so subclasses
 * must set image paths and create the bar inside those hooks. setPercent maps a 0–1 charge into
 * the range starting at percentBeginY and spanning percentTotalY, then hands it to setBarPercent.
 */
package com.badlogic.gdx.actors.energycharge;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.RandomUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class EnergyChargeer extends Group {
    public final GameStage gameStage;

    protected Image barBox, boxBack;
    protected Image currPoint;

    /**
     * Replaced in the constructor by the level-based value.
     */
    public int energyMax = 120;
    public int energy;

    protected String picBarBox;
    protected String picBoxBack;
    protected String picCurrPoint;
    protected String picBar;

    /** 0-1时, 对应的 进度 区间, 默认 为 全范围 */
    protected float percentBeginY = 0;
    protected float percentTotalY = 1;

    public EnergyChargeer(GameStage gameStage) {
        this.gameStage = gameStage;

        // 不同关卡用不同的能量需求
        energyMax = 120;
        // Examples: level 250 as a normal main level gives 130, level 250 as a difficult level
        // gives 160, level 100 as a difficult level gives 150, level 30 gives 70 even when
        // difficult because the later check wins, level 15 gives 40, and level 3 gives 20. A
        // champion level always gives 160.
        int levelNum = gameStage.level.getLevelNum();
        if(levelNum > 200){
            if(gameStage.level.isDifficult() || !gameStage.level.isMainLevel()){
                energyMax = 160;
            }else{
                energyMax = 130;
            }
        }else{
            if(gameStage.level.isDifficult() || !gameStage.level.isMainLevel()){
                energyMax = 150;
            }
            if(levelNum <= 40){
                energyMax = 70;
            }
            if(levelNum <= 20){
                energyMax = 40;
                if(levelNum == 3){
                    energyMax = 20;
                }
            }
        }
        if(gameStage.level.isChampionLevel()){
            energyMax = 160;
        }

        // Must run before any UIUtils.getImage call below, which reads these paths.
        initResPath();

        // The frame is created here to size the group, but it is added last so it draws over the
        // back image, the bar and the marker.
        barBox = UIUtils.getImage(picBarBox);
        setSize(barBox.getWidth(), barBox.getHeight());

        addActor(boxBack = UIUtils.getImage(picBoxBack));
        initBar();
        addActor(currPoint = UIUtils.getImage(picCurrPoint));

        addActor(barBox);

        // Virtual call: subclasses run their override here before their own constructor bodies
        // run.
        setPercent(0);

        this.setOrigin(Align.center);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        checkEnergyEffect();
    }

    /**
     * Spawns a particle at (x, y) in the parent's coordinates and scatters it 10–40 units in a
     * random direction over 0.1 s. After a 0.1–0.2 s pause it flies for 0.6 s to this charger's
     * centre, adds one energy point, stops emitting, lingers 1 s and is removed. The target is
     * read when the call is made, so a later move of the charger is not followed. Does nothing if
     * the charger is detached.
     */
    public void addEnergy(float x, float y) {
        Group parent = getParent();
        if (parent == null) {
            return;
        }


        SParticleActor particle = RM.createParticleS("particles/jineng-collect-lizi");
        parent.addActor(particle);
        particle.setPosition(x, y,
                Align.center);
        particle.start(false);

        float angle = RandomUtil.rand(0f, 360f);
        float dis = RandomUtil.rand(10f, 40f);

        particle.addAction(Actions.sequence(
                Actions.moveBy(
                        dis * MathUtils.cosDeg(angle)
                        , dis * MathUtils.sinDeg(angle)
                        , 0.1f),
                Actions.delay(RandomUtil.rand(0, 0.1f) + 0.1f),
                Actions.moveToAligned(getX(Align.center), getY(Align.center), Align.center, 0.6f, Interpolation.linear),
                energyAddCall

                , new CallAction() {
            @Override
            public void call() {
                particle.stopLoop();
            }
        }
                , Actions.delay(1f)
                , Actions.removeActor()));
    }

    protected void checkEnergyEffect() {
        // energyAddCall never raises energy past energyMax, so in practice this fires on equality.
        if(energy >= energyMax && isEnergyEffectValid()){
           energyEffect();
        }
    }
    protected void childEffect() {

    }
    /**
     * Resets the charge first, so it is consumed even when the charger is detached and the early
     * return skips the visuals. The glow is inserted just behind the charger, fades in over 0.3 s,
     * holds about 0.3 s, and doubles in size over 0.2 s. childEffect then runs about 0.8 s after
     * the release, before the 0.3 s fade-out and removal.
     */
    protected void energyEffect() {
        energy = 0;
        setPercent(0);
        if((AbstractStage) getStage() == null || getParent() == null){
            return;
        }

        Actor image = UIUtils.getImage("images/gameeffects/jineng-dongxiaobeijing-guang.png");

        image.setOrigin(Align.center);

        getParent().addActorBefore(this,
                image
        );
        U.centerTo(image, EnergyChargeer.this);

        image.getColor().a = 0;
        image.addAction(Actions.sequence(
                Actions.fadeIn(0.3f, Interpolation.pow2Out)
                , Actions.scaleTo(1, 1, 0.2f)

                , Actions.delay(0.1f)
                , Actions.scaleTo(2, 2, 0.2f)
                , new CallAction() {
                    @Override
                    public void call() {
                        childEffect();
                    }
                }

                , Actions.fadeOut(0.3f)

                , Actions.removeActor()
                ));

        U.disTouch(image);
    }

    /**
     * One instance is shared by every energy particle's action sequence. Clearing all actions
     * cancels any bump still in progress, and any other action on the charger, before it restarts
     * the 0.95-to-1 pulse.
     */
    protected CallAction energyAddCall = new CallAction() {

        @Override
        public void call() {
            if(energy < energyMax){
                energy++;
            }

            setPercent((float)energy / energyMax);

            EnergyChargeer.this.clearActions();

            EnergyChargeer.this.setScale(0.95F);
            EnergyChargeer.this.addAction(Actions.scaleTo(1, 1, 0.1f));
        }
    };

    protected void initBar() {

    }

    protected void initResPath() {

    }

    protected boolean isEnergyEffectValid() {
        return true;
    }

    protected void setBarPercent(float percent) {

    }

    public void setPercent(float percent) {
        // Example: with begin 0.2 and total 0.5, a charge of 1 is passed on as 0.7 and a charge of
        // 0 as 0.2.
        setBarPercent(percent * percentTotalY + percentBeginY);
    }
}
