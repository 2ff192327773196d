/*
 * Menu button that builds the whole settings dialog from scratch on each click and shows it.
 * btnClicked fills a 750x480 frame with an avatar and nickname row, three popup panels (a 4x4
 * avatar grid, four ball skins and eight languages), six option buttons, version and ID labels,
 * privacy and delete-account links, and a debug button when TagStore.isShowA() is true. Click
 * behaviour lives in separate handler objects that hold the dialog and an int code, such as
 * DialogButtonHandler and TaskWorker. The finished dialog is added to the stage's BtnSetup layer
 * and then shown.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.data.WinDataAddType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.manager.SoundMgr;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Locale;

public final class SetupButton extends MenuButton {
    public SetupButton() {
        setName("SetupButton");
    }

    @Override
    public final void btnClicked() {
        getName();
        DebugUtil.onButtonClick();
        SettingDialog dialog = new SettingDialog();
        // The close listener is created first but attached to the frame's close button only as the
        // last step before the dialog is added.
        dialog.closeListener = new SettingCloseListener(dialog);
        dialog.setName("NewSettingDialog");
        String title = R.strings.setting;
        Container frame = new Container(title, 750.0f, 480.0f);
        dialog.frame = frame;
        dialog.addActor(frame);
        ActorUtils.centerInParent(frame, dialog);
        frame.bindTo(dialog);
        dialog.avatar = UiHelper.createAvatar();
        ImageActor avatarFrame = ImageFactory.createImage("images/ui/setting/set-touxiangkuang2.png");
        dialog.avatarFrame = avatarFrame;
        // The frame image becomes the button's base actor but stays hidden; the avatar, inserted
        // below it at child index 0, is what shows.
        avatarFrame.setVisible(false);
        Object tmpArr = ButtonBase.TMP_ARR;
        dialog.avatarButton = new ButtonBase(dialog.avatarFrame);
        dialog.avatarButton.setDisableShowGray(false);
        dialog.avatarButton.addActorAt(0, dialog.avatar);
        ActorUtils.centerInParent(dialog.avatar, dialog.avatarButton);
        frame.addActor(dialog.avatarButton);
        AccountProvider accountProvider = PlatformServices.accountProvider;
        // While an account provider is connected, the avatar button takes no touches, so its
        // picker can't be opened from here; with no provider, or one not connected, it stays
        // clickable.
        if (accountProvider != null && accountProvider.isConnected()) {
            ActorUtils.disableTouch(dialog.avatarButton);
        }
        // Name background is a 585-wide nine-patch with 16-unit borders, as tall as the avatar
        // button so that both parts of the row match.
        ImageActor nameBackground = ImageFactory.createNinePatch("images/ui/setting/set-mingzi-di.png", 585.0f, dialog.avatarButton.getHeight(), 16, 16, 16, 16);
        ActorGroup nameGroup = ActorUtils.createGroup();
        UiUtils.fitToBackground(nameGroup, nameBackground);
        frame.addActor(nameGroup);
        dialog.nameLabel = UiHelper.createLabel(34, App.instance.getPlayer().getNickname());
        dialog.nameLabel.setSize(390.0f, 34.0f);
        nameGroup.addActor(dialog.nameLabel);
        dialog.nameLabel.setPosition(15.0f, nameGroup.getHeight() / 2.0f, 8);
        dialog.nameLabel.setAlignment(8, 8);
        // Nicknames too long for the 390-unit label are shown with this ellipsis string.
        dialog.nameLabel.ellipsis = "...";
        if (BaseEncoder.isSupportRTL()) {
            dialog.nameLabel.setRtl();
        }
        dialog.renameButton = new IconTextButton(162.0f, 56.0f, 36.0f, "images/ui/setting/shezhi-gaiming.png");
        // The icon and label both shift 5 units left and the label gains 10 units of width, giving
        // the text more room inside the button.
        dialog.renameButton.icon.moveBy(-5.0f, 0.0f);
        Label renameLabel = dialog.renameButton.label;
        renameLabel.setWidth(renameLabel.getWidth() + 10.0f);
        renameLabel.moveBy(-5.0f, 0.0f);
        renameLabel.setText(R.strings.editname);
        UiHelper.fitLabel(renameLabel, renameLabel.getWidth(), renameLabel.getHeight(), 0.3846154f);
        nameGroup.addActor(dialog.renameButton);
        // The rename button sits 15 units in from the name group's right edge and 3 units below
        // its vertical middle.
        dialog.renameButton.setPosition(nameGroup.getWidth() - 15.0f, (nameGroup.getHeight() / 2.0f) - 3.0f, 16);
        dialog.renameButton.setClick(new DialogButtonHandler(dialog, 1));
        // The avatar button and name group are arranged together with gap 2 about the frame's
        // middle x, 85 units below its top.
        CharUtils.arrangeRow(2.0f, frame.getWidth() / 2.0f, frame.getHeight() - 85.0f, dialog.avatarButton, nameGroup);
        // One handler with code 2 is shared by all 16 avatar cells; each cell's listener passes
        // its own index to it.
        DialogButtonHandler avatarHandler = new DialogButtonHandler(dialog, 2);
        AvatarPanel avatarPanel = new AvatarPanel();
        TextureManager textures = TextureManager.getInstance();
        avatarPanel.setTransform(false);
        avatarPanel.setSize(420.0f, 420.0f);
        Actor avatarBlocker = new Actor();
        // A 20000x20000 invisible actor centred on the panel covers the whole screen. Its listener
        // (code 7) gets touches that miss the panel's other children, which are added after it and
        // so lie above it.
        avatarBlocker.setSize(20000.0f, 20000.0f);
        avatarPanel.addActor(avatarBlocker);
        ActorUtils.centerInParent(avatarBlocker, avatarPanel);
        avatarBlocker.addListener(new MultiActionListener(7, avatarPanel));
        Object patchCache = NinePatchData.cache;
        TextureRegion region = textures.getRegion("images/ui/setting/aocao-sangong.png");
        NinePatchData patch = new NinePatchData(region, 15, 15, 15, 15);
        PatchDrawable drawable = new PatchDrawable(patch);
        Actor avatarBackground = new ImageActor(drawable, 0);
        avatarBackground.setSize(avatarPanel.getWidth(), avatarPanel.getHeight());
        avatarPanel.addActor(avatarBackground);
        ImageActor avatarSelection = ImageFactory.createImage("images/ui/setting/avatar/xuankuang.png");
        // This disabled value is reused below for the skin selection frame and the language
        // labels, so none of them receive touches.
        Touchable disabled = Touchable.disabled;
        avatarSelection.setTouchable(disabled);
        GridTable avatarGrid = new GridTable();
        avatarGrid.spacing.set(8.0f, 8.0f);
        avatarGrid.setSize(avatarPanel.getWidth(), avatarPanel.getHeight());
        // Indices run from 1 to 16 row by row, and index n loads touxiang-n.jpg and names the cell
        // "n"; the second row's third cell, for example, is 7.
        int avatarIndex = 1;
        for (int row = 0; row < 4; row++) {
            avatarGrid.newRow();
            for (int col = 0; col < 4; col++) {
                Locale locale = Locale.ENGLISH;
                ImageActor avatarImage = ImageFactory.createImage("images/ui/setting/avatar/touxiang-" + avatarIndex + ".jpg");
                avatarImage.setName("" + avatarIndex);
                avatarImage.addListener(new SelectItemClickListener(avatarSelection, avatarImage, avatarIndex, avatarHandler));
                avatarGrid.addCell(avatarImage);
                avatarIndex++;
            }
        }
        avatarPanel.addActor(avatarGrid);
        // Initialisation is deferred by 0.1 s through an action, so it runs only once the panel is
        // acting, not during construction; AvatarInitTask gets the panel, the grid and the shared
        // selection frame.
        avatarPanel.addAction(Actions.delay(0.1f, Actions.run(new AvatarInitTask(avatarPanel, avatarGrid, avatarSelection, 2))));
        Actor avatarArrow = ImageFactory.createImage("images/ui/touxiang-jt.png");
        avatarArrow.setPosition(30.0f, avatarPanel.getHeight(), 12);
        // The arrow sits on the panel's top edge, flipped vertically by the negative y scale.
        avatarArrow.setScaleY(-1.0f);
        avatarPanel.addActor(avatarArrow);
        // The panel is placed from the avatar button's position in the frame's parent coordinates
        // (frame position plus button position), 20 units lower.
        avatarPanel.setPosition(frame.getX() + dialog.avatarButton.getX(), (frame.getY() + dialog.avatarButton.getY()) - 20.0f, 10);
        // Clicking the avatar button hands the dialog and this panel to a TaskWorker with code 29;
        // the skin and language buttons follow the same pattern with codes 27 and 28.
        dialog.avatarButton.setClick(new TaskWorker(dialog, avatarPanel, 29));
        dialog.soundButton = SettingDialog.createOptionButton(R.strings.dialogSet_sound, "images/ui/setting/set-yinxiao.png");
        dialog.musicButton = SettingDialog.createOptionButton(R.strings.dialogSet_music, "images/ui/setting/set-yinyue.png");
        dialog.skinButton = SettingDialog.createOptionButton(R.strings.dialogSet_skin, "images/ui/setting/set-skin.png");
        dialog.languageButton = SettingDialog.createOptionButton(R.strings.dialogSet_language, "images/ui/setting/set-langguage.png");
        dialog.restoreButton = SettingDialog.createOptionButton(R.strings.dialogSet_restore, "images/ui/setting/set-purchase.png");
        // The extra button is 6 units wider and 7 units taller than the language button.
        dialog.extraButton = new ExtraButton(dialog.languageButton.getWidth() + 6.0f, dialog.languageButton.getHeight() + 7.0f, true);
        // Option buttons form two columns anchored 15 units either side of the frame's middle (360
        // and 390 for its 750 width), in rows at y 290, 185 and 90.
        float width = (frame.getWidth() / 2.0f) - 15.0f;
        float width2 = (frame.getWidth() / 2.0f) + 15.0f;
        frame.addActor(dialog.soundButton);
        dialog.soundButton.setPosition(width, 290.0f, 16);
        frame.addActor(dialog.musicButton);
        dialog.musicButton.setPosition(width2, 290.0f, 8);
        frame.addActor(dialog.skinButton);
        dialog.skinButton.setPosition(width, 185.0f, 16);
        frame.addActor(dialog.languageButton);
        dialog.languageButton.setPosition(width2, 185.0f, 8);
        frame.addActor(dialog.restoreButton);
        dialog.restoreButton.setPosition(width, 90.0f, 16);
        frame.addActor(dialog.extraButton);
        dialog.extraButton.setPosition(width2, 90.0f, 8);
        ImageActor soundOffIcon = ImageFactory.createImage("images/ui/c/ty-icon-cha.png");
        // The cross overlay is scaled to 34 and ignores touch so clicks reach the sound button; it
        // shows only while sound is off.
        UiUtils.scaleToSize(soundOffIcon, 34.0f, false);
        dialog.soundOffIcon = soundOffIcon;
        dialog.soundButton.addActor(dialog.soundOffIcon);
        ActorUtils.disableTouch(dialog.soundOffIcon);
        dialog.soundOffIcon.setPosition(70.0f, 33.0f, 1);
        dialog.soundOffIcon.setVisible(!SoundMgr.getInstance().soundOn);
        // Code 5 handles the sound button and code 0 the music button.
        dialog.soundButton.setClick(new DialogButtonHandler(dialog, 5));
        ImageActor musicOffIcon = ImageFactory.createImage("images/ui/c/ty-icon-cha.png");
        UiUtils.scaleToSize(musicOffIcon, 34.0f, false);
        dialog.musicOffIcon = musicOffIcon;
        dialog.musicButton.addActor(dialog.musicOffIcon);
        ActorUtils.disableTouch(dialog.musicOffIcon);
        dialog.musicOffIcon.setPosition(70.0f, 33.0f, 1);
        dialog.musicOffIcon.setVisible(!SoundMgr.getInstance().musicOn);
        dialog.musicButton.setClick(new DialogButtonHandler(dialog, 0));
        SimpleActorGroup simpleActorGroup = new SimpleActorGroup();
        simpleActorGroup.setTransform(false);
        // Skin popup, 400x105, with the same kind of full-screen catcher as the avatar panel, here
        // using listener code 0.
        simpleActorGroup.setSize(400.0f, 105.0f);
        Actor actor2 = new Actor();
        actor2.setSize(20000.0f, 20000.0f);
        simpleActorGroup.addActor(actor2);
        ActorUtils.centerInParent(actor2, simpleActorGroup);
        actor2.addListener(new MultiActionListener(0, simpleActorGroup));
        Actor skinBackground = ImageFactory.createNinePatch("images/ui/setting/aocao-sangong.png", simpleActorGroup.getWidth(), simpleActorGroup.getHeight(), 15, 15, 15, 15);
        skinBackground.setSize(simpleActorGroup.getWidth(), simpleActorGroup.getHeight());
        simpleActorGroup.addActor(skinBackground);
        ImageActor skinSelection = ImageFactory.createImage("images/ui/setting/avatar/xuankuang.png");
        // The selection frame is kept in content rather than added as a child here.
        simpleActorGroup.content = skinSelection;
        skinSelection.setTouchable(disabled);
        GridTable skinGrid = new GridTable();
        skinGrid.spacing.set(4.0f, 4.0f);
        skinGrid.setSize(simpleActorGroup.getWidth(), simpleActorGroup.getHeight());
        skinGrid.newRow();
        RollBall[] rollBallArr = new RollBall[4];
        int savedSkin = BallType.selectedSkin;
        // each ball is built with its own skin selected; the saved skin is restored afterwards
        for (int i = 0; i < 4; i++) {
            int skin = i + 1;
            if (skin >= 1 && skin <= 4) {
                BallType.selectedSkin = skin;
            }
            RollBall rollBall = new RollBall(0, 0);
            rollBall.setOrigin(1);
            rollBall.state.active = false;
            rollBall.addAction(new BallSpinAction(rollBall));
            rollBallArr[i] = rollBall;
            skinGrid.addCell(rollBall);
            // Each ball's listener carries the popup group, the ball and its skin number from 1 to
            // 4.
            rollBall.addListener(new TabSelectClickListener(simpleActorGroup, rollBall, skin));
        }
        // The restore only happens for a saved skin in 1..4; any other saved value leaves
        // selectedSkin at 4, the last value the loop set.
        if (savedSkin >= 1 && savedSkin <= 4) {
            BallType.selectedSkin = savedSkin;
        }
        simpleActorGroup.addActor(skinGrid);
        // SkinInitTask runs 0.02 s later and receives the saved skin, read before the loop changed
        // selectedSkin.
        simpleActorGroup.addAction(Actions.delay(0.02f, Actions.run(new SkinInitTask(simpleActorGroup, rollBallArr, savedSkin, 0))));
        Actor skinArrow = ImageFactory.createImage("images/ui/touxiang-jt.png");
        skinArrow.setPosition(30.0f, 1.0f, 2);
        simpleActorGroup.addActor(skinArrow);
        // The skin popup is anchored 15 units above the skin button's top.
        simpleActorGroup.setPosition(frame.getX() + dialog.skinButton.getX(), frame.getY() + dialog.skinButton.getTop() + 15.0f, 12);
        dialog.skinButton.setClick(new TaskWorker(dialog, simpleActorGroup, 27));
        Languages languages = new Languages();
        languages.setTransform(false);
        // Language popup, 270x500, with its own full-screen catcher using listener code 8.
        languages.setSize(270.0f, 500.0f);
        Actor actor3 = new Actor();
        actor3.setSize(20000.0f, 20000.0f);
        languages.addActor(actor3);
        ActorUtils.centerInParent(actor3, languages);
        actor3.addListener(new MultiActionListener(8, languages));
        Actor languageBackground = ImageFactory.createNinePatch("images/ui/setting/aocao-sangong.png", languages.getWidth(), languages.getHeight(), 15, 15, 15, 15);
        languageBackground.setSize(languages.getWidth(), languages.getHeight());
        languages.addActor(languageBackground);
        GridTable languageGrid = new GridTable();
        languageGrid.spacing.set(8.0f, 8.0f);
        languageGrid.setSize(languages.getWidth(), languages.getHeight());
        // Exactly 8 rows are built, so Languages.names needs at least 8 entries or the loop throws
        // ArrayIndexOutOfBoundsException.
        ActorGroup[] actorGroupArr = new ActorGroup[8];
        for (int i = 0; i < 8; i++) {
            String[] names = Languages.names;
            languageGrid.newRow();
            ActorGroup languageRow = ActorUtils.createGroup();
            languageRow.setSize(200.0f, 40.0f);
            actorGroupArr[i] = languageRow;
            Actor languageLabel = UiHelper.createFitLabel(names[i], languageRow.getWidth(), 32.0f);
            languageLabel.setTouchable(disabled);
            languageRow.addActor(languageLabel);
            languageGrid.addCell(languageRow);
            // Each row's listener holds its index from 0 to 7, the same index that picks its name.
            languageRow.addListener(new LanguageSelectListener(i));
        }
        languages.addActor(languageGrid);
        Actor languageArrow = ImageFactory.createImage("images/ui/touxiang-jt.png");
        languageArrow.setPosition(languages.getWidth(), 200.0f, 1);
        languageArrow.setRotation(90.0f);
        // The arrow is rotated 90 degrees at the popup's right edge, then moved right by half its
        // height.
        languageArrow.moveBy(languageArrow.getHeight() / 2.0f, 0.0f);
        languages.addActor(languageArrow);
        // The popup is placed 15 units left of the language button and 200 below the value getY(1)
        // gives for that button.
        languages.setPosition((frame.getX() + dialog.languageButton.getX()) - 15.0f, (frame.getY() + dialog.languageButton.getY(1)) - 200.0f, 20);
        dialog.languageButton.setClick(new TaskWorker(dialog, languages, 28));
        // The restore button's click goes to DebugUtil with code 21; the privacy link uses code
        // 23.
        dialog.restoreButton.setClick(new DebugUtil(21));
        dialog.extraButton.callback = new ActionCallback2(dialog, 15);
        // The version label reads "Ver." followed by versionName, fitted into 100x24.
        frame.addActor(dialog.versionLabel = UiHelper.createFitLabel("Ver." + NumberParser.versionName, 100.0f, 24.0f));
        dialog.versionLabel.setPosition(5.0f, 20.0f, 8);
        frame.addActor(dialog.idLabel = UiHelper.createFitLabel("ID:" + SettingDialog.getUserId(), 460.0f, 24.0f));
        dialog.idLabel.setPosition(frame.getWidth() / 2.0f, 20.0f, 1);
        // Touch is enabled on the ID label so that CopyUidListener can receive taps on it.
        ActorUtils.enableTouch(dialog.idLabel);
        dialog.idLabel.addListener(new CopyUidListener(dialog));
        dialog.privacyButton = UiHelper.createTextButton(R.strings.privacypolicy, 265.0f, 50.0f);
        ((Actor) dialog.privacyButton.getChildren().get(0)).setVisible(false);
        Color underlineColor = UiHelper.underlineColor;
        // With the button's first child hidden, the link shows as its label plus this 2-unit rule,
        // 10 units wider than the label's preferred width and set just under it; the delete link
        // is built the same way.
        Actor privacyUnderline = UiUtils.createRect(dialog.privacyButton.label.getPrefWidth() + 10.0f, 2.0f, underlineColor);
        dialog.privacyButton.add(privacyUnderline);
        privacyUnderline.setPosition(dialog.privacyButton.getWidth() / 2.0f, dialog.privacyButton.label.getY() - 2.0f, 2);
        frame.addActor(dialog.privacyButton);
        dialog.privacyButton.setPosition(frame.getWidth() / 2.0f, -30.0f, 2);
        dialog.privacyButton.setClick(new DebugUtil(23));
        dialog.deleteAccountButton = UiHelper.createTextButton(R.strings.deleteAccount, 265.0f, 50.0f);
        ((Actor) dialog.deleteAccountButton.getChildren().get(0)).setVisible(false);
        Actor deleteUnderline = UiUtils.createRect(dialog.deleteAccountButton.label.getPrefWidth() + 10.0f, 2.0f, underlineColor);
        dialog.deleteAccountButton.add(deleteUnderline);
        deleteUnderline.setPosition(dialog.deleteAccountButton.getWidth() / 2.0f, dialog.deleteAccountButton.label.getY() - 2.0f, 2);
        frame.addActor(dialog.deleteAccountButton);
        dialog.deleteAccountButton.setPosition(frame.getWidth() / 2.0f, -30.0f, 2);
        dialog.deleteAccountButton.setClick(new DialogButtonHandler(dialog, 3));
        // Both links start at the frame's middle, 30 units below it, and are then moved 150 units
        // apart each way, giving anchor x 525 for privacy and 225 for delete account.
        dialog.privacyButton.moveBy(150.0f, 0.0f);
        dialog.deleteAccountButton.moveBy(-150.0f, 0.0f);
        // The debug button exists only when TagStore.isShowA() is true; otherwise this method
        // leaves dialog.debugButton unset. It uses handler code 4.
        if (TagStore.isShowA()) {
            ActorPanel debugButton = UiHelper.createButton(135.0f, "[DEBUG]");
            dialog.debugButton = debugButton;
            frame.addActor(debugButton);
            dialog.debugButton.setPosition(-20.0f, 50.0f, 20);
            dialog.debugButton.setClick(new DialogButtonHandler(dialog, 4));
        }
        ActorUtils.enableTouch(dialog.frame.closeButton);
        dialog.frame.closeButton.addListener(dialog.closeListener);
        // The button must be on a stage so that getStage() gives the layer the dialog is added to
        // before it is shown.
        UiUtils.getLayer(getStage(), "BtnSetup").addActor(dialog);
        dialog.show();
    }

    @Override
    public final Actor createIcon() {
        SpineActor icon = SpineFactory.load("images/ui/mainstage/menubtns/set-icon.json");
        icon.setMode(1, true);
        // The icon is a Spine actor that plays its show animation in a loop.
        icon.setAnimation("show", true);
        return icon;
    }

    @Override
    public final String getBtnName() {
        return R.strings.setting;
    }

    @Override
    public final WinDataAddType showWinDataAddType() {
        return null;
    }
}
