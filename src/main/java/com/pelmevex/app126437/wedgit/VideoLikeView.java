/*
 * Plays a two-stage ViewPropertyAnimator sequence each time startLikeAnimation is called. At the
 * end the view is hidden and returned to the Y position it had at the start.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelmevex.app126437.R;

/**
 * The heart that pops up where a video is double-tapped: startLikeAnimation() shows it at its
 * current position, grows it in, then lets it rise and fade out. Hidden otherwise.
 */
public class VideoLikeView extends AppCompatImageView {

    private static final long GROW_MILLIS = 150;
    private static final long FADE_MILLIS = 450;

    public VideoLikeView(Context context) {
        this(context, null);
    }

    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.video_zan);
        setVisibility(View.INVISIBLE);
    }

    public void startLikeAnimation() {
        // Cancelling first lets a quick second double tap restart the sequence from the beginning.
        animate().cancel();
        final float startY = getY();
        setVisibility(View.VISIBLE);
        setAlpha(1f);
        setScaleX(0.3f);
        setScaleY(0.3f);
        // Stage one grows the heart from 0.3 to 1.2 scale over 150 ms. Its end action starts stage
        // two, which settles the scale to 1.0 while fading out and rising by one view height over
        // 450 ms.
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(GROW_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                animate().scaleX(1f).scaleY(1f).alpha(0f).y(startY - getHeight()).setDuration(FADE_MILLIS)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Hiding the view and moving it back to startY means the next call
                                // starts from the same spot.
                                setVisibility(View.INVISIBLE);
                                setY(startY);
                            }
                        }).start();
            }
        }).start();
    }
}
