package com.pelmevex.app126437.activity.Pai;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmevex.app126437.fragment.pai.NewDetailVideoFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The short video detail screen, opened by the "smallvideos" route: it shows the short-video
 * detail page (NewDetailVideoFragment) for the video of the route's target_id (the extra
 * first_target_id; 0 or absent: the newest videos).
 */
public class VideoDetailActivity extends BaseActivity {

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            loadRootFragment(container.getId(), NewDetailVideoFragment.newInstance(firstTargetId()));
        }
    }

    /** The route puts target_id as text, and 0 (a number) when it has none. */
    private int firstTargetId() {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get("first_target_id");
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
