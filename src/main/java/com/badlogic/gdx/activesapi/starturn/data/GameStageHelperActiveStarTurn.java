/*
 * Plugs the star wheel into the level's chain of stage helpers. At level start it shows the star
 * box when the level qualifies, and hands control to the next helper once the box closes. After a
 * win it shows the box again, first with the star count minus this level's reward.
 * winDialogValsUpdate then flies a star onto the box icon and restores the true count. The flags
 * carry the decision from the start hook to the win hooks, and the win-time box is kept for the
 * animation.
 */
package com.badlogic.gdx.activesapi.starturn.data;

import com.badlogic.gdx.data.GameData;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.activesapi.starturn.ActiveStarTurnM;
import com.badlogic.gdx.activesapi.starturn.ui.ActiveStarTurnStarBox;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.UIUtils;
import unnamed.IntPref;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import unnamed.UiUtils;
import com.badlogic.gdx.actors.dialog.GamePassDialog;

/** <b>星愿转盘 在关卡内的操作</b> <br>
 * <br>
 * */
public class GameStageHelperActiveStarTurn extends GameStageHelper
{
    /**
     * Set only in gameStageShowStartDialog and never cleared in this class.
     */
    boolean isValidLevel;
    boolean isNeedUpdateVals;
    ActiveStarTurnStarBox box;

    public GameStageHelperActiveStarTurn(GameStage gameStage, MgrGameStageHelper mh)
    {
        super(gameStage, mh);
    }
    @Override
    public void championLevelMainLevelWin(boolean isWin, int battleRank, long spendTime, WinData lr)
    {
        // 不需要做什么
    }

    @Override
    public void gameStageShowStartDialog()
    {
        // 0关卡有效? 活动在进行中
        if (ActiveStarTurnM.isValidLevel(gameStage.level) && ActiveStarTurnM.isActiveInProgressGetStarValid())
        {
            ActiveStarTurnData asd = ActiveStarTurnM.getActiveData();

            ActiveStarTurnStarBox sb= new ActiveStarTurnStarBox(asd);

            // 创建弹窗；显示关闭后 回调
            isValidLevel = true;
            // The next helper's start dialog waits until this box closes.
            mHelper.dropBoxShowBox(sb, new CallAction()
            {
                @Override
                public void call()
                {
                    mHelper.nextHelperShowStartDialog();
                }
            });
            // Returning here keeps the next helper from being called a second time.
            return;
        }
        // 判断下一个
        mHelper.nextHelperShowStartDialog();
    }

    @Override
    public void winDialogShowDone(IGamePassDialog winPanel)
    {
        // Levels that did not qualify at start pass straight to the next helper.
        if (!isValidLevel)
        {   // 无效
            mHelper.nextHelperWinDialogShowDone();
            return;
        }

        // Cleared first so that a value left over from an earlier win cannot trigger the
        // animation.
        isNeedUpdateVals = false;

        // 需要显示 增加星星的 需要去演出 从结算->星星盒子进行 扔道具星星 刷新
        ActiveStarTurnData asd = ActiveStarTurnM.getActiveData();

        this.box = new ActiveStarTurnStarBox(asd);

        // The next win step runs when this box closes, separately from the star animation.
        mHelper.dropBoxShowBox(box, new CallAction()
        {
            @Override
            public void call()
            {
                // 继续 下一步
                mHelper.nextHelperWinDialogShowDone();
            }
        });

        if (winPanel instanceof GamePassDialog)
        {
            isNeedUpdateVals = true;
            // 等待结算, 得到结果展示 星星增加的动画
            // 在 winDialogValsUpdate 里做具体的动画表演, 现在只刷新当前应该显示的值
            IntPref sdStarCount = asd.getSdStarCount();
            int starCount = sdStarCount.get(sdStarCount.defaultValue);
            GameData counter = GameSet.gameData();
            // Shows the count as it was before this level's reward. With 10 stored and 3 earned
            // the box shows 7, and the callback in winDialogValsUpdate later sets it to 10.
            box.updateValue(starCount - counter.getPassReward(WinDataRewardType.TurnStar));
        }
    }

    /** 数值演变 */
    @Override
    public void winDialogValsUpdate(IGamePassDialog winPanel)
    {
        // True only when the win panel was a GamePassDialog.
        if (!isNeedUpdateVals)
        {   // 不是活动星星非0
            mHelper.nextHelperWinDialogValsUpdate();
            return;
        }

        // 表演 一颗星星 飞到 星星box上

        // 所有固定动画 有效时间
        float defDuration = 0.2f, stayDuration = 0.4f;

        // The box must already be added to an AbstractStage by dropBoxShowBox, or this cast and
        // getStage fail.
        AbstractStage ownStage= (AbstractStage)box.getStage();

        // 星星盒子上的图标
        Image actor = box.getIcon();
        // 图标中心 在舞台上的 坐标
        Vector2 pFrom = UiUtils.tmpVec;
        // Starts from the icon's centre in its own coordinates and converts it to root
        // coordinates, which gives the point where the flying star lands.
        float dx = actor.getWidth() / 2, dy = actor.getHeight() / 2;
        pFrom.x = dx;
        pFrom.y = dy;
        actor.localToAscendantCoordinates(ownStage.getRoot(), pFrom);
        float endX = pFrom.x, endY = pFrom.y;

        float fromAlpha = 0;

        // 黑色背景 淡入 停留 淡出
        Color shadeColor = Color.BLACK;

        // The shade covers the full stage. It fades from alpha 0 to 0.5 in 0.2s, holds for 0.4s,
        // fades out in 0.2s and is then removed.
        Image shade = UiUtils.newBox(ownStage.getFullWidth(), ownStage.getFullHeight(), shadeColor);
        shade.getColor().a = fromAlpha;
        ownStage.addActor(shade);
        shade.setPosition(ownStage.getWidth() / 2, ownStage.getHeight() / 2, Align.center);
        float time = defDuration;
        fromAlpha = 0.5f;
        shade.addAction(Actions.sequence(//
                Actions.alpha(fromAlpha, time),
                Actions.delay(stayDuration),
                Actions.fadeOut(defDuration),
                Actions.removeActor()
        ));

        // 星星 生成
        Image showStar = UIUtils.getImage("images/ui/actives/starturn/star-liujiaoicon.png");
        // A centred origin makes the scaling grow and shrink around the star's middle.
        showStar.setOrigin(Align.center);

        // 飞到图标时 缩放到图标的大小
        float scStar = actor.getHeight() / showStar.getHeight();
        ownStage.addActor(showStar);
        showStar.setPosition(ownStage.getWidth() / 2, ownStage.getHeight() / 2, Align.center);
        // The timeline is a 0.2s pop to 1.2x, a 0.4s hold, then a 0.3s flight that shrinks the
        // star to the icon's height. The callback fires after about 0.9s.
        showStar.addAction(Actions.sequence(//
                // 变大一点，看上去是 强调飞出
                Actions.scaleTo(1.2f, 1.2f, defDuration),
                Actions.delay(stayDuration),
                // 飞向 星星盒子图标
                Actions.parallel(
                        Actions.moveToAligned(endX, endY, Align.center, defDuration * 1.5f),
                        Actions.scaleTo(scStar, scStar, defDuration * 1.5f)
                ),
                new CallAction()
                {
                    @Override
                    public void call()
                    {
                        // 复位 星星盒子 显示值
                        IntPref sdStarCount = box.activeData.getSdStarCount();
                        // The true stored count is restored before the chain continues, so the
                        // shown value ends correct.
                        box.updateValue(sdStarCount.get(sdStarCount.defaultValue));
                        // 继续 下一步
                        mHelper.nextHelperWinDialogValsUpdate();
                    }
                },
                Actions.removeActor()));

        UiUtils.playLightEffect(showStar, 200f, 200f, 0.2f, 0.3f, 0.1f);
    }

}
