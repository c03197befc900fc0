/*
 * Image tile that inflates its own layout, loads a picture by path and shows a chosen state as
 * half transparency. It also builds one-second scale animations between 80% and full size, and it
 * tests whether a point falls inside its bounds. The layout width and height captured on load are
 * kept in fields.
 */
package com.pelmevex.app126437.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.util.ImageLoader;

/**
 * 单张图片控件
 */
public class SingleImageView extends LinearLayout {

    public Context mContext;
    private ImageView image;
    private boolean isChoosed;
    private GestureDetector gestureDetector;

    public SingleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SingleImageView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        View mView = View.inflate(context, R.layout.ping_tu_single_image, this);
        image = mView.findViewById(R.id.image);
        image.setEnabled(false);
    }

    /**
     * Chosen state is shown only as half transparency, and false restores full opacity. The
     * isChoosed field records the state for isChoosed().
     */
    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
        if (isChoosed) {
            this.setAlpha(0.5f);
        } else {
            this.setAlpha(1);
        }
    }


    public void loadImage(String path) {
        ImageLoader.INSTANCE.loadImage(image, path);
        // These are layout parameter values, so they may be MATCH_PARENT or WRAP_CONTENT constants
        // rather than pixel sizes.
        oldWidth = image.getLayoutParams().width;
        oldHeight = image.getLayoutParams().height;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public ScaleAnimation getBigAnimation() {
        // Grows from 80% to full size around the view's centre over 1000 ms, plays once, and
        // fillAfter keeps the final scale once it ends.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        return animation;
    }

    public ScaleAnimation getSmallAnimation() {
        // Shrinks from full size to 80% around the centre over 1000 ms. It is the reverse of
        // getBigAnimation, and fillAfter holds the view at 80%.
        ScaleAnimation animation = new ScaleAnimation(1f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        return animation;
    }

    int oldHeight;
    int oldWidth;

    public void setLongPressAnimition() {
    }

    public void setOrignX() {
    }

    public boolean getIsCurrentDownView(int x, int y) {
        // getX and getY give the position in the parent including translation, so x and y must be
        // in the parent's coordinates. Edges count as inside: with left 100 and width 50, x from
        // 100 to 150 is a hit.
        int left = (int)this.getX();
        int top = (int)this.getY();
        int right = left + this.getWidth();
        int bottom = top + this.getHeight();
        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }
}
