package com.pelmevex.app126437.wedgit.dialog.live;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelmevex.app126437.R;

import live.LiveStreamHelper;

/**
 * The settings sheet of a running live: flashlight, mirror, mute, portrait or landscape, camera or screen live,
 * cover, switching the camera and the beauty filter. A tap on an entry hands its R.id to the item click listener.
 */
public class BottomMenuDialog extends BottomSheetDialog {

    /** Hears a tapped entry: its R.id. */
    public interface OnItemClickListener {
        void onItemClick(int viewId);
    }

    private static final int[] ENTRIES = {
            R.id.ll_splash_bottom_menu, R.id.ll_mirror_live_camera_bottom_menu, R.id.ll_voice_camera_bottom_menu,
            R.id.ll_screen_bottom_menu, R.id.ll_screen_live_camera_bottom_menu, R.id.ll_fengmian_bottom_menu,
            R.id.ll_switch_camera_bottom_menu, R.id.ll_filter_camera_bottom_menu
    };

    private final View contentView;
    private final TextView screenLiveText;
    private final TextView orientationText;
    private OnItemClickListener onItemClickListener;

    public BottomMenuDialog(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_live_bottom_menu, null, false);
        setContentView(contentView);
        screenLiveText = contentView.findViewById(R.id.tv_screen_live_camera_bottom_menu);
        orientationText = contentView.findViewById(R.id.tv_screen_bottom_menu);
        for (int id : ENTRIES) {
            contentView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v.getId());
                    }
                }
            });
        }
        updateScreenLiveState();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The screen-live entry says what a tap switches to. */
    public void updateScreenLiveState() {
        screenLiveText.setText(LiveStreamHelper.isScreenStreaming() ? "摄像头直播" : "屏幕直播");
    }

    /** Whether the mirror entry can be used (not with the back camera). */
    public void setMirrorEnabled(boolean enabled) {
        View mirror = contentView.findViewById(R.id.ll_mirror_live_camera_bottom_menu);
        mirror.setEnabled(enabled);
        mirror.setAlpha(enabled ? 1f : 0.4f);
    }

    /** The screen's orientation (Configuration.ORIENTATION_*): the orientation entry offers the other one. */
    public void setOrientation(int orientation) {
        orientationText.setText(orientation == Configuration.ORIENTATION_LANDSCAPE ? "竖屏" : "横屏");
    }
}
