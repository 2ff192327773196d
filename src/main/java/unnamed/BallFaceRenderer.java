/*
 * Holds one shared set of ball-face shaders and batches, and draws a ball texture with a face and
 * a mask texture blended in by a shader. getInstance builds the renderer once, compiling both
 * shader programs, and registers it with TextureManager. Each draw call pauses the caller's batch,
 * draws one quad through this renderer's own batch with the face and mask on texture units 1 and
 * 2, and then restarts the caller's batch. The caller's batch is expected to be drawing on entry,
 * and it is drawing again on return.
 */
package unnamed;

import com.badlogic.gdx.graphics.Texture;

/**
 * 绘制球的脸
 *
 */
public final class BallFaceRenderer implements ManagedResource {

    /**
     * 实例化对象
     */
    public static BallFaceRenderer instance = null;

    /**
     * 获取实例
     */
    public static BallFaceRenderer getInstance() {
        // Looks in the static field first and then in the TextureManager registry. A new renderer
        // is built only when both are empty.
        if (instance == null) {
            instance = (BallFaceRenderer) TextureManager.getDisposable(BallFaceRenderer.class);
            if (instance == null) {
                // 脸绘制渲染器
                BallFaceRenderer renderer = new BallFaceRenderer();
                // 脸绘制shader
                renderer.ballFaceShader = null;
                // 无底色脸绘制shader
                renderer.ballFaceNoBaseShader = null;
                // The batches are left null here. Each is created on its first draw call and takes
                // the blend function and colour the caller's batch has at that moment. Later
                // changes to the caller's blend or colour are not picked up.
                renderer.ballFaceBatch = null;
                renderer.ballFaceNoBaseBatch = null;

                // shader程序初始化
                CompiledShader shader = new CompiledShader(
                        TextureManager.resolveFile("shader/baseVertex.vert"),
                        TextureManager.resolveFile("shader/ballFace.frag"));
                renderer.ballFaceShader = shader;
                // A failed compile is only logged at level 2. The shader is still stored and is
                // used by the draw calls.
                if (!shader.compiled) {
                    Logger2.log(":BallFace", new Object[] { shader.getLog() }, 2);
                }

                // shader程序初始化
                if (renderer.ballFaceNoBaseShader == null) {
                    CompiledShader shader2 = new CompiledShader(
                            TextureManager.resolveFile("shader/baseVertex.vert"),
                            TextureManager.resolveFile("shader/ballFaceNoBase.frag"));
                    renderer.ballFaceNoBaseShader = shader2;
                    if (!shader2.compiled) {
                        Logger2.log(":BallFace", new Object[] { shader2.getLog() }, 2);
                    }
                }
                instance = renderer;
                // Registering under the class key lets the registry lookup above return this same
                // renderer.
                TextureManager.putDisposable(BallFaceRenderer.class, renderer);
            }
        }
        return instance;
    }

    /**
     * Each shader is paired with one batch: the base shader with ballFaceBatch and the no-base
     * shader with ballFaceNoBaseBatch.
     */
    public CompiledShader ballFaceShader;
    public CompiledShader ballFaceNoBaseShader;
    public ImageBatch ballFaceBatch;
    public ImageBatch ballFaceNoBaseBatch;

    /**
     * Releases each non-null resource and nulls its field, so a second call does nothing. The
     * static instance is cleared only if it still points at this object.
     */
    @Override
    public void dispose() {
        if (ballFaceShader != null) {
            ballFaceShader.dispose();
            ballFaceShader = null;
        }
        if (ballFaceBatch != null) {
            ballFaceBatch.dispose();
            ballFaceBatch = null;
        }
        if (ballFaceNoBaseShader != null) {
            ballFaceNoBaseShader.dispose();
            ballFaceNoBaseShader = null;
        }
        if (ballFaceNoBaseBatch != null) {
            ballFaceNoBaseBatch.dispose();
            ballFaceNoBaseBatch = null;
        }
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * 绘制脸
     */
    public static void drawBallFace(boolean ballRotates, float baseP, float appendP,
                                    BatchRenderer batch,
                                    Texture ballTexture,
                                    Texture faceTexture,
                                    Texture maskTexture,
                                    float offsetX,
                                    float angle,
                                    BallType who) {
        final BallFaceRenderer faceRenderer = getInstance();
        batch.end();

        // 初始化设置参数
        if (faceRenderer.ballFaceBatch == null) {
            faceRenderer.ballFaceBatch = new ImageBatch();
            faceRenderer.ballFaceBatch.setBlendFunction(batch.getBlendSrcFunc(), batch.getBlendDstFunc());
            faceRenderer.ballFaceBatch.setColor(batch.getColor());
            faceRenderer.ballFaceBatch.setShader(BallFaceRenderer.getInstance().ballFaceShader);
        }
        // The matrices are copied on every call, not only on creation, so the quad lands where the
        // caller's batch would have drawn it.
        faceRenderer.ballFaceBatch.setProjectionMatrix(batch.getProjectionMatrix());
        faceRenderer.ballFaceBatch.setTransformMatrix(batch.getTransformMatrix());
        faceRenderer.ballFaceBatch.begin();
        final CompiledShader shader = faceRenderer.ballFaceShader;
        // The float cast avoids integer division. For example, a 128-pixel-wide ball over a
        // 64-pixel-wide face gives u_xs = 2.0.
        shader.setUniformf((float) ballTexture.getWidth() / faceTexture.getWidth(),
                "u_xs");
        shader.setUniformf((float) ballTexture.getHeight() / faceTexture.getHeight(),
                "u_ys");
        shader.setUniformf(baseP, "u_baseP");
        shader.setUniformf(appendP, "u_appendP");
        // 偏移
        shader.setUniformf(offsetX, "u_off_x");
        // 旋转
        if (ballRotates) {
            shader.setUniformf(0.0f, "u_sin_r");
            shader.setUniformf(1.0f, "u_cos_r");
        } else {
            shader.setUniformf((float) Math.sin(Math.toRadians(angle)),
                    "u_sin_r");
            shader.setUniformf((float) Math.cos(Math.toRadians(angle)),
                    "u_cos_r");
        }
        // 脸部
        faceTexture.bind(1);
        // 掩码
        maskTexture.bind(2);
        shader.setUniformi(1, "u_texture_face");
        shader.setUniformi(2, "u_texture_mask");
        // The ball texture is bound last, which leaves unit 0 as the active unit when the batch
        // binds its own texture.
        ballTexture.bind(0);

        final float rotation = ballRotates ? who.getRotation() : 0.0f;
        // srcY equals the texture height and srcHeight is its negative, so the whole texture is
        // sampled with its rows taken in reverse order.
        faceRenderer.ballFaceBatch.drawTexturedQuad(
                ballTexture,
                who.getX(),
                who.getY(),
                who.getOriginX(),
                who.getOriginY(),
                who.getWidth(),
                who.getHeight(),
                who.getScaleX(),
                who.getScaleY(),
                rotation,
                0,
                ballTexture.getHeight(),
                ballTexture.getWidth(),
                -ballTexture.getHeight(),
                true);
        // This batch is ended before the caller's batch begins again, so only one batch is drawing
        // at a time.
        faceRenderer.ballFaceBatch.end();
        batch.begin();
    }

    
    /**
     * Same sequence as drawBallFace, but it sets no u_baseP or u_appendP. The angle always goes to
     * the shader and the quad is never rotated.
     */
    public static void drawBallFaceNoBase(BatchRenderer batch, Texture ballTexture, Texture faceTexture, Texture maskTexture, float offsetX, float angle, BallType type) {
        final BallFaceRenderer faceRenderer = getInstance();
        batch.end();
        if (faceRenderer.ballFaceNoBaseBatch == null) {
            faceRenderer.ballFaceNoBaseBatch = new ImageBatch();
            faceRenderer.ballFaceNoBaseBatch.setBlendFunction(batch.getBlendSrcFunc(), batch.getBlendDstFunc());
            faceRenderer.ballFaceNoBaseBatch.setColor(batch.getColor());
            faceRenderer.ballFaceNoBaseBatch.setShader(BallFaceRenderer.getInstance().ballFaceNoBaseShader);
        }
        faceRenderer.ballFaceNoBaseBatch.setProjectionMatrix(batch.getProjectionMatrix());
        faceRenderer.ballFaceNoBaseBatch.setTransformMatrix(batch.getTransformMatrix());
        faceRenderer.ballFaceNoBaseBatch.begin();
        CompiledShader shader = faceRenderer.ballFaceNoBaseShader;
        shader.setUniformf((float) ballTexture.getWidth() / faceTexture.getWidth(), "u_xs");
        shader.setUniformf((float) ballTexture.getHeight() / faceTexture.getHeight(), "u_ys");
        shader.setUniformf(offsetX, "u_off_x");
        shader.setUniformf((float) Math.sin(Math.toRadians(angle)), "u_sin_r");
        faceRenderer.ballFaceNoBaseShader.setUniformf((float) Math.cos(Math.toRadians(angle)), "u_cos_r");
        faceTexture.bind(1);
        maskTexture.bind(2);
        faceRenderer.ballFaceNoBaseShader.setUniformi(1, "u_texture_face");
        faceRenderer.ballFaceNoBaseShader.setUniformi(2, "u_texture_mask");
        ballTexture.bind(0);
        float rotation = 0.0f;
        faceRenderer.ballFaceNoBaseBatch.drawTexturedQuad(ballTexture, type.getX(), type.getY(), type.getOriginX(), type.getOriginY(), type.getWidth(), type.getHeight(), type.getScaleX(), type.getScaleY(), rotation, 0, ballTexture.getHeight(), ballTexture.getWidth(), -ballTexture.getHeight(), true);
        faceRenderer.ballFaceNoBaseBatch.end();
        batch.begin();
    }
}
