/*
 * Shows event icons on the stage, checked again on each loopCall; the constructor passes 1f to
 * TimeLoopAction. The gem and pearl icons are created once on the first call and reused, while the
 * level icon is removed and rebuilt on every call. Nothing is shown until ChampionLevelManager
 * reports the last world unlocked. Once that happens, `enabled` stays true, and each call shows
 * the level icon and the gem and pearl icons whose events are valid.
 */
package unnamed;

import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;

public final class ActiveIconLoopAction extends TimeLoopAction {
    public final Stage stage;
    public ImageActor levelIcon;
    public ImageActor gemIcon;
    public ImageActor pearlIcon;
    /**
     * Latched flag: this class only ever sets it from false to true, by re-reading
     * ChampionLevelManager while it is false.
     */
    public boolean enabled;

    public ActiveIconLoopAction(Stage stage) {
        super(1f);
        this.stage = stage;
        this.enabled = ChampionLevelManager.isLastWorldUnlocked();
    }

    @Override
    public final void loopCall() {
        // Dropping the previous level icon first keeps a single level icon on the stage and lets
        // its image follow the current id from GameManager.
        if (this.levelIcon != null) {
            this.levelIcon.remove();
            this.levelIcon = null;
        }

        // Gem and pearl icons are added to the root at the same point near the top-left corner, so
        // they overlap if both are visible.
        if (this.gemIcon == null) {
            this.gemIcon = ImageFactory.create("images/ui/actives/gem/icon-baoshixianshi.png");
            UiUtils.fitHeight(this.gemIcon, 40, false);
            this.stage.root.addActor(this.gemIcon);
            ActorUtils.setOriginCenter(this.gemIcon);
            this.gemIcon.setPosition(5f, stage.root.getHeight() - 5f, 1);
        }

        if (this.pearlIcon == null) {
            this.pearlIcon = ImageFactory.create("images/ui/actives/pearl/pearl-zhenzhuicon.png");
            UiUtils.fitHeight(this.pearlIcon, 40, false);
            this.stage.root.addActor(this.pearlIcon);
            ActorUtils.setOriginCenter(this.pearlIcon);
            this.pearlIcon.setPosition(5f, stage.root.getHeight() - 5f, 1);
        }

        // Both icons are hidden on every call, so an icon whose event is no longer valid
        // disappears at the next loop.
        this.gemIcon.setVisible(false);
        this.pearlIcon.setVisible(false);

        if (this.enabled) {
            if (GameManager.hasSpecialLevel()) {
                this.levelIcon = ImageFactory.create(GameManager.getIconPath(GameManager.getCurrentId()));
                this.levelIcon.setScale(0.6f);
                this.stage.root.addActor(this.levelIcon);
                ActorUtils.setOriginCenter(this.levelIcon);
                this.levelIcon.setPosition(this.stage.root.getWidth() - 20, this.stage.root.getHeight(), 1);
            }

            if (ActiveDiamondM.isActiveValid()) {
                this.gemIcon.setVisible(true);
            }

            if (ActivePearlM.isActiveValid()) {
                this.pearlIcon.setVisible(true);
            }
        } else {
            // The pass that finds the flag newly true still shows nothing; icons appear from the
            // next call onwards.
            this.enabled = ChampionLevelManager.isLastWorldUnlocked();
        }
    }

}
