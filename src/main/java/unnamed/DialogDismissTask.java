/*
 * Runnable that runs one dialog action chosen by an integer code. Code 0 dismisses the host's
 * Android button dialog, and any other code calls setNoDecorView on the host application.
 */
package unnamed;

public final class DialogDismissTask implements Runnable {
    public final int action;
    public final DialogController owner;

    public DialogDismissTask(DialogController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int action = this.action;
        DialogController owner = this.owner;

        switch (action) {
            case 0:
                AndroidButtonDialog dialog = (AndroidButtonDialog) owner.host.dialogHolder.dialog;
                // Dismissal needs both an AlertDialog and the built flag. Otherwise a message
                // saying build() must come first is passed to a reporting call instead.
                if (dialog.alertDialog != null && dialog.built) {
                    Gdx.app.debug("gdx-dialogs (1.3.0)", AndroidButtonDialog.class.getSimpleName() + " dismissed.");
                    dialog.alertDialog.dismiss();
                } else {
                    com.facebook.appevents.a.l(ButtonDialog.class.getSimpleName() + " has not been build. Use build() before dismiss().");
                }
                break;

            default:
                owner.host.application.setNoDecorView();
                break;
        }
    }
}
