/*
 * Handles clicks on the pass-challenge screen, with the mode fixed at construction: 0 goes back, 1
 * builds and shows a help dialog, and any other value tries to start the challenge. Starting stops
 * early if an update is required. Otherwise it reports the join and opens the life shop when no
 * lives remain. With a life left it spends one, floats a "-1" life marker over the clicked actor
 * and runs CallAction 2 after half a second.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.activesapi.ActiveU;
import com.badlogic.gdx.data.RewardBoxImages;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.level.ChallengeData;
import com.badlogic.gdx.passchallenge.PassChallengeManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class PassChallengeClickListener extends ActorClickListener {
    public final int mode;
    public final ChallengeScreen screen;

    public PassChallengeClickListener(ChallengeScreen challengeScreen, int mode) {
        this.mode = mode;
        this.screen = challengeScreen;
    }

    @Override
    public final void clicked(SceneActor actor) {
        switch (this.mode) {
            case 0:
                this.screen.backCall();
                return;
            case 1:
                // Help dialog layout: a dimmed backdrop the size of the dialog background, a
                // title, wrapped help text beside a pulsing life icon, an illustration row, three
                // captions and a blinking continue hint.
                EmptyGroup emptyGroup = new EmptyGroup();
                emptyGroup.setName("PassChallengeHelpDialog");
                SceneActor mask = ImageFactory.createColorImage(2.0f, 2.0f, Color.BLACK);
                mask.setSize(emptyGroup.dialogBg.getWidth(), emptyGroup.dialogBg.getHeight());
                emptyGroup.addActor(mask);
                ActorUtils.centerIn(mask, emptyGroup);
                mask.getColor().a = 0.7f;
                SceneActor title = FontLabels.createWinFontLabel(R.strings.passChallHelpTitle, 1, 0.8f);
                emptyGroup.addActor(title);
                title.setPosition(emptyGroup.getWidth() / 2.0f, emptyGroup.getHeight() - 70.0f, 1);
                String helpTxtOfPassChallenge = R.strings.helpTxtOfPassChallenge;
                TextLabel helpLabel = FontLabels.createColoredLabel(0.6f, 10, UiUtils.newColor(255.0f, 199.0f, 83.0f), helpTxtOfPassChallenge);
                helpLabel.setWrap(true);
                emptyGroup.addActor(helpLabel);
                helpLabel.setPosition(title.getX(), title.getY() - 100.0f, 10);
                SceneActor lifeIcon = ImageFactory.createImage("images/ui/actives/challenge/gunjun-life.png");
                emptyGroup.addActor(lifeIcon);
                // Centres the icon-plus-label pair horizontally. Example: width 1000, icon 80 and
                // label 600 put the icon at x 160, and the label then moves to the icon's right
                // edge plus 10.
                lifeIcon.setPosition(((emptyGroup.getWidth() - lifeIcon.getWidth()) - helpLabel.getWidth()) / 2.0f, helpLabel.getY(1), 8);
                helpLabel.setX(lifeIcon.getRight() + 10.0f);
                // Scale is set after layout, so placement uses the icon's full size. The pulse
                // then cycles between 0.5 and 0.6 every half second.
                lifeIcon.setScale(0.5f);
                lifeIcon.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.6f, 0.6f, 0.25f), Actions.scaleTo(0.5f, 0.5f, 0.25f))));
                SceneActor helpImage = ImageFactory.createImage("images/ui/actives/passchallenge/lx-help2.png");
                emptyGroup.addActor(helpImage);
                helpImage.setPosition(emptyGroup.getWidth() / 2.0f, helpLabel.getY() - 90.0f, 2);
                // The row shares the illustration's vertical centre: the level icon and the chest
                // sit 380 left and right of centre, and the two arrows sit at 190, both tilted
                // −30°.
                float centerX = emptyGroup.getWidth() / 2.0f;
                float y = helpImage.getY(1);
                SceneActor levelIcon = ImageFactory.createImage("images/ui/actives/passchallenge/lx-level-anniu.png");
                emptyGroup.addActor(levelIcon);
                levelIcon.setPosition(centerX - 380.0f, y, 1);
                SceneActor leftArrow = ImageFactory.createImage("images/ui/actives/passchallenge/lx-jiantou.png");
                emptyGroup.addActor(leftArrow);
                leftArrow.setRotation(-30.0f);
                leftArrow.setPosition(centerX - 190.0f, y, 1);
                SceneActor rightArrow = ImageFactory.createImage("images/ui/actives/passchallenge/lx-jiantou.png");
                emptyGroup.addActor(rightArrow);
                rightArrow.setRotation(-30.0f);
                rightArrow.setPosition(190.0f + centerX, y, 1);
                SceneActor chestIcon = ImageFactory.createImage(RewardBoxImages.getChestPic(5));
                emptyGroup.addActor(chestIcon);
                chestIcon.setPosition(380.0f + centerX, y, 1);
                // Captions hang 105 below the row centre, under the level icon, the illustration
                // and the chest.
                float labelY = y - 105.0f;
                Color textColor = UiUtils.newColor(255.0f, 246.0f, 232.0f);
                SceneActor winLevelLabel = FontLabels.createColoredLabel(0.6f, 1, textColor, R.strings.passChallHelpWinALevel);
                emptyGroup.addActor(winLevelLabel);
                winLevelLabel.setPosition(levelIcon.getX(1), labelY, 2);
                SceneActor lightRockLabel = FontLabels.createColoredLabel(0.6f, 1, textColor, R.strings.passChallHelpLightRock);
                emptyGroup.addActor(lightRockLabel);
                lightRockLabel.setPosition(helpImage.getX(1), labelY, 2);
                SceneActor winRewardLabel = FontLabels.createColoredLabel(0.6f, 1, textColor, R.strings.passChallHelpWinReward);
                emptyGroup.addActor(winRewardLabel);
                winRewardLabel.setPosition(chestIcon.getX(1), labelY, 2);
                SceneActor continueLabel = FontLabels.createColoredLabel(0.7f, 1, textColor, R.strings.guidetouchtocontinue);
                emptyGroup.addActor(continueLabel);
                continueLabel.setPosition(emptyGroup.getWidth() / 2.0f, 50.0f, 4);
                continueLabel.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f, 1.0f), Actions.alpha(1.0f, 1.0f))));
                // This transparent actor covers the dialog area and is added last, so it lies
                // above the other children and receives the taps inside its bounds.
                SceneActor touchCatcher = new SceneActor();
                touchCatcher.setSize(emptyGroup.dialogBg.getWidth(), emptyGroup.dialogBg.getHeight());
                emptyGroup.addActor(touchCatcher);
                ActorUtils.centerIn(touchCatcher, emptyGroup);
                touchCatcher.addListener(new MultiActionListener(12, emptyGroup));
                this.screen.getStage().addActor(emptyGroup);
                emptyGroup.show();
                return;
            default:
                // This path relies on the screen's stage being an ActionHost.
                ActionHost actionHost = (ActionHost) this.screen.getStage();
                ChallengeData challengeData = this.screen.challengeData;
                // An outdated challenge shows the update dialog and returns before the join is
                // reported or a life is spent.
                if (challengeData.isNeedUpdate()) {
                    GameDialog updateDialog = new UpdateRequiredDialog();
                    actionHost.addActor(updateDialog);
                    updateDialog.show();
                    return;
                }
                ActiveU.uploadJoinedActive((ActivityEntry) PassChallengeManager.getInstance().state.activity, "PassChallenge", challengeData.getId());
                // With no life left, the life shop opens tagged with the challenge id; the join
                // has already been reported by this point.
                if (ChallengeLoader.getLifeCount() < 1) {
                    ChallengeLoader.showLifeShop(actionHost, new PurchaseSource("ChallLife", challengeData.getId()), challengeData.getId());
                    return;
                }
                // The life is spent before the cost animation and before the delayed CallAction.
                ChallengeLoader.consumeLife();
                ActorGroup floatGroup = ActorUtils.newGroup();
                SceneActor costIcon = ImageFactory.createImage("images/ui/actives/challenge/gunjun-life.png");
                // The icon is shown at 60% size. The group takes the icon's height, then the
                // label's right edge as its width, so alignCenter centres the whole pair on the
                // clicked actor.
                costIcon.setSize(costIcon.getWidth() * 0.6f, costIcon.getHeight() * 0.6f);
                floatGroup.addActor(costIcon);
                floatGroup.setHeight(costIcon.getHeight());
                SceneActor costLabel = FontLabels.createHighlightLabelWithBorder(" -1", 1, 1.0f);
                floatGroup.addActor(costLabel);
                costLabel.setPosition(costIcon.getRight() + 10.0f, floatGroup.getHeight() / 2.0f, 8);
                floatGroup.setWidth(costLabel.getRight());
                actor.getParent().addActor(floatGroup);
                ActorUtils.alignCenter(floatGroup, actor);
                // Floats up 50 over 0.3 s, fades over 0.15 s, then removes itself.
                floatGroup.addAction(Actions.sequence(Actions.moveBy(0.0f, 50.0f, 0.3f), Actions.fadeOut(0.15f), Actions.removeActor()));
                // The 0.5 s delay falls after the 0.45 s float animation has ended.
                UiUtils.runAfterDelay(actionHost, 0.5f, new CallAction(2));
                return;
        }
    }
}
