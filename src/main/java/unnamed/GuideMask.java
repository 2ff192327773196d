/*
 * Full-stage tutorial overlay that dims everything except a pulsing, soft-edged round hole. The
 * constructor builds, or reuses from the cache, a 512x512 texture that is clear in the middle and
 * opaque black at the rim. highlight places the actor over the target. draw calls updateMaskSize
 * each frame, draws that texture scaled to the actor, then covers the rest of the stage with four
 * black strips. hit takes every touch while the overlay is visible and touchable.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.nio.ByteBuffer;

/**
 * 引导遮罩控件
 */
public final class GuideMask extends Actor {
    /**
     * Reused on every draw so no Color is allocated per frame.
     */
    public final Color tintColor;     // 用于瞬间的设置Color
    public final TextureRegion maskRegion;     // 挖空的引导区域
    public final TextureRegion fillRegion;     // 填充颜色区域至舞台大小

    public Color savedColor;  // 用于draw整体前临时记录原颜色
    public boolean hidden;    // 是否不绘制遮罩贴图
    public Callback2 guideTarget;
    public float halfWidth, halfHeight, centerX, centerY;  // 引导挖洞的区域信息
    /**
     * Derived by updateMaskSize from the centre, half size and current scale.
     */
    public float maskLeft, maskTop, maskRight, maskBottom, scaledHalfWidth;  // 挖洞区域所在位置
    public float stageWidth, stageHeight;  // 场景实际大小
    public float cutWidth, cutHeight;      // 场景被屏幕挖洞的大小

    public GuideMask() {
        tintColor = new Color();
        addListener(new GuideTouchListener(this, 2));

        String textureKey = "#GuideMaskTexture";  // 程序用贴图只要记得key别跟图片文件名重复即可
        // The texture is cached under this key, so every GuideMask after the first reuses it
        // instead of rebuilding the pixels.
        Texture texture = (Texture) TextureManager.getDisposable(textureKey);
        if (texture == null) {
            Pixmap pixmap = new Pixmap(512, 512, Pixmap.Format.RGBA8888);
            ByteBuffer pixels = pixmap.getPixels();
            byte[] pixelArray = new byte[pixmap.getWidth() * pixmap.getHeight() * 4];

            int centerX = pixmap.getWidth() / 2, centerY = pixmap.getHeight() / 2;
            // With a 512 width the radius is 251, so alpha ramps across distances 201 to 251 from
            // the centre.
            int edgeWidth = pixmap.getWidth() / 2 - 5;  // 挖空圆的外半径，内侧50像素做透明渐变
            for (int y = 0; y < pixmap.getHeight(); y++) {
                for (int x = 0; x < pixmap.getWidth(); x++) {
                    int arrayIndex = (y * pixmap.getWidth() + x) * 4;
                    pixelArray[arrayIndex] = 0;
                    pixelArray[arrayIndex + 1] = 0;
                    pixelArray[arrayIndex + 2] = 0;
                    float distance = Point2.distance(x - centerX, y - centerY);
                    if (distance > edgeWidth) {
                        pixelArray[arrayIndex + 3] = (byte) 0xFF;
                    } else if (distance < edgeWidth - 50) {
                        pixelArray[arrayIndex + 3] = 0;
                    } else {
                        // Distance 226 gives 255 * (1 - 25/50) = 127.5, stored as 127, so the rim
                        // fades to half opacity halfway across the band.
                        pixelArray[arrayIndex + 3] = (byte) (255 * (1 - (edgeWidth - distance) / 50));
                    }
                }
            }
            // clear, put and flip leave position 0 and limit at the bytes written, so the Texture
            // reads every pixel.
            pixels.clear();
            pixels.put(pixelArray);  // Pixmap.Format.RGBA8888对应的ByteBuffer的bpp为4
            pixels.flip();

            texture = new Texture(pixmap);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            TextureManager.putDisposable(textureKey, texture);

            pixmap.dispose();
        }
        maskRegion = new TextureRegion(texture);
        fillRegion = TextureManager.getInstance().getColorTexture(Color.BLACK);
        // Pulses between 0.9 and 1.0 scale each second; since draw recomputes the hole bounds, the
        // strips follow the circle.
        addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(0.9f, 0.9f, 0.5f),
                Actions.scaleTo(1.0f, 1.0f, 0.5f))));

        // Half alpha makes both the circle texture and the strips dim rather than black out.
        getColor().a = 0.5f;
    }

    /**
     * @param centerX    相对于Stage的绝对X坐标
     * @param centerY    相对于Stage的绝对Y坐标
     * @param fitWidth   宽度
     * @param fitHeight  高度
     */
    public final void highlight(float centerX, float centerY, float fitWidth, float fitHeight) {
        // The actor must already be on a stage that is an ActionHost, or getStage is null or the
        // cast fails.
        ActionHost stage = (ActionHost) getStage();
        setSize(stage.getFullWidth(), stage.getFullHeight());
        this.centerX = centerX;
        this.centerY = centerY;
        halfWidth = fitWidth / 2;
        halfHeight = fitHeight / 2;
        // Scale is reset so the hole starts at its full fit size, and the center origin makes the
        // pulse scale around the target.
        setScale(1);
        setSize(fitWidth, fitHeight);
        setOrigin(Align.center);
        setPosition(centerX, centerY, Align.center);
        updateMaskSize();
    }

    @Override
    public final void draw(BatchRenderer batch, float parentAlpha) {
        updateMaskSize();

        savedColor = batch.getColor();
        float r = getColor().r;
        float g = getColor().g;
        float b = getColor().b;
        float a = getColor().a * parentAlpha;
        tintColor.set(r, g, b, a);
        batch.setColor(tintColor);

        if (!hidden) {
            DrawUtil.drawRegion(batch, parentAlpha, maskRegion, this);  // 绘制中间挖空的遮罩贴图
        }

        // 以上是中间挖洞呈现透明效果，剩下四边都需要用黑色铺满：左侧、中上、中下、右侧共四块不透明区域
        batch.drawRegionTransformed(fillRegion, -cutWidth, -cutHeight, 0, 0, maskLeft + cutWidth, stageHeight + cutHeight * 2, 1, 1, 0);
        batch.drawRegionTransformed(fillRegion, maskLeft, maskTop, 0, 0, 2 * scaledHalfWidth, stageHeight - maskTop + cutHeight, 1, 1, 0);
        batch.drawRegionTransformed(fillRegion, maskLeft, -cutHeight, 0, 0, 2 * scaledHalfWidth, maskBottom + cutHeight, 1, 1, 0);
        batch.drawRegionTransformed(fillRegion, maskRight, -cutHeight, 0, 0, stageWidth + cutWidth - maskRight, stageHeight + cutHeight * 2, 1, 1, 0);

        // Restores the batch color so later draws are not tinted.
        batch.setColor(savedColor);
    }

    /**
     * 可见且可触摸时拦截所有点击
     */
    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        // No bounds check is made on x or y, so the overlay swallows touches anywhere on the
        // stage.
        if (touchable && getTouchable() != Touchable.enabled) return null;
        if (!isVisible()) return null;
        return this;
    }

    public final void updateMaskSize() {
        // Half width 100 at scale 0.9 gives 90, so a centre x of 360 puts maskLeft at 270 and
        // maskRight at 450.
        scaledHalfWidth = getScaleX() * halfWidth;
        float scaledHalfHeight = getScaleY() * halfHeight;
        maskLeft = centerX - scaledHalfWidth;
        maskTop = centerY + scaledHalfHeight;
        maskRight = centerX + scaledHalfWidth;
        maskBottom = centerY - scaledHalfHeight;
        ActionHost host = (ActionHost) getStage();
        stageWidth = host.getFullWidth();
        stageHeight = host.getFullHeight();
        cutWidth = host.getCutWidth();
        cutHeight = host.getCutHeight();
    }
}
