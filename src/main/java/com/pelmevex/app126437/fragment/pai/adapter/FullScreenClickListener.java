/*
 * Switches one landscape video card to full screen. It tells the adapter's callback, when there is
 * one, marks the entity as full-video, hides the status and navigation bars, and requests
 * landscape. It then moves the card's body out of its row into the activity's android.R.id.content
 * view, so the body covers the screen. The card's own controls are hidden and the tiny icon is
 * shown, wired to an ExitFullScreenClickListener that undoes each step. A closing rebind lets
 * bindVideo see the flag and drop the bottom margin.
 */
package com.pelmevex.app126437.fragment.pai.adapter;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.util.SystemUiUtils;
import com.wangjing.utilslibrary.AppLaunchUtils;

import listener.NoDoubleClickListener;

public class FullScreenClickListener extends NoDoubleClickListener {
    public FullScreenClickListener(final NewDetailVideoAdapter adapter, final PaiNewDetailEntity entity,
                                   final RecyclerView.ViewHolder viewHolder,
                                   final NewDetailVideoAdapter.VideoViewHolder videoHolder) {
        this.adapter = adapter;
        this.entity = entity;
        this.viewHolder = viewHolder;
        this.videoHolder = videoHolder;
    }

    public final NewDetailVideoAdapter adapter;
    public final PaiNewDetailEntity entity;
    /**
     * onBindViewHolder passes the same holder as both viewHolder and videoHolder; viewHolder is
     * cast back to VideoViewHolder wherever it is used.
     */
    public final RecyclerView.ViewHolder viewHolder;
    public final NewDetailVideoAdapter.VideoViewHolder videoHolder;

    @Override
    public void onNoDoubleClick(final View v) {
        if (adapter.callback != null) {
            adapter.callback.onBeforeFullScreen();
        }
        // The flag must be set before the rebind at the end, because bindVideo reads isFullVideo
        // to choose the full-screen layout.
        entity.setFullVideo(true);

        // 隐藏状态栏
        SystemUiUtils.setStatusBarVisible(AppLaunchUtils.getCurrentActivity(), false);
        // 隐藏底部导航栏
        SystemUiUtils.setNavigationBarVisible(AppLaunchUtils.getCurrentActivity(), false);

        AppLaunchUtils.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = AppLaunchUtils.getCurrentActivity().findViewById(android.R.id.content);
        ((NewDetailVideoAdapter.VideoViewHolder) viewHolder).outerParent.removeView(((NewDetailVideoAdapter.VideoViewHolder) viewHolder).bodyLayout);
        contentView.addView(((NewDetailVideoAdapter.VideoViewHolder) viewHolder).bodyLayout);
        ((NewDetailVideoAdapter.VideoViewHolder) viewHolder).tinyIcon.setVisibility(View.VISIBLE);

        videoHolder.infoLayout.setVisibility(View.GONE);
        videoHolder.optionLayout.setVisibility(View.GONE);
        videoHolder.bottomLayout.setVisibility(View.GONE);
        videoHolder.fullScreenIcon.setVisibility(View.GONE);

        ((NewDetailVideoAdapter.VideoViewHolder) viewHolder).tinyIcon.setOnClickListener(new ExitFullScreenClickListener(this));


        // 重新绑定视频
        adapter.bindVideo(videoHolder, videoHolder.getEntity(videoHolder));
    }
}
