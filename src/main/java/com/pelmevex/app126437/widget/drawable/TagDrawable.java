/*
 * Draws a label as text centred on a filled rounded box, sized to fit the text plus horizontal
 * padding at a fixed height. Both constructors set the text paint before anything measures,
 * because the bounds they set come from getIntrinsicWidth, which measures the text with that
 * paint. updateTag repeats the same text, color and bounds step later. Alpha and color filters go
 * to both paints, so the box and the text fade together.
 */
package com.pelmevex.app126437.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;

import com.wangjing.utilslibrary.DensityUtils;

/**
 * A small tag set before a title: its text in white on a rounded box of the tag's color (a color
 * string such as "#FF5A5F"; an empty or unreadable one gives red).
 */
public class TagDrawable extends Drawable {

    /**
     * Fallback for parseColor when the color string is empty or Color.parseColor rejects it.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#FF5A5F");

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final int paddingH;
    private final int height;
    private final float radius;
    /**
     * Starts empty so measureText never sees null; both ways of setting the text also turn a null
     * text into "".
     */
    private String text = "";

    public TagDrawable(Context context, String text, String color) {
        paddingH = DensityUtils.dp2px(context, 4);
        height = DensityUtils.dp2px(context, 16);
        radius = DensityUtils.dp2px(context, 2);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.dp2px(context, 10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Goes through updateTag so the string color is parsed with its fallback and the bounds
        // are set once the text size is known.
        updateTag(text, color);
    }

    /**
     * A tag of the given text color on a box of the given color; rounded gives the box rounded
     * corners, else square ones.
     */
    public TagDrawable(Context context, String text, int textColor, int color, boolean rounded) {
        paddingH = DensityUtils.dp2px(context, 4);
        height = DensityUtils.dp2px(context, 16);
        // A radius of 0 makes drawRoundRect draw plain square corners.
        radius = rounded ? DensityUtils.dp2px(context, 2) : 0;
        textPaint.setColor(textColor);
        textPaint.setTextSize(DensityUtils.dp2px(context, 10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.text = text == null ? "" : text;
        boxPaint.setColor(color);
        // The int color is used as given, so unlike the string form it needs no parsing or
        // fallback.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    /** Shows another text in another color; the drawable's size follows the text. */
    public void updateTag(String text, String color) {
        this.text = text == null ? "" : text;
        boxPaint.setColor(parseColor(color));
        // The bounds are reset because the width depends on the new text.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        invalidateSelf();
    }

    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return DEFAULT_COLOR;
        }
        try {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, and
            // that case falls back too.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return DEFAULT_COLOR;
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // Example: a text measuring 20.3 px with a paddingH of 8 px gives ceil(20.3) + 16 = 37 px;
        // rounding up keeps the width at least the text's own.
        return (int) Math.ceil(textPaint.measureText(text)) + 2 * paddingH;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Draws into whatever bounds are set, so bounds other than the intrinsic size stretch the
        // box while the text stays centred in it.
        Rect bounds = getBounds();
        box.set(bounds);
        canvas.drawRoundRect(box, radius, radius, boxPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so with ascent -20, descent 5 and
        // centerY 16 the baseline is 16 - (-15)/2 = 23.5, which puts the glyphs' middle on the
        // box's middle.
        float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, box.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        boxPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        boxPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave transparent pixels and
        // setAlpha can fade the whole tag.
        return PixelFormat.TRANSLUCENT;
    }
}
