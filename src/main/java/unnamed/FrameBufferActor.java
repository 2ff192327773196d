package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

/**
 * Image showing what was drawn into a frame buffer, with the buffer and the batch used to draw
 * into it; dispose frees both.
 */
public class FrameBufferActor extends Image implements Disposable {
    public FrameBuffer frameBuffer;
    public SpriteBatch batch;

    @Override
    public void dispose() {
        if (frameBuffer != null) frameBuffer.dispose();
        if (batch != null) batch.dispose();
    }
}
