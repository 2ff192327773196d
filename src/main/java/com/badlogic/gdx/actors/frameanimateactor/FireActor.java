/*
 * Title-screen fire stand: a stand image, a glow, and a particle flame at the stand's top centre.
 * The glow pulses its alpha between 0.8 and 1 every half second forever. When right is true, only
 * the stand is mirrored.
 */
package com.badlogic.gdx.actors.frameanimateactor;

import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.uibase.extendcls.actors.ui.SParticleActor;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

public class FireActor extends Group{
    Image box;
    Image lightEf;

    SParticleActor pa;

    public FireActor(boolean right) {
        // Children are drawn without the group's transform, so scaling or rotating the group does
        // not reach them.
        setTransform(false);

        addActor(box = UIUtils.getImage("images/ui/title/huoyantai.png"));
        setSize(box.getWidth(), box.getHeight());

        addActor(lightEf = UIUtils.getImage("images/ui/title/zairu-huoguang.png"));

        if(right){
            // Mirrors the stand for the right-hand side, around the image's centre.
            box.setOrigin(Align.center);
            box.setScaleX(-1);
        }

        pa = RM.createParticleS("images/ui/title/fire/zairu-huo-lizi");
        pa.start(false);

        addActor(pa);

        // Places the flame's centre at the middle of the stand's top edge.
        pa.setPosition(getWidth() / 2, getHeight() , Align.center);
        U.centerTo(lightEf, pa);
        // The glow is raised 75 units from where U.centerTo placed it against the particle.
        lightEf.moveBy(0, 75);
        lightEf.addAction(Actions.forever(Actions.sequence(
                Actions.alpha(0.8f, 0.5f)
                , Actions.alpha(1, 0.5f)
        )));
    }

    /**
     * Hides only the stand; the glow and flame stay visible.
     */
    public void hideBox(){
        box.setVisible(false);
    }
}
