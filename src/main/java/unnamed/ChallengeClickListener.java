/*
 * Reacts to a PlayerData callback. When an integer preference reads zero, it turns the HUD off and
 * switches to the world screen. Otherwise it adds a ChallengeFunctionDialog to the stage and shows
 * it.
 */
package unnamed;

public final class ChallengeClickListener
extends PauseDialogBase {
    public ChallengeClickListener(LevelStage levelStage, LevelData levelData) {
        super(levelStage, levelData);
    }

    @Override
    public final void call(Object o) {
        PlayerData playerData = (PlayerData) o;
        IntPref pref = (IntPref) com.badlogic.gdx.passchallenge.a.d().b.j;
        // The preference is read with its own default value, so an unset preference counts as that
        // default.
        if (pref.get(pref.defaultValue) == 0) {
            stage.hud.setActive(false);
            App.instance.switchScreen(WorldScreen.instance);
            return;
        }
        Dialog2 challengeFunctionDialog = new ChallengeFunctionDialog(new ActionDispatcher(this, 7));
        stage.addActor(challengeFunctionDialog);
        challengeFunctionDialog.show();
    }
}
