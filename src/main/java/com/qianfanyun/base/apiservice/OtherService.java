package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.weather.Weather15DayEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The site's other paths: the weather.
 */
public interface OtherService {

    /** The 15-day forecast of a city (an empty name: the site's own city), today first. */
    @GET("weather/15day")
    Call<BaseEntity<List<Weather15DayEntity.DataEntity>>> getWeather15Day(@Query("city_name") String cityName, @QueryMap Map<String, Object> params);
}
