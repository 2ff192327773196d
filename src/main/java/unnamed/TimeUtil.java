package unnamed;

import com.badlogic.gdx.time.ServerTimeMgr;

/**
 * Game time in milliseconds: the server's clock as ServerTimeMgr keeps it.
 */
public final class TimeUtil {

    public static long now() {
        return ServerTimeMgr.getServerTime();
    }

    /** True once the server's time has been received. */
    public static boolean isServerTimeSynced() {
        return ServerTimeMgr.isServerTimeOkay();
    }
}
