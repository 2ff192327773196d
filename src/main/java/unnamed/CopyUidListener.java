/*
 * On touch, copies the user ID to the Android clipboard as plain text and shows a toast on the
 * stage root, or shows a failure toast when no clipboard is available.
 */
package unnamed;

import android.content.ClipData;

import com.badlogic.gdx.R;

public final class CopyUidListener extends ShowListener {
    public final UidDisplay uidProvider;

    public CopyUidListener(UidDisplay imageActor) {
        this.uidProvider = imageActor;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Clipboard clipboard = Gdx.app.getClipboard();
        UidDisplay imageActor = this.uidProvider;
        if (clipboard != null) {
            String userID = UidDisplay.getUserId();
            // The clipboard must be an AndroidClipboard, and the clip uses the ID as both its
            // label and its text.
            AndroidClipboard clipboard2 = (AndroidClipboard) clipboard;
            ClipData clipData = ClipData.newPlainText(userID, userID);
            clipboard2.manager.setPrimaryClip(clipData);
            String copyedUID2Clipboard = R.strings.copyedUID2Clipboard;
            Toast.show(imageActor.getStage().getRoot(), copyedUID2Clipboard);
            // Both paths return false, so the touch is left unhandled for other listeners.
            return false;
        }
        String getClipboardFaild = R.strings.getClipboardFaild;
        Toast.show(imageActor.getStage().getRoot(), getClipboardFaild);
        return false;
    }
}
