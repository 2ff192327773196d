package unnamed;

/**
 * Abstract group with six button slots and an index, all unset until a subclass assigns them.
 */
public abstract class BaseWidget extends ActorGroup {
    public ImageActor bottomButton;
    public ImageActor centerButton;
    public ImageActor extraButton;
    public ImageActor leftButton;
    public int index;
    public ImageActor rightButton;
    public ImageActor topButton;


}
