package com.miretia.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns the server's date-times into display text in the device's time zone. The server sends ISO
 * values such as "2020-05-01T10:20:30", optionally with fractions and "Z" or an offset; values
 * without a zone are UTC. The display forms made here are read back too (list rows keep the
 * converted text and later hand it to getConvertedDate24Hours), in the local zone. Text that
 * matches no known form is returned unchanged; null, "null" and "" give "".
 */
public class DateFactory {

    private static DateFactory instance;

    /**
     * ISO forms the server sends; parsed as UTC unless they carry their own zone.
     */
    private static final String[] SERVER_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
    /**
     * Display forms this class (and the app) produce; parsed in the local zone.
     */
    private static final String[] LOCAL_PATTERNS = {
            "MM/dd/yyyy HH:mm:ss", "MMM dd, yyyy hh:mm:ss a", "MMM dd, yyyy hh:mm a", "dd MMM yyyy, hh:mm a",
            "EEE dd MMM yyyy", "MMM dd, yyyy", "MM/dd/yyyy"};

    public static synchronized DateFactory getInstance() {
        if (instance == null) instance = new DateFactory();
        return instance;
    }

    private static Date parse(String value) {
        if (value == null) return null;
        String text = value.trim();
        // Up to 7 fraction digits (.NET) are cut to milliseconds, which SimpleDateFormat reads.
        text = text.replaceFirst("(\\.\\d{3})\\d+", "$1");
        for (String pattern : SERVER_PATTERNS) {
            Date date = tryParse(text, pattern, TimeZone.getTimeZone("UTC"));
            if (date != null) return date;
        }
        for (String pattern : LOCAL_PATTERNS) {
            Date date = tryParse(text, pattern, TimeZone.getDefault());
            if (date != null) return date;
        }
        return null;
    }

    private static Date tryParse(String text, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        return date != null && position.getIndex() == text.length() ? date : null;
    }

    private static String convert(String value, String pattern) {
        if (Utils.CheckStringNull(value).isEmpty()) return "";
        Date date = parse(value);
        return date == null ? value : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * e.g. "May 01, 2020 10:20 AM".
     */
    public String getConvertedDate(String value) {
        return convert(value, "MMM dd, yyyy hh:mm a");
    }

    /**
     * e.g. "01 May 2020, 10:20 AM"; list rows keep this as the video's recorded date.
     */
    public String getConvertedDate2(String value) {
        return convert(value, "dd MMM yyyy, hh:mm a");
    }

    /**
     * "MM/dd/yyyy HH:mm:ss", the pattern the countdown code parses.
     */
    public String getConvertedDate24Hours(String value) {
        return convert(value, "MM/dd/yyyy HH:mm:ss");
    }

    /**
     * Date only, e.g. "05/01/2020" (used in titles "course-date").
     */
    public String getConvertedDate2nd(String value) {
        return convert(value, "MM/dd/yyyy");
    }

    /**
     * Posted date of a quiz or survey, e.g. "May 01, 2020".
     */
    public String getConvertedDate4(String value) {
        return convert(value, "MMM dd, yyyy");
    }

    /**
     * Comment time, e.g. "May 01, 10:20 AM".
     */
    public String getConvertedDateComment(String value) {
        return convert(value, "MMM dd, hh:mm a");
    }

    /**
     * "EEE dd MMM yyyy", e.g. "Fri 01 May 2020": word 1 is the day of the month.
     */
    public String getMyPrettyDate(String value) {
        return convert(value, "EEE dd MMM yyyy");
    }

    /**
     * "Today", "Tomorrow" or "Yesterday" for those days, else e.g. "Fri, May 01"; then the time.
     */
    public String getMyPrettyDay(String value) {
        if (Utils.CheckStringNull(value).isEmpty()) return "";
        Date date = parse(value);
        if (date == null) return value;
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        String time = new SimpleDateFormat("hh:mm a", Locale.US).format(date);
        if (sameDay(day, today)) return "Today, " + time;
        today.add(Calendar.DATE, 1);
        if (sameDay(day, today)) return "Tomorrow, " + time;
        today.add(Calendar.DATE, -2);
        if (sameDay(day, today)) return "Yesterday, " + time;
        return new SimpleDateFormat("EEE, MMM dd", Locale.US).format(date) + ", " + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "MMM yyyy", e.g. "May 2020": word 0 is the month.
     */
    public String getMyPrettyMonth(String value) {
        return convert(value, "MMM yyyy");
    }

    public String getMyPrettyTime(String value) {
        return convert(value, "hh:mm a");
    }

    public String getTodayDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Current time for the API: ISO in UTC, e.g. "2020-05-01T10:20:30".
     */
    public String getWebDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Seconds to "mm:ss", or "h:mm:ss" from one hour on.
     */
    public String secondToMinutFormat(int seconds) {
        if (seconds >= 3600)
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds to "HH:mm:ss".
     */
    public String secondToMinuteHourFormat(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
