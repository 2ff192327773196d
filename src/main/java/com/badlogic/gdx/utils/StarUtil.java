/*
 * Level scoring and star feedback: a target score from level number and speed, a random coin
 * reward per star, and a star image that grows, spins and shrinks while flying to a target, then
 * leaves a fading ring and a particle burst.
 */
package com.badlogic.gdx.utils;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.util.UIUtils;

public class StarUtil {
    public static int getBallTargetScore(Level lvData) {
        // The checks run in order, so main levels 1 to 10 get 60 at any speed. Otherwise a speed
        // of 36 gives 102 and anything above 40 gives 92.
        if (lvData.isMainLevel() && lvData.getLevelNum() <= 10) return 60;
        if (lvData.getSpeed() <= 32)
            return 80;
        if (lvData.getSpeed() <= 40)
            return 102;
        return 92;

    }

    //星级金币
    public static int rewardCoins(int star) {
        int t = 0;
        // Both ends of the random range are included, so one star gives 3 or 4 coins, two stars 5
        // to 7, three stars 7 to 11, and any other value 0.
        t = star == 1 ? MathUtils.random(1, 2) + 2 : t;
        t = star == 2 ? MathUtils.random(1, 3) + 4 : t;
        t = star == 3 ? MathUtils.random(1, 5) + 6 : t;
        return t;
    }

    public static void showStar(final GameStage stage, int count, final Image img, float odx, float ody, float tx, float ty) {
        // A star that is already visible or animating is left alone, and the image stays visible
        // afterwards.
        if (img.isVisible() || img.hasActions()) return;
        img.setPosition(odx, ody, Align.center);
        img.setScale(0);
        img.setVisible(true);
        img.toFront();
        float dis = new Vector2(odx, ody).dst(tx, ty);
        // Distance over 300, clamped to 0.5 to 1 s: 240 units gives 0.8 s, and 90 units gives 0.5
        // s.
        float dur = dis / 300f;
        if (dur < 0.5f) dur = 0.5f;
        if (dur > 1) dur = 1;
        Interpolation itp = Interpolation.pow2;

        // The move waits 0.4 s and then runs dur minus 0.4, so it ends with the spin. At the 0.5 s
        // minimum it flies for only 0.1 s.
        img.addAction(sequence(
                scaleTo(2, 2, 0.2f, itp),
                parallel(
                        rotateTo(360, dur),
                        scaleTo(0.3f, 0.3f, dur),
                        sequence(
                                delay(0.4f),
                                moveToAligned(tx, ty, Align.center, dur - 0.4f, itp)
                        )
                ),
                run(new Runnable() {
                    @Override
                    public void run() {
                        Actor jingxin = UIUtils.getImage("images/ui/setting/avatar/xuankuang.png");
                        jingxin.setSize(30, 30);
                        jingxin.setOrigin(Align.center);
                        jingxin.setPosition(img.getX(Align.center), img.getY(Align.center), Align.center);
                        stage.addActor(jingxin);
                        jingxin.addAction(sequence(
                                parallel(scaleTo(3, 3, 0.5f, Interpolation.pow2), alpha(0, 0.5f)),
                                removeActor()
                        ));
                        ParticleEffectActor xiaohua = ParticleU.createParticleActor("particles/score-getstar-lizi");
                        Vector2 tmpPos = UU.tmpPos;
                        tmpPos.set(img.getWidth() / 2, img.getHeight() / 2);
                        // The star's center is converted to root coordinates to place the
                        // particles.
                        img.localToAscendantCoordinates(stage.getRoot(), tmpPos);
                        stage.addActor(xiaohua);
                        xiaohua.setPosition(tmpPos.x, tmpPos.y);
                        xiaohua.start();
                        xiaohua.addAction(delay(3, removeActor()));
                    }
                })));
    }

}
