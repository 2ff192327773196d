/*
 * Title widget for the main page: a base image, eight ball images cycling through five textures,
 * and a title image on top. act accumulates elapsed time and places the balls evenly on a
 * radius-70 circle around the base image's centre, so the ring turns as time grows.
 */
package com.badlogic.gdx.screens.part;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.util.StringUtil;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.utils.Align;

/**
 * 主页面标题
 */
public class PartMainTitle extends Group {

	Image diBox, titleTxt;
	
	Image[] balls;
	
	float dt = 0;
	
	public PartMainTitle() {
		balls = new Image[8];
		setTransform(false);
		setSize(1050, 245);
		
		addActor(diBox = UIUtils.getImage("images/ui/title/maintitle-shidi.png"));
		U.centerBy(diBox, this);

		for (int i = 0; i < balls.length; i++) {
			// i % 5 + 1 gives textures 1 to 5, then 1 to 3 again for balls 5 to 7.
			Image ball = UIUtils.getImage(StringUtil.format("images/ui/title/zairu-qiu%d.png", i % 5 + 1));
			addActor(ball);
			balls[i] = ball;
		}
		
		addActor(titleTxt = UIUtils.getImage("images/ui/title/maintitle.png"));
		U.centerBy(titleTxt, this);
	}

	private void updateBallPos(float delta) {
		// Integer division 360 / 8 = 45, converted to radians; a ball count that does not divide
		// 360 would be truncated.
		float eachAngle = 360 / balls.length * MathUtils.degRad;
		// Radians that decrease by one per second of dt, so the ring rotates at one radian per
		// second in the negative direction.
		float startAngle = (5f - dt);
		float centerX = diBox.getX(Align.center);
		float centerY = diBox.getY(Align.center);
		for (int i = 0; i < balls.length; i++) {
			Actor ac = balls[i];
			float angle = startAngle + eachAngle * i;
			ac.setPosition(
					centerX + 70 * MathUtils.cos(angle), 
					centerY + 70 * MathUtils.sin(angle), 
					Align.center);
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		dt += delta;
		
		updateBallPos(delta);
	}
	
}
