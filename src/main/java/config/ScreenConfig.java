package config;

/**
 * The screen's measured size, set by the start.
 */
public final class ScreenConfig {
    public static int screenHeight;

    private ScreenConfig() {
    }
}
