/*
 * Runs one of several settings-panel actions when called, chosen by the fixed type given at
 * construction. Type 0 and the default case flip a flag through com.badlogic.gdx.manager.b.c() and
 * show or hide a toggle on the owning SettingsPanel. Type 1 builds a name-editing dialog, type 2
 * applies an avatar id, type 3 builds a delete-account dialog and type 4 shows a CancelDialog. The
 * argument is cast to Integer for type 2 and to Actor for every other type, so a mismatched
 * argument fails with ClassCastException.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.graphics.Color;

public final class DialogButtonHandler implements Action1 {
    public final int type;
    public final SettingsPanel owner;

    public DialogButtonHandler(SettingsPanel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void call(Object data) {
        switch (type) {
            case 0:
                Actor container = (Actor)data;
                // The flag is read before h is called with its negation, and musicToggle becomes
                // visible exactly when the flag was set before that call.
                boolean musicOn = com.badlogic.gdx.manager.b.c().a;
                com.badlogic.gdx.manager.b.c().h(!musicOn);
                owner.musicToggle.setVisible(musicOn);
                break;
            case 1:
                container = (Actor)data;
                NameInputDialog nameDialog = new NameInputDialog();
                nameDialog.setName("DialogInputName");

                // Box of 420 by 270, centred in the name dialog and then bound to it with
                // bindDialog.
                Container box = new Container(R.strings.editname, 420, 270);
                nameDialog.addActor(box);
                ActorUtils.centerIn(box, nameDialog);
                box.bindDialog(nameDialog);

                ImageActor bar = ImageFactory.create("images/ui/setting/set-gaiming-mingzidi.png");
                box.addActor(bar);

                bar.setPosition(box.getWidth() / 2, box.getHeight() - 55f, 2);

                BitmapFont font46 = (BitmapFont)GameRoot.getInstance().resources.get("font46Fake");
                Color p = UiUtils.newColor(251.f, 241.f, 192.f);

                TextRegion cursorRegin = ImageFactory.create("images/ui/setting/tf_cursor.png").region;
                TextRegion selectRegion = ImageFactory.create("images/ui/setting/tf_selected.png").region;

                TextFieldStyle style = new TextFieldStyle();
                style.font = font46;
                style.fontColor = p;
                style.cursor = cursorRegin;
                style.selection = selectRegion;

                TextRegion countdownRegion2 = ImageFactory.create("images/ui/setting/tf_background.png").region;
                style.background = countdownRegion2;

                // The field starts with the current profile name and is stored in nameDialog.input
                // so the dialog holds a reference to it.
                TextField input = new TextField(App.instance.getProfile().getName(), style);
                nameDialog.input = input;

                input.setSize(370, 58);
                box.addActor(input);
                ActorUtils.alignCenter(input, bar);

                Label label = LabelFactory.create(R.strings.inputyounewname, 30.f, UiUtils.newColor(251.f, 241.f, 192.f));
                box.addActor(label);
                label.setWidth(360);

                label.setWrap(true);
                label.setPosition(box.getWidth() / 2, 85, 1);
                label.setAlignment(1, 1);

                Button haveBtn = UiHelper.createButton(250f, R.strings.oKay);
                box.addActor(haveBtn);

                haveBtn.setPosition(box.getWidth() / 2, -10, 1);

                // The OK click goes to CellHolder with code 6 on the name dialog, and once the
                // dialog is shown a ShowListener with code 2 on the panel is registered on it.
                haveBtn.setClick(new CellHolder(nameDialog, 6));

                owner.getStage().addActor(nameDialog);
                nameDialog.show();
                nameDialog.addDialogCall(new ShowListener(owner, 2));
                break;
            case 2:
                // The Integer becomes the avatar id and the texture is reloaded from that same id,
                // so both fields match.
                Integer avatar = (Integer)data;
                AvatarWidget image = owner.avatar;
                image.avatarId = avatar;
                image.avatarTexture = AvatarWidget.loadAvatarTexture(image.avatarId);
                break;
            case 3:
                container = (Actor)data;
                DeleteAccountDialog deleteAccountDialog = new DeleteAccountDialog();
                deleteAccountDialog.setName("DeleteAccountDialog");

                Container container2 = new Container(R.strings.deleteAccount, 480, 490);
                deleteAccountDialog.addActor(container2);

                ActorUtils.centerIn(container2, deleteAccountDialog);

                Actor container3 = UiUtils.createCommonBox(420, 340);
                container2.addActor(container3);

                container3.setPosition(container2.getWidth() / 2, container2.getHeight() - 30, 2);
                container2.setupLayout();

                Label label2 = LabelFactory.create(R.strings.dearPlayer, 26f, UiHelper.textColor);
                label2.limitSize(140, 26);

                Label label3 = LabelFactory.create(R.strings.deleteAccountTxt1, 26f, UiHelper.textColor);
                label3.limitSize(390, 26);

                Label label4 = LabelFactory.create("text", 26.f, UiHelper.textColor);
                label4.limitSize(390, 26);

                String string = R.strings.deleteAccountTxtMain;
                // Underscores in the resource text become line breaks, so a text "a_b" shows as
                // two lines in the wrapped label.
                string = string.replaceAll("_", "\n");
                label4.setText(string);

                label4.style.fontColor = UiUtils.newColor(255, 223, 33);

                container2.addActor(label2);
                // Labels stack downward from values read once here: label2 sits 15 under the inner
                // box's top, label3 15 under label2's y, and label4 25 under label3's y.
                label2.setPosition(container2.getWidth() / 2, container3.getTop() - 15, 2);

                container2.addActor(label3);
                label3.setAlignment(10, 10);
                label3.setPosition(container2.getWidth() / 2, label2.getY() - 15, 2);

                container2.addActor(label4);
                label4.setPosition(container2.getWidth() / 2, label3.getY() - 25, 2);
                label4.setAlignment(10, 10);
                label4.setWrap(true);

                Actor e3 = UiHelper.createPlainButton(R.strings.deleteAccountCancel);
                e3.setWidth(400);
                container2.addActor(e3);

                e3.setPosition(container2.getWidth() / 2, 80, 1);

                // The delete button starts with its text plus "(20)" and touch disabled;
                // CountdownAction gets the dialog, which holds the button and its label in
                // deleteButton and deleteLabel.
                Button e2 = UiHelper.createSizedButton(R.strings.delete + "(20)", 270.f, 80.f);

                deleteAccountDialog.deleteButton = e2;
                deleteAccountDialog.deleteLabel = e2.label;

                container2.addActor(e2);
                e2.setPosition(container2.getWidth() / 2, 25, 2);

                e2.setTouchable(Touchable.disabled);
                e2.addAction(new CountdownAction(deleteAccountDialog));

                if (GpgsHelper.isAvailable()) {
                    throw null;
                }
                LoginSession session = FacebookSession.current;
                // The profile's playerId goes to DeleteClick only when a FacebookSession is
                // current and logged in; otherwise an empty string is passed.
                String id = session != null && session.isLoggedIn() ? App.instance.getProfile().playerId : "";
                e2.setClick(new DeleteClick(deleteAccountDialog, id));
                container2.bindDialog(deleteAccountDialog);

                owner.getStage().addActor(deleteAccountDialog);
                deleteAccountDialog.show();
                break;
            case 4:
                container = (Actor)data;
                Dialog2 dialog = new CancelDialog();
                owner.getStage().addActor(dialog);
                dialog.show();
                break;
            default:
                container = (Actor)data;
                // Same pattern as type 0, using flag b, method i and soundToggle.
                boolean soundOn = com.badlogic.gdx.manager.b.c().b;
                com.badlogic.gdx.manager.b.c().i(!soundOn);
                owner.soundToggle.setVisible(soundOn);
                break;
        }
    }
}
