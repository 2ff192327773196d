/*
 * Base for boss shields: a group that on each act runs a timed cycle, showing for delayTime
 * seconds then waiting out the rest of coldDelay. When isControlShield is set, it shows and hides
 * only through controlOpen and controlClose. Subclasses supply init, show and hide. Its own hit
 * checks always report no hit, and it never asks to be removed from checking. initShield starts
 * the cycle, and shieldEnd stops it and hides.
 */
package com.badlogic.gdx.boss.actor;

import com.badlogic.gdx.boss.data.BossDefenceType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class ActorBossShield extends Group implements IBossHitActor {
    protected boolean isControlShield;
    protected boolean isShowing;
    protected boolean isStartAction;
    protected ActorBoss actorBoss;
    protected BossDefenceType defenceType;

    protected float showDt;
    protected float coolDown;
    protected float delayTime;
    protected float coldDelay;

    public ActorBossShield(BossDefenceType defenceType, float delayTime, float coldDelayTime) {
        this.defenceType = defenceType;
        this.delayTime = delayTime;
        this.coldDelay = coldDelayTime;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        update(delta);
    }

    @Override
    public boolean checkHitByBox(Actor box) {
        return false;
    }

    @Override
    public boolean checkHitByRange(float x, float y, float range,boolean hasShield) {
        return false;
    }

    @Override
    public boolean checkHitByRay(float startX, float startY, float rayAngle, float range) {
        return false;
    }

    /**
     * Both control methods do nothing when already in the requested state.
     */
    public void controlClose() {
        if (!isShowing) {
            return;
        }

        isShowing = false;

        shieldEnd();
    }

    public void controlOpen() {
        if (isShowing) return;

        isShowing = true;

        shieldShow();
    }

    public void initShield(ActorBoss boss) {
        isStartAction = true;

        actorBoss = boss;

        childInitShield();

    }

    public boolean isControlShield(){
        return isControlShield;
    }

    @Override
    public boolean isNeedRemoveFromCheckArray() {
        return false;
    }

    public boolean isShieldOpening(){
        return isShowing;
    }

    public void setControlShield(boolean isControlled){
        this.isControlShield = isControlled;
    }

    public void shieldEnd() {
        isStartAction = false;

        shieldHide();
    }

    protected abstract void childInitShield();

    protected abstract void shieldHide();

    protected abstract void shieldShow();

    protected void update(float delta) {
        // Nothing runs before initShield, after shieldEnd, or while the shield is externally
        // controlled.
        if (!isStartAction || isControlShield) return;

        // coolDown falls during the show time too. With delayTime 3 and coldDelay 5, the shield
        // shows at once (coolDown starts at 0), hides at 3 s, and shows again at 5 s. If coldDelay
        // is not above delayTime, it reshows as soon as a show ends.
        coolDown -= delta;

        if (isShowing) {
            showDt -= delta;
            if (showDt <= 0) {
                if (coolDown <= 0) {
                    isShowing = true;
                    showDt = delayTime;
                    coolDown = coldDelay;

                    shieldShow();
                } else {
                    isShowing = false;
                    shieldHide();
                }
            }
        } else {
            if (coolDown <= 0) {
                isShowing = true;
                showDt = delayTime;
                coolDown = coldDelay;

                shieldShow();
            }
        }
    }
}
