/*
 * Actor that draws a laser strip texture through a custom shader, kept in TextureManager's
 * disposable cache so instances share it. act advances a time value at a random rate. draw swaps
 * the batch shader, sets time, the texture's v range and the vertical scale, draws, then puts the
 * previous shader back.
 */
package unnamed;

import android.opengl.GLES20;

public final class LaserActor extends Actor {
   public final TextureImage laserTexture;
   public final float originalHeight;
   public final CompiledShader shader;
   public float time;
   /**
    * Holds the texture's v and v2 coordinates, sent to the shader as the u_vLen vec2.
    */
   public final float[] vLengths;

   public LaserActor() {
      TextureManager manager = TextureManager.getInstance();
      TextureImage texture = manager.getTexture("images/game/ingameui/laser-tiao.png");
      this.laserTexture = texture;
      this.vLengths = new float[2];
      this.setSize(texture.width, texture.height);
      // Kept so draw can pass current height over starting height as u_yScale; a 40-high strip
      // stretched to 120 gives 3.
      this.originalHeight = this.getHeight();
      float[] lengths = this.vLengths;
      lengths[0] = texture.v;
      lengths[1] = texture.v2;
      CompiledShader cached = (CompiledShader)TextureManager.getDisposable(LaserActor.class);
      if (cached == null) {
         cached = new CompiledShader(TextureManager.resolveFile("shader/baseVertex.vert"), TextureManager.resolveFile("shader/lazer.frag"));
         this.shader = cached;
         // A failed compile is logged and not cached, so the next instance compiles the shader
         // again.
         if (!cached.isCompiled) {
            GameLog.error("#LazerPic shader:", cached.getLog());
            return;
         }

         TextureManager.putDisposable(LaserActor.class, cached);
      } else {
         this.shader = cached;
      }

   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      // Time grows by delta times a random rate between 0 and 10 each frame.
      this.time += RandomUtil.randomFloat(0.0F, 10.0F) * delta;
   }

   @Override
   public final void draw(BatchRenderer batch, float parentAlpha) {
      // Flushing first keeps earlier draws on the previous shader. Flushing again after the draw
      // sends the laser before that shader is put back.
      batch.flush();
      CompiledShader previous = batch.getShader();
      CompiledShader laserShader = this.shader;
      batch.setShader(laserShader);
      laserShader.setUniformf(this.time, "u_time");
      laserShader.ensureValid();
      // Uploads both v values as one vec2 uniform.
      GLES20.glUniform2fv(laserShader.getUniformLocation("u_vLen"), 1, this.vLengths, 0);
      laserShader.setUniformf(this.getHeight() / this.originalHeight, "u_yScale");
      DrawUtil.draw(batch, parentAlpha, this.laserTexture, this);
      batch.flush();
      batch.setShader(previous);
   }
}
