package com.badlogic.gdx.activesapi.eggs.ui;

import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.utils.Align;

import unnamed.Actor;
import unnamed.ActorGroup;
import unnamed.Badge;
import unnamed.ImageActor;
import unnamed.ImageFactory;
import unnamed.Label;
import unnamed.UiHelper;
import unnamed.UiUtils;

/**
 * Badge showing the current hammer count, rewritten every frame.
 */
public class EggHammerBox extends ActorGroup {

    private ImageActor itemIcon;
    private Label lbCount;

    public EggHammerBox() {
        Actor background = ImageFactory.createImage("images/ui/c/anniu-jinbidi.png");
        addActor(background);
        // 10 wider than the background.
        setSize(background.getWidth() + 10f, background.getHeight());
        setOrigin(Align.center);
        itemIcon = ImageFactory.createImage(ItemData.ACT_EggHammer.getIcon());
        Badge.attachTo(itemIcon, this);

        // Placeholder text only; act overwrites it with the real count each frame.
        lbCount = UiHelper.createSubLabel("9999");
        lbCount.setPosition(background.getWidth() / 2f + 15f, background.getHeight() / 2f, Align.center);
        addActor(lbCount);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        lbCount.setValue(ItemData.ACT_EggHammer.getItemCount());
    }

    /**
     * Returns a new detached 50x50 hammer icon with a centred origin, ready to scale or rotate.
     */
    public ImageActor copyIcon() {
        ImageActor icon = ImageFactory.createImage(ItemData.ACT_EggHammer.getIcon());
        UiUtils.fitIn(icon, 50f, 50f);
        icon.setOrigin(Align.center);
        return icon;
    }
}
