/*
 * Hands out rewards and plays their on-screen feedback. claimSilence applies a RewardData straight
 * to game state by type with no visuals, sending life rewards through claimSilenceLife. The claim
 * overloads that take a CoinsGroup and a LifeGroup fill in defaults: the stage center as the start
 * point and a dy of 0. They all end in the ten-argument form, which picks a fly-to target and
 * hands the flight to ActionsUtil.rewardOneItemEndCall. The ChallengeReward overload opens a
 * CommonRewardClaimDialog instead. Both showFullScreenGet methods dim the stage and pop reward
 * visuals in its center, scheduling their callback through UU.fixDelayCall before any animation
 * starts.
 */
package com.badlogic.gdx.utils;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.CommonRewardClaimDialog;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.DiscardSet;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.LifeType;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;

public class RewardU {
    /**
     * The dialog is attached to the stage before show() is called, and cb is passed to the dialog
     * as is.
     */
    public static void claim(Stage st, String title, String desc, ChallengeReward round, CallBackObj<Integer> cb) {
        CommonRewardClaimDialog dig = CommonRewardClaimDialog.showUp(title, desc, round, cb);
        st.addActor(dig);
        dig.show();
    }

    public static void claimSilence(RewardData rd) {
        // Reward types not listed here change nothing, and neither do life types other than the
        // two handled in claimSilenceLife.
        switch (rd.type) {
            case Life: {
                // rd.param is read as a LifeType ordinal, so a value outside 0 to
                // values().length-1 throws ArrayIndexOutOfBoundsException.
                LifeType lft = LifeType.values()[rd.param];
                claimSilenceLife(lft, rd.count);
            }
            break;
            case Coin: {
                IU.coinAdd(rd.count);
            }
            break;
            case Item: {
                ItemData item = ItemData.getItemById(rd.param);
                // An item in the discard set is only logged with its shop index and count, and its
                // count is not raised.
                if (DiscardSet.isDiscardItem(item)) {
                    LLU.v(":DiscardSet", "discardItem[" + item.getShopIndex() + "](" + rd.count + ")");
                } else
                    item.itemCountAdd(rd.count);
            }
            break;
            case BuffItems: {
                BuffItemType.addBuffTimeMinus(rd.param, rd.count);
            }
            break;
        }
    }

    public static void claimSilenceLife(LifeType type, int value) {
        switch (type) {
            case MainLevelLife:
                LifeGroup.addLife(value);
                CyTimeUtils.getTimeString();
                break;
            case MainLevelLifeUnlimit:
                LifeGroup.addUnlimitedTimeMins(value);
                break;
        }
    }


    public static Image getVipMultIcon(int vipLevel) {
        // The level is formatted into the file name: vipLevel 3 gives images/ui/c/vipx3.png.
        return UIUtils.getImage(StringUtil.format("images/ui/c/vipx%d.png", vipLevel));
    }

    public static void showFullScreenGet(AbstractStage st, Actor img, int count, float tx, float ty, CallAction cb) {
        // With no stage or a count below 1 nothing is shown and cb runs at once, so cb must not be
        // null.
        if (st == null || count < 1) {
            cb.call();
            return;
        }
        // cb is scheduled up front and does not wait on the animations below: the overlay runs 1.4
        // s (0.2 s fade in, 1 s hold, 0.2 s fade out) and the reward group runs 1.7 s.
        UU.fixDelayCall(st, 2, cb);

        Actor BlackBj = UU.colorLine(Color.BLACK, st.getFullWidth(), st.getFullHeight());
        st.addActor(BlackBj);
        BlackBj.setPosition(st.getWidth() / 2, st.getHeight() / 2, Align.center);
        // The overlay starts fully transparent, so alpha(0.8f, 0.2f) fades it up to 80 percent
        // black.
        BlackBj.getColor().a = 0;
        BlackBj.addAction(sequence(alpha(0.8f, 0.2f), delay(1), fadeOut(0.2f), removeActor()));

        Group normajb = new Group();
        // The group is sized around img and given a centered origin, so the scale actions grow and
        // shrink it in place.
        UU.groupAddSize(normajb, img);
        normajb.setOrigin(Align.center);

        VLabel label = LBUtils.getBoldWinGradientVLabel("+" + count, Align.center, 0.4f);
        U.resizeLabel(label);
        normajb.addActor(label);
        // The count label sits 3 units right of the image's right edge and is centered vertically
        // in the group.
        label.setPosition(img.getRight() + 3, normajb.getHeight() / 2, Align.left);

        st.addActor(normajb);
        normajb.setPosition(st.getWidth() / 2, st.getHeight() / 2, Align.center);

        // moveTo places the lower-left corner, so half the unscaled size is subtracted to land the
        // group's center on (tx, ty): a 100x50 group aimed at (60, 660) moves to (10, 635).
        normajb.addAction(sequence(
                scaleTo(2, 2, 0.2f),
                delay(1),
                parallel(moveTo(tx - normajb.getWidth() / 2, ty - normajb.getHeight() / 2, 0.3f), scaleTo(0.5f, 0.5f, 0.3f)),
                fadeOut(0.2f), removeActor()
        ));
    }

    public static void claim(Stage st, String title, String desc, CoinsGroup jb, LifeGroup hc, RewardData pr, CallBack cb) {
        claim(st, title, desc, jb, hc, pr, cb, 0);
    }

    public static void claim(Stage st, String title, String desc, CoinsGroup jb, LifeGroup hc, RewardData pr, CallBack cb, float dy) {
        // The flight starts at the stage center, for example (360, 640) on a 720x1280 stage.
        claim(st, title, desc, jb, hc, st.getWidth() / 2, st.getHeight() / 2, pr, cb, dy);
    }

    public static void claim(Stage st, String title, String desc, CoinsGroup jb, LifeGroup hc, float fx, float fy, RewardData pr, CallBack cb) {
        claim(st, title, desc, jb, hc, fx, fy, pr, cb, 0);
    }

    /**
     * Picks the fly-to target in this order: the life icon for a life reward when hc is given,
     * then jb's coin icon, then the coin bar's place (getCoinPos: the current CoinsGroup's icon
     * while it is on the stage, not a closed dialog's). Failing all of those, it uses a
     * point 100 above the start.
     */
    public static void claim(Stage st, String title, String desc, CoinsGroup jb, LifeGroup hc, float fx, float fy, RewardData pr, CallBack cb, float dy) {
        float tx = 0, ty = 0;
        // A life reward with no hc falls through to the coin targets like any other type.
        if (pr.type == RewardType.Life && hc != null) {
            Vector2 v = hc.getlfImgPosVector(st.getRoot());
            tx = v.x;
            ty = v.y;
        } else if (jb != null) {
            Vector2 v = jb.getjbImgPosVector(st.getRoot());
            tx = v.x;
            ty = v.y;
        } else if (CoinsGroup.getCurrent() != null) {
            Vector2 v = CoinsGroup.getCoinPos();
            tx = v.x;
            ty = v.y;
        } else {
            tx = fx;
            // With fx=360 and fy=640 the target becomes (360, 740).
            ty = fy + 100;
        }

        // The flight runs from (fx, fy) on the stage root, and cb and dy are passed through
        // unchanged.
        ActionsUtil.rewardOneItemEndCall(pr, st.getRoot(), fx, fy, tx, ty, 0, true, cb, dy);
    }

    public static void showFullScreenGet(AbstractStage st, CallAction cb, Actor... images) {
        // An empty images array or a null stage runs cb immediately and shows nothing.
        if (st == null || images.length < 1) {
            cb.call();
            return;
        }

        UU.fixDelayCall(st, 2, cb);

        Actor BlackBj = UU.colorLine(Color.BLACK, st.getFullWidth(), st.getFullHeight());
        st.addActor(BlackBj);
        BlackBj.setPosition(st.getWidth() / 2, st.getHeight() / 2, Align.center);
        BlackBj.getColor().a = 0;
        BlackBj.addAction(sequence(alpha(0.8f, 0.2f), delay(1), fadeOut(0.2f), removeActor()));

        for (int i = 0; i < images.length; i++) {
            final int finalI = i;
            Actor img = images[i];
            // Adding each image to the stage takes it off any earlier parent, and its sequence
            // ends by removing it.
            st.addActor(img);
            img.setScale(0);
            // Starts are staggered 0.05 s per index, so with four images the last one begins 0.15
            // s in. Each image pops to 2x, settles at 1x, holds for a second and fades.
            img.addAction(sequence(
                    delay(finalI * 0.05f),
                    scaleTo(2, 2, 0.2f),
                    delay(0.2f),
                    scaleTo(1, 1, 0.2f),
                    delay(1),
                    fadeOut(0.2f), removeActor()
            ));
        }

        // Spreads the images over 160 units each around the stage center, so three images span
        // 480. The queued actions change only scale and alpha, so this layout holds.
        LayoutU.splitHorizon(images.length * 160, st.getWidth() / 2, st.getHeight() / 2, images);
    }
}
