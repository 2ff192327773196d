package unnamed;

import com.badlogic.gdx.util.LLU;

/**
 * Tagged log line built from parts; level 0 is verbose, 1 a warning, 2 an error. Hands on to LLU.
 */
public final class Logger2 {

    public static void log(String tag, Object[] parts, int level) {
        if (level >= 2) {
            LLU.e(tag, parts);
        } else if (level == 1) {
            LLU.w(tag, parts);
        } else {
            LLU.v(tag, parts);
        }
    }
}
