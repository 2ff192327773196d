package com.badlogic.gdx.screens;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTmpTest {
    @Test
    public void explore() {
        PlayKit k = new PlayKit().passed(3);
        for (int lv : new int[] {1, 2, 4}) {
            GameStage s = k.play(lv);
            System.out.println("XX level " + lv + " guide=" + s.getGuideStep() + " stop=" + s.isGuideStopShoot + " canShoot=" + s.canShoot
                + " balls=" + k.chain().size + " star=" + s.star1Score + "/" + s.star2Score + "/" + s.star3Score);
            StringBuilder b = new StringBuilder();
            for (RollBall r : k.chain()) b.append(r.getBallColor()).append('@').append(r.getPos()).append(' ');
            System.out.println("XX chain " + b);
            k.frames(120);
            b = new StringBuilder();
            for (RollBall r : k.chain()) b.append(r.getBallColor()).append('@').append(r.getPos()).append(' ');
            System.out.println("XX chain after 2s " + b + " canShoot=" + s.canShoot + " cur=" + k.current());
            for (Actor a : s.getActors()) System.out.println("XX actor " + a.getClass().getName() + " " + a.getName() + " vis=" + a.isVisible());
        }
    }
}
