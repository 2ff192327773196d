/*
 * A non-transformed group showing a background box, an icon placed by CoinsGroup.itemIcon and a
 * count label; setCount rewrites the label, and getjbImgPosVector reports the icon's centre in an
 * ancestor's coordinates.
 */
package com.badlogic.gdx.championlevels.ui;

import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;

public class ChampionGroup extends Group{

    private Image jbImg;
    private VLabel numberActor;
    public ChampionGroup(){
        setTransform(false);
        Image boxBg = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
        addActor(boxBg);

        // 10 wider than the background, giving room beyond its right edge.
        setSize(boxBg.getWidth()+10,boxBg.getHeight());
        setOrigin(Align.center);

        jbImg = UIUtils.getImage("images/ui/actives/champion/gunjun-icon.png");
        CoinsGroup.itemIcon(jbImg,this);

        numberActor = UIC.lbItemBox("9999");
        // The label is centred 15 right of the box centre; it shows "9999" until setCount is
        // called.
        numberActor.setPosition(boxBg.getWidth()/2f+15,boxBg.getHeight()/2,Align.center);
        addActor(numberActor);
    }

    public Vector2 getjbImgPosVector(Actor otherActor){
        // otherActor must be an ancestor of jbImg, or libGDX throws IllegalArgumentException; each
        // call allocates a new Vector2.
        return jbImg.localToAscendantCoordinates(otherActor,new Vector2(jbImg.getWidth()/2,jbImg.getHeight()/2f));
    }

    public void setCount(int count){
        numberActor.setText(Integer.toString(count));
    }
}
