package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the application and the stack of live activities (through activity lifecycle callbacks
 * registered by {@link #init}), so that code without a context can reach the application, the
 * activity on top, or an activity of a given class.
 */
public class AppLaunchUtils {

    private static Application application;
    /** Live activities, oldest first. */
    private static final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();
    /** Activities started but not yet created, counted as running meanwhile. */
    private static final List<Class<?>> pendingLaunches = new ArrayList<>();
    private static int startedCount = 0;

    private AppLaunchUtils() {
    }

    public static synchronized void init(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (AppLaunchUtils.class) {
                    pendingLaunches.remove(activity.getClass());
                    activities.add(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (AppLaunchUtils.class) {
                    startedCount++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (AppLaunchUtils.class) {
                    // the resumed activity becomes the top one
                    removeActivity(activity);
                    activities.add(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (AppLaunchUtils.class) {
                    if (startedCount > 0) {
                        startedCount--;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (AppLaunchUtils.class) {
                    removeActivity(activity);
                }
            }
        });
    }

    /**
     * The application. Before {@link #init} has run, the process's current application is looked
     * up through the framework.
     */
    public static synchronized Application getContext() {
        if (application == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    return (Application) app;
                }
            } catch (Exception e) {
                LogUtils.e("AppLaunchUtils", "no application: " + e);
            }
        }
        return application;
    }

    /** The activity on top (the last resumed one still alive), or null. */
    public static synchronized Activity getCurrentActivity() {
        Iterator<WeakReference<Activity>> it = activities.descendingIterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The newest live activity of this class, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Activity> T getActivity(Class<T> cls) {
        Iterator<WeakReference<Activity>> it = activities.descendingIterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity != null && activity.getClass() == cls && !activity.isFinishing()) {
                return (T) activity;
            }
        }
        return null;
    }

    /** Finishes every live activity of this class. */
    public static void finishActivity(Class<? extends Activity> cls) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (AppLaunchUtils.class) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null && activity.getClass() == cls) {
                    toFinish.add(activity);
                }
            }
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }

    /** Whether an activity of this class is alive, or has been recorded as launched. */
    public static synchronized boolean isActivityRunning(Class<? extends Activity> cls) {
        if (pendingLaunches.contains(cls)) {
            return true;
        }
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records that an activity of this class is being started, so that it counts as running
     * before it is created.
     */
    public static synchronized void recordLaunchedActivity(Class<? extends Activity> cls) {
        if (!pendingLaunches.contains(cls)) {
            pendingLaunches.add(cls);
        }
    }

    /** How many activities are alive. */
    public static synchronized int getActivityCount() {
        int count = 0;
        for (WeakReference<Activity> ref : activities) {
            if (ref.get() != null) {
                count++;
            }
        }
        return count;
    }

    /** Whether one of the app's activities is started (visible). */
    public static synchronized boolean isAppForeground() {
        return startedCount > 0;
    }

    private static void removeActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
