/*
 * Feeds a ViewPager with one full-size ImageView per banner entry; instantiateItem creates each
 * view and destroyItem removes it. setData replaces the entries, and getItemPosition makes the
 * pager rebuild every page after notifyDataSetChanged.
 */
package com.pelmevex.app126437.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app126437.entity.pai.PaiRecommendEntity;
import com.pelmevex.app126437.util.ActivityMelsaNo;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

/** The banner ads of the pai page, one picture a page; tapping one opens its link. */
public class TopAdAdapter extends PagerAdapter {

    private final Context context;
    private final List<PaiRecommendEntity.DataEntity.TopAdEntity> ads = new ArrayList<>();

    public TopAdAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list empties the pager; the entries go into the adapter's own list, so later changes
     * to the caller's list do not reach the pager.
     */
    public void setData(List<PaiRecommendEntity.DataEntity.TopAdEntity> data) {
        ads.clear();
        if (data != null) {
            ads.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is keyed by its ImageView, which instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PaiRecommendEntity.DataEntity.TopAdEntity ad = ads.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The title serves as the image's accessibility description.
        image.setContentDescription(ad.getTitle());
        ImageLoader.INSTANCE.loadImage(image, ad.getImg());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityMelsaNo.openUrl(context, ad.getDirect(), false);
            }
        });
        // Fills the whole page; the same view is both added here and returned as the page key.
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every existing page as stale, so after setData all pages are
        // destroyed and created again with the new entries.
        return POSITION_NONE;
    }
}
