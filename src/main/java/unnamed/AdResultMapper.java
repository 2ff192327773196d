/*
 * Turns one of twelve static functions on the ad's class into a Function, chosen by kind, and
 * always passes the stored ad as the first argument. Kind 8 expects a JSONArray input, and every
 * other kind casts the input to m5.
 */
package unnamed;

import androidx.arch.core.util.Function;

import com.applovin.impl.m5;
import com.applovin.impl.sdk.ad.b;

import org.json.JSONArray;

public final class AdResultMapper implements Function {
	public final int kind;
	public final b ad;

	@Override
	public final Object apply(final Object o) {
		final int kind = this.kind;
		final b ad = this.ad;
		switch (kind) {
			case 0:
				return b.y(ad, (m5) o);
			case 1:
				return b.t(ad, (m5) o);
			case 2:
				return b.v(ad, (m5) o);
			case 3:
				return b.D(ad, (m5) o);
			case 4:
				return b.u(ad, (m5) o);
			case 5:
				return b.w(ad, (m5) o);
			case 6:
				return b.d(ad, (m5) o);
			case 7:
				return b.B(ad, (m5) o);
			case 8:
				return b.s(ad, (JSONArray) o);
			case 9:
				return b.q(ad, (m5) o);
			case 10:
				return b.a(ad, (m5) o);
			// Kinds outside 0 to 10, negatives included, fall through to b.c.
			default:
				return b.c(ad, (m5) o);
		}
	}

	public AdResultMapper(final b ad, final int kind) {
		this.kind = kind;
		this.ad = ad;
	}
}
