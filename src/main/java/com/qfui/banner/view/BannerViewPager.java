/*
 * Turns a list of items into pager pages through a PagerAdapter that inflates one layout per item
 * and hands it to a PageBinder. Auto-turning runs as one self-reposting Runnable on a main-thread
 * Handler. A turn happens only while looping is set (by startLoop; cleared by stopLoop or
 * lifecycle destroy) and started is set (cleared on lifecycle stop, set again on start). Each path
 * that posts removes pending posts first, so turns don't pile up, and a page-change listener keeps
 * the indicator's current dot in step.
 */
package com.qfui.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of banner pages built from a list, a page layout and a binder, that can turn its pages by itself
 * (looping back to the first) while its lifecycle is started, and that moves an indicator along.
 */
public class BannerViewPager extends ViewPager {

    /**
     * Time a page stays before the loop turns to the next.
     */
    private static final long LOOP_INTERVAL = 3000L;

    /**
     * The adapter reads pages from this copy rather than the caller's list, so later changes to
     * that list don't reach the pager.
     */
    private final List<Object> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean looping;
    /**
     * Starts true so that startLoop works on a pager whose create got no lifecycle.
     */
    private boolean started = true;
    private NormalIndicator indicator;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-checked on each run, so a turn queued before the state changed does nothing and
            // ends the chain; with one page or none the pager never turns.
            if (looping && started && items.size() > 1) {
                // The modulo wraps the last page back to the first: with 4 items, page 3 goes to
                // (3+1) % 4 = 0.
                setCurrentItem((getCurrentItem() + 1) % items.size(), true);
                handler.postDelayed(this, LOOP_INTERVAL);
            }
        }
    };

    public BannerViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Fires for loop turns and for user swipes alike, so the indicator follows both.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrent(position);
                }
            }
        });
    }

    /**
     * Fills the pager: one page of layoutId per item, bound by binder. The loop pauses while the lifecycle is
     * stopped and ends when it is destroyed.
     */
    @SuppressWarnings("unchecked")
    public <T> BannerViewPager create(Lifecycle lifecycle, List<T> data, final int layoutId, final PageBinder<T> binder) {
        // Clearing first makes a second create replace the pages rather than append to them.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated with attachToRoot false and added by hand, so the page view itself can
                // be returned as the key that isViewFromObject compares by identity.
                View page = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                // The unchecked cast holds because items was filled only from the List<T> passed
                // to this call.
                binder.bind(page, (T) items.get(position), position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (lifecycle != null) {
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // Start and stop change only the started flag, so a loop never begun with
                    // startLoop stays off.
                    if (event == Lifecycle.Event.ON_START) {
                        started = true;
                        restartLoop();
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        started = false;
                        handler.removeCallbacks(loopRunnable);
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        // Destroy clears looping, so a later ON_START alone doesn't resume the
                        // turns; startLoop is needed again.
                        looping = false;
                        handler.removeCallbacks(loopRunnable);
                    }
                }
            });
        }
        // Brings an indicator set before create up to the new page count.
        if (indicator != null) {
            indicator.setCount(items.size());
            indicator.setCurrent(getCurrentItem());
        }
        return this;
    }

    /**
     * The indicator shows the page count and follows the current page.
     */
    public BannerViewPager setIndicator(NormalIndicator indicator) {
        this.indicator = indicator;
        // Covers the other order, an indicator set after create.
        if (indicator != null) {
            indicator.setCount(items.size());
            indicator.setCurrent(getCurrentItem());
        }
        return this;
    }

    public void startLoop() {
        looping = true;
        restartLoop();
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopRunnable);
    }

    private void restartLoop() {
        // Removing first keeps repeated calls from queueing a second chain of turns.
        handler.removeCallbacks(loopRunnable);
        if (looping && started) {
            handler.postDelayed(loopRunnable, LOOP_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the wait after reattaching, since detaching drops pending turns but keeps both
        // flags.
        restartLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops queued turns so the main Handler doesn't turn a detached pager.
        handler.removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Binds one item to its page view.
     */
    public interface PageBinder<T> {
        /**
         * Receives the freshly inflated page, its item and its index before the page is added to
         * the container.
         */
        void bind(View itemView, T item, int position);
    }
}
