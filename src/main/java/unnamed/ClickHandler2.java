/*
 * Callback contract that receives the RbImageButton that was clicked.
 */
package unnamed;
import com.badlogic.gdx.apis.CallBackObj2;

public interface ClickHandler2
{
    void onClick(RbImageButton button);
}
