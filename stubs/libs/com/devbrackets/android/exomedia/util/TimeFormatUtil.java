// Stand-in for ExoMedia 4.3 util.TimeFormatUtil (not served by the registry); formatMsHH exists in no release and is defined from its callers.
package com.devbrackets.android.exomedia.util;

import java.util.Locale;

public final class TimeFormatUtil {

    /** "mm:ss", or "h:mm:ss" from one hour on; "--:--" for a negative (unknown) time. */
    public static String formatMs(long milliseconds) {
        if (milliseconds < 0) {
            return "--:--";
        }
        long seconds = milliseconds / 1000 % 60;
        long minutes = milliseconds / 60000 % 60;
        long hours = milliseconds / 3600000 % 24;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Always "hh:mm:ss", hours not wrapped at a day. */
    public static String formatMsHH(long milliseconds) {
        long seconds = milliseconds / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
