/*
 * Click listener whose action code decides what happens. Codes 0, 1 and 2 cast the target to a
 * specific dialog type, call its backCall and close the group as a PopupGroup. Any other code
 * treats the target as a WinDialog and opens a beginner-gift dialog over its game layer.
 */
package unnamed;

public final class DialogButtonListener extends ClickListener {

    /**
     * Must match the target's real type; for example, 1 needs a BackCallDialog, otherwise the cast
     * throws ClassCastException.
     */
    public final int action;

    public final ActorGroup group;

    public final Dialog2 target;

    public DialogButtonListener(Dialog2 p, ActorGroup g, int i) {
        super();
        this.action = i;
        this.target = p;
        this.group = g;
    }

    @Override
    public final void clicked(Actor actor) {
        switch (this.action) {
            case 0:
                ((EndGameDialog) this.target).backCall();
                ((PopupGroup) this.group).close();
                return;
            case 1:
                ((BackCallDialog) this.target).backCall();
                ((PopupGroup) this.group).close();
                return;
            case 2:
                ((StoneStatueDialog) this.target).backCall();
                ((PopupGroup) this.group).close();
                return;
            default:
                GameLayer game = ((WinDialog) this.target).game;
                BeginnerGiftDialog luckDrawDialog = new BeginnerGiftDialog(game, "WinNoAds");
                game.addActor(luckDrawDialog);
                luckDrawDialog.show();
                luckDrawDialog.addDialogCall(new DeferredCallTask(this, 1));
                return;
        }
    }
}
