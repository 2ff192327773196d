/*
 * Toolbar button for the orchard (fruit tree) panel, which unlocks at level 50. childInitBtn
 * places a looping spine icon next to the static icon and attaches a FruitRipeCheckAction, while
 * setNewState switches between the spine icon with its red point and the plain icon. A click opens
 * the panel, building it and caching it in OrchardPanel.instance on first use, or shows a toast
 * with the unlock level.
 */
package unnamed;

import com.badlogic.gdx.R;

import java.util.Locale;

public final class OrchardButton extends BaseIconButton {
    public static boolean shown;
    public LevelSelectScreen levelScreen;
    public SpineActor spineIcon;

    /**
     * 点击打开水果树面板
     */
    public final void openPanel() {
        // The panel is built only once; later clicks reuse OrchardPanel.instance, so the panel
        // keeps its state between openings.
        OrchardPanel panel = OrchardPanel.instance;
        if (panel != null) {
            App.game.showPanel(panel);
        } else {
            MainGame dialogs = App.game;
            panel = new OrchardPanel();
            {
                // The root overlay and the dialog are wired up before the instance is published
                // and GameContext.screen is pointed at the root, so showPanel receives a complete
                // panel.
                panel.root = new SloganOverlay(panel, 0);
                OrchardDialog content = new OrchardDialog();
                panel.dialog = content;
                panel.root.addActor(content);
            }
            OrchardPanel.instance = panel;
            GameContext.screen = panel.root;
            dialogs.showPanel(panel);
        }
        // Runs on both paths, so the panel returns to this button's level screen even when the
        // cached instance was opened from somewhere else before.
        OrchardPanel.instance.returnScreen = levelScreen;
    }

    public final void setNewState(boolean visible) {
        this.redPoint.setVisible(visible);
        this.spineIcon.setVisible(visible);
        this.btnIcon.setVisible(!visible);
    }

    public final void refreshVisible() {
        // Shown only when level 50 is unlocked and TimeUtil reports ready; if either check fails,
        // the button is hidden.
        boolean visible = GuideUtils.isLevelUnlocked(50) && TimeUtil.isTimeReady();
        setVisible(visible);
    }

    @Override
    public final void btnClicked() {
        this.getName();
        DebugUtil.record();
        if (GuideUtils.isLevelUnlocked(50)) {
            openPanel();
            return;
        }

        // Locale.ENGLISH keeps the level number in ASCII digits whatever the device locale is.
        String text = R.strings.unlockatlevel;
        String retargetedItem = String.format(Locale.ENGLISH, text, 50);
        Toast2.show(this.getStage().getRoot(), retargetedItem);
    }

    @Override
    public final void childInitBtn() {
        this.spineIcon = ActiveManager.loadSpine("images/ui/fruit/spine/gy-icon.json");
        // Animation 0 loops. The icon is inserted right after btnIcon and centred on the button,
        // since align 1 is center.
        this.spineIcon.playAnimationAt(0, true);
        addActorAfter(this.btnIcon, this.spineIcon);
        this.spineIcon.setPosition(getWidth() / 2, getHeight() / 2, 1);

        addAction(new FruitRipeCheckAction(this));
    }

    @Override
    public final v2 createIcon() {
        setName("OrchardButton");
        return ImageFactory.create("images/ui/fruit/gy-icon.png");
    }

    @Override
    public final String getBtnName() {
        return R.strings.orchard;
    }

    @Override
    public final com.badlogic.gdx.data.e showWinDataAddType() {
        return null;
    }
}
