package unnamed;

/**
 * The game's tagged log (Logger2) under the name some event code uses.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, Object[] parts, int level) {
        Logger2.log(tag, parts, level);
    }
}
