package com.pelmevex.app126437.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The time shown above a chat message: the time of day for today, "昨天" and the time for
 * yesterday, the date and time before that (without the year within this year).
 */
public class ChatTimeUtils {

    public static String format(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (sameDay(then, now)) {
            return time;
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, yesterday)) {
            return "昨天 " + time;
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
