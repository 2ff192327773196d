/*
 * Scripted tutorial: pauses the game, loads three balls with the middle one given a discolour time
 * of 5, waits for the stage's pushed ball, then rings and labels the last ball whose
 * isDiscolorBall() is true. A tap reported as on target, once handActor has no actions left,
 * removes the visuals and queues the cleanup. The player only clicks here; nothing is fired.
 * startGuide must run first to set gameStage and handActor.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class GuideStepBallDiscolor extends BaseGuideStep {
    GameStage gameStage;
    Actor blockActor;
    Group handActor;


    /**
     * Removes the visuals at once but defers guideDone by inserting it two places before the end
     * of the action list from GuideUtils.getActionActor; that list must hold at least two entries.
     */
    public void clickDone() {
        handActor.remove();
        Array actions = GuideUtils.getActionActor(gameStage).getActions();
        actions.insert(actions.size - 2, new CallAction() {
            @Override
            public void call() {
                guideDone();
            }
        });
    }

    public void guideDone() {
        gameStage.isGuideStopShoot = false;
        gameStage.canShoot = true;
        gameStage.guideRevertBallPush();
        blockActor.remove();
        step.guideDoneSave();
    }

    public void showPointClick() {
        gameStage.replayGame();
        gameStage.guideStopBallPush();
        gameStage.isGuideStopShoot = true;


        RollBall _discolorBall = null;

        Array<RollBall> _genBalls = gameStage.getEngine()[0].getBallArray();
        // Searches from the end down to index 1; if no discolour ball is found, the visuals are
        // removed and the guide ends at once.
        for (int i = _genBalls.size - 1; i > 0; --i) {
            if (_genBalls.get(i).isDiscolorBall()) {
                _discolorBall = _genBalls.get(i);
                break;
            }
        }
        if (_discolorBall == null) {
            handActor.remove();
            guideDone();
            return;
        }

        float targetx = _discolorBall.getX(Align.center);
        float targety = _discolorBall.getY(Align.center);


        GuideMask highlightRing = new GuideMask();
        handActor.addActor(highlightRing);
        // A smaller 90 by 90 ring sits on the ball's own centre, not on a gap between balls.
        highlightRing.pointTo(targetx, targety, 90, 90);


        VLabel _txt = CommonUtils.createLabel(R.strings.guideDiscolorBall, Align.center, .7f, true, 600);
        handActor.addActor(_txt);
        _txt.setTouchable(Touchable.disabled);
        // The label hangs below the ball: its top edge sits 60 under and 100 left of the ball
        // centre.
        _txt.setPosition(targetx - 100, targety - 60, Align.top);
        GuideUtils.alignTo(_txt, _txt.getX(), _txt.getY(), handActor);

        Group touchPointer = GuideUtils.createPointer(true);
        handActor.addActor(touchPointer);
        touchPointer.setPosition(targetx, targety);

        highlightRing.touchCall = new CallBackObj<Boolean>() {

            @Override
            public void call(Boolean isClickTarget) {
                if (!isClickTarget) {
                    return;
                }
                // A tap while handActor still runs its fade-in is ignored.
                if (handActor.hasActions()) {
                    return;
                }
                clickDone();
            }
        };

    }

    @Override
    public void startGuide(Object... args) {
        gameStage = (GameStage) args[0];

        blockActor = GuideUtils.createBlockActor(gameStage);

        gameStage.canShoot = false;
        gameStage.pauseGame();
        RollBall _discolorBall = new RollBall(0, 0);
        _discolorBall.setDiscolorTime(5);
        gameStage.setGuideBallSets(new RollBall[]{
                new RollBall(0, 0),
                _discolorBall,
                new RollBall(0, 0)
        });


        handActor = ActorUtils.newGroup();
        gameStage.addActor(handActor);
        handActor.setVisible(false);


        // The wait action returns false each frame until isPushBallCreated() is true, holding the
        // sequence; only then is the group shown and filled by showPointClick.
        handActor.addAction(Actions.sequence(
                Actions.delay(.5f),
                Actions.alpha(0),
                new Action() {
                    @Override
                    public boolean act(float v) {
                        return gameStage.isPushBallCreated();
                    }
                },
                Actions.visible(true),
                new CallAction() {
                    @Override
                    public void call() {
                        showPointClick();
                    }
                },
                Actions.fadeIn(.2f)
        ));
    }
}
