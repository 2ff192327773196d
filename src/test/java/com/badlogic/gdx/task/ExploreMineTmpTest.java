package com.badlogic.gdx.task;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.net.HubKit;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreMineTmpTest {
    static void dump(Group g, String ind, StringBuilder sb, int depth) {
        for (Actor a : g.getChildren()) {
            if (a.getName() != null || depth == 0) sb.append(ind).append(a.getClass().getSimpleName()).append(" ").append(a.getName()).append(a.isVisible() ? "" : " (hidden)").append('\n');
            if (a instanceof Group && depth < 1) dump((Group) a, ind + "  ", sb, depth + 1);
        }
    }

    @Test
    public void explore() throws Exception {
        HubKit kit = new HubKit(Integer.getInteger("lv", 80));
        kit.world();
        kit.h.frames(200);
        StringBuilder sb = new StringBuilder();
        dump(kit.world.stage.getRoot(), "", sb, 0);
        System.out.println("STAGE:\n" + sb);
        String[] names = System.getProperty("btns", "TaskButton,OrchardButton,LocalActButton,ChampionButton,PassChallengeBtn,BattlePassBtn,BeginnerBtn,SuperSaleButton,ChristmasSellButton,BtnChristmasTree").split(",");
        for (String n : names) {
            Actor b = kit.find(n);
            System.out.println("BTN " + n + " -> " + (b == null ? "null" : (b.isVisible() ? "visible" : "hidden")));
            if (b == null) continue;
            int before = kit.world.stage.getRoot().getChildren().size;
            try {
                kit.tap(b);
                kit.h.frames(60);
                StringBuilder s2 = new StringBuilder();
                for (int i = 0; i < kit.world.stage.getRoot().getChildren().size; i++) {
                    Actor a = kit.world.stage.getRoot().getChildren().get(i);
                    if (i >= before - 1) s2.append(a.getClass().getSimpleName()).append('/').append(a.getName()).append(' ');
                }
                System.out.println("AFTER " + n + ": " + s2 + " screen=" + MainGame.instance.getScreen().getClass().getSimpleName());
            } catch (Throwable t) {
                System.out.println("FAIL " + n + ": " + t);
                t.printStackTrace(System.out);
            }
            if (MainGame.instance.getScreen() != kit.world) {
                kit.world();
            }
            // close dialogs on top
            while (kit.world.stage.getRoot().getChildren().size > before) {
                kit.world.stage.getRoot().getChildren().peek().remove();
            }
        }
    }
}
