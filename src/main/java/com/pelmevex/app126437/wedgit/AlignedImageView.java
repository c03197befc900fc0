/*
 * Keeps the image matrix in step with the view: setFrame and setAlignType both call updateMatrix,
 * which does nothing unless a drawable is set and the scale type is MATRIX. It scales by the
 * larger of the two fit ratios so the picture covers the content area, centres it, then moves one
 * edge flush by alignType.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that, with the MATRIX scale type, scales its picture to cover the view and keeps the picture's
 * chosen edge on the view's edge (e.g. a tall cover aligned to the bottom).
 */
public class AlignedImageView extends AppCompatImageView {

    public enum AlignType {
        TOP, BOTTOM, LEFT, RIGHT, CENTER
    }

    private AlignType alignType = AlignType.CENTER;

    public AlignedImageView(Context context) {
        super(context);
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAlignType(AlignType alignType) {
        this.alignType = alignType;
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getScaleType() != ScaleType.MATRIX) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Skipped before layout and for drawables with no intrinsic size (such as a colour, which
        // reports -1).
        if (viewWidth <= 0 || viewHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // Example: a 100×200 content area with a 200×200 picture gives scale max(0.5, 1) = 1, so
        // dx = -50 and dy = 0. RIGHT makes dx -100 and LEFT makes it 0; TOP and BOTTOM move only
        // dy, and the other axis stays centred.
        float scale = Math.max((float) viewWidth / width, (float) viewHeight / height);
        float scaledWidth = width * scale;
        float scaledHeight = height * scale;
        float dx = (viewWidth - scaledWidth) / 2f;
        float dy = (viewHeight - scaledHeight) / 2f;
        switch (alignType) {
            case TOP:
                dy = 0;
                break;
            case BOTTOM:
                dy = viewHeight - scaledHeight;
                break;
            case LEFT:
                dx = 0;
                break;
            case RIGHT:
                dx = viewWidth - scaledWidth;
                break;
            default:
                break;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels so the edge lands exactly on the view's edge.
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(matrix);
    }
}
