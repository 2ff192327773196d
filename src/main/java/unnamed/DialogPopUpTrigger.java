/*
 * Decides whether to show a pop-up dialog, and builds it, chosen by kind: 0 a world start dialog,
 * 1 a see-through Dialog2 paired with a ClaimPanel, 2 a champion rank dialog, and 3 or any other
 * value an ActiveType start dialog. isNeedPopUp gates the pop-up, createDialog builds it and
 * dialogShowUp records that it appeared. target carries each kind's object between these calls, so
 * for kind 1 createDialog must run before dialogShowUp.
 */
package unnamed;

import com.badlogic.gdx.activesapi.ActivePopStartLimit;

public final class DialogPopUpTrigger extends PopUpDialogBase {

    /**
     * Static, so once a kind 0 dialog has appeared, no later kind 0 trigger passes isNeedPopUp for
     * the rest of the process.
     */
    public static boolean hasPopped = false;
    /**
     * Holds a per-kind object: the ActiveType for kind 3, a ChampionRankEntry for kind 2 that
     * callers must assign before use, and the dialog built by createDialog for kinds 0 and 1.
     */
    public Object target;
    public final int kind;

    /**
     * Fixes kind at 3, the active-start branch, which is also the branch any unlisted kind takes.
     */
    public DialogPopUpTrigger(ActionTarget iGameStage, ActiveType type) {
        super(iGameStage);
        kind = 3;
        target = type;
    }

    public DialogPopUpTrigger(ActionTarget iGameStage, int kind) {
        super(iGameStage);
        this.kind = kind;
    }

    @Override
    public final Dialog2 createDialog() {
        switch (kind) {
            case 0: {
                BaseDialogPanel dialog;
                // Mode 1 picks the start variant, which needs the stage as an ActionHost; either
                // variant is added to the stage here before being returned.
                if (KeyInfo.getInstance().mode == 1) {
                    dialog = new WorldStartDialog((ActionHost) stage, "Pop");
                    target = dialog;
                } else {
                    dialog = new WorldDialog("Pop");
                    target = dialog;
                }
                stage.addActor(dialog);
                return (BaseDialogPanel) target;
            }
            case 1: {
                // Alpha 0 hides the dialog's background, and the dialog is removed from its parent
                // once dismissed.
                target = new Dialog2();
                ((Dialog2) target).getDialogBg().getColor().a = 0;
                ((Dialog2) target).setRemoveWhenDismiss(true);
                return (Dialog2) target;
            }
            case 2: {
                ChampionRank group = ((ChampionRankEntry) target).rank;
                return new ChampionRankDialog(group);
            }
            default: {
                ActiveType type = (ActiveType) target;
                return new ActiveStartDialog(type);
            }
        }
    }

    @Override
    public void dialogShowUp() {
        switch (kind) {
            case 0:
                super.dialogShowUp();
                hasPopped = true;
                break;
            case 1: {
                // Only show while the world screen's stage is the current one
                if (WorldScreen.instance.stage == stage) {
                    stage.addActor((Dialog2) target);
                    ((Dialog2) target).show();
                    // Persists that this pop-up was shown; isNeedPopUp reads the same record, so
                    // kind 1 appears at most once per saved record.
                    PigBankManager.getInstance().popRecord.put(true).flush();
                    WorldScreen instance = WorldScreen.instance;
                    ActionCallback2 callback = new ActionCallback2(this, 20);
                    instance.worldLabel.stopActions();
                    instance.showMovingDialog(instance.worldLabel, new ClaimPanel("World"),
                            callback, false);
                    ActivePopStartLimit.activeStartPoped();
                }
                break;
            }
            case 3:
                super.dialogShowUp();
                ((ActiveType) target).setStartHinted();
                ActivePopStartLimit.activeStartPoped();
                break;
            default:
                super.dialogShowUp();
                break;
        }
    }

    @Override
    public final boolean isNeedPopUp() {
        boolean z;
        switch (kind) {
            case 0:
                if (hasPopped || !KeyInfo.isEnabled()) {
                    z = false;
                } else {
                    z = true;
                }
                return z;
            case 1:
                if (PigBankManager.isUnlocked()) {
                    z = !PigBankManager.getInstance().popRecord.get(false);
                } else {
                    z = false;
                }
                return z;
            case 2: {
                ChampionRankEntry host = (ChampionRankEntry) target;
                // Skips when the entry is not on a stage or a ChampionRankDialog is already
                // showing there.
                if (host.getStage() != null
                        && !Dialog2.isDialogShowed(ChampionRankDialog.class, host.getStage())) {
                    return host.shouldShowRank();
                }
                return false;
            }
            default:
                if (ActivePopStartLimit.isActiveStartPopLimit()) {
                    return false;
                }
                ActiveType type = (ActiveType) target;
                // Shows only when the type is active at the current time and its id is not yet
                // flagged in its flag set.
                if (type.isActive(TimeUtil.now()) && !((FlagSet) type.data.flags).isFlagSet(type.id)) {
                    return true;
                }
                return false;
        }
    }
}
