/*
 * Draws one texture region at up to two separate centre points, each with its own rotation. Both
 * copies share the actor's size, origin and colour. The texture and the positions are public
 * fields that callers set.
 */
package unnamed;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.badlogic.gdx.graphics.Color;

public final class DoubleRegionActor extends Actor
{
    public TextureRegion texture;
    public float firstX;
    public float firstY;
    public float firstRotation;
    public float secondX;
    public float secondY;
    public float secondRotation;
    
    // A copy whose x and y are both -1 is not drawn.
    @Override
    public final void draw(final Batch batchRenderer, final float parentAlpha) {
        final Color color = this.getColor();
        // The batch alpha is the actor's alpha times the parent alpha, for example 0.5 times 0.5
        // draws at 0.25.
        batchRenderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (this.firstX != -1.0f || this.firstY != -1.0f) {
            // The stored points are centres, so half the size is subtracted to reach the
            // lower-left corner. Scale is fixed at 1, so the actor's own scale is ignored.
            batchRenderer.draw(this.texture, this.firstX - this.getWidth() / 2.0f, this.firstY - this.getHeight() / 2.0f, this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), 1.0f, 1.0f, this.firstRotation);
        }
        if (this.secondX != -1.0f || this.secondY != -1.0f) {
            batchRenderer.draw(this.texture, this.secondX - this.getWidth() / 2.0f, this.secondY - this.getHeight() / 2.0f, this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), 1.0f, 1.0f, this.secondRotation);
        }
    }
}
