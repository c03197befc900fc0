/* Stand-in for the Pangolin/CSJ content SDK (not served, needs its service): starting it does nothing. */
package content;

import android.app.Application;

public final class ContentSdkProvider {
    private static final ContentSdkProvider INSTANCE = new ContentSdkProvider();

    public static ContentSdkProvider get() {
        return INSTANCE;
    }

    public void initSDK(Application application, String appId, boolean privacyAgreed, String siteId, String appName,
                        boolean debug, String settingFile, String scheme, int versionCode) {
    }
}
