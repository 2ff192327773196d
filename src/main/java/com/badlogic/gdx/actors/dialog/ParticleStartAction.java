/*
 * Moves a claim particle into the progress bar's parent and keeps it on the bar's filled end, so
 * it follows the fill while the bar animates.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.actor.GParticleActor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Align;

class ParticleStartAction extends CallAction {
    final GParticleActor particle;
    final DayCheckDialog.DayRewardGroup rewardGroup;

    ParticleStartAction(DayCheckDialog.DayRewardGroup group, GParticleActor aParticle) {
        rewardGroup = group;
        particle = aParticle;
    }

    @Override
    public void call() {
        // The bar's position is in its parent's coordinates, so the particle joins that parent.
        // The added action returns false and re-tracks the fill end every frame.
        rewardGroup.getDialog().barDays.getParent().addActor(particle);
        particle.setPosition(rewardGroup.getDialog().barDays.getX() + rewardGroup.getDialog().barDays.getWidth() * rewardGroup.getDialog().barDays.getPercent(), rewardGroup.getDialog().barDays.getY(Align.center), Align.center);
        // 粒子持续跟随进度条末端
        particle.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                particle.setPosition(rewardGroup.getDialog().barDays.getX() + rewardGroup.getDialog().barDays.getWidth() * rewardGroup.getDialog().barDays.getPercent(), rewardGroup.getDialog().barDays.getY(Align.center), Align.center);
                return false;
            }
        });
    }
}
