/*
 * Builds scene2d reward and presentation animations in which reward images pop up, fly to a target
 * point and, in most paths, credit the reward when they arrive. rewardsA2 fans a list of
 * RewardData around a point using getMoveOff or getMoveOffS, and hands each entry to
 * rewardOneItemEndCall, which routes it to addLife, addBuff, finishLast or its own
 * split-into-images path. Only the entry flagged lastOne carries the end callback and, once its
 * animation finishes, calls U.enTouch on the stage root and then end. getMoveOff and getMoveOffS
 * share the static moveOff vector. Other helpers build swaying, bounce, panel-entry and star-burst
 * effects, and addCoins and addTools fly coins or item icons between two points.
 */
package com.badlogic.gdx.utils;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static com.badlogic.gdx.util.UIUtils.getImage;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.action.BirdMoveAction;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actors.group.CoinsGroup;
import com.badlogic.gdx.actors.group.LifeGroup;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.data.BuffItemType;
import com.badlogic.gdx.data.DiscardSet;
import com.badlogic.gdx.data.ItemData;
import com.badlogic.gdx.data.LifeType;
import com.badlogic.gdx.data.RewardData;
import com.badlogic.gdx.data.RewardType;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;

public class ActionsUtil {
    /**
     * 判断 actor 是否可见<br>
     * 对于未加入 stage 的父节点无 stage 的 actor, 无论是否显示都被认为是 false
     *
     */
    public static boolean isVisableOf(Actor actor) {
        if (actor == null) return false;

        if (!actor.isVisible()) return false;

        // Walks up the parent chain: any hidden ancestor makes the actor invisible, and the
        // topmost actor must be the root of the stage currently held in StageHelper.stage.
        if (actor.getParent() == null) {
            return actor.getStage() != null && //
                    actor.getStage().getRoot() == actor && //
                    StageHelper.stage == actor.getStage(); // 只认当前 StageHelper 的 stage
        } else {
            return isVisableOf(actor.getParent());
        }
    }

    /**
     * Scratch vector shared by getMoveOff and getMoveOffS; each call overwrites it, so read the
     * returned value before the next call.
     */
    static Vector2 moveOff = new Vector2();

    /**
     * One row per item count from 1 to 5 (row = count - 1), each holding up to five (x, y) offset
     * pairs indexed by item position; with 3 items, items 0 and 1 sit at (-30, -30) and (30, -30)
     * and item 2 at (0, 30). Row 4 repeats row 3, so a fifth item stays at (0, 0).
     */
    static final float[][] A2MOVE_OFFSET = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {-30, 0, 30, 0, 0, 0, 0, 0, 0, 0},
            {-30, -30, 30, -30, 0, 30, 0, 0, 0, 0},
            {-30, -30, 30, -30, -30, 30, 30, 30, 0, 0},
            {-30, -30, 30, -30, -30, 30, 30, 30, 0, 0},
    };

    static final Vector2 getMoveOff(int count, int idx) {
        // Turns count into a zero-based row before both indexes pass through U.limit; idx then
        // selects the pair in columns idx*2 and idx*2+1.
        count--;
        count = U.limit(A2MOVE_OFFSET.length - 1, count);
        idx = U.limit(A2MOVE_OFFSET[0].length - 1, idx);

        moveOff.set(A2MOVE_OFFSET[count][idx * 2], A2MOVE_OFFSET[count][idx * 2 + 1]);
        return moveOff;
    }

    static final Vector2 getMoveOffS(int count, int idx) {
        // Places items on a circle whose radius grows with count: with 6 items r = 60 and item 1
        // sits at 60 degrees, about (30, 52). rewardsA2 only uses this for more than 5 items, so
        // count is never zero there.
        int r = count * 10;
        moveOff.set(r * MathUtils.cosDeg(360f / count * idx), r * MathUtils.sinDeg(360f / count * idx));
        return moveOff;
    }

    /**
     * A2 奖励动画
     */
    public static void rewardsA2(Array<RewardData> items, Group animContainer, float x, float y) {
        rewardsA2(items, animContainer, x, y, null);
    }

    public static void rewardsA2(Array<RewardData> items, Group animContainer, float x, float y, CallBack end) {
        // Defaults the flight target to CoinsGroup.getCoinPos().
        Vector2 vt = CoinsGroup.getCoinPos();
        rewardsA2(items, animContainer, x, y, vt.x, vt.y, end);
    }

    public static void rewardsA2(Array<RewardData> items, Group animContainer, float x, float y, float targetX, float targetY) {
        rewardsA2(items, animContainer, x, y, targetX, targetY, null);
    }

    public static void rewardsA2(Array<RewardData> items, Group animContainer, float x, float y, float targetX, float targetY, CallBack end) {
        // U.disTouch is called on the stage root before any animation starts; the last entry's
        // finish path later calls U.enTouch on the same root.
        U.disTouch(animContainer.getStage().getRoot());

        float delay;
        boolean lastOne;
        // More than 5 rewards outgrow the 5-row offset table, so they are placed on a circle
        // instead.
        boolean multi = items.size > 5;
        Vector2 moveOff;

        // Runs from the last index down; entry size-1 is the lastOne that carries end and, unless
        // it is a coin, gets the largest delay (i * 0.2 s), so it starts last. With 3 items the
        // delays are 0.4, 0.2 and 0 s for indices 2, 1 and 0.
        for (int i = items.size - 1; i >= 0; i--) {
            delay = i * 0.2f;
            lastOne = i == items.size - 1;
            RewardData rd = items.get(i);
            if (multi) {
                moveOff = getMoveOffS(items.size, i);
            } else {
                moveOff = getMoveOff(items.size, i);
            }

            // Coin entries start with no delay; other types stagger 0.2 s per index.
            if (rd.type == RewardType.Coin) {
                rewardOneItemEndCall(rd, animContainer, x + moveOff.x, y + moveOff.y, targetX, targetY, 0, lastOne, end, 0);
            } else {
                rewardOneItemEndCall(rd, animContainer, x + moveOff.x, y + moveOff.y, targetX, targetY, delay, lastOne, end, 0);
            }
        }
    }

    /**
     * Endless sway: rotate by amt and back over dertion seconds each way, then schedule another
     * round with a random angle in [amtMin, amtMax] and a random duration in [dertionMin,
     * dertionMax]. Each round nets zero rotation, and the sway only stops when the actor's actions
     * are cleared.
     */
    public static void addForAction(final Actor actor, float amt, float dertion, final float amtMin, final float amtMax, final float dertionMin, final float dertionMax) {
        Interpolation inter = Interpolation.sine;
        actor.addAction(Actions.sequence(//
                Actions.rotateBy(amt, dertion, inter),//
                Actions.rotateBy(-amt, dertion, inter),//
                Actions.run(() -> {
                    float amt1 = MathUtils.random(amtMin, amtMax);
                    float derition1 = MathUtils.random(dertionMin, dertionMax);
                    addForAction(actor, amt1, derition1, amtMin, amtMax, dertionMin, dertionMax);
                })));

    }

    /**
     * Two-bounce BounceOut easing: the first bounce spans 60% of the time at full height, the
     * second 40% at relative height a.
     */
    public static Interpolation bounceOut(float a) {
        final float[] widths = {0.6f, 0.4f};
        final float[] heights = {1, a};

        return new Interpolation.BounceOut(widths, heights);
    }


    private static void addLife(RewardData rd, Group animContainer, float x, float y, float targetX, float targetY, float delay, boolean lastOne, CallBack end, float intervalTime) {
        Image image = new Image(rd.getRegion());
        image.setSize(90, 90);
        image.setScaling(Scaling.fit);
        image.setOrigin(Align.center);
        // Starts at scale 0 on the spawn point so it pops in only after the delay.
        image.setScale(0f);
        animContainer.addActor(image);
        image.setPosition(x, y, Align.center);
        final int b = rd.count;
        // Timeline: wait delay + 0.1 s, grow to full size in 0.1 s, wait intervalTime, fly 0.8 s
        // to the target while shrinking to 0.6, snap back to 1, grant the lives, then shrink to
        // 0.5 and fade out in 0.2 s. Actions.sequence returns a SequenceAction, a subclass of
        // ParallelAction, so the later addAction calls append steps that run after these.
        ParallelAction pAct = Actions.sequence(//
                Actions.delay(delay + 0.1f),
                Actions.scaleTo(1f, 1f, 0.1f),
                Actions.delay(intervalTime),
                Actions.parallel(//
                        Actions.moveToAligned(targetX, targetY, Align.center, 0.8f, Interpolation.pow5//
                        ), Actions.scaleTo(0.6f, 0.6f, 0.8f)),
                Actions.scaleTo(1f, 1f),
                new CallAction() {
                    @Override
                    public void call() {
                        // rd.param is read as the LifeType ordinal; MainLevelLife passes b to
                        // LifeGroup.addLife, MainLevelLifeUnlimit passes it to
                        // LifeGroup.addUnlimitedTimeMins, and any other type grants nothing.
                        LifeType lifeType = LifeType.values()[rd.param];
                        switch (lifeType) {

                            case MainLevelLife:
                                LifeGroup.addLife(b);

                                CyTimeUtils.getTimeString();
                                break;

                            case MainLevelLifeUnlimit:
                                LifeGroup.addUnlimitedTimeMins(b);
                                break;

                            default:
                                break;
                        }
                    }
                },
                Actions.parallel(//
                        Actions.scaleTo(0.5f, 0.5f, 0.2f),
                        Actions.fadeOut(0.2f)
                ));
        image.addAction(pAct);

        // Appended after the grant and fade, so the stage root is re-enabled and end runs only
        // once the last reward has landed, and before the actor is removed.
        if (lastOne) {
            pAct.addAction(new CallAction() {

                @Override
                public void call() {
                    U.enTouch(animContainer.getStage().getRoot());
                    if (end != null) {
                        end.call();
                    }
                }
            });
        }
        // removeActor goes last so it follows the grant and the optional finish callback.
        pAct.addAction(Actions.removeActor());
    }

    private static void addBuff(RewardData rd, Group animContainer, float x, float y, float targetX, float targetY, float delay, boolean lastOne, CallBack end, float intervalTime) {
        // The buff actor comes from rd.getPicCount at 90x90 and follows the same timeline as
        // addLife.
        Actor actor = rd.getPicCount(90, 90);
        actor.setScale(0f);
        animContainer.addActor(actor);
        actor.setPosition(x, y, Align.center);
        final int b = rd.count;
        ParallelAction pAct = Actions.sequence(//
                Actions.delay(delay + 0.1f),
                Actions.scaleTo(1f, 1f, 0.1f),
                Actions.delay(intervalTime),
                Actions.parallel(//
                        Actions.moveToAligned(targetX, targetY, Align.center, 0.8f, Interpolation.pow5//
                        ), Actions.scaleTo(0.6f, 0.6f, 0.8f)),
                Actions.scaleTo(1f, 1f),
                new CallAction() {
                    @Override
                    public void call() {
                        SoundMgr.getInstance().playSound(R.sound.rewardcoin);
                        // rd.param picks the buff type and b is the amount handed to
                        // BuffItemType.addBuffTimeMinus.
                        BuffItemType.addBuffTimeMinus(rd.param, b);
                    }
                },
                Actions.parallel(//
                        Actions.scaleTo(0.5f, 0.5f, 0.2f),
                        Actions.fadeOut(0.2f)
                ));
        actor.addAction(pAct);

        if (lastOne) {
            pAct.addAction(new CallAction() {
                @Override
                public void call() {
                    U.enTouch(animContainer.getStage().getRoot());
                    if (end != null) {
                        end.call();
                    }
                }
            });
        }
        pAct.addAction(Actions.removeActor());
    }

    private static void finishLast(Group animContainer, boolean lastOne, CallBack end) {
        // Finish path for entries that show no animation: only a lastOne entry calls U.enTouch on
        // the stage root and then end, so a skipped non-last entry leaves both to the entry that
        // carries lastOne.
        if (lastOne) {
            U.enTouch(animContainer.getStage().getRoot());
            if (end != null) {
                end.call();
            }
        }
    }

    /**
     * 奖励单个道具动画
     */
    public static void rewardOneItemEndCall(RewardData rd, Group animContainer, float x, float y, float targetX, float targetY, float delay, boolean lastOne, CallBack end, float intervalTime) {
        // Random item 99 and discarded items are settled before any image is built; a discarded
        // item is only logged and grants nothing.
        if (rd.type == RewardType.Item) {
            int itemId = rd.param;
            // Item 99 expands into rd.count random entries. Only the last entry gets lastOne and
            // end, so an empty expansion finishes at once.
            if (itemId == 99) {
                Array<RewardData> ds = ItemData.getRandomItemItems(rd.count);
                for (int i = 0; i < ds.size; i++) {
                    if (i == ds.size - 1) {
                        rewardOneItemEndCall(ds.get(i), animContainer, x, y, targetX, targetY, delay, lastOne, end, intervalTime);
                    } else {
                        rewardOneItemEndCall(ds.get(i), animContainer, x, y, targetX, targetY, delay, false, null, intervalTime);
                    }


                }
                if (ds.size == 0) {
                    finishLast(animContainer, lastOne, end);
                }
                return;
            } else if (DiscardSet.isDiscardItem(itemId)) {
                LLU.v(":DiscardSet", "discardItem[" + rd.param + "](" + rd.count + ")");
                finishLast(animContainer, lastOne, end);
                return;
            }
        }

        // Repeats the U.disTouch call for the entry that will carry the finish callback.
        if (lastOne) {
            U.disTouch(animContainer.getStage().getRoot());
        }
        RewardType rootRewardType = rd.type;
        // NONE shows nothing but still runs the finish path when it is the last entry.
        if (rootRewardType == RewardType.NONE) {
            finishLast(animContainer, lastOne, end);
            return;
        }


        if (rootRewardType == RewardType.Life) {
            //血量特殊处理
            addLife(rd, animContainer, x, y, targetX, targetY, delay, lastOne, end, intervalTime);
            return;

        } else if (rootRewardType == RewardType.BuffItems) {
            //限时道具特殊处理
            addBuff(rd, animContainer, x, y, targetX, targetY, delay, lastOne, end, intervalTime);
            return;
        }

        // Item 15 flies to a point 224 units right of the given target.
        if (rootRewardType == RewardType.Item && rd.param == 15) {
            targetX += 224;
        }


        //物品拆成最多10个


        int itemSize = 10;
        int intervalCount = 1;
        int aveCount;
        // Split into at most 10 images: above 10, each of the first nine carries count / 10 and
        // the last takes the rest, so count 25 gives nine images of 2 and a last one of 25 - 18 =
        // 7. With 10 or fewer, each image carries 1, so count 4 gives four images of 1.
        if (rd.count > itemSize) {
            intervalCount = rd.count / itemSize;
        } else {
            itemSize = rd.count;
        }
        int amount = rd.count;

        // Coins use 80-pixel images, everything else 90.
        int imageSize = rd.type == RewardType.Coin ? 80 : 90;

        for (int i = 0; i < itemSize; i++) {


            Image image = new Image(rd.getRegion());
            image.setSize(imageSize, imageSize);
            image.setScaling(Scaling.fit);
            image.setOrigin(Align.center);
            image.setScale(0f);
            animContainer.addActor(image);
            image.setPosition(x, y, Align.center);
            // 最后一个拿走剩余的数量
            aveCount = (i < itemSize - 1 ? intervalCount : amount);
            // amount drops by intervalCount per image, so when the last image is reached it holds
            // count minus what the earlier images took.
            amount = amount - intervalCount;

            final int b = aveCount;
            // Same timeline as addLife, but image i waits an extra 0.1 * i s, so the images leave
            // one after another and the last one arrives last.
            ParallelAction pAct = Actions.sequence(//
                    Actions.delay(delay + 0.1f * i),
                    Actions.scaleTo(1f, 1f, 0.1f),
                    Actions.delay(intervalTime),
                    Actions.parallel(//
                            Actions.moveToAligned(targetX, targetY, Align.center, 0.8f, Interpolation.pow5//
                            ), Actions.scaleTo(0.6f, 0.6f, 0.8f)),
                    Actions.scaleTo(1f, 1f),
                    new CallAction() {
                        @Override
                        public void call() {
                            // Crediting happens on arrival: coins pass b to IU.coinAdd, items add
                            // b to the count of item rd.param, and any other type falls through
                            // with no grant.
                            RewardType rewardType = rootRewardType;
                            if (rewardType == RewardType.Coin) {
                                IU.coinAdd(b);
                                SoundMgr.getInstance().playSound(R.sound.rewardcoin);
                            } else if (rewardType == RewardType.Item) {
                                ItemData.getItemById(rd.param).itemCountAdd(b);
                                SoundMgr.getInstance().playSound(R.sound.daoju_lingqu);
                            }
                        }
                    },
                    Actions.parallel(//
                            Actions.scaleTo(0.5f, 0.5f, 0.2f),
                            Actions.fadeOut(0.2f)
                    ));
            image.addAction(pAct);

            // Only the final image of the last entry carries the finish callback, after its grant
            // and fade.
            if (lastOne && i == itemSize - 1) {
                pAct.addAction(new CallAction() {

                    @Override
                    public void call() {
                        U.enTouch(animContainer.getStage().getRoot());

                        if (end != null) {
                            end.call();
                        }

                    }
                });
            }
            pAct.addAction(Actions.removeActor());
        }

    }


    /**
     * Ten coins, each granting coinCount / 10 by integer division (100 gives 10 each); coin 9 also
     * grants the remainder. Coin 9 starts last and so arrives last, which is why the report runs there.
     */
    public static void addCoins(final AbstractStage stage, Vector2 from, final Vector2 to, final int coinCount) {
        //把金币拆成10个
        for (int i = 0; i < 10; i++) {
            //创建图片
            Actor Image = UIUtils.getImage("images/ui/c/tongyong-jinbi.png");
            UU.resizeByHeight(Image, 70, true);
            Image.setPosition(from.x, from.y, Align.center);
            // Hidden until its own delay ends, so the stacked coins do not all show at the start
            // point at once.
            Image.setVisible(false);
            stage.addActor(Image);
            final int index = i;
            // No pop-in or shrink here: each coin just appears after 0.1 * i s, flies 0.8 s with
            // pow5 easing, credits its share and removes itself.
            Image.addAction(Actions.sequence(//
                    Actions.delay(0.1f * i),
                    Actions.visible(true),
                    Actions.moveToAligned(to.x, to.y, Align.center, 0.8f, Interpolation.pow5//
                    ),
                    Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            IU.coinAdd(coinCount / 10 + (index == 9 ? coinCount % 10 : 0));
                            if (index == 9) {
                                NetsUtil.reportUser();
                            }
                        }
                    }),
                    Actions.removeActor()
            ));
        }
    }


    public static void addTools(final AbstractStage stage, Vector2 from, final Vector2 to, final ItemData data, int num) {
        //把道具拆成最多10个
        int itemSize = 10;

        // RandomItem becomes num single-item calls, each with a fresh random item, so the same
        // item drawn twice simply runs twice with num 1.
        if (data == ItemData.RandomItem) {
            for (int i = 0; i < num; i++) {
                ItemData randomItemItem = ItemData.getRandomItemItem();
                addTools(stage, from, to, randomItemItem, 1);
            }
            return;
        } else if (DiscardSet.isDiscardItem(data)) {
            // Discarded items are logged and neither shown nor granted.
            LLU.v(":DiscardSet", "discardItem[" + data.getShopIndex() + "](" + num + ")");
            return;
        }

        // At most 10 icons are shown, and they are only visual; num below 10 shows exactly num
        // icons.
        if (num < 10) {
            itemSize = num;
        }

        for (int i = 0; i < itemSize; i++) {
            //创建图片
            Actor Image = UIUtils.getImage(data.getIcon());
            Image.setPosition(from.x, from.y, Align.center);
            stage.addActor(Image);
            Image.addAction(Actions.sequence(//
                    Actions.delay(0.1f * i),
                    Actions.parallel(//
                            Actions.moveToAligned(to.x, to.y, Align.center, 0.8f, Interpolation.pow5//
                            ),
                            Actions.scaleTo(0.6f, 0.6f, 0.3f)),
                    Actions.removeActor()
            ));

        }
        // The full num is credited right away, before any icon lands, unlike addCoins which
        // credits on arrival.
        data.itemCountAdd(num);

    }

    public static void addToolsToPack(AbstractStage stage, ItemData data, int num) {
        // Flies from the stage center to CoinsGroup.getCoinPos().
        addTools(stage, new Vector2(stage.getWidth() / 2f, stage.getHeight() / 2f), CoinsGroup.getCoinPos(), data, num);
    }

    public static BirdMoveAction birdMoveToAligned(float x, float y, int alignment, float duration) {
        return birdMoveToAligned(x, y, alignment, duration, null);
    }

    public static BirdMoveAction birdMoveToAligned(float x, float y, int alignment, float duration, Interpolation interpolation) {
        // Actions.action obtains the BirdMoveAction from the libGDX action pool instead of
        // constructing a new one.
        BirdMoveAction action = Actions.action(BirdMoveAction.class);
        action.setPosition(x, y, alignment);
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    public static Action taskShowAction(final Runnable runnable) {
        // Slides the actor to (W / 2, H / 2 - 30) over 0.6 s, rises 30 in 0.15 s to settle at (W /
        // 2, H / 2), holds 1 s, then runs runnable.
        return sequence(
                moveToAligned(CooYoGame.W / 2, CooYoGame.H / 2 - 30, Align.center, 0.6f, Interpolation.pow2),
                moveBy(0, 30, 0.15f),
                delay(1f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }

                })
        );
    }

    public static Action dialogShowAction(final Runnable runnable) {
        // Same entry as taskShowAction but holds 1.5 s before running runnable.
        return sequence(
                moveToAligned(CooYoGame.W / 2, CooYoGame.H / 2 - 30, Align.center, 0.6f, Interpolation.pow2),
                moveBy(0, 30, 0.15f),
                delay(1.5f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }

                })
        );
    }

    public static Action taskTimeShowAction(final float timeCenter, final float timeTwo, final float timeTwo1, final Runnable runnable) {
        // Parameterized form: timeCenter is the slide time, timeTwo the time of the 30-unit rise
        // and timeTwo1 the hold before runnable.
        return sequence(
                moveToAligned(CooYoGame.W / 2, CooYoGame.H / 2 - 30, Align.center, timeCenter, Interpolation.pow2),
                moveBy(0, 30, timeTwo),
                delay(timeTwo1),
                run(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }

                })
        );
    }

    public static Action dialogBgShowAction(final Runnable runnable) {
        // Same entry as taskShowAction with only a 0.2 s hold.
        return Actions.sequence(
                moveToAligned(CooYoGame.W / 2, CooYoGame.H / 2 - 30, Align.center, 0.6f, Interpolation.pow2),
                moveBy(0, 30, 0.15f),
                delay(0.2f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }

                })
        );
    }

    public static void addStoneEffect(final AbstractStage stage, final float x, final float y, final Runnable run) {
        final Image stone = UIUtils.getImage("images/game/balls_append/qiu-xingxing.png");
        stone.setPosition(x, y, Align.center);
        stage.addActor(stone);
        // The -90 rotation lasts 0.4 s, the same as the two scale steps below (0.15 + 0.25 s), so
        // spinning and shrinking end together.
        stone.addAction(Actions.rotateBy(-90, 0.4f));
        Interpolation pow = Interpolation.pow2;
        stone.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.15f, pow), Actions.scaleTo(0.2f, 0.2f, 0.25f, pow), Actions.run(new Runnable() {

            @Override
            public void run() {
                // At the end the star is swapped for a horizontal flash at the same point, which
                // starts 1.5 wide, animates to scale (3, 0) in 0.2 s and removes itself.
                final Actor heng = getImage("images/game/balls_append/qiu-heng.png");
                heng.setPosition(x, y, Align.center);
                heng.setScaleX(1.5F);
                stage.addActor(heng);
                heng.addAction(sequence(scaleTo(3, 0, 0.2f, Interpolation.pow2), removeActor()));
                stone.remove();
                // run fires right away, without waiting for the flash to finish.
                run.run();
            }
        })));
    }


}
