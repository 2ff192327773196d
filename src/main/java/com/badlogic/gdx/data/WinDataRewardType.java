/*
 * Reward kinds shown on the level result screen and on activity views, each holding an icon path
 * and a display flag read through getters. Several icons are fetched from other managers or
 * ItemData once, when the enum class initializes. The static method plays the level-start box
 * piece animation: a spine effect at the stage center, then a piece image that flies into the
 * source box before the callback runs.
 */
package com.badlogic.gdx.data;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.cbt.ActiveCBTM;
import com.badlogic.gdx.activesapi.exchange.ActiveExchangeM;
import com.badlogic.gdx.actors.dialog.gamepassbox.BaseGamePassRewardBox;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameM;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

/**
 * Describe : 游戏结算界面及活动上展示的奖励类型
 */
public enum WinDataRewardType {
    Coin("images/ui/c/tongyong-jinbi.png", false),
    BPassLvExp("images/ui/actives/battlepass/lp-renwu-beifen.png", false),
    BattlePassExp("images/ui/actives/battlepass/lp-renwu.png", false),
    Diamond("images/ui/actives/gem/icon-baoshixianshi.png", false),
    /**
     * Evaluated once at enum initialization; CBTMap and EggHammer likewise take piece 1 from
     * ActiveCBTM and the icon of ItemData.ACT_EggHammer.
     */
    Clover(ActiveExchangeM.itemCollect().getIcon(), false),
    CBTMap(ActiveCBTM.picePic(1), false),
    MedalPoint("images/ui/actives/medal/pai-icon-tong4.png", false),
    EggHammer(ItemData.ACT_EggHammer.getIcon(), false),
    Life("images/ui/c/life.png", false),
    TurnStar("images/ui/actives/starturn/star-liujiaoicon.png", false),
    ChristmasTreeGlove("images/ui/crismas2022/acttree/sd2-shoutao.png", false),
    Pearl("images/ui/actives/pearl/pearl-zhenzhuicon.png", false),
    RedBall("images/ui/actives/redball/redball-icon.png", false),
    Pickaxe("images/ui/actives/hiddentemple/gem-dazuizi.png", false),
    ArrowRank("images/ui/actives/arrowrank/arena-rukouicon.png", false),
    LuckyTableToken("images/ui/actives/luckyTable/lhj-xinyunbi.png", false),
    ;
    private final String icon;
    /**
     * Every constant listed here passes false.
     */
    private final boolean isShowAtActiveGet;

    WinDataRewardType(String icon, boolean isShowAtActiveGet) {
        this.icon = icon;
        this.isShowAtActiveGet = isShowAtActiveGet;
    }

    /**
     * 播放获得闯关宝箱碎片的动画, 碎片飞回到来源控件位置后回调setGet
     */
    public static void showAnimatedGetRewardLvStartBoxPiece(BaseGamePassRewardBox getSourceActor, CallAction setGet) {
        // The source actor must already be on a stage; its center is converted into the
        // coordinates of the stage root.
        Stage stage = getSourceActor.getStage();
        Vector2 targetP = UU.tmpPos;
        targetP.set(getSourceActor.getWidth() / 2, getSourceActor.getHeight() / 2);
        getSourceActor.localToAscendantCoordinates(stage.getRoot(), targetP);
        // Values are copied into finals because UU.tmpPos is a static scratch vector that can be
        // overwritten before the delayed callback runs.
        final float tX = targetP.x;
        final float tY = targetP.y;
        final float tW = getSourceActor.getWidth();
        getSourceActor.setVisible(false);
        SkeletonActorExtend skeleton = RM.loadSpine("images/ui/levelmain/lvstartbox/ef/zuma1_pintu.json");
        stage.addActor(skeleton);
        skeleton.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
        // The animation index is the box level minus one, so level 1 plays animation 0, without
        // looping.
        skeleton.playAnimation(GameM.getLvStartBoxLv() - 1, false);
        // Waits for the delay reported for track 0 before spawning the piece; the outer
        // removeActor then removes the skeleton right after this callback.
        skeleton.addAction(Actions.sequence(Actions.delay(skeleton.getCurrentAnimationDelay(0)), new CallAction() {
            @Override
            public void call() {
                Actor image = UIUtils.getImage(GameM.getLvStartBoxPiecePic(GameM.getLvStartBoxLv()));
                stage.addActor(image);
                image.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
                // Scales the piece so its width matches the source box, e.g. a 160-wide image into
                // an 80-wide box gives 0.5.
                float scale = tW / image.getWidth();
                // After landing, the source is shown again, setGet runs and the image is removed,
                // in that order.
                image.addAction(Actions.sequence(Actions.parallel(Actions.moveToAligned(tX, tY, Align.center, 0.3f), Actions.scaleTo(scale, scale, 0.3f))
                        , new CallAction() {
                            @Override
                            public void call() {
                                getSourceActor.setVisible(true);
                            }
                        }, setGet, Actions.removeActor()));
            }
        }, Actions.removeActor()));
    }

    public String getIcon() {
        return icon;
    }

    public boolean isShowAtActiveGet() {
        return isShowAtActiveGet;
    }
}
