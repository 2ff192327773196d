/*
 * Holds five arguments and an integer kind; on invoke it casts the arguments to the parameter
 * types of one of three static functions and returns that function's result.
 */
package unnamed;

import com.inmobi.media.Rn;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import java.io.Serializable;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 按 kind 分派到对应函数的延迟调用
 */
public final class DeferredCall implements Supplier {
    /**
     * 0 calls HandleInvocationsFromAdViewer.v, 1 calls one Rn.a overload, and every other value
     * calls the second Rn.a overload.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Serializable arg2;
    public final Serializable arg3;
    public final Object arg4;

    /**
     * Parameters come in arg0 to arg4 order with kind last, which differs from the field order.
     */
    public DeferredCall(Object arg0, Object arg1, Serializable arg2, Serializable arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public Object invoke() {
        // Casts run only here, so arguments that don't match the kind's types throw
        // ClassCastException at invoke time rather than at construction.
        switch (kind) {
            case 0:
                final HandleInvocationsFromAdViewer arg0Viewer = (HandleInvocationsFromAdViewer) arg0;
                final String adObject1 = (String) arg1;
                final String adObject2 = (String) arg2;
                final String adObject3 = (String) arg3;
                final AdObject adObject4 = (AdObject) arg4;

                return HandleInvocationsFromAdViewer.v(arg0Viewer, adObject1, adObject2, adObject3, adObject4);
            case 1:
                final Rn arg1Rn = (Rn) arg1;
                final ArrayList values = (ArrayList) arg2;
                final ValueHolder state = (ValueHolder) arg3;
                final ArrayList results = (ArrayList) arg4;

                return Rn.a((XmlPullParser) this.arg0, arg1Rn, values, state, results);
            default:
                final Rn param1Rn = (Rn) arg1;
                final ObjectHolder param2Holder = (ObjectHolder) arg2;
                final ObjectHolder param3Holder = (ObjectHolder) arg3;
                final ArrayList rs = (ArrayList) this.arg4;

                // Both Rn branches pass arg0 as the parser; the ObjectHolder types of the third
                // and fourth arguments select this overload.
                return Rn.a((XmlPullParser) this.arg0, param1Rn, param2Holder, param3Holder, rs);
        }
    }
}
