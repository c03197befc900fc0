/* Stand-in for the Pangolin/CSJ novel SDK (not served, needs its service): starting it does nothing. */
package novel;

import android.app.Application;

public final class NovelSdkProvider {
    private static final NovelSdkProvider INSTANCE = new NovelSdkProvider();

    public static NovelSdkProvider get() {
        return INSTANCE;
    }

    public void initNovelSDK(Application application, String appId, boolean privacyAgreed, String siteId, String appName,
                             boolean debug, String settingFile, String scheme, int versionCode) {
    }
}
