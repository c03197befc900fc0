package com.qianfanyun.qfui.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The count-down view of a module header (CountDownModuleTopView). What it draws is not part of this
 * program: it is a plain TextureView.
 */
public class EasyCountDownTextureView extends TextureView {

    public EasyCountDownTextureView(Context context) {
        super(context);
    }

    public EasyCountDownTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyCountDownTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
