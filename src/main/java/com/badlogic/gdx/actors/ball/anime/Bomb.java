/*
 * Shows a bomb as a looping frame animation cut from one sprite sheet, centred on a 60 by 60
 * group. A scripted sequence of quick shrink-and-restore pulses comes closer together over time,
 * then repeats forever.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class Bomb extends Group {

    public Bomb()
    {
        setTransform(false);
        setSize(60, 60);
        setOrigin(Align.center);
        
        TextureRegion t = TextureMgr.getInstance().getTexture("images/gameeffects/zhadan-xuliezhen.png");
        
        // Cuts the sheet into 100 by 100 cells. Only the first row becomes frames, each shown for
        // 0.06 s.
        TextureRegion[][] frame = t.split(100, 100);
        Array<TextureRegion> frames = new Array<TextureRegion>(frame[0]);
        FrameAnimateActor actor = new FrameAnimateActor(frames, 0.06f);
        addActor(actor);
        actor.getAnimation().setPlayMode(Animation.PlayMode.LOOP);
        // Shifting the 100 pixel animation by -20 lets it overhang the 60 pixel group by 20 on
        // every side. Origin 50,50 makes the pulses scale about its middle.
        actor.moveBy(-20, -20);
        actor.setOrigin(50, 50);
        
        // Gaps shrink 0.5, 0.4, 0.3, 0.2, 0.1 s, and each of the four pulses takes 0.2 s. The
        // endless 0.2 s pulse therefore begins after 1.5 + 0.8 = 2.3 s.
        actor.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1, 1, 0.1f),
                Actions.delay(0.4f), Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1, 1, 0.1f),
                Actions.delay(0.3f), Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1, 1, 0.1f),
                Actions.delay(0.2f), Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1, 1, 0.1f),
                Actions.delay(0.1f), Actions.forever(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1, 1, 0.1f)))));
    }
    
}
