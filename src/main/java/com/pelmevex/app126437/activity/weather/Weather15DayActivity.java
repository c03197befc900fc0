/*
 * Shows a multi-day weather forecast for one city. init inflates the layout, binds the views,
 * reads the "city_name" extra (using an empty string when it is missing) and calls getData.
 * getData shows the loading view and queues a 15-day weather request. On success it hides the
 * loading view and passes at most 15 entries to the forecast view. A transport failure or a
 * non-success result shows the failed state, and clicking that state calls getData again.
 */
package com.pelmevex.app126437.activity.weather;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.util.RequestParamProvider;
import com.qianfanyun.base.apiservice.OtherService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.weather.Weather15DayEntity;
import com.qianfanyun.base.wedgit.WeatherView.Weather15DayView;
import com.wangjing.utilslibrary.StringUtils;

import callback.ApiCallback;

import java.util.List;

import retrofit2.Call;

import network.RetrofitManager;

public class Weather15DayActivity extends BaseActivity {
    @BindView(R.id.weather15DayView)
    Weather15DayView weather15DayView;
    /**
     * Set in init before the first request and never null after that, because a missing or empty
     * extra is replaced with "".
     */
    public String cityName;
    @Override
    public void setAppTheme() {

    }
    /**
     * Takes a View so it can serve as a click handler; it only goes through onBackPressed, which
     * finishes the activity.
     */
    public void backClick(View view) {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Each call sends a new request, and both retry listeners call it again, so a failed load can
     * be repeated any number of times.
     */
    private void getData() {
        mLoadingView.showLoading(false);
        RetrofitManager.getInstance().create(OtherService.class).getWeather15Day(cityName, RequestParamProvider.INSTANCE.getRequestParam()).enqueue(new ApiCallback<BaseEntity<List<Weather15DayEntity.DataEntity>>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<List<Weather15DayEntity.DataEntity>>> call, Throwable e, int errorCode) {
                // A transport failure and a non-success response both end in the same failed state
                // with the returned error code.
                Weather15DayActivity.this.mLoadingView.showFailed(false, errorCode);
                Weather15DayActivity.this.mLoadingView.setOnFailedClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<List<Weather15DayEntity.DataEntity>> data, int errorCode) {
                Weather15DayActivity.this.mLoadingView.showFailed(false, errorCode);
                Weather15DayActivity.this.mLoadingView.setOnFailedClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<List<Weather15DayEntity.DataEntity>> response) {
                Weather15DayActivity.this.mLoadingView.dismissLoadingView();
                // show at most 15 days
                if (response.getData().size() > 15) {
                    // For a 20-day list, subList(0, 15) keeps indices 0 to 14; a list of 15 or
                    // fewer entries is passed on unchanged.
                    weather15DayView.setData(response.getData().subList(0, 15));
                } else {
                    weather15DayView.setData(response.getData());
                }
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weather15_day);
        ButterKnife.bind(this);
        setSlideBack();
        // This must run before getData, which sends cityName as the city of the request.
        cityName = getIntent().getStringExtra("city_name");
        if(StringUtils.isEmpty(cityName)){
            cityName="";
        }
        getData();
    }
}
