/*
 * Runs a batch of test games on level testLevelNum. startTest creates a fresh EditorTestData and
 * sets the remaining count, and startGame loads maps/level<N>.json and shows an
 * EditorTestGameScreen. After each game, oneGameDone hands the data to the helper, closes that
 * game's record, and then either starts the next game or calls testEnd with the whole record.
 * State lives in a lazily created singleton, and helper must be set before startTest.
 */
package com.badlogic.gdx.ai.editortest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.ai.editortest.data.EditorTestData;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.level.Levelgson;
import com.badlogic.gdx.manager.TextureMgr;
import com.badlogic.gdx.utils.UU;

public class EditorTestM {
    private static EditorTestM instance;
    public static IEditorHelper helper;
    public static int testLevelNum = 1;
    EditorTestData recordData;

    private EditorTestM() {
    }

    private void _oneGameDone() {
        helper.oneGameDone(recordData.currGameData());
        // The helper sees the finished game's data before gameDone runs on the record.
        recordData.gameDone();
        if (testRemainCount > 0) {
            testRemainCount--;
            startGame();
        } else {
            helper.testEnd(recordData);
        }
    }

    private int testRemainCount;

    private void _startTest() {
        recordData = new EditorTestData(testLevelNum);
        // The first game is started here, so a count of 5 leaves 4 restarts.
        testRemainCount = helper.getTestGameCount() - 1;
        startGame();
    }

    public static EditorTestData.OneGameData currGameData() {
        return getInstance().recordData.currGameData();
    }

    private static EditorTestM getInstance() {
        if (instance == null) {
            instance = new EditorTestM();
        }
        return instance;
    }

    private static Levelgson loadLvgson() {
        FileHandle f = TextureMgr.getFileHandle("maps/level" + testLevelNum + ".json");
        if (!f.exists()) {
            return null;
        }
        String str = f.readString();
        return UU.GSON.fromJson(str, Levelgson.class);
    }

    public static void oneGameDone() {
        getInstance()._oneGameDone();
    }

    public static void recordGameEnd(boolean win, int timeSecond) {
        EditorTestData.OneGameData d = currGameData();
        d.gameResult = win ? 1 : -1;
        d.gameTimeSecond = timeSecond;
    }

    public static void recordRevive() {
        EditorTestData.OneGameData d = currGameData();
        d.reviveCount++;
    }

    public static void startGame() {
        Levelgson l = loadLvgson();
        // A missing file counts as a finished game. Each remaining run then ends at once through
        // nested oneGameDone calls until testEnd.
        if (l == null) {
            System.out.println("关卡[" + testLevelNum + "]不存在");
            oneGameDone();
            return;
        }
        MainGame.instance.setScreen(new EditorTestGameScreen(l));
    }

    public static void startTest() {
        getInstance()._startTest();
    }

    public static void startTestOtherThread() {
        // postRunnable defers the test start to the application's render thread, where the screen
        // switch then happens.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                startTest();
            }
        });
    }
}
