/*
 * Drives a particle effect from a scene2d actor. act moves the effect to the actor's position and
 * updates it until every emitter finishes, then fires onFinish once. reset clears the finished
 * state and restarts the effect.
 */
package unnamed;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Renders a {@link ParticleEffect} in a stage. */
public class PlaybackActor extends Actor {
	public final ParticleEffect playback;
	public boolean finished;
	public final float[] values;
	public final boolean[] flags;
	public int savedX,savedY;
	public Callback2 onFinish;

	public PlaybackActor (ParticleEffect playback) {
		this.playback = playback;

		setSize(1, 1);

		// Parallel arrays, one slot per emitter in emitter order, copy each emitter's initial
		// value and flag.
		values = new float[playback.emitters.size];
		flags = new boolean[playback.emitters.size];
		for (int i = 0; i < values.length; i++) {
			values[i] = ((Emitter) playback.emitters.get(i)).initialValue;
			flags[i] = ((Emitter) playback.emitters.get(i)).initialFlag;
		}
	}

	public final void reset () {
		finished = false;
		playback.start();
	}

	@Override
	public void act (float delta) {
		super.act(delta);

		if (!finished && playback.allFinished()) {
			finished = true;
			if(onFinish != null) onFinish.call(this);
		}
		if (!finished) {
			playback.setPosition(getX(), getY());
			playback.update(delta);
		}
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		// The batch's blend functions are restored after the effect draws, so later actors draw
		// with the previous ones.
		savedX = batch.getBlendSrcFunc();
		savedY = batch.getBlendDstFunc();
		playback.draw(batch);
		batch.setBlendFunction(savedX, savedY);
	}
}
