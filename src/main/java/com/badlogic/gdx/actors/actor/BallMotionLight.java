/*
 * Draws a glow trail behind a RollBall through a small state machine driven from act.
 * setAttachActor resets it. Step 0 waits two act calls and then records the ball's centre. Step 1
 * waits until the ball has moved more than one image width from that point, then fades in along
 * the travel direction. Step 2 follows the ball every frame until the checker reports an end, the
 * ball leaves its parent, or the heading drifts by more than 0.1 degrees. At that point the glow
 * fades out and removes itself, and step becomes -1.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.actors.ball.RollBall;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.utils.Align;

/**
 * 刚发射的球身上的气流发光Action
 * 比如: 气功波 气功炮 ...
 */
public class BallMotionLight extends Actor {
    float recordRotation;
    TextureRegion region;
    RollBall attachActor;
    Vector2 recordPos=new Vector2();
    int step;
    int updateRecordPos;
    /**
     * This is the squared image width, compared against the squared distance in step 1 so no
     * square root is needed.
     */
    float picLength;

    public EndAttachChecker endAttachChecker;

    public interface EndAttachChecker{
        boolean isEndAttach(RollBall rollBall);
    }

    public BallMotionLight(){
        region = TextureMgr.getInstance().getTexture("particles/qiu-shootguang.png");
        setSize(region.getRegionWidth(), region.getRegionHeight());

        picLength=getWidth()*getWidth();
        setOrigin(Align.left);
    }


    private float calcRotation(){
        float relativeX = attachActor.getX(Align.center) - recordPos.x;
        float relativeY = attachActor.getY(Align.center) - recordPos.y;
        // Adding 180 turns the angle from the recorded point to the ball into the angle pointing
        // back along the path, so the image, anchored at its left edge on the ball, trails behind
        // it. For example, a ball moving straight right gives atan2 0 and a rotation of 180.
        return (float) Math.toDegrees(MathUtils.atan2(relativeY, relativeX))+180;
    }

    private void endAttach(){
        attachActor=null;
        clearActions();
        addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.visible(false),Actions.removeActor()));
    }

    private boolean posOffseted(){
        /*
        发送方向有转动的情况。
         */
        return Math.abs(calcRotation()-recordRotation)>0.1f;
    }

    private void updateAttach() {
        if (attachActor==null){
            return;
        }
        if (step==0){
            // Counts down from the 2 set by setAttachActor, so the start point is recorded on the
            // second act call.
            if (updateRecordPos>0) {
                updateRecordPos--;
                if (updateRecordPos==0){
                    recordPos.set(attachActor.getX(Align.center),attachActor.getY(Align.center));
                    step=1;
                }
            }
        }else if (step==1){
            // 离开球一定距离才开始显示 不然看起来突兀
            if (Vector2.len2(attachActor.getX(Align.center)-recordPos.x,attachActor.getY(Align.center)-recordPos.y)>picLength){
                recordRotation=calcRotation();
                setRotation(recordRotation);

                // 显示
                setVisible(true);
                // Alpha is zeroed first so fadeIn starts from fully transparent.
                getColor().a=0;
                addAction(Actions.fadeIn(0.2f));

                step=2;
            }
        }else if (step==2){
            // update pos
            setPosition(attachActor.getX(Align.center),attachActor.getY(Align.center),Align.left);

            if ((endAttachChecker!=null && endAttachChecker.isEndAttach(attachActor)) || attachActor.getParent()==null
                || posOffseted()){
                // Setting step to -1 matches no branch, and attachActor is nulled in endAttach, so
                // later act calls do nothing more here.
                endAttach();
                step=-1;
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateAttach();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        DU.drawTextureByActor(batch,parentAlpha,region,this);
    }

    public Actor getAttachActor() {
        return attachActor;
    }

    /**
     * Restarts the state machine, hides the image and cancels any running fade, so a reused
     * instance starts fresh.
     */
    public void setAttachActor(RollBall attachActor) {
        this.attachActor = attachActor;
        step=0;
        updateRecordPos=2;
        setVisible(false);
        clearActions();
    }
}
