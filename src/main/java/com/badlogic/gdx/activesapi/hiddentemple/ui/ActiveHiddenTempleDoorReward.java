package com.badlogic.gdx.activesapi.hiddentemple.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.Interpolation2;
import unnamed.Point2;

public class ActiveHiddenTempleDoorReward extends ActorGroup {

    ImageActor _rewardBoxPic;
    ImageActor _rewardBottom;

    public ActiveHiddenTempleDoorReward(int doorId) {
        EUIHelper.buildPageTo("pages/actives/hidden_temple/pageBoxDoorReward.json", this, true, null);
        _rewardBottom = (ImageActor) findActor("rewardBottom");
        _rewardBoxPic = (ImageActor) findActor("rewardBoxPic");
        _rewardBoxPic.changeImage(ImageFactory.getRegion(RewardBoxImages.getChestPic(doorId)));

    }

    public void delayShowGetAnimation(final ActorGroup uiRoot, final ActiveHiddenTempleRewardBox rewardBox, float delay) {
        addAction(Actions.delay(delay, new CallAction() {

            @Override
            public void call() {
                showGet(uiRoot, rewardBox);
            }
        }));
    }

    public ImageActor getRewardBoxPic() {
        return _rewardBoxPic;
    }

    public void showGet(ActorGroup uiRoot, final ActiveHiddenTempleRewardBox rewardBox) {
        Point2 position = new Point2(_rewardBoxPic.getWidth() / 2, _rewardBoxPic.getHeight() / 2);
        _rewardBoxPic.localToAscendantCoordinates(uiRoot, position);

        uiRoot.addActor(_rewardBoxPic);
        _rewardBoxPic.setPosition(position.x, position.y, 1);

        final Actor rewardBoxActor = rewardBox.getRewardBox();
        Point2 rewardBoxPosition = new Point2(0, 0);
        rewardBoxActor.localToAscendantCoordinates(uiRoot, rewardBoxPosition);

        float endX = rewardBoxPosition.x;
        float endY = rewardBoxPosition.y;

        _rewardBoxPic.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 50, 0.3f, Interpolation2.easeOut)
                , Actions.scaleTo(1.1f, 1.1f, 0.3f, Interpolation2.easeOut)
        )
                , Actions.parallel(Actions.moveTo(endX, endY, 0.3f, Interpolation2.easeIn)
                        , Actions.scaleTo(rewardBoxActor.getWidth() / _rewardBoxPic.getWidth(),
                                rewardBoxActor.getHeight() / _rewardBoxPic.getHeight(),
                                0.3f, Interpolation2.easeIn)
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

        _rewardBottom.addAction(Actions.moveBy(0, -200, 0.5f));
        this.addAction(Actions.sequence(Actions.delay(0.5f)
                , Actions.removeActor()));
    }

}
