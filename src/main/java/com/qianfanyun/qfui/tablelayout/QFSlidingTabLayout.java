/*
 * Shows one tab per ViewPager page and a line under the selected tab that slides as the pager is
 * swiped. setViewPager must be called first: it registers a page-change listener and builds the
 * tabs through notifyDataSetChanged, which reads the pager's adapter. Pager scrolls update
 * currentTab and currentOffset and trigger a redraw, so that onDraw places the indicator between
 * the tab and the next one. A settled page restyles the tabs and scrolls the selected one to the
 * middle. Tab taps either move the pager or, on the current tab, go to the listener as a reselect
 * or a double click.
 */
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, titled with the adapter's page titles, with a line (indicator)
 * under the selected tab that follows the pager. The indicator is as wide as the tab, as its title
 * (setIndicatorWidthEqualTitle) or half its title (setIndicatorWidthHalfTitle); style 3 draws it as
 * a rounded bar. Picks reach the OnTabSelectListener.
 */
public class QFSlidingTabLayout extends HorizontalScrollView {

    /**
     * Two taps on the current tab closer together than this, in milliseconds, count as a double
     * click, measured against lastClickTime.
     */
    private static final long DOUBLE_CLICK_MILLIS = 300;

    /**
     * Holds one TextView per page, in page order, so currentTab is also a child index here.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab towards the next page, as reported by
     * onPageScrolled.
     */
    private float currentOffset;
    private int textSelectColor = Color.parseColor("#333333");
    private int textUnselectColor = Color.parseColor("#999999");
    private int textBold;
    private int indicatorStyle;
    private float indicatorHeight;
    private float indicatorCornerRadius;
    private boolean indicatorWidthEqualTitle;
    private boolean indicatorWidthHalfTitle;
    private int tabPaddingLeft;
    private int tabPaddingTop;
    private int tabPaddingRight;
    private int tabPaddingBottom;
    /**
     * Shared by every tab's listener and updated on each tap, including one that switches the
     * page: tapping a new tab and then tapping it again within 300 ms reports onDoubleClick.
     */
    private long lastClickTime;

    public QFSlidingTabLayout(Context context) {
        this(context, null);
    }

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to at least the view's width, so the weighted tabs
        // share it; setWillNotDraw(false) is needed because onDraw draws the indicator and a
        // ViewGroup skips onDraw by default.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPaddingLeft = tabPaddingRight = (int) dp(12);
        // The indicator takes the selected text color.
        indicatorPaint.setColor(textSelectColor);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The pager reports the left page of a swipe: halfway between pages 1 and 2 gives
                // position 1 and offset 0.5 in either direction.
                currentTab = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                currentOffset = 0;
                // Restyles before scrolling, so the newly selected tab is already bold and
                // coloured as it is centred.
                updateTabStyles();
                scrollToCurrentTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // Null titles become empty strings, so each page still gets a tab.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // Takes the pager's current item after the rebuild, so the right tab is styled as
        // selected.
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Compares against the pager rather than currentTab, so a tap during a swipe still
                // switches the page.
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    // With the current tab tapped at 1000 ms and again at 1200 ms, 200 is under
                    // 300, so the second tap is a double click; at 1400 ms it would be a reselect.
                    if (now - lastClickTime < DOUBLE_CLICK_MILLIS) {
                        listener.onDoubleClick(position);
                    } else {
                        listener.onTabReselect(position);
                    }
                }
                lastClickTime = now;
            }
        });
        // A width of 0 with weight 1 splits the row evenly among tabs, so a long title is cut to
        // one line rather than widening its tab.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setPadding(tabPaddingLeft, tabPaddingTop, tabPaddingRight, tabPaddingBottom);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textSize : textUnselectSize);
            // textBold 1 makes the selected tab bold, 2 every tab.
            boolean bold = textBold == 2 || (textBold == 1 && selected);
            tab.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Scrolls so that the tab's centre is in the middle of the view: a tab at left 300
            // with width 100, in a 400-wide view, gives 300 − 150 = 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Moves both edges towards the next tab by the offset: a tab spanning 0 to 100, with the
        // next one spanning 100 to 200 and an offset of 0.25, gives an indicator from 25 to 125.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Narrows the indicator to the title's text width around the interpolated centre; the half
        // flag wins if both are set. The current tab's text is measured even mid-swipe.
        if (indicatorWidthEqualTitle || indicatorWidthHalfTitle) {
            TextView title = (TextView) tab;
            float textWidth = title.getPaint().measureText(title.getText().toString());
            if (indicatorWidthHalfTitle) {
                textWidth /= 2;
            }
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        // The indicator hugs the bottom edge of the view, indicatorHeight tall.
        float bottom = getHeight();
        indicatorRect.set(left, bottom - indicatorHeight, right, bottom);
        // Any positive radius rounds the corners whatever the style; style 3 with a radius of 0
        // still draws square corners.
        if (indicatorStyle == 3 || indicatorCornerRadius > 0) {
            canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
        } else {
            canvas.drawRect(indicatorRect, indicatorPaint);
        }
    }

    /** 0 no bold text, 1 the selected tab bold, 2 every tab bold. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    /** 0 a line under the tab, 3 a rounded bar. */
    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    /** In dp. */
    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        // Converted to pixels when set, so callers pass dp, for example 4 for a 4 dp radius.
        this.indicatorCornerRadius = dp(indicatorCornerRadius);
        invalidate();
    }

    /** In dp. */
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = dp(indicatorHeight);
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    public void setIndicatorWidthHalfTitle(boolean indicatorWidthHalfTitle) {
        this.indicatorWidthHalfTitle = indicatorWidthHalfTitle;
        invalidate();
    }

    /** In px. */
    public void setTabPadding(int left, int top, int right, int bottom) {
        tabPaddingLeft = left;
        tabPaddingTop = top;
        tabPaddingRight = right;
        tabPaddingBottom = bottom;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    // ---- appended for the dating area (DatingGiftPopularityActivity)

    private float textSize = 15;
    /**
     * Both sizes start at 15 sp, matching the size that addTab gives a new tab before styling.
     */
    private float textUnselectSize = 15;

    /** The text size of the tabs, in sp; the unselected tabs too until setTextUnselectSize. */
    public void setTextsize(float textSize) {
        // Also overwrites the unselected size, so setTextUnselectSize has to be called after this
        // call to keep a different size.
        this.textSize = textSize;
        this.textUnselectSize = textSize;
        updateTabStyles();
    }

    /** The text size of the unselected tabs, in sp. */
    public void setTextUnselectSize(int textUnselectSize) {
        // The size arrives as an int and is stored as a float in sp.
        this.textUnselectSize = textUnselectSize;
        updateTabStyles();
    }
}
