/*
 * Shows the scarab level box around a level. Before the start dialog, on valid levels once the
 * guide is unlocked, a box built from the cached scarab level drops in. Its callback refreshes the
 * level if it changed, and on main level 21 with the guide flag unset it runs a one-time guide;
 * otherwise it passes to the next helper. Hiding the start dialog records the level key as the
 * last entered one for starless valid levels. After a win, a fresh box built at the starting level
 * drops in and then shows the current level.
 */
package com.badlogic.gdx.activesapi.gamestagehelp.impl;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.actors.dialog.exdialog.FDialogCall;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.scenes.scene2d.Group;
import unnamed.ActorUtils;
import com.badlogic.gdx.scarab.ScarabSet;
import com.badlogic.gdx.actors.actor.GuideMask;
import unnamed.GuideUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scarab.ScarabStartHintDialog;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scarab.ScarabBox;
import unnamed.UiUtils;

public class GameStageHelperScarab extends GameStageHelper {

    /**
     * Static cache shared by all instances; -1 means not yet read from ScarabSet.
     */
    static int lastScarabLevel = -1;

    ScarabBox scarabBox;

    /**
     * The scarab level the start box was built with; the win box begins from it, so its update
     * shows the change since the level started.
     */
    int startScarabLevel;

    public GameStageHelperScarab(GameStage gs, MgrGameStageHelper mHelper) {
        super(gs, mHelper);
    }

    /**
     * Reduces to ScarabSet.isValidLevel for the current level; unlike gameStageHideStartDialog, it
     * does not check the star count.
     */
    private boolean checkValidShow() {
        if (!ScarabSet.isValidLevel(gameStage.level)) {
            return false;
        }
        return true;
    }

    @Override
    public void gameStageHideStartDialog() {
        // super runs first; the last entered key is written afterwards.
        super.gameStageHideStartDialog();
        Level levelData = gameStage.level;
        if (levelData.getStar() < 1 && ScarabSet.isValidLevel(levelData)) {
            String curScarabKey = ScarabSet.getLastEnterLevelKey();
            // getLastEnterLevelKey must not return null, since equals is called on it; the key is
            // written only when it differs.
            if (!curScarabKey.equals(levelData.getLevelStrKey())) {
                String levelKey = levelData.getLevelStrKey();
                ScarabSet.setLastEnterLevel(levelKey);
            }
        }
    }

    @Override
    public void gameStageShowStartDialog() {
        // Only shown once guide 21 is unlocked; the cached level is filled from ScarabSet on
        // first use.
        if (checkValidShow() && GuideUtils.isUnlocked(21)) {
            int opBoxLevel = lastScarabLevel;
            // A negative value means the cache is empty, so one ScarabSet read fills both the
            // static cache and the local copy.
            if (opBoxLevel < 0) {
                lastScarabLevel = opBoxLevel = ScarabSet.getScarabLevel();
            }

            startScarabLevel = opBoxLevel;
            scarabBox = new ScarabBox(startScarabLevel);
            mHelper.dropBoxShowBox(scarabBox, new CallAction() {
                @Override
                public void call() {

                    // 星级有变化则更新当前星级
                    if (lastScarabLevel != ScarabSet.getScarabLevel()) {
                        int level = ScarabSet.getScarabLevel();
                        lastScarabLevel = level;
                        startScarabLevel = level;
                        scarabBox.showScarabLvUpdate(level);
                    }

                    // 未进行过新手引导
                    if (gameStage.level.isMainLevel() && gameStage.level.getLevelNum() == 21
                            && !ScarabSet.sdScarabGuide().get(false)) {
                        guideScarabSet();
                    } else {
                        mHelper.nextHelperShowStartDialog();
                    }
                }
            });
        } else {
            mHelper.nextHelperShowStartDialog();
        }
    }

    /**
     * 新手指引
     */
    public void guideScarabSet() {
        // The group is sized to the full stage and centred on the stage's regular centre, so the
        // mask covers the whole screen.
        final Group ag = ActorUtils.newGroup();
        gameStage.addActor(ag);
        ag.setSize(gameStage.getFullWidth(), gameStage.getFullHeight());
        ag.setPosition(gameStage.getWidth() / 2f, gameStage.getHeight() / 2f, Align.center);
        GuideMask guider = new GuideMask();
        ag.addActor(guider);
        guider.setToRectMask();
        guider.getColor().a = 0.8f;

        // tmpVec is a shared scratch vector; its values are used within this method, right after
        // the conversion.
        Vector2 vec = UiUtils.tmpVec;
        float halfW = scarabBox.getWidth() / 2f;
        float halfH = scarabBox.getHeight() / 2f;
        vec.x = halfW;
        vec.y = halfH;
        // Converts the box's centre to root coordinates; for example, a 200 by 100 box gives the
        // local point (100, 50) before conversion.
        scarabBox.localToAscendantCoordinates(gameStage.getRoot(), vec);

        guider.pointTo(vec.x, vec.y, 160, 220);
        // Both branches remove the guide group and continue the chain; when ok is true, continuing
        // waits until the hint dialog hides once.
        guider.touchCall = new CallBackObj<Boolean>() {
			public void call(Boolean ok) {
				if (ok) {
					// 显示甲壳虫开始功能
					FocusDialog dialog = new ScarabStartHintDialog();
					gameStage.addActor(dialog);
					dialog.show();
					dialog.addDialogCall(new FDialogCall(FDialogCall.Type.HideOnce) {
						@Override
						public void call(FocusDialog dialog) {
							ag.remove();
							mHelper.nextHelperShowStartDialog();
						}
					});
				} else {
					ag.remove();
					mHelper.nextHelperShowStartDialog();
				}
			}
		};
        Group pageGuide = new Group();
        pageGuide.setTransform(false);
        // The labels and the arrow are looked up by name and cast, so the layout must contain
        // lbTitle, lbTxt and arrow with these types.
        EUIHelper.buildPageTo("pages/guide/page_box_guide_scarab_open.json", pageGuide, true, null);
        VLabel title = (VLabel) pageGuide.findActor("lbTitle");
        VLabel text = (VLabel) pageGuide.findActor("lbTxt");
        Image arrow = (Image) pageGuide.findActor("arrow");

        title.setText(R.strings.scarabGuideTitle);
        // Doubles every line break in the guide text, which leaves an empty line between lines.
        text.setText(R.strings.scarabGuideText.replace("\n", "\n\n"));

        // The arrow moves 10 right and back again, one second per cycle, without end.
        arrow.addAction(Actions.forever(Actions.sequence(Actions.moveBy(10, 0, 0.5f), Actions.moveBy(-10, 0, 0.5f))));

        ag.addActor(pageGuide);
        // The page's bottom-right corner sits 260 left of and 100 below the box centre; touch is
        // disabled on it, so touches go to the mask.
        pageGuide.setPosition(vec.x - 260, vec.y - 100, Align.bottomRight);
        pageGuide.setTouchable(Touchable.disabled);

        // The flag is saved as soon as the guide is built, before any touch, so the guide is not
        // offered again even if it is left unfinished.
        ScarabSet.sdScarabGuide().set(true).flush();
    }

    @Override
    public void winDialogShowDone(IGamePassDialog win) {
        // scarabBox is non-null only if the start box was shown; it is replaced by a new box built
        // at the start level.
        if (scarabBox != null) {
            scarabBox = new ScarabBox(startScarabLevel);
            mHelper.dropBoxShowBox(scarabBox, new CallAction() {
                @Override
                public void call() {
                    // The cache is refreshed from ScarabSet, so the next start box begins at the
                    // current value.
                    lastScarabLevel = ScarabSet.getScarabLevel();
                    scarabBox.showScarabLvUpdate(ScarabSet.getScarabLevel());
                    mHelper.nextHelperWinDialogShowDone();
                }
            });
        } else {
            mHelper.nextHelperWinDialogShowDone();
        }
    }
}
