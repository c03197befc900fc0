package lib.base.core.ui.titlebar;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * Builds the title bar of a home page from its module: the module's tab name, centred.
 */
public class TitleBarHelper {

    /**
     * Puts the module's title in titleBar and shows it; with no module or no title the bar stays
     * hidden. onBackClick, when given, makes a tap on the title go back.
     */
    public static void setupTitleBar(Module module, View.OnClickListener onBackClick, FrameLayout titleBar) {
        if (titleBar == null) {
            return;
        }
        titleBar.removeAllViews();
        if (module == null || TextUtils.isEmpty(module.getTab_name())) {
            titleBar.setVisibility(View.GONE);
            return;
        }
        TextView titleView = new TextView(titleBar.getContext());
        titleView.setText(module.getTab_name());
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        if (onBackClick != null) {
            titleView.setOnClickListener(onBackClick);
        }
        int height = (int) (48 * titleBar.getResources().getDisplayMetrics().density);
        titleBar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        titleBar.setVisibility(View.VISIBLE);
    }
}
