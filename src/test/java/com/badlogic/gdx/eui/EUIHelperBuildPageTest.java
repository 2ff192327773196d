package com.badlogic.gdx.eui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.CooYoGame;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.actor.VLabel;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.eui.utils.EUIPage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.screens.MainScreen;
import com.bellelio.marble.blast.AndroidLauncher;
import com.bellelio.marble.blast.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import p.s.tools.uilib.api.EUIGson;
import p.s.tools.uilib.api.EUILayoutHandler;
import p.s.tools.uilib.api.data.fontstyle.EUIFontStyle;

/**
 * Pages built the way the dialogs build them, in the started game (its Gdx.files, atlases and
 * the splash's "font46Fake" font): EUIHelper.buildPageTo on a shipped page, then the label rules
 * of EUIPage against the styles of fnt/fontConfig.fnc.
 */
@RunWith(RobolectricTestRunner.class)
public class EUIHelperBuildPageTest {
    /** The label's scale factor EUIPage applies over the style's or the element's scale. */
    static final float FONT_FACTOR = 0.5217391f;

    @Test
    public void shippedPageBuildsNamedActorsWhoseFillLayoutFollowsAResize() throws Exception {
        startGame();
        Group root = new Group();
        EUILayoutHandler handler = new EUILayoutHandler();
        EUIHelper.buildPageTo("pages/item/pageBoxNChargeLazer.json", root, true, handler);
        assertEquals("pageBoxNChargeLazer", root.getName());
        assertEquals(110, root.getWidth(), 0);
        assertEquals(110, root.getHeight(), 0);

        Group cBox = root.findActor("cBox");
        Image cBoxBg = cBox.findActor("cBoxBg");
        VLabel lbCount = cBox.findActor("lbCount");
        assertSame(lbCount, handler.getELabel("lbCount"));
        assertSame(cBox, handler.getEGroup("cBox"));
        assertTrue(root.findActor("propIcon") instanceof Image);
        assertEquals("0", lbCount.getText().toString());
        // the label takes the colours of its style "white"
        EUIFontStyle white = EUIHelper.fontStyle("white");
        assertEquals(white.fontColor, lbCount.getStyle().fontColor);
        assertEquals(white.borderColor, lbCount.getStrokeColor());
        // cBox sits in the bottom-right corner, its children fill it
        assertEquals(66, cBox.getX(), 0);
        assertEquals(0, cBox.getY(), 0);
        assertEquals(44, cBoxBg.getWidth(), 0);

        root.setSize(220, 160);
        cBox.setSize(88, 60);
        handler.layoutUpdate(root);
        assertEquals(220 - 88, cBox.getX(), 0);
        assertEquals(88, cBoxBg.getWidth(), 0);
        assertEquals(60, cBoxBg.getHeight(), 0);
        assertEquals(88, lbCount.getWidth(), 0);
        assertEquals(60, lbCount.getHeight(), 0);
        Actor utBox = root.findActor("utBox");
        assertEquals((220 - 110) / 2f, utBox.getX(), 0);
    }

    /**
     * The label's style: a configured one gives colours and border, else the label's own fields;
     * a label scale of 0 or less takes the style's scale.
     */
    @Test
    public void labelsTakeTheirStyleOrTheirOwnFields() throws Exception {
        startGame();
        assertNull(EUIHelper.fontStyle("noSuchStyle"));
        EUIFontStyle brown = EUIHelper.fontStyle("brown");
        EUIFontStyle white = EUIHelper.fontStyle("white");
        assertEquals(new Color(0.45f, 0.25f, 0.1f, 1), brown.fontColor);
        assertEquals(2, white.borderWidth, 0);

        String json = "{'name':'p','w':300,'h':200,'elems':["
                + "{'etype':4,'name':'styled','txt':'a','style':'brown','fs':0,'w':100,'h':40,'fc':{'r':0,'g':1,'b':0,'a':1}},"
                + "{'etype':4,'name':'scaled','txt':'b','style':'white','fs':2,'w':100,'h':40},"
                + "{'etype':4,'name':'own','txt':'c','style':'noSuchStyle','w':100,'h':40,'bw':3,"
                + " 'fc':{'r':1,'g':0,'b':0,'a':1},'fbc':{'r':0,'g':0,'b':1,'a':1}}]}";
        Group root = new Group();
        root.setSize(300, 200);
        EUIGson.GSON.fromJson(json, EUIPage.class).buildToGroup(root, null);

        VLabel styled = root.findActor("styled");
        assertEquals(brown.fontColor, styled.getStyle().fontColor);
        assertEquals(brown.fontScale * FONT_FACTOR, styled.getFontScaleX(), 1e-5);
        VLabel scaled = root.findActor("scaled");
        assertEquals(2 * FONT_FACTOR, scaled.getFontScaleX(), 1e-5);
        assertEquals(white.borderWidth, scaled.getStrokeWidth(), 0);
        VLabel own = root.findActor("own");
        assertEquals(Color.RED, own.getStyle().fontColor);
        assertEquals(Color.BLUE, own.getStrokeColor());
        assertEquals(3, own.getStrokeWidth(), 0);
        assertEquals(FONT_FACTOR, own.getFontScaleX(), 1e-5);
    }

    /** The game is started once a JVM (each test class runs in its own). */
    static void startGame() {
        if (MainGame.instance != null && MainGame.instance.getScreen() instanceof MainScreen) {
            return;
        }
        CooYoGame.isEncode = false;
        new GameHarness<>(AndroidLauncher.class).surface(1280, 720).toTitle();
    }
}
