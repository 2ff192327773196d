/*
 * Links the glove event into the level's helper chain. At level start it shows a glove box when
 * the level qualifies, and it records that choice in isValidLevel. On a win it stores the gloves
 * earned. After the win dialog it shows the box with the count from before this level, then flies
 * a glove icon into the box and shows the new total. Every hook ends by calling the matching
 * nextHelper method, sometimes only from an animation callback, so later helpers wait until this
 * one finishes.
 */
package com.badlogic.gdx.christmas.y2022.tree.data;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.activesapi.gamestagehelp.GameStageHelper;
import com.badlogic.gdx.activesapi.gamestagehelp.MgrGameStageHelper;
import com.badlogic.gdx.actors.dialog.GamePassDialog;
import com.badlogic.gdx.actors.dialog.idialogs.IGamePassDialog;
import com.badlogic.gdx.christmas.y2022.tree.ChristmasActiveTreeM;
import com.badlogic.gdx.christmas.y2022.tree.ui.ChristmasTreeGloveBox;
import com.badlogic.gdx.data.WinData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.mgr.GameSet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

public class GameStageHelperChristmasTreeGlove extends GameStageHelper {

	ChristmasTreeGloveBox box;

	boolean isValidLevel;

	boolean isNeedUpdateVals;
	
	int addCount;

	public GameStageHelperChristmasTreeGlove(GameStage gameStage, MgrGameStageHelper mHelper) {
		super(gameStage, mHelper);
	}
	
	@Override
	public void championLevelMainLevelWin(boolean isWin, int mustsumcomet, long getscolr, WinData pData) {
		if (isValidLevel && isWin) {
			// Kept so that winDialogShowDone can show the count from before this level's gloves.
			this.addCount = GameSet.gameData().levelChristmasGloveGet();
		}
	}
	
	@Override
	public void gameStageShowStartDialog() {
		// isValidLevel is set only on this path; both win hooks skip all glove work when it stays
		// false.
		if (ChristmasActiveTreeM.isLevelNeedShowGetGlove(gameStage.level)) {
			ChristmasTreeGloveBox box = new ChristmasTreeGloveBox(ChristmasActiveTreeM.getActiveData());
			isValidLevel = true;
			// The next helper's start dialog runs only after the box's callback.
			mHelper.dropBoxShowBox(box, new CallAction() {

				@Override
				public void call() {
					mHelper.nextHelperShowStartDialog();
				}
			});
		}else {
			mHelper.nextHelperShowStartDialog();
		}
	}

	@Override
	public void winDialogShowDone(IGamePassDialog dialog) {
		// 过关战斗窗口显示完毕之后.
		if (!isValidLevel) {
			mHelper.nextHelperWinDialogShowDone();
			return;
		}
		// Cleared first so that dialogs other than GamePassDialog skip the fly-in animation in
		// winDialogValsUpdate.
		isNeedUpdateVals = false;
		// 准备过关宝箱动画窗口.
		box = new ChristmasTreeGloveBox(ChristmasActiveTreeM.getActiveData());
		mHelper.dropBoxShowBox(box, new CallAction() {
			
			@Override
			public void call() {
				mHelper.nextHelperWinDialogShowDone();
			}
		});
		if (dialog instanceof GamePassDialog) {
			isNeedUpdateVals = true;
			// 先显示本关获得手套之前的数量.
			box.updateValue(box.activeData.sdGloveCount().get() + box.activeData.sdGloveUseCount().get() - addCount);
		}
	}
	
	@Override
	public void winDialogValsUpdate(IGamePassDialog dialog) {
		if (isNeedUpdateVals) {
			// Casts the stage to AbstractStage for its full-size and root accessors.
			AbstractStage stage = (AbstractStage) box.getStage();
			// 移动一个精灵.
			Vector2 toPos = UU.tmpPos;
			Actor icon = box.getIcon();
			// The icon's center is turned into root coordinates and used as the fly-in target.
			toPos.set(icon.getWidth()/2, icon.getHeight()/2);
			icon.localToAscendantCoordinates(stage.getRoot(), toPos);
			float toX = toPos.x, toY = toPos.y; // 默认目标位置.
			// A full-screen dark overlay fades to half alpha, holds for 0.4 s, fades out and
			// removes itself.
			Actor light = UU.colorLine(Color.BLACK, stage.getFullWidth(), stage.getFullHeight());
			light.getColor().a = 0;
			stage.addActor(light);
			light.setPosition(stage.getWidth()/2, stage.getHeight()/2, Align.center);
			light.addAction(Actions.sequence(
					Actions.alpha(0.5f, 0.2f),
					Actions.delay(0.4f),
					Actions.fadeOut(0.2f),
					Actions.removeActor()
				)
			);
			Actor moveImg = UIUtils.getImage(ChristmasActiveTreeM.ICON);
			moveImg.setOrigin(Align.center);
			// This scale makes the flying image end at the icon's on-screen height.
			float scale = icon.getHeight()/moveImg.getHeight();
			stage.addActor(moveImg);
			moveImg.setPosition(stage.getWidth()/2, stage.getHeight()/2, Align.center);
			// The image grows for 0.2 s, waits 0.4 s, then moves and shrinks for 0.3 s. Only after
			// that does the callback update the box and pass control to the next helper.
			moveImg.addAction(Actions.sequence(
					Actions.scaleTo(1.2f,1.2f, 0.2f),
					Actions.delay(0.4f),
					Actions.parallel(
						Actions.moveToAligned(toX, toY, Align.center, 0.3f),
						Actions.scaleTo(scale, scale, 0.3f)
					),
					new CallAction() {
					
					@Override
					public void call() {
						// This total now includes the gloves earned on this level.
						box.updateValue(box.activeData.sdGloveCount().get() + box.activeData.sdGloveUseCount().get());
						mHelper.nextHelperWinDialogValsUpdate();
					}
				},
				Actions.removeActor()
			));
			UU.lightUnderEffect(moveImg, 200, 200, 0.2f, 0.3f, 0.1f);
		}else {
			mHelper.nextHelperWinDialogValsUpdate();
		}
	}
}
