/*
 * Click handler that starts an endgame level. It resolves the level from the manager, parses that
 * level's JSON file with Gson into a LevelData of type 10 and copies the endgame fields onto it.
 * It then opens the game screen, or shows the limit dialog instead when the play-count preference
 * is below 1.
 */
package unnamed;
import com.badlogic.gdx.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.actors.dialog.exdialog.FocusDialog;

import com.badlogic.gdx.level.Levelgson;
import com.google.gson.Gson;

public final class LevelStartClickListener extends ActorClickListener {
    public final EndgamePanel screen;
    public final EndgameManager levelManager;
    public final EndgameLevel levelInfo;

    public LevelStartClickListener(EndgamePanel screen, EndgameManager levelManager, EndgameLevel levelInfo) {
        this.screen = screen;
        this.levelManager = levelManager;
        this.levelInfo = levelInfo;
    }

    @Override
    public final void clicked(Actor actor) {
        EndgameLevel info = this.levelInfo;
        int actId = info.actId;
        int levelNum = info.levelNum;
        SceneStage stage = this.screen.getStage();
        EndgameManager manager = this.levelManager;
        EndgameLevel act = manager.findLevel(actId, levelNum);
        // An unknown act and level fall back to entry key(1, 1), which must exist, or reading
        // act.levelIndex throws.
        if (act == null)
            act = (EndgameLevel) manager.levels.get(EndgameLevel.key(1, 1));

        int lvl = act.levelIndex;
        String groundFile = LevelPaths.buildLevelPath(1, 0, lvl);
        Gson gson = new Gson();
        Levelgson cfg = gson.fromJson(FileResolver.resolve(groundFile).readString(null), Levelgson.class);
        // LevelData keeps the clicked levelNum even when the fallback entry supplied everything
        // else.
        LevelData levelData = new LevelData(600003, levelNum);
        levelData.applyLevelConfig(cfg);
        levelData.sourceConfig = null;
        levelData.setLevelType(10);
        levelData.localActProgress = act;
        levelData.extraInfo = act;
        levelData.activityState = manager;
        levelData.speed = act.speed;
        levelData.popNum = act.popNum;
        levelData.rollInPos = act.rollInPos;
        levelData.ballNum = act.ballNum;
        levelData.levelType2 = act.levelType2;
        levelData.time = act.time;
        levelData.ballPRs = act.ballPRs;
        act.initGen();
        levelData.num = act.generator.num;
        Logger2.log(":GameM", new Object[]{"初始化残局:" + levelData.getLevelKey() + " 球总数:" + levelData.num}, 0);
        CountPref cntPref = manager.playCountPref;
        // The level is fully built even when the count is below 1; in that case it is discarded
        // and only the limit dialog shows.
        if (cntPref.get(cntPref.key) < 1) {
            FocusDialog dlg = new EndgameLimitDialog((Stage) stage);
            stage.addActor(dlg);
            dlg.show();
        } else {
            GameScreen gameScreen = new GameScreen(levelData, null, null);
            MainGame.instance.setScreen(gameScreen);
        }
    }
}
