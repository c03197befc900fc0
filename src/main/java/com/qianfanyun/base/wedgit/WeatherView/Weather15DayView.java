/*
 * Builds a vertical list of fixed-height rows from a list of day entries, and rebuilds every row
 * each time setData is called. Each row is a horizontal LinearLayout of four centred text cells
 * that share the width by weight 3:2:2:2, so the day column takes a third of the row and each of
 * the other three takes two ninths.
 */
package com.qianfanyun.base.wedgit.WeatherView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.weather.Weather15DayEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.List;

/**
 * The 15-day forecast: one row a day, with the day, its weather, its lowest and highest
 * temperature and the wind. setData replaces the rows shown.
 */
public class Weather15DayView extends LinearLayout {

    public Weather15DayView(Context context) {
        this(context, null);
    }

    public Weather15DayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Weather15DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(List<Weather15DayEntity.DataEntity> days) {
        // Old rows are cleared first, so a null list leaves the view empty rather than showing the
        // previous days, and an empty list also ends with no rows.
        removeAllViews();
        if (days == null) {
            return;
        }
        // 48 dp is converted to pixels once and used for both the row and its cells, so every row
        // has the same height whatever its text.
        int height = DensityUtils.dp2px(getContext(), 48);
        for (Weather15DayEntity.DataEntity day : days) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Width 0 with a weight makes the row divide its width: the weights add up to 3+2+2+2
            // = 9, so this cell gets 3/9 of the row.
            row.addView(cell(day.getWeek() + " " + day.getDate()), new LayoutParams(0, height, 3));
            row.addView(cell(day.getWeather()), new LayoutParams(0, height, 2));
            row.addView(cell(day.getTemperature_low() + "°~" + day.getTemperature_high() + "°"), new LayoutParams(0, height, 2));
            row.addView(cell(day.getWind()), new LayoutParams(0, height, 2));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(14);
        // A null text is shown as empty instead of being passed to setText.
        view.setText(text == null ? "" : text);
        return view;
    }
}
