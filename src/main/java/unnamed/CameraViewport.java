/*
 * Abstract viewport base holding an orthographic camera, an origin, screen and view sizes and a
 * reusable touch vector; subclasses implement resize.
 */
package unnamed;

import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class CameraViewport {
    public OrthographicCamera camera;
    public float originX;
    public float originY;
    public int screenHeight;
    public int screenWidth;
    public int viewHeight;
    public int viewWidth;
    public final Vec3 touchState = new Vec3();

    public abstract void resize(int width, int height);
}
