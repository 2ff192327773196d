/*
 * Builds four cache objects once at class load, two typed wg1 and two typed j41, each around its
 * own source value. The single flag lj.a decides for all four whether a bo or a dr0 wraps the
 * source, so they always share one implementation.
 */
package unnamed;

public abstract class ProviderHolder {
    public static final j41 primaryTypedCache;
    public static final j41 secondaryTypedCache;

    public static final wg1 primaryCache;
    public static final wg1 secondaryCache;

    static {
        po0 firstSource = po0.l;
        boolean hasClassValue = lj.a;

        wg1 temp = hasClassValue ? new bo(firstSource) : new dr0(firstSource);
        primaryCache = temp;

        po0 secondSource = po0.m;
        wg1 temp2 = hasClassValue ? new bo(secondSource) : new dr0(secondSource);
        secondaryCache = temp2;

        xg1 thirdSource = xg1.j;
        j41 temp3 = hasClassValue ? new bo(thirdSource) : new dr0(thirdSource);
        primaryTypedCache = temp3;

        xg1 fourthSource = xg1.k;
        j41 temp4 = hasClassValue ? new bo(fourthSource) : new dr0(fourthSource);
        secondaryTypedCache = temp4;
    }
}
