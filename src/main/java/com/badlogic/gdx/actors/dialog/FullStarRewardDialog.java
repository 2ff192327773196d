/*
 * Builds a scrolling list of worlds whose level 20 is completed, and drops any world that has 60
 * or more stars when WorldLevelRewardUtil.isRewardWorld returns true for it. Each row shows up to
 * five of the world's levels that are unlocked and below three stars, plus a FullStarRewardButton.
 * show, screenShowUp and the reward callback all rebuild the rows through updateContent. Clicking
 * a level starts a GameScreen for it, while claiming a reward or dismissing the dialog refreshes
 * the reward box on the WorldScreen.
 */
package com.badlogic.gdx.actors.dialog;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.button.FullStarRewardButton;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.data.PayFrom;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.level.WorldLevelRewardUtil;
import com.badlogic.gdx.listener.ColorChangeBtnListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.screens.GameScreen;
import com.badlogic.gdx.screens.WorldScreen;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;

public class FullStarRewardDialog extends FocusDialog {
	ScrollPane spanel;
	Group scrollContent;
	/**
	 * Shared by every row's reward button, so one claimed reward rebuilds all rows, because the
	 * claim can change which worlds qualify.
	 */
	CallBackObj<FullStarRewardButton> rewardDoneCall = new CallBackObj<FullStarRewardButton>() {
		@Override
		public void call(FullStarRewardButton t) {
			updateContent();
			updateRewardBoxOnScreen();
		}
	};

	public FullStarRewardDialog() {
		setName("FullStarRewardDialog");
		DialogBox box = new DialogBox(782,
				492, R.strings.threeStars);
		this.addActor(box);
		U.centerBy(box, this);
		Actor closeBtn = UIUtils.getImage("images/ui/c/guanbi-anniu.png");
		this.addActor(closeBtn);
		closeBtn.setPosition(box.getX(Align.right) + 10, box.getY(Align.top) + 10, Align.center);
		closeBtn.addListener(new ColorChangeBtnListener(new CallBackObj<Actor>() {
			@Override
			public void call(Actor t) {
				backCall();
			}
		}));
		Actor inBox = RewardBoxImages.createFrame(
				742,
				452);
		this.addActor(inBox);
		inBox.setPosition(box.getX(Align.center), box.getTop() - 30, Align.top);
		box.upperToParent();
		scrollContent = U.groupUntransform();
		spanel = new ScrollPane(scrollContent);
		// The scroll pane sits just inside the frame, so its 447 px height (452 minus 5) is the
		// threshold that updateContent pads short content to.
		spanel.setSize(inBox.getWidth() - 10, inBox.getHeight() - 5);
		this.addActor(spanel);
		U.centerTo(spanel, inBox);
		// Only the width is fixed here, because createRow grows the height as rows are added.
		scrollContent.setWidth(spanel.getWidth());
	}

	private Group createLevelBtn(Level level) {
		Group group = U.groupUntransform();
		group.setSize(95, 112);
		Actor bg = UIUtils
				.getImage("images/ui/levelmain/levelselect/skinc1/gk-anniu1-1.png");
		group.addActor(bg);
		U.disTouch(bg);
		U.centerBy(bg, group);
		bg.setScale(.8f);
		VLabel label = LBU.lbBold(Integer.toString(level.getLevelNum()), 30,
				Color.WHITE, Color.GRAY);
		group.addActor(label);
		U.disTouch(label);
		U.centerTo(label, bg);
		return group;
	}

	private void createRow(int w, int index, int count) {
		// rows are stacked from the top, the first row gets the highest y
		float height = (count - index * 1) * 148 + 15;
		// The row centre sits 81.5 px below its top edge, for example 377.5 for a height of 459.
		float midHeight = (height) - 66.5f - 15;
		if (scrollContent.getHeight() < height)
			scrollContent.setHeight(height);
		Actor bg = UIUtils.getImage("images/ui/levelmain/fullstar/sx-baoxiang-guankadi.png", 715, 133, 12, 12, 12, 12);
		scrollContent.addActor(bg);
		bg.setPosition(scrollContent.getWidth() / 2, midHeight, Align.center);

		int levelIndex = 0;
		// Scans levels 1 to 20 in order and skips locked or three-star levels, so the row lists
		// the earliest unfinished ones.
		for (int i = 1; i <= 20; i++) {
			Level level = LevelMgr.getInstance().getLevel(w, i);
			if (level.isLock() || level.getStar() >= 3) {
				continue;
			}
			Group levelBtn = createLevelBtn(level);
			scrollContent.addActor(levelBtn);
			levelBtn.setOrigin(Align.center);
			// Buttons are 95 wide with a 15 px gap, so the fifth button (levelIndex 4) starts at
			// bg.getX()+455.
			levelBtn.setPosition(
					bg.getX() + 15 + (levelBtn.getWidth() + 15) * levelIndex,
					midHeight, Align.left);
			levelBtn.setUserObject(level);
			levelBtn.addListener(new ColorChangeBtnListener(
					new CallBackObj<Actor>() {
						@Override
						public void call(Actor t) {
							Level tLev = (Level) t.getUserObject();
							enterLevel(tLev);
						}
					}));
			levelIndex++;
			if (levelIndex >= 5) {
				break;
			}
		}
		FullStarRewardButton btn = new FullStarRewardButton();
		scrollContent.addActor(btn);
		btn.setPosition(bg.getWidth() + 10, midHeight, Align.right);
		btn.updateWorld(w);
		btn.rewardDoneCall = rewardDoneCall;
		// No level is left to improve, so a message is centred in the space to the left of the
		// reward button.
		if (levelIndex == 0) {
			VLabel lb = LBUtils.getBoldTextVLabel(R.strings.youHaveCollectAllStar,
					Align.center, 1);
			scrollContent.addActor(lb);
			lb.fillSize(490, 60);
			lb.setPosition(bg.getX() + (bg.getWidth() - btn.getWidth()) / 2,
					midHeight, Align.center);
		}
	}

	private void enterLevel(Level level) {
		// When the life-purchase dialog is shown instead, the level is not entered and this dialog
		// stays open.
		if (LifeDialog.showIfNeedLifeBuy(WorldScreen.instance.stage,
				PayFrom.WorldScreen))
			return;
		GameScreen gamescreen = new GameScreen(level.getWorld(),
				level.getLevelId());
		gamescreen.backTarget = WorldScreen.instance;
		// backTarget and isNextReturnMenu are set before setScreen, so leaving the game returns to
		// the WorldScreen.
		gamescreen.isNextReturnMenu = true;
		MainGame.instance.setScreen(gamescreen);
		backCall();
	}

	private void updateContent() {
		scrollContent.clear();
		// The height is reset to zero so that createRow's "grow only" check recomputes it from the
		// new row count.
		scrollContent.setHeight(0);

		Array<Integer> rows = new Array<Integer>();
		for (int i = 0; i < LevelMgr.worldCount(); i++) {
			int index = i + 1;
			// The scan stops at the first world that is not open or whose level 20 is not
			// completed, so only a leading run of worlds gets rows.
			if (LevelMgr.getInstance().isOpen(index)) {
				Level lastLev = LevelMgr.getInstance().getLevel(index, 20);
				if (lastLev.isCompleted()) {
					int worldStars = LevelMgr.getInstance().getWorldStars(index);
					if (worldStars >= 60 && WorldLevelRewardUtil.isRewardWorld(index)) {
						continue;
					}
					rows.add(index);
				} else {
					break;
				}
			} else {
				break;
			}
		}

		for (int i = 0; i < rows.size; i++) {
			createRow(rows.get(i), i, rows.size);
		}
		// Short content is stretched to the pane's height and every child is raised by the
		// difference, so rows sit at the top. One row of 163 px in a 447 px pane moves up by 284.
		if (scrollContent.getHeight() < spanel.getHeight()) {
			float yy = spanel.getHeight() - scrollContent.getHeight();
			scrollContent.setHeight(spanel.getHeight());
			for (Actor ac : scrollContent.getChildren()) {
				ac.moveBy(0, yy);
			}
		}
		spanel.updateVisualScroll();
		spanel.layout();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		updateRewardBoxOnScreen();
	}

	/**
	 * Uses the same per-world test as updateContent, but does not stop at an unfinished world. It
	 * returns true once any open world with a completed level 20 passes the test.
	 */
	public boolean isNeedShow() {
		boolean ans = false;
		for (int i = 0; i < LevelMgr.worldCount(); i++) {
			int index = i + 1;
			if (LevelMgr.getInstance().isOpen(index)) {
				Level lastLev = LevelMgr.getInstance().getLevel(index, 20);
				if (lastLev.isCompleted()) {
					int worldStars = LevelMgr.getInstance().getWorldStars(index);
					if (worldStars >= 60 && WorldLevelRewardUtil.isRewardWorld(index)) {
						continue;
					}
					ans = true;
					break;
				}
			}
		}
		return ans;
	}

	@Override
	public void screenShowUp() {
		if (isShowing()) {
			updateContent();
		}
	}

	@Override
	public void show() {
		super.show();
		updateContent();
	}

	void updateRewardBoxOnScreen() {
		if (MainGame.instance.getScreen() instanceof WorldScreen) {
			WorldScreen ws = (WorldScreen) MainGame.instance.getScreen();
			ws.updateWorldRewardBox();
		}
	}
}
