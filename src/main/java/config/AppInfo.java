package config;

/** What the app says about itself to web pages: the user-agent suffix its web views add. */
public final class AppInfo {

    /** Appended to every web view's user agent, so the site knows the page runs in the app. */
    public static String userAgentSuffix = "QianfanApp";

    private AppInfo() {
    }
}
