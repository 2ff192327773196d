/*
 * Shows the player's lucky token count as a widget and offers a help popup about multipliers. The
 * count is read from the activity data on every frame, not pushed from elsewhere. Clicking the
 * widget shows the help popup for two seconds. getIconPos gives the stage position used as a
 * target when token icons are animated.
 */
package com.badlogic.gdx.activesapi.luckytable.ui.part;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.luckytable.data.ActiveLuckyTableData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.actors.baseui.listener.BtnClick;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import unnamed.UiUtils;

public class LuckyTableTokenBox extends Group {
    Image boxPic;
    VLabel lbTokenCount;
    Group helpBox;

    public LuckyTableTokenBox(final ActiveLuckyTableData activeData) {
        setTransform(false);
        EUIHelper.buildPageTo("pages/actives/lucky_table/BoxTokenCount.json", this, true, null);
        boxPic = ((Image) findActor("boxPic"));
        lbTokenCount = ((VLabel) findActor("lbTokenCount"));
        // The action returns false, so it never finishes and the label follows the token count
        // every frame.
        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                lbTokenCount.setText(String.valueOf(activeData.getTokens()));
                return false;
            }
        });
        helpBox = ActorUtils.newGroup();
        EUIHelper.buildPageTo("pages/actives/lucky_table/BoxTokenMultHelp.json", helpBox, true, null);
        ((VLabel) helpBox.findActor("lbTxt1")).setText(R.strings.activeLuckyTableMultTxt1);
        ((VLabel) helpBox.findActor("lbTxt2")).setText(R.strings.activeLuckyTableMultTxt2);
        helpBox.setVisible(false);
        ActorUtils.hide(helpBox);
        UiUtils.bindClick(this, new BtnClick() {
            @Override
            public void clicked(Actor actor) {
                // The help box is attached to this box's parent on the first click and placed with
                // its bottom-right corner 50 right of this box and 10 below its top.
                if (helpBox.getParent() == null) {
                    getParent().addActor(helpBox);
                    helpBox.setPosition(getRight() + 50, getTop() - 10, Align.bottomRight);
                }
                helpBox.setVisible(true);
                // Clearing actions cancels any earlier hide timer, so every click restarts the
                // full 2 seconds.
                helpBox.clearActions();
                helpBox.addAction(Actions.delay(2, Actions.visible(false)));
            }
        });
    }

    public Vector2 getIconPos() {
        // A point 20 from the left and 10 above the vertical centre, in stage root coordinates, or
        // local if the box is not on a stage.
        Vector2 pos = new Vector2(20, getHeight() / 2 + 10);
        if (getStage() == null)
            return pos;
        localToAscendantCoordinates(getStage().getRoot(), pos);
        return pos;
    }
}
