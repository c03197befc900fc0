package com.pelmevex.app126437.activity.Forum;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.activity.LoginActivity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.pelmevex.app126437.wedgit.dialog.PhotoDialog;
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog;
import com.pelmevex.app126437.wedgit.dialog.ImageDialog;
import com.pelmevex.app126437.wedgit.dialog.PageDropdownDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableUtils;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.wangjing.qfwebview.custom.CustomWebview;
import com.wangjing.qfwebview.customx5.CustomWebviewX5;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import debug.DebugAction;

import forumlike.DataConverter;

import location.LocationHelper;

import post.PostInfo;

import prefs.PreferenceHelper;

import user.UserManager;

import webview.WebviewInterface;
import webview.WebviewStrategy;

/**
 * Forum post detail screen shown in a webview. It adds page selection, page jump, like, collect,
 * share and comment actions in the toolbar and bottom bar.
 */
public class SystemPostActivity extends BaseActivity {
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.tv_page)
    TextView tvPage;
    public ImageView shareIcon;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    public String postId2 = null;
    public int forumId2;
    public int forumId3;
    public String defaultValue = "0";
    public FrameLayout webviewContainer;
    public int authorUid;
    public MatchmakerDialog shareDialog;
    public boolean isFinalShare = false;
    public String shareTitle;
    public String shareUrl;

    public PostInfo postInfo;
    public String paiCallbackName;
    public PhotoDialog photoDialog;
    public String shareCallback;
    public String shareFunctionName;
    public boolean isPageLoaded = false;
    public ShareEntity shareEntity;

    public JsReplyView jsReplyView;
    public DataConverter likeButtonHelper;
    public ImageDialog awardDialog;
    public int likeState;
    public PageDropdownDialog pageDropdown;
    public String posterTitle = "";
    public boolean isFirstLoad2 = false;
    public boolean canShare = false;
    public boolean isDeleted = false;
    public int pageCount;
    public int pageIndex2;
    public int commentCount;
    public int posterMode;
    public String contentText;
    public ProgressDialog progressDialog;

    /**
     * Paging and load defaults; resetPageDefaults restores the same values.
     */
    public boolean hasMore = true;
    public boolean isAutoRefresh = true;
    public boolean isReplyAllowed = false;
    public int errorCode = 0;
    public int pageSize = 2;
    public int loadState = 0;
    public int currentPage = 1;
    public int endPage = 1;
    public boolean isCollected = false;
    public int clickCount = 0;

    public WebviewStrategy webviewHelper;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public LocationHelper locationHelper;
    public int sourceType;
    public boolean isDoubleTap = false;

    private void initView() {
        setSupportActionBar(toolbar);
        rel_root.setFitsSystemWindows(true);
        toolbar.setContentInsetsAbsolute(0, 0);
        // This looks up R.id.imv_like, the same id bound to imvLike, so shareIcon and imvLike
        // refer to one view.
        shareIcon = findViewById(R.id.imv_like);
        pageDropdown = new PageDropdownDialog(mContext);
        awardDialog = new ImageDialog(mContext);

        if (ThemeUtils.needWhiteTint()) {
            // Themes that need a white tint get a white comment icon to keep it visible on the
            // toolbar.
            imvComment.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
        }
        //下拉刷新出现的小圆圈
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The bottom bar is shown again and page data is reset before loading, so the
                // reload starts from page defaults.
                ll_bottom.setVisibility(View.VISIBLE);
                resetPageData(SystemPostActivity.this);
                loadPostData(SystemPostActivity.this);
                reloadPost(SystemPostActivity.this);
            }
        });

        tvPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPageDropdown(SystemPostActivity.this).show(getPageCount(SystemPostActivity.this),
                        getCurrentPageIndex(SystemPostActivity.this), toolbar);
            }
        });


        pageDropdown.setCallback(new PageDropdownDialog.PageCallback() {
            @Override
            public void onShow() {
                cover.setVisibility(View.VISIBLE);
                cover.startAnimation(getPageDropdown(SystemPostActivity.this)
                        .getShowAnimation(getActivityContext2(SystemPostActivity.this)));
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // first or the arrow will not appear at its size.
                Drawable bottom = ContextCompat.getDrawable(getDropUpContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_up);
                bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, bottom, null);
            }

            @Override
            public void onDismiss() {
                cover.startAnimation(getPageDropdown(SystemPostActivity.this)
                        .getDismissAnimation(getDismissAnimContext(SystemPostActivity.this)));
                cover.setVisibility(View.GONE);
                Drawable bottom = ContextCompat.getDrawable(getActivityContext(SystemPostActivity.this), R.mipmap.ic_forum_drop_down);
                bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
                tvPage.setCompoundDrawables(null, null, bottom, null);
            }

            @Override
            public void onPageSelected(int page) {
                // A page picked from the dropdown resets the default value to "0" before the
                // reload.
                setCurrentPage(SystemPostActivity.this, page);
                setDefaultValue(SystemPostActivity.this, "0");
                reloadPost(SystemPostActivity.this);
            }
        });

        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect status 1 means the post is already collected, so the tap sends 0; any
                // other status sends 1. The forum id must be a decimal integer string, or
                // Integer.parseInt throws.
                if (getCollectStatus(SystemPostActivity.this) == 1) {
                    showProgressMessage(SystemPostActivity.this, "正在取消收藏...");
                    //说明帖子是收藏请求，请求取消收藏
                    scrollToPosition(SystemPostActivity.this, Integer.parseInt(getForumFid(SystemPostActivity.this)), 0);
                } else {
                    showProgressMessage(SystemPostActivity.this, "正在收藏...");
                    scrollToPosition(SystemPostActivity.this, Integer.parseInt(getForumFid(SystemPostActivity.this)), 1);
                }
            }
        });

        MyApplication.getBus().register(this);

        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
                imvShareNew.setVisibility(View.GONE);
                //第一次点击置新消息消失
                PreferenceHelper.getInstance().putBoolean("forum_has_show_share_red_point", true);
            }
        });
        initViewState();
        initListener();


        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isToolbarLocked(SystemPostActivity.this)) {
                    // A stored tap time of 0 means no first tap is waiting. The gap is measured
                    // against it: taps at 1000 ms and 1150 ms give 150, which is under 200, so the
                    // page scrolls to the top.
                    if (getLastClickTime(SystemPostActivity.this) > 0L) {            //是否为双击的判断
                        setLastActionTime(SystemPostActivity.this, System.currentTimeMillis());
                        long time = getCurrentTapTime(SystemPostActivity.this) - getLastClickTime(SystemPostActivity.this);        //toolbar的双击+滑到到顶！
                        if (time < 200L) {
                            getWebview(SystemPostActivity.this).scrollWithLimitTop(0, 0);
                            // Clearing the tap time after a double tap makes a third quick tap
                            // start a new pair instead of scrolling again.
                            setLastTapTime(SystemPostActivity.this, 0L);
                            setDoubleTapFlag(SystemPostActivity.this, true);
                            return;
                        }
                    }
                    setLastTapTime(SystemPostActivity.this, System.currentTimeMillis());
                    setDoubleTapFlag(SystemPostActivity.this, false);
                }
            }
        });

        // 调试功能
        addDebugFunction(new DebugAction("海报固定地址") {
            @Override
            public String call() throws Exception {
                // Debug toggle for the poster address; the returned label describes the state
                // after the toggle.
                setCustomViewShown(SystemPostActivity.this, !isFixedAddress(SystemPostActivity.this));
                return isFixedAddress(SystemPostActivity.this) ? "固定地址" : "正常地址";
            }
        });

        initDataLoad();
    }

    private void initListener() {
        llWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCommentPage(SystemPostActivity.this);
            }
        });

        likeButtonHelper = new DataConverter();
        likeButtonHelper.bind(rl_forum_detail_like, new DataConverter.OnClickCallback() {
            @Override
            public void onClick() {
                setLikePending(SystemPostActivity.this, false);
                if (UserManager.getInstance().isLogin()) {
                    // A count of 0 means the post has not loaded, so the like tap is refused with
                    // a toast rather than sent.
                    final int count = getLoadedCount(SystemPostActivity.this);
                    if (count == 0) {
                        Toast.makeText(getLikeToastContext(SystemPostActivity.this), "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    // Like status 0 selects button state 2; any other status selects state 3.
                    if (getLikeStatus(SystemPostActivity.this) == 0) {
                        getLikeButtonHelper(SystemPostActivity.this).setState(2);
                    } else {
                        getLikeButtonHelper(SystemPostActivity.this).setState(3);
                    }


                    final AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getAnimContext(SystemPostActivity.this), R.animator.btn_like_click);
                    set.setTarget(shareIcon);
                    set.start();
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Drawable and title updates run in an animation callback, so failures
                            // there are caught and logged rather than thrown.
                            try {
                                if (getLikeStatus(SystemPostActivity.this) == 0) {
                                    shareIcon.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(getDrawableContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getThemeContext(SystemPostActivity.this))));
                                } else {
                                    imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                                }
                                setTitleText(SystemPostActivity.this, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    });
                } else {
                    // Repeated fast taps would otherwise open several login screens.
                    if (isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(getAppContext2(SystemPostActivity.this), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        awardDialog.getConfirmView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is rejected here. Non-numeric input leaves page at 0, so the range
                // check below rejects it. Padded input such as " 3 " passes the blank check, but
                // Integer.valueOf rejects the spaces, so it is refused too.
                String pageNum = getAwardDialog(SystemPostActivity.this).getEditText().getText().toString();
                if (StringUtils.isEmpty(pageNum.trim())) {
                    Toast.makeText(SystemPostActivity.this, "请输入需要跳转的页数", Toast.LENGTH_SHORT).show();
                    return;
                }
                int page = 0;
                try {
                    page = Integer.valueOf(pageNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Valid pages run from 1 to the page count inclusive. With 5 pages, "7" and "0"
                // are refused.
                if (page < 1 || page > getPageCount(SystemPostActivity.this)) {
                    Toast.makeText(SystemPostActivity.this, "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The page is stored before the reload, so the reload reads it. The keyboard is
                // hidden while the dialog's edit text is still attached.
                setCurrentPage(SystemPostActivity.this, page);
                hideKeyboardFor(SystemPostActivity.this);
                getAwardDialog(SystemPostActivity.this).dismiss();

                reloadPost(SystemPostActivity.this);
            }
        });

        awardDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardFor(SystemPostActivity.this);
                getAwardDialog(SystemPostActivity.this).dismiss();
            }
        });
    }

    /**
     * Hides the keyboard only if the input method is active. It prefers the focused view's window
     * token. With nothing focused, it falls back to the jump dialog's edit text.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                imm.hideSoftInputFromWindow(awardDialog.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * These values match the field initializers, so a reset returns paging to the same state as a
     * fresh screen.
     */
    private void resetPageDefaults() {
        this.errorCode = 0;
        this.pageSize = 2;
        this.loadState = 0;
        this.currentPage = 1;
        this.endPage = 1;
    }

    private void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
    }

    /**
     * Static accessors let the anonymous listeners reach members of this activity through an
     * explicit instance.
     */
    public static void hideKeyboardFor(SystemPostActivity activity) {
        activity.hideKeyboard();
    }

    /**
     * Routes a link the page asks to open. A tel: link opens the dialer with the number filled in
     * but does not place the call. Links starting with the app's pinyin name go to the in-app
     * router. Other non-web schemes open an external app only if one can handle them. True means
     * the link was handled here.
     */
    private boolean afterShouldOverrideUrlLoading(WebResourceRequest request) {
        LogUtils.e("aaaa", request.getUrl().toString() + "");
        final String uri = request.getUrl().toString() + "";

        if (uri.startsWith("tel:")) {
            Uri url1 = Uri.parse(uri);
            Intent inDial1 = new Intent(Intent.ACTION_DIAL, url1);
            startActivity(inDial1);
            return true;
        }

        if (uri.startsWith(getString(R.string.app_name_pinyin))) {
            ActivityMelsaNo.route(mContext, uri, false);
            return true;
        }

        if (!uri.startsWith("http") && !uri.startsWith("https")) {
            try {
                if (!TextUtils.isEmpty(uri)) {
                    Uri url = Uri.parse(uri);
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    // Starting the intent only when an activity resolves avoids
                    // ActivityNotFoundException. A scheme with no handler falls through to the
                    // return below, as does any exception from parsing or starting.
                    if (null != intent.resolveActivity(getPackageManager())) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                loadPost();
            }
        }

        // For http and https links, and for non-web links nothing could open, the result depends
        // on the OS: below Android O it is true, so the webview does not load the link itself; on
        // O and later it is false and the webview loads it.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O;
    }

    private WebviewInterface getIWebview() {
        return getWebviewStrategy().getCurrentWebview();
    }

    // Created lazily; the X5 webview is used when the base settings enable it
    private WebviewStrategy getWebviewStrategy() {
        WebviewStrategy strategy = webviewHelper;
        // The strategy is rebuilt when it is missing or has lost its webview, and the new one
        // replaces the old. Callers fetch the webview through here each time, so they always get
        // the current instance.
        if (strategy == null || strategy.getCurrentWebview() == null) {
            WebviewInterface webview = BaseSettingUtils.getInstance().isUseX5Webview() ? new CustomWebviewX5(this) : new CustomWebview(this);
            webviewHelper = new WebviewStrategy(webview);
        }
        return webviewHelper;
    }

    public static IX5WebChromeClient.CustomViewCallback getX5CustomViewCallback(SystemPostActivity activity) {
        return activity.customViewCallback2;
    }

    public static void reloadPost(SystemPostActivity activity) {
        activity.loadPost();
    }

    public static Context getWebContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setShareCallback(SystemPostActivity activity, String callback) {
        activity.shareCallback = callback;
    }

    public static void showProgressMessage(SystemPostActivity activity, String message) {
        activity.showLoading(message);
    }

    public static Context getHostContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setShareFunctionName(SystemPostActivity activity, String name) {
        activity.shareFunctionName = name;
    }

    public static void dispatchViewClick(SystemPostActivity activity, View view) {
        activity.handleViewClick(view);
    }

    public static Context getOwnerContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setCommentCount(SystemPostActivity activity, int count) {
        activity.commentCount = count;
    }

    public static String callProcessUrl(SystemPostActivity activity, String url) {
        return activity.processUrl(url);
    }

    public static Context getActivityContext3(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setForumId2(SystemPostActivity activity, int id) {
        activity.forumId2 = id;
    }

    public static WebviewInterface getWebview(SystemPostActivity activity) {
        return activity.getIWebview();
    }

    public static Context getLocalContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setClickCount(SystemPostActivity activity, int count) {
        activity.clickCount = count;
    }

    public static String fetchPageKey(SystemPostActivity activity) {
        return activity.getPageKey();
    }

    public static Context getLikeToastContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setCollected(SystemPostActivity activity, boolean collected) {
        activity.isCollected = collected;
    }

    public static void startCommentPage(SystemPostActivity activity) {
        activity.openCommentPage();
    }

    public static Context getAnimContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setPaiCallbackName(SystemPostActivity activity, String name) {
        activity.paiCallbackName = name;
    }

    public static Context getDrawableContext(SystemPostActivity activity) {
        return activity.mContext;
    }

    public static void setPageCount(SystemPostActivity activity, int count) {
        activity.pageCount = count;
    }

    public static void refreshPageStateOf(SystemPostActivity activity) {
        activity.refreshPageState();
    }

    public static Context getThemeContext(SystemPostActivity activity) {
        return activity.mContext;
    }

}
