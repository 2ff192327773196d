/*
 * Plays a one-shot spider effect. A colored spider pops in from scale 0, then a thread image is
 * placed behind it and stretched to the stage's full height while the spider climbs off and
 * removes itself. A ball code outside the four spider colors only removes the group.
 */
package com.badlogic.gdx.actors.ball.anime;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.StageHelper;
import com.badlogic.gdx.utils.UU;

/**
 * 蜘蛛特效
 */
public class Spider extends Group {
    final static String[] SPIDER_IMAGES = new String[] { "images/game/balls_append/spider/zhizhu-hong.png",
            "images/game/balls_append/spider/zhizhu-lan.png", "images/game/balls_append/spider/zhizhu-huang.png",
            "images/game/balls_append/spider/zhizhu-zi.png" };
    Image spiderPic;
    Image line;

    public Spider(int ball) {
        U.disTouch(this);

        // Ball codes are offset from RollBall.SpiderRed, so SpiderRed maps to index 0. Any code
        // outside the four images queues removal instead of drawing anything.
        int colorIdx = ball - RollBall.SpiderRed;
        if (colorIdx < 0 || colorIdx >= SPIDER_IMAGES.length)
            addAction(Actions.removeActor());
        else {
            spiderPic = UIUtils.getImage(SPIDER_IMAGES[colorIdx]);
            UU.groupAddSize(this, spiderPic);
    
            // Starting from scale 0 lets the following scaleTo grow the spider into view over 0.2
            // s.
            spiderPic.setScale(0);
    
            spiderPic.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f), new CallAction() {
    
                @Override
                public void call() {
    
                    // Brings the group above its siblings so the rising spider and thread are
                    // drawn over them.
                    Spider.this.toFront();
                    line = UIUtils.getImage("images/game/balls_append/spider/zhizhu-xian.png");
                    // Index 0 puts the thread beneath the spider picture, so the spider is drawn
                    // on top.
                    Spider.this.addActorAt(0, line);
    
                    U.centerBy(line, Spider.this);
                    // The thread reaches full height in 0.2 s. The group waits that long, then
                    // moves up by the same height over 0.5 s and removes itself.
                    line.addAction(Actions.sizeTo(line.getWidth(), StageHelper.stage.getFullHeight(), 0.2f));
                    Spider.this.addAction(Actions.sequence(Actions.delay(0.2f), Actions.moveBy(0, StageHelper.stage.getFullHeight(), 0.5f),
                            Actions.removeActor()));
                }
            }));
        }

    }

}
