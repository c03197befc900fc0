/*
 * Black overlay with a frame animation centred in it; show and hide only switch its visibility.
 * PhotoImageView stacks it above the image while a picture loads.
 */
package com.pelmevex.app126437.photoview.PhotoImageView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmevex.app126437.R;

public class PhotoLoadingView extends RelativeLayout {

    public ImageView loadingImage;

    public PhotoLoadingView(Context context) {
        this(context, null);
    }

    public PhotoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 加载View
     */
    public final void initView() {
        setBackgroundColor(Color.BLACK);

        loadingImage = new ImageView(getContext());
        loadingImage.setBackgroundResource(R.drawable.frame_loading);
        ((AnimationDrawable) loadingImage.getBackground()).start();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred both ways; because the image wraps its content, the black background fills the
        // rest of the overlay.
        params.addRule(CENTER_IN_PARENT);
        addView(loadingImage, params);
    }

    /**
     * 显示加载View
     */
    public void show() {
        setVisibility(VISIBLE);
    }


    /**
     * 隐藏加载View
     */
    public void hide() {
        // GONE takes the overlay out of layout and touch handling, so taps reach the image
        // underneath.
        setVisibility(GONE);
    }
}
