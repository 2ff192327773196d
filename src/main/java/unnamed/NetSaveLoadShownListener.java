/*
 * Dialog callback whose mode comes from the constructor used. The SwitchAction constructor
 * registers for HideOnce and makes call do nothing, while the event-type constructor makes each
 * call pass a fixed tag string to a.f.
 */
package unnamed;

public final class NetSaveLoadShownListener extends DialogCallAdapter {
    public final int mode;

    public NetSaveLoadShownListener(DialogEventType triggerTime) {
        super(triggerTime);
        this.mode = 1;
    }

    public NetSaveLoadShownListener(SwitchAction data) {
        super(DialogEventType.HideOnce);
        this.mode = 0;
    }

    private final void onPopupClosed(Dialog2 dialog) {
    }

    @Override
    public final void call(Dialog2 dialog) {
        switch (mode) {
            case 0:
                return;
            default:
                com.badlogic.gdx.net.a.f("FBLogin|netSaveLoadShowed");
                return;
        }
    }
}
