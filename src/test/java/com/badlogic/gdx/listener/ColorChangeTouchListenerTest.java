package com.badlogic.gdx.listener;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import org.junit.Test;

/** The buttons' press listener: a press and release on a child of the button (its label, its icon) is a click. */
public class ColorChangeTouchListenerTest {

    @Test
    public void aTapOnAnOffsetChildClicks() {
        Group button = new Group();
        button.setBounds(100, 100, 200, 80);
        Actor label = new Actor();
        label.setBounds(120, 20, 60, 40);
        button.addActor(label);
        final int[] clicks = {0};
        ColorChangeTouchListener listener = new ColorChangeTouchListener(() -> "btn", c -> clicks[0]++);
        button.addListener(listener);

        // stage (250, 140) is (150, 40) in the button, as the stage hands it to the listener,
        // and (30, 20) in the label
        listener.touchDown(event(button, label), 150, 40, 0, 0);
        listener.touchUp(event(button, label), 150, 40, 0, 0);
        assertEquals(1, clicks[0]);
    }

    private static InputEvent event(Actor button, Actor hit) {
        InputEvent event = new InputEvent();
        event.setStageX(250);
        event.setStageY(140);
        event.setTarget(hit);
        event.setListenerActor(button);
        return event;
    }
}
