/*
 * Runs one numbered action on behalf of a BallEffectHandler. Id 5 calls collectLava on the game
 * data's collector, id 15 passes the Spider constant to the collector's collect, and every other
 * id refreshes the game stage's controller, including ids above 18 and negative ids. Each run
 * reads owner.game at the moment it executes, not when the Runnable was built, so it acts on
 * whatever stage the handler holds at that time.
 */
package unnamed;

public final class CollectRunnable implements Runnable {
    /**
     * Only 5 and 15 behave differently. All the other case labels lead to the same refresh as the
     * default branch, so a new id refreshes unless it is given a case of its own.
     */
    public final int id;
    public final BallEffectHandler owner;

    public CollectRunnable(BallEffectHandler owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameStage gameStage;
        GameData gameData;
        switch (this.id) {
            case 0:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 1:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 2:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 3:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 4:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 5:
                // Goes through game.data instead of the stage's controller, so this path collects
                // without any controller refresh.
                gameData = this.owner.game.data;
                gameData.collector.collectLava();
                return;
            case 6:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 7:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 8:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 9:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 10:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 11:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 12:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 13:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 14:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 15:
                gameData = this.owner.game.data;
                // Uses the general collect call with Spider as its argument, unlike the dedicated
                // lava call at id 5; no refresh follows.
                gameData.collector.collect(com.badlogic.gdx.data.d.Spider);
                return;
            case 16:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 17:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            case 18:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
            default:
                gameStage = this.owner.game;
                gameStage.controller.refresh();
                return;
        }
    }
}
