/*
 * Draws a small dot texture at one row of a guide path table. setPos stores the index, then either
 * hides the dot when the index is out of range or centers it at the row's x and y and applies the
 * row's third value as rotation.
 */
package com.badlogic.gdx.actors.ball;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class GuideBall extends Actor {
	
	private TextureMgr mgr;
	private TextureRegion region;
	private int pos;
	
	public GuideBall(){
		mgr = TextureMgr.getInstance();
		region = mgr.getTexture("images/game/ingameui/xiaoyuanqiu.png");
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setOrigin(Align.center);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		// Tints with the actor color, alpha multiplied by parentAlpha.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(),getOriginX(), getOriginY(), getWidth(), getHeight(),
    		getScaleX(), getScaleY(), getRotation());
	}
	
	public int getPos(){
		return pos;
	}
	
	public void setPos(int pos_, Array<Array<Float>> guide) {
		this.pos = pos_;
		// pos is stored before the range check, so getPos returns even an out-of-range index while
		// the dot is hidden.
		if (pos_ >= guide.size || pos_ < 0) {
			this.setVisible(false);
			return;
		}
		setPosition(guide.get(pos).get(0).floatValue(), guide.get(pos).get(1).floatValue(), Align.center);
		setRotation(guide.get(pos).get(2).floatValue());
		this.setVisible(true);
	}
}
