package p.s.tools.uilib.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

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
 * Pages are built the way EUIHelper.buildPageTo does it (parse, size the root, buildToGroup), with
 * groups only, so no GL is needed.
 */
public class EUIPageConfigTest {
    static final String PAGE = "{'name':'pageT','w':200,'h':100,'elems':[" +
            "{'etype':1,'name':'box','layout':{'align':12,'fillW':1,'fillH':1,'fpL':10,'fpR':10,'fpT':5,'fpB':5}," +
            " 'childs':[{'etype':1,'name':'corner','w':20,'h':10,'layout':{'align':18,'px':1,'py':1}}]}," +
            "{'etype':1,'name':'mid','w':40,'h':20,'layout':{'align':1,'px':0.5,'py':0.5,'x':5}}]}";

    @Test
    public void buildsNamedActorsAndFillLayoutFollowsResize() {
        EUIPageConfig page = EUIGson.GSON.fromJson(PAGE, EUIPageConfig.class);
        Group root = new Group();
        root.setSize(page.width, page.height);
        EUILayoutHandler handler = new EUILayoutHandler();
        page.buildToGroup(root, handler);

        Group box = root.findActor("box");
        Actor corner = box.findActor("corner");
        Actor mid = root.findActor("mid");
        assertEquals(180, box.getWidth(), 0);
        assertEquals(90, box.getHeight(), 0);
        assertEquals(10, box.getX(), 0);
        assertEquals(5, box.getY(), 0);
        assertEquals(160, corner.getX(), 0);
        assertEquals(80, corner.getY(), 0);
        assertEquals(85, mid.getX(), 0);
        assertEquals(40, mid.getY(), 0);

        root.setSize(400, 300);
        handler.layoutUpdate(root);
        assertEquals(380, box.getWidth(), 0);
        assertEquals(290, box.getHeight(), 0);
        // the child is laid out against its parent's new size
        assertEquals(360, corner.getX(), 0);
        assertEquals(280, corner.getY(), 0);
        assertEquals(185, mid.getX(), 0);
        assertEquals(140, mid.getY(), 0);
        assertEquals(40, mid.getWidth(), 0);
    }

    @Test
    public void resetByGivesTheAnchorThatApplyPutsBack() {
        Group parent = new Group();
        parent.setSize(300, 200);
        Actor a = new Actor();
        a.setSize(30, 20);
        parent.addActor(a);
        EUILayout lo = EUILayout.of(18, 1, 1, 0, 0);
        lo.apply(a);
        a.setPosition(100, 50);
        lo.resetBy(a);
        parent.setSize(600, 400);
        lo.apply(a);
        assertEquals(400, a.getX(), 0);
        assertEquals(250, a.getY(), 0);
    }

    /** The shipped pages hold the elements their builders look up, in the groups they look in. */
    @Test
    public void shippedPagesHoldTheNamesTheCodeLooksUp() throws Exception {
        Set<String> styles = new HashSet<>();
        for (EUIFontStyle s : EUIGson.GSON.fromJson(read("fnt/fontConfig.fnc"), EUIFontStyleConfigs.class).styles) {
            styles.add(s.styleName);
        }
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
        return new String(Files.readAllBytes(Paths.get("src/main/assets", asset)), StandardCharsets.UTF_8);
    }

    static void assertType(Map<String, EUIPageBaseElement> index, String path, EUIPageElemType type) {
        assertNotNull(path, index.get(path));
        assertEquals(path, type, index.get(path).elemType);
    }

    /** Elements by path; checks what building needs of each (images get no field defaults from Gson). */
    static Map<String, EUIPageBaseElement> index(String asset, Set<String> styles) throws Exception {
        Map<String, EUIPageBaseElement> out = new HashMap<>();
        add(out, "", EUIGson.GSON.fromJson(read(asset), EUIPageConfig.class).elements, styles);
        return out;
    }

    static void add(Map<String, EUIPageBaseElement> out, String prefix, EUIPageBaseElement[] elems,
                    Set<String> styles) {
        for (EUIPageBaseElement e : elems) {
            assertNotNull(prefix, e);
            assertNotNull(e.name, e.layout);
            assertEquals(e.name, 1, e.scaleX * e.scaleY, 0);
            if (e instanceof EUIPageElemLabel) {
                assertTrue(e.name, styles.contains(((EUIPageElemLabel) e).styleName));
            }
            out.put(prefix + e.name, e);
            if (e instanceof EUIPageElemGroup && ((EUIPageElemGroup) e).childs != null) {
                add(out, prefix + e.name + "/", ((EUIPageElemGroup) e).childs, styles);
            }
        }
    }
}
