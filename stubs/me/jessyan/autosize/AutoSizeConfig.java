/* Stand-in for the AndroidAutoSize library (not served): holds its settings and calls the adapt listener around each Activity. */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Before each Activity that is not CancelAdapt is created, it calls the listener twice in a row
 * and never changes density. This hook runs only on Android 10 and later. AutoSize rescales the
 * display metrics between the two calls.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private onAdaptListener listener;
    private boolean excludeFontScale;
    private Application application;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                if (listener != null && !(activity instanceof CancelAdapt)) {
                    listener.onAdaptBefore(activity, activity);
                    listener.onAdaptAfter(activity, activity);
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.listener = listener;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }
}
