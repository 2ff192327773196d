/*
 * Shows a short message in the middle of the screen: a background image with a bold, centered
 * label on top. The message is added to the stage that root belongs to, or to the shared
 * StageHelper stage when root is not on a stage. root is used only to find that stage. After one
 * second the message fades over one more second and removes itself.
 */
package com.badlogic.gdx.actors.actor;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.StageHelper;

/**
 * 通用提示
 */
public class TipsActor {
	// 提示
	public static void addTips(String tipStr, Group root) {
		Group tipsMask = new Group();
		Actor tipsBg = UIUtils.getImage("images/ui/tishidi.png");
		tipsMask.setSize(tipsBg.getWidth(), tipsBg.getHeight());
		tipsMask.addActor(tipsBg);
		
		Actor tipsLabel = LBUtils.getBoldVLabel(tipStr, Align.center, 1);
		tipsLabel.setPosition(tipsMask.getWidth()/2f, tipsMask.getHeight()/2f, Align.center);
		
		tipsMask.addActor(tipsLabel);
		
		// The message is centered on the game's logical width and height, not on root's bounds.
		tipsMask.setPosition(CooYoGame.W/2, CooYoGame.H/2, Align.center);
		if (root.getStage() == null)
			StageHelper.stage.addActor(tipsMask);
		else
			root.getStage().addActor(tipsMask);
		
		// The message stays for about 2 seconds in total: a 1-second wait, then a 1-second fade to
		// zero alpha before it is removed.
		tipsMask.addAction(delay(1, sequence(alpha(0, 1), removeActor())));
	}
	
}
