package com.pelmevex.app126437.wedgit.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that turns to the next page by itself every INTERVAL ms while it is on screen and
 * has more than one real page (see AutoPagerAdapter), and pauses while the user holds it. When it
 * leaves the screen it stops and tells the OnRestartListener its page, so a pager built again for
 * the same banner can start from there.
 */
public class AutoViewPager extends ViewPager {

    public static final long INTERVAL = 4000L;

    /** Told the page the pager was on when it stopped, to start again from there. */
    public interface OnRestartListener {
        void onRestart(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRestartListener onRestartListener;
    private boolean autoScroll;
    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (autoScroll && adapter != null && getCurrentItem() + 1 < adapter.getCount()) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
        pageListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        super.removeOnPageChangeListener(listener);
        pageListeners.remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        super.clearOnPageChangeListeners();
        pageListeners.clear();
    }

    /**
     * Shows the page without animation, and tells the page listeners it is selected also when it is
     * the page shown already (a new adapter starts on its first page without telling them).
     */
    public void showPage(int item) {
        boolean shown = getCurrentItem() == item;
        setCurrentItem(item, false);
        if (shown) {
            for (OnPageChangeListener listener : new ArrayList<>(pageListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void setOnRestartListener(OnRestartListener listener) {
        this.onRestartListener = listener;
    }

    /** Starts turning the pages, when there is more than one real page. */
    public void startAutoScroll() {
        autoScroll = realCount() > 1;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (autoScroll) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    private int realCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof AutoPagerAdapter) {
            return ((AutoPagerAdapter<?>) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                schedule();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getAdapter() != null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        boolean wasScrolling = autoScroll;
        stopAutoScroll();
        if (wasScrolling && onRestartListener != null) {
            onRestartListener.onRestart(getCurrentItem());
        }
        super.onDetachedFromWindow();
    }
}
