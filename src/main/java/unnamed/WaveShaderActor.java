/*
 * Image actor that draws a wave-edged reveal with a custom shader as progress goes from 0 to 1.
 * act advances the wave phase and amplitude, and draw feeds them and the tint to the shader as
 * uniforms.
 */
package unnamed;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.Color;

public final class WaveShaderActor extends ImageActor {

    public CompiledShader shader;
    public float progress;
    public float waveSpeed;
    public float phase;
    public float waveDiff;
    public Color tint;

    public WaveShaderActor(Renderable region, int id) {
        super(region, id);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        // Adds a random integer step times 0.5, and any result not above 5 becomes 4; for example,
        // 4 + 0.5 = 4.5 is reset to 4.
        float waveSpeed = RandomUtil.randomIntInRange(-1, 1) * 0.5f + this.waveSpeed;
        waveSpeed = waveSpeed > 5 ? waveSpeed : 4;
        this.waveSpeed = waveSpeed;
        phase += delta * waveSpeed;
        float base = 0.5f;
        float factor = 0.06f;
        // Wave amplitude peaks at 0.06 when progress is 0.5 and falls to 0 at progress 0 or 1;
        // progress 0.25 gives 0.06 * (1 - 0.25 / 0.5) = 0.03.
        this.waveDiff = factor * (1 - Math.abs(progress - base) / base);
        phase = (float) (phase % Math.PI);
    }

    @Override
    public final void draw(BatchRenderer batch, float
        parentAlpha) {
        if (shader == null) {
            super.draw(batch, parentAlpha);
            return;
        }

        // Nothing is drawn before the reveal starts, and from 1 on the plain image is drawn
        // without the shader.
        if (progress == 0f) {
            return;
        }


        if (progress >= 1f) {
            super.draw(batch, parentAlpha);
            return;
        }


        CompiledShader shader1 = batch.getShader();

        batch.setShader(shader);
        shader.setUniform(phase, "u_time");
        shader.setUniform(0.05f, "u_wavePercent");
        shader.setUniform(1 - progress, "u_showPercent");
        shader.setUniform(this.waveDiff, "u_diffLen");
        CompiledShader program = this.shader;
        Color tint = this.tint;
        float r = tint.r;
        float g = tint.g;
        float b = tint.b;
        float a = tint.a;
        // Binds the program before the raw glUniform4f call, which writes to whichever program is
        // currently bound.
        program.bind();
        int location = program.getUniformLocation("u_topColor");
        GLES20.glUniform4f(location, r, g, b, a);
        super.draw(batch, parentAlpha);
        // Restores the batch's previous shader so later actors draw with it.
        batch.setShader(shader1);
    }
}
