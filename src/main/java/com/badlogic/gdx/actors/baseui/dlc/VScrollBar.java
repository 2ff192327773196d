/*
 * Vertical scroll bar made of a white track and a light gray thumb that follows touch input. Touch
 * down, drag and up all pass the local y to scrollTo, which clamps it, moves the thumb and reports
 * a 0 to 1 fraction to scrollCall.
 */
package com.badlogic.gdx.actors.baseui.dlc;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class VScrollBar extends Group {
    Image box;
    Image bar;

    public VScrollBar(float width, float height) {
        setSize(width, height);
        setTransform(false);

        addActor(box = UU.colorLine(Color.WHITE, width, height));
        // The thumb is a twentieth of the track's height but at least 20 high: a 300-high track
        // gives a 20-high thumb, a 600-high track a 30-high one.
        addActor(bar = UU.colorLine(Color.LIGHT_GRAY, width, Math.max(height / 20, 20)));


        // minY and maxY limit the thumb's centre so the thumb never leaves the track.
        minY = bar.getHeight() / 2;
        maxY = box.getHeight() - minY;

        addListener(new InputListener() {
            boolean touched;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only one touch is followed at a time; a second pointer is refused while the
                // first is down.
                if(touched) return false;
                touched = true;
                scrollTo(y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if(touched){
                    scrollTo(y);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(touched){
                    scrollTo(y);
                    touched = false;
                }

            }
        });

    }

    float minY;
    float maxY;

    public CallBackObj<Float> scrollCall;
    protected void scrollTo(float y) {
        float pos = U.limit(minY, maxY, y);
        bar.setY(pos, Align.center);
        if (scrollCall != null) {
            // For example, with a 300-high track and a 20-high thumb, minY is 10 and maxY is 290,
            // so y = 150 reports (150 - 10) / 280 = 0.5.
            scrollCall.call((pos - minY) / (maxY - minY));
        }
    }
}
