/*
 * Draws a world's star progress bar beside a three-star reward chest and runs the chest's claim
 * flow. act polls updateReward every half second to create, light or remove the chest as the star
 * count and claimed flag change. It refreshes the bar and the stars/60 label at most once per
 * second. showUpCall either queues popRewardStep on the external flow handler or pops
 * StarRewardDialog directly. The dialog flies the Spine chest to its centre, then calls
 * btnRewardClick, which claims the reward, records it and removes the chest actors. hit passes
 * touches only to the chest image or the Spine actor.
 */
package com.badlogic.gdx.actors.group;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveToAligned;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.actors.dialog.exdialog.OnceDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.ClaimFrom;
import com.badlogic.gdx.data.flowsteps.IFlowStepHandler;
import com.badlogic.gdx.data.flowsteps.PopFlowStep;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.level.WorldLevelRewardUtil;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.NetsUtil;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.ui.TexturePartActor;
import com.badlogic.gdx.util.LLU;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.UU;

public class WorldStarGroup extends Group {
    public static final String TAG = ":WorldStarGroup";
    /**
     * Chest image; created in updateReward and scaled by boxScale; it carries the hint touch
     * listener.
     */
    Image btnBox;
    Image btnBoxLight;
    /**
     * Wrapper holding the chest image, its light and background; while it is null, updateReward
     * takes its creation branch.
     */
    Group btnRewardL; //包装的组
    /**
     * Spine chest created with the wrapper but not added to it; StarRewardDialog reparents it for
     * the claim animation.
     */
    SkeletonActorExtend btnRewardX;
    //奖励
    float rewardCheck; // 显示刷新奖励间隔, 到达条件后隐藏刷新.
    private TextureMgr mgr = TextureMgr.getInstance();
    Vector2 hidePos = new Vector2(); //隐藏位置
    Vector2 showPos = new Vector2(); //显示位置
    /**
     * Starting at 1 makes the first act call refresh the bar at once instead of waiting a second.
     */
    private float time = 1.0f;
    /** 领奖点击事件 */
    private CallBackObj<Actor> btnRewardClick = new CallBackObj<Actor>() {
        @Override
        public void call(final Actor clicked) {
            if (WorldLevelRewardUtil.isRewardWorld(world)) { //如果已领取奖励就无效
                return;
            }

            // The lookup is repeated on click rather than cached, so a reward missing at this
            // moment makes the click do nothing.
            final ChallengeReward reward = WorldLevelRewardUtil.rewards().get(world);
            if (reward == null) {
                return;
            }

            // 一开始就禁止整个区域的点击(包含上级的..)
            U.disTouch(WorldStarGroup.this);

            // The one-shot show animation starts now, and the 1.2 s delay lets it play before
            // RewardU.claim opens.
            btnRewardX.playAnimation("show", false);
            btnRewardX.addAction(sequence(delay(1.2f), new CallAction() {
                @Override
                public void call() {
                    RewardU.claim(getStage(), "WorldFullStar",
                            "OpenWorldReward" + world, reward, new CallBackObj<Integer>() {
                                @Override
                                public void call(Integer multiplier) {
                                    // 记录已领奖
                                    WorldLevelRewardUtil.setRewardWorld(world, true).flush();

                                    // 3.消失按钮
                                    target.addAction(sequence(delay(0.2f), fadeOut(.2f), new CallAction() {
                                        @Override
                                        public void call() {
                                            NetsUtil.reportUser();
                                            ((StarRewardDialog)clicked).dismiss();
                                        }
                                    }, Actions.removeActor()));
                                    // Removing the wrapper and nulling both references sends the
                                    // next updateReward into its creation branch, where the
                                    // claimed flag returns early; hit also stops matching the
                                    // chest.
                                    btnRewardL.remove();
                                    btnRewardL = null;
                                    // 限制刷新
                                    rewardCheck = Float.MAX_VALUE;

                                    btnRewardX = null;

                                    // Passes the multiplier picked during the claim together with
                                    // the reward scaled by it.
                                    ClaimFrom.fullStar(world, multiplier, reward.multReward(multiplier));

                                }
                            });
                }
            }));
        }
    };

    float boxScale;
    boolean isShowBox = false;
    boolean isRewardValid = false; //奖励是否有效(宝箱是否点亮，光源是否打开)
    /**
     * Set by showUpCall and cleared by hideDownCall; if it is still set when updateReward first
     * builds the chest, that method replays showUpCall(true).
     */
    boolean isShowUping = false;
    private int world; //世界

    private InputListener rewardHintTouch = new InputListener() {
        // Built on the first touch and reused afterwards; each touchDown adds it again, and
        // touchUp removes it.
        ShowBox hintBox;

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (hintBox == null) {
                hintBox = new ShowBox(45);

                VLabel label = LBUtils.getBoldVLabel(R.strings.levelStarRewardTip, Align.center, 0.7f, Color.DARK_GRAY);
                U.resizeLabel(label);

                hintBox.addLine(label);
                //设置line奖励
                ChallengeReward reward = WorldLevelRewardUtil.rewards().get(world);
                if (reward != null) {
                    // One placeholder image and " x?" label for each reward entry, so the count
                    // shows while the contents stay hidden.
                    for (int i = 0; i < reward.rewards.size; i++) {
                        Image image = UIUtils.getImage("images/ui/c/baoxiang-weizhi.png");
                        VLabel lbl = LBUtils.getBoldVLabel(" x?", Align.center, 0.7f, Color.DARK_GRAY);

                        image.setSize(45, 45);
                        image.setScaling(Scaling.fit);
                        U.resizeLabel(lbl);

                        hintBox.addLine(image, lbl);
                    }
                }
                hintBox.layout();
                //每行头尾和尾部稍稍间距拉开
                for (int i = 1; i < hintBox.getLines().size; i++) {
                    hintBox.getLines().get(i)[0].moveBy(25, 0);
                    ((Actor[]) hintBox.getLines().get(i))[1].moveBy(-25, 0);
                }
            }

            addActor(hintBox);
            // Places the hint's bottom centre 50 px above the scaled top of btnBox, adding the
            // wrapper's offset to convert into this group's coordinates.
            hintBox.setPosition(btnRewardL.getX() + btnBox.getX(Align.center),
                    btnRewardL.getY() + btnBox.getY() + btnBox.getHeight() * btnBox.getScaleY() + 50, Align.bottom);
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            hintBox.remove();
        }
    };

    /**
     * May be null, in which case showUpCall(true) queues nothing.
     */
    public final IFlowStepHandler flowStepHandler; // 流步骤管理器, 外部传入
    public final Stage stage; // 舞台

    private TexturePartActor pro;
    private Label starlb;
    /**
     * Created in the constructor; it doubles as the condition check for the direct popup path in
     * showUpCall.
     */
    PopFlowStep<StarRewardDialog> popRewardStep;

    /**
     * Runs when a directly shown dialog fires its HideOnce callback; it is not run on the flow
     * path in this group.
     */
    public CallAction rewardEndCall; //领取奖励完成的回调.

    /** 判断该世界领取奖励Invalid还是CanGet */
    private void updateReward() {
        // Both flags are recomputed on each poll; any early return leaves them false, which turns
        // showUpCall into a no-op.
        isShowBox = false;
        isRewardValid = false;

        // reward不存在(即已被领或者对应reward未设计)
        if (btnRewardL == null) {
            if (WorldLevelRewardUtil.isRewardWorld(world)) { //容错一下, 已经领取奖励了
                rewardCheck = Float.MAX_VALUE;
                return;
            }

            ChallengeReward reward = WorldLevelRewardUtil.rewards().get(world);
            if (reward == null) {
                return;
            }

            btnRewardL = U.groupUntransform();
            addActor(btnRewardL);

            Image btnWorldBoxDis = UIUtils.getImage("images/ui/levelmain/levelselect/sanxing-baoxiang.png");
            U.disTouch(btnWorldBoxDis);
            btnRewardL.addActor(btnWorldBoxDis);

            btnRewardL.setSize(btnWorldBoxDis.getWidth(), btnWorldBoxDis.getHeight());

            //光芒
            btnBoxLight = UIUtils.getImage("images/ui/levelmain/levelselect/sanxing-baoxiangdiguang.png");
            U.disTouch(btnBoxLight);
            btnRewardL.addActor(btnBoxLight);
            U.centerBy(btnBoxLight,btnRewardL);

            //宝箱
            btnBox = UIUtils.getImage("images/ui/box/drbaoxiang1.png");
            // Scales the chest to 70% of the wrapper width; e.g. a 100 px wrapper and a 140 px
            // texture give 100 * 0.7 / 140 = 0.5.
            boxScale = btnRewardL.getWidth() * 0.7f / btnBox.getWidth();
            btnBox.setScale(boxScale);
            btnRewardL.addActor(btnBox);
            U.centerBy(btnBox,btnRewardL);
            btnBox.moveBy(1,3);

            btnBox.addListener(rewardHintTouch);

            //动画
            btnBoxLight.addAction(forever(sequence(fadeOut(.5f), fadeIn(.5f))));

            // 动效产生前隐藏
            if (LevelMgr.getInstance().getWorldStars(world) < 60) {
                btnBoxLight.setVisible(false);
            } else {
                // 满足条件
                isRewardValid = true;
            }
            isShowBox = true;

            // x轴相对于页面内容层
            btnRewardL.setPosition(getWidth() - 20,
                    getHeight() / 2 + 3, Align.left);

            btnRewardX = SpineM.createSkeleton("images/ui/levelmain/fullstar/xxbxda.json");
            btnRewardX.setRootPosAlignment(Align.center, true);
            btnRewardX.playAnimation("idle", true);
            btnRewardX.isUpdateBoundSize = true;
            // Returning false keeps this action alive; every frame it copies the actor's scale
            // onto the skeleton's root bone, so the dialog's scaleTo resizes the skeleton.
            btnRewardL.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    btnRewardX.getSkeleton().getRootBone().setScale(btnRewardX.getScaleX(), btnRewardX.getScaleY());
                    return false;
                }
            });

            // 初始化位置
            hidePos.set(btnRewardL.getWidth() / 2, btnRewardL.getHeight() / 2 + 3);
            showPos.set(hidePos.x + 100, hidePos.y - 50); // 向右下位移

            // 配置完成;
            if (isShowUping) {
                showUpCall(true);
            }
        } else {
            // The chest exists but the reward has been claimed by other means, so both actors are
            // removed and polling stops.
            if (WorldLevelRewardUtil.isRewardWorld(world)) {
                btnRewardL.remove();
                btnRewardL = null;
                btnRewardX.remove();
                btnRewardX = null;
                rewardCheck = Float.MAX_VALUE;
                return;
            } else {
                // The light returns only while the chest image is visible; StarRewardDialog.show
                // hides the image, so the light stays off during a claim.
                if (LevelMgr.getInstance().getWorldStars(world) >= 60) {
                    isRewardValid = true;
                    if (btnBox.isVisible()) {
                        btnBoxLight.setVisible(true);
                    }
                }
            }
            isShowBox = true;
        }
    }

    public WorldStarGroup(final int worldId, IFlowStepHandler flowStepHandler, Stage stage) {
        this.world = worldId;
        this.flowStepHandler = flowStepHandler;
        this.stage = stage;

        //底
        Image bottomUi = UIUtils.getImage("images/ui/levelmain/levelselect/guanka-jindu.png");
        setSize(bottomUi.getWidth(), bottomUi.getHeight());
        // Any scaling of this group pivots on its top edge.
        setOrigin(Align.top);
        bottomUi.setTouchable(Touchable.disabled);
        addActor(bottomUi);

        pro = new TexturePartActor(mgr.getTexture("images/ui/levelmain/levelselect/guanka-jindutiao.png"));
        pro.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        pro.setTouchable(Touchable.disabled);
        addActor(pro);

        Image star = UIUtils.getImage("images/ui/c/star11.png");
        star.setSize(18, 18);
        star.setTouchable(Touchable.disabled);
        star.setPosition(getWidth() / 2 - 20, getHeight() / 2 + 2, Align.right);
        addActor(star);

        // Shows "0/60" until the first act call writes the real count.
        starlb = LBUtils.getBoldInfoVLabel("0/60", Align.left, 0.4f);
        starlb.setTouchable(Touchable.disabled);
        starlb.setPosition(star.getRight() + 5, getHeight() / 2 + 2, Align.left);
        addActor(starlb);

        //充当条件检测
        popRewardStep = new PopFlowStep<StarRewardDialog>(stage) {

            @Override
            public StarRewardDialog createDialog() {
                return new StarRewardDialog();
            }

            @Override
            public boolean isNeedPopUp() {
                // Uses the same checks as btnRewardClick: an already claimed world or no
                // configured reward means no dialog.
                if (WorldLevelRewardUtil.isRewardWorld(worldId)) { //如果已领取奖励就无效. 终止检测.
                    return false;
                }
                ChallengeReward reward = WorldLevelRewardUtil.rewards().get(worldId);
                if (reward == null) {
                    return false;
                }
                LLU.v(":PopFlowStep", "#三星奖励: 弹窗检测OK");

                return true;
            }
        };
    }

    /**
     * One-shot dialog that hosts the claim animation; it borrows btnRewardX from the wrapper, and
     * btnRewardClick later dismisses it by casting the clicked actor back to this type.
     */
    class StarRewardDialog extends OnceDialog {

        public StarRewardDialog() {
            isBlockBackKey = true; //阻止返回键.
            setName("StarRewardDialog");
        }

        @Override
        public void show() {
            super.show();

            // 渐变过渡
            dialogBg.getColor().a = 0;
            dialogBg.addAction(Actions.alpha(1, 0.4f));

            // Hiding the image and light leaves only the moving Spine actor in view.
            btnBox.setVisible(false);
            btnBoxLight.setVisible(false);
            // 舞台动画, 把btnRewardX从包裹组中心转移到对话框
            if (btnRewardL != null && btnRewardX != null) {
                // Converts the wrapper centre to root coordinates to use as the Spine actor's
                // starting point.
                Vector2 vector2 = new Vector2(btnRewardL.getWidth() / 2, btnRewardL.getHeight() / 2);
                btnRewardL.localToAscendantCoordinates(getStage().getRoot(), vector2);

                // 大小逐渐变换
                addActor(btnRewardX);
                // Restarts the idle track from its first frame.
                btnRewardX.getAnimationState().getCurrent(0).setTrackTime(0);
                btnRewardX.setPosition(vector2.x, vector2.y, Align.center);
                btnRewardX.moveBy(0, 5);
                btnRewardX.setScale(0.4f);

                // 过渡动画
                btnRewardX.clearActions();
                btnRewardX.addAction(sequence(
                        parallel(moveToAligned(getWidth() / 2, getHeight() / 2, Align.center, 0.2f),
                                scaleTo(1f, 1f, 0.2f)),
                        repeat(2, sequence(Actions.moveBy(0, 20, 0.1f), Actions.moveBy(0, -20, 0.1f))),
                        new CallAction() {
                            @Override
                            public void call() {
                                // Passing the dialog as the clicked actor lets the claim callback
                                // dismiss it afterwards.
                                btnRewardClick.call(StarRewardDialog.this);

                                // 渐变消失
                                dialogBg.addAction(fadeOut(0.2f));
                            }
                        }
                ));
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // rewardCheck starts at 0, so the first frame polls at once; after that, polling happens
        // every 0.5 s.
        if (rewardCheck > 0) {
            rewardCheck -= delta;
        } else {
            rewardCheck = 0.5f;
            updateReward();
        }

        // Throttles the bar refresh: with a delta of 0.016, time climbs from 0 and the refresh
        // comes about every 63 frames.
        if (time + delta >= 1) {
            time = 0;
        } else {
            time += delta;
            return;
        }

        // A closed world keeps whatever bar and label it last showed.
        if (!LevelMgr.getInstance().isOpen(world)) {
            return;
        }
        int stars = LevelMgr.getInstance().getWorldStars(world);
        // Example: 30 stars give (int)(100 * 0.5) = 50 as the upper bound; 60 stars give 100.
        pro.setXRange(0, (int) (100 * (stars / 60f)));
        starlb.setText(stars + "/60");
    }

    /**
     * 关闭调用
     */
    public void hideDownCall() {
        isShowUping = false;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Every hit other than the chest image or Spine actor returns null, including the bar, so
        // touches fall through to actors underneath.
        Actor full = super.hit(x, y, touchable);
        if (full == btnBox || full == btnRewardX) {
            return full;
        }

        return null;
    }

    public boolean isRewardValid() {
        return isRewardValid;
    }

    public void showUpCall(boolean isFlow) {
        // Recorded before the checks, so updateReward can replay the call once the chest exists.
        isShowUping = true;
        if (!isShowBox){ //未到BOX显示条件
            return;
        }

        if (!isRewardValid) { //箱子未激活
            return;
        }

        if (btnRewardX == null) { //未被创建(服务器未给, 或已领取)
            return;
        }

        // 弹窗/入栈由外部控制
        if (isFlow) {
            // On the flow path the external handler decides when the dialog appears.
            if (flowStepHandler != null) {
                System.out.println("### FLOWSTEP ADD POP REWARD STEP..");
                flowStepHandler.addToFlowNoRepeat(popRewardStep);
            }
        } else {
            // Direct path: checks the same conditions again, adds the dialog to the root of the
            // stage fetched by UU.stageGet and shows it.
            if (popRewardStep.isNeedPopUp()) {
                StarRewardDialog dialog = popRewardStep.createDialog();
                Group ui = UU.stageGet(getStage(), "WorldStartGroup").getRoot();
                ui.addActor(dialog);
                dialog.show();
                dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
                    @Override
                    public void call(FocusDialog dialog) {
                        if (null != rewardEndCall) {
                            rewardEndCall.call();
                        }
                    }
                });
            }
        }
    }

    // 更新世界三星奖励宝箱
    public void updateWorldRewardBox() {
        // Polls at once instead of waiting for act's timer, then pops the dialog directly if the
        // chest is lit.
        updateReward();
        showUpCall(false); // 更新奖励后需要弹窗
    }
}
