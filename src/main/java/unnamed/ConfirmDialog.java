/*
 * Popup with confirm and cancel buttons. Confirming logs a tracking event and opens the promoted
 * app whose id is the button's id; either button then hides and removes the popup.
 */
package unnamed;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.apis.CallBack;

public final class ConfirmDialog extends PopupPanel implements ClickHandler2 {
    public PauseButton confirmButton;
    public PauseButton cancelButton;
    public String reportSource;
    public CallBack onDismiss;

    /**
     * Hides the popup and disables touch before running onDismiss, which may be null, and only
     * then detaches it from the stage.
     */
    public final void dismiss() {
        setVisible(false);
        setTouchable(Touchable.disabled);
        CallBack callback = onDismiss;
        if (callback != null) {
            callback.call();
        }
        remove();
    }

    @Override
    public final void onClick(GameButton button) {
        if (button == cancelButton) {
            dismiss();
        }
        if (button == confirmButton) {
            ActorUtils.trackEvent(1, button.getId() + AppUtils.getIosAppId(button.getId()), reportSource);
            MainGame.instance.openPromotedApp(button.getId());
            dismiss();
        }
    }
}
