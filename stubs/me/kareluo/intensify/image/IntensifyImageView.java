/*
 * Stand-in for me.kareluo.intensify:image (jcenter only, not served here): a view for pictures too
 * big to decode whole. This stand-in decodes the file scaled down to fit the view (a power-of-two
 * sample size) instead of in tiles, and tells single taps and long presses.
 */
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

public class IntensifyImageView extends AppCompatImageView {

    private IntensifyImage.OnSingleTapListener onSingleTapListener;
    private IntensifyImage.OnLongPressListener onLongPressListener;
    private final GestureDetector detector;

    public IntensifyImageView(Context context) {
        this(context, null);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onSingleTapListener != null) {
                    // Here inside only says that a picture is set, wherever the tap lands, and
                    // long presses work the same way; the library tests the touch point against
                    // the picture's bounds.
                    onSingleTapListener.onSingleTap(getDrawable() != null);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongPressListener != null) {
                    onLongPressListener.onLongPress(getDrawable() != null);
                }
            }
        });
    }

    /** Shows the picture of the file. */
    public void setImage(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int target = Math.max(1, Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= target) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        setImageBitmap(bitmap);
    }

    public void setOnSingleTapListener(IntensifyImage.OnSingleTapListener listener) {
        this.onSingleTapListener = listener;
    }

    public void setOnLongPressListener(IntensifyImage.OnLongPressListener listener) {
        this.onLongPressListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps and long presses are all this view handles; the library also lets the picture be
        // zoomed and panned.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
