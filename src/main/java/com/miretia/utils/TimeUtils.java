package com.miretia.utils;

import java.sql.Timestamp;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    /**
     * Whole days from then to now (the age of the saved sign-in).
     */
    public static long compareTwoTimeStamps(Timestamp now, Timestamp then) {
        return TimeUnit.MILLISECONDS.toDays(now.getTime() - then.getTime());
    }
}
