/*
 * A Group that owns its own layout handler and lays out its descendants on demand through it.
 */
package p.s.tools.uilib.api.actor;

import p.s.tools.uilib.api.EUILayoutHandler;

import com.badlogic.gdx.scenes.scene2d.Group;

public class EUIRootGroup extends Group {

    protected EUILayoutHandler layoutHandler;
    public EUIRootGroup() {
        this.layoutHandler = new EUILayoutHandler();
        // Without a transform, children are drawn offset by position only. The group's rotation
        // and scale are ignored.
        setTransform(false);
    }
    
    public EUILayoutHandler getLayoutHandler() {
        return layoutHandler;
    }
    
    public void layoutUpdate() {
        layoutHandler.layoutUpdate(this);
    }
}
