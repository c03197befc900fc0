/*
 * Draws a collage. setImageListData adds one center-cropped ImageView per SingleImageInfo, in list
 * order. onMeasure scales each box from the layout's units to the width the widget is given, then
 * sizes and offsets every child through its margins. Child i takes box i, so the list order and
 * the child order must match.
 */
package com.pelmevex.app126437.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelmevex.app126437.newforum.entity.SingleImageInfo;

import java.util.List;

import imageloader.ImageLoader;

/**
 * A collage of pictures: each picture fills its box of the layout, the layout (width x height
 * units) scaled to the widget's width.
 */
public class PingTuWidget extends FrameLayout {

    private List<SingleImageInfo> imageInfos;
    private int modelWidth;
    private int modelHeight;

    public PingTuWidget(Context context) {
        this(context, null);
    }

    public PingTuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the pictures out in their boxes of a width x height layout. */
    public void setImageListData(List<SingleImageInfo> imageInfos, int width, int height) {
        this.imageInfos = imageInfos;
        this.modelWidth = width;
        this.modelHeight = height;
        removeAllViews();
        // With a null list the widget stays empty and onMeasure falls back to the FrameLayout
        // default.
        if (imageInfos == null) {
            return;
        }
        for (SingleImageInfo info : imageInfos) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The zero size is a placeholder; onMeasure overwrites it with the scaled box.
            addView(imageView, new LayoutParams(0, 0));
            ImageLoader.loadImage(imageView, info.getPicPath());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The modelWidth guard keeps the scale below from dividing by zero.
        if (imageInfos == null || modelWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Scale = given width / layout width. A 300-unit layout at 900px gives 3, so a 150x150 box
        // at left 150 becomes 450x450 with a left margin of 450.
        float scale = width / (float) modelWidth;
        for (int i = 0; i < getChildCount() && i < imageInfos.size(); i++) {
            SingleImageInfo info = imageInfos.get(i);
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.width = Math.round(info.getWidth() * scale);
            params.height = Math.round(info.getHeight() * scale);
            params.leftMargin = Math.round(info.getLeft() * scale);
            params.topMargin = Math.round(info.getTop() * scale);
            child.measure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
        }
        // Height follows the layout's proportions and ignores the height spec: a 300x400 layout at
        // 900px wide measures 1200px tall.
        setMeasuredDimension(width, Math.round(modelHeight * scale));
    }
}
