/*
 * Shows one reward as a 58x60 tile with an icon and a count label. It is built from the final
 * count and a multiplier, and at first it shows the count before the multiplier. ShowMultAdd pops
 * up a copy of the icon with a multiplier sign, then switches the label to the final count with a
 * bounce. ShowMultAddNoAnimation switches the label straight away. The group runs with transform
 * off except while it scales itself.
 */
package com.badlogic.gdx.actors.dialog.gamepassbox;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.net.dget.DoubleActiveType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class BaseGamePassRewardBox extends Group {
    static final public Color fColor = UU.color(255f, 246f, 213f);
    static final public Color fBColor = UU.color(81f, 65f, 26f);

    public final WinDataRewardType rewardType;
    public final int count;
    /**
     * Multiplier already included in count; a value of 1 or less means no multiplier is shown.
     */
    public final int mult;
    /**
     * Count before the multiplier, the value the label shows first.
     */
    public final int srcCount;
    protected Image icon;
    protected VLabel lb;

    public BaseGamePassRewardBox(WinDataRewardType rewardType, String iconPath, int count, int mult) {
        setTransform(false);
        setSize(58, 60);

        this.rewardType = rewardType;
        this.count = count;
        this.mult = mult;
        // Integer division: count 30 with mult 3 gives 10, while count 7 with mult 2 gives 3 and
        // drops the remainder.
        this.srcCount = mult > 1 ? count / mult : count;
        icon = UIUtils.getImage(iconPath);
        UU.resizeByWidthOrHeight(icon, getWidth(), getHeight());
        addActor(icon);
        U.centerBy(icon, this);

        lb = UIC.lbBase(String.valueOf(srcCount), 28f);
        addActor(lb);
        // The label's bottom-right corner sits at x = 63.8 (110% of the 58 px width), so the count
        // overhangs the tile's right edge.
        lb.setPosition(getWidth() + getWidth() * .1f, 0, Align.bottomRight);
    }

    /**
     * Does nothing when mult is 1 or less. Otherwise it builds a 60x60 overlay from the icon's
     * drawable and the multiplier sign, centers it on the icon and starts it at scale 0.
     */
    public void ShowMultAdd() {
        if (mult > 1) {
            Group g = new Group();
            g.setSize(60, 60);
            g.setOrigin(Align.center);
            Image icon2 = new Image(icon.getDrawable());
            UU.resizeByWidthOrHeight(icon2, g.getWidth(), g.getWidth());
            g.addActor(icon2);
            U.centerBy(icon2, g);

            Actor multSign = DoubleActiveType.getMultSign(mult);
            g.addActor(multSign);
            UU.resizeByHeight(multSign, g.getHeight() / 2);
            multSign.setPosition(g.getWidth(), 0, Align.bottomRight);
            addActor(g);
            U.centerTo(g, icon);
            g.setScale(0);
            // The overlay grows to 1.2 while rising 60 px, holds, then shrinks back to 1 while
            // falling 60 px and fades out. Only after that does the label change, and the overlay
            // removes itself last.
            g.addAction(Actions.sequence(
                    Actions.parallel(Actions.scaleTo(1.2f, 1.2f, .3f), Actions.moveBy(0, 60, .3f)),
                    Actions.delay(.2f),
                    Actions.parallel(Actions.scaleTo(1, 1, .2f), Actions.moveBy(0, -60, .2f)),
                    Actions.fadeOut(.2f),
                    new CallAction() {
                        @Override
                        public void call() {
                            // Transform is turned on so the scale bounce below takes visible
                            // effect around the tile's center. The inner callback turns it off
                            // again once the bounce ends.
                            setTransform(true);
                            setOrigin(Align.center);
                            lb.setText(count);
                            addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f),
                                    Actions.delay(.2f), Actions.scaleTo(1, 1, .2f, Interpolation.bounceOut),
                                    new CallAction() {
                                        @Override
                                        public void call() {
                                            setTransform(false);
                                        }
                                    }
                            ));
                        }
                    },
                    Actions.removeActor()
            ));
        }
    }

    /**
     * Shows the final count without any animation. When mult is 1 or less, count equals srcCount,
     * so the label does not change.
     */
    public void ShowMultAddNoAnimation() {
        lb.setText(String.valueOf(count));
    }
}
