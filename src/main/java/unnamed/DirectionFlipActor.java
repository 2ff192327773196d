/*
 * Draws a looping animation and mirrors its regions horizontally so the actor faces the way it
 * moves. act records the centre x, runs the actor's actions, then compares the new centre x. A
 * move left flips every region in frames once. Any other step, right or standing still, flips them
 * back. draw advances its own state time by the graphics delta and draws the current key frame
 * with the actor's tint and transform.
 */
package unnamed;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

public final class DirectionFlipActor extends Actor {
	public float lastX;
	public boolean flipped;
	public Animation animation;
	public float stateTime;
	public TextureRegion[] frames;
	@Override
	public final void act(float delta) {
		TextureRegion[] frames = this.frames;
		lastX = getX(Align.center);
		super.act(delta);
		float previousX = lastX;
		float currentX = getX(Align.center);
		// Example: the centre goes from 100 to 96, so the regions flip; staying at 96 on the next
		// tick flips them back.
		if (previousX > currentX) {
			if (!flipped) {
				for (int i = 0; i < frames.length; i++) {
					frames[i].flip(true, false);
				}
				flipped = true;
			}
		} else if (flipped) {
			for (int i = 0; i < frames.length; i++) {
				frames[i].flip(true, false);
			}
			flipped = false;
		}
	}
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		stateTime += ((AndroidGraphics) Gdx.graphics).getDeltaTime();
		batch.draw((TextureRegion) animation.getKeyFrame(stateTime), getX(), getY(), getOriginX(),
				getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
