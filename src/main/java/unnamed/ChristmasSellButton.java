/*
 * Entry button for a holiday sale. It picks its icon from the sale's skin index and opens a sale
 * dialog when clicked. On each visibility update it shows a countdown to the sale end, or hides
 * itself when server time is not synced or the sale is inactive.
 */
package unnamed;

public final class ChristmasSellButton extends ShowHideHost
{
    public ChristmasSellButton() {
        this.setName("ChristmasSellButton");
    }
    
    @Override
    public final void btnClicked() {
        this.getName();
        DebugUtil.trace();
        final ActionHost actionHost = (ActionHost)this.getStage();
        Dialog2 dialog;
        // Skin 1 opens WorldStartDialog with the stage as its host; every other skin opens
        // WorldDialog.
        if (ChristmasSale.getInstance().skin == 1) {
            dialog = new WorldStartDialog(actionHost, "World");
        }
        else {
            dialog = new WorldDialog("World");
        }
        // The dialog is added to the stage before show is called on it.
        actionHost.addActor(dialog);
        dialog.show();
    }
    
    @Override
    public final BaseActor createIcon() {
        // Skins 0 and 1 share one image and skin 2 has its own. Any other value uses the image in
        // the default branch.
        switch (ChristmasSale.getInstance().skin) {
            default: {
                return ImageFactory.createImage("images/ui/crismas2022/sell/skin3/offer-rukouicon.png");
            }
            case 0: {
                return ImageFactory.createImage("images/ui/crismas2022/sell/sd-libaorukou.png");
            }
            case 1: {
                return ImageFactory.createImage("images/ui/crismas2022/sell/sd-libaorukou.png");
            }
            case 2: {
                return ImageFactory.createImage("images/ui/crismas2022/sell/skin2/ny-rukouicon.png");
            }
        }
    }
    
    @Override
    public final com.badlogic.gdx.data.e showWinDataAddType() {
        return null;
    }
    
    @Override
    public final void updateShowHide() {
        // Hides the button until time is synced, so the countdown never runs on an unsynced clock.
        if (!TimeUtil.isSynced()) {
            this.setVisible(false);
            return;
        }
        final long now = TimeUtil.now();
        if (ChristmasSale.isActive()) {
            // Remaining whole seconds until the sale end, truncated. For example, 97,265 seconds
            // gives 27 hours, which is 1 day and 3 hours, so the label shows 1D:3H.
            final int seconds = (int)((ChristmasSale.getInstance().endTime - now) / 1000);
            final int hours = seconds / 3600;
            final int minutes = seconds % 3600 / 60;
            final int secs = seconds % 60;
            final int days = hours / 24;
            final int hoursOfDay = hours % 24;
            // Shows the two largest units. Under an hour it shows minutes and seconds, for example
            // 125 seconds gives 2M:5S.
            if (days > 0) {
                this.lbBtn.setLabelText(days + "D:" + hoursOfDay + "H");
            }
            else if (hoursOfDay > 0) {
                this.lbBtn.setLabelText(hoursOfDay + "H:" + minutes + "M");
            }
            else {
                this.lbBtn.setLabelText(minutes + "M:" + secs + "S");
            }
            this.updateLbSize();
            // Visibility is changed only when it differs from the current state.
            if (!this.isVisible()) {
                this.setVisible(true);
            }
        }
        else if (this.isVisible()) {
            this.setVisible(false);
        }
    }
}
