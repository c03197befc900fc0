/*
 * An image span that keeps its drawable behind a weak reference and draws it with its own vertical
 * alignment rules, including a centre option.
 */
package com.pelmevex.app126437.wedgit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * @description 这个类用于让ImageSpan改成从缓存中获取，减少对象创建
 */
public class CachedImageSpan extends ImageSpan {
    public CachedImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * A constant indicating that the bottom of this span should be aligned
     * with the center of the surrounding text.
     */
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;


    public CachedImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public WeakReference<Drawable> cachedDrawable;
    /**
     * Reuses the drawable while the weak reference still holds it; once the reference is cleared
     * or never set, this fetches the drawable again with getDrawable and caches a fresh reference.
     */
    public final Drawable getCachedDrawable() {
        Drawable d = null;

        if (cachedDrawable != null) {
            d = cachedDrawable.get();
        }

        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        // Starts by putting the drawable's bottom on the line bottom, so bottom 100 and bounds
        // bottom 40 give 60. Baseline alignment then lifts it by the descent, and centre alignment
        // adds the negative ascent. Any other value, ALIGN_TOP included, keeps 60.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY += paint.getFontMetricsInt().ascent;
        }

        // The save and restore around the translate keep the shift from leaking into later drawing
        // on the same canvas.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
