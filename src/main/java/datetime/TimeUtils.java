package datetime;

/**
 * Time helpers for server data, whose times are Unix seconds.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** True while now lies between start and expire (seconds); an expire of 0 never ends. */
    public static boolean isValidPeriod(long startAt, long expireAt) {
        long now = System.currentTimeMillis() / 1000;
        return now >= startAt && (expireAt == 0 || now <= expireAt);
    }
}
