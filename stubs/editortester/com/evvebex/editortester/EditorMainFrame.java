// Stand-in for the level editor's tester (editortester.jar, the maker's own desktop program, which
// is not rebuilt). EditorTestStartScreen loads the jar from the working folder once the game's assets
// are loaded and calls main. This frame hands in the test settings as EditorTestM.helper (the level
// from -Deditortester.level, the game count from -Deditortester.games, both 1 unless set; no
// revives, normal speed, stages not drawn), starts the batch, and prints each game's result and the
// end report. The build compiles it apart from the game and jars it as editortester.jar (pom.xml).
package com.evvebex.editortester;

import com.badlogic.gdx.ai.editortest.EditorTestM;
import com.badlogic.gdx.ai.editortest.IEditorHelper;
import com.badlogic.gdx.ai.editortest.data.EditorTestData;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

public class EditorMainFrame implements IEditorHelper {
    private final int gameCount;
    private int gameNum;

    private EditorMainFrame(int gameCount) {
        this.gameCount = gameCount;
    }

    public static void main(String[] args) throws Exception {
        // The game's classes are those of the thread the game runs on. Loaded beside another copy
        // of them (under Robolectric the game runs in a sandbox of its own), the jar is loaded
        // again on top of the game's copy.
        ClassLoader game = Thread.currentThread().getContextClassLoader();
        if (game.loadClass(IEditorHelper.class.getName()) != IEditorHelper.class) {
            URL jar = EditorMainFrame.class.getProtectionDomain().getCodeSource().getLocation();
            new URLClassLoader(new URL[]{jar}, game).loadClass(EditorMainFrame.class.getName())
                    .getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        EditorTestM.testLevelNum = Integer.getInteger("editortester.level", 1);
        EditorTestM.helper = new EditorMainFrame(Integer.getInteger("editortester.games", 1));
        System.out.println("[editortester] level " + EditorTestM.testLevelNum + ": "
                + EditorTestM.helper.getTestGameCount() + " game(s)");
        EditorTestM.startTestOtherThread();
    }

    @Override
    public int getTestGameCount() {
        return gameCount;
    }

    @Override
    public int getMaxReviveLimit() {
        return 0;
    }

    @Override
    public boolean isRendingGameStage() {
        return false;
    }

    @Override
    public boolean isIgnoryAppPause() {
        return true;
    }

    @Override
    public int getGameSpeedMult() {
        return 1;
    }

    @Override
    public void oneGameDone(EditorTestData.OneGameData data) {
        gameNum++;
        String result = data.gameResult > 0 ? "win" : data.gameResult < 0 ? "lose" : "no result";
        System.out.println("[editortester] game " + gameNum + " of " + gameCount + ": " + result + ", "
                + values(data) + " shots=" + data.shootData.getShootCount());
    }

    @Override
    public void testEnd(EditorTestData data) {
        // The report averages the games with the data's own sum and split. The sum starts at 0 (a
        // new record holds 999999 as its closest distance to the end).
        EditorTestData.OneGameData mean = new EditorTestData.OneGameData();
        mean.closestToEndLen = 0;
        int wins = 0;
        for (EditorTestData.OneGameData d : data.gameDatas) {
            mean.dataAdd(d);
            wins += d.gameResult > 0 ? 1 : 0;
        }
        mean.dataSplit(Math.max(1, data.gameDatas.size()));
        System.out.println("[editortester] end of level " + data.levelId + ": " + data.gameDatas.size()
                + " game(s), " + wins + " won; mean " + values(mean) + ", shots in all="
                + mean.shootData.getShootCount());
    }

    /** Every number of a game's record, then its combos (of 1, 2, ... 6 and more balls). */
    private static String values(EditorTestData.OneGameData d) {
        StringBuilder b = new StringBuilder();
        for (Field f : EditorTestData.OneGameData.class.getDeclaredFields()) {
            if (f.getType() == int.class || f.getType() == float.class) {
                try {
                    b.append(f.getName()).append('=').append(f.get(d)).append(' ');
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return b.append("combos=").append(Arrays.toString(d.shootData.comboCounts)).toString();
    }
}
