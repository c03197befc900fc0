package upload;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The background publishing jobs of this run, and the screen they may report to: the activity
 * most recently started and not yet stopped (none while the app is in the background).
 */
public class UploadTaskManager {

    private static final UploadTaskManager INSTANCE = new UploadTaskManager();

    /** Every job of this run, oldest first. */
    public final List<UploadTask> uploadTasks = new CopyOnWriteArrayList<>();

    private WeakReference<Activity> visibleActivity = new WeakReference<>(null);

    private UploadTaskManager() {
    }

    public static UploadTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityStarted(Activity activity) {
        visibleActivity = new WeakReference<>(activity);
    }

    public synchronized void onActivityStopped(Activity activity) {
        if (visibleActivity.get() == activity) {
            visibleActivity = new WeakReference<>(null);
        }
    }

    /** The activity on screen, or null while the app is in the background. */
    public synchronized Activity getVisibleActivity() {
        return visibleActivity.get();
    }
}
