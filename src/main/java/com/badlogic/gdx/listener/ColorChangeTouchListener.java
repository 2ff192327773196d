/*
 * Gives a scene2d actor press feedback by darkening its whole tree, then restores the exact
 * earlier colors on release and fires the click listener with the clickable only when the release
 * lands on the actor. Non-white colors are cached per actor between the two handlers and dropped
 * after each release.
 */
package com.badlogic.gdx.listener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.ui.IClickable;

import java.util.HashMap;
import java.util.Map;

public class ColorChangeTouchListener extends InputListener {

    private IClickable clickable;
    private OnClickListener onClickListener;
    private String btnSoundPath;
    /**
     * Holds copies of the non-white colors taken on press; an actor missing from here is restored
     * to white.
     */
    private Map<Actor, Color> colorCache = new HashMap<>();

    public ColorChangeTouchListener(IClickable clickable, OnClickListener onClickListener){
        this(clickable, onClickListener, null);
    }

    public ColorChangeTouchListener(IClickable clickable, OnClickListener onClickListener, String btnSoundPath){
        this.clickable = clickable;
        this.onClickListener = onClickListener;
        this.btnSoundPath = btnSoundPath;
    }

    private void grayColor(Actor actor){
        // White is skipped because the revert falls back to white anyway.
        if(!actor.getColor().equals(Color.WHITE)){
            colorCache.put(actor, actor.getColor().cpy());
        }
        // mul changes the actor's own color in place; for example (1, 0.5, 0.5, 1) times gray
        // gives (0.5, 0.25, 0.25, 1), and the cached copy undoes it.
        actor.setColor(actor.getColor().mul(Color.GRAY));
        if(actor instanceof Group){
            for(Actor child : ((Group)actor).getChildren())
                grayColor(child);
        }
    }

    private void revertActorColor(Actor actor){
        Color color = colorCache.get(actor);
        actor.setColor(color == null ? Color.WHITE : color);
        if(actor instanceof Group){
            for(Actor child : ((Group)actor).getChildren())
                revertActorColor(child);
        }
    }

    /**
     * Clearing only after the whole tree is restored means the next press caches fresh colors.
     */
    private void revertColor(Actor actor){
        revertActorColor(actor);
        // 清空所有缓存
        colorCache.clear();
    }

    boolean isTouched;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A second pointer is refused while pressed. The whole listener's actor is grayed, also
        // when the press lands on one of its children.
        if(isTouched) return false;
        isTouched = true;
        // 改变颜色
        grayColor(event.getListenerActor());

        if(btnSoundPath != null && btnSoundPath.length() > 0) {
            SoundMgr.getInstance().playSound(btnSoundPath);
        }
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // There is no pointer check here, so any release while pressed ends the press.
        if(!isTouched) return;
        isTouched = false;
        if (event.getListenerActor().hit(x, y, true) != null) {
            // 调用OnClickListener的回调方法
            if(onClickListener != null)
                onClickListener.onClick(clickable);
        }
        // 改变回去原来的颜色
        revertColor(event.getListenerActor());
    }
}
