/*
 * Plays the guide video on a SurfaceView and lets the user tap through to the main tab screen once
 * the video ends. initViews creates the player and registers the surface callback. surfaceCreated
 * then loads and prepares the video on that surface, and setUserVisibleHint starts playback
 * whenever the page becomes visible. The view stays disabled while the video runs until the
 * completion listener enables it. Only then does a tap open MainTabActivity and finish the host
 * activity.
 */
package com.pelmevex.app126437.activity.guide;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.MainTabActivity;
import com.pelmevex.app126437.R;
import com.qianfanyun.base.BaseFragment;

/**
 * 引导页视频GuideSurfaceViewFragment
 */
public class GuideSurfaceViewFragment extends BaseFragment implements SurfaceHolder.Callback {

    @BindView(R.id.surfaceview)
    public SurfaceView surfaceView;
    private MediaPlayer player;//多媒体对象类
    private SurfaceHolder holder;

    private void setListeners() {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完成后允许点击

            @Override
            public void onCompletion(MediaPlayer arg0) {
                surfaceView.setEnabled(true);
            }
        });
        surfaceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainTabActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * Disabling the view here blocks the click listener until playback completes. The player is
     * created before the surface exists, so surfaceCreated can attach and prepare it later.
     */
    private void initPlayer() {
        surfaceView.setEnabled(false);
        player = new MediaPlayer();
        holder = surfaceView.getHolder();//取得holder
        holder.addCallback(this); // holder加入回调接口

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback can only start after surfaceCreated has prepared the player. If the video is
        // already playing, it is rewound to the start rather than continued.
        if (getUserVisibleHint()) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.seekTo(0);
                }
                player.start();
            }
        } else {
            // Hiding the page disables the tap again, so it only comes back after another
            // completed playback.
            if (surfaceView != null) {
                surfaceView.setEnabled(false);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置音频类型
        player.setDisplay(this.holder);// 设置显示器
        try {
            player.setDataSource(context,
                    Uri.parse("android.resource://" + context.getPackageName() + "/2131689472"));
            // prepare() blocks until the video is ready. Any failure is only printed, which leaves
            // the player unprepared.
            player.prepare();// 准备
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
    }

    @Override
    public void initViews() {
        ButterKnife.bind(getActivity());
        initPlayer();
        setListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_surfaceview;
    }
}
