package com.pelmevex.app126437.activity.Forum;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.fragment.forum.ForumPlateFragment;
import com.pelmevex.app126437.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.base.BaseActivity;

/**
 * A board's page: it holds ForumPlateFragment, which reads the board (fid, FNAME, or the link's
 * fid) from this screen's intent. The fields are the views that the older
 * ForumPlateActivity_ViewBinding fills.
 */
public class ForumPlateActivity extends BaseActivity {
    public TextView tv_forum_name;
    public Toolbar toolbar;
    public RelativeLayout rl_finish;
    public ImageView imv_filter;
    public ImageView imv_collect;
    public FloatingActionButton iv_publish;
    public ImageView iv_forward;
    public RecyclerView rv_content;
    public PagerSlidingTabStrip tabLayout;
    public LinearLayout icon_share;
    public FrameLayout flAd;

    @Override
    public void setAppTheme() {
        // the board's fragment shows its own loading and failed pages
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_container);
        setContentView(container);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, new ForumPlateFragment());
        }
    }
}
