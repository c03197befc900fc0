package dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.wangjing.utilslibrary.AppLaunchUtils;

/**
 * Progress dialogs: a spinner dialog that a tap outside does not close.
 */
public class ProgressDialogs {

    private ProgressDialogs() {
    }

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Whether a dialog can be shown now: an activity is on top and not finishing. */
    public static boolean isAvailable() {
        Activity activity = AppLaunchUtils.getCurrentActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
