/*
 * Checks the game clock against a fake elapsed counter installed in place of the device's, then
 * the countdown strings it formats.
 */
package com.badlogic.gdx.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Date;

/** The game clock: the synced server time runs on with the device's elapsed time. */
public class ServerTimeMgrTest {
    private long elapsed = 1000;

    @Test
    public void syncedTimeAdvancesWithTheDeviceClockAndCountsDown() {
        ServerTimeMgr.install(() -> elapsed);
        ServerTimeMgr.setServerTime("");
        assertFalse(ServerTimeMgr.isServerTimeOkay());

        String date = "Sat, 12 Aug 1995 13:30:00 GMT";
        ServerTimeMgr.setServerTime(date);
        assertTrue(ServerTimeMgr.isServerTimeOkay());
        elapsed += 5000;
        // 5000 ms later on the fake counter, the time must be the parsed date plus 5000.
        long now = new Date(date).getTime() + 5000;
        assertEquals(now, ServerTimeMgr.getServerTime());

        // 90061000 ms is 1 day plus 3661 s, so 1D:01:01:01. Exactly one day still prints 24:00:00,
        // 59999 ms truncates to 59 s, and nothing left prints empty.
        assertEquals("1D:01:01:01", ServerTimeMgr.getLeftTimeString(now + 90061000L));
        assertEquals("24:00:00", ServerTimeMgr.getLeftTimeString(now + 86400000L));
        assertEquals("00:00:59", ServerTimeMgr.getLeftTimeString(now + 59999L));
        assertEquals("", ServerTimeMgr.getLeftTimeString(now));
    }
}
