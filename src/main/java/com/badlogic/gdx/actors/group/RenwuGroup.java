/*
 * Builds the in-game target bar for a GameStage's level: a timer, a progress bar and a target
 * display chosen by level type. The display is a score target, collection TargetGroups, clear-all
 * text or defeat-boss text. Collection targets go both into the inherited targets array and into
 * the targetGroups map, keyed by type. act writes the inherited time value as m:ss. Callers move
 * the bar with setLevelProgressBar and play the completion flash and banner with
 * showTargetComplete.
 */
package com.badlogic.gdx.actors.group;

import com.badlogic.gdx.R;
import com.badlogic.gdx.actor.FrameAnimateActor;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.data.TargetType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.localact.endgame.data.EndGameLvConfig;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.screens.GameStage;
import com.badlogic.gdx.ui.BlendPic;
import com.badlogic.gdx.ui.TexturePartActor;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LBU;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;
import com.badlogic.gdx.utils.UU;

public class RenwuGroup extends LevelTargetBox {

	private Level level;
	public VLabel timeLb;
	public VLabel scoreTargetLb;
	private float delayTime = 1;
	public TexturePartActor levelBar;
	public GameStage gameStage;

	public RenwuGroup(final GameStage gameStage) {
		this.gameStage = gameStage;
		this.level = gameStage.level;
		// With transform off, this group's own scale and rotation are not applied when drawing.
		setTransform(false);
		UU.groupAddSize(this, UU.nwBox("images/game/ingameui/renwumubiao-di.png", 250, 12, 14));

		levelBar = new TexturePartActor(TextureMgr.getInstance().getTexture("images/game/ingameui/gameguanka-jindu.png"));
		// The bar starts with an empty range, so nothing of it shows.
		levelBar.setXRange(0, 0);
		U.centerTo(levelBar, this);
		addActor(levelBar);

		// After centering, the bar is nudged up 4.
		levelBar.moveBy(0, 4);

		float cy = getHeight() / 2 + 3;
		// 放一个计时器icon
		Actor icon = UIUtils.getImage("images/ui/c/ty-daojishi-icon.png");
		UU.resizeByHeight(icon, 45);
		float iconY = cy + 1;
		icon.setPosition(10, iconY, Align.left);
		addActor(icon);

		// Only time-target levels seed the countdown from the level, and other types keep the
		// inherited value.
		if (level.isTargetTypeTime()) {
			time = level.getTime();
		}

		timeLb = LBU.lbBold("00:00", 26, UU.color(255, 253, 226), UU.color(98, 41, 13), 1);
		U.resizeLabel(timeLb);
		timeLb.setPosition(icon.getRight()+3, cy, Align.left);

		addActor(timeLb);

		// This is the center of the space right of the timer with a 10 margin. Example: width 250
		// and label right edge 100 give (250-100-10)/2+100 = 170.
		float targetCX = (getWidth() - timeLb.getRight() - 10) / 2 + timeLb.getRight();
		if (level.isTargetTypeTime()) {
			// Time-target levels shift the icon to x 80, and the label moves along with it.
			icon.setPosition(80, iconY, Align.left);
			timeLb.setPosition(icon.getRight()+3, cy, Align.left);
			scoreTargetLb = LBUtils.getBoldWinGradientVLabel(R.strings.target + ":" + level.getScoreTarget(), Align.center, 0.7f);
			scoreTargetLb.fillSizeX( 120);
			scoreTargetLb.setOrigin(Align.center);
			scoreTargetLb.setPosition(targetCX, cy, Align.center);


		} else if (level.isWinNeedCheckCollectDone()) {
			targets = new Array<TargetGroup>();
			// When endGameLvConfig is present, it pairs types and counts by index, so targetCounts
			// must be at least as long as targetTypes.
			if(level.endGameLvConfig != null && level.endGameLvConfig.targetTypes != null){
				for(int i = 0; i < level.endGameLvConfig.targetTypes.length; i++){
					TargetType targetType = level.endGameLvConfig.targetTypes[i];
					int num = level.endGameLvConfig.targetCounts[i];
					// Targets with a count below 1 get no icon.
					if(num >= 1){
						TargetGroup targetGroup = new TargetGroup(targetType,  num,40,40);
						addActor(targetGroup);
						targets.add(targetGroup);
						targetGroups.put(targetType, targetGroup);
					}
				}
			} else{
				for (TargetType targetType : TargetType.values()) {
					if (!targetType.isHasThisTarget(level)) {
						continue;
					}
					int num = targetType.getTargetCount(level);
					if(num >= 1){
						TargetGroup targetGroup = new TargetGroup(targetType, num,40,40);
						addActor(targetGroup);
						targets.add(targetGroup);
						targetGroups.put(targetType, targetGroup);
					}
				}
			}
			// Only layouts for one to three targets are set, and any further targets keep their
			// default position.
			if(targets.size == 1){
				targets.get(0).setPosition(targetCX, cy, Align.center);;
			}
			if(targets.size == 2){
				targets.get(0).setPosition(targetCX - 10, cy, Align.right);
				targets.get(1).setPosition(targetCX + 10, cy, Align.left);
			}
			if(targets.size == 3){
				// The middle target is centered first, so its neighbors can be placed 10 from its
				// left and right edges.
				targets.get(1).setPosition(targetCX, getHeight()/2, Align.center);;
				targets.get(0).setPosition(targets.get(1).getX() - 10, cy, Align.right);
				targets.get(2).setPosition(targets.get(1).getRight() + 10, cy, Align.left);
			}
		} else if (level.isTargetTypeClearAll()) {
			scoreTargetLb = LBUtils.getBoldWinGradientVLabel(R.strings.clearallball, Align.center, 0.7f);
			UIC.lbResetWrapFill(scoreTargetLb, 126, scoreTargetLb.getHeight(), 52f/169f);
			scoreTargetLb.setOrigin(Align.center);
			scoreTargetLb.setPosition(targetCX-3, cy, Align.center);
			addActor(scoreTargetLb);
		} else if (level.isTargetTypeBOSS()) {
			scoreTargetLb = LBUtils.getBoldWinGradientVLabel(R.strings.defeatBoss, Align.center, 0.7f);
			UIC.lbResetWrapFill(scoreTargetLb, 126, scoreTargetLb.getHeight(), 52f/169f);
			scoreTargetLb.setOrigin(Align.center);
			scoreTargetLb.setPosition(targetCX-3, cy, Align.center);
			addActor(scoreTargetLb);
		}

		// delayTime starts at 1, so this call passes the threshold and the time label shows the
		// start time before the first frame.
		act(.02f);

		Array<TextureRegion> regions = new Array<TextureRegion>();
		// Loads the nine frames liuguang1 to liuguang9 for the completion sweep, each shown for
		// 0.08s.
		for(int i = 1; i <= 9; i ++){
			regions.add(TextureMgr.getInstance().getTexture(StringUtil.format("images/gameeffects/ui/liuguang%d.png", i)));
		}
		doneBox = new BlendPic("images/gameeffects/ui/shandong-guang.png");
		doneBox.setBlending(true);
		addActor(doneBox);
		doneBox.setPosition(getWidth()/2, cy, Align.center);
		doneBox.setVisible(false);

		doneFA = new FrameAnimateActor(regions, 0.08f);
		addActor(doneFA);
		doneFA.setPosition(getWidth()/2, cy, Align.center);
		doneFA.setPlayMode(Animation.PlayMode.NORMAL);
		doneFA.setVisible(false);
		// When FrameAnimateActor calls this runnable, it hides both the flash and the animation
		// again.
		doneFA.setRunnable(new Runnable() {
			
			@Override
			public void run() {
				doneBox.setVisible(false);
				doneFA.setVisible(false);
			}
		});
		
	}

	

	private BlendPic doneBox;
	private FrameAnimateActor doneFA;
	@Override
	public void act(float delta) {
		super.act(delta);
		delayTime += delta;
		// delayTime starts at 1 and is never reset here, so after construction the label is
		// rewritten on every frame. Example: time 125 shows "2:05".
		if (delayTime >= 1) {
			int min = time / 60;// 分
			int sec = time % 60;// 秒
			if (sec >= 10) {
				timeLb.setText(min + ":" + sec);
			} else {
				timeLb.setText(min + ":0" + sec);
			}
		}
		
	}

	@Override
	public void setLevelProgressBar(float val) {
		// val from 0 to 1 maps to a range of 0 to 100, so 0.37 shows 37.
		levelBar.setXRange(0, (int) (val * 100));
	}

	@Override
	public void showTargetComplete() {
		doneFA.setVisible(true);
		// reset restarts the animation from its first frame on each completion.
		doneFA.reset();
		
		doneBox.setVisible(true);
		
		// Each call builds a new banner group that removes itself when its action ends.
		Group group = new Group();
		addActor(group);
		group.setPosition(getWidth()/2, getHeight()/2);
		Actor bg = UIUtils.getImage("images/gameeffects/ui/shandong-guang.png");
		group.addActor(bg);
		bg.setPosition(0, 0, Align.center);
		Actor doneBg = UIUtils.getImage("images/gameeffects/ui/wancheng-di.png");
		group.addActor(doneBg);
		doneBg.setPosition(0, 0, Align.center);
		VLabel lb = LBUtils.getBoldVLabel(R.strings.complete, Align.center, 0.7f);
		lb.setColor(new Color(253f/255f, 246f/255f, 101f/255f, 1));
		lb.setShadowOption(VLabel.ShadowOption.Projection);
		lb.setShadowOffsetX(0);
		lb.setShadowOffsetY(-3);
		lb.setShadowColor(new Color(99f/255f, 8f/255f, 7f/255f, 0.8f));
		
		group.addActor(lb);
		lb.setPosition(0, 0, Align.center);
		
		// The banner starts squashed to zero width, pops to 1.05x0.95 in 0.25s, settles and holds
		// for 1s. It then collapses vertically in 0.25s and is removed, about 1.55s in all.
		group.setScale(0, 1);
		group.addAction(Actions.sequence(
				Actions.scaleTo(1.05f, 0.95f, 0.25f),
				Actions.scaleTo(1, 1f, 0.05f),
				Actions.delay(1f),
				Actions.scaleTo(1, 0f, 0.25f),
				Actions.removeActor()
				));
	}
	
	
}
