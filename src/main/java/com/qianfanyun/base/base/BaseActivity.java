package com.qianfanyun.base.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.QfAdEntity;
import com.pelmevex.app126437.util.ActivityMelsaNo;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.util.ThemeUtils;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.slideback.SwipePanel;

import java.util.ArrayList;
import java.util.List;

import debug.DebugAction;
import imageloader.ImageLoader;

/**
 * Base of the app's screens. onCreate sets mContext, runs {@link #setAppTheme()} (the place to call
 * setTransparencyBar / setUseAutoSize / setIsShowLoadingView and other window settings), applies the
 * window style and then runs {@link #init(Bundle)}, where the screen sets its content view.
 * setContentView lays a {@link LoadingView} (mLoadingView) over the content unless
 * setIsShowLoadingView(false) was called; it starts dismissed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String MAIN_TAB_ACTIVITY = "com.pelmevex.app126437.MainTabActivity";

    public Context mContext;
    public LoadingView mLoadingView;

    private boolean transparencyBar = true;
    private boolean useAutoSize = true;
    private boolean showLoadingView = true;
    private SwipePanel swipePanel;
    private final List<DebugAction> debugActions = new ArrayList<>();

    /** Window and theme settings; runs in onCreate before {@link #init(Bundle)}. */
    public abstract void setAppTheme();

    /** Builds the screen: set the content view, find the views, start the requests. */
    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        setAppTheme();
        applyStatusBar();
        init(savedInstanceState);
    }

    private void applyStatusBar() {
        if (transparencyBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Creates the extra views that the content view gets (the loading cover); runs before setContentView. */
    public void initExtraViews() {
        if (showLoadingView && mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, new FrameLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        initExtraViews();
        if (!showLoadingView || mLoadingView == null) {
            super.setContentView(view);
            return;
        }
        FrameLayout container = new FrameLayout(this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT));
        if (mLoadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
        container.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(container);
    }

    /** Whether the status bar is see-through (default true); call it in setAppTheme. */
    public void setTransparencyBar(boolean transparencyBar) {
        this.transparencyBar = transparencyBar;
    }

    /** Whether the screen takes part in AutoSize's density adaptation (default true); call it in setAppTheme. */
    public void setUseAutoSize(boolean useAutoSize) {
        this.useAutoSize = useAutoSize;
    }

    /** Whether setContentView lays the loading cover over the content (default true); call it in setAppTheme. */
    public void setIsShowLoadingView(boolean showLoadingView) {
        this.showLoadingView = showLoadingView;
    }

    /** Dark status-bar icons for light bars, light icons for dark ones. */
    public void setStatusBarIconDark(boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Swipe from the left edge closes the screen. */
    public void setSlideBack() {
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel panel, int swipedEdge) {
                panel.close(false);
                finish();
            }
        });
    }

    /** Swipe from the left edge, handled by the given listener. */
    public void setSlideBack(SwipePanel.OnFullSwipeListener listener) {
        if (swipePanel == null) {
            ViewGroup content = findViewById(android.R.id.content);
            if (content == null || content.getChildCount() == 0) {
                return;
            }
            View root = content.getChildAt(0);
            content.removeView(root);
            swipePanel = new SwipePanel(this);
            swipePanel.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(swipePanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        swipePanel.setOnFullSwipeListener(listener);
    }

    /**
     * Swipe back for a screen that may be the only one of its task: with goToMain a full swipe opens
     * the main tabs (see {@link #finishAndGoToMain()}).
     */
    public void setSlidrCanBackIsGoMain(final boolean goToMain, int layoutId) {
        setSlideBack(new SwipePanel.OnFullSwipeListener() {
            @Override
            public void onFullSwipe(SwipePanel panel, int swipedEdge) {
                panel.close(false);
                if (goToMain) {
                    finishAndGoToMain();
                } else {
                    finish();
                }
            }
        });
    }

    /** Closes the screen; when it is the root of its task (opened from a link or push) the main tabs open first. */
    public void finishAndGoToMain() {
        if (isTaskRoot()) {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), MAIN_TAB_ACTIVITY);
            startActivity(intent);
        }
        finish();
    }

    /** A toolbar with a back arrow and the given title (in its tv_toolbar_title when it has one). */
    public void setBaseBackToolbar(Toolbar toolbar, String title) {
        setBaseBackToolbar(toolbar, title, false);
    }

    public void setBaseBackToolbar(Toolbar toolbar, String title, final boolean goToMain) {
        if (toolbar == null) {
            return;
        }
        toolbar.setContentInsetsAbsolute(0, 0);
        TextView titleView = toolbar.findViewById(R.id.tv_toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goToMain) {
                    finishAndGoToMain();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /** The one title style of the app's title bars: bold, one line, ellipsized. */
    public void setUniversalTitle(TextView titleView) {
        if (titleView == null) {
            return;
        }
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Puts the fragment in the container, in place of what was there. */
    public void loadRootFragment(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** A query parameter of the link that opened the screen, else the intent extra of that name. */
    public String getValueFromScheme(String key) {
        Intent intent = getIntent();
        if (intent == null) {
            return "";
        }
        Uri uri = intent.getData();
        if (uri != null && uri.isHierarchical()) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                return value;
            }
        }
        String extra = intent.getStringExtra(key);
        return extra == null ? "" : extra;
    }

    /** Dims the screen while the night theme is on. */
    public void setNightFrame() {
        FrameLayout content = findViewById(android.R.id.content);
        if (content != null) {
            content.setForeground(ThemeUtils.isNight() ? new ColorDrawable(0x66000000) : null);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Adds an entry to the screen's debug functions (shown by the debug switch). */
    public void addDebugFunction(DebugAction action) {
        debugActions.add(action);
    }

    /**
     * Shows the page's ad along the bottom of the screen: the site's own ad, else a cloud ad (a GDT ad would need
     * its SDK). A tap opens the ad's link.
     */
    public void setAdContent(final QfAdEntity qfAd, QfAdEntity cloudAd, GdtAdEntity gdtAd) {
        final QfAdEntity ad = qfAd != null ? qfAd : cloudAd;
        if (ad == null || ad.getAttach() == null || ad.getAttach().isEmpty() || ad.getAttach().get(0) == null) {
            return;
        }
        ImageView adView = new ImageView(this);
        adView.setAdjustViewBounds(true);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMelsaNo.openUrl(BaseActivity.this, ad.getDirect(), false);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ((FrameLayout) findViewById(android.R.id.content)).addView(adView, params);
        ImageLoader.loadImage(adView, ad.getAttach().get(0).getUrl());
    }

    /** Whether the site's global floating ad may show on this screen. */
    public boolean shouldShowGlobalAd() {
        return true;
    }
}
