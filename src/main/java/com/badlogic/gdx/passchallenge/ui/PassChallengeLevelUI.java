/*
 * Lays out one zone of the challenge as a sloped path of numbered tiles that ends in a reward
 * tile, with a reward box standing on that last tile. updateShow reads the saved passed-zone and
 * passed-level counts and turns them into per-tile marks through lightOnLevel. It then refreshes
 * the reward box, after a 0.2 s delay when smooth. posShowCurrent moves a given group above
 * whichever tile is marked current.
 */
package com.badlogic.gdx.passchallenge.ui;

import com.badlogic.gdx.action.CallAction;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.passchallenge.PassChallengeM;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.UU;

/**
 * 某一个奖励关
 */
public class PassChallengeLevelUI extends Group {
	int zoneId;
	ChallengeData challData;
	PassChallengeLevelBaseBox[] baseBoxs;// 地块拼图
	PassChallengeRewardBox rewardBox;// 奖励UI

	public PassChallengeLevelUI(ChallengeData challData, int zoneId) {
		super();
		this.setTransform(false);
		this.challData = challData;
		this.zoneId = zoneId;
		this.setTouchable(Touchable.childrenOnly);
		EUIHelper.buildPageTo("pages/actives/passchallenge/pageBoxZhuGroup3.json", this, true, null);
		//
		Image posE = findActor("posE");
		Image posS = findActor("posS");
		//
		float posX = posS.getX(Align.center);
		float posY = posS.getY();
		float posEx = posE.getX(Align.center);
		float posEy = posE.getY();
		// The step between tiles is one fifth of the span from posS to posE, so the tile at index
		// 5 lands exactly on posE.
		float perX = (posEx - posX) / 5f;
		float perY = (posEy - posY) / 5f;
		//
		posE.remove();
		posS.remove();
		// 基础地块
		int ckindesL = 2 + zoneId;// 关卡个数
		int recuesL = ckindesL + 1;// 加上奖励关
		//
		baseBoxs = new PassChallengeLevelBaseBox[recuesL];
		for (int i = 0; i < ckindesL; i++) {
			PassChallengeLevelBaseBox levelUi = new PassChallengeLevelBaseBox(i + 1);
			baseBoxs[i] = levelUi;
			// Each tile is inserted at index 0, so tiles further along the path draw behind
			// earlier ones.
			this.addActorAt(0, levelUi);
			levelUi.setPosition(posX, posY, Align.bottom);
			posX += perX;
			posY += perY;
		}
		{
			// The reward tile's number follows the last level. Its sign group is removed, and the
			// loops in lightOnLevel and posShowCurrent stop before this last index, so they never
			// touch it.
			PassChallengeLevelBaseBox levelUi = new PassChallengeLevelBaseBox(recuesL);// 加上奖励关
			baseBoxs[baseBoxs.length - 1] = levelUi;
			levelUi.removeSignBox();// 最后一个格子(奖励关)去掉状态
			this.addActorAt(0, levelUi);
			levelUi.setPosition(posX, posY, Align.bottom);
		}
		//
		rewardBox = new PassChallengeRewardBox(challData, zoneId);
		this.addActor(rewardBox);
		// Added after the tiles so it draws above them, bottom-centred 35 units below the reward
		// tile's top.
		rewardBox.setPosition(baseBoxs[baseBoxs.length - 1].getX(Align.center),
				(baseBoxs[baseBoxs.length - 1].getTop() - 35), Align.bottom);
	}

	public PassChallengeRewardBox getRewardBox() {
		return rewardBox;
	}

	/** 第几个盒子 **/
	public int getTypeId() {
		return zoneId;
	}

	/** 刷新 **/
	public void lightOnLevel(boolean isSmooth, int passed, boolean isPassedSome) {
		// 除奖励关外的地块
		for (int i = 0; i < baseBoxs.length - 1; i++) {
			if (!isPassedSome) {
				baseBoxs[i].showStateEmpty();
			} else {
				// Example: passed = 2 marks tiles 0 and 1 as passed, tile 2 as current and the
				// rest as empty. A passed value at or above the level count marks every level
				// passed, with none current.
				if (i < passed) {
					baseBoxs[i].showStatePassed();
				} else if (i == passed) {
					baseBoxs[i].showStateCurrent();
				} else {
					baseBoxs[i].showStateEmpty();
				}
			}
		}
	}

	/** 当前关卡的位置 **/
	public void posShowCurrent(Group root) {
		//
		for (int i = 0; i < baseBoxs.length - 1; i++) {
			if (!baseBoxs[i].isShowCurrent()) {
				continue;
			}
			// UU.tmpPos is a static scratch vector, so its value is only valid until other code
			// writes to it. The point 30 units above the tile's top centre is converted into
			// root's parent's coordinates, because setPosition works in those. If no tile is
			// current, root stays where it is.
			Vector2 vector2 = UU.tmpPos;
			vector2.set(baseBoxs[i].getWidth() / 2, baseBoxs[i].getHeight() + 30);
			baseBoxs[i].localToAscendantCoordinates(root.getParent(), vector2);
			root.setPosition(vector2.x, vector2.y, Align.bottom);
		}

	}

	/** 刷新显示 **/
	public void updateShow(boolean isSmooth) {
		int passed = PassChallengeM.getSaveData().sdPassedZone.get();
		// Zones up to sdPassedZone are complete, and passing the array length marks every level
		// tile as passed. The next zone uses sdPassedLevel, and later zones show no marks.
		if (this.zoneId <= passed) {// 已完成几个地图
			this.lightOnLevel(isSmooth, this.baseBoxs.length, true);
		} else if (this.zoneId == passed + 1) {// 当前地图
			int level = PassChallengeM.getSaveData().sdPassedLevel.get();// 几个关卡
			this.lightOnLevel(isSmooth, level, true);
			//
		} else {// 未完成地图
			this.lightOnLevel(isSmooth, 0, false);
		}
		// 奖励箱子
		if (isSmooth) {
			this.addAction(Actions.delay(0.2f, new CallAction() {
				@Override
				public void call() {
					rewardBox.updateBoxStatus();
				}
			}));
		} else {
			rewardBox.updateBoxStatus();
		}

	}

}
