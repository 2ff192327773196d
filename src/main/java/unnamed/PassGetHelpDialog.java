/*
 * Lays out a help dialog with a title, a subtitle and a row of three picture-and-caption step
 * boxes joined by two arrows; only the middle step's picture and caption come from the
 * constructor. A tap on the invisible layer goes to a MultiActionListener, and the close button
 * runs a ClickTask; both are bound to this dialog with their own numeric codes.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.utils.Align;

public abstract class PassGetHelpDialog extends BaseDialogPanel {

    public PassGetHelpDialog(String title, String sub, String helpPic, String text) {
        dialogBg.getColor().a = 0.9f;
        setName("DialogPassGetHelp");
        BaseActor lb = UiHelper.createGoldLabel(48, title);
        addActor(lb);
        lb.setPosition(getWidth() / 2.0f, dialogBg.getTop() - 85f, Align.center);

        lb = UiHelper.createWhiteLabel(30, sub);
        addActor(lb);
        lb.setPosition(getWidth() / 2.0f, dialogBg.getTop() - 145f, Align.center);

        ActorGroup helpUp = createStepBox("images/ui/c/sd-help1.png", R.strings.passLevel);

        BaseActor arrowUp = ImageFactory.createImage("images/ui/c/jiantou.png");
        arrowUp.setRotation(90);
        addActor(arrowUp);

        ActorGroup helpMiddle = createStepBox(helpPic, text);

        BaseActor arrowDown = ImageFactory.createImage("images/ui/c/jiantou.png");
        arrowDown.setRotation(90);
        addActor(arrowDown);

        ActorGroup helpDown = createStepBox("images/ui/c/sd-help3.png", R.strings.exchangeRewards);

        float xPadding = 1140;
        // The five actors are passed in left-to-right order and centred horizontally, 20 above the
        // dialog's vertical middle.
        CharUtils.layoutRow(xPadding, xPadding, getWidth() / 2.0f, getHeight() / 2.0f + 20, helpUp, arrowUp, helpMiddle, arrowDown, helpDown);

        lb = UiHelper.createWhiteLabel(32, R.strings.guidetouchtocontinue);
        addActor(lb);
        lb.setPosition(getWidth() / 2.0f, 86, Align.center);

        // Invisible full-size actor so a tap anywhere continues
        BaseActor clickActor = new BaseActor();
        clickActor.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        // Added after the labels and step boxes so that it lies above them and receives taps
        // there, but before the close button so that the button stays on top and handles its own
        // taps.
        addActor(clickActor);
        clickActor.addListener(new MultiActionListener(3, this));

        ButtonBase btnClose = new ButtonBase(ImageFactory.createImage("images/ui/c/guanbi-anniu.png"));
        addActor(btnClose);
        // Alignment 18 is Align.top plus Align.right, so the given point places the button's
        // top-right corner.
        btnClose.setPosition(dialogBg.getRight() - 60f, dialogBg.getTop() - 25f - 16f, 18);
        btnClose.setClick(new ClickTask(this, 7));
    }

    public final ActorGroup createStepBox(String pic, String text) {
        ActorGroup obj = ActorUtils.createGroup();
        obj.setSize(205, 240);
        BaseActor imgPic = ImageFactory.createImage(pic);
        obj.addActor(imgPic);
        imgPic.setPosition(obj.getWidth() / 2.0f, obj.getHeight() / 2.0f, Align.center);

        BaseActor label = UiHelper.createWhiteLabel(32, text);
        obj.addActor(label);
        // The caption's centre sits on the box's bottom edge, so half of the caption hangs below
        // the 205 by 240 box.
        label.setPosition(obj.getWidth() / 2.0f, 0, Align.center);

        // Adds the box to the dialog itself, so callers only use the returned group for layout.
        addActor(obj);
        return obj;
    }
}
