// Not Facebook code: the obfuscated build put its shared one-line "throw with a message" helpers under
// this name (l: a runtime error, n: an index out of range, as libGDX's collections throw). This file
// gives the game's callers those two helpers under the name they use.
package com.facebook.appevents;

public final class a {
    private a() {
    }

    public static void l(String message) {
        throw new RuntimeException(message);
    }

    public static void n(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
