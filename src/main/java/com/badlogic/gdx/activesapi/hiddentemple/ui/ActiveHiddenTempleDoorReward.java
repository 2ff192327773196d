/*
 * Shows the chest won at a door. The page layout is shared, and the chest picture is chosen by
 * door id. showGet reparents the chest picture to a given root group and flies it into an
 * ActiveHiddenTempleRewardBox. After landing, it asks that box to refresh its status. Meanwhile
 * the bottom piece slides away and this group removes itself.
 */
package com.badlogic.gdx.activesapi.hiddentemple.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class ActiveHiddenTempleDoorReward extends Group {

    Image _rewardBoxPic;
    Image _rewardBottom;

    public ActiveHiddenTempleDoorReward(int doorId) {
        EUIHelper.buildPageTo("pages/actives/hidden_temple/pageBoxDoorReward.json", this, true, null);
        _rewardBottom = (Image) findActor("rewardBottom");
        _rewardBoxPic = (Image) findActor("rewardBoxPic");
        // Same RewardBoxImages lookup that the reward boxes use with their reward id.
        _rewardBoxPic.setDrawable(UIUtils.getDrawable(RewardBoxImages.getChestPic(doorId)));

    }

    public void delayShowGetAnimation(final Group uiRoot, final ActiveHiddenTempleRewardBox rewardBox, float delay) {
        // The delay is an action on this group, so it counts down only while this group is being
        // acted.
        addAction(Actions.delay(delay, new CallAction() {

            @Override
            public void call() {
                showGet(uiRoot, rewardBox);
            }
        }));
    }

    public Image getRewardBoxPic() {
        return _rewardBoxPic;
    }

    public void showGet(Group uiRoot, final ActiveHiddenTempleRewardBox rewardBox) {
        // The centre of the chest picture is converted into uiRoot's space. After reparenting, it
        // then keeps the same on-screen spot.
        Vector2 position = new Vector2(_rewardBoxPic.getWidth() / 2, _rewardBoxPic.getHeight() / 2);
        _rewardBoxPic.localToAscendantCoordinates(uiRoot, position);

        // Reparenting lets the picture keep animating after this group removes itself.
        uiRoot.addActor(_rewardBoxPic);
        _rewardBoxPic.setPosition(position.x, position.y, Align.center);

        final Actor rewardBoxActor = rewardBox.getRewardBox();
        Vector2 rewardBoxPosition = new Vector2(0, 0);
        // The target is the reward box's bottom-left corner in uiRoot space. moveTo below also
        // places the picture by its bottom-left corner.
        rewardBoxActor.localToAscendantCoordinates(uiRoot, rewardBoxPosition);

        float endX = rewardBoxPosition.x;
        float endY = rewardBoxPosition.y;

        // The picture rises 50 units while growing to 1.1x. It then travels to the target while
        // scaling to the box's size: a 100-wide picture aimed at an 80-wide box ends at scale 0.8.
        // Last, it hides, has the reward box update, and removes itself.
        _rewardBoxPic.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 50, 0.3f, Interpolation.pow2Out)
                , Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation.pow2Out)
        )
                , Actions.parallel(Actions.moveTo(endX, endY, 0.3f, Interpolation.pow2In)
                        , Actions.scaleTo(rewardBoxActor.getWidth() / _rewardBoxPic.getWidth(),
                                rewardBoxActor.getHeight() / _rewardBoxPic.getHeight(),
                                0.3f, Interpolation.pow2In)
                )
                , Actions.visible(false)
                , new CallAction() {
                    @Override
                    public void call() {
                        rewardBox.updateStatus();
                    }
                }
                , Actions.removeActor()
        ));

        // The bottom piece drops 200 units over 0.5 seconds, and this group leaves after the same
        // 0.5 seconds. The chest picture, now under uiRoot, finishes its own 0.6-second path.
        _rewardBottom.addAction(Actions.moveBy(0, -200, 0.5f));
        this.addAction(Actions.sequence(Actions.delay(0.5f)
                , Actions.removeActor()));
    }

}
