/*
 * Builds a 60 by 60 group whose origin is its centre, holding a cat Spine skeleton that is centred
 * in the group and plays animation 1 in a loop.
 */
package unnamed;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class CatAnimationActor extends Group {

    public final SpineActor cat;

    public CatAnimationActor() {
        setSize(60.0f, 60.0f);
        setOrigin(1);
        SpineActor spine = RM.loadSpine("images/game/balls_append/owl/cat.json");
        this.cat = spine;
        addActor(spine);
        ActorUtils.centerOn(spine, this);
        spine.playAnimationAt(1, true);
    }
}
