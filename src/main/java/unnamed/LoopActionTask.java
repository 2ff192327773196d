/*
 * Runs repeated UI refresh work for many screens through one TimeLoopAction subclass. Each
 * constructor passes a period to the superclass and stores a kind code with its target, and
 * loopCall switches on that kind to update the target. Kinds 2, 7 and 10 have their own
 * constructors; the others come through the two generic constructors, whose callers must pair each
 * kind with the matching target class because loopCall casts without checking. Branches read state
 * such as time, energy, VIP status or activity validity and adjust visibility, text, touchability
 * or layout.
 */
package unnamed;

import com.badlogic.gdx.R;
import com.badlogic.gdx.action.TimeLoopAction;
import com.badlogic.gdx.activesapi.diamond.ActiveDiamondM;
import com.badlogic.gdx.activesapi.pearl.ActivePearlM;
import com.badlogic.gdx.activesapi.threebox.ActiveDataThreeBox;
import com.badlogic.gdx.activesapi.threebox.ActiveMThreeBox;
import com.google.gson.Gson;

import java.util.Locale;

public final class LoopActionTask extends TimeLoopAction {
    public final int kind;
    public final Object target;

    public LoopActionTask(ActiveBadgeGroup badgeGroup) {
        super(0.2f);
        this.kind = 2;
        this.target = badgeGroup;
    }

    public LoopActionTask(ReviveDialog2 reviveDialog2) {
        super(5.0f);
        this.kind = 10;
        this.target = reviveDialog2;
    }

    public LoopActionTask(TurnDialog turnDialog) {
        super(0.1f);
        this.kind = 7;
        this.target = turnDialog;
    }

    /**
     * Generic constructor using a 0.5 period instead of the 1.0 of the other generic constructor.
     */
    LoopActionTask(final int kind, final Object target, final boolean b) {
        super(0.5f);
        this.kind = kind;
        this.target = target;
    }

    /**
     * A kind and target that do not match make the cast in loopCall throw ClassCastException on
     * its first run.
     */
    public LoopActionTask(final Object target, final int kind) {
        super(1.0f);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void loopCall() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                ((ActiveButton)target).updateShowHide();
                break;
            }
            case 1: {
                ((RefreshPanel)target).refresh();
                break;
            }
            case 2: {
                final ActiveBadgeGroup group = (ActiveBadgeGroup)target;
                final BoxItem[] buttons = group.buttons;
                // Without a synced clock every badge is hidden, and the stored states are left
                // unchanged.
                if (!TimeUtil.isTimeSynced()) {
                    final BoxItem[] array = buttons;
                    for (int length = array.length, i = 0; i < length; ++i) {
                        array[i].setVisible(false);
                    }
                    break;
                }
                final long now = TimeUtil.now();
                float x = 0.0f;
                final BoxItem[] array2 = buttons;
                for (int length2 = array2.length, j = 0; j < length2; ++j) {
                    final BoxItem item = array2[j];
                    final ActiveType type = item.type;
                    final com.badlogic.gdx.data.a buffData = type.buffData;
                    final boolean buffActive = buffData != null && buffData.e(now);
                    // State 1 means neither the type nor its buff data is active at now; 2 means
                    // active; 3 means active while VIP is on.
                    int state;
                    if (type.isActive(now) || buffActive) {
                        if (GameDataHub.isVipActive()) {
                            state = 3;
                        }
                        else {
                            state = 2;
                        }
                    }
                    else {
                        state = 1;
                    }
                    // The icon is rebuilt only when the state changes, so an unchanged badge keeps
                    // its existing icon on each tick.
                    if (item.state != state) {
                        item.state = state;
                        if (state < 2) {
                            item.setVisible(false);
                        }
                        else {
                            item.setVisible(true);
                            final UiActor oldIcon = item.icon;
                            if (oldIcon != null) {
                                oldIcon.remove();
                                item.icon = null;
                            }
                            final int level = item.state;
                            if (level >= 2) {
                                if (type == ActiveType.AllType) {
                                    final Locale english = Locale.ENGLISH;
                                    // Only levels 2 and 3 reach here, so the path ends in -2 or
                                    // -3.
                                    final ImageActor image = ImageFactory.load("images/ui/actives/dget/ks-quanju-" + level + ".png");
                                    item.icon = image;
                                    final Gson gson = UiUtils.gson;
                                    // Scales the icon toward 30 units wide with factor 30 / width,
                                    // so a 60-wide image gets 0.5.
                                    UiUtils.scaleSize(image, 30.0f / image.getWidth());
                                    item.add(item.icon);
                                    ActorUtils.center(item.icon, item);
                                    item.icon.moveBy(0.0f, -3.0f);
                                }
                                else {
                                    final ImageActor image = ActiveType.createLevelIcon(level);
                                    item.icon = image;
                                    final Gson gson = UiUtils.gson;
                                    UiUtils.scaleSize(image, 30.0f / image.getWidth());
                                    item.add(item.icon);
                                    item.icon.setPosition(item.getWidth() - 5.0f, 5.0f, 20);
                                }
                            }
                        }
                    }
                    // Visible items are laid out left to right
                    if (item.isVisible()) {
                        item.setPosition(x, group.getHeight() / 2.0f, 8);
                        // Each visible badge starts 10 units after the previous one's right edge,
                        // and hidden badges take no space.
                        x = item.getRight() + 10.0f;
                    }
                }
                break;
            }
            case 3: {
                final BlendState blendState = (BlendState)target;
                final IntPref energy = EnergyManager.getInstance().energy;
                final int count = energy.get(energy.defaultValue);
                final UiActor easing = blendState.easing;
                // Five or more energy hides the easing actor and makes the whole state ignore
                // touches.
                if (count >= 5) {
                    easing.setVisible(false);
                    blendState.setTouchable(TouchMode.disabled);
                }
                else {
                    easing.setVisible(true);
                    blendState.setTouchable(TouchMode.enabled);
                }
                final FpsLabel start = blendState.start;
                final IntPref energy2 = EnergyManager.getInstance().energy;
                start.setValue(energy2.get(energy2.defaultValue));
                final TextLabel end = blendState.end;
                final EnergyManager manager = EnergyManager.getInstance();
                final IntPref energy3 = manager.energy;
                String text;
                if (energy3.get(energy3.defaultValue) >= 5) {
                    text = R.strings.full;
                }
                else {
                    // The countdown shows nextRecoverTime minus server time, read after
                    // manager.update().
                    manager.update();
                    final long serverTime = UiUtils.getServerTime();
                    text = UiUtils.formatRemaining(manager.nextRecoverTime.get() - serverTime);
                }
                end.setText(text);
                break;
            }
            case 4: {
                ((GameStage)target).refreshState();
                break;
            }
            case 5: {
                // Remaining time is the value from NewChargeLazer's accessor minus server time.
                // Once it is zero or less the badge is removed, and the whole item is removed too
                // when the GSP_NChargeLazer check returns below 1.
                final long remaining = com.badlogic.gdx.data.a.NewChargeLazer.a.a() - UiUtils.getServerTime();
                final ChargeLazerItem chargeLazerItem = (ChargeLazerItem)target;
                chargeLazerItem.timeLabel.setText(UiUtils.formatCountdown(remaining));
                if (remaining <= 0L) {
                    chargeLazerItem.badge.remove();
                    if (com.badlogic.gdx.data.b.GSP_NChargeLazer.d() < 1) {
                        chargeLazerItem.remove();
                    }
                }
                break;
            }
            case 6: {
                final LevelSelectScreen levelSelectScreen = (LevelSelectScreen)target;
                // Auto-level views for the diamond and pearl activities are hidden and their
                // references cleared once the activity is no longer valid, so each is handled at
                // most once.
                if (!ActiveDiamondM.isActiveValid()) {
                    final ActiveItemView autoDiamondLevel = levelSelectScreen.autoDiamondLevel;
                    if (autoDiamondLevel != null) {
                        autoDiamondLevel.showDiamond(false);
                        levelSelectScreen.autoDiamondLevel = null;
                    }
                }
                if (!ActivePearlM.isActiveValid()) {
                    final ActiveItemView autoPearlLevel = levelSelectScreen.autoPearlLevel;
                    if (autoPearlLevel != null) {
                        autoPearlLevel.showPearl(false);
                        levelSelectScreen.autoPearlLevel = null;
                    }
                }
                final ActorList rewardItems = levelSelectScreen.rewardItems;
                if (!rewardItems.isEmpty()) {
                    // Items are removed in place, and index steps back so the item shifted into
                    // the slot is checked next. With [A, B], removing A at 0 sets index to -1, the
                    // increment returns it to 0, and B is examined.
                    for (int index = 0; index < rewardItems.size; index++) {
                        final ActiveItemView activeItemView = (ActiveItemView)rewardItems.get(index);
                        // Box-reward items are reset to state 0 and removed when the three-box
                        // activity is invalid or their box is claimed. Items without a box reward
                        // are removed outright.
                        if (activeItemView.data.boxReward != null) {
                            final ActiveDataThreeBox activeData = ActiveMThreeBox.getActiveData();
                            if (!ActiveMThreeBox.isActiveValid(activeData, TimeUtil.now())) {
                                activeItemView.setState(0, null);
                            }
                            else {
                                // Unclaimed boxes stay in the list
                                if (!activeData.isClaimedBoxId(activeItemView.boxId)) {
                                    continue;
                                }
                                activeItemView.setState(0, null);
                            }
                        }
                        final int previous = index - 1;
                        rewardItems.removeIndex(index);
                        index = previous;
                    }
                }
                // Relayout runs on every tick, even when nothing was removed.
                levelSelectScreen.relayout();
                break;
            }
            case 7: {
                // While VIP is active nothing is refreshed. Once the dialog has been claimed, the
                // loop flag is set instead of refreshing.
                if (!GameDataHub.isVipActive()) {
                    final TurnDialog turnDialog = (TurnDialog)target;
                    if (turnDialog.claimed) {
                        this.isLoopDone = true;
                        break;
                    }
                    turnDialog.refreshButtons();
                    break;
                }
                break;
            }
            case 8: {
                ((TreeNodeActor)target).updateApples();
                break;
            }
            case 9: {
                final ClaimPanel claimPanel = (ClaimPanel)target;
                // Inactive panels are skipped rather than refreshed.
                if (claimPanel.active) {
                    claimPanel.refresh();
                    break;
                }
                break;
            }
            case 10: {
                final PagedCarouselActor progressBar = ((ReviveDialog2)target).progressBar;
                final int pageIndex = progressBar.pageIndex;
                // Advances one page per tick and wraps: with three pages the index goes 0, 1, 2,
                // 0.
                if (pageIndex < progressBar.pages.size - 1) {
                    progressBar.scrollToPage(pageIndex + 1, false);
                    break;
                }
                progressBar.scrollToPage(0, false);
                break;
            }
            case 11: {
                ((ShowHideHost)target).updateShowHide();
                break;
            }
            // Any kind not listed above, including negative values, treats the target as a
            // WorldScreen.
            default: {
                ((WorldScreen)target).scrollBar.setVisible(GameFlags.showScrollBar);
                break;
            }
        }
    }
}
