/*
 * A textured quad kept as a 20-float vertex array: four corners of five floats each, holding
 * position, packed color and texture coordinates. Corner positions sit at offsets 0, 5, 10 and 15,
 * colors at 2, 7, 12 and 17, and u and v right after each color. Rotation and origin changes only
 * set dirty, and draw rebuilds the positions through updateVertices when dirty. setSize, setBounds
 * and translate update the positions in place only while the sprite is clean and has no rotation
 * or scale; otherwise they mark it dirty.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
	public final float[] vertices = new float[20];
	public float x, y;
	public float width, height;
	public float originX, originY;
	public float rotation;
	public float scaleX = 1, scaleY = 1;
	/**
	 * Starts true, so the first draw always computes positions.
	 */
	public boolean dirty = true;
	public final Color color = new Color(1, 1, 1, 1);

	public Sprite () {
		setColorRgba(1, 1, 1, 1);
	}

	/** Creates a sprite with width, height, and texture region equal to the size of the texture. */
	public Sprite (Texture texture) {
		int srcWidth = texture.getWidth();
		int srcHeight = texture.getHeight();
		this.texture = texture;
		setRegion(0, 0, srcWidth, srcHeight);
		setColorRgba(1, 1, 1, 1);
		setSize(Math.abs(srcWidth), Math.abs(srcHeight));
		// The origin is placed at the centre, so rotation and scaling pivot around the middle of
		// the texture.
		setOrigin(width / 2, height / 2);
	}

	/** Creates a sprite based on a specific TextureRegion, the region is copied. */
	public Sprite (TextureRegion region) {
		setRegion(region);
		setColorRgba(1, 1, 1, 1);
		setSize(region.regionWidth, region.regionHeight);
		setOrigin(width / 2, height / 2);
	}

	/** Creates a sprite that is a copy in every way of the specified sprite. */
	public Sprite (Sprite sprite) {
		set(sprite);
	}

	private void updateVertices () {
		dirty = false;
		// Corners are taken relative to the origin, and worldX, which equals x plus originX, moves
		// them back afterwards. Example: x 10, originX 5 and width 20 give localX -5, localX2 15
		// and worldX 15, so the corners land at 10 and 30.
		float localX = -originX;
		float localY = -originY;
		float localX2 = localX + width;
		float localY2 = localY + height;
		float worldX = this.x - localX;
		float worldY = this.y - localY;
		// Scaling is applied to the local offsets, so it pivots around the origin and not around
		// x, y.
		if (scaleX != 1 || scaleY != 1) {
			localX *= scaleX;
			localY *= scaleY;
			localX2 *= scaleX;
			localY2 *= scaleY;
		}
		if (rotation != 0) {
			float cos = MathUtil.fastCosDeg(rotation);
			float sin = MathUtil.fastSinDeg(rotation);
			float x1 = cos * localX - sin * localY + worldX;
			float y1 = sin * localX + cos * localY + worldY;

			float x2 = cos * localX - sin * localY2 + worldX;
			float y2 = sin * localX + cos * localY2 + worldY;

			float x3 = cos * localX2 - sin * localY2 + worldX;
			float y3 = sin * localX2 + cos * localY2 + worldY;

			// The fourth corner completes the parallelogram from the other three, which saves a
			// fourth rotation.
			float x4 = x1 + (x3 - x2);
			float y4 = y3 - (y2 - y1);

			vertices[0] = x1;
			vertices[1] = y1;

			vertices[5] = x2;
			vertices[6] = y2;

			vertices[10] = x3;
			vertices[11] = y3;

			vertices[15] = x4;
			vertices[16] = y4;
		} else {
			float x1 = localX + worldX;
			float y1 = localY + worldY;
			float x2 = localX2 + worldX;
			float y2 = localY2 + worldY;

			// Corner order is bottom-left, top-left, top-right, bottom-right, matching the texture
			// coordinates that setRegion writes.
			vertices[0] = x1;
			vertices[1] = y1;

			vertices[5] = x1;
			vertices[6] = y2;

			vertices[10] = x2;
			vertices[11] = y2;

			vertices[15] = x2;
			vertices[16] = y1;
		}
	}

	public float packedColor = Color.WHITE_FLOAT_BITS;

	public final void setPackedColor (float packedColor) {
		// Returns early only when the value matches the current one; for zero the bit patterns
		// must also match, so 0.0 and -0.0 count as different.
		if (packedColor == this.packedColor
				&& (packedColor != 0 || this.packedColor != 0 || Float.floatToIntBits(packedColor) == Float.floatToIntBits(this.packedColor)))
			return;
		this.packedColor = packedColor;
		// Unpacks the value back into color so that color and packedColor stay in step.
		Color.abgr8888ToColor(color, packedColor);
		vertices[2] = packedColor;
		vertices[7] = packedColor;
		vertices[12] = packedColor;
		vertices[17] = packedColor;
	}

	public final void setColorRgba (float r, float g, float b, float a) {
		color.set(r, g, b, a);
		float packedColor = color.toFloatBits();
		this.packedColor = packedColor;
		vertices[2] = packedColor;
		vertices[7] = packedColor;
		vertices[12] = packedColor;
		vertices[17] = packedColor;
	}

	public final void setColor(Color tint) {
		color.set(tint);
		float packedColor = tint.toFloatBits();
		this.packedColor = packedColor;
		vertices[2] = packedColor;
		vertices[7] = packedColor;
		vertices[12] = packedColor;
		vertices[17] = packedColor;
	}

	public final void set (Sprite sprite) {
		if (sprite == null) {
			// On null it reports through Failures.illegalArgument and returns without copying
			// anything if that call returns.
			Failures.illegalArgument("sprite cannot be null.");
			return;
		}
		System.arraycopy(sprite.vertices, 0, vertices, 0, 20);
		texture = sprite.texture;
		u = sprite.u;
		v = sprite.v;
		u2 = sprite.u2;
		v2 = sprite.v2;
		x = sprite.x;
		y = sprite.y;
		width = sprite.width;
		height = sprite.height;
		regionWidth = sprite.regionWidth;
		regionHeight = sprite.regionHeight;
		originX = sprite.originX;
		originY = sprite.originY;
		rotation = sprite.rotation;
		scaleX = sprite.scaleX;
		scaleY = sprite.scaleY;
		color.set(sprite.color);
		packedColor = sprite.packedColor;
		// Copies the dirty flag as well, so a copy of a dirty sprite also rebuilds its vertices on
		// its next draw.
		dirty = sprite.dirty;
	}

	public void setSize (float width, float height) {
		this.width = width;
		this.height = height;
		// While dirty, only the fields are stored, since the next draw recomputes every corner
		// anyway.
		if (dirty) return;
		if (rotation != 0 || scaleX != 1 || scaleY != 1) {
			dirty = true;
			return;
		}
		float x2 = x + width;
		float y2 = y + height;
		float[] vertices = this.vertices;
		vertices[0] = x;
		vertices[1] = y;

		vertices[5] = x;
		vertices[6] = y2;

		vertices[10] = x2;
		vertices[11] = y2;

		vertices[15] = x2;
		vertices[16] = y;
	}

	public void setBounds (float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		if (dirty) return;
		if (rotation != 0 || scaleX != 1 || scaleY != 1) {
			dirty = true;
			return;
		}
		float x2 = x + width;
		float y2 = y + height;
		float[] vertices = this.vertices;
		vertices[0] = x;
		vertices[1] = y;

		vertices[5] = x;
		vertices[6] = y2;

		vertices[10] = x2;
		vertices[11] = y2;

		vertices[15] = x2;
		vertices[16] = y;
	}

	public void setOrigin (float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
		dirty = true;
	}

	public final void setRotation (float degrees) {
		this.rotation = degrees;
		dirty = true;
	}

	@Override
    public final void setRegion (float u, float v, float u2, float v2) {
		super.setRegion(u, v, u2, v2);
		// Bottom corners take v2 and top corners take v, following the corner order used by
		// updateVertices.
		vertices[3] = u;
		vertices[4] = v2;
		vertices[8] = u;
		vertices[9] = v;
		vertices[13] = u2;
		vertices[14] = v;
		vertices[18] = u2;
		vertices[19] = v2;
	}

	public final void translate (float xAmount, float yAmount) {
		x += xAmount;
		y += yAmount;
		if (dirty) return;
		if (rotation != 0 || scaleX != 1 || scaleY != 1) {
			dirty = true;
			return;
		}
		float[] vertices = this.vertices;
		vertices[0] += xAmount;
		vertices[1] += yAmount;

		vertices[5] += xAmount;
		vertices[6] += yAmount;

		vertices[10] += xAmount;
		vertices[11] += yAmount;

		vertices[15] += xAmount;
		vertices[16] += yAmount;
	}

	public float getHeight() {
		return height;
	}

	public float getOriginX() {
		return originX;
	}

	public float getOriginY() {
		return originY;
	}

	@Override
    public void flip (boolean x, boolean y) {
		super.flip(x, y);
		float[] vertices = this.vertices;
		// A horizontal flip swaps u between the left and right corners; a vertical flip swaps v
		// between the bottom and top corners.
		if (x) {
			float temp = vertices[3];
			vertices[3] = vertices[13];
			vertices[13] = temp;
			temp = vertices[8];
			vertices[8] = vertices[18];
			vertices[18] = temp;
		}
		if (y) {
			float temp = vertices[4];
			vertices[4] = vertices[14];
			vertices[14] = temp;
			temp = vertices[9];
			vertices[9] = vertices[19];
			vertices[19] = temp;
		}
	}

	public float getWidth() {
		return width;
	}

	public final void draw (BatchRenderer batch) {
		final Texture texture = this.texture;
		// Positions are rebuilt just before drawing, so any number of transform changes cost a
		// single update.
		if (dirty) updateVertices();
		batch.drawVertices(texture, vertices, 20);
	}
}
