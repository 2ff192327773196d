/*
 * Routes a click on the guide dialog by the buttonMode fixed at construction: 0 dismisses the
 * dialog, 1 runs the tree action and any other value opens a help dialog on the same stage. Mode 1
 * reads the tree level, tier index, glove count and intro flag from the owner's context
 * preferences. The first press plays the intro animation and saves the intro flag. Later presses
 * check the current tier's glove cost, play the grow animation when the tier raises the level, and
 * pass the cost to TreeGrowAction after the animation's delay. Both animated paths hide the action
 * button and disable stage touch before animating.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

//弹窗响应类
public final class DialogClickListener2 extends ClickListener {
    public final int buttonMode;
    public final GuideDialog owner;

    public DialogClickListener2(GuideDialog owner, int buttonMode) {
        this.buttonMode = buttonMode;
        this.owner = owner;
    }

    @Override
    public final void clicked(Actor event) {
        GuideDialog owner = this.owner;
        switch (this.buttonMode) {
            case 0:
                owner.dismiss();
                return;
            case 1:
                Actor actionButton = owner.actionButton;
                GuideContext ctx = owner.context;
                IntPref levelPref = ctx.treeLevel;
                int currentLevel = levelPref.get(levelPref.defaultValue);
                IntPref tierPref = ctx.tierIndex;
                int tierIndex = tierPref.get(tierPref.defaultValue);
                BoolPref introPref = ctx.introShown;
                if (introPref.get(false)) {
                    TreeTier[] config = ChristmasActiveManager.tiers;
                    // Once the tier index reaches the end of the tier table, the click does
                    // nothing; with three tiers, index 3 returns here.
                    if (tierIndex >= config.length) {
                        return;
                    }

                    TreeTier tier = config[tierIndex];
                    int gloveCost = tier.gloveCost;
                    int targetLevel = tier.treeLevel;
                    IntPref glovesPref = ctx.gloves;
                    // Gloves are only compared with the cost here; the cost itself is handed to
                    // TreeGrowAction.
                    if (glovesPref.get(glovesPref.defaultValue) >= gloveCost) {
                        actionButton.setVisible(false);
                        UiUtils.disableTouch(owner.getStage());
                        owner.treeAnimation.setVisible(true);
                        boolean leveledUp;
                        float delay;
                        // Example: current level 2 and tier target 3 play animation index 2, wait
                        // for its duration and save level 3; a target at or below the current
                        // level refreshes the tree at once with no delay.
                        if (targetLevel > currentLevel) {
                            leveledUp = true;
                            owner.treeAnimation.playAnimation(targetLevel - 1, false);
                            delay = owner.treeAnimation.getAnimationDuration();
                            // Flushing persists the new level before the delayed action runs.
                            ctx.treeLevel.put(targetLevel).flush();
                        } else {
                            leveledUp = false;
                            owner.updateTree();
                            delay = 0.0F;
                        }

                        // The follow-up action is queued on the animation actor, so it runs only
                        // after the delay computed above.
                        owner.treeAnimation.addAction(Actions.delay(delay, new TreeGrowAction(owner, leveledUp, gloveCost)));
                        return;
                    }

                    UiUtils.showToast(R.strings.needMoreGloves);
                    return;
                }

                // first use: play the intro animation and remember it was shown
                actionButton.setVisible(false);
                UiUtils.disableTouch(owner.getStage());
                owner.introAnimation.setVisible(true);
                owner.introAnimation.playAnimation(4, false);
                owner.introAnimation.addAction(Actions.delay(2.0F, new IntroDoneAction(owner)));
                // The flag is stored immediately, so a later click takes the tier path even if the
                // two-second intro delay has not finished.
                introPref.put(true).flush();
                return;
            default:
                // The help dialog's content group is sized to the dialog background, centered in
                // it and filled from the page layout file.
                ChristmasTreeHelpDialog dialog = new ChristmasTreeHelpDialog();
                dialog.setName("DialogChristmasActTreeHelp");
                ActorGroup content = ActorUtils.newGroup();
                content.setSize(dialog.dialogBg.getWidth(), dialog.dialogBg.getHeight());
                dialog.addActor(content);
                ActorUtils.centerIn(content, dialog);
                EUIHelper.buildPageTo("pages/pageDialogActiveCristmasTreeHelp.json", content, false, null);
                ImageActor btnClose = (ImageActor) content.findActor("btnClose");
                btnClose.addListener(new MultiClickListener(dialog, 5));
                ((StyledLabel) content.findActor("lbTap")).setLocalizedText(R.strings.guidetouchtocontinue);
                // An invisible actor the size of the background is added after the page content so
                // it sits above it and takes taps anywhere; the close button is then moved to the
                // front so it still receives its own touches.
                Actor tapArea = new Actor();
                tapArea.setSize(dialog.dialogBg.getWidth(), dialog.dialogBg.getHeight());
                content.addActor(tapArea);
                tapArea.addListener(new MultiActionListener(2, dialog));
                btnClose.toFront();
                owner.getStage().addActor(dialog);
                dialog.show();
                return;
        }
    }
}
