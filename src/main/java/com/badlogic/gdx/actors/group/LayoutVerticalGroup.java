/*
 * Stacks the visible children top to bottom, each centred horizontally. It re-runs the layout
 * whenever children change, the group is resized, or, if enabled, on every act call.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class LayoutVerticalGroup extends Group{
    /** 间隔 */
    public float yOff = 20;
    /** 是否每帧检查布局 */
    public boolean isCheckEveryFrame = false;

    public LayoutVerticalGroup() {
        this.setTransform(false);
    }

    /**
     * Child resizes and visibility changes do not trigger childrenChanged. Per-frame checking
     * catches them.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (isCheckEveryFrame){
            updateLayout();
        }
    }

    @Override
    protected void childrenChanged() {
        super.childrenChanged();
        updateLayout();
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        updateLayout();
    }

    /**
     * If the stack fits, it is centred vertically with a yOff gap between items. Example: height
     * 300, two children each 100 tall, yOff 20: the stack needs 220, so the first top is at 300 -
     * 40 = 260 and the second at 140.
     */
    public void updateLayout(){
        float anchorY;
        float yDelta;
        float allItemHeight = 0;
        float height = getHeight();
        int needShowCount =  0;
        for (Actor o : getChildren()) {
            if (o.isVisible()) {
                allItemHeight += o.getHeight();
                needShowCount++;
            }
        }

        float rightHeight = allItemHeight + yOff * (needShowCount - 1);
        if (rightHeight < height){
            anchorY = getHeight() - (height - rightHeight)/2;
            yDelta = yOff;
        }else {
            anchorY = getHeight();
            // When the stack does not fit, it starts at the top and the gap is spread over count +
            // 1. For height 150 with the same children, the gap is (150 - 200) / 3, about -16.7,
            // so the children overlap.
            yDelta = (getHeight() - allItemHeight)/(needShowCount + 1);
        }
        float childY = anchorY;
        for (int i = 0; i < getChildren().size; i++) {
            Actor c = getChildren().get(i);
            if (c.isVisible()){
                c.setPosition(getWidth()/2, childY, Align.top);
                // The next child's top is this child's bottom minus the gap.
                childY = c.getY() - yDelta;
            }
        }
    }
}
