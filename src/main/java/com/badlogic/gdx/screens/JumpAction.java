/*
 * Stores up to two deferred actions in static fields and later hands them to a stage. getTurn and
 * openDeliveAction only build and store an action. jumpAction, after 0.12 seconds, adds each
 * stored action to the given stage and clears its field.
 */
package com.badlogic.gdx.screens;

import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.level.LevelMgr;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.ui.AbstractStage;

public class JumpAction {

    /**
     * Shared across all callers; a second getTurn before jumpAction replaces the first action.
     */
    private static Action getTurnAction;

    private static Action deliveAction;

    public static void getTurn() {
        getTurnAction = Actions.delay(0.1f, Actions.run(new Runnable() {
            @Override
            public void run() {
                Level level = LevelMgr.getInstance().currentLevel();
                // Builds a new WorldScreen from the current level's world.
                MainGame.instance.setScreen(new WorldScreen(level.getWorld()));
            }
        }));
    }

    // Runs any pending actions on the given stage; the delivery action only runs on the world screen's stage.
    public static void jumpAction(final AbstractStage stage) {
        stage.addAction(Actions.delay(0.12f, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (getTurnAction != null) {
                    stage.addAction(getTurnAction);
                    // Clearing the field makes the action run once.
                    getTurnAction = null;
                }
                if (deliveAction != null) {
                    WorldScreen instance = WorldScreen.instance;
                    if (instance != null && instance.stage == stage) {
                        stage.addAction(deliveAction);
                        // The field stays set when the stage does not match, so a later jumpAction
                        // can still deliver it.
                        deliveAction = null;
                    }
                }
            }
        })));
    }

    public static void openDeliveAction(final String from, final String to) {
        deliveAction = Actions.delay(0.1f, Actions.run(new Runnable() {
            @Override
            public void run() {
                // Reads WorldScreen.instance when the action runs, not when it is created.
                WorldScreen.doDelive(WorldScreen.instance.stage, from, to);
            }
        }));
    }
}
