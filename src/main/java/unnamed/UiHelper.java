/*
 * Collects the game's shared palette and small widget factories. Labels come from LabelFactory
 * with a preset fill and outline colour. Buttons pair a nine-patch box with a label shrunk to fit
 * inside it, wrapped in an ActorPanel. Other helpers build close buttons, a tinted box and an
 * avatar framed inside an image. The colours and the default button drawable are static and shared
 * by every widget built here.
 */
package unnamed;
import com.badlogic.gdx.actors.UserPictureImage;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.mgr.RM;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.LBUtils;
import com.badlogic.gdx.utils.UIC;

public abstract class UiHelper {
    public static final Color lightTextColor = UiUtils.newColor(252.0F, 246.0F, 195.0F);
    public static final Color darkTextColor = UiUtils.newColor(38.0F, 28.0F, 6.0F);

    static {
        UiUtils.newColor(132.0F, 21.0F, 4.0F);
    }

    public static final Color lightYellowColor = UiUtils.newColor(252.0F, 237.0F, 151.0F);
    public static final Color buttonTextColor = UiUtils.newColor(169.0F, 94.0F, 28.0F);
    public static final Color headingColor = UiUtils.newColor(255.0F, 252.0F, 76.0F);
    public static final Color headingOutlineColor = UiUtils.newColor(255.0F, 115.0F, 41.0F);
    public static final Color hintColor = UiUtils.newColor(251.0F, 229.0F, 29.0F);
    public static final Color hintOutlineColor = UiUtils.newColor(107.0F, 38.0F, 21.0F);
    public static final Color goldColor = UiUtils.newColor(255.0F, 219.0F, 64.0F);
    public static final Color subColor = new Color(-728833);
    public static final Color subOutlineColor = UiUtils.newColor(79.0F, 60.0F, 37.0F);
    public static final Color whiteColor = UiUtils.newColor(255.0F, 252.0F, 224.0F);
    public static final Color dimTextColor = UiUtils.newColor(69.0F, 63.0F, 35.0F);
    public static final Color fillColor = UiUtils.newColor(254.0F, 245.0F, 199.0F);
    public static final Color strokeColor = UiUtils.newColor(60.0F, 52.0F, 31.0F);
    public static final Color errorColor = UiUtils.newColor(149.0F, 20.0F, 21.0F);
    public static final Color numberColor = UiUtils.newColor(255.0F, 230.0F, 94.0F);
    /**
     * fontColor, labelColor and labelBorderColor are the same objects as fillColor and
     * strokeColor, not copies, so changing one of these mutable Colors changes the others too.
     */
    public static final Color fontColor = fillColor;
    public static final Color labelColor = fillColor;
    public static final Color labelBorderColor = strokeColor;
    /**
     * Filled by the first createDefaultBox call and reused afterwards.
     */
    public static NinePatchDrawable cachedButtonDrawable;
    public static NinePatchDrawable cachedPanelDrawable;

    public static Btn createCloseButton() {
        return new Btn(UIUtils.getImage("images/ui/c/guanbi-anniu.png"));
    }

    /**
     * The anonymous callback captures the dialog, so the button holds a reference to it for as
     * long as the button lives.
     */
    public static Btn createCloseButtonWithClick(final FocusDialog dialog) {
        Btn button = createCloseButton();
        // A click closes the dialog as the back key does.
        button.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                dialog.backCall();
            }
        });
        return button;
    }

    /**
     * Sizes the box to the given width, then bounds the label to width - 40 across and 56% of the
     * box height. With width 200, the label fits inside 160 units across.
     */
    public static ActorPanel createButton(float width, String text) {
        Image box;
        (box = createDefaultBox()).setWidth(width);
        VLabel label = createTextLabel(30.0F, text);
        float maxHeight = box.getHeight() * 0.56F;
        label.fillSizeX(width - 40.0F);
        label.fillSizeY(maxHeight);
        return new ActorPanel(box, label);
    }

    public static ActorPanel createButtonWithDrawable(Image box, String text, float offsetY) {
        VLabel label = createTextLabel(30.0F, text);
        // Same bounds as createButton, but taken from the box's current size.
        label.fillSize(box.getWidth() - 40.0F, box.getHeight() * 0.56F);
        ActorPanel panel = new ActorPanel(box, label);
        // The offset is applied after the ActorPanel is built, so it moves the label relative to
        // where it sits at that point.
        label.moveBy(0.0F, offsetY);
        return panel;
    }

    public static ActorPanel createTestButton(float width, String text) {
        return createButton(width, text);
    }

    public static ActorPanel createSizedButton(String text, float width, float height) {
        Image box;
        (box = createDefaultBox()).setWidth(width);
        // Height is set before it is read for the 56% bound, so a height of 100 lets the label
        // grow to 56 units tall.
        box.setHeight(height);
        VLabel label = createTextLabel(30.0F, text);
        float maxHeight = box.getHeight() * 0.56F;
        label.fillSizeX(width - 40.0F);
        label.fillSizeY(maxHeight);
        return new ActorPanel(box, label);
    }

    public static ActorPanel createSmallButton(String text) {
        // Builds its own nine-patch with 12-unit edges on every side instead of the cached one, so
        // each call creates a new drawable.
        NinePatchDrawable drawable = new NinePatchDrawable(new NinePatch(RM.region("images/ui/setting/jz-anniu-lanse.png"), 12, 12, 12, 12));
        Image box = new Image(drawable);
        // The size is fixed at 200 by 70, and the label is not fitted to it.
        box.setSize(200.0F, 70.0F);
        return new ActorPanel(box, createTextLabel(30.0F, text));
    }

    public static VLabel createWideLabel(String text) {
        VLabel label;
        (label = LabelFactory.createLabel(text, 26.0F, UiUtils.newColor(250.0F, 235.0F, 184.0F), UiUtils.newColor(58.0F, 43.0F, 6.0F))).fillSize(600.0F, 70.0F);
        return label;
    }

    public static VLabel createCenteredLabel(float fontSize, String text) {
        // The font size doubles as the height bound, across a width of CooYoGame.W.
        VLabel label = createSizedLabel(text, CooYoGame.W, fontSize);
        ActorUtils.styleLabel(label);
        return label;
    }

    public static VLabel createSizedLabel(String text, float width, float fontSize) {
        VLabel label;
        (label = LabelFactory.createLabel(text, fontSize, fillColor, strokeColor, Align.center)).fillSize(width, fontSize);
        return label;
    }

    /**
     * Disabling touch keeps the label out of hit detection, so clicks reach the actor beneath it,
     * such as the button box.
     */
    public static VLabel createTextLabel(float fontSize, String text) {
        VLabel label;
        (label = LabelFactory.createLabel(text, fontSize, fillColor, buttonTextColor, Align.center)).setTouchable(Touchable.disabled);
        ActorUtils.styleLabel(label);
        return label;
    }

    /**
     * Top-aligned, and the scale chosen by LabelFactory is raised by a further 20%.
     */
    public static VLabel createHeadingLabel(int fontSize, String text) {
        VLabel label;
        (label = LabelFactory.createLabel(text, fontSize, headingColor, headingOutlineColor, Align.top)).setFontScale(label.getFontScaleX() * 1.2F);
        label.setTouchable(Touchable.disabled);
        ActorUtils.styleLabel(label);
        return label;
    }

    /**
     * createInfoTip, createTitle and createLabel only delegate to createHintLabel,
     * createHeadingLabel and createSizedLabel.
     */
    public static VLabel createInfoTip(String text) {
        return createHintLabel(text);
    }

    public static VLabel createTitle(int fontSize, String text) {
        return createHeadingLabel(fontSize, text);
    }

    public static VLabel createLabel(String text, float width, float fontSize) {
        return createSizedLabel(text, width, fontSize);
    }

    public static VLabel createHintLabel(String text) {
        VLabel label;
        (label = LabelFactory.createLabel(text, 28.0F, hintColor, hintOutlineColor, Align.center)).setTouchable(Touchable.disabled);
        ActorUtils.styleLabel(label);
        return label;
    }

    public static VLabel createWhiteLabel(int fontSize, String text) {
        return LabelFactory.createLabel(text, fontSize, Color.WHITE);
    }

    public static VLabel createGoldLabel(int fontSize, String text) {
        return LabelFactory.createLabel(text, fontSize, goldColor);
    }

    public static VLabel createSubLabel(String text) {
        VLabel label;
        (label = LabelFactory.createLabel(text, 26.0F, subColor, subOutlineColor, Align.center)).fillSizeX(100.0F);
        return label;
    }

    public static VLabel createNameLabel(int fontSize, String text) {
        // Font scale is fontSize / 42, so a size of 21 draws at half scale; names that overflow
        // are cut with "...".
        VLabel label = LBUtils.getNickVLabel(text, Align.center, fontSize / 42.0F, fillColor);
        label.setStroke(strokeColor, 1.0F);
        ActorUtils.styleLabel(label);
        label.setEllipsis("...");
        return label;
    }

    public static VLabel createFittedLabel(float width, String text) {
        VLabel label;
        (label = LabelFactory.createLabel(text, 16.0F, UiUtils.newColor(251.0F, 242.0F, 208.0F), UiUtils.newColor(94.0F, 60.0F, 25.0F), Align.center)).fillSize(width, label.getHeight());
        // If fitting shrank the text below the minimum scale, the scale is held at that minimum
        // and the text is ellipsized instead, as in fitLabel.
        if (label.getFontScaleX() < 0.30769232F) {
            label.setFontScale(0.30769232F);
            label.setEllipsis(true);
        }

        return label;
    }

    public static VLabel createNumberLabel(int number) {
        String text = String.valueOf(number);
        VLabel label = LabelFactory.createLabel(text, 24.0F, numberColor, strokeColor, Align.center);
        ActorUtils.styleLabel(label);
        // A fixed 80-unit width; invalidate makes the label lay out again with it.
        label.setWidth(80.0F);
        label.invalidate();
        return label;
    }

    /**
     * Fits the label into width by height, then stops its scale from dropping below minScale by
     * truncating with an ellipsis. Example: if fitting gives 0.2 and minScale is 0.3846154, the
     * scale becomes 0.3846154 and the overflow is cut.
     */
    public static void fitLabel(VLabel label, float width, float height, float minScale) {
        label.fillSize(width, height);
        if (label.getFontScaleX() < minScale) {
            label.setFontScale(minScale);
            label.setEllipsis(true);
        }

    }

    public static VLabel createTitleLabel(String text) {
        VLabel label = LabelFactory.createLabel(text, 30.0F, lightTextColor, darkTextColor, Align.center);
        fitLabel(label, 194.0F, 30.0F, 0.3846154F);
        return label;
    }

    public static Image createBlackBox() {
        // A white point texture tinted through the actor colour. libGDX multiplies the tint with
        // white, so the box draws in exactly the set colour, here black.
        Image box = new Image(TextureMgr.getInstance().getColorPointTexture(Color.WHITE));
        box.setColor(Color.BLACK);
        return box;
    }

    /**
     * Every default box shares one lazily created drawable, so sizes must be set on the
     * Image, not the drawable. Only the left and right 15-unit edges stay fixed.
     */
    public static Image createDefaultBox() {
        NinePatchDrawable drawable = cachedButtonDrawable;
        if (drawable == null) {
            drawable = new NinePatchDrawable(new NinePatch(RM
                    .region("images/ui/c/anniu-tongyong.png"), 15, 15, 0, 0));

            cachedButtonDrawable = drawable;
        }

        return new Image(drawable);
    }

    public static UserPictureImage createRankPanel() {
        return UIC.userAvatar();
    }

    public static Group createFramedPanel() {
        Group group = ActorUtils.newGroup();
        UiUtils.addImageFrom(group, "images/ui/c/sdfs.png");
        Actor avatar = createRankPanel();
        float width = group.getWidth() - 10.0F;
        // The avatar is a square 10 units narrower than the group, measured after the frame image
        // is added. A 110-wide group gives a 100 by 100 avatar.
        avatar.setSize(width, width);
        // Inserted at index 0 so that it draws under the frame image, which was added first.
        group.addActorAt(0, avatar);
        avatar.setPosition(group.getWidth() / 2.0F, group.getHeight() -
                5.0F, Align.top);
        group.setTouchable(Touchable.disabled);
        return group;
    }
}
