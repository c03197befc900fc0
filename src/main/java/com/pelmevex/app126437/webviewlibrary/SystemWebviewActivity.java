package com.pelmevex.app126437.webviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The web page screen that the program opens for an http(s) address. Its page content is not held
 * by any part of this program: the screen keeps the address it was opened with ("url" extra) and
 * shows nothing of its own. The view fields are the ones SystemWebviewActivity_ViewBinding fills.
 */
public class SystemWebviewActivity extends AppCompatActivity {
    public LinearLayout ll_main;
    public LinearLayout ll_topbar;
    public LinearLayout ll_share_and_close;
    public View view_line;
    public ImageView backIv_miniProgram;
    public ImageView backIv_classify;
    public TextView title_miniProgram;
    public TextView title_classify;
    public ImageView refleshIv_miniProgram;
    public ImageView deleteIv_miniProgram;
    public ImageView shareIv_miniProgram;
    public ImageView closeIv_miniProgram;
    public ImageView refleshIv_classify;
    public ImageView deleteIv_classify;
    public ImageView shareIv_classify;
    public ImageView closeIv_classify;
    public ProgressBar progressbar;
    public RelativeLayout rel_root;
    public RelativeLayout rel_novideo;
    public FrameLayout frame_full_video;
    public Toolbar toolbarMiniProgram;
    public RelativeLayout backRl_miniProgram;
    public RelativeLayout backRl_classify;
    public RelativeLayout rlRefresh;
    public Toolbar toolbar_lassify;
    public RelativeLayout rel_top_refresh;
    public RelativeLayout icon_share;
    public FrameLayout frameFullVideoContent;
    public ImageView imvVideoBack;

    /**
     * The address this screen was opened with; never null.
     */
    public String url = "";

    /**
     * Opens the web page screen for url with title. The remaining options belong to the page
     * content, which this program does not hold, so they are not passed on.
     */
    public static void jump(Context context, String url, String title, boolean option1, boolean option2,
                            boolean option3, int option4, boolean option5, String option6) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        intent.putExtra("url", url == null ? "" : url);
        intent.putExtra("title", title == null ? "" : title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extraUrl = getIntent().getStringExtra("url");
        url = extraUrl == null ? "" : extraUrl;
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
    }
}
