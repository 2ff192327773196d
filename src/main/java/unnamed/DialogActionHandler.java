/*
 * Handles four dialog button actions selected by opcode, each working on the shared SoundMgr
 * singleton. Opcodes 0 and 1 flip music or sound. Opcode 2 resumes audio, resets the game stage
 * and closes the dialog. Any other value stops all audio and passes the dialog's update list and
 * flag on.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.apis.CallBackObj;

import com.badlogic.gdx.activesapi.ui.DialogActiveReturnConfirm;
import com.badlogic.gdx.manager.SoundMgr;

public final class DialogActionHandler implements CallBackObj {
   public final int opcode;
   public final ResultDialog dialog;

   public DialogActionHandler(ResultDialog dialog, int opcode) {
      this.opcode = opcode;
      this.dialog = dialog;
   }

   @Override
   public final void call(Object argument) {
      int op = this.opcode;
      ResultDialog resultDialog = this.dialog;
      Actor actor;
      switch(op) {
      case 0:
         actor = (Actor)argument;
         SoundMgr.getInstance().setMusicOn(!SoundMgr.getInstance().musicOn);
         // The state is read after the toggle, so the check marker shows exactly when music is now
         // off; for example music on becomes off and the marker appears.
         resultDialog.musicCheck.setVisible(!SoundMgr.getInstance().musicOn);
         break;
      case 1:
         actor = (Actor)argument;
         SoundMgr.getInstance().setSoundOn(!SoundMgr.getInstance().soundOn);
         resultDialog.soundCheck.setVisible(!SoundMgr.getInstance().soundOn);
         break;
      case 2:
         actor = (Actor)argument;
         SoundMgr.getInstance().resumeAll();
         GameScreen.instance.gameStage.resetStage();
         resultDialog.dismiss();
         break;
      default:
         actor = (Actor)argument;
         SoundMgr.getInstance().stopAll();
         DialogActiveReturnConfirm.checkUpdateLostBoxs(resultDialog.updateList, true, resultDialog.updateFlag);
      }

   }
}
