/*
 * Feeds a ViewPager with one full-size ImageView per photo, built when the pager asks for a page
 * and removed when it drops one. setData copies the given list and redraws. Each page loads its
 * photo's big url scaled to fit, and a tap sends action 1 to the callback passed at construction.
 */
package com.pelmevex.app126437.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.ArrayList;
import java.util.List;

import imageloader.DisplayOptions;
import imageloader.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The pages of DatingPhotoActivity: one dating photo (its big picture) a page. A tap on a photo
 * hands 1 to onAction (the screen closes). showMenu is whether the screen was opened with its menu.
 */
public class DatingBigPhotoAdapter extends PagerAdapter {

    private final Context context;
    private final boolean showMenu;
    private final Function1<Integer, Unit> onAction;
    /**
     * The adapter's own list, filled by setData, so later changes to the caller's list don't show
     * until setData runs again.
     */
    private final List<PhotoInfoEntity> photos = new ArrayList<>();

    public DatingBigPhotoAdapter(Context context, boolean showMenu, Function1<Integer, Unit> onAction) {
        this.context = context;
        this.showMenu = showMenu;
        this.onAction = onAction;
    }

    public void setData(List<PhotoInfoEntity> list) {
        photos.clear();
        if (list != null) {
            photos.addAll(list);
        }
        notifyDataSetChanged();
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page object, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        PhotoInfoEntity photo = photos.get(position);
        // A null entry still gets a page, and that page is given a null url.
        ImageLoader.loadImage(imageView, photo == null ? null : photo.getBig_url(), DisplayOptions.builder().fitCenter().build());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction.invoke(1);
            }
        });
        // MATCH_PARENT in both directions makes the image fill the page, and fitCenter then scales
        // the picture inside it.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged. Without it,
        // pages already built would keep showing old images after setData.
        return POSITION_NONE;
    }
}
