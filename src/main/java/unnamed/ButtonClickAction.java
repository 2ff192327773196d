/*
 * Callback whose kind picks the work: kind 0 refreshes the screen's dialog stack, and every other
 * kind passes the click to the screen's tray panel.
 */
package unnamed;

public final class ButtonClickAction implements VoidCallback {
    public final int kind;
    public final WorldScreen screen;

    public ButtonClickAction(WorldScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void call() {
        int kind = this.kind;
        WorldScreen screen = this.screen;
        switch (kind) {
            case 0: {
                screen.dialogStack.refresh();
                return;
            }
            default: {
                screen.trayPanel.btnClicked();
            }
        }
    }
}
