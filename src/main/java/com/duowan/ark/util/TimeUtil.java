package com.duowan.ark.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static final String DEFAULT_FORMAT = "HH:mm:ss.SSS";

    /**
     * Formats epoch milliseconds in the default time zone, e.g. "08:30:05.123".
     */
    public static String formatTime(long timeMillis, String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date(timeMillis));
    }
}
