/*
 * Fills a cloud-save load dialog from a login response. A null result, or one without a user,
 * hides the spinner and shows the failure label with a reload prompt. A result that has a user is
 * stored on the dialog and its levels are initialised. The pass-level and star counts are then
 * shown together with a load prompt.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.LoginResult;

public final class LoginResultListener implements Action1 {

    public final NetSaveLoadDialog dialog;

    public LoginResultListener(NetSaveLoadDialog v) {
        this.dialog = v;
    }

    @Override
    public final void call(Object obj) {
        String reloadText;
        LoginResult loginResult = (LoginResult) obj;
        NetSaveLoadDialog dialog = this.dialog;
        Actor cloudButton = dialog.cloudButton;
        TextLabel loadFailedLabel = dialog.loadFailedLabel;
        TextLabel reloadLabel = dialog.reloadLabel;
        Actor loadingSpinner = dialog.loadingSpinner;
        // The cloud button and reload label stay visible in every branch; only the success branch
        // hides the net data group and switches the label to the load text.
        if (loginResult == null) {
            loadingSpinner.setVisible(false);
            loadFailedLabel.setVisible(true);
            cloudButton.setVisible(true);
            reloadLabel.setVisible(true);
            reloadLabel.setText(R.strings.reload);
            loadFailedLabel.setText(R.strings.loadFaild);
            Logger2.log(":NetSaveLoadDialog", new Object[]{"LoginResult 为空! 可能Gson解析失败!"}, 0);
        } else if (loginResult.getUser() == null) {
            loadingSpinner.setVisible(false);
            loadFailedLabel.setVisible(true);
            cloudButton.setVisible(true);
            reloadLabel.setVisible(true);
            reloadLabel.setText(R.strings.reload);
            // The server message becomes the failure text; when there is no message, the literal
            // text "null" is shown.
            String msg = loginResult.getMsg();
            if (msg == null) {
                reloadText = "null";
            } else {
                reloadText = msg;
            }
            loadFailedLabel.setText(reloadText);
            Logger2.log(":NetSaveLoadDialog", new Object[]{"LoginResult.getUser() 为空! 可能Gson解析失败!"}, 0);
        } else {
            dialog.userResult = loginResult.getUser();
            loadingSpinner.setVisible(false);
            dialog.netDataGroup.setVisible(false);
            loadFailedLabel.setVisible(false);
            cloudButton.setVisible(true);
            reloadLabel.setVisible(true);
            reloadLabel.setText(R.strings.load);
            // initLevels runs before getPassLevels and getStars are read for logging and display.
            dialog.userResult.initLevels();
            Logger2.log(":NetSaveLoadDialog", new Object[]{"showNetData:", dialog.userResult.getPassLevels()}, 0);
            dialog.passLevelsLabel.setValue(dialog.userResult.getPassLevels());
            dialog.starsLabel.setValue(dialog.userResult.getStars());
        }
    }
}
