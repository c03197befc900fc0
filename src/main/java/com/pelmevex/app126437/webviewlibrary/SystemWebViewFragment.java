package com.pelmevex.app126437.webviewlibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.base.BaseColumnFragment;
import com.pelmevex.app126437.js.WapAppInterface;
import com.pelmevex.app126437.js.system.SystemCookieUtil;
import com.pelmevex.app126437.wedgit.custom.BottomReplayComponent;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.util.DefaultBus;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;

import jsbridge.JsCallbackHelper;
import webview.IWebView;

/**
 * The web page that tabs, columns and pages show for an address ("url" argument; "title" the
 * column's title), in the app's web view (X5 or system kernel), with the site's login cookie for
 * pages on the site's domains and the app's JS bridges (QFNew / QFH5 and the post bridge QFNewPost).
 * The page loads when the fragment is first shown; pulling it down loads it again; its video can go
 * full screen over the fragment.
 */
public class SystemWebViewFragment extends BaseColumnFragment {

    public FrameLayout web_layout;
    public ProgressBar progressbar;
    public RelativeLayout rel_root;
    public RelativeLayout rel_novideo;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MainTabBar mainTabBar;
    public BottomReplayComponent bottomReplayComponent;
    public FrameLayout frame_full_video;
    public FrameLayout frameFullVideoContent;
    public ImageView imvVideoBack;

    /** The tag of this page's web view: the bus events of its JS bridges carry it. */
    private final String eventTag = "SystemWebViewFragment_" + System.nanoTime();
    private IWebView iWebView;
    private boolean pageLoaded;
    private View fullScreenView;
    /** Tells the page that its video left full screen. */
    private Runnable customViewHidden;

    /**
     * A web page fragment for url, titled title.
     */
    public static SystemWebViewFragment newInstance(String url, String title, boolean option) {
        return newInstance(url, title, option, false);
    }

    /**
     * A web page fragment for url, titled title, as a tab.
     */
    public static SystemWebViewFragment newInstance(String url, String title, boolean option1, boolean option2) {
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url == null ? "" : url);
        args.putString("title", title == null ? "" : title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The web page of a (non-column) page column colId at colUrl, titled title.
     */
    public static SystemWebViewFragment newInstance(String title, String colUrl, int colId, boolean option1, boolean option2) {
        SystemWebViewFragment fragment = newInstance(colUrl, title, option1, option2);
        fragment.getArguments().putInt("tab_id", colId);
        return fragment;
    }

    /**
     * The web page of column colId at colUrl, in the column style given, inside a channel when
     * channelAuthEntity is given.
     */
    public static SystemWebViewFragment newColumnInstance(int colId, String colUrl, int style, boolean isColumn,
                                                          boolean option1, boolean option2, boolean option3,
                                                          ChannelAuthEntity channelAuthEntity) {
        SystemWebViewFragment fragment = newInstance(colUrl, "", option1, option2);
        Bundle args = fragment.getArguments();
        args.putInt("tab_id", colId);
        args.putInt("style", style);
        args.putBoolean("isColumn", isColumn);
        args.putBoolean("is_in_channel", channelAuthEntity != null);
        args.putSerializable("channel_auth", channelAuthEntity);
        return fragment;
    }

    /**
     * The address the fragment was made for; "" when none.
     */
    public String getUrl() {
        return getArguments() == null ? "" : getArguments().getString("url", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_webview;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getArguments() != null) {
            columnUrl = getArguments().getString("url", "");
            columnTitle = getArguments().getString("title", "");
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return iWebView != null && iWebView.getScrollY2() > 0;
            }
        });
        imvVideoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFullScreenVideo();
            }
        });
        initWebView();
    }

    @Override
    public void init() {
        DefaultBus.register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shown without a ViewPager (a page's own container, a main tab), no visibility hint comes:
        // the page loads now.
        if (getUserVisibleHint()) {
            loadPage();
        }
    }

    @Override
    public void lazyLoad() {
        loadPage();
    }

    private void loadPage() {
        if (pageLoaded || iWebView == null || TextUtils.isEmpty(columnUrl)) {
            return;
        }
        pageLoaded = true;
        SystemCookieUtil.syncBBSCookie(getContext(), columnUrl);
        iWebView.loadUrl(columnUrl);
    }

    private void initWebView() {
        iWebView = WebViewHelper.createWebView(requireActivity());
        web_layout.addView(iWebView.getIView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iWebView.setAcceptThirdPartyCookies(true);
        WapAppInterface wapInterface = new WapAppInterface(requireActivity(), iWebView, eventTag);
        WebPageSetup.setUp(requireActivity(), iWebView, eventTag, wapInterface, new WebPageSetup.Page() {
            @Override
            public void onPageStart() {
                progressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinish() {
                SystemWebViewFragment.this.onPageFinish();
            }

            @Override
            public void onProgress(int progress) {
                showProgress(progress);
            }

            @Override
            public void onTitle(String title) {
            }

            @Override
            public void onJsAlert(String message, Runnable confirm, Runnable cancel) {
                confirm.run();
            }

            @Override
            public void onRequest(String url) {
                syncCookie(url);
            }

            @Override
            public void showFullScreenVideo(View view, Runnable hidden) {
                customViewHidden = hidden;
                SystemWebViewFragment.this.showFullScreenVideo(view);
            }

            @Override
            public void hideFullScreenVideo() {
                SystemWebViewFragment.this.hideFullScreenVideo();
            }
        });
    }

    /** Sets the login cookie for a request of the page; the requests come off the main thread. */
    private void syncCookie(final String url) {
        final View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        SystemCookieUtil.syncBBSCookie(getContext(), url);
                    }
                }
            });
        }
    }

    private void onPageFinish() {
        progressbar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showProgress(int progress) {
        progressbar.setProgress(progress);
        progressbar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    private void showFullScreenVideo(View view) {
        fullScreenView = view;
        frameFullVideoContent.removeAllViews();
        frameFullVideoContent.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame_full_video.setVisibility(View.VISIBLE);
        imvVideoBack.setVisibility(WebViewHelper.isVideoBackEnabled() ? View.VISIBLE : View.GONE);
    }

    private void hideFullScreenVideo() {
        if (fullScreenView == null) {
            return;
        }
        fullScreenView = null;
        frameFullVideoContent.removeAllViews();
        frame_full_video.setVisibility(View.GONE);
        if (customViewHidden != null) {
            customViewHidden.run();
            customViewHidden = null;
        }
    }

    private void reload() {
        if (iWebView == null) {
            return;
        }
        if (!pageLoaded) {
            loadPage();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        SystemCookieUtil.syncBBSCookie(getContext(), columnUrl);
        if (iWebView.getWebView() != null) {
            iWebView.getWebView().reload();
        } else if (iWebView.getX5WebView() != null) {
            iWebView.getX5WebView().reload();
        }
    }

    @Override
    public void scrollToTop() {
        if (iWebView != null) {
            iWebView.scrollWithLimitTop(0, 0);
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        scrollToTop();
        reload();
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        scrollToTopAndRefresh();
    }

    /** The result of an upload the page asked for goes back to the page's callback. */
    public void onEventMainThread(JsUploadEvent event) {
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
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public View getScrollableView() {
        return iWebView != null ? iWebView.getIView() : getViewRoot();
    }

    @Override
    public void onDestroyView() {
        if (iWebView != null) {
            web_layout.removeView(iWebView.getIView());
            iWebView.destroyWebview();
            iWebView = null;
        }
        pageLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        DefaultBus.unregister(this);
        super.onDestroy();
    }
}
