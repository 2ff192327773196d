/*
 * Keeps a map from actors to their EUILayout and applies those layouts down an actor tree. A walk
 * starts from a root group's children and recurses into every nested Group. Only actors registered
 * with setActorLayout are moved, and only those are found by the name lookups. Removal can drop a
 * single actor or a whole subtree.
 */
package p.s.tools.uilib.api;

import java.util.HashMap;
import java.util.Map;

import p.s.tools.uilib.api.data.EUILayout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class EUILayoutHandler {

    /**
     * Actors without an entry are skipped during layout but still walked, so their registered
     * descendants are laid out.
     */
    protected Map<Actor, EUILayout> childLayoutMap =  new HashMap<Actor, EUILayout>();
    
    
    /**
     * Each actor's layout is applied before the walk descends into its children. Fill-based
     * children then read their parent's already-updated size.
     */
    public void childLayoutUpdate(Array<Actor> children) {
        for(Actor a:children) {
            EUILayout lo = childLayoutMap.get(a);
            if(null != lo) {
                lo.apply(a);
            }
            if(a instanceof Group) {
                childLayoutUpdate(((Group) a).getChildren());
            }
        }
    }
    
    public void clear() {
        childLayoutMap.clear();
    }
    
    public EUILayout getActorLayout(Actor actor) {
        return childLayoutMap.get(actor);
    }
    
    public Group getEGroup(String name) {
        return getEUIElement(Group.class, name);
    }

    public Image getEImage(String name) {
        return getEUIElement(Image.class, name);
    }
    
    public Label getELabel(String name) {
        return getEUIElement(Label.class, name);
    }
    
    /**
     * The lookup scans the map keys linearly, and HashMap order is unspecified. If two registered
     * actors share a type and name, either may be returned. A null name throws.
     */
    public <T extends Actor> T getEUIElement(Class<T> actorType, String name) {
        for(Actor actor:childLayoutMap.keySet()) {
            if(actorType.isInstance(actor) && name.equals(actor.getName())) {
                return actorType.cast(actor);
            }
        }
        return null;
    }
    
    public void layoutUpdate(Group rootNode) {
        childLayoutUpdate(rootNode.getChildren());
    }

    /**
     * The group's own entry is kept; only its descendants' entries are removed.
     */
    public void removeActorChildLayout(Group group) {
        for(Actor a:group.getChildren()) {
            removeActorLayout(a, true);
        }
    }
    
    public void removeActorLayout(Actor actor, boolean removeChildrenLayout) {
        childLayoutMap.remove(actor);
        if(removeChildrenLayout && actor instanceof Group) {
            for(Actor child:((Group) actor).getChildren()) {
                removeActorLayout(child, true);
            }
        }
    }
    
    public void setActorLayout(Actor actor, EUILayout layout) {
        childLayoutMap.put(actor, layout);
    }
}
