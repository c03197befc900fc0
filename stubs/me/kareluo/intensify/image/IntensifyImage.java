/*
 * Stand-in for me.kareluo.intensify:image (jcenter only, not served here): the listeners of the
 * large-picture view IntensifyImageView.
 */
package me.kareluo.intensify.image;

public interface IntensifyImage {

    /** A single tap (inside: on the picture). */
    interface OnSingleTapListener {
        void onSingleTap(boolean inside);
    }

    /** A long press (inside: on the picture). */
    interface OnLongPressListener {
        void onLongPress(boolean inside);
    }
}
