/*
 * Stand-in for the China Construction Bank (CCB) SDK's entry (its provider: SDK start and the jump into the
 * bank's pages), which no registry serves: there is no bank SDK here, so the jump opens nothing.
 */
package ccb;

import android.app.Application;
import android.content.Context;

import com.wangjing.utilslibrary.LogUtils;

public class CcbProviderHolder {

    public static final CcbProvider provider = new CcbProvider();

    public static class CcbProvider {

        public void initSDK(Application application) {
        }

        public void jumpCcb(Context context, int userId) {
            LogUtils.e("CcbProviderHolder", "no CCB SDK to open for user " + userId);
        }
    }
}
