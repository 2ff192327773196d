/*
 * Update-hint popup: isNeedPopUp compares the installed version code with the two thresholds held
 * in a and decides whether the popup shows and in which mode, storing the mode in forceUpdate.
 * createDialog builds the dialog from the mode last stored there, and dialogShowUp records in a.f
 * that the forced mode has been shown.
 */
package unnamed;

import com.badlogic.gdx.R;

public final class AppUpdateHintPopup extends PopUpDialogBase {
    public boolean forceUpdate;

    public AppUpdateHintPopup(SceneStage stage) {
        super(stage);
    }

    @Override
    public final Dialog2 createDialog() {
        String appUpdateHint = R.strings.appUpdateHint;
        // One flag sets text, closability and back-key handling together: with forceUpdate set the
        // dialog shows appUpdateHint, gets a close button and lets the back key through; otherwise
        // it shows a.g, has no close button and blocks back.
        String hint = !this.forceUpdate ? com.badlogic.gdx.net.a.g : appUpdateHint;
        boolean closable = this.forceUpdate;
        UpdateHintDialogGroup group = new UpdateHintDialogGroup();
        group.isBlockBackKey = !closable;
        group.setName("AppUpdateHintDialog");
        String update = R.strings.update;
        Container cont = new Container(update, 680.0F, 390.0F);
        group.addActor(cont);

        ActorUtils.center(cont, group);
        SceneActor tmpImg = com.badlogic.gdx.data.c.a(cont.getWidth() - 40.0F, cont.getHeight() - 40.0F);
        group.addActor(tmpImg);
        tmpImg.setPosition(cont.getX(1), cont.getTop() - 30.0F, 2);
        cont.updateLayout();

        TextLabel tmpLabel = FontLabels.createWinFontLabel(hint, 1, 0.7F);
        tmpLabel.setSize(tmpImg.getWidth() - 20.0F, tmpImg.getHeight());
        tmpLabel.setWrap(true);
        group.addActor(tmpLabel);
        ActorUtils.centerOn(tmpLabel, tmpImg);
        tmpLabel.moveBy(0.0F, 60.0F);
        if (closable) {
            SceneActor closeButton = ImageFactory.createImage("images/ui/c/guanbi-anniu.png");
            group.addActor(closeButton);
            closeButton.setPosition(cont.getRight() + 10.0F, cont.getTop() + 10.0F, 1);
            UpdateDialogAction closeAction = new UpdateDialogAction(group, 0);
            closeButton.addListener(new ListenerAdapter(closeAction));
        }

        ActorPanel button = UiHelper.createButton(250.0F, R.strings.update);
        button.setClick(new UpdateDialogAction(group, 1));
        button.setPosition(group.getWidth() / 2.0F, tmpImg.getY() + 20.0F, 4);
        group.addActor(button);
        return group;
    }

    @Override
    public final void dialogShowUp() {
        super.dialogShowUp();
        // Once a.f is set, the forced branch of isNeedPopUp can no longer fire.
        if (this.forceUpdate)
            com.badlogic.gdx.net.a.f = true;
    }

    @Override
    public final boolean isNeedPopUp() {
        // The a.d check wins when both thresholds exceed the version code; e.g. version 10, a.d 9,
        // a.e 12 and a.f false skip the first branch and give forceUpdate true.
        if (com.badlogic.gdx.net.a.d > NumberParser.versionCode)
            this.forceUpdate = false;
        else if (com.badlogic.gdx.net.a.e > NumberParser.versionCode && !com.badlogic.gdx.net.a.f)
            this.forceUpdate = true;
        else
            return false;
        return true;
    }
}
