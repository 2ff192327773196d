/*
 * Uses the same press and release click rules as BtnClick but adds visual feedback: on press the
 * listener's actor is tinted gray, and each release that ends the touch restores white, whether or
 * not the click fires. setActorColor recurses into groups and colours only the leaf actors, so a
 * group's own colour is never changed.
 */
package com.badlogic.gdx.actors.baseui.listener;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class BtnClickGray extends InputListener {
    public String btnSoundPath;

    public BtnClickGray() {
        btnSoundPath = R.sound.button;
    }
    public BtnClickGray( String btnSoundPath) {
        this.btnSoundPath = btnSoundPath;
    }

    int touchPointer;
    int touchButton;
    boolean isTouched = false;

    public static void setActorColor(Actor actor, float r ,float g ,float b,float a){
        setActorColor(actor, new Color(r,g,b,a));
    }

    /**
     * A group with no children is left as it is, since only leaf actors receive the colour.
     */
    public static void setActorColor(Actor actor, Color color){
        if (actor instanceof Group) {
            Group group = (Group) actor;
            for (Actor a : group.getChildren()){
                setActorColor(a, color);
            }
        } else {
            actor.setColor(color);
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (isTouched) return false;
        isTouched = true;
        touchPointer = pointer;
        touchButton = button;
        touchX = event.getStageX();
        // The gray tint stays on until a matching release arrives.
        setActorColor(event.getListenerActor(), Color.GRAY);

        if (btnSoundPath != null){
            SoundMgr.getInstance().playSound(btnSoundPath);
        }
        return true;
    }
    float touchX;

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!isTouched ) return;
        // A release from another pointer and button returns here and leaves the gray tint in
        // place.
        if (pointer == touchPointer || button == touchButton) {
            isTouched = false;
        } else {
            return;
        }
        // A horizontal drag of more than 20 stage units restores the colour but skips the click.
        if(Math.abs(event.getStageX()-touchX)>20){
            setActorColor(event.getListenerActor(), Color.WHITE);
            return;
        }
        // The colour is restored before clicked runs, so any colours the callback sets are not
        // overwritten.
        if (event.getListenerActor().hit(x, y, true) != null) {
            setActorColor(event.getListenerActor(), Color.WHITE);
            clicked(event.getListenerActor());
        }else{
            setActorColor(event.getListenerActor(), Color.WHITE);
        }

    }

    public abstract void clicked(Actor actor);
}
