package tips;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * While the system asks the user for a permission, a note at the top of the current screen says
 * what the app wants it for (show), until the answer comes (dismiss). Called through INSTANCE, as
 * Java code written for the Kotlin original does.
 */
public final class PermissionTipsHelper {

    public static final PermissionTipsHelper INSTANCE = new PermissionTipsHelper();

    private TextView tipView;

    private PermissionTipsHelper() {
    }

    /** Shows the note "why" on the current screen, in place of one shown before. */
    public void show(String why) {
        dismiss();
        Activity activity = AppLaunchUtils.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int padding = DensityUtils.dp2px(activity, 12);
        TextView view = new TextView(activity);
        view.setText("权限使用说明：" + why);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setBackgroundColor(Color.parseColor("#CC000000"));
        view.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;
        content.addView(view, params);
        tipView = view;
    }

    /** Takes the note away, if one is shown. */
    public void dismiss() {
        TextView view = tipView;
        tipView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
