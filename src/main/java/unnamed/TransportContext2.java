/*
 * Builds the readable form of a transport context from the backend name, the priority and the
 * extras, with the extras shown as Base64 or as an empty string when absent.
 */
package unnamed;

import android.util.Base64;

public abstract class TransportContext2 {

    @Override
    public final String toString() {
        // The cast requires every instance to be a TransportContextImpl, and any other subclass
        // would throw a ClassCastException here.
        TransportContextImpl transportContextImpl = (TransportContextImpl) this;
        byte[] bArr = transportContextImpl.extras;
        // Base64 flag 2 is NO_WRAP, which keeps the encoded extras on one line without a trailing
        // newline.
        return StringUtil.join(new StringBuilder("TransportContext(").append(transportContextImpl.backendName).append(", ").append(transportContextImpl.priority).append(", "), bArr == null ? "" : Base64.encodeToString(bArr, 2), ")");
    }
}
