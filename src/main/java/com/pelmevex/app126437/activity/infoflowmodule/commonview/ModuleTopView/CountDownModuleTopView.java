/*
 * Adds a countdown view to the base header: once the base constructor has inflated the countdown
 * layout, the view is looked up in it and exposed through a getter.
 */
package com.pelmevex.app126437.activity.infoflowmodule.commonview.ModuleTopView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmevex.app126437.R;
import com.qianfanyun.qfui.countdown.EasyCountDownTextureView;

public class CountDownModuleTopView extends BaseModuleTopView {

    public EasyCountDownTextureView countDownView;

    public CountDownModuleTopView(@NonNull Context context) {
        super(context);
        // The one-argument base constructor chains to the base's own two-argument one, not this
        // class's, so the lookup must be repeated here.
        initCountDownView(context);
    }

    public final void initCountDownView(Context context) {
        countDownView = rootView.findViewById(R.id.count_down);
    }

    public EasyCountDownTextureView getEasyCountDownTextureView() {
        return countDownView;
    }

    public CountDownModuleTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCountDownView(context);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_count_down_module_top;
    }
}
