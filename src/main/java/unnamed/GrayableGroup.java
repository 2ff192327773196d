/*
 * Group that, while isGray is set, draws its children with a grayscale shader and then puts back
 * the batch's previous shader.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;

public class GrayableGroup extends Group {
   public boolean isGray;

   @Override
   public void draw(DrawBatch batch, float parentAlpha) {
      if (this.isGray) {
         ShaderHandle oldShader = batch.getShader();
         // Flushing before the swap keeps sprites already queued under the old shader; the second
         // flush renders the children gray before the old shader returns.
         batch.flush();
         batch.setShader(ShaderPrograms.grayscale());
         super.draw(batch, parentAlpha);
         batch.flush();
         batch.setShader(oldShader);
      } else {
         super.draw(batch, parentAlpha);
      }

   }
}
