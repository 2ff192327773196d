/*
 * Draws an image through a circle-bar fragment shader that receives a centre and start and end
 * angles in radians. setProgress clamps its input to 0..1 and derives the end angle from
 * fromRadians, startRadians and that value. draw loads the shader on first use and shares it
 * between instances through TextureManager, keyed by this class. It then swaps the shader into the
 * batch only for this actor's image.
 */
package unnamed;

public final class CircleBarActor extends ImageActor {
    public float fromRadians;
    public float startRadians;
    public float currentRadians;
    public Point2 center;
    public CompiledShader shader;

    public CircleBarActor(final Renderable renderable, final int imageSize) {
        super(renderable, imageSize);
    }


    public final void setProgress(float progress) {
        if (progress < 0f) progress = 0f;
        if (progress > 1f) progress = 1f;

        float offset = 1e-6f;

        // The result becomes the end_radians uniform at the next draw; the start angle plus 1e-6f
        // is passed as the last argument.
        this.currentRadians = Utils.scaleDifferenceOffset(this.fromRadians, this.startRadians, progress, this.startRadians + offset);
    }

    @Override
    public final void draw(BatchRenderer batch, float parentAlpha) {
        // Checks the per-instance cache first, then the class-wide entry in TextureManager, and
        // compiles the shader only if neither exists.
        CompiledShader sh = this.shader;
        if (sh == null) {
            final Class<CircleBarActor> type = CircleBarActor.class;
            sh = (CompiledShader) TextureManager.getDisposable(type);
            if (sh == null) {
                sh = new CompiledShader(
                        TextureManager.resolveFile("shader/baseVertex.vert"),
                        TextureManager.resolveFile("shader/circleBar.frag"));
                TextureManager.putDisposable(type, sh);
            }
            this.shader = sh;
        }
        // While the shader is not compiled, the actor draws nothing at all, not even the plain
        // image.
        if (!sh.compiled) return;

        // The previous shader is put back after drawing so later actors in the same batch are not
        // drawn with the circle-bar shader.
        CompiledShader savedShader = batch.getShader();
        batch.setShader(this.shader);

        batch.getShader().setUniformVector2("uv_center", center);
        batch.getShader().setUniformFloat(this.startRadians, "start_radians");
        batch.getShader().setUniformFloat(this.currentRadians, "end_radians");

        super.draw(batch, parentAlpha);

        batch.setShader(savedShader);
    }

}
