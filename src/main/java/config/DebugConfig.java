package config;

/** Debug switches of the web pages. */
public final class DebugConfig {

    private static boolean vConsoleEnabled;

    private DebugConfig() {
    }

    /** Whether pages get the in-page debug console (debug builds only). */
    public static boolean isVConsoleEnabled() {
        return vConsoleEnabled;
    }

    public static void setVConsoleEnabled(boolean enabled) {
        vConsoleEnabled = enabled;
    }
}
