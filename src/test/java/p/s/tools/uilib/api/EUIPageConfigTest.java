/*
 * Tests EUILayout placement and its reversal, a full-width page group built from an EUIPageConfig
 * and then laid out again, and the shipped item pages parsed with EUIGson. The first two tests use
 * bare scene2d Groups and Actors, so they need neither GL nor a running game. The third reads the
 * JSON assets from disk and walks each page's element tree with index and add. Elements are keyed
 * by slash-joined paths. Each element must have a layout and a scale product of 1, and each label
 * must use a style name that appears in fontConfig.fnc.
 */
package p.s.tools.uilib.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import p.s.tools.uilib.api.data.EUILayout;
import p.s.tools.uilib.api.data.fontstyle.EUIFontStyle;
import p.s.tools.uilib.api.data.fontstyle.EUIFontStyleConfigs;
import p.s.tools.uilib.api.data.page.EUIPageBaseElement;
import p.s.tools.uilib.api.data.page.EUIPageConfig;
import p.s.tools.uilib.api.data.page.EUIPageElemGroup;
import p.s.tools.uilib.api.data.page.EUIPageElemLabel;
import p.s.tools.uilib.api.data.page.EUIPageElemType;

/**
 * The layout rules and the shipped pages, without GL (building a page through EUIHelper.buildPageTo
 * in the running game: com.badlogic.gdx.eui.EUIHelperBuildPageTest).
 */
public class EUIPageConfigTest {

    /** Fill pads shrink a filled actor; in every alignment resetBy gives back the anchor apply used. */
    @Test
    public void applyPadsTheFillAndResetByGivesBackTheAnchorInEveryAlignment() {
        Group parent = new Group();
        parent.setSize(300, 200);
        Actor a = new Actor();
        parent.addActor(a);
        // Covers all nine alignments: top, bottom or neither crossed with left, right or neither,
        // where the empty combination 0 becomes Align.center.
        for (int v : new int[] {Align.top, Align.bottom, 0}) {
            for (int h : new int[] {Align.left, Align.right, 0}) {
                int align = (v | h) == 0 ? Align.center : v | h;
                EUILayout lo = EUILayout.of(align, 0.25f, 0.75f, 7, -3, 1, 0.5f);
                lo.fillPadLeft = 10;
                lo.fillPadRight = 20;
                lo.fillPadTop = 4;
                lo.fillPadBottom = 6;
                // Resets the size on every pass, so the asserted size comes from this pass's apply
                // and not from the previous one.
                a.setSize(1, 1);
                lo.apply(a);
                // The expected size is the filled size less the pads: 300 - (10 + 20) = 270 wide
                // and 100 - (4 + 6) = 90 high.
                assertEquals(300 - 30, a.getWidth(), 0);
                assertEquals(100 - 10, a.getHeight(), 0);
                EUILayout back = lo.copy();
                // The anchor on the copy is set to 99 first, so the asserts only pass if resetBy
                // recomputes ax and ay from the placed actor and gets back 7 and -3, within float
                // rounding.
                back.ax = back.ay = 99;
                back.resetBy(a);
                assertEquals("align " + align, 7, back.ax, 1e-4);
                assertEquals("align " + align, -3, back.ay, 1e-4);
            }
        }
        // bottom-left with pads: the pads are the margins
        EUILayout lo = EUILayout.of(Align.bottomLeft, 0, 0, 0, 0, 1, 1);
        // Bottom-left with zero offsets puts the actor at the pads, x 10 and y 5, and its size is
        // the parent's 300x200 less both pads on each axis: 280x190.
        lo.fillPadLeft = lo.fillPadRight = 10;
        lo.fillPadTop = lo.fillPadBottom = 5;
        lo.apply(a);
        assertEquals(10, a.getX(), 0);
        assertEquals(5, a.getY(), 0);
        assertEquals(280, a.getWidth(), 0);
        assertEquals(190, a.getHeight(), 0);
    }

    /** A full-width page added by buildGroup takes its parent's width, and keeps it on a resize. */
    @Test
    public void fullWidthPageGroupFollowsItsParent() {
        // Gson accepts the single-quoted JSON here; the element's align 16 is libGDX's
        // Align.right.
        EUIPageConfig page = EUIGson.GSON.fromJson("{'name':'bar','w':50,'h':40,'fullW':true,'elems':["
                + "{'etype':1,'name':'end','w':20,'h':10,'layout':{'align':16,'px':1,'py':0.5}}]}", EUIPageConfig.class);
        Group parent = new Group();
        parent.setSize(300, 200);
        EUILayoutHandler handler = new EUILayoutHandler();
        // The handler is kept so that layoutUpdate can later lay this group out again.
        Group bar = page.buildGroup(parent, handler, true);
        assertEquals(bar, parent.findActor("bar"));
        assertEquals(300, bar.getWidth(), 0);
        assertEquals(40, bar.getHeight(), 0);
        Actor end = bar.findActor("end");
        // end sits against the bar's right edge, 300 - 20 = 280, and is centred vertically, (40 -
        // 10) / 2 = 15.
        assertEquals(280, end.getX(), 0);
        assertEquals(15, end.getY(), 0);
        parent.setSize(500, 100);
        // layoutUpdate through the build's handler applies the layouts again: width 500, height
        // still 40, and end at 500 - 20 = 480.
        handler.layoutUpdate(parent);
        assertEquals(500, bar.getWidth(), 0);
        assertEquals(40, bar.getHeight(), 0);
        assertEquals(480, end.getX(), 0);
    }

    /** The shipped pages hold the elements their builders look up, in the groups they look in. */
    @Test
    public void shippedPagesHoldTheNamesTheCodeLooksUp() throws Exception {
        Set<String> styles = new HashSet<>();
        // Gathers every style name in the font config, so that add can reject labels whose style
        // does not exist.
        for (EUIFontStyle s : EUIGson.GSON.fromJson(read("fnt/fontConfig.fnc"), EUIFontStyleConfigs.class).styles) {
            styles.add(s.styleName);
        }
        // Keys are slash-joined group names, as add builds them; cBox/lbCount is lbCount inside
        // the group cBox.
        Map<String, EUIPageBaseElement> lz = index("pages/item/pageBoxNChargeLazer.json", styles);
        assertType(lz, "cBox/lbCount", EUIPageElemType.Label);
        assertType(lz, "utBox/lbTime", EUIPageElemType.Label);
        Map<String, EUIPageBaseElement> gs = index("pages/item/pageBoxNChargeLazerGameStart.json", styles);
        assertType(gs, "ptdz", EUIPageElemType.Image);
        assertType(gs, "propIccon", EUIPageElemType.Image);
        assertType(gs, "useSign", EUIPageElemType.Image);
        assertType(gs, "timeBox/timeBoxBg", EUIPageElemType.Image);
        assertType(gs, "timeBox/lbTime", EUIPageElemType.Label);
    }

    static String read(String asset) throws Exception {
        // The path is relative to the working directory, so these tests must run from the module
        // root that holds src/main/assets.
        return new String(Files.readAllBytes(Paths.get("src/main/assets", asset)), StandardCharsets.UTF_8);
    }

    static void assertType(Map<String, EUIPageBaseElement> index, String path, EUIPageElemType type) {
        // Asserting non-null first makes a missing path fail with the path as its message, instead
        // of a NullPointerException on elemType.
        assertNotNull(path, index.get(path));
        assertEquals(path, type, index.get(path).elemType);
    }

    /** Elements by path; checks what building needs of each (images get no field defaults from Gson). */
    static Map<String, EUIPageBaseElement> index(String asset, Set<String> styles) throws Exception {
        Map<String, EUIPageBaseElement> out = new HashMap<>();
        // The empty prefix keeps top-level names stored exactly as they are.
        add(out, "", EUIGson.GSON.fromJson(read(asset), EUIPageConfig.class).elements, styles);
        return out;
    }

    static void add(Map<String, EUIPageBaseElement> out, String prefix, EUIPageBaseElement[] elems,
                    Set<String> styles) {
        for (EUIPageBaseElement e : elems) {
            assertNotNull(prefix, e);
            assertNotNull(e.name, e.layout);
            // Requires scaleX * scaleY to equal 1, so an element whose scale Gson left at 0 fails
            // here.
            assertEquals(e.name, 1, e.scaleX * e.scaleY, 0);
            if (e instanceof EUIPageElemLabel) {
                assertTrue(e.name, styles.contains(((EUIPageElemLabel) e).styleName));
            }
            // A duplicate path overwrites the earlier entry, so only the last element with that
            // path gets checked by assertType.
            out.put(prefix + e.name, e);
            // Groups with no childs array are stored in the map but not descended into.
            if (e instanceof EUIPageElemGroup && ((EUIPageElemGroup) e).childs != null) {
                add(out, prefix + e.name + "/", ((EUIPageElemGroup) e).childs, styles);
            }
        }
    }
}
