package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.apis.CallBack;

import com.badlogic.gdx.activesapi.luckytable.ui.DialogActiveLuckyTable;
import com.badlogic.gdx.activesapi.luckytable.ui.part.LuckyTableSpinTable;

/**
 * Deferred callback. Kind 0 applies the meat claim on a lucky-table dialog, and any other kind
 * ends a spin. The target must be the matching type or the cast fails.
 */
public final class LuckyTableAction implements CallBack {
    public final int kind;
    public final Group target;
    public final int value;

    public LuckyTableAction(Group target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void call() {
        int kind = this.kind;
        int value = this.value;
        Group target = this.target;
        switch (kind) {
            case 0: {
                DialogActiveLuckyTable.applyClaimMeat((DialogActiveLuckyTable) target, value);
                return;
            }
            default: {
                LuckyTableSpinTable.triggerSpinEnd((LuckyTableSpinTable) target, value);
                return;
            }
        }
    }
}
