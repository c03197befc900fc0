package timeformat;

import java.util.Locale;

/** Lengths of media as shown. */
public class DurationFormatUtils {

    /** Seconds as "mm:ss" ("h:mm:ss" from an hour on). */
    public static String formatSeconds(int seconds) {
        int s = Math.max(seconds, 0);
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
