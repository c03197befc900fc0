/*
 * Shows a preview of a post passed in as PublishForumPageData and publishes it on request.
 * navToActivity puts the data into the intent as JSON. init reads it back, builds an HTML page
 * from the title and the non-empty item texts, and loads it into a new WebView inside web_layout.
 * onViewClicked either closes the screen or sends the data to ForumService.addForum, one request
 * at a time. On success it opens ForumPlateActivity for the target board and closes both itself
 * and NewForumPublishActivity.
 */
package com.pelmevex.app126437.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.Forum.ForumPlateActivity;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.utilslibrary.AppLaunchUtils;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The preview of a post written in the old editor (NewForumPublishActivity): its title and body in
 * a web page (web_layout); tvComplete publishes it to its board and opens the board's page, which
 * lists it; tvCancel goes back to the editor. The fields and onViewClicked are what
 * ForumPreviewActivity_ViewBinding fills and calls.
 */
public class ForumPreviewActivity extends BaseActivity {
    /**
     * These fields are filled by ForumPreviewActivity_ViewBinding in init and are null until it
     * runs.
     */
    public TextView tvCancel;
    public TextView tvComplete;
    public RelativeLayout rlTitleBar;
    public ProgressBar progressbar;
    public FrameLayout web_layout;

    /**
     * The post as parsed from the publish_json extra, used both for the page and as the request
     * body.
     */
    private PublishForumPageData data;
    /**
     * True while a publish request is out, so another tap on tvComplete sends nothing.
     */
    private boolean publishing;

    public static void navToActivity(Context context, PublishForumPageData data) {
        Intent intent = new Intent(context, ForumPreviewActivity.class);
        // The data travels as a JSON string and is parsed back in init, so it must survive
        // fastjson's round trip.
        intent.putExtra("publish_json", JSON.toJSONString(data));
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
        // This screen shows no base loading view; the progress bar is hidden once the page has
        // finished loading.
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_preview);
        // The binding looks up views in the content just set, so it must come after setContentView
        // and before web_layout and progressbar are used.
        new ForumPreviewActivity_ViewBinding(this);
        data = JSON.parseObject(getIntent().getStringExtra("publish_json"), PublishForumPageData.class);
        // The title and texts are HTML-encoded so characters such as < and & show as text instead
        // of becoming markup. Items with empty content add no paragraph.
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>")
                .append(TextUtils.htmlEncode(data.title)).append("</h2>");
        for (ForumItemEntity item : data.items_data) {
            if (!TextUtils.isEmpty(item.content)) {
                html.append("<p>").append(TextUtils.htmlEncode(item.content)).append("</p>");
            }
        }
        html.append("</body></html>");
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
            }
        });
        web_layout.addView(webView);
        // With a null base URL, the string itself is loaded as the page.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel) {
            finish();
        } else if (view.getId() == R.id.tv_complete && !publishing) {
            publishing = true;
            RetrofitManager.getInstance().create(ForumService.class).addForum(data).enqueue(new ApiCallback<BaseEntity<ForumPublishResultData>>() {
                @Override
                public void onSuc(BaseEntity<ForumPublishResultData> response) {
                    showToast("发布成功");
                    Intent intent = new Intent(mContext, ForumPlateActivity.class);
                    // The board id and name are passed as strings; the "" + concatenation turns a
                    // null name into the text "null".
                    intent.putExtra("fid", "" + data.target_fid);
                    intent.putExtra("FNAME", "" + data.forum_name);
                    startActivity(intent);
                    // The editor is closed as well, so Back from the board page does not return to
                    // the post that was just published.
                    AppLaunchUtils.finishActivity(NewForumPublishActivity.class);
                    finish();
                }

                @Override
                public void onOtherRet(BaseEntity<ForumPublishResultData> response, int ret) {
                    // For other return codes, the toast shows the text that came back in the
                    // response.
                    showToast(response.getText());
                }

                @Override
                public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable t, int httpCode) {
                    showToast("发布失败，请稍后重试");
                }

                @Override
                public void onAfter() {
                    // Clearing the flag lets a tap on tvComplete send the post again.
                    publishing = false;
                }
            });
        }
    }
}
