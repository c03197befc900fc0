package com.qianfanyun.base.wedgit.WeatherView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The 24-hour weather strip of the weather detail page. The program only places it in the page's
 * layout (WeatherDetailActivity_ViewBinding); nothing hands it data, so it draws nothing.
 */
public class Weather24HourView extends View {

    public Weather24HourView(Context context) {
        super(context);
    }

    public Weather24HourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Weather24HourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
