/*
 * Handles clicks on the stone statue view, with the action chosen by index. Index 0 opens a game
 * screen for the next level only when the selected level is the one after the current level. Any
 * other index claims the activity reward through the view's rewards.
 */
package unnamed;

public final class StoneStatueClickListener extends ClickListener {
	public final int index;
	public final StoneStatueView screen;
	public StoneStatueClickListener(StoneStatueView caller, int index) {
		super();
		this.index = index;
		this.screen = caller;
	}
	@Override
	public final void clicked(Actor actor) {
		String key = "LocalActStoneStatue";
		int index = this.index;
		StoneStatueView screen = this.screen;
		switch (index) {
		case 0: {
			LocalActStoneStatue activity = screen.activity;
			if (activity.currentLevel() + 1 == screen.selectedLevel) {
				LevelData levelDetail = activity.createLevelConfig(activity.currentLevel() + 1);
				// When the ENTER_LEVEL hook intercepts the payload, the game screen is not opened.
				if (!EventHooks.intercept(HookKeys.ENTER_LEVEL, new KeyedPayload(":LocalActStoneStatueM", levelDetail))) {
					ScreenNavigator.current.open(new GameScreen(levelDetail, null, null));
				}
			}
			break;
		}
		default: {
			screen.rewards.claim(key, "claimLocalActStoneStatue", new ActionRouter(screen, 13),
					new ActionCallback2(screen, 2));
		}
		}
	}
}
