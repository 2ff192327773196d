/*
 * Actor that swaps between two preloaded textures once per second of accumulated time, sized from
 * the first texture and drawing whichever frame is current.
 */
package unnamed;

public final class SantaSpinner extends Actor {
    public int frame = 0;
    public float elapsed = 0f;

    public final TextureRegion frameOne;
    public final TextureRegion frameTwo;

    public SantaSpinner() {
        frameOne = TextureManager.getInstance().getTexture("images/ui/crismas/shendanshu-1.png");
        frameTwo = TextureManager.getInstance().getTexture("images/ui/crismas/shendanshu-2.png");
        this.setSize(frameOne.width, frameOne.height);
        // 设置 origin 为锚点中心
        this.setOrigin(1);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // elapsed is reset to zero rather than reduced by one, so overshoot is dropped: a
        // 1.3-second delta swaps once, and the next swap needs another full second.
        if (elapsed >= 1f) {
            elapsed = 0f;
            frame = frame == 0 ? 1 : 0;
        }
    }

    @Override
    public void draw(BatchRenderer batch, float parentAlpha) {
        TextureRegion texture = frame == 0 ? frameOne : frameTwo;
        DrawUtil.drawFrame(batch, parentAlpha, texture, this);
    }
}
