package unnamed;

public final class ToggleDrawable extends v2 {
    public qr1 activeIcon;
    public qr1 inactiveIcon;
    public boolean selected;

    /**
     * selected alone picks which region is drawn. The other region is left untouched.
     */
    @Override
    public final void draw(fd batch, float parentAlpha) {
        qr1 textureRegion;
        if (selected) {
            textureRegion = activeIcon;
        } else {
            textureRegion = inactiveIcon;
        }
        DrawUtil.drawRegion(batch, parentAlpha, textureRegion, this);
    }
}
