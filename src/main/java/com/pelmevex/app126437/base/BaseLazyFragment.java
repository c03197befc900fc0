package com.pelmevex.app126437.base;

import android.os.Bundle;

import com.qianfanyun.base.BaseFragment;

/**
 * 支持只有Fragment在可见状态下的加载流程, 支持{@link ViewPager}下使用.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * 跳过第一次{@link #onResume()}
     */
    private boolean skipFirstResume = true;
    /**
     * 标记Fragment是否已经初始化完成
     */
    private boolean hasInitialized;
    /**
     * 标记Fragment是否是第一次可见
     */
    public boolean firstVisible = true;

    private boolean firstHidden = true;

    private boolean lazyLoadEnabled = true;//是否惰性加载

    public boolean needsReload = false; //是否需要重新刷新数据

    /**
     * The first call only marks the fragment initialized. lazyLoad runs on the second call, which
     * needs both onActivityCreated and the first visible hint, in either order.
     */
    public synchronized void tryLazyLoad() {
        if (!hasInitialized) {
            hasInitialized = true;
        } else {
            if (getActivity() != null && lazyLoadEnabled) {
                needsReload = false;
                lazyLoad();
            }
        }
    }

    public void setLazyLoadEnabled(boolean lazyLoadEnabled) {
        this.lazyLoadEnabled = lazyLoadEnabled;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLazyLoad();
        // With lazy loading off, loading runs here at once, whether or not the page is visible.
        if (!lazyLoadEnabled) {
            lazyLoad();
        }
    }

    /**
     * 执行延迟loading
     */
    public void lazyLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the flags sends a reused instance back through the first-load path.
        // needsReload stays true until a load or a later onResume clears it.
        skipFirstResume = true;
        firstVisible = true;
        hasInitialized = false;
        firstHidden = true;
        needsReload = true;
    }

    public void onFirstInvisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    public void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume is skipped because the first visible hint already drives loading.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        }
        needsReload = false;
    }

    public void onVisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                tryLazyLoad();
            } else {
                onVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Brings the page's list back to its first item. The tab bar calls it on the page it shows.
     */
    public void scrollToTop() {
    }

    /**
     * Goes back to the first item and loads the page again; the tab bar calls it when the shown
     * tab is chosen again.
     */
    public void scrollToTopAndRefresh() {
    }

    /**
     * Like {@link #scrollToTopAndRefresh()}, with the list scrolled smoothly.
     */
    public void smoothScrollToTopAndRefresh() {
    }
}
