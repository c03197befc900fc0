package sdk;

import android.app.Application;

/**
 * Starts the third-party SDKs once the user agreed to the privacy policy. The SDKs this build has are started by
 * MyApplication.lateInit itself (map, media, ads, IM, content); none is left for this step.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Application application) {
    }
}
