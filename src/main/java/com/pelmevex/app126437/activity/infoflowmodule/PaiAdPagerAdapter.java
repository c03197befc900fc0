/*
 * Fills the per-page hooks of AutoPagerAdapter for the caller-sized banner. Each page gets its
 * image and a PaiAdClickListener, and the ad mark and close button show only when advert_show is
 * above zero. The module adapter, pager, indicator and module position are kept so
 * PaiAdCloseListener can rebuild the pager after a removal.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoPagerAdapter;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

import imageloader.ImageLoader;
import lib.common.util.url.UrlHelper;

import java.util.List;

public class PaiAdPagerAdapter extends AutoPagerAdapter<InfoFlowViewPagerAdEntity.Item> {
    public final InfoFlowViewpagerAdPaiAdapter adapter;
    public final AutoViewPager pager;
    public final AutoCircleIndicator indicator;
    public final int position;

    public PaiAdPagerAdapter(InfoFlowViewpagerAdPaiAdapter adapter, Context context, List<InfoFlowViewPagerAdEntity.Item> data,
                             AutoViewPager pager, AutoCircleIndicator indicator, int position) {
        super(context, data);
        this.adapter = adapter;
        this.pager = pager;
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void bindImage(SimpleDraweeView simpleDraweeView, int position, InfoFlowViewPagerAdEntity.Item item) {
        // Concatenation converts the image value to a String for UrlHelper to resolve.
        ImageLoader.loadImage(simpleDraweeView, UrlHelper.resolve(item.getImage() + ""), 600, 600);
        // Each bind sets a new listener carrying this page's item, replacing any earlier one on
        // the view.
        simpleDraweeView.setOnClickListener(new PaiAdClickListener(this, item));
    }

    @Override
    public void bindAdMark(ImageView adMark, InfoFlowViewPagerAdEntity.Item item) {
        // Shown for advert_show above 0, hidden otherwise.
        if (item.getAdvert_show() > 0) {
            adMark.setVisibility(View.VISIBLE);
        } else {
            adMark.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindCloseButton(ImageView closeButton, InfoFlowViewPagerAdEntity.Item item) {
        // Only a visible close button gets a listener; advert_show of 0 or below hides it.
        if (item.getAdvert_show() > 0) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new PaiAdCloseListener(this));
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }
}
