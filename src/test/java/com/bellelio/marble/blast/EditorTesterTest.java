package com.bellelio.marble.blast;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.ai.editortest.EditorTestGameScreen;
import com.badlogic.gdx.screens.GameStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The level editor's tester as the README starts it: the launcher's splash hook opens
 * EditorTestStartScreen, which loads editortester.jar (the stand-in in stubs/editortester); the
 * stand-in starts a batch of one game of level 20, the auto player plays it on EditorTestGameScreen,
 * and the stand-in prints the game's result and the end report. The integrity check still finishes
 * the activity as the level builds its track; the frames go on. A game whose leading ball came
 * within 150 of the road's end (as the auto player's games of level 20 end) counts time near the end.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTesterTest {

    @Test
    public void theTesterPlaysALevelAndReportsTheGameAndTheEnd() {
        String report = play("20", stage -> { });
        assertTrue(report.contains("[editortester] level 20: 1 game(s)"));
        Matcher game = Pattern.compile("\\[editortester] game 1 of 1: (win|lose), gameTimeSecond=[1-9].*"
                + " closestToEndLen=(\\S+) .* closeToEndTime5=(\\S+) ").matcher(report);
        assertTrue(game.find());
        assertTrue(Float.parseFloat(game.group(2)) >= 150 || Float.parseFloat(game.group(3)) > 0);
        assertTrue(report.contains("[editortester] end of level 20: 1 game(s)"));
    }

    /**
     * Level 5 is a time level; its clock is set to 3 s as it starts, so the game ends at "Time Up!"
     * (a pass), whose end comes in the label's own action, after the stage root's actions.
     */
    @Test
    public void aTimeLevelEndsAtTimeUpAndTheTesterReportsTheEnd() throws Exception {
        Field time = GameStage.class.getDeclaredField("time");
        time.setAccessible(true);
        String report = play("5", stage -> {
            try {
                if (time.getFloat(stage) > 3) {
                    time.setFloat(stage, 3);
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(report.contains("[editortester] game 1 of 1: win"));
        assertTrue(report.contains("[editortester] end of level 5: 1 game(s), 1 won"));
    }

    /** Runs the tester on the level until its end report; eachFrame sees the game's stage. */
    private static String play(String level, Consumer<GameStage> eachFrame) {
        System.setProperty("game.start", "editortest");
        System.setProperty("editortester.level", level);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        boolean[] played = {false};
        GameHarness<AndroidLauncher> h;
        try {
            h = new GameHarness<>(AndroidLauncher.class).surface(1280, 720);
            h.until(() -> {
                if (MainGame.instance.getScreen() instanceof EditorTestGameScreen) {
                    played[0] = true;
                    eachFrame.accept(((EditorTestGameScreen) MainGame.instance.getScreen()).stage);
                }
                return printed.toString().contains("[editortester] end of level");
            }, 120_000);
        } finally {
            System.setOut(out);
            System.clearProperty("game.start");
            System.clearProperty("editortester.level");
            out.print(printed);
        }
        assertTrue(played[0]);
        assertTrue("the integrity check stays in force", h.activity.isFinishing());
        return printed.toString();
    }
}
