/* Stand-in for the AndroidAutoSize library (not served): screen adaptation is left to Android's own scaling. */
package me.jessyan.autosize;

import android.app.Application;

public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Application application) {
        AutoSizeConfig.getInstance().init(application);
    }
}
