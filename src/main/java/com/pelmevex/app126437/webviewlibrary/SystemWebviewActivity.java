/*
 * Hosts a single web page. init reads the url and title extras, wires the bar buttons and
 * registers on DefaultBus. It then builds the web view through WebViewHelper and WebPageSetup, and
 * only after that loads the url. Page events come back through the WebPageSetup.Page callbacks,
 * which drive the progress bar, the title, JS alerts, the cookie sync for each request and the
 * full-screen video layer. Back, reload, share and the history check each ask whichever kernel
 * view iWebView holds, the system one first and then X5. onDestroy undoes the bus registration and
 * tears the web view down.
 */
package com.pelmevex.app126437.webviewlibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.binding.webview.DelegateBottomReplayComponent;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.DefaultBus;

import butterknife.ButterKnife;
import jsbridge.JsCallbackHelper;
import webview.IWebView;

/**
 * The web page screen: it shows the address it was opened with ("url" extra; "title" names it until
 * the page gives its own title) in the app's web view (X5 or system kernel), with the site's login
 * cookie for pages on the site's domains and the JS bridges of the app (QFNew / QFH5 and the post
 * bridge QFNewPost). The extras that a page's bridge passes on when it opens another page (fid, tid,
 * wap_tag, fourm_author_id, is_anonymous) go to this page's post bridge. The bar goes back in the
 * page's history, closes the screen, reloads and shares the page; a page's video can go full
 * screen.
 */
public class SystemWebviewActivity extends BaseActivity {
    /**
     * ll_main holds the normal screen (bars and page); showFullScreenVideo hides it while
     * frame_full_video shows the video, and hideFullScreenVideo shows it again.
     */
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
    /**
     * initWebView puts the web view at index 0 of rel_novideo, behind its other children, and
     * onDestroy removes it from there.
     */
    public RelativeLayout rel_novideo;
    /**
     * Visible only while a video is full screen; the video view itself goes into
     * frameFullVideoContent, not into this frame directly.
     */
    public FrameLayout frame_full_video;
    public Toolbar toolbarMiniProgram;
    public DelegateBottomReplayComponent bottom_replay_component;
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

    /** The tag of this page's web view: the bus events of its JS bridges carry it. */
    private final String eventTag = "SystemWebviewActivity_" + System.nanoTime();
    /**
     * Null before initWebView and after onDestroy; canGoBack, currentUrl and reload check for that
     * before using it.
     */
    private IWebView iWebView;
    /**
     * Title from the extras; while it is non-empty it wins over any title the page reports (see
     * onPageTitle).
     */
    private String givenTitle = "";
    /**
     * Built on the first share and reused for later ones.
     */
    private ShareDialog shareDialog;
    /**
     * Non-null exactly while a video is full screen; onBackPressed and hideFullScreenVideo test it
     * to decide what to do.
     */
    private View fullScreenView;
    /** Tells the page that its video left full screen. */
    private Runnable customViewHidden;

    /**
     * Opens the web page screen for url with title. The remaining options belong to the page
     * content, which this program does not hold, so they are not passed on.
     */
    public static void jump(Context context, String url, String title, boolean option1, boolean option2,
                            boolean option3, int option4, boolean option5, String option6) {
        Intent intent = new Intent(context, SystemWebviewActivity.class);
        // Nulls are stored as empty strings; an empty url makes init skip loading, which leaves a
        // blank page.
        intent.putExtra("url", url == null ? "" : url);
        intent.putExtra("title", title == null ? "" : title);
        // A context that is not an Activity has no task of its own, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_webview);
        ButterKnife.bind(this);
        String extraUrl = getIntent().getStringExtra("url");
        url = extraUrl == null ? "" : extraUrl;
        String title = getIntent().getStringExtra("title");
        givenTitle = title == null ? "" : title;
        // The extras' title shows at once; an empty one leaves both bars blank until the page
        // reports a usable title.
        showTitle(givenTitle);
        initBar();
        // Registered before the web view and its bridges exist, so upload and login events raised
        // by the page are received from its first load.
        DefaultBus.register(this);
        initWebView();
        // The load must come after initWebView, because the cookie sync and the bridges have to be
        // in place before the first request.
        if (!TextUtils.isEmpty(url)) {
            iWebView.loadUrl(url);
        }
    }

    /**
     * Both bar layouts (classify and miniProgram) get the same actions, so whichever one the
     * layout shows behaves alike. Back goes through onBackPressed, so it leaves full-screen video
     * first, then goes back in the page's history, and only then leaves the screen.
     */
    private void initBar() {
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        };
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePage();
            }
        };
        backRl_classify.setOnClickListener(back);
        backRl_miniProgram.setOnClickListener(back);
        deleteIv_classify.setOnClickListener(close);
        closeIv_classify.setOnClickListener(close);
        deleteIv_miniProgram.setOnClickListener(close);
        closeIv_miniProgram.setOnClickListener(close);
        rlRefresh.setOnClickListener(reload);
        rel_top_refresh.setOnClickListener(reload);
        icon_share.setOnClickListener(share);
        shareIv_miniProgram.setOnClickListener(share);
        // The video's own back button leaves full screen the same way the system back does.
        imvVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFullScreenVideo();
            }
        });
    }

    /**
     * Order matters here: the view is created and attached, the cookie is synced for the opening
     * url, the post bridge gets the extras, and WebPageSetup then installs settings, bridges and
     * listeners.
     */
    private void initWebView() {
        iWebView = WebViewHelper.createWebView(this);
        rel_novideo.addView(iWebView.getIView(), 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iWebView.setAcceptThirdPartyCookies(true);
        // Synced for the opening url before init loads it, so the page's first request already
        // carries the login cookie.
        SystemCookieUtil.syncBBSCookie(this, url);
        Bundle extras = getIntent().getExtras();
        String wapTag = extras == null ? null : extras.getString("wap_tag");
        // A non-empty wap_tag from the extras replaces eventTag for the post bridge, so its events
        // carry the opener's tag. The upload handler below still matches only eventTag.
        WapAppInterface wapInterface = new WapAppInterface(this, iWebView, TextUtils.isEmpty(wapTag) ? eventTag : wapTag);
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so absent ids reach the post bridge as 0.
            wapInterface.setFid(extras.getInt("fid"));
            wapInterface.setTid(extras.getInt("tid"));
            wapInterface.setAuthorId(extras.getInt("fourm_author_id"));
            wapInterface.setAnonymous(extras.getInt("is_anonymous"));
        }
        WebPageSetup.setUp(this, iWebView, eventTag, wapInterface, new WebPageSetup.Page() {
            @Override
            public void onPageStart() {
                progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinish() {
                SystemWebviewActivity.this.onPageFinish();
            }

            @Override
            public void onProgress(int progress) {
                showProgress(progress);
            }

            @Override
            public void onTitle(String title) {
                onPageTitle(title);
            }

            @Override
            public void onJsAlert(String message, Runnable confirm, Runnable cancel) {
                showJsAlert(message, confirm, cancel);
            }

            @Override
            public void onRequest(String url) {
                // onRequest arrives off the main thread, so each request's cookie sync is posted
                // to the main thread; it runs once per intercepted request.
                runOnUiThread(new SyncBbsCookieTask(SystemWebviewActivity.this, url));
            }

            @Override
            public void showFullScreenVideo(View view, Runnable hidden) {
                // The page's hidden callback is kept so that hideFullScreenVideo can tell the page
                // when the video leaves full screen.
                customViewHidden = hidden;
                SystemWebviewActivity.this.showFullScreenVideo(view);
            }

            @Override
            public void hideFullScreenVideo() {
                SystemWebviewActivity.this.hideFullScreenVideo();
            }
        });
    }

    /**
     * The dialog can't be dismissed by tapping outside or by back, so the page's alert is answered
     * only by a button: the negative button runs cancel and the positive button runs confirm.
     */
    private void showJsAlert(String message, final Runnable confirm, final Runnable cancel) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel.run();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm.run();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Runs after every finished load, including loads after going back, so the close icon always
     * follows the history of the page now shown.
     */
    private void onPageFinish() {
        progressbar.setVisibility(View.GONE);
        // Back in the page's history is the back button; the close button leaves the screen.
        deleteIv_classify.setVisibility(canGoBack() ? View.VISIBLE : View.GONE);
    }

    /**
     * A value of 100 hides the bar even before onPageFinish arrives; for example, 40 shows the bar
     * at 40 and 100 hides it.
     */
    private void showProgress(int progress) {
        progressbar.setProgress(progress);
        progressbar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /**
     * A page title counts only when the extras gave none, and it is ignored when it is empty or
     * starts with http (an address rather than a name); in those cases the shown title stays.
     */
    private void onPageTitle(String title) {
        if (TextUtils.isEmpty(givenTitle) && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
            showTitle(title);
        }
    }

    /**
     * Both bars show the same text; sharePage reads the text back from title_classify.
     */
    private void showTitle(String title) {
        title_classify.setText(title);
        title_miniProgram.setText(title);
    }

    /**
     * Any earlier video view is removed first, so only one video is shown at a time. The back icon
     * over the video shows only when WebViewHelper.isVideoBackEnabled() is true.
     */
    private void showFullScreenVideo(View view) {
        fullScreenView = view;
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame_full_video.setVisibility(View.VISIBLE);
        ll_main.setVisibility(View.GONE);
        imvVideoBack.setVisibility(WebViewHelper.isVideoBackEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns at once when no video is full screen, so the page's onHideCustomView and the app's
     * back buttons can both call it without harm. The page's hidden callback runs once and is then
     * dropped.
     */
    private void hideFullScreenVideo() {
        if (fullScreenView == null) {
            return;
        }
        fullScreenView = null;
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
        if (customViewHidden != null) {
            customViewHidden.run();
            customViewHidden = null;
        }
    }

    /**
     * Asks the system view first, then X5; when neither gives a non-empty address, the opening url
     * is used, so the result is never null.
     */
    private String currentUrl() {
        String current = null;
        if (iWebView != null && iWebView.getWebView() != null) {
            current = iWebView.getWebView().getUrl();
        } else if (iWebView != null && iWebView.getX5WebView() != null) {
            current = iWebView.getX5WebView().getUrl();
        }
        return TextUtils.isEmpty(current) ? url : current;
    }

    /**
     * Same kernel order as currentUrl; without a web view there is no history, so the result is
     * false.
     */
    private boolean canGoBack() {
        if (iWebView == null) {
            return false;
        }
        if (iWebView.getWebView() != null) {
            return iWebView.getWebView().canGoBack();
        }
        return iWebView.getX5WebView() != null && iWebView.getX5WebView().canGoBack();
    }

    /**
     * The cookie is synced for the page shown now rather than the opening url, so a login made
     * since then is sent with the reload; the LoginEvent handler relies on this.
     */
    private void reload() {
        if (iWebView == null) {
            return;
        }
        SystemCookieUtil.syncBBSCookie(this, currentUrl());
        if (iWebView.getWebView() != null) {
            iWebView.getWebView().reload();
        } else if (iWebView.getX5WebView() != null) {
            iWebView.getX5WebView().reload();
        }
    }

    /**
     * The link is the address shown now and the title is whatever the bar shows, which is the
     * extras' title or the page's own.
     */
    private void sharePage() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog.ShareDialogBuilder(this, 3).build();
        }
        String link = currentUrl();
        String title = title_classify.getText().toString();
        ShareEntity shareEntity = new ShareEntity("1", title, link, title, "", 3, 0, 0, 1, "null");
        shareEntity.setWebviewUrl(link);
        shareDialog.show(shareEntity, new LocalShareEntity(link, title), null);
    }

    /**
     * Back order: full-screen video first, then the page's history, and only when both are used up
     * does the screen close.
     */
    @Override
    public void onBackPressed() {
        if (fullScreenView != null) {
            hideFullScreenVideo();
            return;
        }
        if (canGoBack()) {
            // canGoBack returned true, so one of the two kernel views exists; the system view is
            // checked first, as everywhere else.
            if (iWebView.getWebView() != null) {
                iWebView.getWebView().goBack();
            } else {
                iWebView.getX5WebView().goBack();
            }
            return;
        }
        super.onBackPressed();
    }

    /** The result of an upload the page asked for goes back to the page's callback. */
    public void onEventMainThread(JsUploadEvent event) {
        // Uploads started by other screens' pages carry their own tags and are ignored here.
        if (!eventTag.equals(event.getTag())) {
            return;
        }
        JsCallbackHelper.callJs(iWebView, event.getState(), event.getJsonUrls(), event.getFunctionName());
    }

    /** After a login the page is loaded again with the new login cookie. */
    public void onEventMainThread(LoginEvent event) {
        reload();
    }

    @Override
    protected void onDestroy() {
        // The bus registration from init is undone first, so no event handler runs against the web
        // view while it is torn down.
        DefaultBus.unregister(this);
        if (iWebView != null) {
            // The view leaves the layout before destroyWebview, and iWebView is set to null so
            // that later calls such as reload or canGoBack see no view.
            rel_novideo.removeView(iWebView.getIView());
            iWebView.destroyWebview();
            iWebView = null;
        }
        super.onDestroy();
    }
}
