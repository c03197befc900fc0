package config;

import share.ShareUrlUtils;

/** Share settings by key. */
public final class ShareConfig {

    /** The link of a post page; the tid follows it. */
    public static final String KEY_POST_URL = "post_url";

    private ShareConfig() {
    }

    public static String getString(String key) {
        if (KEY_POST_URL.equals(key)) {
            return ShareUrlUtils.getUrl(ShareUrlUtils.THREAD_PATH);
        }
        return "";
    }
}
