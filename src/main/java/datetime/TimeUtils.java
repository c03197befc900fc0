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

    /** A duration in milliseconds as HH:mm:ss (the running time of a live). */
    public static String formatTime(int millis) {
        int seconds = Math.max(0, millis / 1000);
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Runs callback every period milliseconds, the first time after one period; cancel the timer to stop. */
    public static java.util.Timer schedule(long period, final TimerCallback callback) {
        java.util.Timer timer = new java.util.Timer();
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                callback.onTick();
            }
        }, period, period);
        return timer;
    }

    /** True when two message times (milliseconds) are less than a minute apart (the chat list shows one time for both). */
    public static boolean isWithinInterval(long time, long previousTime) {
        return Math.abs(time - previousTime) < 60_000L;
    }
}
