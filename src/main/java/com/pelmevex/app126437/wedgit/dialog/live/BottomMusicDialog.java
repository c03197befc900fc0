package com.pelmevex.app126437.wedgit.dialog.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelmevex.app126437.R;

import java.util.Locale;

/**
 * The background music sheet of a live: where the music is (a bar to move it) and how loud it plays (0 to 100).
 * Moving a bar hands its id and value to the listener: the music bar in milliseconds with the music's length,
 * the volume bar with 100.
 */
public class BottomMusicDialog extends BottomSheetDialog {

    /** Hears a bar the anchor moved: R.id of the bar, its value, its end. */
    public interface OnSeekBarChangeListener {
        void onChange(int viewId, int progress, int max);
    }

    private final SeekBar musicBar;
    private final SeekBar volumeBar;
    private final TextView timeView;
    private final TextView tipView;
    private OnSeekBarChangeListener onSeekBarChangeListener;

    public BottomMusicDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_bottom_music, null, false);
        setContentView(view);
        musicBar = view.findViewById(R.id.seekBarM_dialog_live_bottom_music);
        volumeBar = view.findViewById(R.id.seekBarP_dialog_live_bottom_music);
        timeView = view.findViewById(R.id.tv_time_dialog_live_bottom_music);
        tipView = view.findViewById(R.id.tv_tip_dialog_live_bottom_music);
        volumeBar.setMax(100);
        volumeBar.setProgress(50);
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == musicBar) {
                    showTime(progress, seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onChange(seekBar.getId(), seekBar.getProgress(), seekBar.getMax());
                }
            }
        };
        musicBar.setOnSeekBarChangeListener(barListener);
        volumeBar.setOnSeekBarChangeListener(barListener);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    /** Where the music is and how long it is, in milliseconds. */
    public void setProgress(int position, int max) {
        musicBar.setMax(Math.max(max, 0));
        musicBar.setProgress(Math.max(0, Math.min(position, max)));
        showTime(position, max);
    }

    /** Shows the hint about the headset (the music goes into the live only with a headset plugged in). */
    public void showTip() {
        tipView.setVisibility(View.VISIBLE);
    }

    private void showTime(int position, int max) {
        timeView.setText(format(position) + "/" + format(max));
    }

    private static String format(int millis) {
        int seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
