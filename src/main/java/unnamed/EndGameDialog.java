/*
 * Builds a dialog from a JSON page: a title with a close button, the coin box plus a lives badge
 * carrying count, timer and buy actors, and a horizontally scrolling row of level pages. Each
 * page's layout file is chosen by its level count, and its level buttons are aligned to named
 * anchor actors in that layout. Pages sit 450 units apart, with a separator and lock icon between
 * neighbours. updateBtns sets lock visibility from the act's progress and refreshes every button.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.eui.utils.EUIHelper;

import java.util.Locale;

public final class EndGameDialog extends BaseDialog {
    public final TextLabel progressLabel;
    public final ImageActor[] lockIcons;
    public final EndGameAct game;
    public final ActorList boxRow = new ActorList();
    public final ActorGroup[] pageBoxes;
    public final ActorGroup boxRowGroup;
    public final ScrollBox scroll;

    public EndGameDialog(EndGameAct game, DialogCallback callback) {
        this.game = game;
        BlendState blendState;
        // The actors below are looked up by name in this page and cast, so the JSON must supply
        // them with exactly these types.
        EUIHelper.buildPageTo("pages/localact/la_end_game/pageDialogEndGame.json", this.uiRoot, false, null);
        ActorGroup dialogBox = (ActorGroup) this.uiRoot.findActor("dialogBox");
        ActorGroup titleContainer = (ActorGroup) dialogBox.findActor("topBox");
        TextLabel titleLabel = (TextLabel) titleContainer.findActor("lbTitle");
        ImageActor closeButton = (ImageActor) titleContainer.findActor("btnClose");
        this.progressLabel = (TextLabel) titleContainer.findActor("lbProgress");
        ActorGroup centerBox = (ActorGroup) dialogBox.findActor("centerBox");
        titleLabel.showText(R.strings.localActEndGame);
        titleLabel.refreshLayout();
        closeButton.addListener(new DialogButtonListener(this, callback, 0));
        initCoinBox("localActEndGame");
        blendState = new BlendState();
        BaseActor coinBackground = ImageFactory.image("images/ui/c/anniu-jinbidi.png");
        blendState.addActor(coinBackground);
        blendState.setSize(coinBackground.getWidth() + 10.0f, coinBackground.getHeight());
        blendState.setOrigin(1);
        ImageActor coinIcon = ImageFactory.image("images/ui/localact/act_end_game/zhi3-life.png");
        coinIcon.setScale(0.9f);
        Badge.attach(coinIcon, blendState);
        IntPref coinPref = EndGameAct.profile().livesPref;
        // The count text is read from livesPref only once, at construction.
        TextLabel coinCountLabel = UiHelper.label("" + coinPref.get(coinPref.key));
        blendState.countLabel = coinCountLabel;
        coinCountLabel.setPosition(coinIcon.getX(1), coinIcon.getY(1), 1);
        blendState.addActor(coinCountLabel);
        TextLabel timeLabel = UiHelper.label("999:999");
        blendState.timerLabel = timeLabel;
        timeLabel.resize(84.0f, timeLabel.getHeight());
        timeLabel.setPosition((coinBackground.getWidth() / 2.0f) + 10.0f, coinBackground.getHeight() / 2.0f, 1);
        blendState.addActor(timeLabel);
        ImageActor buyButton = ImageFactory.image("images/ui/c/anniu-goumai.png");
        blendState.buyButton = buyButton;
        buyButton.setPosition(blendState.getWidth() - 30.0f, blendState.getHeight() / 2.0f, 8);
        blendState.addActor(buyButton);
        blendState.addAction(new LoopActionTask(3, blendState, false));
        UiUtils.onClick(blendState, new GroupClickHandler(blendState, 8));
        // The badge is added to the coin box's parent before it is positioned, so its coordinates
        // are in that parent's space: 50 units right of the coin box and level with it.
        this.coinBox.getParent().addActor(blendState);
        blendState.setPosition(this.coinBox.getRight() + 50.0f, this.coinBox.getY());
        this.boxRowGroup = ActorUtils.newGroup();
        ScrollBox scrollBox = new ScrollBox(this.boxRowGroup);
        this.scroll = scrollBox;
        centerBox.addActor(scrollBox);
        scrollBox.setSize(centerBox.getWidth(), centerBox.getHeight());
        // The row takes the scroll's height now; its width is set only after every page is added.
        this.boxRowGroup.setHeight(this.scroll.getHeight());
        this.pageBoxes = new ActorGroup[game.pageCount];
        // There is one lock per gap between pages, so pageCount must be at least 1; three pages
        // give two locks.
        this.lockIcons = new ImageActor[this.pageBoxes.length - 1];
        int pageIndex = 0;
        while (pageIndex < this.pageBoxes.length) {
            // Count the levels of this page; the layout file is chosen by that count
            ActProgress levelManager = game.getLevel(pageIndex + 1, 1);
            int levelCount = 1;
            while (levelManager != null) {
                levelCount++;
                levelManager = game.getLevel(pageIndex + 1, levelCount);
            }
            // Levels are probed from 1 until getLevel returns null, so only an unbroken run from 1
            // counts. Levels 1 to 4 give levelCount 5, levels 4 and pagePosBoxLvs4.json; a page
            // with no level 1 gives 0.
            int levels = levelCount - 1;
            ActorGroup pageBox;
            pageBox = ActorUtils.newGroup();

            try {
                Locale locale = Locale.ENGLISH;
                EUIHelper.buildPageTo("pages/localact/la_end_game/pagePosBoxLvs" + levels + ".json", pageBox, true, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.pageBoxes[pageIndex] = pageBox;
            ActorListIterator pageIterator = pageBox.getChildren().iterator();
            // Every layout actor is hidden. The level buttons added afterwards stay visible and
            // are aligned to the hidden actors p1, p2 and so on.
            while (pageIterator.hasNext()) {
                ((BaseActor) pageIterator.next()).setVisible(false);
            }

            for (int levelInPage = 1; levelInPage <= levels; levelInPage++) {
                ActProgress levelManager2 = game.getLevel(pageIndex + 1, levelInPage);
                // Each button gets its level and the act before its page is built, and refresh
                // runs only after its passed, current and locked icons are found.
                LevelStartClickListener levelBox = new LevelStartClickListener();
                levelBox.levelManager = levelManager2;
                levelBox.levelInfo = game;
                EUIHelper.buildPageTo("pages/localact/la_end_game/pageBoxLevelBtn.json", levelBox, true, null);
                levelBox.passedIcon = (ImageActor) levelBox.findActor("boxPassed");
                levelBox.currentIcon = (ImageActor) levelBox.findActor("boxCurrent");
                levelBox.lockedIcon = (ImageActor) levelBox.findActor("boxLocked");
                TextLabel passedLabel = (TextLabel) levelBox.findActor("lbTxtLevel");
                TextLabel levelNameLabel = (TextLabel) levelBox.findActor("lbLevel");
                passedLabel.showText(R.strings.level);
                levelNameLabel.showText(ActProgress.levelName(levelManager2.page, levelManager2.level));
                levelBox.refresh();
                UiUtils.onClick(levelBox, new LevelClickHandler(levelBox, game, levelManager2));
                // boxRow collects the buttons of all pages so that updateBtns can refresh them
                // all.
                this.boxRow.add(levelBox);
                pageBox.addActor(levelBox);
                ActorUtils.alignTo(levelBox, pageBox.findActor("p" + levelInPage));
            }
            pageBox.setY(this.boxRowGroup.getHeight() / 2.0f + 20.0f, 1);
            // Page centres fall at (index + 0.5) × 450: 225 for page 0 and 675 for page 1.
            pageBox.setX((pageIndex + 0.5f) * 450.0f, 1);
            this.boxRowGroup.addActor(pageBox);
            // No separator or lock follows the last page. Page i's separator sits at 450 × (i +
            // 1), so three pages put them at 450 and 900, with each lock aligned to its separator.
            if (pageIndex < this.lockIcons.length) {
                BaseActor xianActor = ImageFactory.image("images/ui/localact/act_end_game/zhi3-xian.png");
                xianActor.setHeight(pageBox.getHeight());
                this.boxRowGroup.addActor(xianActor);
                xianActor.setPosition(450.0f * (pageIndex + 1), pageBox.getY(1), 1);
                ImageActor lockIcon = ImageFactory.image("images/ui/localact/act_end_game/zhi3-suo.png");
                this.lockIcons[pageIndex] = lockIcon;
                this.boxRowGroup.addActor(lockIcon);
                ActorUtils.alignTo(lockIcon, xianActor);
            }
            pageIndex++;
        }
        this.boxRowGroup.setWidth(450.0f * this.pageBoxes.length);
        // Layout runs after the final width of 450 × pageCount is set, so the scroll sees the
        // whole row.
        this.scroll.layout();
        updateBtns();
    }

    public final void updateBtns() {
        LocalAct act = this.game;
        // Lock i, at the boundary after page i, shows while index ≤ i. For example,
        // progress.get(1) = 3 gives index 2, which hides locks 0 and 1 and shows lock 2 onward.
        int index = act.progress.get(1) - 1;
        for (int i = 0; i < this.lockIcons.length; ++i) {
            this.lockIcons[i].setVisible(index <= i);
        }
        ActorListIterator boxIterator = this.boxRow.iterator();
        while (boxIterator.hasNext()) {
            ((LevelStartClickListener) boxIterator.next()).refresh();
        }
        this.progressLabel.showText(act.progressText());
    }
}
