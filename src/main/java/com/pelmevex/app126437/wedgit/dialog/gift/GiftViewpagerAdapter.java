/*
 * Splits a gift list into pages for a ViewPager. Each page is a fresh four-column RecyclerView
 * whose GiftItemAdapter gets a subList view of the shared list, so the list must not change size
 * while pages exist.
 */
package com.pelmevex.app126437.wedgit.dialog.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app126437.entity.gift.GiftDialogEntity;

import java.util.List;

/**
 * The pages of the gift panel: the gifts in a grid of four columns and two rows a page.
 */
public class GiftViewpagerAdapter extends PagerAdapter {

    private static final int COLUMNS = 4;
    /**
     * Eight per page with four columns gives two rows a page.
     */
    private static final int PAGE_SIZE = 8;

    private final Context context;
    private final List<GiftDialogEntity> gifts;

    public GiftViewpagerAdapter(Context context, List<GiftDialogEntity> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        // Rounds up: 17 gifts give (17+7)/8 = 3 pages, and an empty list gives 0 pages.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // For 17 gifts, page 2 starts at 16 and ends at min(17, 24) = 17, holding one gift.
        int from = position * PAGE_SIZE;
        page.setAdapter(new GiftItemAdapter(context, gifts.subList(from, Math.min(gifts.size(), from + PAGE_SIZE))));
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object returned by instantiateItem.
        return view == object;
    }
}
