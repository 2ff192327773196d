package unnamed;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.apis.CallBack;

import com.badlogic.gdx.activesapi.luckytable.ui.part.LuckyTableSpinTable;

/**
 * Deferred callback that ends a spin of the lucky table (the meat claim of the dialog is a lambda
 * there). The target must be the spin table or the cast fails.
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
        switch (kind) {
            default: {
                LuckyTableSpinTable.dispatchRollEnd((LuckyTableSpinTable) target, value);
                return;
            }
        }
    }
}
