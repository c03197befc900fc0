/* Stand-in for the Rong media (live streaming) SDK: the media SDK that is there when none is, which the app skips. */
package media;

import android.content.Context;

public class EmptyMediaSdk {
    public void sdkInitV2(Context context, String appId, String area, String versionName, String deviceInfo, String userId) {
    }
}
