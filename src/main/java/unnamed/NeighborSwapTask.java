/*
 * A Runnable that joins a ball with its neighbour in the game's ball list; which constructor built
 * it decides the direction. Mode 0 passes the ball after index first and item second, while mode 1
 * passes item first and the ball before index second.
 */
package unnamed;

public final class NeighborSwapTask implements Runnable {
	public final int mode;
	public final BallEffectHandler owner;
	public final int index;
	public final RollBall item;

	@Override
	public final void run() {
		final int mode = this.mode;
		final int n = this.index;
		final RollBall item = this.item;
		final BallEffectHandler owner = this.owner;
		switch (mode) {
			default: {
				final ActiveCounter game = owner.game;
				BallEffectHandler.joinBalls(game, item, (RollBall) game.balls.get(n - 1));
				break;
			}
			case 0: {
				final ActiveCounter game2 = owner.game;
				BallEffectHandler.joinBalls(game2, (RollBall) game2.balls.get(n + 1), item);
				break;
			}
		}
	}

	/**
	 * Putting index before item selects mode 0, and the reverse argument order selects mode 1.
	 */
	public NeighborSwapTask(final BallEffectHandler owner, final int index, final RollBall item) {
		this.mode = 0;
		this.owner = owner;
		this.index = index;
		this.item = item;
	}

	public NeighborSwapTask(final BallEffectHandler owner, final RollBall item, final int index) {
		this.mode = 1;
		this.owner = owner;
		this.item = item;
		this.index = index;
	}
}
