/*
 * Hit tests for boss-side actors by box, circular range or ray angle, plus a flag telling when to
 * stop checking the actor.
 */
package com.badlogic.gdx.boss.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface IBossHitActor {
    boolean checkHitByBox(Actor box);
    boolean checkHitByRange(float x, float y, float range,boolean hasShield);
    boolean checkHitByRay(float startX, float startY, float rayAngle,float range);
    boolean isNeedRemoveFromCheckArray();
}
