/*
 * Draws a player avatar picture inside a frame, with an optional badge image and, when selected, a
 * shader-driven shadow behind it. The constructor picks the frame image by the selected flag,
 * loads the avatar picture through TextureManager and sizes the actor to 72 by 72. act() reloads
 * the picture about once per second of accumulated delta. draw() swaps its shadow shader into the
 * batch and puts the caller's shader back at the end.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

import java.util.Locale;

public final class AvatarWidget extends Actor {
    public int avatarId;
    public TextureRegion avatarTexture;
    public final TextureRegion frameTexture;
    public TextureRegion vipTexture;
    /**
     * Only set when the widget is selected; a non-null value is what turns on the shadow pass in
     * draw().
     */
    public CompiledShader shadowBatch;
    /**
     * The batch's shader saved at the start of draw() and put back at its end.
     */
    public CompiledShader previousBatch;
    public float shadowY;
    public final float scale;
    /**
     * Counts down by delta in act(); starting at zero makes the first act() reload the avatar
     * picture at once, then about every second.
     */
    public float frameTimer = 0.0F;
    public final Point2 screenPos = new Point2();

    public AvatarWidget(int avatarId, boolean selected, boolean withVipFrame) {
        this.scale = 1.0F;
        this.avatarId = avatarId;
        this.avatarTexture = loadAvatarTexture(avatarId);
        this.avatarTexture = loadAvatarTexture(this.avatarId);
        this.setSize(72.0F, 72.0F);
        this.frameTexture = selected ? TextureManager.getInstance().getTexture("images/ui/setting/set-touxiangkuang1.png") : TextureManager.getInstance().getTexture("images/ui/setting/set-touxiangkuang2.png");
        if (withVipFrame) {
            this.vipTexture = TextureManager.getInstance().getTexture("images/ui/setting/vip-kuang.png");
        }
        if (selected) {
            this.shadowBatch = ShadowUtils.createShadowBatch();
            this.shadowY = 40.0F;
        }
    }

    public static TextureRegion loadAvatarTexture(int avatarId) {
        // Any id outside 1..16 falls back to picture 1, so both 0 and 17 resolve to the path
        // ending in -1.jpg.
        if (avatarId < 1 || avatarId > 16) {
            avatarId = 1;
        }
        // Locale.ENGLISH keeps %d formatted with ASCII digits whatever the device locale is.
        String avatarPath = String.format(Locale.ENGLISH, "images/ui/setting/avatar/touxiang-%d.jpg", avatarId);
        return TextureManager.getInstance().getTexture(avatarPath);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (this.frameTimer <= 0.0F) {
            this.frameTimer = 1.0F;
            this.avatarTexture = loadAvatarTexture(this.avatarId);
        }

        this.frameTimer -= delta;
    }

    @Override
    public final void draw(BatchRenderer batch, float parentAlpha) {
        float scale;
        Point2 sp;
        if (this.shadowBatch != null) {
            this.previousBatch = batch.getShader();
            batch.setShader(this.shadowBatch);
            // Ratio of the current width to the 72-pixel design size; at width 144 it is 2, which
            // doubles the shadow offset and spread.
            scale = this.getWidth() / 72.0F;
            sp = this.screenPos;
            sp.x = 0.0F;
            sp.y = 0.0F;
            this.localToScreenCoordinates(sp);
            // Subtracts from the surface height to turn the y-down screen coordinate into a
            // bottom-up one.
            sp.y = ((AndroidGraphics) Gdx.graphics).height - sp.y;
            CompiledShader shader = this.shadowBatch;
            float shadowWidth = this.getWidth() * 4.0F;
            float shadowOffset = this.shadowY * scale;
            float shadowSpread = scale * 2.0F * this.scale;
            Point2 origin = Constants.ORIGIN;
            ShadowUtils.drawShadow(shader, shadowWidth, shadowOffset, shadowSpread, sp);
        }
        // The batch colour is saved so the actor's own tint applies only to these draws and is
        // restored afterwards.
        Color color = batch.getColor();
        batch.setColor(this.getColor());

        if (this.avatarTexture != null) {
            batch.drawRegionTransformed(this.avatarTexture, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
            float scaleX = this.getWidth() / 72.0F;
            float scaleY = this.getHeight() / 72.0F;
            if (this.frameTexture != null) {
                float frameW = scaleX * (float) this.frameTexture.regionWidth;
                float frameH = scaleY * (float) this.frameTexture.regionHeight;
                // Centres the frame on the avatar: with width 72, scale 1 and a 90-pixel-wide
                // frame region, frameX is getX() - (45 - 36) = getX() - 9.
                float frameX = this.getX() - (frameW / 2.0F - this.getWidth() / 2.0F) * this.getScaleX();
                float frameY = this.getY() - (frameH / 2.0F - this.getHeight() / 2.0F) * this.getScaleY();
                batch.drawRegionTransformed(this.frameTexture, frameX, frameY, this.getOriginX(), this.getOriginY(), frameW, frameH, this.getScaleX(), this.getScaleY(), this.getRotation());
            }

            if (this.vipTexture != null) {
                float vipW = this.vipTexture.regionWidth * scaleX;
                float vipH = this.vipTexture.regionHeight * scaleY;
                float vipX = this.getX() - 10.0F * this.getScaleX();
                // Places the badge 10 units left of the avatar and (height - 10) above its bottom,
                // both scaled by the actor's scale.
                float vipY = this.getY() - (-this.getHeight() + 10.0F) * this.getScaleY();
                // The badge turns about its own centre by a fixed 35 degrees (-45 + 80).
                batch.drawRegionTransformed(this.vipTexture, vipX, vipY, vipW * 0.5F, vipH * 0.5F, vipW, vipH, this.getScaleX(), this.getScaleY(), -45.0F + 80.0F);
            }
        }

        batch.setColor(color);
        // The saved shader is put back only when one was swapped in, so unselected widgets leave
        // the batch shader untouched.
        if (this.shadowBatch != null) {
            batch.setShader(this.previousBatch);
        }
    }

}
