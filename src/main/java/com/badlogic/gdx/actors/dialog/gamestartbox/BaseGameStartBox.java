/*
 * Shared frame for the level-start boxes. It adds a background image and an 80x90 untransformed
 * content group, boxG, which subclass constructors fill after this constructor returns. It then
 * plays a damped swing on the whole box and turns transform off once the swing ends.
 */
package com.badlogic.gdx.actors.dialog.gamestartbox;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class BaseGameStartBox extends Group {
    protected Image boxBg;
    protected Group boxG;

    public BaseGameStartBox() {
        setTransform(false);
        // The getWidth and getHeight calls below depend on the size this call gives the group.
        boxBg = UU.groupAddSize(this, "images/ui/game/gamestart/startbox/ks-kunlan-jinbidi.png");
        boxG = U.groupUntransform();
        boxG.setSize(80, 90);
        addActor(boxG);
        boxG.setPosition(getWidth() / 2, 10, Align.bottom);

        setTransform(true);
        // The pivot is at the top center, 8 px below the top edge, so the box swings like a
        // hanging sign.
        setOrigin(getWidth() / 2, getHeight() - 8);
        setRotation(8);
        // The angle alternates sides with amplitude falling from 8 to 0 degrees, over 1.24 s in
        // total.
        addAction(Actions.sequence(
                Actions.rotateTo(-7, .2f, Interpolation.sine),
                Actions.rotateTo(6, .18f, Interpolation.sine),
                Actions.rotateTo(-5, .16f, Interpolation.sine),
                Actions.rotateTo(4, .16f, Interpolation.sine),
                Actions.rotateTo(-3, .14f, Interpolation.sine),
                Actions.rotateTo(2, .14f, Interpolation.sine),
                Actions.rotateTo(-1, .13f, Interpolation.sine),
                Actions.rotateTo(0, .13f, Interpolation.sine),
                new CallAction() {
                    @Override
                    public void call() {
                        setTransform(false);
                    }
                }
        ));
    }
}
