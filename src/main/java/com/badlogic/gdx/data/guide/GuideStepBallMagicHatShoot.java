package com.badlogic.gdx.data.guide;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import unnamed.ActorUtils;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.utils.Align;

/**
 * Tutorial step that seeds the column with fixed balls and waits until the scene has a target. It
 * then has the player shoot three times at the last ball that passes isMagicHatBall. The first
 * two shots are each followed by pushBall; the third ends the step.
 */
public class GuideStepBallMagicHatShoot extends BaseGuideStep {
    /**
     * Overwritten by pointToTargetBall before any shot reads it, so the initial (30, 30) is never
     * aimed at.
     */
    Vector2 pos = new Vector2(30, 30); // to shoot

    Actor blockActor;
    Group shootActor;
    VLabel txt;
    GuideMask highlightArea;
    GameStage guideScene;
    Group pointerActor;
    int pushCount;
    RollBall targetBall;

    int shootCount = 0;

    /**
     * Runs once per frame inside the shot sequence and calls fire() every time until pushCount
     * reaches zero. A pushCount of 1 fires once; 95 fires over 95 frames. Afterwards the
     * highlight, pointer and text are recomputed from the target's current position.
     */
    Action pushBall = new Action() {
        @Override
        public boolean act(float delta) {
            --pushCount;
            guideScene.getEngine()[0].pushHelper.pushBall();
            if (pushCount <= 0) {
                pointToTargetBall(-2);
                return true;
            }

            return false;
        }
    };
    /**
     * Every path that ends the step comes here: shooting and aiming come back, the blocker is
     * removed and completion is saved.
     */
    public void guideDone() {
        guideScene.isGuideStopShoot = false;
        guideScene.canShoot = true;
        guideScene.guideRevertBallPush();
        blockActor.remove();

        //save
        step.guideDoneSave();
    }

    /**
     * pos becomes the target's centre moved halfway toward the ball at iTarget + offset.
     * Example: target getX() 100, neighbour getX() 160, so dx = 60 and pos.x moves by +30.
     */
    public void pointToTargetBall(int offset) {
        //calculate global position of target ball
        pos = new Vector2(targetBall.getX(Align.center), targetBall.getY(Align.center));

        //search for target one
        int iTarget = guideScene.getEngine()[0].getBallArray().indexOf(targetBall, true);
        // -1 (not in ballList) and 0 both end the step instead of pointing.
        if (iTarget < 1 || iTarget + offset >= guideScene.getEngine()[0].getBallArray().size) {
            shootActor.remove();
            guideDone();
            return;
        }
        Array actors = guideScene.getEngine()[0].getBallArray();
        // offset counts in ballList order from the target; callers pass 1 and -2.
        int index = iTarget + offset;
        float dx = ((RollBall) actors.get(index)).getX() - targetBall.getX();
        float dy = guideScene.getEngine()[0].getBallArray().get(index).getY() - targetBall.getY();
        pos.x += dx / 2;
        pos.y += dy / 2;

        //highlight target ball
        highlightArea.pointTo(pos.x, pos.y, 120, 120);

        //draw pointer
        pointerActor.setPosition(pos.x, pos.y);

        //show text above the target
        txt.setPosition(pos.x, pos.y + 170, Align.bottom);
        // Called after setPosition so it gets the label's new coordinates.
        GuideUtils.alignTo(txt, txt.getX(), txt.getY(), shootActor);
    }

    public void shootDone() {
        shootActor.remove();

        // guideDone goes two places before the end of the host's action list, so it runs before
        // the last two entries. The list needs at least two entries.
        Array children = GuideUtils.getActionActor(guideScene).getActions();
        children.insert(children.size-2, new CallAction() {
            @Override
            public void call() {
                guideDone();
            }
        });
    }

    public void showShootStep() {
        guideScene.replayGame();
        guideScene.guideStopBallPush();
        guideScene.isGuideStopShoot = true;

        Engine column = guideScene.getEngine()[0];

        // find target
        targetBall = null;
        Array actorList = column.getBallArray();
        // Scans from the end and stops above index 0, so a match at the front is never picked. The
        // match nearest the end wins.
        for(int i = actorList.size - 1; i > 0 ; --i) {
            if(((RollBall)actorList.get(i)).isMagicHatBall()) {
                targetBall = (RollBall)actorList.get(i);
                //set a very long revert duration
                targetBall.setAppendParamTime(9.999999E6f);
                break;
            }
        }

        // With no matching ball the step ends at once.
        if(targetBall == null) {
            guideDone();
            return;
        }

        // set the shooter's ball types
        shootCount = 0;
        ((RollBall)guideScene.shooter.getCurrentBall()).setBallColor(0);
        ((RollBall)guideScene.shooter.getNextBall()).setBallColor(1);

        //block everything and highlight target ball
        highlightArea = new GuideMask();
        shootActor.addActor(highlightArea);

        //show text
        txt = LBUtils.getBoldWinGradientVLabel(R.strings.guideshootball, Align.bottom, 0.7f);
        txt.setWrap(true);
        txt.setWidth(600);
        shootActor.addActor(txt);
        ActorUtils.styleLabel(txt);

        //add pointer
        pointerActor = GuideUtils.createPointer(true);
        shootActor.addActor(pointerActor);

        //find target ball and point to it
        pointToTargetBall(1);

        //what's happen when we touch highlight area
        highlightArea.touchCall = new CallBackObj<Boolean>() {
            public void call(Boolean isClickTarget) {
                if (isClickTarget) {
                    // A shot sequence is still running, so the tap is ignored; only one shot is in
                    // flight at a time.
                    if (shootActor.hasActions()) return;

                    //shoot at target
                    guideScene.shooterAimAt(pos.x - 10, pos.y + 10);
                    guideScene.shootAction();
                    ++shootCount;
                    // The second shot keeps 95 pushes, the first overrides it to 1 below, and the
                    // third never uses it.
                    pushCount = 95;
                    if (shootCount == 1) {
                        pushCount = 1;
                        ((RollBall)guideScene.shooter.getNextBall()).setBallColor(2);
                        // fadeOut 0.1 s, wait 0.8 s, then push; fadeIn only starts once pushBall
                        // returns true.
                        shootActor.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.delay(0.8f), pushBall, Actions.fadeIn(0.1f)));
                    } else if (shootCount == 2) {
                        shootActor.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.delay(0.8f), pushBall, Actions.fadeIn(0.1f)));
                    } else {
                        // Third shot: after 0.9 s the overlay is torn down and guideDone is
                        // queued.
                        shootActor.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.delay(0.8f), new CallAction() {
                            @Override
                            public void call() {
                                shootDone();
                            }
                        }));
                    }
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
        // Input and level stay stopped until showShootStep resumes them.
        guideScene.canShoot = false;
        guideScene.pauseGame();

        //starting balls
        RollBall[] balls = {
                new RollBall(2,0),
                new RollBall(2,0),
                new RollBall(1,0),
                new RollBall(1,0),
                new RollBall(28,0),
                new RollBall(0,0),
                new RollBall(0,0),
                new RollBall(2,0),
                new RollBall(2,0),
        };
        // The type 28 ball is the fifth of the nine seeded balls.
        guideScene.setGuideBallSets(balls);

        //add level shootActor
        shootActor = ActorUtils.newGroup();
        guideScene.addActor(shootActor);
        shootActor.setVisible(false);
        // The group is hidden and at alpha 0 while it waits each frame for isPushBallCreated(). The UI is
        // then built and faded in over 0.2 s, so nothing flashes before showShootStep fills it.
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
                        showShootStep();
                    }
                },
                Actions.fadeIn(0.2f)));
    }
}
