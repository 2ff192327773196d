/*
 * Builds a selectable item tile: an icon scaled to 80 units high, a corner badge showing either
 * the owned count or a buy marker, a count label, a hidden free label and a hidden lock icon.
 * Which of these children show depends on three inputs: whether the lock icon is visible, the free
 * flag, and the count from item.d(). lock hides everything and disables touch, and unlock restores
 * touch and recomputes the badges. While locked, refreshVisibility and refreshCount return at
 * once, so only unlock brings the badges back. A non-touchable tile is drawn with a gray shader,
 * and setTouchable refuses to enable it when item.f() is false.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;

public final class ItemActor extends ActorGroup implements Button {
    public final com.badlogic.gdx.data.b item;
    public boolean free = false;
    public final ImageActor countBadge;
    public final ImageActor buyBadge;
    public final Label countLabel;
    public final Label freeLabel;
    public final ImageActor lockIcon;
    public boolean checked;
    public final ImageActor icon;

    @SuppressWarnings({"HardCodedStringLiteral", "HardCodedPath"})
    public ItemActor(com.badlogic.gdx.data.b item) {
        this.item = item;
        setTransform(false);
        setName("ItemActor_" + item.b);

        icon = ImageFactory.createImage(item.a);
        UiUtils.fitHeight(icon, 80f, false);
        icon.setOrigin(1);
        // The group takes the scaled icon's size, so the badge placement below is relative to the
        // icon bounds.
        setSize(icon.getWidth(), icon.getHeight());
        setOrigin(1);
        icon.setPosition(icon.getWidth() / 2, icon.getHeight() / 2, 1);
        addActor(this.icon);
        icon.setTouchable(Touchable.disabled);

        countBadge = ImageFactory.createImage("images/ui/game/gamestart/ks-daojushuliangdi.png");
        UiUtils.fitHeight(countBadge, 30f, false);
        addActor(countBadge);
        // Places the count badge just past the group's right edge and slightly below it; the buy
        // badge and both labels are centred on this badge afterwards, so it must be positioned
        // first.
        countBadge.setPosition(getWidth() + 2, -2, 20);
        icon.setTouchable(Touchable.disabled);

        buyBadge = ImageFactory.createImage("images/ui/game/gamestart/ks-daojugoumai.png");
        UiUtils.fitHeight(buyBadge, 30f, false);
        addActor(buyBadge);
        ActorUtils.alignCenterWith(buyBadge, countBadge);
        buyBadge.setTouchable(Touchable.disabled);

        Color defaultTextColor = UiHelper.defaultTextColor;
        // The "99" text is only a starting value; setNumber replaces it with the real count
        // straight away.
        countLabel = LabelFactory.createLabel("99", 20f, Color.WHITE, UiHelper.outlineColor, 1);
        countLabel.setNumber(item.d());
        addActor(countLabel);
        ActorUtils.alignCenterWith(countLabel, countBadge);
        countLabel.setTouchable(Touchable.disabled);
        // The nudge runs after centring, so the label sits one unit below the badge centre.
        countLabel.moveBy(0, -1f);

        freeLabel = UiHelper.createSizedLabel(R.strings.free, 90f, 22f);
        UiHelper.fitLabel(freeLabel, 90f, freeLabel.getHeight(), 0.3846154F);
        ActorUtils.alignCenterWith(freeLabel, countBadge);
        addActor(freeLabel);
        freeLabel.setVisible(false);
        freeLabel.setTouchable(Touchable.disabled);

        lockIcon = ImageFactory.createImage("images/ui/c/skill-lock.png");
        addActor(lockIcon);
        ActorUtils.centerIn(lockIcon, this);
        lockIcon.setVisible(false);

        // Sets the initial badge state from the current count, since both badges start out
        // visible.
        refreshVisibility();
        UiUtils.disableChildren(this);
    }

    public final void refreshVisibility() {
        // Returning while locked keeps everything that lock() hid hidden, even after the count
        // changes.
        if (lockIcon.isVisible()) {
            return;
        }

        // Free hides both badges. The free and count labels are toggled by setFree and unlock.
        if (free) {
            countBadge.setVisible(false);
            buyBadge.setVisible(false);
            return;
        }

        // Example: a count of 0 shows only the buy badge, and a count of 3 shows the count badge
        // with its label.
        int count = item.d();
        if (count > 0) {
            buyBadge.setVisible(false);
            countBadge.setVisible(true);
            countLabel.setVisible(true);
        } else {

            buyBadge.setVisible(true);
            countBadge.setVisible(false);
            countLabel.setVisible(false);
        }
    }

    public final void refreshCount() {
        if (lockIcon.isVisible()) {
            return;
        }

        // After the text is rebuilt, visibility is refreshed because the count may have dropped to
        // zero and needs the buy badge.
        String countText = "" + item.d();
        countLabel.setLabelText(countText);
        refreshVisibility();
    }

    public final void setFree(boolean free) {
        this.free = free;
        // The labels are only toggled while unlocked; unlock applies them later from the stored
        // free field.
        if (!lockIcon.isVisible()) {
            freeLabel.setVisible(free);
            countLabel.setVisible(!free);
        }
        refreshVisibility();
    }

    public final void lock() {
        lockIcon.setVisible(true);
        countBadge.setVisible(false);
        buyBadge.setVisible(false);
        countLabel.setVisible(false);
        freeLabel.setVisible(false);
        setTouchable(Touchable.disabled);
    }

    public final void unlock() {
        // Goes through super, so the item.f() check in the override is skipped and touch is
        // enabled whatever that returns.
        super.setTouchable(Touchable.enabled);
        lockIcon.setVisible(false);
        freeLabel.setVisible(free);
        countLabel.setVisible(!free);
        refreshVisibility();
    }

    @Override
    public final void draw(BatchRenderer batch, float parentAlpha) {
        // The shader is reset to null after drawing so that later batch draws are not grayed.
        if (!isTouchable()) {
            batch.setShader(Shaders.gray());
            super.draw(batch, parentAlpha);
            batch.setShader(null);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    @Override
    public final String getId() {
        return "ItemActor";
    }

    public final void setOnClickListener(ClickHandler2 back) {
        // Clearing first leaves a single click listener, replacing any earlier one.
        clearListeners();
        addListener(new GrayOnPressListener(this, back, null));
    }

    @Override
    public final void setTouchable(Touchable value) {
        // Only requests to enable are filtered; disabling always passes, and a null item lets the
        // call through.
        if (value == Touchable.enabled && item != null && !item.f())
            return;
        super.setTouchable(value);
    }
}
