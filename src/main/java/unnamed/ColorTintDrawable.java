/*
 * Drawable that renders one sprite with its own color multiplied by the batch color, in a plain
 * form and a rotated, scaled form. Both forms write the sprite's packed color back after drawing,
 * so repeated draws start from the same color.
 */
package unnamed;
import com.badlogic.gdx.graphics.g2d.Batch;

import com.badlogic.gdx.graphics.Color;

public final class ColorTintDrawable
  extends DrawableBase
  implements RotatableDrawable
{
  public final SpriteImage sprite;
  
  public ColorTintDrawable(SpriteImage sprite)
  {
    this.sprite = sprite;
    // Minimum size is taken from the sprite as it is at construction.
    minWidth = sprite.getWidth();
    minHeight = sprite.getHeight();
  }
  
  @Override
  public final void drawTransformed(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation)
  {
    SpriteImage target = sprite;
    Color tint = target.color;
    float previousColor = target.packedColor;
    // Color.mul changes tint in place, which is why the packed color is saved first and written
    // back after the draw.
    target.setColor(tint.mul(batch.getColor()));
    target.setOrigin(originX, originY);
    target.setRotation(rotation);
    // Scale is assigned to the fields directly, without a setter, so dirty is set by hand.
    target.scaleX = scaleX;
    target.scaleY = scaleY;
    target.dirty = true;
    target.setBounds(x, y, width, height);
    target.draw(batch);
    target.setPackedColor(previousColor);
  }
  
  @Override
  public final void draw(Batch batch, float x, float y, float width, float height)
  {
    SpriteImage target = sprite;
    Color tint = target.color;
    float previousColor = target.packedColor;
    target.setColor(tint.mul(batch.getColor()));
    // Rotation and scale are reset to identity because drawTransformed may have left them changed
    // on the shared sprite; the origin keeps its last value.
    target.setRotation(0.0F);
    target.scaleX = 1.0F;
    target.scaleY = 1.0F;
    target.dirty = true;
    target.setBounds(x, y, width, height);
    target.draw(batch);
    target.setPackedColor(previousColor);
  }
}
