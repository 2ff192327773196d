/*
 * Gives a scene2d actor button feedback: a press grays every leaf actor under it and plays a
 * sound, and a release over the actor without sideways sliding restores white and fires the
 * callback. The isTouched flag links the two handlers so only one press is tracked at a time.
 */
package com.badlogic.gdx.listener;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ColorChangeBtnListener extends InputListener {
    private CallBackObj<Actor> callback;

    public static String defaultBtnSoundPath;

    public String btnSoundPath;

    boolean isTouched = false;

    int touchPointer;
    int touchButton;
    float touchX;

    public ColorChangeBtnListener(CallBackObj<Actor> callback) {
        this.callback = callback;
        // The static default is read only here, so changing it later does not affect listeners
        // already built.
        if(defaultBtnSoundPath != null){
            btnSoundPath = defaultBtnSoundPath;
        }
    }
    public ColorChangeBtnListener(CallBackObj<Actor> callback, String soundPath) {
        this.callback = callback;
        btnSoundPath = soundPath;
    }


    public static void setActorColor(Actor actor, float r, float g, float b, float a){
        setActorColor(actor, new Color(r,g,b,a));
    }

    /**
     * Groups are only walked: their own color is left as it is, and each leaf child gets the
     * color.
     */
    public static void setActorColor(Actor actor, Color color){
        if(actor instanceof Group){
            Group curGroup = (Group) actor;
            for(Actor child : curGroup.getChildren()){
                setActorColor(child, color);
            }
        }
        else {
            actor.setColor(color);
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if(isTouched)
            return false;
        isTouched = true;
        touchPointer = pointer;
        touchButton = button;
        touchX = event.getStageX();
        setActorColor(event.getListenerActor(), Color.GRAY);

        if (btnSoundPath != null && !btnSoundPath.isEmpty()) {
            SoundMgr.getInstance().playSound(btnSoundPath);
        }

        // Returning true makes scene2d send the matching touchUp to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(!isTouched)
            return;

        // The release is skipped only when both pointer and button differ from the press; pointer
        // 1 with the same button 0 still goes on.
        if(pointer != touchPointer && button != touchButton)
            return;

        isTouched = false;

        // 横向移动超过20像素, 认为是空操作
        if(Math.abs(event.getStageX() - touchX) > 20) {
            // Positions are stage coordinates, so a press at x 100 released at x 125 has moved 25
            // and counts as a drag: colors revert with no callback.
            setActorColor(event.getListenerActor(), Color.WHITE);
            return;
        }

        //手指（鼠标）在按钮上抬起的时候
        if (event.getListenerActor().hit(x, y, true) != null) {
            //取消颜色进行方法回调
            setActorColor(event.getListenerActor(), Color.WHITE);
            callback.call(event.getListenerActor());
        }
        else {
            setActorColor(event.getListenerActor(), Color.WHITE);
        }
    }
}
