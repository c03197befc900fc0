package com.pelmevex.app126437.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

/**
 * A screen that the program launches (the preview of a post being written) and whose content no
 * part of this program holds: it opens and shows nothing of its own. The fields and
 * onViewClicked are what ForumPreviewActivity_ViewBinding fills and calls.
 */
public class ForumPreviewActivity extends AppCompatActivity {
    public TextView tvCancel;
    public TextView tvComplete;
    public RelativeLayout rlTitleBar;
    public ProgressBar progressbar;
    public FrameLayout web_layout;

    public static void navToActivity(Context context, PublishForumPageData data) {
        context.startActivity(new Intent(context, ForumPreviewActivity.class));
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel || view.getId() == R.id.tv_complete) {
            finish();
        }
    }
}
