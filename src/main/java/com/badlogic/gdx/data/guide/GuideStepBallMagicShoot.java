/*
 * Tutorial step that seeds the column with one ball of colour 92 and two of colour 0, then waits
 * until isPushBallCreated() is true before building an overlay. showPointClick finds the last
 * colour-92 ball and derives an aim point from the two balls after it. It then places a mask, a
 * label and a pointer on that point. One tap on the mask aims there, fires once, fades the overlay
 * and calls shootDone, which removes the overlay and queues guideDone. startGuide must run first,
 * because it sets guideScene, blockActor and shootActor, which every other method uses.
 */
package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;
import unnamed.CommonUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import unnamed.Utils;
import com.badlogic.gdx.utils.Align;

public class GuideStepBallMagicShoot extends BaseGuideStep {

    /**
     * Set by startGuide. guideDone removes blockActor. shootActor holds the whole overlay and is
     * removed either by shootDone or when no usable target is found.
     */
    Actor blockActor;
    Group shootActor;
    GameStage guideScene;

    /**
     * Undoes what startGuide and showPointClick set up: shooting is allowed again, the guide's
     * shot stop is cleared, guideRevertBallPush runs and the blocker goes, then step records
     * completion. Both exits reach it: directly when no target is found, or through shootDone.
     */
    public void guideDone() {
        guideScene.isGuideStopShoot = false;
        guideScene.canShoot = true;
        guideScene.guideRevertBallPush();
        blockActor.remove();

        //save
        step.guideDoneSave();
    }

    public void shootDone() {
        shootActor.remove();

        // Places guideDone two slots from the end of the action actor's list. It then runs inside
        // that actor's action loop ahead of its last two actions, not from within this call.
        Array children = GuideUtils.getActionActor(guideScene).getActions();
        children.insert(children.size-2, new CallAction() {
            @Override
            public void call() {
                guideDone();
            }
        });
    }

    public void showPointClick() {
        guideScene.replayGame();
        guideScene.guideStopBallPush();
        guideScene.isGuideStopShoot = true;

        //set left shooter ball type
        ((RollBall)guideScene.shooter.getCurrentBall()).setBallColor(0);

        Array actors = guideScene.getEngine()[0].getBallArray();
        int size = actors.size;
        Vector2 pos = new Vector2();
        RollBall targetBall = null;
        // index is declared outside the loop so that the bounds check and neighbour lookups below
        // reuse the matched position. The search stops at index 1, so index 0 is never tested.
        int index = 0;
        // find the last ball of type 92
        for (index = size-1; index > 0; --index) {
            if(((RollBall)actors.get(index)).getBallColor() == 92) {
                targetBall = (RollBall)actors.get(index);
                break;
            }
        }
        // Continues only when the match is the third-to-last ball. Otherwise the overlay is
        // removed and the step ends.
        if(targetBall == null || index < size - 3 || index + 2 >= size) {
            shootActor.remove();
            guideDone();
            return;
        }

        // The aim point comes from the centres of the balls at index + 2 and index + 1, passed to
        // Utils.divideDifferenceOffset with 2. The bounds check above guarantees that both exist.
        float x1 = ((RollBall)actors.get(index + 2)).getX(Align.center);
        float y1 = ((RollBall)actors.get(index + 2)).getY(Align.center);
        float x2 = ((RollBall)actors.get(index + 1)).getX(Align.center);
        float y2 = ((RollBall)actors.get(index + 1)).getY(Align.center);
        pos.x = Utils.divideDifferenceOffset(x2, x1, 2, x1);
        pos.y = Utils.divideDifferenceOffset(y2, y1, 2, y1);

        //highlight target ball
        GuideMask highlightArea = new GuideMask();
        shootActor.addActor(highlightArea);
        // The mask, the label and the pointer all use this one pos, and the tap handler aims at
        // it, so the shot goes where the highlight is.
        highlightArea.pointTo(pos.x, pos.y, 190, 190);

        //show text above the target
        VLabel txt = CommonUtils.createLabel(R.strings.guideshootball, Align.center, 0.7f, true, 650);
        shootActor.addActor(txt);
        // With touch disabled the label catches no taps, so they reach the mask beneath it.
        txt.setTouchable(Touchable.disabled);
        txt.setPosition(pos.x, pos.y + 170, Align.bottom);
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), shootActor);


        //add pointers
        Actor pointerHelper = GuideUtils.createPointer(true);
        shootActor.addActor(pointerHelper);
        pointerHelper.setPosition(pos.x, pos.y);


        //what's happen when we touch highlight area
        highlightArea.touchCall = new CallBackObj<Boolean>() {
            public void call(Boolean isClickTarget) {
                if (isClickTarget) {
                    // An action still running is the opening fade-in or the fade from an earlier
                    // tap. Returning here limits it to one shot per tap.
                    if (shootActor.hasActions()) return;

                    //shoot at target
                    guideScene.shooterAimAt(pos.x, pos.y);
                    guideScene.shootAction();

                    // Fades out in 0.1 s, then after 0.5 s shootDone removes the group. While this
                    // sequence runs, the guard above ignores further taps.
                    shootActor.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.delay(0.5f), new CallAction() {
                        @Override
                        public void call() {
                            shootDone();
                        }
                    }));
                }
            }
        };
    }

    @Override
    public void startGuide(Object... args) {

        // args[0] must be the GameStage.
        guideScene = (GameStage) args[0];

        //block everything
        blockActor = GuideUtils.createBlockActor(guideScene);
        // Shooting is turned off and the game paused before the three seeded balls go to
        // setGuideBallSets. The cast of args[0] throws if it is not a GameStage.
        guideScene.canShoot = false;
        guideScene.pauseGame();

        //starting balls
        RollBall[] balls = {
                new RollBall(92,0),
                new RollBall(0,0),
                new RollBall(0,0)
        };
        guideScene.setGuideBallSets(balls);

        //add level shootActor
        shootActor = ActorUtils.newGroup();
        guideScene.addActor(shootActor);
        shootActor.setVisible(false);
        // Hidden and at alpha 0 until isPushBallCreated() becomes true, then built by showPointClick and
        // faded in over 0.2 s.
        shootActor.addAction(Actions.sequence(Actions.delay(0.5f), Actions.alpha(0.0f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        return guideScene.isPushBallCreated();
                    }
                },
                Actions.visible(true),
                new CallAction() {
                    @Override
                    public void call() {
                        showPointClick();
                    }
                },
                Actions.fadeIn(0.2f)));
    }
}
