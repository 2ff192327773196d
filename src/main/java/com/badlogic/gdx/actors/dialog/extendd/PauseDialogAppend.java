/*
 * Base for pause-dialog extras: a click callback on an Actor that keeps the GameStage and Level it
 * was made for as final public fields, for subclasses to use in call.
 */
package com.badlogic.gdx.actors.dialog.extendd;

import com.badlogic.gdx.apis.CallBackObj;
import com.badlogic.gdx.level.Level;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.screens.GameStage;

public abstract class PauseDialogAppend implements CallBackObj<Actor> {
   public final GameStage stage;
   public final Level level;

   public PauseDialogAppend(GameStage stage, Level level) {
      this.stage = stage;
      this.level = level;
   }
}
