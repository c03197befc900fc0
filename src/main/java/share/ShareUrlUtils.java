package share;

import com.pelmevex.app126437.base.retrofit.HostManager;

/** Shared links to the site's pages: the site host plus the page's path. */
public final class ShareUrlUtils {

    /** The path of a post page; the tid follows it. */
    public static final String THREAD_PATH = "wap/thread/view-thread/tid/";

    /** The page for managing a post (the tid and the author's uid are added as a query). */
    public static final String THREAD_MANAGE = "wap/thread/manage-thread";

    /** The page for managing other content (its id is added as a query). */
    public static final String CONTENT_MANAGE = "wap/content/manage-content";

    private ShareUrlUtils() {
    }

    public static String getUrl(String path) {
        String host = HostManager.HOST;
        if (host == null) {
            host = "";
        }
        if (!host.isEmpty() && !host.endsWith("/")) {
            host = host + "/";
        }
        return host + path;
    }
}
