package unnamed;

import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IU;
import com.badlogic.gdx.utils.RewardU;

/**
 * Layout, touch and reward helpers of the event screens. Layout and touch hand on to U; rewards are
 * granted the way RewardU.claimSilence grants them.
 */
public final class ActorUtils {
    private static final String TAG = ":ActorUtils";

    /** An empty group that draws without its own transform. */
    public static Group newGroup() {
        return U.groupUntransform();
    }

    /** Centres actor inside parent, in parent's own coordinates. */
    public static void centerIn(Actor actor, Actor parent) {
        U.centerBy(actor, parent);
    }

    /** Centres actor inside the group that holds it; one not added yet keeps its place. */
    public static void centerIn(Actor actor) {
        if (actor.getParent() != null) U.centerBy(actor, actor.getParent());
    }

    /** Centres actor on target; both share a parent. */
    public static void centerOn(Actor actor, Actor target) {
        U.centerTo(actor, target);
    }

    /** Same as centerOn: centres actor on target, both in one parent. */
    public static void alignTo(Actor actor, Actor target) {
        U.centerTo(actor, target);
    }

    public static void centerOrigin(Actor actor) {
        actor.setOrigin(Align.center);
    }

    /** Rounds the position to whole units, so text drawn there stays sharp. */
    public static void snapPosition(Actor actor) {
        actor.setPosition(Math.round(actor.getX()), Math.round(actor.getY()));
    }

    public static void disableTouch(Actor actor) {
        U.disTouch(actor);
    }

    public static void enableTouch(Actor actor) {
        U.enTouch(actor);
    }

    public static void hide(Actor actor) {
        actor.setVisible(false);
    }

    /** Sizes the label to its text; a wrapped label keeps its width and takes the height it needs. */
    public static void styleLabel(Label label) {
        if (label.getWrap()) {
            label.setHeight(label.getPrefHeight());
        } else {
            U.resizeLabel(label);
        }
    }

    /** Pops the actor in from nothing. */
    public static void animateIn(Actor actor) {
        actor.setOrigin(Align.center);
        actor.setScale(0f);
        actor.addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut));
    }

    /** A short side-to-side shake, ending where it started. */
    public static void shakeActor(Actor actor) {
        actor.addAction(Actions.sequence(Actions.moveBy(-8f, 0f, 0.05f), Actions.moveBy(16f, 0f, 0.1f),
                Actions.moveBy(-16f, 0f, 0.1f), Actions.moveBy(8f, 0f, 0.05f)));
    }

    /** Adds each reward to the player at once. */
    public static void grantRewards(Array<RewardData> rewards) {
        for (RewardData rd : rewards) {
            RewardU.claimSilence(rd);
        }
    }

    public static void addCoins(int coins) {
        IU.coinAdd(coins);
    }

    /** Logs rewards that were handed out by another path (mail, purchase). */
    public static void recordRewards(Array<RewardData> rewards) {
        LLU.v(TAG, "rewards claimed ", rewards);
    }

    public static void onRewardClaimed(boolean vip, int index, RewardData reward) {
        LLU.v(TAG, "reward claimed ", vip ? "vip " : "free ", index, " ", reward);
    }

    public static void onCoinsRewarded(int coins) {
        LLU.v(TAG, "coins rewarded ", coins);
    }
}
