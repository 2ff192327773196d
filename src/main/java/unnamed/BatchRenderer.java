/*
 * Declares the contract for a batch that collects textured quads and vertex arrays between begin
 * and end, together with its projection and transform matrices, blend state, shader and tint
 * colour. BallFaceRenderer uses this interface to pause a batch, copy its matrices, blend function
 * and colour into another batch, and then resume it.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/**
 * 批量渲染
 */
public interface BatchRenderer extends ManagedResource {
    /**
     * Drawing calls belong between begin and end. isDrawing reports whether the batch is currently
     * between them.
     */
    void begin();
    void end();
    void flush();

    /**
     * 绘制顶点信息
     */
    void drawVertices(Texture texture, float[] verticesBuffer, int verticesLength);

    void setProjectionMatrix(Matrix4 projectionMatrix);
    Matrix4 getProjectionMatrix();

    void setTransformMatrix(Matrix4 transformMatrix);
    Matrix4 getTransformMatrix();


    /**
     * 开启混合
     */
    void enableBlending();

    /**
     * 设置混合模式
     */
    void setBlendFunction(int srcFuncAlpha, int dstFuncAlpha);

    /**
     * These getters pair with setBlendFunction so that another batch can be set up to blend the
     * same way.
     */
    int getBlendSrcFunc();
    int getBlendDstFunc();
    void disableBlending();

    /**
     * 绘制纹理区域
     */
    void drawRegionRect(qr1 region, float x, float y, float width, float height);
    void drawRegionTransformed(qr1 region,
                               float x,
                               float y,
                               float originX,
                               float originY,
                               float width,
                               float height,
                               float scaleX,
                               float scaleY,
                               float rotation);

    /**
     * Draws the source rectangle (srcX, srcY, srcWidth, srcHeight) of the texture at x, y with the
     * given size, scaled and rotated about originX and originY. BallFaceRenderer passes a negative
     * srcHeight with srcY at the texture height to read the rows in reverse order.
     */
    void drawTexturedQuad(Texture texture,
                          float x,
                          float y,
                          float originX,
                          float originY,
                          float width,
                          float height,
                          float scaleX,
                          float scaleY,
                          float rotation,
                          int srcX,
                          int srcY,
                          int srcWidth,
                          int srcHeight,
                          boolean mirrored);

    /**
     * 正在绘制中
     */
    boolean isDrawing();

    /**
     * 渲染器shader
     */
    CompiledShader getShader();
    void setShader(CompiledShader shader);

    /**
     * 渲染器颜色
     */
    Color getColor();
    void setColor(float r,float g,float b,float a);
    void setColor(Color color);
}
