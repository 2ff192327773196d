/*
 * Shows one image as a full-cover shield on the boss. The constructor sizes the actor to the image
 * and starts the image hidden and fully transparent. shieldShow and shieldHide fade it in and out,
 * and childInitShield centres the whole actor on actorBoss.
 */
package com.badlogic.gdx.boss.actor.shield;

import com.badlogic.gdx.boss.actor.ActorBossShield;
import com.badlogic.gdx.boss.data.BossDefenceType;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;

public class ActorBossShieldFullCover extends ActorBossShield {

	Image pic;

	public ActorBossShieldFullCover(BossDefenceType defenceType, float showDt,float hideDt) {
		super(defenceType,showDt,hideDt);
		pic=UIUtils.getImage("images/game/boss/boss-hunduzhao.png");

		addActor(pic);
		setSize(pic.getWidth(), pic.getHeight());
		pic.setVisible(false);
		// Alpha starts at 0 so the first fadeIn animates from transparent rather than popping in
		// at full opacity.
		pic.getColor().a=0;
	}

	@Override
	protected void shieldShow(){
		pic.clearActions();
		pic.setVisible(true);
		// The 0.1s delay comes before the 0.1s fade, so the image is fully opaque 0.2s after the
		// call.
		pic.addAction(Actions.delay(0.1f,Actions.fadeIn(0.1f)));
	}

	@Override
	protected void shieldHide(){
		pic.clearActions();
		pic.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.visible(false)));
	}

	@Override
	protected void childInitShield() {
		U.centerBy(this,actorBoss);
	}
}
