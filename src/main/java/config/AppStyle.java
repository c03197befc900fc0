package config;

/**
 * The app's look, chosen by the site: styleType 2 and 3 give the tab rows their bold, short or
 * rounded indicators; 0 (not set) keeps the default look.
 */
public final class AppStyle {

    public static int styleType = 0;

    private AppStyle() {
    }
}
