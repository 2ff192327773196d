package unnamed;

/**
 * Callback that receives the RbImageButton that was clicked.
 */
public interface ClickHandler2
{
    void onClick(RbImageButton button);
}
