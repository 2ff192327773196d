/*
 * Immutable value holder for a prewarm request, with equals, hashCode and toString over all four
 * fields. Only windowToken may be null, because the other three fields are dereferenced directly
 * in all three methods.
 */
package unnamed;

import android.os.IBinder;

import java.util.Map;

public final class HsdpPrewarmRequest {
    public final String targetAppPackageName;
    public final String referrer;
    public final Map extraQueryParams;
    public final IBinder windowToken;

    public HsdpPrewarmRequest(String str, String str2, Map map, IBinder iBinder) {
        this.targetAppPackageName = str;
        this.referrer = str2;
        this.extraQueryParams = map;
        this.windowToken = iBinder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HsdpPrewarmRequest) {
            HsdpPrewarmRequest hsdpPrewarmRequestV2 = (HsdpPrewarmRequest) obj;
            // Maps compare through their own equals, so two requests whose maps hold equal entries
            // match even when they are different map instances.
            if (this.targetAppPackageName.equals(hsdpPrewarmRequestV2.targetAppPackageName) && this.referrer.equals(hsdpPrewarmRequestV2.referrer) && this.extraQueryParams.equals(hsdpPrewarmRequestV2.extraQueryParams)) {
                IBinder iBinder = hsdpPrewarmRequestV2.windowToken;
                IBinder iBinder2 = this.windowToken;
                // The window token is compared null-safely, and two null tokens count as equal.
                if (iBinder2 == null ? iBinder == null : iBinder2.equals(iBinder)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field's hash and multiplies by 1000003; the seed 0xf4243 is that
        // same number, and a null token contributes 0.
        int iHashCode = (((((this.targetAppPackageName.hashCode() ^ 0xf4243) * 1000003) ^ this.referrer.hashCode()) * 1000003) ^ this.extraQueryParams.hashCode()) * 1000003;
        IBinder iBinder = this.windowToken;
        return iHashCode ^ (iBinder == null ? 0 : iBinder.hashCode());
    }

    @Override
    public final String toString() {
        String string = this.extraQueryParams.toString();
        // String.valueOf renders a null token as "null" instead of throwing.
        String strValueOf = String.valueOf(this.windowToken);
        StringBuilder sb = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
        sb.append(this.targetAppPackageName);
        sb.append(", referrer=");
        CommonUtils.appendFourNoReturn(sb, this.referrer, ", extraQueryParams=", string, ", windowToken=");
        return StringUtil.appendWithSuffix(sb, strValueOf, "}");
    }
}
