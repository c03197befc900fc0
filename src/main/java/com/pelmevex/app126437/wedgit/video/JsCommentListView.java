/*
 * Opens a bottom sheet dialog, 70% of the screen's height, that shows the reply page in a web
 * view, with a count, a close button and a write button. The constructor takes the video's id,
 * comment count, source tag and page URL. setForumId has to come before showComment, because the
 * URL is built when the sheet opens. Writing opens a VideoCommentView. On success, the count
 * rises, the page reloads and the success listener is told. Dismissing the sheet destroys its web
 * view.
 */
package com.pelmevex.app126437.wedgit.video;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.wedgit.VideoCommentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The comments of a short video whose comments are a web page of the site (the video's reply_url):
 * a sheet from the bottom of the screen showing that page, with a bar to write a comment. A comment
 * sent from the sheet reloads the page and tells the success listener.
 */
public class JsCommentListView {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int tid;
    private final String sourceTag;
    private final String replyUrl;
    /**
     * Seeded by the caller and raised by one for each comment sent from this sheet. It is not read
     * back from the page.
     */
    private int replyNum;
    private int forumId;
    private Function0<Unit> onReplySuccess;

    public JsCommentListView(Context context, FragmentManager fragmentManager, int replyNum, int tid, String sourceTag,
                             String replyUrl) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.replyNum = replyNum;
        this.tid = tid;
        this.sourceTag = sourceTag;
        this.replyUrl = replyUrl;
    }

    /** The forum (board) the video was posted in; the page is asked for with it. */
    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setOnReplySuccess(Function0<Unit> onReplySuccess) {
        this.onReplySuccess = onReplySuccess;
    }

    public void showComment() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_js_comment_list, null);
        final TextView countText = root.findViewById(R.id.tv_js_comment_count);
        // For example, 5 shows "5条评论", while 0 or less shows "评论".
        countText.setText(replyNum > 0 ? replyNum + "条评论" : "评论");
        final WebView webView = root.findViewById(R.id.wv_js_comment);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // forumId and sourceTag are read here, so later changes only affect sheets opened
        // afterwards.
        webView.loadUrl(pageUrl());

        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        root.findViewById(R.id.iv_js_comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.findViewById(R.id.tv_js_comment_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new comment view is made for each tap. It is shown for tid with a reply id of
                // 0, an empty name and content, and anonymous type 0.
                VideoCommentView commentView = new VideoCommentView();
                commentView.setOnReplySuccess(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The shown count is raised locally instead of being refetched.
                        replyNum++;
                        countText.setText(replyNum + "条评论");
                        // Reloading fetches the page again so that the new comment appears on it.
                        webView.reload();
                        if (onReplySuccess != null) {
                            onReplySuccess.invoke();
                        }
                        // The Kotlin Unit result is not used by the caller, so null is returned.
                        return null;
                    }
                });
                commentView.show(fragmentManager, tid, 0, "", "", false, 0);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.qf_anim_bottom);
            // For example, a screen 2400 pixels high gives a sheet 1680 pixels high.
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7f);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                // Each showComment inflates a new web view, so destroying this one on dismiss does
                // not affect later sheets.
                webView.destroy();
            }
        });
        dialog.show();
    }

    /** The reply page with the video's forum and where the list was opened from. */
    private String pageUrl() {
        // buildUpon keeps the path and the query already in replyUrl, and appendQueryParameter
        // encodes the new values. For example, forumId 12 and sourceTag "home" add fid=12 and
        // source=home.
        Uri.Builder builder = Uri.parse(replyUrl).buildUpon();
        // fid is added only when positive, so the default 0 leaves it out.
        if (forumId > 0) {
            builder.appendQueryParameter("fid", String.valueOf(forumId));
        }
        // A null or empty source tag adds no parameter.
        if (sourceTag != null && !sourceTag.isEmpty()) {
            builder.appendQueryParameter("source", sourceTag);
        }
        return builder.build().toString();
    }
}
