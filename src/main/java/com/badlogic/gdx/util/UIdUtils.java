package com.badlogic.gdx.util;

import java.util.UUID;

public class UIdUtils {

    /** A new user id: the digits of a positive number taken from a random UUID. */
    public static String getIdByUUId() {
        UUID uuid = UUID.randomUUID();
        long id = (uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits()) & Long.MAX_VALUE;
        return Long.toString(id);
    }
}
