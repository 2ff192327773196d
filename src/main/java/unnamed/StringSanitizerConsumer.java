/*
 * Consumer that casts each value to String and passes it to IntentSanitizer.a when mode is 0, or
 * to IntentSanitizer.b for any other mode.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class StringSanitizerConsumer implements Consumer {
    public final int mode;

    public StringSanitizerConsumer(int i) {
        mode = i;
    }

    @Override
    public final void accept(Object it) {
        switch (mode) {
            case 0: IntentSanitizer.a((String) it); return;
            default: IntentSanitizer.b((String) it); return;
        }
    }
}
