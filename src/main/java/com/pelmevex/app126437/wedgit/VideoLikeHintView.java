package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The hint over a short video that double-tapping likes it (stub_pai_detail_video_like_hint). The
 * program names it in a layout, and no part of this program holds its content: it shows nothing of
 * its own.
 */
public class VideoLikeHintView extends FrameLayout {

    public VideoLikeHintView(Context context) {
        super(context);
    }

    public VideoLikeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
