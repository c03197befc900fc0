/*
 * Inflates the weather detail layout, lets ButterKnife fill the public view fields, and wires two
 * taps: the back icon and the "see 15 days" text. The city name is read once from the starting
 * intent and forwarded unchanged to Weather15DayActivity. The steps in onCreate must run in order:
 * layout, then binding, then listeners, because the listeners are set on fields that only binding
 * assigns.
 */
package com.pelmevex.app126437.activity.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.pelmevex.app126437.wedgit.CircleIndicator;
import com.pelmevex.app126437.wedgit.CyclePaiViewPager;
import com.pelmevex.app126437.R;
import com.qianfanyun.base.wedgit.WeatherView.Weather24HourView;

import butterknife.ButterKnife;

/**
 * The weather page that the router opens ("city_name" extra: the city, empty for the site's own).
 * No part of this program holds its content: it shows its layout, whose views
 * WeatherDetailActivity_ViewBinding fills, goes back, and opens the city's 15-day forecast
 * (Weather15DayActivity) from "see 15 days".
 */
public class WeatherDetailActivity extends AppCompatActivity {
    /**
     * None of these fields is assigned in this class, so each stays null until ButterKnife.bind
     * runs in onCreate; only iv_back and tvSee15Day are read here.
     */
    public ImageView sdvHead;
    public ImageView imvWeatherTerm;
    public TextView tvHeaderTemperature;
    public TextView tvHeaderCity;
    public TextView tv_lunar;
    public View viewHeaderLine;
    public TextView tvHeaderWeather;
    public TextView tvWind;
    public TextView tvWindValue;
    public TextView tvRay;
    public TextView tvRayValue;
    public TextView tvIndex;
    public TextView tvIndexValue;
    public ImageView imvWeatherFirst;
    public TextView tvFirstDay;
    public TextView tvFirstDayWeather;
    public View viewFirstDayLine;
    public TextView tvFirstDayIndex;
    public TextView tvFirstDayTemperature;
    public ImageView imvWeatherSecond;
    public TextView tvSecondDay;
    public TextView tvSecondDayWeather;
    public View viewSecondDayLine;
    public TextView tvSecondDayIndex;
    public TextView tvSecondDayTemperature;
    public ImageView imvWeatherThird;
    public TextView tvThirdDay;
    public TextView tvThirdDayWeather;
    public View viewThirdDayLine;
    public TextView tvThirdDayIndex;
    public TextView tvThirdDayTemperature;
    public TextView tvSee15Day;
    public ImageView imvAdviseTemperature;
    public TextView tvAdviseTemperature;
    public TextView tvAdviseTemperatureDetail;
    public ImageView imvAdviseRay;
    public TextView tvAdviseRay;
    public TextView tvAdviseRayDetail;
    public ImageView imvAdvisePm;
    public TextView tvAdvisePm;
    public TextView tvAdvisePmDetail;
    public ImageView imvAdviseClothes;
    public TextView tvAdviseClothes;
    public TextView tvAdviseClothesDetail;
    public FrameLayout activityWeatherDetail;
    public RelativeLayout rl_toolbar;
    public ImageView iv_back;
    public ImageView iv_add_city;
    public RelativeLayout rl_ad;
    public CyclePaiViewPager cycleViewpager;
    public CircleIndicator indicator_default;
    public View tv_ad_divide;
    public Weather24HourView weather24HourView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must come first, because binding searches the activity's view tree,
        // which holds nothing until this layout is inflated.
        setContentView(R.layout.activity_weather_detail);
        // Binding has to come before the listener setup below; before it, iv_back and tvSee15Day
        // are still null and setting a listener on them would throw.
        ButterKnife.bind(this);
        // getStringExtra returns null when the intent has no "city_name" extra, and that null is
        // then passed on as is. The variable is final so that the anonymous listener can capture
        // it.
        final String cityName = getIntent().getStringExtra("city_name");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity returns the user to the screen beneath it on the back
                // stack.
                finish();
            }
        });
        tvSee15Day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new Weather15DayActivity with the same name under the same
                // "city_name" key, because the value was read once in onCreate.
                startActivity(new Intent(WeatherDetailActivity.this, Weather15DayActivity.class).putExtra("city_name", cityName));
            }
        });
    }
}
