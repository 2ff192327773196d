/*
 * Menu button with a looping spine icon that opens a single reused FullStarRewardDialog. The
 * dialog's isNeedShow decides its visibility, and updateShowHide also scans the open worlds to set
 * the red point.
 */
package com.badlogic.gdx.actors.button;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actors.baseui.UpdateMenuBtn;
import com.badlogic.gdx.actors.dialog.FullStarRewardDialog;
import com.badlogic.gdx.analyze.CrashlyticsHelper;
import com.badlogic.gdx.data.WinDataRewardType;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.level.WorldLevelRewardUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.spine.utils.SkeletonActorExtend;
import com.badlogic.gdx.spine.utils.SpineM;
import com.badlogic.gdx.utils.Align;

public class FullStarButton extends UpdateMenuBtn {

    /**
     * Created once with the button and added to the stage again on each click.
     */
    FullStarRewardDialog fsDialog = new FullStarRewardDialog();

    @Override
    protected Actor createIcon() {
        setName( "FullStarButton");

        SkeletonActorExtend skeletonAnim = SpineM.createSkeleton("images/ui/levelmain/fullstar/xxbx-icon.json");
        skeletonAnim.setRootPosAlignment(Align.center, true);
        skeletonAnim.playAnimation("show", true);
        return skeletonAnim;
    }

    @Override
    protected void childInitBtn() {
        // Runs after createIcon, placing the animation's top 5 below the button's top edge,
        // centred horizontally.
        btnIcon.setPosition(getWidth() / 2, getHeight() - 5, Align.top);
    }

    @Override
    protected String getBtnName() {
        return R.strings.threeStars;
    }

    @Override
    public void btnClicked() {
        CrashlyticsHelper.log("Click" + getName());
        getStage().addActor(fsDialog);

        fsDialog.show();
    }

    @Override
    public void updateShowHide() {
        setVisible(fsDialog.isNeedShow());

        // Cleared first, so it is shown only when the scan finds a match.
        redPoint.setVisible(false);

        for (int i = 0; i < LevelMgr.worldCount(); i++) {
            // World types are 1-based: index 0 checks world 1.
            int worldType = i + 1;
            if (LevelMgr.getInstance().isOpen(worldType)) {
                // The red point needs level 20 of that world completed, a star total of exactly
                // 60, and no reward recorded by WorldLevelRewardUtil. The first world that matches
                // ends the scan.
                boolean levelAllIsFull = LevelMgr.getInstance().getLevel(worldType, 20).isCompleted() ;
                boolean unSignReward = LevelMgr.getInstance().getWorldStars(worldType) == 60
                        && !WorldLevelRewardUtil.isRewardWorld(worldType);

                if (levelAllIsFull
                        && unSignReward) {
                    redPoint.setVisible(true);
                    break;
                }
            }
        }

    }

    @Override
    public WinDataRewardType showWinDataAddType() {
        return null;
    }
}
