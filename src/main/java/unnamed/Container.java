package unnamed;

import com.badlogic.gdx.actors.actor.DialogBox;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The program's titled dialog frame (DialogBox) under the name and with the calls the event
 * dialogs use: built from title, width and height; bg/background is the frame image,
 * header/headerImage the title box.
 */
public class Container extends DialogBox {
    public final Image bg;
    public final Image background;
    public final Group header;
    public final Group headerImage;

    public Container(String title, float width, float height) {
        super(width, height, title);
        bg = getBg();
        background = bg;
        header = getTitleBox();
        headerImage = header;
    }

    /** Brings the frame's vines in front of the content added so far. */
    public void layoutContent() {
        tmMoveToFront();
    }

    public void refreshLayout() {
        tmMoveToFront();
    }

    public void layout() {
        tmMoveToFront();
    }

    public void layoutChildren() {
        tmMoveToFront();
    }

    public void build() {
        tmMoveToFront();
    }

    /** Hides the vines, as the win and lose dialogs do once the title box is removed. */
    public void relayout() {
        removeTM();
    }

    /** Adds the close button, which closes dialog as the back key does. */
    public Image bindDialog(FocusDialog dialog) {
        return addBtnClose(dialog);
    }

    public Image attachPanel(FocusDialog dialog) {
        return addBtnClose(dialog);
    }
}
