package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that turns its pages by itself. With pager type 1 and more than one item it moves
 * to the next page every few seconds between startCycle and stopCycle, wrapping to the first page
 * after the last; a touch holds the cycle until the finger is lifted. Pager type 0 stays put.
 */
public class CyclePaiViewPager extends ViewPager {

    private static final long CYCLE_INTERVAL = 4000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int itemCount = 0;
    private int pagerType = 0;
    private boolean cycling = false;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!cycling || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                setCurrentItem(0, false);
            } else {
                setCurrentItem(next, true);
            }
            handler.postDelayed(this, CYCLE_INTERVAL);
        }
    };

    public CyclePaiViewPager(Context context) {
        super(context);
    }

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The number of real items shown, which the indicator counts.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * 1 turns the pages by itself, 0 does not.
     */
    public void setPagerType(int pagerType) {
        this.pagerType = pagerType;
        if (pagerType != 1) {
            stopCycle();
        }
    }

    public int getPagerType() {
        return pagerType;
    }

    public void startCycle() {
        handler.removeCallbacks(nextPage);
        if (pagerType != 1 || itemCount <= 1) {
            cycling = false;
            return;
        }
        cycling = true;
        handler.postDelayed(nextPage, CYCLE_INTERVAL);
    }

    public void stopCycle() {
        cycling = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (cycling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(nextPage);
                handler.postDelayed(nextPage, CYCLE_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, CYCLE_INTERVAL);
        }
    }
}
