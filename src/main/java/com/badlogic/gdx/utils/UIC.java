package com.badlogic.gdx.utils;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.actors.UserPictureImage;
import com.badlogic.gdx.actors.baseui.Btn;
import com.badlogic.gdx.actors.baseui.BtnLabel;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;
import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.battlepass.BattlePassM;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.manager.BitmapFontMgr;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.screeneffects.GoldenFlowLabel;
import com.badlogic.gdx.uibase.extendcls.actors.ui.CheckBoxE;
import com.badlogic.gdx.user.User;
import com.badlogic.gdx.util.U;
import com.badlogic.gdx.util.UIUtils;
import com.badlogic.gdx.vip.VipM;

/**
 * Standard UI parts: buttons with a text label, and label presets (sizes in pixels) in the game's
 * colours.
 */
public class UIC {
    /** Base text colour (light cream). */
    public static final Color fColorBase = new Color(0xFFF4E0FF);
    /** Text colour of dialog contents. */
    public static final Color cUI = new Color(0xFFFAD5FF);
    /** Outline of button labels. */
    public static final Color cbBTN_LABEL = new Color(0x7F3400FF);
    public static final Color cGOLDEN_LABEL = new Color(0xFFE37BFF);
    /** Outline of golden labels. */
    public static final Color cbGODLEN_LABEL = new Color(0x431F06FF);

    private static final String PIC_BTN = "images/ui/c/anniu-tongyong.png";
    private static final String PIC_BTN_RED = "images/ui/c/anniu-tongyong2.png";
    private static final String PIC_BTN_BLUE = "images/ui/setting/jz-anniu-lanse.png";
    private static final String PIC_BTN_COIN = "images/ui/c/anniu-jinbidi.png";
    private static final String PIC_CLOSE = "images/ui/c/guanbi-anniu.png";
    private static final float BTN_WIDTH = 270, BTN_SHORT_WIDTH = 200, BTN_BLUE_WIDTH = 170;
    private static final Color cOUTLINE = new Color(0x2C1E0EFF);

    // ---- labels ----

    public static VLabel lbBase(String text, float size) {
        return LBU.lbBold(text, size, fColorBase);
    }

    /** Text of height h, shrunk to fit width w, centred in a w x h label. */
    public static VLabel lbBase(String text, float w, float h) {
        VLabel label = lbBase(text, h);
        if (label.getPrefWidth() > w) {
            label.setFontScale(label.getFontScaleX() * w / label.getPrefWidth());
        }
        label.setAlignment(Align.center);
        label.setSize(w, h);
        return label;
    }

    public static VLabel lbBtn(String text) {
        return lbBtn(text, 30);
    }

    public static VLabel lbBtn(String text, float size) {
        return LBU.lbBold(text, size, Color.WHITE, cbBTN_LABEL);
    }

    public static VLabel lbItemBox(String text) {
        return LBU.lbBold(text, 26, Color.WHITE, cOUTLINE);
    }

    public static VLabel lbRank(int rank) {
        return lbRank(String.valueOf(rank));
    }

    public static VLabel lbRank(String text) {
        return LBU.lbBold(text, 30, Color.WHITE, cOUTLINE);
    }

    public static VLabel lbTitle(String text) {
        return LBU.lbBold(text, 40, cGOLDEN_LABEL, cbGODLEN_LABEL);
    }

    public static VLabel lbGolden(String text, float size) {
        return LBU.lbBold(text, size, cGOLDEN_LABEL, cbGODLEN_LABEL);
    }

    public static VLabel lbCoin(String text, float size) {
        return LBU.lbBold(text, size, cGOLDEN_LABEL, cbBTN_LABEL);
    }

    public static VLabel lbMult(int mult) {
        return LBU.lbBold("x" + mult, 30, cGOLDEN_LABEL, cbBTN_LABEL);
    }

    /** White number on a red outline, for counts on item icons. */
    public static VLabel lbRedNum() {
        return LBU.lbBold("0", 27, Color.WHITE, Color.RED);
    }

    public static VLabel lbHelpTitle(String text, float size) {
        return lbGolden(text, size);
    }

    public static VLabel lbHelpInfo(String text, float size) {
        return LBU.lbBold(text, size, cUI);
    }

    public static VLabel lbHelpInfoBorder(String text, float size) {
        return LBU.lbBold(text, size, Color.WHITE, cOUTLINE);
    }

    public static VLabel lbActiveHintTxt(String text) {
        return LBU.lbBold(text, 24, cUI, cOUTLINE);
    }

    /** Label of at most width w. */
    public static VLabel lbOrchardItem(String text, float w) {
        return lbResetWrapFill(LBU.lbBold(text, 26, Color.WHITE, cOUTLINE), w);
    }

    /** Text wrapped to width w. */
    public static VLabel lbInfoTxt(String text, float w, float size) {
        VLabel label = lbHelpInfo(text, size);
        label.setWrap(true);
        label.setWidth(w);
        label.setHeight(label.getPrefHeight());
        return label;
    }

    /** Player name label (name font, golden style available), size in pixels. */
    public static GoldenFlowLabel lbNameBase(String name, int size) {
        LabelStyle style = new LabelStyle(BitmapFontMgr.getInstance().getFont("nickfont46"), fColorBase);
        GoldenFlowLabel label = new GoldenFlowLabel(name, style);
        label.setAlignment(Align.center);
        label.setFontScale(size / LBU.FONT_SIZE);
        U.resizeLabel(label);
        return label;
    }

    public static <T extends Label> T lbResetWrapFill(T label, float w) {
        return lbResetWrapFill(label, w, label.getPrefHeight());
    }

    public static <T extends Label> T lbResetWrapFill(T label, float w, float h) {
        return lbResetWrapFill(label, w, h, 0);
    }

    /**
     * Fits the label's one-line text into w x h by lowering its font scale, not below minScale;
     * text still too wide at minScale wraps. The label is then sized w x h.
     */
    public static <T extends Label> T lbResetWrapFill(T label, float w, float h, float minScale) {
        label.setWrap(false);
        float scale = label.getFontScaleX();
        float fit = Math.min(w / label.getPrefWidth(), h / label.getPrefHeight());
        if (fit < 1) {
            label.setFontScale(Math.max(minScale, scale * fit));
            label.setWrap(label.getPrefWidth() > w);
        }
        label.setSize(w, h);
        return label;
    }

    // ---- buttons ----

    public static BtnLabel btnLabel(String text) {
        return btnLabel(BTN_WIDTH, text);
    }

    public static BtnLabel btnLabelShort(String text) {
        return btnLabel(BTN_SHORT_WIDTH, text);
    }

    public static BtnLabel btnLabel(float w, String text) {
        return new BtnLabel(stretch(PIC_BTN, w, 15), lbBtn(text));
    }

    public static BtnLabel btnLabel(float w, float h, String text) {
        return new BtnLabel(UIUtils.getImage(PIC_BTN, w, h, 15, 15, 15, 15), lbBtn(text));
    }

    /** Button on a given image, its label moved up by labelOffsetY. */
    public static BtnLabel btnLabel(Image box, String text, float labelOffsetY) {
        BtnLabel btn = new BtnLabel(box, lbBtn(text));
        btn.getLbTxt().moveBy(0, labelOffsetY);
        return btn;
    }

    public static BtnLabel btnLabelRed(float w, String text) {
        return new BtnLabel(stretch(PIC_BTN_RED, w, 15), lbBtn(text));
    }

    public static BtnLabel btnLabelBlueShort(String text) {
        return new BtnLabel(stretch(PIC_BTN_BLUE, BTN_BLUE_WIDTH, 12), lbBtn(text));
    }

    /** A text that works as a button: click calls call with the label. */
    public static VLabel btnLabel(String text, final CallBackObj<Actor> call) {
        final VLabel label = lbBtn(text);
        label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                call.call(label);
            }
        });
        return label;
    }

    public static Btn btn() {
        return new Btn(stretch(PIC_BTN, BTN_WIDTH, 15));
    }

    public static Btn btnShort() {
        return new Btn(stretch(PIC_BTN, BTN_SHORT_WIDTH, 15));
    }

    public static Btn btnClose() {
        return new Btn(UIUtils.getImage(PIC_CLOSE));
    }

    /** Close button that closes dialog as the back key does. */
    public static Btn btnClose(final FocusDialog dialog) {
        Btn btn = btnClose();
        btn.setClick(new CallBackObj<Actor>() {
            @Override
            public void call(Actor actor) {
                dialog.backCall();
            }
        });
        return btn;
    }

    /** Background of icon-and-label buttons. */
    public static Image picBtnBox() {
        return UIUtils.getImage(PIC_BTN_COIN);
    }

    public static CheckBoxE checkBox(float w, String text) {
        Image box = UIUtils.getImage("images/ui/c/di.png");
        Image ok = UIUtils.getImage("images/ui/c/ty-duigou.png");
        // one text row high: the same art is a stretched panel elsewhere, and at its own size the
        // box would cover the button under it (PropDialog's buy button)
        box.setSize(40, 40);
        ok.setSize(40, 40);
        VLabel label = lbResetWrapFill(lbHelpInfo(text, 26), w - box.getWidth() - 10);
        return new CheckBoxE(box, ok, label);
    }

    // ---- boxes ----

    /** Row background of a rank list. */
    public static Image rankBox(float w) {
        return UIUtils.getImage("images/ui/mainrank/ty-rank-shujudi1.png", w, 69, 12, 12, 0, 0);
    }

    /** Highlighted row background for the player's own rank. */
    public static Image rankBoxMe(float w) {
        return UIUtils.getImage("images/ui/mainrank/ty-rank-shujudi2.png", w, 69, 23, 23, 0, 0);
    }

    /** Dark full-screen cover. */
    public static Image mask() {
        Image mask = new Image(TextureMgr.getInstance().getColorPointTexture(Color.WHITE));
        mask.setColor(0, 0, 0, 0.7f);
        mask.setSize(CooYoGame.W, CooYoGame.H);
        return mask;
    }

    /** The player's avatar with frame and VIP signs. */
    public static UserPictureImage userAvatar() {
        User user = MainGame.instance.getUser();
        return new UserPictureImage(user.getFbId(), user.getHeadPic(), BattlePassM.isVip(), VipM.isVIP());
    }

    /** The player's avatar over a pointer, to mark the current position on a map. */
    public static Group userAvatarPointBox() {
        Group box = U.groupUntransform();
        Image pointer = UIUtils.getImage("images/ui/c/jiantou.png");
        UserPictureImage avatar = userAvatar();
        box.setSize(Math.max(pointer.getWidth(), avatar.getWidth()), pointer.getHeight() + avatar.getHeight());
        box.addActor(pointer);
        pointer.setPosition(box.getWidth() / 2, 0, Align.bottom);
        box.addActor(avatar);
        avatar.setPosition(box.getWidth() / 2, pointer.getTop(), Align.bottom);
        U.disTouch(box);
        return box;
    }

    /** Image stretched horizontally to width w; left and right edges of border px stay. */
    private static Image stretch(String path, float w, int border) {
        Image image = new Image(new NinePatch(TextureMgr.getInstance().getTexture(path), border, border, 0, 0));
        image.setWidth(w);
        image.setOrigin(Align.center);
        return image;
    }
}
