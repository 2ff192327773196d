package unnamed;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The program's button listener (ColorChangeBtnListener: tints while pressed, plays the button
 * sound, then hands the clicked actor to the callback) under the name the event code uses.
 */
public class ListenerAdapter extends ColorChangeBtnListener {

    public ListenerAdapter(CallBackObj<Actor> callback) {
        super(callback);
    }
}
