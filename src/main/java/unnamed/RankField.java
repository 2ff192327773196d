/*
 * Abstract column of a rank row holding its key, width and horizontal offset; subclasses render
 * their value into a RankBox through showAtBox.
 */
package unnamed;

public abstract class RankField {
    public Object dataValue;
    public String fieldKey;
    public float startX;
    public RankGroup rankGroup;
    public float centerX;
    protected float fieldWidth;
    protected float frontFieldOffX;

    /**
     * Defaults the front offset to 0.
     */
    public RankField(String field, float width) {
        this(field, width, 0);
    }

    public RankField(String field, float width, float frontFieldOffX1) {
        this.fieldKey = field;
        this.frontFieldOffX = frontFieldOffX1;
        this.fieldWidth = width;
    }

    public abstract void showAtBox(RankBox box, float start, float end, float width, float height);
}
