/*
 * One-shot scene2d action that moves a ball to a given path position in the chain: it places the
 * ball by path index, re-adds it to the screen root, pushes later balls apart, queues merges with
 * matching neighbours and highlights the spot. act always returns true, so the action finishes
 * after a single act call.
 */
package unnamed;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

public final class ReorderAction extends Action {

    public final BallChainController manager;
    public final Ball item;
    public final int targetTime;

    public ReorderAction(BallChainController manager, Ball item, int i) {
        this.manager = manager;
        this.item = item;
        this.targetTime = i;
    }

    @Override
    public final boolean act(float delta) {
        BallChainController manager = this.manager;
        int insertAt = 0;
        GameState gameState = manager.state;
        Array balls = gameState.balls;
        GameScreen gameScreen = gameState.screen;
        Array pathPoints = gameState.pathPoints;
        int size = 0;
        // Finds the first ball whose pathIndex exceeds targetTime: with pathIndex values 10, 50,
        // 90 and target 60 this is 2, target 100 falls through to the end, 3, and an empty chain
        // gives 0.
        while (true) {
            Array ballStack = gameState.balls;
            if (insertAt >= ballStack.size) {
                insertAt = size;
                break;
            }
            if (((Ball) ballStack.get(insertAt)).pathIndex > targetTime) {
                break;
            }
            if (insertAt == ballStack.size - 1) {
                size = insertAt + 1;
            }
            insertAt++;
        }

        gameState.ballIndex.remove(item);
        item.updatePathPosition(this.targetTime, pathPoints);
        balls.insert(insertAt, item);
        item.remove();
        gameScreen.addActorToRoot(item);
        // keep at least 30 path steps between neighbouring balls
        for (int i = 0; i < balls.size - 1; i++) {
            // Runs front to back so a push cascades: path indices 100, 115, 140 become 100, 130,
            // 160.
            int j = i + 1;
            int difference =  ((Ball) balls.get(j)).pathIndex - ((Ball) balls.get(i)).pathIndex;
            if (difference <= 30) {
                if (difference < 30) {
                    ((Ball) balls.get(j)).updatePathPosition(((Ball) balls.get(i)).pathIndex + 30, pathPoints);
                }
            }
        }

        int prevInsertedIndex = insertAt - 1;
        int nextInsertedIndex = insertAt + 1;

        boolean mergeNext = false;
        boolean mergePrev = false;


        // Only existing neighbours are checked, so a ball inserted at either end of the chain
        // compares on one side only.
        if (prevInsertedIndex >= 0) {
            if (BallChainController.canMerge((Ball) balls.get(insertAt), (Ball) balls.get(prevInsertedIndex))) {
                mergePrev = true;
            }
            if (mergePrev) {
                this.manager.pushWithDelay((Ball) balls.get(insertAt));
            }
        }

        if (nextInsertedIndex < balls.size) {
            if (BallChainController.canMerge((Ball) balls.get(nextInsertedIndex), (Ball) balls.get(insertAt))) {
                mergeNext = true;
            }
            if (mergeNext) {
                this.manager.pushWithDelay((Ball) balls.get(nextInsertedIndex));
            }
        }

        if (gameScreen.finished2 || item.dirty) {
            return true;
        }
        gameState.highlighter.highlight(insertAt, true);
        return true;
    }
}
