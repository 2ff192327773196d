/*
 * Builds and shows the win dialog for a champion-mode level. The constructor lays out a spinning
 * glow, a panel with an icon and a +1 label, a reward row, close and continue buttons, a reward
 * badge and a counter box, and stores itself in WinDialog.instance. setLevel points the badge at a
 * level and builds its tracking key. show refills the reward row from the level result, places the
 * badge and counter, and hides the dialog and its buttons. It then either runs a callback at once
 * or hands it to the ad call.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ChampionLevelPassDialog extends Dialog2 implements LevelDialogView
{
    public final LevelStage game;
    public final ActorGroup content;
    public final TitledPanel panel;
    public final ImageActor icon;
    public final TextLabel bonusLabel;
    public final ActorGroup rewardRow;
    public final ButtonBase closeButton;
    public final ActorPanel continueButton;
    public final Badge rewardPanel;
    public final CounterBox costBox;
    public LevelData level;
    /**
     * Player rank of the current champion challenge, or 0 when there is none. It starts at 1 and
     * is overwritten both in the constructor and in show.
     */
    public int availableCount;
    public LevelResult levelData;
    
    public ChampionLevelPassDialog(final GameStage gameStage) {
        super();
        this.availableCount = 1;
        WinDialog.instance = this;
        this.isBlockBackKey = true;
        this.setSize(gameStage.getWidth(), gameStage.getHeight());
        this.setName("ChampionLevelPassDialog");
        this.game = gameStage;
        final ActorGroup group = ActorUtils.newGroup();
        this.addActor(this.content = group);
        final BaseActor actor = ImageFactory.createImage("images/ui/game/winlosepause/shengli-guanghuan.png");
        actor.setOrigin(1);
        this.content.addActor(actor);
        // Spins the glow forever at 30 degrees per half second, that is 60 degrees a second.
        actor.addAction(Actions.forever(Actions.rotateBy(30.0f, 0.5f)));
        final TitledPanel panel = new TitledPanel(R.strings.win, 400.0f, 385.0f);
        ActorUtils.centerIn(panel, this);
        panel.moveBy(0.0f, -50.0f);
        this.content.addActor(panel);
        this.panel = panel;
        // Detaches the title actor and recomputes the layout without it.
        panel.titleActor.remove();
        panel.refreshLayout();
        // Alignment 1 is centre, so the glow is centred on the panel's middle, 30 units below its
        // top edge.
        actor.setPosition(this.panel.getX(1), this.panel.getTop() - 30.0f, 1);
        final SpineActor d = EffectFactory.createSpine("images/ui/actives/champion/win/gjs-win-dongxiao.json");
        this.panel.addActor(d);
        d.setPosition(this.panel.getWidth() / 2.0f, this.panel.getHeight(), 1);
        d.playAnimationAt(0, false);
        final ImageActor c = ImageFactory.createImage("images/ui/actives/champion/gunjun-icon.png");
        UiUtils.fitHeight(this.icon = c, 65.0f, false);
        this.panel.addActor(c);
        // Alignment 16 is right, so the icon's right edge sits 3 units right of the panel centre,
        // at 247 units up.
        this.icon.setPosition(this.panel.getWidth() / 2.0f + 3.0f, 247.0f, 16);
        this.bonusLabel = UiHelper.createCenteredLabel(42.0f, "+1");
        this.panel.addActor(this.bonusLabel);
        ActorUtils.decorateLabel(this.bonusLabel);
        // Alignment 8 is left, so the label's left edge meets the icon's right edge and the label
        // is centred on the icon vertically. The +1 therefore reads after the icon.
        this.bonusLabel.setPosition(this.icon.getRight(), this.icon.getY(1), 8);
        final BaseActor createCommonBox = UiUtils.createCommonBox(350.0f, 100.0f);
        this.panel.addActor(createCommonBox);
        // Alignment 4 is bottom, so the box's bottom centre sits 60 units above the panel bottom.
        createCommonBox.setPosition(this.panel.getWidth() / 2.0f, 60.0f, 4);
        final BaseActor sizedLabel = UiHelper.createSizedLabel(R.strings.reward + ":", 320.0f, 28.0f);
        this.panel.addActor(sizedLabel);
        sizedLabel.setPosition(this.panel.getWidth() / 2.0f, 173.0f, 1);
        final ActorGroup rewardRow = ActorUtils.newGroup();
        rewardRow.setSize(330.0f, 80.0f);
        this.panel.addActor(this.rewardRow = rewardRow);
        // The 330 by 80 row is centred on the box and stays empty until show fills it.
        ActorUtils.centerOn(rewardRow, createCommonBox);
        this.closeButton = new ButtonBase(ImageFactory.createImage("images/ui/c/guanbi-anniu.png"));
        this.panel.addActor(this.closeButton);
        // Centres the close button just beyond the panel's top-right corner.
        this.closeButton.setPosition(this.panel.getWidth() + 15.0f, this.panel.getHeight() + 10.0f, 1);
        this.closeButton.setClick(new MissingValue(this, 28));
        this.continueButton = UiHelper.createButton(275.0f, R.strings.continue1);
        final TextLabel buttonLabel = this.continueButton.actor;
        // Enlarges the button text by 20 percent over its default scale.
        buttonLabel.setTextScale(buttonLabel.textScale * 1.2f);
        this.panel.addActor(this.continueButton);
        // Alignment 2 is top, so the button's top edge sits 22 units above the panel bottom and
        // the button hangs mostly below the panel.
        this.continueButton.setPosition(this.panel.getWidth() / 2.0f, 22.0f, 2);
        this.continueButton.setClick(new ActionRouter(this, 26));
        final ChampionRank currentChallenge = ChampionLevelManager.getCurrentChallenge(true);
        this.availableCount = ((currentChallenge != null) ? currentChallenge.getPlayerRank() : 0);
        this.rewardPanel = new Badge(false, "RandLevelPassDialog", new SourceTag("ChampWin"));
        this.content.addActor(this.rewardPanel);
        final CounterBox costBox = new CounterBox();
        costBox.setTransform(false);
        final BaseActor background = ImageFactory.createImage("images/ui/c/anniu-jinbidi.png");
        costBox.addActor(background);
        costBox.setSize(background.getWidth() + 10.0f, background.getHeight());
        costBox.setOrigin(1);
        Badge.attachIcon(costBox.icon = ImageFactory.createImage("images/ui/actives/champion/gunjun-icon.png"), costBox);
        final TextLabel subLabel = UiHelper.createSubLabel("9999");
        costBox.countLabel = subLabel;
        subLabel.setPosition(background.getWidth() / 2.0f + 15.0f, background.getHeight() / 2.0f, 1);
        costBox.addActor(costBox.countLabel);
        this.costBox = costBox;
        this.content.addActor(this.costBox);
        // The counter shows one less than the player rank, for example 2 for a rank of 3.
        this.costBox.countLabel.setLabelText(Integer.toString(this.availableCount - 1));
        // Takes the level from the stage here; setLevel can replace it later.
        this.level = gameStage.level;
    }
    
    @Override
    public final BaseActor getBtnBack() {
        return this.closeButton;
    }
    
    @Override
    public final boolean isShowDoneWaitBtnClick() {
        // True only while the dialog is showing and the close button is visible. show hides the
        // close button, so this stays false until that button is made visible again.
        return this.isShowing() && this.closeButton.isVisible();
    }
    
    @Override
    public final void setHideBtnNoAds() {
    }
    
    @Override
    public final void setLevel(final LevelData level) {
        this.level = level;
        final Badge rewardPanel = this.rewardPanel;
        rewardPanel.getAwardData().enabled = true;
        rewardPanel.getAwardData().level = level;
        // Builds the key from the chapter and the level within it, for example chapter 2, level 5
        // gives RandLevelPassDialog|2|5.
        rewardPanel.trackKey = "RandLevelPassDialog|" + level.chapter + "|" + level.levelInChapter;
    }
    
    @Override
    public final void show(final LevelResult levelData) {
        super.show();
        this.levelData = levelData;
        final ChampionRank currentChallenge = ChampionLevelManager.getCurrentChallenge(true);
        // Reads the rank again at show time, so changes made since construction are used.
        this.availableCount = ((currentChallenge != null) ? currentChallenge.getPlayerRank() : 0);
        final ItemIterator iterator = this.levelData.rewards.iterator();
        final int left = 0;
        int shown = 0;
        // Walks every reward. Rewards after the fourth are still iterated but get no cell.
        while (iterator.hasNext()) {
            final RewardEntry entry = (RewardEntry)iterator.next();
            final com.badlogic.gdx.data.e type = entry.type;
            // Only the first four rewards get a cell.
            if (shown < 4) {
                // Looks up the stored count for this reward type in the item store. A type with no
                // entry uses 1, which is passed as the last argument to WinDialog.addLabel.
                final Integer storedCount = (Integer)((ItemStore)DataStore.getInstance().items).values.get(type);
                final RewardCell cell = WinDialog.addLabel(this.rewardRow, entry.iconPath, entry.count, storedCount != null ? storedCount.intValue() : 1);
                // Sets the label text again from the count the cell holds.
                cell.countLabel.setLabelText(String.valueOf(cell.count));
                ++shown;
            }
        }
        // Spreads the cells across the row using a quarter of its width as the step, 82.5 for the
        // 330-wide row, to match the cap of four cells.
        CharUtils.distribute(this.rewardRow, this.rewardRow.getWidth(), this.rewardRow.getWidth() / 4.0f);
        // The ratio of full height to visible height scales the 30-unit top margin, for example a
        // ratio of 1.2 gives 36.
        final float heightRatio = this.game.getFullHeight() / this.game.getHeight();
        int offScreen = left;
        if (this.getX() < 0.0f) {
            offScreen = 1;
        }
        // A negative dialog x selects the first layout; otherwise the badge is pinned near the
        // left cut edge.
        if (offScreen != 0) {
            // Alignment 18 is top plus right, so the badge's top-right corner goes at half its
            // width plus 340.
            this.rewardPanel.setPosition(this.rewardPanel.getWidth() / 2.0f + 40.0f + 300.0f, this.game.getCutAndHeight() - heightRatio * 30.0f, 18);
        }
        else {
            // Alignment 10 is top plus left, so the badge's top-left corner goes 30 units in from
            // the negative cut width.
            this.rewardPanel.setPosition(-this.game.getCutWidth() + 30.0f, this.game.getCutAndHeight() - heightRatio * 30.0f, 10);
        }
        // Places the counter box 30 units right of the badge, with its bottom level with the
        // badge's y.
        this.costBox.setPosition(this.rewardPanel.getRight() + 30.0f, this.rewardPanel.getY());
        // Hides the dialog and both buttons here; they remain hidden when show returns.
        this.setVisible(false);
        this.closeButton.setVisible(false);
        this.continueButton.setVisible(false);
        if (GameManager.isMarkEnabled()) {
            final ImageActor mark = ImageFactory.createImage(GameManager.markImagePath(GameManager.currentMark()));
            this.continueButton.addActor(mark);
            // Disabling touch on the mark lets taps pass through to the continue button under it.
            mark.setTouchable(TouchMode.disabled);
            mark.setScale(0.6f);
            // Centres the mark on the button's top-right corner at 60 percent scale.
            mark.setPosition(this.continueButton.getWidth(), this.continueButton.getHeight(), 1);
        }
        final boolean adFree = App.instance.getUser().isAdFree();
        final ActionCallback2 actionCallback2 = new ActionCallback2(this, 5);
        // Ad-free users run the callback immediately. Other users pass it to showAd together with
        // this dialog's level.
        if (adFree) {
            actionCallback2.call();
        }
        else {
            GameScreen.instance.showAd(actionCallback2, "WinDialog", this.level);
        }
    }
}
