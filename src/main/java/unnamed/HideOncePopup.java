package unnamed;

/**
 * Abstract base for callbacks bound to DialogEventType.HideOnce.
 */
public abstract class HideOncePopup extends DialogCallAdapter {

    public HideOncePopup() {
        super(DialogEventType.HideOnce);
    }
}
