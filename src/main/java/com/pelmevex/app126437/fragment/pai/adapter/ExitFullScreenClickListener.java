/*
 * Reverses the full-screen switch that FullScreenClickListener made for one video card, reaching
 * all state through that outer listener. It clears the entity's full-video flag, shows the info,
 * option, bottom and full-screen controls again, restores the system bars and portrait
 * orientation, and moves the card's body back from the activity content view into its own row. The
 * final rebind lets bindVideo apply the normal bottom margin and cover.
 */
package com.pelmevex.app126437.fragment.pai.adapter;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.qianfanyun.base.util.SystemUiUtils;
import com.wangjing.utilslibrary.AppLaunchUtils;

import listener.NoDoubleClickListener;

public class ExitFullScreenClickListener extends NoDoubleClickListener {
    public ExitFullScreenClickListener(FullScreenClickListener outerClass) {
        this.outerClass = outerClass;
    }

    public final FullScreenClickListener outerClass;

    @Override
    public void onNoDoubleClick(View v) {
        outerClass.entity.setFullVideo(false);
        ((NewDetailVideoAdapter.VideoViewHolder) outerClass.viewHolder).tinyIcon.setVisibility(View.GONE);

        outerClass.videoHolder.infoLayout.setVisibility(View.VISIBLE);
        outerClass.videoHolder.optionLayout.setVisibility(View.VISIBLE);
        outerClass.videoHolder.bottomLayout.setVisibility(View.VISIBLE);
        outerClass.videoHolder.fullScreenIcon.setVisibility(View.VISIBLE);

        // 显示状态栏
        SystemUiUtils.setStatusBarVisible(AppLaunchUtils.getCurrentActivity(), true);
        // 显示底部导航栏
        SystemUiUtils.setNavigationBarVisible(AppLaunchUtils.getCurrentActivity(), true);

        AppLaunchUtils.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup contentView = AppLaunchUtils.getCurrentActivity().findViewById(android.R.id.content);
        // The body must leave the content view before it is added back, because a view that still
        // has a parent cannot be added to another one.
        contentView.removeView(((NewDetailVideoAdapter.VideoViewHolder) outerClass.viewHolder).bodyLayout);
        ((NewDetailVideoAdapter.VideoViewHolder) outerClass.viewHolder).outerParent.addView(((NewDetailVideoAdapter.VideoViewHolder) outerClass.viewHolder).bodyLayout);

        outerClass.adapter.bindVideo(outerClass.videoHolder, outerClass.videoHolder.getEntity(outerClass.videoHolder));
    }
}
