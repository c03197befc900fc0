/*
 * Stand-in for com.github.chrisbanes:PhotoView (JitPack only, not served here): the listener of a
 * tap beside the photo (on the view's empty area).
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
