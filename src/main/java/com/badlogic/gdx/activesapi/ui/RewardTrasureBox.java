/*
 * Draws a reward chest as a scene2d group and runs its claim animation. The constructor shows the
 * closed or opened picture. setClaimValid and setClaimInvalid switch the box between a
 * tap-to-claim listener with a glow and a tap-to-show-contents listener. claim() must be called
 * while the box is on an AbstractStage. It blocks input, hides this group and adds a mask, a
 * rotating light and a copy of the chest to the stage root, then moves the copy to the centre.
 * createTouchOpenActor then waits for a tap, and boxOpenClaim plays the opening, requests the
 * reward, removes the overlays and runs the callbacks.
 */
package com.badlogic.gdx.activesapi.ui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import unnamed.LabelFactory;
import com.badlogic.gdx.scenes.scene2d.Action;
import unnamed.UiUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.net.netslevel.ChallengeReward;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.actors.api.RewardContentShowHorizonListener;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Interpolation;
import unnamed.MailSender;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.utils.StageHelper;

/**
 * 奖励宝箱组件
 * <li> 可点击领取
 * <li> 点击显示内容
 */
public class RewardTrasureBox extends Group {
    /**
     * 奖励宝箱可领取状态-未设置
     */
    public static final int CLAIM_NOT_SET = 0;
    /**
     * 奖励宝箱可领取状态-可领取
     */
    public static final int CLAIM_VALID = 1;
    /**
     * 奖励宝箱可领取状态-不可领取
     */
    public static final int CLAIM_INVALID = 2;
    /**
     * 领取后是否显示已开的宝箱
     */
    public boolean isShowOpendBoxAfterClaimed = true;
    /**
     * Picture paths for the closed and opened chest; which one boxPic shows follows isOpend.
     */
    protected String boxPicPath;
    protected String boxOpendPicPath;
    protected Image boxPic;

    /**
     * Starts as CLAIM_NOT_SET so the first setClaimValid or setClaimInvalid always takes effect;
     * both return early when the state is already the target.
     */
    protected int claimState = CLAIM_NOT_SET;
    /**
     * Created by the first setClaimValid and reused afterwards, only shown or hidden.
     */
    protected Image claimValidLight;
    /**
     * 触碰领取监听 Optional
     */
    protected InputListener touchClaimListener;
    /**
     * 触碰显示内容监听器 Optional
     */
    protected RewardContentShowHorizonListener touchShowRewardContentListener;
    /**
     * 领取后执行的逻辑
     */
    protected CallBackObj claimCall;
    /**
     * 领取奖励数据
     */
    protected ChallengeReward rewardData;
    /**
     * Set at the start of claim and cleared in the reward callback, so a second claim during the
     * animation is ignored.
     */
    boolean isClaiming;
    //===== 领取动画
    /**
     * 领取动画中显示的宝箱
     */
    protected Image showBox;
    /**
     * Rotating light placed on the stage root behind showBox during claim; it fades out and
     * removes itself after the reward arrives.
     */
    protected Image boxLight;
    /**
     * 是否已领取（已开）
     */
    protected boolean isOpend;
    /**
     * 领取时Log用
     */
    protected String pos;
    /**
     * netLog, stage, mask and animeEndCall are stored by claim so the later animation steps and
     * the reward callback can reach them.
     */
    protected String netLog;
    protected AbstractStage stage;
    protected Image mask;
    protected CallBack animeEndCall;

    /**
     * Transform is off, so this group draws without its own matrix; initBoxPic sizes the group to
     * the chosen picture.
     */
    public RewardTrasureBox(ChallengeReward data, String boxPic, String boxOpend, boolean isOpend) {
        this.setTransform(false);
        this.rewardData = data;
        this.boxPicPath = boxPic;
        this.boxOpendPicPath = boxOpend;
        this.isOpend = isOpend;
        initBoxPic();
    }

    /**
     * 根据宝箱大小根据图片自动缩放
     * <li> 创建并返回处理好的点击组件
     */
    public static Group createSizeOfBox(String boxPic, float width, float height) {
        // The image ignores touch so that hits land on the returned group; the group's centre
        // origin lets callers scale it in place.
        Group group = ActorUtils.newGroup();
        group.setSize(width, height);
        Actor image = UIUtils.getImage(boxPic);

        image.setTouchable(Touchable.disabled);
        group.addActor(image);
        UiUtils.fitIn(image, width, height);
        group.setOrigin(Align.center);
        ActorUtils.centerIn(image, group);

        return group;
    }

    /**
     * 追加触碰显示宝箱内容
     */
    public void boxAppendTouchShowContent(){
        // Same as the overload with a null log string.
        boxAppendTouchShowContent(null);
    }

    /**
     * 追加触碰显示宝箱内容
     */
    public void boxAppendTouchShowContent(String netLog) {
        // 创建点击监听
        if (rewardData != null) {
            // The listener is built once and reused; it is dropped only by
            // boxRemoveTouchShowContent(true). With null rewardData nothing is attached.
            if (touchShowRewardContentListener == null) {
                touchShowRewardContentListener = ChallengeReward.rewardContentShowHorizonListener(rewardData, netLog);
            }
            addListener(touchShowRewardContentListener);
        }
    }

    /**
     * 移除宝箱触碰显示详情的监听器
     */
    public void boxRemoveTouchShowContent(boolean release) {
        // With release false the instance is kept, so a later append reattaches the same listener
        // instead of building a new one.
        if (touchShowRewardContentListener != null) {
            removeListener(touchShowRewardContentListener);
            if (release) touchShowRewardContentListener = null;
        }
    }

    /**
     * 创建宝箱移动动画
     */
    public Action boxMoveAction(float dx, float dy) {
        // All parts last 0.8s. The bounce is 0.2+0.2+0.2+0.1+0.1, and its +300 and -300 cancel.
        // The net move is (dx, dy) while the size goes to 200x200.
        return Actions.parallel(
                Actions.sequence(
                        Actions.scaleTo(1.1f, 0.9f, 0.2f, Interpolation.pow2In),
                        Actions.parallel(
                                Actions.moveBy(0, 300f, 0.2f, Interpolation.pow2Out),
                                Actions.scaleTo(0.9f, 1.1f, 0.2f, Interpolation.pow2Out)),
                        Actions.parallel(
                                Actions.moveBy(0, -300f, 0.2f, Interpolation.pow2In),
                                Actions.scaleTo(1f, 1f, 0.2f, Interpolation.pow2In)),
                        Actions.scaleTo(1.1f, 0.9f, 0.1f),
                        Actions.scaleTo(0.9f, 1.1f, 0.1f)),
                Actions.moveBy(dx, 0, 0.8f, Interpolation.sine),
                Actions.moveBy(0, dy, 0.8f, Interpolation.sineOut),
                Actions.sizeTo(200, 200, 0.8f));
    }

    /**
     * 开宝箱 并 领取奖励
     */
    public void boxOpenClaim() {
        // Clears the endless squash loop from createTouchOpenActor before the opening sequence
        // starts.
        showBox.clearActions();
        showBox.addAction(Actions.sequence(
                Actions.scaleTo(0.9f, 0.6f, 0.3f, Interpolation.pow2In),
                new CallAction() {
                    @Override
                    public void call() {
                        // The copy only now switches to the opened picture, midway through the
                        // squash and stretch.
                        showBox.setDrawable(UIUtils.getDrawable(boxOpendPicPath));

                        // The flash is added to showBox's parent, the stage root, and centred on
                        // the chest. It grows from scale 0 to 1, fades and removes itself.
                        Image ef = UIUtils.getImage("images/ui/c/guang.png");
                        ef.setSize(250, 200);
                        ef.setOrigin(Align.center);
                        showBox.getParent().addActor(ef);
                        ActorUtils.centerOn(ef, showBox);
                        ef.setScale(0);
                        ef.addAction(Actions.sequence(
                                Actions.scaleTo(1, 1, 0.2f),
                                Actions.fadeOut(0.2f),
                                Actions.removeActor()));

                        SoundMgr.getInstance().playSound(R.sound.baoxiang_kaigai);
                    }
                },
                Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.pow2Out),
                Actions.scaleTo(1f, 1f, 0.3f, Interpolation.pow2Out),
                new CallAction() {
                    @Override
                    public void call() {
                        // The reward is requested only after the open animation has played.
                        // The multiplier that comes back is passed to claimCall unchanged.
                        MailSender.claimReward(stage, pos, netLog, rewardData, new CallBackObj<Integer>() {
                            @Override
                            public void call(Integer multiply) {

                                // Input stays blocked while the overlays fade. It is re-enabled in
                                // the light's final step about 0.2s later.
                                ActorUtils.disableTouch(stage.getRoot());
                                isClaiming = false;
                                // claimCall receives the multiplier before the teardown animations
                                // start.
                                if (claimCall != null) claimCall.call(multiply);
                                // 缩小移除宝箱
                                showBox.addAction(Actions.sequence(
                                        Actions.scaleTo(0, 0, 0.2f),
                                        Actions.removeActor()));
                                // 移除黑色上遮罩
                                mask.addAction(Actions.sequence(
                                        Actions.fadeOut(0.2f),
                                        Actions.removeActor()));
                                // 光淡出
                                boxLight.addAction(Actions.sequence(
                                        Actions.parallel(Actions.fadeOut(0.2f), Actions.scaleTo(0, 0, 0.2f)),
                                        new CallAction() {
                                            @Override
                                            public void call() {
                                                ActorUtils.enableTouch(stage.getRoot());
                                                // Switches the hidden group to show-content mode.
                                                // Its picture already shows the opened chest because
                                                // claim called setBoxOpened(true).
                                                setClaimInvalid();
                                                // When false, the group stays hidden by the
                                                // setVisible(false) in claim.
                                                if (isShowOpendBoxAfterClaimed) {
                                                    setVisible(true);
                                                    boxPic.setScale(0);
                                                    boxPic.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.pow2Out));
                                                }
                                                float time = 0.3f;
                                                // animeEndCall runs 0.3s after input is restored,
                                                // timed on StageHelper.stage rather than the
                                                // stage.
                                                UiUtils.runAfterDelay(StageHelper.stage, time, new CallAction() {
                                                    @Override
                                                    public void call() {
                                                        if (animeEndCall != null) animeEndCall.call();
                                                    }
                                                });
                                            }
                                        },
                                        Actions.removeActor()));
                            }
                        });
                    }
                }));
    }

    /**
     * 点击领取
     * <li> 屏蔽其他界面触碰
     * <li> 创建蒙层及特效 光柱
     * <li> 宝箱放大并移动到中央
     *
     * @param claim    领取后的回调
     * @param animeEnd 点击动画结束后的代码
     */
    public void claim(String pos, String netLog, CallBackObj<Integer> claim, CallBack animeEnd) {
        // Ignores repeat calls until the reward callback clears isClaiming.
        if (isClaiming) return;
        isClaiming = true;

        // The box must already be on a stage. The cast expects that stage to be an AbstractStage.
        stage = (AbstractStage) getStage();
        ActorUtils.disableTouch(stage.getRoot());
        this.pos = pos;
        this.netLog = netLog;
        this.claimCall = claim;
        this.animeEndCall = animeEnd;

        // A one-colour texture is stretched to the full stage and centred. It starts fully
        // transparent and fades to 0.7 alpha after 0.2s.
        mask = new Image(TextureMgr.getInstance().getColorPointTexture(Color.BLACK));
        mask.setSize(stage.getFullWidth(), stage.getFullHeight());
        stage.getRoot().addActor(mask);
        mask.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
        mask.setColor(0, 0, 0, 0);
        mask.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.alpha(0.7f, 0.2f)
        ));

        // The light starts 50 units wider than the group; a 150-wide box gives a 200 square.
        float lightSize = getWidth() + 50;

        Image light = UIUtils.getImage("images/ui/c/guang.png");
        light.setSize(lightSize, lightSize);
        light.setOrigin(Align.center);
        light.addAction(Actions.forever(Actions.rotateBy(360f, 6f)));
        boxLight = light;
        stage.getRoot().addActor(boxLight);

        // The copy takes boxPic's current drawable, the closed picture, because setBoxOpened(true)
        // runs only at the end of this method.
        showBox = new Image(boxPic.getDrawable());
        showBox.setSize(boxPic.getWidth(), boxPic.getHeight());
        showBox.setScaling(Scaling.fit);
        stage.getRoot().addActor(showBox);

        // The centre of boxPic is converted to stage-root coordinates, so the copy starts exactly
        // over the original.
        Vector2 p2 = new Vector2(boxPic.getWidth() / 2, boxPic.getHeight() / 2);
        boxPic.localToAscendantCoordinates(getStage().getRoot(), p2);

        showBox.setPosition(p2.x, p2.y, Align.center);
        // The offsets move the copy's bottom-left so that a 200x200 box ends centred. With stage
        // width 720 and copy x 50, dx is 360-50-100 = 210, so it ends at x 260, centre 360.
        float dx = stage.getWidth() / 2 - showBox.getX() - 100;
        float dy = stage.getHeight() / 2 - showBox.getY() - 100;

        showBox.addAction(Actions.sequence(
                Actions.delay(0.4f),

                boxMoveAction(dx, dy),
                Actions.scaleTo(0.8f, 0.8f, 0.2f, Interpolation.pow2),
                new CallAction() {
                    @Override
                    public void call() {
                        createTouchOpenActor();
                    }
                }
        ));

        float lightScale = 1.4f;
        // Computed from the copy's size before it animates. For example, 150x120 gives max(210,
        // 168) = 210 as the light's target side.
        float maxWH = Math.max(lightScale * showBox.getWidth(), lightScale * showBox.getHeight());
        boxLight.addAction(Actions.sizeTo(maxWH, maxWH, 1.2f));

        // 动画：放大大小交替
        boxLight.addAction(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, 0.2f),
                Actions.scaleTo(1.0f, 1.0f, 0.2f),
                Actions.scaleTo(1.2f, 1.2f, 0.4f))
        );

        // This action never finishes because it returns false. Each frame it re-centres the light
        // on the moving, resizing copy and resets both origins. It runs until createTouchOpenActor
        // clears the light's actions.
        boxLight.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                ActorUtils.centerOn(boxLight, showBox);
                boxLight.setOrigin(Align.center);
                showBox.setOrigin(Align.bottom);
                return false;
            }
        });
        // Centres the light once before the first frame so it does not appear at the root origin.
        ActorUtils.centerOn(boxLight, showBox);

        // Swaps this group's picture to the opened chest while the group is hidden, so it
        // reappears opened after the claim.
        setBoxOpened(true);
        setVisible(false);
    }

    /**
     * 等待触碰开箱的背景
     */
    public void createTouchOpenActor() {
        final Actor touchActor;
        final VLabel lbTouchOpen;

        // Clearing stops the resize, the pulse and the per-frame centring. The light then stays
        // fixed, is nudged down 20 and keeps rotating.
        boxLight.clearActions();
        boxLight.addAction(Actions.moveBy(0, -20f, 0.2f));
        boxLight.addAction(Actions.forever(Actions.rotateBy(360f, 6f)));

        // Endless squash-and-hop loop whose two 20-unit moves cancel, so the chest idles in place
        // until tapped.
        showBox.addAction(Actions.forever(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(0.7f, 0.85f, 0.2f),
                        Actions.moveBy(0, 20f, 0.2f)
                ),
                Actions.parallel(
                        Actions.scaleTo(0.85f, 0.7f, 0.2f),
                        Actions.moveBy(0, -20f, 0.2f)
                ))));

        // Input is re-enabled so the full-screen touchActor, added to the root above the mask,
        // catches the opening tap anywhere.
        ActorUtils.enableTouch(stage.getRoot());
        touchActor = new Actor();
        touchActor.setSize(stage.getFullWidth(), stage.getFullHeight());
        stage.addActor(touchActor);
        touchActor.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
        lbTouchOpen = LabelFactory.createLabel(R.strings.touch_to_claim, 38, Color.WHITE);
        lbTouchOpen.getColor().a = 0;
        stage.addActor(lbTouchOpen);
        lbTouchOpen.setTouchable(Touchable.disabled);
        // The prompt sits 150 below the stage centre and starts pulsing its alpha after 0.4s.
        lbTouchOpen.setPosition(stage.getWidth() / 2, stage.getHeight() / 2 - 150, Align.top);

        lbTouchOpen.addAction(Actions.sequence(
                Actions.delay(0.4f),
                Actions.forever(Actions.sequence(
                        Actions.alpha(1f, 1f),
                        Actions.alpha(0.4f, 1f)
                ))
        ));
        touchActor.addListener(new ClickListener() {
            // Makes sure only the first click opens the chest, even if more clicks arrive before
            // touchActor is removed.
            boolean isTouched;

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (isTouched) return;
                isTouched = true;
                boxOpenClaim();
                touchActor.remove();
                lbTouchOpen.remove();
            }
        });
    }

    public int getClaimState() {
        return claimState;
    }

    public ChallengeReward getRewardData() {
        return rewardData;
    }

    public InputListener getTouchClaimListener() {
        return touchClaimListener;
    }

    /**
     * 获取宝箱触碰显示内容监听器
     */
    public RewardContentShowHorizonListener getTouchShowRewardContentListener() {
        return touchShowRewardContentListener;
    }

    /**
     * 创建宝箱图片
     */
    public void initBoxPic() {

        // Chooses the picture from isOpend, sizes the group to its natural size and disables touch
        // on the picture so the group's own listeners receive hits.
        String pic = isOpend ? boxOpendPicPath : boxPicPath;
        boxPic = UIUtils.getImage(pic);
        addActor(boxPic);
        setSize(boxPic.getWidth(), boxPic.getHeight());
        setOrigin(Align.center);
        ActorUtils.disableTouch(boxPic);
    }

    /**
     * 重新设置组件大小
     * 更新boxPic大小及位置
     */
    public void resize(float w, float h) {
        // Scales the picture to fit inside w by h, then centres it and the origin so scale
        // animations stay centred.
        UiUtils.fitIn(boxPic, w, h);
        setSize(w, h);
        setOrigin(Align.center);
        ActorUtils.centerIn(boxPic, this);
    }

    /**
     * 重设宝箱为已开状态
     */
    public void setBoxOpened(boolean isOpen) {
        // Swaps the drawable only on an actual change; the group size is not updated.
        if (isOpend != isOpen) {
            isOpend = isOpen;
            String pic = isOpend ? boxOpendPicPath : boxPicPath;
            boxPic.setDrawable(UIUtils.getDrawable(pic));
        }
    }

    /**
     * 设置为失效状态
     * <li> 追加点击显示内容
     * <li> 移除点击领取监听器
     * <li> 隐藏可领取特效
     */
    public void setClaimInvalid(){
        setClaimInvalid(null);
    }

    /**
     * 设置为失效状态
     * <li> 追加点击显示内容
     * <li> 移除点击领取监听器
     * <li> 隐藏可领取特效
     */
    public void setClaimInvalid(String netLog) {
        // Returns early once invalid, so a later call with a different netLog does not rebuild the
        // content listener.
        if (claimState == CLAIM_INVALID) return;
        claimState = CLAIM_INVALID;

        boxAppendTouchShowContent(netLog);

        // Compares listeners by identity; removing the tap-to-claim listener lets the show-content
        // listener handle taps.
        if (touchClaimListener != null && getListeners().contains(touchClaimListener, true))
            getListeners().removeValue(touchClaimListener, true);

        if (claimValidLight != null) claimValidLight.setVisible(false);
    }

    /**
     * 设置为可领取状态 claimValid
     * <li> 根据状态恢复点击领取监听器
     * <li> 移除点击显示内容监听器
     * <li> 添加 光闪动（如果从未设置过）
     */
    public void setClaimValid() {
        if (claimState == CLAIM_VALID) return;
        claimState = CLAIM_VALID;

        // Releases the content listener, so the next setClaimInvalid builds a new one with its own
        // netLog.
        boxRemoveTouchShowContent(true);

        if (touchClaimListener != null) {
            if (!getListeners().contains(touchClaimListener, true))
                addListener(touchClaimListener);
        }
        if (null == claimValidLight) {
            // The glow is square with sides of 1.5 times the picture width, for example 150 for a
            // 100-wide picture.
            float w = boxPic.getWidth() * 1.5f;
            claimValidLight = UiUtils.createLight(boxPic, w, w, 0.2f);
            ActorUtils.centerIn(claimValidLight, this);
        }
        claimValidLight.setVisible(true);
    }

    /**
     * 设置触碰领取监听器
     */
    public void setTouchClaimListener(InputListener touchClaimListener) {
        // Only stores the listener. It is attached on the next change to CLAIM_VALID, so setting
        // it while already valid does not attach it.
        this.touchClaimListener = touchClaimListener;
    }
}
