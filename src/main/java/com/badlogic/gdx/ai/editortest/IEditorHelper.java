package com.badlogic.gdx.ai.editortest;

import com.badlogic.gdx.ai.editortest.data.EditorTestData;

/**
 * What the level editor's tester (the editortester.jar that EditorTestStartScreen runs) hands in
 * as EditorTestM.helper: the test settings and where finished games are reported.
 */
public interface IEditorHelper {

    int getTestGameCount();

    int getMaxReviveLimit();

    boolean isRendingGameStage();

    boolean isIgnoryAppPause();

    int getGameSpeedMult();

    void oneGameDone(EditorTestData.OneGameData data);

    void testEnd(EditorTestData data);
}
