/*
 * Shows the player's current ACT_EggHammer count on a background badge that is 10 wider than its
 * image. The count is re-read from ItemData on every act frame, so deductions and purchases made
 * elsewhere appear without callbacks. copyIcon returns a separate 50×50 hammer icon with a centred
 * origin.
 */
package com.badlogic.gdx.activesapi.eggs.ui;

import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import unnamed.UiHelper;
import unnamed.UiUtils;

public class EggHammerBox extends Group {

    private Image itemIcon;
    private VLabel lbCount;

    public EggHammerBox() {
        Actor background = UIUtils.getImage("images/ui/c/anniu-jinbidi.png");
        addActor(background);
        setSize(background.getWidth() + 10f, background.getHeight());
        setOrigin(Align.center);
        itemIcon = UIUtils.getImage(ItemData.ACT_EggHammer.getIcon());
        CoinsGroup.itemIcon(itemIcon, this);

        // The initial text is replaced on the first act call.
        lbCount = UiHelper.createSubLabel("9999");
        lbCount.setPosition(background.getWidth() / 2f + 15f, background.getHeight() / 2f, Align.center);
        addActor(lbCount);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Polled each frame rather than pushed, so the value shown never lags the item count by
        // more than one frame.
        lbCount.setText(String.valueOf(ItemData.ACT_EggHammer.getItemCount()));
    }

    public Image copyIcon() {
        Image icon = UIUtils.getImage(ItemData.ACT_EggHammer.getIcon());
        UiUtils.fitIn(icon, 50f, 50f);
        icon.setOrigin(Align.center);
        return icon;
    }
}
