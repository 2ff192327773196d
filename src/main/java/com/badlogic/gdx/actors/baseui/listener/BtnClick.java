/*
 * Input listener that turns a press and a release on the listener's actor into a clicked callback
 * and plays a button sound on press. It follows one touch at a time and drops the click if the
 * touch moved more than 20 stage units horizontally or was released off the actor.
 */
package com.badlogic.gdx.actors.baseui.listener;

import com.badlogic.gdx.R;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class BtnClick extends InputListener {
    public String btnSoundPath;

    public BtnClick() {
        btnSoundPath = R.sound.button;
    }

    public BtnClick( String btnSoundPath) {
        this.btnSoundPath = btnSoundPath;
    }

    int touchPointer;
    int touchButton;
    boolean isTouched = false;

    float touchX;
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A second touch is refused while one is down, so only the first touch's release can lead
        // to a click.
        if (isTouched) return false;
        isTouched = true;
        touchPointer = pointer;
        touchButton = button;
        touchX = event.getStageX();

        if (btnSoundPath != null){
            SoundMgr.getInstance().playSound(btnSoundPath);
        }
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!isTouched ) return;
        // A release ends the touch if either its pointer or its button matches the press; any
        // other release is ignored.
        if (pointer == touchPointer || button == touchButton) {
            isTouched = false;
        } else {
            return;
        }
        // Movement is measured in stage coordinates and only horizontally: a drag from x 100 to x
        // 125 cancels the click, while any vertical drag does not.
        if(Math.abs(event.getStageX()-touchX)>20){
            return;
        }
        if (event.getListenerActor().hit(x, y, true) != null) {
            clicked(event.getListenerActor());
        }
    }

    public abstract void clicked(Actor actor);
}
