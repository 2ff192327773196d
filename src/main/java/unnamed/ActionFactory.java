/*
 * Implements three callback interfaces in one class, and the final type code chosen at
 * construction decides what get() builds. As a PoolSupplier, get() maps codes 0 to 15 to fresh
 * scene2d actions and other pooled types. As an ArrayFactory, get(int) allocates LifecycleListener
 * arrays, and as a FeatureManager.Callback, onCompleted forwards its flag to
 * ActivityLifecycleTracker. The static helpers are single-line casts and throws that read no
 * instance state.
 */
package unnamed;

import android.adservices.adselection.AdSelectionManager;
import android.adservices.adselection.AdSelectionOutcome;
import android.view.textclassifier.TextClassifier;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.actions.FloatAction;
import com.badlogic.gdx.scenes.scene2d.actions.IntAction;
import com.badlogic.gdx.scenes.scene2d.actions.LayoutAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveListenerAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;

public final class ActionFactory implements PoolSupplier, FeatureManager.Callback, ArrayFactory {
    /**
     * Fixed at construction, so one instance always yields the same kind of object from get();
     * neither get(int) nor onCompleted reads it.
     */
    public final int type;

    public ActionFactory(int type) {
        this.type = type;
    }

    /**
     * A plain cast: null passes through, and any other type raises ClassCastException.
     */
    public static AdSelectionManager asAdSelectionManager(Object obj) {
        return (AdSelectionManager) obj;
    }

    public static AdSelectionOutcome asAdSelectionOutcome(Object obj) {
        return (AdSelectionOutcome) obj;
    }

    /**
     * Returns the platform's shared NO_OP constant, so every call yields the same instance.
     */
    public static TextClassifier noOpTextClassifier() {
        return TextClassifier.NO_OP;
    }

    /**
     * Never returns normally, but the void type means callers still need their own return or throw
     * afterwards to satisfy the compiler.
     */
    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.PoolSupplier
    public final Object get() {
        // Each call allocates a new object, and nothing is cached here. Case 12 shares the default
        // branch, so type 12 and any unlisted code such as -1 or 16 all produce a PooledObject.
        switch (this.type) {
            case 0:
                return new FloatAction();
            case 1:
                return new IntAction();
            case 2:
                return new LayoutAction();
            case 3:
                return new MoveByAction();
            case 4:
                return new ParallelAction();
            case 5:
                return new RemoveAction();
            case 6:
                return new RemoveActorAction();
            case 7:
                return new RemoveListenerAction();
            case 8:
                return new RepeatAction();
            case 9:
                return new RotateByAction();
            case 10:
                return new RotateToAction();
            case 11:
                return new RunnableAction();
            case 12:
            default:
                return new PooledObject();
            case 13:
                return new Resource();
            case 14:
                return new ActorList();
            case 15:
                return new PooledEntry();
        }
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        // Forwards the flag unchanged; this callback ignores type.
        ActivityLifecycleTracker.c(enabled);
    }

    @Override // unnamed.ArrayFactory
    public final Object get(int size) {
        // Reads AndroidApplication's static state before allocating.
        int ignored = AndroidApplication.a_3;
        // Returns a fresh array of the requested length with every slot null; a negative size
        // raises NegativeArraySizeException.
        return new LifecycleListener[size];
    }
}
