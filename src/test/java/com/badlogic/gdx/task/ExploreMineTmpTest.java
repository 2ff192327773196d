package com.badlogic.gdx.task;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.time.ServerTimeMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

@RunWith(RobolectricTestRunner.class)
public class ExploreMineTmpTest {
    static void dbg(String s) {
        try { Files.write(Paths.get("/tmp/dbg.txt"), (s + "\n").getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND); } catch (Exception e) { }
    }
    static String top(HubKit kit) {
        StringBuilder sb = new StringBuilder();
        Object sc = MainGame.instance.getScreen(); Group root = sc instanceof com.badlogic.gdx.screens.WorldScreen ? ((com.badlogic.gdx.screens.WorldScreen) sc).stage.getRoot() : ((com.badlogic.gdx.screens.base.BaseScreen) sc).stage.getRoot();
        int n = root.getChildren().size;
        for (int i = Math.max(0, n - 5); i < n; i++) { Actor a = root.getChildren().get(i); sb.append(a.getClass().getSimpleName()).append('/').append(a.getName()).append(' '); }
        return MainGame.instance.getScreen().getClass().getSimpleName() + ": " + sb;
    }
    static final String LV = "{\"levelType\":2,\"ballNum\":4,\"num\":40,\"popNum\":5,\"speed\":45,\"rollInPos\":150,\"shootType\":0,\"pos\":[{\"x\":640,\"y\":360}],\"rail1\":[{\"x\":-60,\"y\":80},{\"x\":640,\"y\":60},{\"x\":1200,\"y\":200},{\"x\":640,\"y\":660},{\"x\":90,\"y\":330},{\"x\":420,\"y\":300}]}";

    @Test
    public void explore() throws Exception {
        HubKit kit = new HubKit(Integer.getInteger("lv", 80));
        if (Boolean.getBoolean("seen")) { new com.badlogic.gdx.data.unlockreturn.UnlockReturnOrchard().setHinted(); for (com.badlogic.gdx.localact.data.ILocalActHandler h : com.badlogic.gdx.localact.LocalActM.getLocalActHandlers()) h.setHintOpened(); }
        long now = ServerTimeMgr.getServerTime();
        StringBuilder la = new StringBuilder();
        for (int i = 0; i < 12; i++) la.append(i > 0 ? "," : "").append(LV);
        String what = System.getProperty("what", "champ");
        try {
            if (what.contains("champ")) {
                String json = "{\"i\":7,\"n\":\"Cup\",\"s\":" + (now - 3600000) + ",\"e\":" + (now + 3 * 86400000L) + ",\"la\":[" + la + "],\"rd\":\"\",\"crd\":\"\",\"hd\":\"\"}";
                com.badlogic.gdx.championlevels.ChampionLevelMgr.localDataSet("0123456789abcdef0123456789abcdef", json);
                dbg("champ match=" + com.badlogic.gdx.championlevels.ChampionLevelMgr.championMatch(true) + " data=" + com.badlogic.gdx.championlevels.ChampionLevelMgr.levelsData());
            }
            if (what.contains("pass")) {
                com.badlogic.gdx.level.ChallengeData c = com.badlogic.gdx.utils.UU.GSON.fromJson("{\"i\":9,\"n\":\"Pass\",\"s\":" + (now - 3600000) + ",\"e\":" + (now + 3 * 86400000L) + ",\"la\":[" + la + "],\"rd\":\"\"}", com.badlogic.gdx.level.ChallengeData.class);
                com.badlogic.gdx.passchallenge.PassChallengeM.challMgrDataSet("0123456789abcdef0123456789abcdef", c);
                dbg("pass active=" + com.badlogic.gdx.passchallenge.PassChallengeM.isHasActive());
            }
            if (what.contains("bp")) {
                com.badlogic.gdx.battlepass.data.BattlePassSave.updateLocal("0123456789abcdef0123456789abcdef",
                        "[{\"i\":5,\"n\":\"Pass_Five\",\"s\":" + (now - 3600000) + ",\"e\":" + (now + 20 * 86400000L) + ",\"rd\":\"10,G_100,G_300;20,G_200,G_500;30,G_300,G_800\",\"crd\":\"3,500\",\"r1\":0}]");
                dbg("bp data=" + com.badlogic.gdx.battlepass.BattlePassM.getBattlePassData());
            }
            kit.world();
            kit.h.frames(300);
            dbg("after world: " + top(kit));
            if (MainGame.instance.getScreen() == kit.world && !Boolean.getBoolean("keep")) { kit.closePopups(); dbg("closed: " + top(kit)); }
            if (what.contains("bp")) dbg("bp valid=" + com.badlogic.gdx.battlepass.BattlePassM.isBattlePassValid());
            if (MainGame.instance.getScreen() != kit.world) { kit.world(); kit.h.frames(300); dbg("again: " + top(kit)); }
            for (String n : System.getProperty("btns", "ChampionButton,PassChallengeBtn,BattlePassBtn").split(",")) {
                Actor b = kit.find(n);
                dbg("BTN " + n + " " + (b == null ? "null" : b.isVisible()));
                if (b == null || !b.isVisible()) continue;
                kit.tap(b);
                kit.h.frames(60);
                dbg("  after tap: " + top(kit));
                String inner = System.getProperty("inner." + n);
                if (inner != null) {
                    Object sc = MainGame.instance.getScreen(); Group root = ((com.badlogic.gdx.screens.WorldScreen) sc).stage.getRoot();
                    Actor d = root.getChildren().peek();
                    Actor ib = HubKit.field(d, inner);
                    kit.tap(ib);
                    kit.h.frames(120);
                    dbg("  after inner: " + MainGame.instance.getScreen().getClass().getSimpleName() + " " + (MainGame.instance.getScreen() instanceof com.badlogic.gdx.screens.GameScreen ? ((com.badlogic.gdx.screens.GameScreen) MainGame.instance.getScreen()).level.getLevelGroupType() : "") + " " + (sc == MainGame.instance.getScreen() ? top(kit) : ""));
                }
                if (MainGame.instance.getScreen() != kit.world) { kit.world(); kit.h.frames(60); }
                Group root = kit.world.stage.getRoot();
                while (root.getChildren().peek().getName() != null && root.getChildren().peek().getName().contains("Dialog")) root.getChildren().peek().remove();
            }
        } catch (Throwable t) {
            java.io.StringWriter sw = new java.io.StringWriter(); t.printStackTrace(new java.io.PrintWriter(sw));
            dbg("FAIL " + sw.toString().substring(0, Math.min(3000, sw.toString().length())));
        }
    }
}
