/*
 * Callback for the revive dialog that, for every mode value, dismisses the dialog and then resumes
 * the game stage, so the dialog is gone before play continues. The mode value does not change what
 * happens.
 */
package unnamed;

public final class DismissAndReturnCallback implements VoidCallback {
    public final int mode;
    public final ReviveDialog2 dialog;

    public DismissAndReturnCallback(ReviveDialog2 reviveDialog, int mode) {
        this.mode = mode;
        this.dialog = reviveDialog;
    }

    @Override
    public final void call() {
        switch (mode) {
            case 0:
                dialog.dismiss();
                GameStage stage = GameScreen.instance.gameStage;
                stage.resumeAfterDialog();
                return;
            case 1:
                dialog.dismiss();
                stage = GameScreen.instance.gameStage;
                stage.resumeAfterDialog();
                return;
            default:
                dialog.dismiss();
                stage = GameScreen.instance.gameStage;
                stage.resumeAfterDialog();
        }
    }
}
