/*
 * Darkens the whole stage except a highlighted target area, which pulses between 90% and 100%
 * size, and captures every touch while visible. pointTo stores the target's center and size and
 * sizes and centers the actor on it. Each draw recomputes the hole edges from the current scale.
 * It then draws a soft-edged circle texture (unless rectangle mode is set) and four black strips
 * reaching past the visible stage into the cut margins. Touches outside the hole can be forwarded
 * to eventCopyToActor, and touchCall reports on release whether the finger was inside the hole.
 */
package com.badlogic.gdx.actors.actor;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.ui.AbstractStage;
import com.badlogic.gdx.util.DU;
import com.badlogic.gdx.utils.Align;

import java.nio.ByteBuffer;

public class GuideMask extends Actor {
    /**
     * Cache key under which the generated circle texture is stored and looked up, so it is built
     * once and reused.
     */
    final static String MASK_TEXTURE = "#GuideMaskTexture";
    /**
     * Center point and size of the highlighted target in parent coordinates, set by pointTo;
     * halfWidth and halfHeight are the unscaled half extents.
     */
    float x, y, width, height, halfWidth, halfHeight;
    boolean isRect;
    float stageW, stageH, offX, offY;
    float offset = 50.0f;
    /**
     * Scratch colors reused every frame: mix carries the tint applied to the mask, tmp saves the
     * batch color so it can be restored.
     */
    Color mix = new Color();
    Color tmp = new Color();
    TextureRegion maskTexture, blackPointTexture;

    public GuideMask() {
        addListener(inputListener);
        maskTexture = maskRegion();
        blackPointTexture = TextureMgr.getInstance().getColorPointTexture(Color.BLACK);
        addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(0.9f, 0.9f, 0.5f),
                Actions.scaleTo(1f, 1f, 0.5f)
        )));
        // Mask is drawn at half opacity, multiplied again by parentAlpha in draw.
        getColor().a = 0.5f;
    }


    /**
     * 生成一个新手引导的遮罩
     *
     * @return TextureRegion
     */
    static TextureRegion maskRegion() {
        // Returns a region over the cached texture when present; otherwise builds a 512x512 RGBA
        // image with black RGB and alpha by distance from the center, caches it, and disposes the
        // pixmap.
        Texture textureRegion = (Texture) TextureMgr.getDisposeCache(MASK_TEXTURE);
        if (textureRegion == null) {//没有，生成一个，手动释放
            Pixmap pixmap = new Pixmap(512, 512, Pixmap.Format.RGBA8888);
            ByteBuffer buffer = pixmap.getPixels();
            byte[] data = new byte[pixmap.getWidth() * pixmap.getHeight() * 4];
            int x = pixmap.getWidth() / 2;
            int y = pixmap.getHeight() / 2;
            // Radius is 512/2 - 5 = 251, so the fully clear disc has radius 201 and the fade band
            // runs from 201 to 251.
            int radius = pixmap.getWidth() / 2 - 5;
            for (int i = 0; i < pixmap.getHeight(); i++) {
                for (int j = 0; j < pixmap.getWidth(); j++) {
                    //RGBA8888:rgb都为0，alpha为透明度
                    data[(i * pixmap.getWidth() + j) * 4] = 0;
                    data[(i * pixmap.getWidth() + j) * 4 + 1] = 0;
                    data[(i * pixmap.getWidth() + j) * 4 + 2] = 0;
                    float t = Vector2.len(j - x, i - y);
                    // Byte -1 is 0xFF, fully opaque outside the circle. In the band alpha rises
                    // linearly, e.g. t = 226 gives (1 - 25/50) * 255 = 127.
                    if (t > radius) {
                        data[(i * pixmap.getWidth() + j) * 4 + 3] = -1;
                    } else if (t < radius - 50.0f) {
                        data[(i * pixmap.getWidth() + j) * 4 + 3] = 0;
                    } else {
                        data[(i * pixmap.getWidth() + j) * 4 + 3] = (byte) ((1 - ((radius - t) / 50.0f)) * 255);
                    }
                }
            }
            // Raw bytes go straight into the pixmap's pixel buffer; this must happen before the
            // Texture is created from the pixmap.
            buffer.clear();
            buffer.put(data);
            buffer.flip();
            textureRegion = new Texture(pixmap);
            textureRegion.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            TextureMgr.cacheDispose(MASK_TEXTURE, textureRegion);
            pixmap.dispose();
        }
        return new TextureRegion(textureRegion);
    }

    private void updateMaskSize() {
        // Hole bounds follow the pulsing scale, e.g. a 200x100 target at (300,400) with scale 0.9
        // gives left 210, right 390, top 445, bottom 355.
        scaledHalfWidth = halfWidth * getScaleX();//1/2 W点的lenX
        scaledHalfHeight = halfHeight * getScaleY();//1/2 H点的lenY
        left = x - scaledHalfWidth;
        top = y + scaledHalfHeight;
        right = x + scaledHalfWidth;
        bottom = y - scaledHalfHeight;

        // Requires the actor to be on an AbstractStage; getStage() is null before it is added, and
        // the cast needs that stage type.
        AbstractStage stage = (AbstractStage) getStage();
        stageW = stage.getFullWidth();
        stageH = stage.getFullHeight();
        offX = stage.getCutWidth();//舍弃的部分
        offY = stage.getCutHeight();
    }

    float scaledHalfWidth, scaledHalfHeight;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        updateMaskSize();
        tmp.set(batch.getColor());
        Color otmp = mix.set(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.setColor(otmp);
        if (!isRect)
            DU.drawTextureByActor(batch, parentAlpha, maskTexture, this);
        // Left and right strips span the full height plus both cut margins; top and bottom strips
        // fill only the column between left and right, so the four never overlap.
        TextureRegion bpt = blackPointTexture;
        //4个黑色的矩阵方框
        batch.draw(bpt, -offX, -offY, 0, 0, left + offX, stageH + offY * 2, 1, 1, 0);//左
        batch.draw(bpt, left, top, 0, 0, scaledHalfWidth * 2, offY + (stageH - top), 1, 1, 0);//上
        batch.draw(bpt, left, -offY, 0, 0, scaledHalfWidth * 2, bottom + offY, 1, 1, 0);//下
        batch.draw(bpt, right, -offY, 0, 0, stageW + offX - right, stageH + offY * 2, 1, 1, 0);//右
        // Restores the batch color saved above so later actors are not tinted.
        batch.setColor(tmp);
    }

    /**
     * 遮罩外的按下事件会转发到该actor上
     */
    public Actor eventCopyToActor;

    float left, right, top, bottom;//取值参照 遮罩x,y 点
    /**
     * Listener added in the constructor. Because hit always claims the touch, it receives touches
     * anywhere on screen, with coordinates local to the target-sized actor.
     */
    InputListener inputListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // A press outside the actor's bounds (the dark area) is re-fired on eventCopyToActor
            // when one is set. Returning true keeps receiving touchUp.
            if (eventCopyToActor != null)
                if (x < 0 || x > getWidth() || y < 0 || y > getHeight())
                    eventCopyToActor.fire(event);
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Releasing outside the bounds reports false and releasing inside reports true;
            // nothing is reported when touchCall is null.
            if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
                if (touchCall != null) {
                    touchCall.call(false);
                }
                return;
            }
            if (touchCall != null) {
                touchCall.call(true);
            }
        }
    };
    public CallBackObj<Boolean> touchCall;

    /**
     * Ignores the coordinates, so every point hits this actor while it is visible and, for
     * touchable checks, enabled; nothing behind it gets touches.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.getTouchable() != Touchable.enabled) {
            return null;
        }
        if (!isVisible()) {
            return null;
        }
        return this;
    }

    /**
     * Must be called after the actor is on an AbstractStage. Resets scale to 1 and sets origin to
     * center, so the pulsing action scales around the target's center.
     */
    public void pointTo(float targetX, float targetY, float targetWidth, float targetHeight) {
        AbstractStage s = (AbstractStage) getStage();
        setSize(s.getFullWidth(), s.getFullHeight());
        this.x = targetX;
        this.y = targetY;
        this.width = targetWidth;
        this.height = targetHeight;
        halfWidth = targetWidth / 2;
        halfHeight = targetHeight / 2;
        setScale(1);
        setSize(targetWidth, targetHeight);
        setOrigin(Align.center);
        setPosition(targetX, targetY, Align.center);
        updateMaskSize();
    }

    /**
     * Circle mode draws the round texture over the hole; rectangle mode leaves the hole as a plain
     * rectangle cut by the four strips.
     */
    public void setToCircleMask() {
        isRect = false;
    }

    public void setToRectMask() {
        isRect = true;
    }
}
