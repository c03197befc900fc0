package datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** A time in milliseconds in the given pattern (e.g. yyyy-MM-dd HH:mm:ss); "" when there is no time. */
    public static String timestampToStringFormat(Long millis, String pattern) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
