/*
 * Builds one temple door panel from a per-door page layout, with a fire particle effect over each
 * of its two fire boxes. It offers a delayed zoom-out that removes the whole panel, and an opening
 * animation that shakes the door picture, flings it aside and stops the fires. It can also show
 * the opened state at once by dropping the door picture. updateGem shows or hides the gem slot
 * images from gem data.
 */
package com.badlogic.gdx.activesapi.hiddentemple.ui;

import com.badlogic.gdx.activesapi.hiddentemple.data.HTDoor;
import com.badlogic.gdx.activesapi.hiddentemple.data.HTGemData;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Locale;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.actor.ParticleEffectActor;
import com.badlogic.gdx.utils.ParticleU;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Align;

public class ActiveHiddenTempleDoorBox extends Group {

    Group _doorPicBox;
    Image _doorPic;
    Image _wall;
    Image _doorBorder;

    Image _fireBoxL;
    Image _fireBoxR;

    HTDoor door;
    int doorId;

    ParticleEffectActor particleLeft;
    ParticleEffectActor particleRight;

    /**
     * One image per entry of door.gems, looked up by name from the page.
     */
    Image gems[];

    public ActiveHiddenTempleDoorBox(HTDoor door, int doorId) {
        super();
        this.door = door;
        this.doorId = doorId;
        // A doorId of 2 loads pageBoxDoor2.json. The layout must contain doorPicBox (holding
        // doorPic), wall, doorBorder, fireBoxL and fireBoxR, because the casts below assume them.
        EUIHelper.buildPageTo(String.format(Locale.ENGLISH, "pages/actives/hidden_temple/pageBoxDoor%d.json", doorId), this, true, null);
        _doorPicBox = (Group) findActor("doorPicBox");
        _doorPic = (Image) _doorPicBox.findActor("doorPic");
        _wall = (Image) findActor("wall");
        _doorBorder = (Image) findActor("doorBorder");

        _fireBoxL = (Image) findActor("fireBoxL");
        _fireBoxR = (Image) findActor("fireBoxR");

        particleLeft = ParticleU.createParticleActor("images/ui/actives/hiddentemple/ef/particle/fire_particle");
        particleRight = ParticleU.createParticleActor("images/ui/actives/hiddentemple/ef/particle/fire_particle");

        this.addActor(particleLeft);
        this.addActor(particleRight);

        // Each fire is centred on its box horizontally, 5 units below the box's top edge.
        particleLeft.setPosition(_fireBoxL.getX(Align.center), _fireBoxL.getTop() - 5, Align.center);
        particleLeft.start();
        particleRight.setPosition(_fireBoxR.getX(Align.center), _fireBoxR.getTop() - 5, Align.center);
        particleRight.start();

        findGems();
    }

    private void findGems() {
        gems = new Image[door.gems.length];
        for (int i = 0; i < door.gems.length; i++) {
            // Names are one-based, so gems[0] is the actor named gem1.
            gems[i] = (Image) findActor("gem" + (i + 1));
        }
    }

    public void delayShowHideAnimation(float delay) {
        // Transform must be on for scaling to apply. The origin is the door picture's centre, so
        // the panel grows outward from the door.
        this.setTransform(true);
        this.setOrigin(_doorPicBox.getX(Align.center), _doorPicBox.getY(Align.center));

        // After the delay, the panel scales to 4x, tints to black and fades over 0.3 seconds, then
        // detaches from its parent.
        this.addAction(Actions.sequence(Actions.delay(delay)
                , Actions.parallel(Actions.scaleTo(4, 4, 0.3f)
                        , Actions.color(Color.BLACK, 0.3f)
                        , Actions.fadeOut(0.3f))
                , Actions.removeActor()));
    }

    public void doorOpend() {
        // Jumps straight to the opened state with no animation.
        _doorPicBox.remove();
    }

    public void playOpenAnimation() {
        _doorPicBox.setTransform(true);
        _doorPicBox.setOrigin(Align.center);
        // The six small moves add up to zero: in x, -2+4-2+0-2+2 = 0, and in y, -2+4-2 = 0. The
        // shake therefore ends where it began. Then comes a 30 degree tilt, then a slide right by
        // the picture's width plus 50 while it turns a further 120 degrees.
        _doorPicBox.addAction(Actions.sequence(
                Actions.moveBy(-2, 0, 0.02f)
                , Actions.moveBy(4, 0, 0.02f)

                , Actions.moveBy(-2, -2, 0.02f)
                , Actions.moveBy(0, 4, 0.02f)
                , Actions.moveBy(-2, -2, 0.02f)
                , Actions.moveBy(2, 0, 0.02f)
                , Actions.rotateBy(-30, 0.3f)
                , Actions.parallel(Actions.moveBy(50 + _doorPicBox.getWidth(), 0, 1f, Interpolation.pow2In)
                        , Actions.rotateBy(-120, 1f, Interpolation.pow2In))

        ));

        // Both fires stop when the door animation starts.
        particleLeft.stop(0);
        particleRight.stop(0);

        SoundMgr.getInstance().playSound("sound/act/finish-move.mp3");
    }

    public void updateGem(HTGemData[] gemDatas) {
        for (int i = 0; i < gemDatas.length; i++) {
            // gemDatas is read by index against gems, so it must not be longer than door.gems.
            if (gemDatas[i].isFindOut) {
                gems[i].setVisible(true);
            } else {
                gems[i].setVisible(false);
            }

        }
    }
}
