/*
 * Scrollable leaderboard that stacks RankBox rows from the top down and keeps the signed-in
 * player's row pinned inside the viewport while scrolling. Callers first register fields with
 * initFileds and set rankDataSetter. showRankList then asks the setter to fill field values for
 * each score and builds each row from them. Subclasses supply row size, backgrounds and self-rank
 * handling, and the loading and failure views replace the list content.
 */
package com.badlogic.gdx.actors.group.rankui;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.activesapi.api.IActiveRankData;
import com.badlogic.gdx.activesapi.ui.RewardTrasureBox;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.apis.CallBack;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.user.Score;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.RewardU;
import com.badlogic.gdx.utils.UIC;

import java.util.HashMap;
import java.util.Map;

public abstract class RankSet extends ScrollPane {
	public static final  String RANK_REWARD_BOX_PIC="RankRewardBoxPic";
	private RankDataField[] fields;
	Group spG;
	/**
	 * Invisible placeholder at the self row's place in the list; the floating self row follows it
	 * while it is in view.
	 */
	Actor selfBoxPosActor;
	RankBox selfRankBox;
	public boolean isNeedShowSelfBox = true;
	public RankDataSetter rankDataSetter;
	Map<String, RankDataField<?>> fieldsMap = new HashMap<String, RankDataField<?>>();
	public RankSet(float width, float height) {
		super(U.groupUntransform());
		spG = (Group) getActor();
		spG.setWidth(width);

		setSize(width, height);

		setScrollingDisabled(true, false);

	}
	public float offY = 2;
	public <T> void fieldValueSet(String fieldKey, T v) {
		// No null check, so a key with no registered field throws; getFieldValue behaves the same
		// way.
		RankDataField field = fieldsMap.get(fieldKey);
		field.dataValue = v;
	}
	public <T> T getFieldValue(String fieldKey) {
		RankDataField<?> field = fieldsMap.get(fieldKey);
		return (T) field.dataValue;
	}

	public RankBox getSelfRankBox() {
		return selfRankBox;
	}

	public void initFileds(RankDataField... fields) {
		this.fields = fields;
		float left = 0;
		for (int i = 0; i < fields.length; i++) {
			RankDataField field = fields[i];

			// Fields are laid out left to right: widths 100 and 200 with offsets 0 and 10 give
			// startX 0 and 110, centerX 50 and 200, and end at 310, because centerX ignores the
			// offset.
			field.startX = left + field.frontFieldOffX;
			field.centerX = left + field.fieldWidth / 2;
			left += field.fieldWidth + field.frontFieldOffX;

			field.rankGroup = this;
			fieldsMap.put(field.fieldKey, field);
		}
	}

	public void rankClaim(IActiveRankData data, Stage stage, String claimType, String claimFrom, RankChallengeReward reward,
			final CallBackObj<Integer> claimCallBack, final CallBack finishCallBack) {
		if (selfRankBox != null) {
			// The lookup compares by identity, so reward must be the same object held in the list.
			int rewardIndex = data.getRankRewards().indexOf(reward, true);
			Image boxPic = selfRankBox.findActor(RANK_REWARD_BOX_PIC);
			if (boxPic != null) {
				boxPic.setVisible(false);
				// box pictures are numbered from 1
				int boxLevel = rewardIndex + 1;
				RewardTrasureBox treasureBox = new RewardTrasureBox(reward, RewardBoxImages.getClosedChestPic(boxLevel),
						RewardBoxImages.getOpenedChestPic(boxLevel), false);
				// The chest takes the hidden picture's size and place and opens there, instead of
				// going through the generic claim flow.
				treasureBox.resize(boxPic.getWidth(), boxPic.getHeight());
				boxPic.getParent().addActor(treasureBox);
				U.centerTo(treasureBox, boxPic);
				treasureBox.isShowOpendBoxAfterClaimed = true;
				treasureBox.claim(claimType, claimFrom, claimCallBack, finishCallBack);
				return;
			}
		}
		// With no self row or no box picture in it, the reward is claimed through the generic
		// flow, and both callbacks run once that flow reports back.
		RewardU.claim(stage, claimType, claimFrom, reward, new CallBackObj<Integer>() {
			@Override
			public void call(Integer integer) {
				if (claimCallBack != null) {
					claimCallBack.call(integer);
				}
				if (finishCallBack != null) {
					finishCallBack.call();
				}
			}
		});
	}

	public void showLoadFaildReLoad(final CallBackObj<Actor> reShowLoad ) {
		spG.clear();
		spG.setSize(getWidth(), getHeight());

		 Actor llab = LBUtils.getBoldWinGradientVLabel(R.strings.loadFaild,Align.center, .6f);
		spG.addActor(llab);
		
		U.centerBy(llab, spG);


		BtnLabel label = UIC.btnLabelBlueShort(R.strings.reload);
		spG.addActor(label);
		
		label.setPosition(spG.getWidth()/2, llab.getY()-20, Align.top);
		label.setClick(reShowLoad);

		layout();
	}

	public void showLoading() {
		spG.clear();
		spG.setSize(getWidth(), getHeight());


		 VLabel llab = LBUtils.getBoldWinGradientVLabel(R.strings.loading,Align.center, .6f);
		spG.addActor(llab);
		
		U.centerBy(llab, spG);

		layout();
	}

	public abstract float getRankBoxWidth();
	public abstract float getRankBoxHeight();

	public float selfBoxTopMoveOffY = 0;
	public float selfBoxBottomMoveOffY = 0;
	private void updateMeInfoGroupPos() {
		if(selfRankBox!=null&&selfRankBox.getParent()!=null) {
			// Keeps the floating self row drawn above every other row; the check skips the move
			// when it is already the last child.
			if(selfRankBox.getZIndex()<selfRankBox.getParent().getChildren().size-1) {
				selfRankBox.toFront();
			}
		}else {
			return;
		}
		// botY and topY bound the visible part of the content, in content coordinates.
		float botY = -spG.getY();
		float topY = botY+getHeight();
		// If there is no listed slot, or the slot lies below the view, the self row sticks to the
		// bottom; a slot above the view sticks it to the top; otherwise it sits on its slot.
		if(selfBoxPosActor==null||selfBoxPosActor.getY()<botY) {
			selfRankBox.setY( botY+   selfBoxBottomMoveOffY);
		}else {
			if(selfBoxPosActor.getTop()>topY) {
				selfRankBox.setY(topY-selfRankBox.getHeight()+  selfBoxTopMoveOffY);
			}else {
				selfRankBox.setY(selfBoxPosActor.getY());
			}
		}
		
	}

	public abstract void updateCheckSelfRank(int rank);

	@Override
	public void drawChildren(Batch batch, float parentAlpha) {
		// Repositioning just before each draw lets the self row follow every scroll change.
		updateMeInfoGroupPos() ;
		super.drawChildren(batch, parentAlpha);
	}

	public float fontScale = 1;

	public abstract Image getRankBoxBg(int rank);

	public abstract Image getSelfRankBoxBg();
	
	public void showRankList(Array<Score> rankData ) {
		spG.clear();
		selfRankBox = null;
		selfBoxPosActor = null;
		// Rows stack downward, each offY below the previous; for example, height 80 with offY 2
		// puts row tops at -2, -84 and -166.
		float Y = -offY;
		for (int i=0;i<rankData.size;i++) {
			int realRank=i+1;
			rankDataSetter.parseRankData(realRank,rankData.get(i),this) ;
			RankBox box = new RankBox(this, realRank);
			box.updateRankData(fields);
			spG.addActor(box);
			box.setPosition(spG.getWidth() / 2, Y, Align.top);
			Y = box.getY() - offY;
			// The player field sets isSelfBox during updateRankData, so this check must come after
			// that call.
			if (box.isSelfBox()) {
				selfBoxPosActor = new Actor();
				selfBoxPosActor.setSize(box.getWidth(), box.getHeight());
				spG.addActor(selfBoxPosActor);
				selfBoxPosActor.setPosition(box.getX(), box.getY());

				selfRankBox = box;
				updateCheckSelfRank(realRank);
			}
		}
		if (isNeedShowSelfBox && selfRankBox == null) {

			// Rank -1 marks an unlisted player, and setSelfRankNoListData must fill the field
			// values before this row is built.
			selfRankBox = new RankBox(this, -1);
			rankDataSetter.setSelfRankNoListData(this);
			selfRankBox.updateRankData(fields);
			spG.addActor(selfRankBox);
			selfRankBox.setPosition(spG.getWidth() / 2, Y, Align.top);
			Y = selfRankBox.getY() - offY;
		}
		
		// Content height is at least the viewport height, and rows built at negative y are shifted
		// up by it; for example, a -Y of 500 in a 300-high pane puts the first row's top at 498.
		float hei = -Y;
		if (hei < getHeight()) {
			hei = getHeight();
		}
		spG.setHeight(hei);
		for (Actor a : spG.getChildren()) {
			a.moveBy(0, hei);
		}
		layout();
	}
}
