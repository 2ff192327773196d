/*
 * Glove counter on the tree dialog: the inherited target box shows the glove icon, and lbCount is
 * rewritten from the current glove count on a 0.2 loop, so outside changes appear within that
 * interval.
 */
package com.badlogic.gdx.christmas.y2022.tree.ui;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actors.group.CustomTargetBox;
import com.badlogic.gdx.christmas.y2022.tree.data.ChristmasTreeActiveData;

public class TreeGloveCountBox extends CustomTargetBox {

    public TreeGloveCountBox(ChristmasTreeActiveData activeData) {
        super(false);
        addAction(new TimeLoopAction(0.2f) {
            @Override
            public void loopCall() {
                lbCount.setText(activeData.sdGloveCount().get());
            }
        });
    }

    @Override
    protected String getIcon() {
        return "images/ui/crismas2022/acttree/sd2-shoutao.png";
    }
}
