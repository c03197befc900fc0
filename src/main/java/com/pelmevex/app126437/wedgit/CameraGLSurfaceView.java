package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The surface a camera preview is drawn on. It turns touches into the two gestures a camera screen
 * wants and hands them to its ImageLoader listener: a single tap (to focus there) and a pinch (the
 * zoom factor of the gesture).
 */
public class CameraGLSurfaceView extends GLSurfaceView {

    /**
     * Hears the gestures made on the preview.
     */
    public interface ImageLoader {
        /**
         * @return true when the tap was used
         */
        boolean onSingleTapUp(MotionEvent event);

        /**
         * @param factor the scale factor of the pinch since the last call
         * @return true when the zoom was used
         */
        boolean onZoomValueChanged(float factor);
    }

    private ImageLoader listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public CameraGLSurfaceView(Context context) {
        this(context, null);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return listener != null && listener.onSingleTapUp(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return listener != null && listener.onZoomValueChanged(detector.getScaleFactor());
            }
        });
    }

    public void setListener(ImageLoader listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            handled = gestureDetector.onTouchEvent(event) || handled;
        }
        return handled || super.onTouchEvent(event);
    }
}
