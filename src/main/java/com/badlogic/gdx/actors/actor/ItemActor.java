/*
 * Shows one item as an 80-pixel-high icon with a small corner badge. The badge shows owned count,
 * a buy-plus sign, a free label, or a lock icon. changeSmallBg picks which badges are visible from
 * the free flag, the item's count and its discard status; lock overrides them all. Touchability is
 * tied to the item's unlock state, and the group draws in grayscale whenever it is not touchable.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.DiscardSet;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.listener.ColorChangeTouchListener;
import com.badlogic.gdx.listener.OnClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.shader.GrayscaleShader;
import com.badlogic.gdx.ui.IClickable;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class ItemActor extends Group implements IClickable {
    public ItemData item;
    private Image bg;
    private VLabel numberLb;
    private VLabel freeLb; // 免费
    public Image lockIcon;
    public boolean isGuideFree;//新手引导标志位

    public ItemActor(ItemData item) {
        this.item = item;
        setTransform(false);
        setName("ItemActor" + "_" + item.getSaveKeyName());
        bg = UIUtils.getImage(item.getIcon());
        // Icon is scaled to 80 pixels high, and the group takes its size so the badges can be
        // placed relative to the icon's corners.
        UU.resizeByHeight(bg, 80f);
        bg.setOrigin(Align.center);
        setSize(bg.getWidth(), bg.getHeight());
        setOrigin(Align.center);
        bg.setPosition(bg.getWidth() / 2f, bg.getHeight() / 2f, Align.center);
        addActor(bg);
        bg.setTouchable(Touchable.disabled);

        numBox = UIUtils.getImage("images/ui/game/gamestart/ks-daojushuliangdi.png");
        UU.resizeByHeight(numBox, 30f);
        addActor(numBox);
        // Count badge sits at the bottom-right corner, pushed 2 pixels outward on both axes.
        numBox.setPosition(getWidth() + 2, -2, Align.bottomRight);

        U.disTouch(bg);
        buyAddBox = UIUtils.getImage("images/ui/game/gamestart/ks-daojugoumai.png");
        UU.resizeByHeight(buyAddBox, 30f);
        addActor(buyAddBox);
        // Plus badge shares the count badge's spot; only one of them is shown at a time.
        U.centerTo(buyAddBox, numBox);
        U.disTouch(buyAddBox);

        // 租赁道具数量
        numberLb = UIC.lbRedNum();
        numberLb.setText(item.getItemCount());
        addActor(numberLb);
        U.centerTo(numberLb, numBox);
        numberLb.setTouchable(Touchable.disabled);
        numberLb.moveBy(0, -1);
        // 免费
        freeLb = UIC.lbBase(R.strings.free, 90f, 22f);
        UIC.lbResetWrapFill(freeLb, 90f);
        U.centerTo(freeLb, numBox);
        addActor(freeLb);
        freeLb.setVisible(false); // 初始无免费租赁道具按钮
        freeLb.setTouchable(Touchable.disabled);

        lockIcon = UIUtils.getImage("images/ui/c/skill-lock.png");
        addActor(lockIcon);
        U.centerBy(lockIcon, this);

        // The lock icon must be hidden before changeSmallBg, which returns early while the lock is
        // visible and would otherwise leave all badges showing.
        lockIcon.setVisible(false);
        changeSmallBg();
        UU.distouchChilds(this);
    }

    /**
     * 道具的标识集合
     */
    Image numBox, buyAddBox;//租赁数量框,加号购买

    /**
     * Priority: locked shows nothing new; free hides both boxes; count above zero shows the count;
     * otherwise the plus badge shows. A discarded item with zero count is locked instead.
     */
    private void changeSmallBg() {
        if (lockIcon.isVisible())
            return;
        if (hasFree) {
            numBox.setVisible(false);
            buyAddBox.setVisible(false);
        } else if (item.getItemCount() > 0) {
            buyAddBox.setVisible(false);
            numBox.setVisible(true);
            numberLb.setVisible(true);
        } else {
            buyAddBox.setVisible(true);
            numBox.setVisible(false);
            numberLb.setVisible(false);
            if (DiscardSet.isDiscardItem(item)) {//老版废弃道具，直接黑掉
                buyAddBox.setVisible(false);
                lock();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws children with the grayscale shader when not touchable, then sets the shader back
        // to null so later draws use the default.
        if (!isTouchable()) {
            batch.setShader(GrayscaleShader.grayscaleShader());
            super.draw(batch, parentAlpha);
            batch.setShader(null);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    public int getToolsNum() {
        return item.getItemCount();
    }

    /**
     * Call after the item's count changes; a locked item is left as is.
     */
    public void flushNum() {
        if (lockIcon.isVisible())
            return;
        numberLb.setText(item.getItemCount() + "");
        changeSmallBg();
    }

    public ItemData getItem() {
        return item;
    }

    @Override
    public String getId() {
        return "ItemActor";
    }

    public Image getItemPic() {
        return bg;
    }

    public boolean isLocked() {
        return lockIcon.isVisible();
    }

    /**
     * Hides every badge and shows only the lock icon. Once the lock icon is visible, flushNum,
     * hasFree and changeSmallBg stop changing badges until setTouchableNoCheck hides it.
     */
    public void lock() {
        lockIcon.setVisible(true);
        numBox.setVisible(false);
        buyAddBox.setVisible(false);
        numberLb.setVisible(false);
        freeLb.setVisible(false);
        U.disTouch(this);
    }






	/* 额外辅助方法 =================================================================== */


    public void setOnClickListener(OnClickListener listener) {
        // Removes every existing listener first, so only the latest click listener stays attached.
        clearListeners();
        addListener(new ColorChangeTouchListener(ItemActor.this, listener));
    }

    @Override
    public void setTouchable(Touchable touchable) {
        // Enabling touch is silently ignored while the item is not unlocked; other values, and
        // enabling an unlocked item, pass through.
        if (touchable == Touchable.enabled && item != null && !item.isUnlocked()) return;
        super.setTouchable(touchable);
    }

    /**
     * 强制设置触摸类型，不检查道具是否解锁，并隐藏锁图标
     *
     * @param touchable 触摸类型
     */
    public void setTouchableNoCheck(Touchable touchable) {
        // Also clears the lock icon and re-applies the free label and badges, undoing a previous
        // lock.
        super.setTouchable(touchable);
        lockIcon.setVisible(false);
        freeLb.setVisible(hasFree);
        changeSmallBg();
    }

    /**
     * 免费TIP显示
     */
    private boolean hasFree = false;

    /**
     * The flag is stored even while locked, so it takes effect on the badges after
     * setTouchableNoCheck unlocks the actor.
     */
    public void hasFree(boolean has) {
        hasFree = has;
        if (lockIcon.isVisible())
            return;
        freeLb.setVisible(hasFree);
        numberLb.setVisible(!hasFree);
        changeSmallBg();
    }

    public boolean isFree() {
        return hasFree;
    }
}
