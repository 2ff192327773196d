/*
 * Adds an arrow-rank activity layer to a game stage, and passes every hook on to the next helper
 * through mHelper. At start it decides whether the level takes part and builds the in-game panel.
 * When balls roll in it slides that panel in briefly. A qualifying win records progress and the
 * multiplier earned. After the win dialog it plays a medal animation that ends by calling the next
 * helper. activeData and boxInGame are set during the start dialog and read by the later hooks, so
 * the start dialog must come first.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.arrowrank.ActiveMArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.data.ActiveDataArrowRank;
import com.badlogic.gdx.activesapi.arrowrank.ui.BoxActiveArrowRankInGame;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.manager.TextureMgr;
import unnamed.UiUtils;
import com.badlogic.gdx.apis.CallBack;

public class GameStageHelperActiveArrowRank extends GameStageHelper {

    /**
     * Cached in gameStageShowStartDialog; stays null if the activity or level did not qualify,
     * which blocks any win progress.
     */
    ActiveDataArrowRank activeData;
    /**
     * Created only when the start hint was already given, and reused both for the intro slide and
     * for the win animation.
     */
    BoxActiveArrowRankInGame boxInGame;
    boolean isNeedShowMedalAnime;
    /**
     * Multiplier captured at win time, for example 3 gives the label "x3".
     */
    int addCount;

    public GameStageHelperActiveArrowRank(GameStage mLevelStage, MgrGameStageHelper mHelper) {
        super(mLevelStage, mHelper);
    }

    @Override
    public void championLevelMainLevelWin(boolean lifeJudgeEnable, int maxScore, long wasteTime, WinData levelResult) {
        // Reset on every win so a flag left from an earlier result cannot trigger the animation.
        isNeedShowMedalAnime = false;
        if (lifeJudgeEnable) {
            Level config = gameStage.level;
            // A win counts only while the activity is still valid. addCount is read
            // before passNewLevel, and that value is shown as "x" + count.
            if (activeData != null && ActiveMArrowRank.isActiveValid()) {
                isNeedShowMedalAnime = true;
                addCount = activeData.getMult();
                activeData.passNewLevel();
                ActiveMArrowRank.uploadUserActiveData(config.getWorld(), config.getLevelId(), activeData);
            }
        }
    }

    @Override
    public void gameStageShowStartDialog() {
        // The next helper is told first, so the early returns below never stop the chain.
        mHelper.nextHelperShowStartDialog();
        Level config = gameStage.level;
        if (!ActiveMArrowRank.isActiveValid()) {
            return;
        }
        // Only champion levels, or levels whose isCompleted is false, take part in this activity.
        boolean isInUserActives = config.isChampionLevel() || !config.isCompleted();
        if (!isInUserActives) {
            return;
        }
        if (!ActiveMArrowRank.isValidLevel(config)) {
            return;
        }
        if (!isInUserActives) {
            return;
        }
        ActiveDataArrowRank activeData = ActiveMArrowRank.getActiveData();
        this.activeData = activeData;
        if (activeData != null && activeData.isStartHinted()) {
            boxInGame = new BoxActiveArrowRankInGame(activeData);
        }
    }

    @Override
    public void gameStageStartRollInBalls() {
        super.gameStageStartRollInBalls();
        if (boxInGame != null) {
            // The intro panel is skipped while a guide step is active.
            if (gameStage.getGuideStep() == null) {
                gameStage.addActor(boxInGame);
                // The panel's top is anchored at the stage top plus cutHeight plus 10, then raised
                // by its own height. The sequence slides it down in 0.2 s, holds it 3 s, slides it
                // back up and removes it, about 3.4 s in all.
                boxInGame.setPosition(gameStage.getWidth() / 2, gameStage.getHeight() + gameStage.getCutHeight() + 10, Align.top);
                boxInGame.moveBy(0, boxInGame.getHeight());
                boxInGame.addAction(Actions.sequence(
                        Actions.moveBy(0, -boxInGame.getHeight(), 0.2f),
                        Actions.delay(3),
                        Actions.moveBy(0, boxInGame.getHeight(), 0.2f),
                        Actions.removeActor()));
            }
        }
    }

    @Override
    public void winDialogShowDone(IGamePassDialog dialog) {
        // All three are needed: a counted win, a positive multiplier, and a panel to animate into.
        // Otherwise the chain continues at once.
        if (isNeedShowMedalAnime && addCount > 0 && boxInGame != null) {
            // The stage is locked while the animation runs; the next helper is only called from
            // the animation's final callback.
            mHelper.lockStage();
            showActiveUpdateAnime(addCount, new CallAction() {
                @Override
                public void call() {
                    mHelper.nextHelperWinDialogShowDone();
                }
            });
        } else {
            mHelper.nextHelperWinDialogShowDone();
        }
    }

    private void showActiveUpdateAnime(final int count, final Action nextAction) {
        // The panel is re-added above the screen and slid down in 0.2 s, because the intro
        // sequence removed it.
        gameStage.addActor(boxInGame);
        boxInGame.setPosition(gameStage.getWidth() / 2, gameStage.getHeight() + gameStage.getCutHeight() + 10, Align.top);
        boxInGame.moveBy(0, boxInGame.getHeight());
        boxInGame.addAction(Actions.sequence(
                Actions.moveBy(0, -boxInGame.getHeight(), 0.2f)));

        // 全屏遮盖
        Actor mask = new Image(TextureMgr.getInstance().getColorPointTexture(Color.BLACK));
        mask.setSize(gameStage.getFullWidth(), gameStage.getFullHeight());
        gameStage.addActor(mask);
        mask.setPosition(gameStage.getWidth() / 2, gameStage.getHeight() / 2, Align.center);
        // Starting at alpha 0, the mask darkens to 0.7 over 0.2 s, holds 1 s, fades out in 0.2 s
        // and is removed, about 1.4 s total.
        mask.getColor().a = 0;
        mask.addAction(Actions.sequence(
                Actions.alpha(0.7f, 0.2f),
                Actions.delay(1.0f),
                Actions.fadeOut(0.2f),
                Actions.removeActor()));

        // 背景光
        Actor bgAttack = UIUtils.getImage("images/ui/c/guang.png");
        gameStage.addActor(bgAttack);
        bgAttack.setPosition(gameStage.getWidth() / 2, gameStage.getHeight() / 2, Align.center);
        // The light grows from scale 0 to 1 in 0.2 s and fades after 0.9 s. A separate forever
        // action spins it 360 degrees every 5 s until removeActor ends it.
        bgAttack.setScale(0.0f);
        bgAttack.addAction(Actions.sequence(
                Actions.scaleTo(1.0f, 1.0f, 0.2f),
                Actions.delay(0.9f),
                Actions.fadeOut(0.2f),
                Actions.removeActor()));
        bgAttack.addAction(Actions.forever(Actions.rotateBy(360, 5)));

        // 动画显示箭类 主题
        Group countGroup = new Group();
        UiUtils.addAndFit(countGroup, UIUtils.getImage("images/ui/actives/arrowrank/arena-rukouicon.png"));
        String gainText = "x" + count;
        VLabel len = LBUtils.getBoldVLabel(gainText, Align.center, 1.f, UiUtils.newColor(255, 245, 194));
        len.setShadowOption(VLabel.ShadowOption.Projection);
        len.setShadowOffsetY(-2);
        ActorUtils.styleLabel(len);
        countGroup.addActor(len);
        // The label's center sits on the group's bottom-right corner, badge style.
        len.setPosition(countGroup.getWidth(), 0, Align.center);
        // The origin is centered so the scale pop grows from the middle of the group.
        countGroup.setOrigin(Align.center);
        gameStage.addActor(countGroup);
        ActorUtils.centerOn(countGroup, bgAttack);
        countGroup.setScale(0.0f);
        countGroup.getColor().a = 0;
        // The group rises 40 while scaling and fading in over 0.2 s, above the light it was
        // centered on.
        countGroup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveBy(0, 40, 0.2f),
                        Actions.scaleTo(1, 1, 0.2f),
                        Actions.fadeIn(0.2f))));
        SoundMgr.getInstance().playSound("sound/huodejiangpai.mp3");

        // If every count reward is already claimed, or the count is not positive, the badge only
        // pulses and fades, and the panel updates its multiplier in place. The fly-to-icon branch
        // below is skipped.
        if (activeData.isClaimedAllCountRewards() || count <= 0) {
            boxInGame.updateMult();
            countGroup.addAction(Actions.sequence(
                    Actions.scaleTo(1.1f, 1.1f, 0.2f),
                    Actions.scaleTo(1, 1, 0.1f),
                    Actions.delay(1.0f),
                    Actions.fadeOut(0.2f),
                    new CallAction() {
                        @Override
                        public void call() {
                            // 活动面板移出
                            Actor mIn = boxInGame;
                            mIn.addAction(Actions.sequence(
                                    Actions.moveBy(0, mIn.getHeight(), 0.2f),
                                    Actions.removeActor()));

                            // The 0.4 s delay lets the 0.2 s panel slide-out finish before
                            // nextAction resumes the helper chain.
                            gameStage.addAction(Actions.delay(0.4f, nextAction));
                        }
                    },
                    Actions.removeActor()));
            return;
        }

        // 飞向图标
        Actor icon = boxInGame.getIconPic();
        float x0 = icon.getWidth() / 2;
        float y0 = icon.getHeight() / 2;
        // The scratch vector starts at the icon's local center. It becomes root-stage coordinates
        // only when the icon is on a stage; otherwise the local center is used as is. Its values
        // are copied to locals straight away.
        Vector2 v = UiUtils.tmpVec;
        v.x = x0;
        v.y = y0;
        if (icon.getStage() != null) {
            icon.localToAscendantCoordinates(icon.getStage().getRoot(), v);
        }
        float iconX = v.x;
        float iconY = v.y;

        countGroup.toFront();
        countGroup.addAction(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.scaleTo(1, 1, 0.1f),
                Actions.delay(1.0f),
                Actions.parallel(
                        Actions.scaleTo(icon.getWidth() / countGroup.getWidth(), icon.getHeight() / countGroup.getHeight(), 0.2f),
                        Actions.moveToAligned(iconX, iconY, Align.center, 0.2f)),
                new CallAction() {
                    @Override
                    public void call() {
                        boxInGame.updateMult();
                        // Panel exit and the next helper wait until the panel's count animation
                        // reports done, and the stage is locked again during that exit.
                        boxInGame.updateCurrentCountAnime(new CallBack() {
                            @Override
                            public void call() {
                                mHelper.lockStage();
                                // 活动面板移出
                                Actor mIn = boxInGame;
                                mIn.addAction(Actions.sequence(
                                        Actions.moveBy(0, mIn.getHeight(), 0.2f),
                                        Actions.removeActor()));

                                gameStage.addAction(Actions.delay(0.4f, nextAction));
                            }
                        });
                    }
                },
                Actions.removeActor()));
    }
}
