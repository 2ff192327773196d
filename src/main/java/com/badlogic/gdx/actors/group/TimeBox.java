/*
 * Builds a countdown display from a page layout and binds its icon and label actors by name. It
 * ticks the label toward an end time, taken either from the device clock or from ServerTimeMgr.
 * Each init method attaches its own TimeLoopAction, which writes the remaining milliseconds into
 * the label while time remains. Once time has run out, it shows the end string and runs the
 * optional callback a single time. Calling an init method twice adds a second loop beside the
 * first.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.utils.UU;

public class TimeBox extends Group {
    Image iconTime;
    VLabel lbTime;

    public TimeBox() {
        // With transform off, the group skips its own scale and rotation when it draws its
        // children.
        setTransform(false);
        EUIHelper.buildPageTo("pages/pageBoxTimeBox.json", this, true, null);
        // Both lookups depend on the page JSON naming its actors iconTime and lbTime; findActor
        // returns null for a missing name.
        iconTime = (Image) findActor("iconTime");
        lbTime = (VLabel) findActor("lbTime");
    }

    public Image getIconTime() {
        return iconTime;
    }

    public VLabel getLbTime() {
        return lbTime;
    }

    public void initEndLocalTime(final long endTime, final CallBack callBack) {
        TimeLoopAction timeLoopAction = new TimeLoopAction(1) {
            // The flag belongs to this loop only, so the callback fires on the first tick past
            // endTime, while later ticks keep rewriting the end text.
            boolean ended;

            @Override
            public void loopCall() {

                long currTime = System.currentTimeMillis();

                if (currTime < endTime) {
                    // Example: an endTime 5000 ms after the current clock passes 5000 to
                    // UU.timeStr.
                    lbTime.setText(UU.timeStr(endTime - currTime));
                } else {
                    lbTime.setText(R.strings.end);
                    if (!ended) {
                        ended = true;
                        if (callBack != null) {
                            callBack.call();
                        }
                    }
                }
            }
        };
        addAction(timeLoopAction);
    }

    public void initEndServerTime(final long endTime, final CallBack callBack) {
        TimeLoopAction timeLoopAction = new TimeLoopAction(1) {
            boolean ended;

            @Override
            public void loopCall() {

                // Same loop as initEndLocalTime, but it counts against server time, so the device
                // clock does not change the result.
                long currTime = ServerTimeMgr.getServerTime();

                if (currTime < endTime) {
                    lbTime.setText(UU.timeStr(endTime - currTime));
                } else {
                    lbTime.setText(R.strings.end);
                    if (!ended) {
                        ended = true;
                        if (callBack != null) {
                            callBack.call();
                        }
                    }
                }
            }
        };
        addAction(timeLoopAction);
    }
}
