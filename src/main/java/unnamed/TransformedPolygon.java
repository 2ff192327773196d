/*
 * Maps a polygon's local vertex coordinates into texture coordinates of its region, storing the
 * result in worldVertices, with triangles and a white color kept alongside. updateVertices must
 * run after localVertices or the region changes for worldVertices to match them.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

public final class TransformedPolygon extends NamedShape {
    public float[] localVertices;
    public float[] worldVertices;
    public final Color color;
    public short[] triangles;

    public TextureRegion area;

    public TransformedPolygon(String atlas) {
        super(atlas);
        this.color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public final void updateVertices() {
        float[] localVertices = this.localVertices;
        float[] worldVertices = this.worldVertices;
        // The output array is reused while its length matches and reallocated otherwise, so it
        // always has one entry per local coordinate.
        if (worldVertices == null || worldVertices.length != localVertices.length) {
            worldVertices = new float[localVertices.length];
            this.worldVertices = worldVertices;
        }

        int length = worldVertices.length;
        TextureRegion region = this.area;
        float offsetU;
        float offsetV;
        float scaleU;
        float scaleV;
        // For an atlas region, the offsets include the trimmed margins so the local range covers
        // the untrimmed image; with a 1024-wide texture, u 0.5, offsetX 16 and originalWidth 256,
        // offsetU is 0.5 - 16/1024 = 0.484375 and scaleU is 0.25.
        if (region instanceof TextureRegionData) {
            TextureRegionData data = (TextureRegionData) region;
            float u1 = data.u;
            float v1 = data.v;
            float actorWidth = data.texture.getWidth();
            float actorHeight = data.texture.getHeight();
            offsetU = u1 - data.offsetX / actorWidth;
            int atlasTrimH = data.originalHeight;
            offsetV = v1 - (float) (atlasTrimH - data.offsetY - data.packedHeight) / actorHeight;
            scaleU = (float) data.originalWidth / actorWidth;
            scaleV = (float) atlasTrimH / actorHeight;
        } else if (region == null) {
            offsetU = 0.0F;
            offsetV = 0.0F;
            scaleU = 1.0F;
            scaleV = 1.0F;
        } else {
            offsetU = region.u;
            offsetV = region.v;
            scaleU = region.u2 - offsetU;
            scaleV = region.v2 - offsetV;
        }

        // Coordinates are stored as x,y pairs, so even indices take the U mapping and odd ones the
        // V mapping.
        for (int ii = 0; ii < length; ii += 2) {
            worldVertices[ii] = localVertices[ii] * scaleU + offsetU;
            worldVertices[ii + 1] = localVertices[ii + 1] * scaleV + offsetV;
        }

    }
}
