package com.pelmevex.app126437.wedgit.autoviewpager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app126437.widget.drawable.TagDrawable;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

/**
 * The pages of an AutoViewPager: one picture page per item, with an ad mark and a close button
 * that the subclass sets up for each item. With more than one item the pages go round: the pager
 * has LOOPS rounds of the items and page p shows item p % count.
 */
public abstract class AutoPagerAdapter<T> extends PagerAdapter {

    public static final int LOOPS = 1000;
    private static final String AD_MARK = "广告";
    private static final String AD_MARK_COLOR = "#66000000";

    protected final Context context;
    protected final List<T> data;
    private AutoViewPager pager;

    public AutoPagerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /** Shows the item's picture (and sets what a click on it does). */
    public abstract void bindImage(SimpleDraweeView simpleDraweeView, int position, T item);

    /** Shows or hides the mark that tells an ad. */
    public abstract void bindAdMark(ImageView adMark, T item);

    /** Shows or hides the button that closes the item. */
    public abstract void bindCloseButton(ImageView closeButton, T item);

    /** The number of items (not of pages). */
    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        return count > 1 ? count * LOOPS : count;
    }

    /** Sets this adapter (adapter) on the pager and starts its turning. */
    public void attachToPager(AutoViewPager pager, AutoPagerAdapter<T> adapter) {
        this.pager = pager;
        pager.setAdapter(adapter);
        pager.startAutoScroll();
    }

    /**
     * Shows the page at position: with more than one item, the page of the same item in the middle
     * round, so the user can go round both ways.
     */
    public void setStartPosition(int position) {
        if (pager == null) {
            return;
        }
        int count = getRealCount();
        if (count > 1) {
            int middle = (LOOPS / 2) * count;
            pager.showPage(middle + (Math.max(position, 0) % count));
        } else {
            pager.showPage(0);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int count = getRealCount();
        int index = position % count;
        T item = data.get(index);
        FrameLayout page = new FrameLayout(context);
        SimpleDraweeView image = new SimpleDraweeView(context);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int margin = DensityUtils.dp2px(context, 6);
        ImageView adMark = new ImageView(context);
        adMark.setImageDrawable(new TagDrawable(context, AD_MARK, AD_MARK_COLOR));
        FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM);
        markParams.setMargins(margin, margin, margin, margin);
        page.addView(adMark, markParams);

        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), Gravity.RIGHT | Gravity.TOP);
        closeParams.setMargins(margin, margin, margin, margin);
        page.addView(close, closeParams);

        bindImage(image, index, item);
        bindAdMark(adMark, item);
        bindCloseButton(close, item);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
