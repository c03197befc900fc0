package com.pelmevex.app126437.activity.Forum;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app126437.wedgit.PagerSlidingTabStrip;

/**
 * A screen that the program launches and whose content no part of this program holds: it opens
 * and shows nothing of its own. The fields are the views that ForumPlateActivity_ViewBinding fills.
 */
public class ForumPlateActivity extends AppCompatActivity {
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
}
