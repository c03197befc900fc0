/*
 * Fills the per-page hooks of AutoPagerAdapter for the main banner. Each page gets its image and a
 * click listener, and the ad mark and close button appear only for items whose advert_show is
 * above zero. The module adapter, pager, indicator, title view and module position are kept so
 * MainAdCloseListener can remove an item and call rebindPager with the same views.
 */
package com.pelmevex.app126437.activity.infoflowmodule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevex.app126437.entity.infoflowmodule.InfoFlowViewPagerAdEntity;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoCircleIndicator;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoPagerAdapter;
import com.pelmevex.app126437.wedgit.autoviewpager.AutoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

import imageloader.ImageLoader;
import lib.common.util.url.UrlHelper;

import java.util.List;

public class MainAdPagerAdapter extends AutoPagerAdapter<InfoFlowViewPagerAdEntity.Item> {
    public final InfoFlowViewpagerAdMainAdapter adapter;
    public final AutoViewPager pager;
    public final AutoCircleIndicator indicator;
    public final TextView titleView;
    public final int position;

    public MainAdPagerAdapter(InfoFlowViewpagerAdMainAdapter adapter, Context context, List<InfoFlowViewPagerAdEntity.Item> data,
                              AutoViewPager pager, AutoCircleIndicator indicator, TextView titleView, int position) {
        super(context, data);
        this.adapter = adapter;
        this.pager = pager;
        this.indicator = indicator;
        this.titleView = titleView;
        this.position = position;
    }

    @Override
    public void bindImage(SimpleDraweeView simpleDraweeView, int position, InfoFlowViewPagerAdEntity.Item item) {
        // The image value is turned into a String by concatenation before UrlHelper resolves it.
        ImageLoader.loadImage(simpleDraweeView, UrlHelper.resolve(item.getImage() + ""), 600, 600);
        // setOnClickListener replaces any earlier listener, so the view clicks through to the item
        // bound most recently.
        simpleDraweeView.setOnClickListener(new MainAdClickListener(this, item));
    }

    @Override
    public void bindAdMark(ImageView adMark, InfoFlowViewPagerAdEntity.Item item) {
        // advert_show above 0 shows the ad mark; 0 or below hides it.
        if (item.getAdvert_show() > 0) {
            adMark.setVisibility(View.VISIBLE);
        } else {
            adMark.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindCloseButton(ImageView closeButton, InfoFlowViewPagerAdEntity.Item item) {
        // The close listener is attached only when the button is shown; 0 or below hides it with
        // no listener set.
        if (item.getAdvert_show() > 0) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new MainAdCloseListener(this));
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }
}
