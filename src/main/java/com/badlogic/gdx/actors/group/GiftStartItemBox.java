/*
 * A slot for an item chosen at level start. A tap toggles the item for use, or opens a purchase
 * dialog when none are owned; an active timed buff marks the item free instead. The constructor
 * builds the icon, count badge and click handling only for unlocked slots with delOpt false, and
 * overlays a lock image otherwise. Selection is stored both in GameStage flags and in
 * boxSelected's visibility, which itemBoxClicked reads to toggle.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.PropDialog;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.time.ServerTimeMgr;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class GiftStartItemBox extends Group {

    /**
     * Its visibility doubles as the selection state that itemBoxClicked reads.
     */
    Image boxSelected;

    VLabel lbCount;

    Image timeBox;

    Image signUse;

    Image itemPic;

    Image numBox;

    Image buyAddBox;

    public final ItemData itemData;
    public final GameStage gameStage;

    Group numG;

    public GiftStartItemBox(ItemData itemData, GameStage gameStage, boolean delOpt) {
        setTransform(false);
        this.itemData = itemData;
        this.gameStage = gameStage;
        UU.groupAddSize(this, "images/ui/game/gamestart/ks-daojudi.png");

        addActor( this.boxSelected = UIUtils.getImage("images/ui/game/gamestart/ks-daojudi-guang.png"));

        U.centerBy(this.boxSelected, this);

        this.boxSelected.setVisible(false);

        // The detail images are built only on this path, so timeBox, numBox, numG, lbCount and
        // signUse stay null for locked or delOpt slots; updateLbCount returns early in that case.
        if (this.itemData.isUnlocked() && !delOpt) {
            initItemData();
            UU.distouchChilds(this);
            addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
                @Override
                public void call(Actor t) {
                    itemBoxClicked();
                }
            }));
        } else {// 锁定情况
            Image itemLock = UIUtils.getImage("images/ui/game/gamestart/ks-daojusuo.png");
            addActor(itemLock);
            U.centerBy(itemLock, this);
        }

        // Buff checks run only when ServerTimeMgr reports the server time as okay; otherwise no
        // free flag is set and no countdown appears.
        if (ServerTimeMgr.isServerTimeOkay()) {
            Long now = ServerTimeMgr.getServerTime();
            BuffItemType t = null;
            if (this.itemData == ItemData.GSP_TNT) {
                // For the TNT slot the first valid buff is taken, and its end time drives the
                // countdown.
                if (BuffItemType.GSPSuperBomb.isValidTime(now)) {
                    t = BuffItemType.GSPSuperBomb;
                    // The free flags are set whenever a buff is valid, whether or not the slot is
                    // unlocked; only the countdown display below needs an unlocked slot with
                    // delOpt false.
                    this.gameStage.isUseGSPFreeTNT = true;
                } else if (BuffItemType.GSPSuperBomb2.isValidTime(now)) {// 限时超级炸弹处理
                    t = BuffItemType.GSPSuperBomb2;
                    this.gameStage.isUseGSPFreeTNT = true;
                }
            } else if (this.itemData == ItemData.GSP_StartBomb) {
                if (BuffItemType.TimeStartBomb.isValidTime(now)) {
                    t = BuffItemType.TimeStartBomb;
                    this.gameStage.isUseGSPFreeStartBomb = true;
                }
            } else if (this.itemData == ItemData.GSP_Frozen) {
                if (BuffItemType.TimeStartFrozen.isValidTime(now)) {
                    t = BuffItemType.TimeStartFrozen;
                    this.gameStage.isUseGSPFreeFrozen = true;
                }
            }

            // This repeats the constructor's unlocked-branch condition, which ensures numBox, numG
            // and timeBox exist here.
            if (t != null && this.itemData.isUnlocked() && !delOpt) {
                // The slot is made untouchable, so the buff-driven selection cannot be toggled
                // off.
                U.disTouch(this);
                // 显示选中也 //
                updateShowSelect(true);
                // 显示时间
                this.numBox.setVisible(false);
                numG.setVisible(false);

                timeBox.setVisible(true);
                // The initial text is a placeholder until the loop writes the remaining time.
                final VLabel lbTime = LBU.lbBold(UU.timeItem(0L) + "", 18f, Color.WHITE,
                    UU.color(37f, 69f, 122f), 2);
                addActor(lbTime);
                lbTime.resetSizeFill(66f, 22f);

                U.centerTo(lbTime, this.timeBox);
                lbTime.moveBy(-12f, -1f);

                final long endT = t.getEndTime();
                // Each second the label shows endT minus the current server time, e.g. 90000 minus
                // 30000 gives 60000 passed to UU.timeDM_. Once the server time reaches endT, the
                // label shows the end string and isLoopDone is set.
                lbTime.addAction(new TimeLoopAction(1f) {
                    @Override
                    public void loopCall() {
                        long diffT = ServerTimeMgr.getServerTime();
                        if (diffT < endT) {
                            diffT = endT - diffT;
                            lbTime.setText(UU.timeDM_(diffT));
                        } else {
                            lbTime.setText(R.strings.end);
                            isLoopDone = true;
                        }
                    }

                });

            }
        }
    }

    private void initItemData() {
        itemPic = UIUtils.getImage(this.itemData.getIcon());
        UU.resizeByWidthOrHeight(itemPic, 94f, 94f);
        addActor(this.itemPic);
        U.centerBy(this.itemPic, this);

        // 时间显示 //
        timeBox = UIUtils.getImage("images/ui/game/gamestart/ks-xianshidaojudi.png");
        addActor(timeBox);
        timeBox.setPosition(getWidth() / 2f, 10f, Align.center);
        timeBox.moveBy(4f, 1f);
        timeBox.setVisible(false);

        numG = U.groupUntransform();
        // 数量显示 //
        numBox = UIUtils.getImage("images/ui/game/gamestart/ks-daojushuliangdi.png");
        addActor(numG);
        UU.groupAddSize(numG, numBox);
        numG.setPosition(getWidth() - 10f, 10f, Align.center);

        // 购买按钮及添加// 
        buyAddBox = UIUtils.getImage("images/ui/game/gamestart/ks-daojugoumai.png");
        numG.addActor(buyAddBox);
        U.centerTo(this.buyAddBox, numBox);

        lbCount = UIC.lbRedNum();
        numG.addActor(lbCount);
        U.centerTo(this.lbCount, numBox);
        this.lbCount.moveBy(0, -1f);
        updateLbCount();

        // 标记已经使用// 
        this.signUse = UIUtils.getImage("images/ui/game/gamestart/ks-daojushuliangdi2.png");
        addActor(this.signUse);
        U.centerTo(this.signUse, this.numG);
        this.signUse.setVisible(false);
    }

    /**
     * The used marker and the count badge are shown in turn, never together, and the highlight
     * follows value.
     */
    private void updateShowSelect(boolean value) {
        signUse.setVisible(value);
        numG.setVisible(!value);
        boxSelected.setVisible(value);
    }

    // 更新实际数量显示
    public void updateLbCount() {
        if (lbCount == null) {
            return;
        }

        int count = itemData.getItemCount();
        // A count of zero or below hides the number and its badge and shows the buy image instead.
        // Count 3, for example, shows "3" at font scale 16/27.
        if (count < 1) {
            lbCount.setFontScale(22f / 27f);
            lbCount.setVisible(false);
            numBox.setVisible(false);
            buyAddBox.setVisible(true);
        } else {
            lbCount.setFontScale(16f / 27f);
            lbCount.setText(count);
            lbCount.setVisible(true);
            numBox.setVisible(true);
            buyAddBox.setVisible(false);
        }
    }

    /* 直接添加免费道具来使用 */
    public void itemFreeUse() {
        // Sets the free-use flag, not the paid flags that itemBoxClicked toggles; other item types
        // only get the selected look.
        switch (this.itemData) {
            case GSP_TNT:
                this.gameStage.isUseGSPFreeTNT = true;
                break;
            case GSP_StartBomb:
                this.gameStage.isUseGSPFreeStartBomb = true;
                break;
            case GSP_Frozen:
                this.gameStage.isUseGSPFreeFrozen = true;
                break;
		default:
			break;
        }
        updateShowSelect(true);
        // 禁用点击 //
        U.disTouch(this);
    }

    public void itemBoxClicked() {
        // With no stock, a PropDialog aimed at this slot's centre in stage-root coordinates opens.
        // The count is refreshed when it hides, so a purchase updates the badge, and the slot
        // stays unselected.
        if (this.itemData.getItemCount() < 1) {
            PropDialog propDlg = new PropDialog(this.gameStage, this.itemData, false);
            this.gameStage.addActor(propDlg);
            Vector2 propBtnPos = new Vector2(getWidth() / 2f, getHeight() / 2f);
            localToAscendantCoordinates(gameStage.getRoot(), propBtnPos);
            propDlg.setTargetPos(propBtnPos);
            propDlg.show();
            propDlg.addDialogCall(new FDialogCall(FDialogCall.Type.Hide) {
                @Override
                public void call(FocusDialog dialog) {
                    updateLbCount();
                }
            });

        } else {
            // A visible highlight means the item is currently selected, so this click deselects
            // it; the matching GameStage flag follows the new state.
            boolean isSelect = !this.boxSelected.isVisible();
            switch (this.itemData) {
                case GSP_TNT:
                    this.gameStage.isUseGSPTNT = isSelect;
                    break;
                case GSP_StartBomb:
                    this.gameStage.isUseGSPStartBomb = isSelect;
                    break;
                case GSP_Frozen:
                    this.gameStage.isUseGSPFrozen = isSelect;
                    break;
			default:
				break;
            }
            updateShowSelect(isSelect);
        }
    }

}
