/*
 * Butter Knife binding for the weather detail screen: it looks up each view by resource id under a
 * root view and stores it in the matching field of the activity. The constructor and unbind share
 * the single stored activity reference. The constructor saves it and fills the fields, and unbind
 * checks that it is still set, clears it, then nulls the same fields. The calls must run in that
 * order, and unbind may run only once, because a second call throws.
 */
package com.pelmevex.app126437.activity.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.wedgit.CyclePaiViewPager;
import com.pelmevex.app126437.wedgit.CircleIndicator;
import com.qianfanyun.base.wedgit.WeatherView.Weather24HourView;

/**
 * Implements Unbinder so the owner can release all bound views through one unbind call, usually
 * when the screen is torn down.
 */
public class WeatherDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; it holds a value from construction until unbind, and
   * its null state is how a repeated unbind is detected.
   */
  public WeatherDetailActivity activity;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window hierarchy. The
   * activity's content view must already be set, or the required lookups below find nothing and
   * throw.
   */
  @UiThread
  public WeatherDetailActivity_ViewBinding(WeatherDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Any view that contains these ids can serve as the root, which lets the same binding work
   * against a view other than the window. Each findRequired call throws if the id is missing, and
   * the typed calls also throw if the view is not of the given class; the quoted field text goes
   * into that error message.
   */
  @UiThread
  public WeatherDetailActivity_ViewBinding(WeatherDetailActivity activity, View source) {
    // Stored before any lookup, so unbind can reach the target; if a lookup throws, the fields
    // filled so far stay set.
    this.activity = activity;

    // Header section: head image, weather icon, temperature, city, lunar text and a divider line.
    activity.sdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_weather_head, "field 'sdvHead'", ImageView.class);
    activity.imvWeatherTerm = Utils.findRequiredViewAsType(source, R.id.imv_weather_term, "field 'imvWeatherTerm'", ImageView.class);
    activity.tvHeaderTemperature = Utils.findRequiredViewAsType(source, R.id.tv_header_temperature, "field 'tvHeaderTemperature'", TextView.class);
    activity.tvHeaderCity = Utils.findRequiredViewAsType(source, R.id.tv_header_city, "field 'tvHeaderCity'", TextView.class);
    activity.tv_lunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tv_lunar'", TextView.class);
    // Bound through the untyped lookup because the field is a plain View, so no cast check is
    // made.
    activity.viewHeaderLine = Utils.findRequiredView(source, R.id.view_header_line, "field 'viewHeaderLine'");
    activity.tvHeaderWeather = Utils.findRequiredViewAsType(source, R.id.tv_header_weather, "field 'tvHeaderWeather'", TextView.class);
    // Wind, ray and index labels each pair with a value field; weather24HourView sits between
    // them, and the order is harmless because each lookup is independent.
    activity.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    activity.tvWindValue = Utils.findRequiredViewAsType(source, R.id.tv_wind_value, "field 'tvWindValue'", TextView.class);
    activity.tvRay = Utils.findRequiredViewAsType(source, R.id.tv_ray, "field 'tvRay'", TextView.class);
    activity.weather24HourView = Utils.findRequiredViewAsType(source, R.id.weather24HourView, "field 'weather24HourView'", Weather24HourView.class);
    activity.tvRayValue = Utils.findRequiredViewAsType(source, R.id.tv_ray_value, "field 'tvRayValue'", TextView.class);
    activity.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    activity.tvIndexValue = Utils.findRequiredViewAsType(source, R.id.tv_index_value, "field 'tvIndexValue'", TextView.class);
    // Three forecast rows follow, each with the same set of six views: an icon, a day label, a
    // weather label, a divider, an index and a temperature.
    activity.imvWeatherFirst = Utils.findRequiredViewAsType(source, R.id.imv_weather_first, "field 'imvWeatherFirst'", ImageView.class);
    activity.tvFirstDay = Utils.findRequiredViewAsType(source, R.id.tv_first_day, "field 'tvFirstDay'", TextView.class);
    activity.tvFirstDayWeather = Utils.findRequiredViewAsType(source, R.id.tv_first_day_weather, "field 'tvFirstDayWeather'", TextView.class);
    activity.viewFirstDayLine = Utils.findRequiredView(source, R.id.view_first_day_line, "field 'viewFirstDayLine'");
    activity.tvFirstDayIndex = Utils.findRequiredViewAsType(source, R.id.tv_first_day_index, "field 'tvFirstDayIndex'", TextView.class);
    activity.tvFirstDayTemperature = Utils.findRequiredViewAsType(source, R.id.tv_first_day_temperature, "field 'tvFirstDayTemperature'", TextView.class);
    activity.imvWeatherSecond = Utils.findRequiredViewAsType(source, R.id.imv_weather_second, "field 'imvWeatherSecond'", ImageView.class);
    activity.tvSecondDay = Utils.findRequiredViewAsType(source, R.id.tv_second_day, "field 'tvSecondDay'", TextView.class);
    activity.tvSecondDayWeather = Utils.findRequiredViewAsType(source, R.id.tv_second_day_weather, "field 'tvSecondDayWeather'", TextView.class);
    activity.viewSecondDayLine = Utils.findRequiredView(source, R.id.view_second_day_line, "field 'viewSecondDayLine'");
    activity.tvSecondDayIndex = Utils.findRequiredViewAsType(source, R.id.tv_second_day_index, "field 'tvSecondDayIndex'", TextView.class);
    activity.tvSecondDayTemperature = Utils.findRequiredViewAsType(source, R.id.tv_second_day_temperature, "field 'tvSecondDayTemperature'", TextView.class);
    activity.imvWeatherThird = Utils.findRequiredViewAsType(source, R.id.imv_weather_third, "field 'imvWeatherThird'", ImageView.class);
    activity.tvThirdDay = Utils.findRequiredViewAsType(source, R.id.tv_third_day, "field 'tvThirdDay'", TextView.class);
    activity.tvThirdDayWeather = Utils.findRequiredViewAsType(source, R.id.tv_third_day_weather, "field 'tvThirdDayWeather'", TextView.class);
    activity.viewThirdDayLine = Utils.findRequiredView(source, R.id.view_third_day_line, "field 'viewThirdDayLine'");
    activity.tvThirdDayIndex = Utils.findRequiredViewAsType(source, R.id.tv_third_day_index, "field 'tvThirdDayIndex'", TextView.class);
    activity.tvThirdDayTemperature = Utils.findRequiredViewAsType(source, R.id.tv_third_day_temperature, "field 'tvThirdDayTemperature'", TextView.class);
    // Text that links to the longer forecast; only the view is bound here, with no click handler.
    activity.tvSee15Day = Utils.findRequiredViewAsType(source, R.id.tv_see_15_day, "field 'tvSee15Day'", TextView.class);
    // Four advice blocks follow (temperature, ray, pm, clothes), each with an icon, a title and a
    // detail text.
    activity.imvAdviseTemperature = Utils.findRequiredViewAsType(source, R.id.imv_advise_temperature, "field 'imvAdviseTemperature'", ImageView.class);
    activity.tvAdviseTemperature = Utils.findRequiredViewAsType(source, R.id.tv_advise_temperature, "field 'tvAdviseTemperature'", TextView.class);
    activity.tvAdviseTemperatureDetail = Utils.findRequiredViewAsType(source, R.id.tv_advise_temperature_detail, "field 'tvAdviseTemperatureDetail'", TextView.class);
    activity.imvAdviseRay = Utils.findRequiredViewAsType(source, R.id.imv_advise_ray, "field 'imvAdviseRay'", ImageView.class);
    activity.tvAdviseRay = Utils.findRequiredViewAsType(source, R.id.tv_advise_ray, "field 'tvAdviseRay'", TextView.class);
    activity.tvAdviseRayDetail = Utils.findRequiredViewAsType(source, R.id.tv_advise_ray_detail, "field 'tvAdviseRayDetail'", TextView.class);
    activity.imvAdvisePm = Utils.findRequiredViewAsType(source, R.id.imv_advise_pm, "field 'imvAdvisePm'", ImageView.class);
    activity.tvAdvisePm = Utils.findRequiredViewAsType(source, R.id.tv_advise_pm, "field 'tvAdvisePm'", TextView.class);
    activity.tvAdvisePmDetail = Utils.findRequiredViewAsType(source, R.id.tv_advise_pm_detail, "field 'tvAdvisePmDetail'", TextView.class);
    activity.imvAdviseClothes = Utils.findRequiredViewAsType(source, R.id.imv_advise_clothes, "field 'imvAdviseClothes'", ImageView.class);
    activity.tvAdviseClothes = Utils.findRequiredViewAsType(source, R.id.tv_advise_clothes, "field 'tvAdviseClothes'", TextView.class);
    activity.tvAdviseClothesDetail = Utils.findRequiredViewAsType(source, R.id.tv_advise_clothes_detail, "field 'tvAdviseClothesDetail'", TextView.class);
    // Root FrameLayout of the screen, bound like the other views so the activity can reach it
    // directly.
    activity.activityWeatherDetail = Utils.findRequiredViewAsType(source, R.id.activity_weather_detail, "field 'activityWeatherDetail'", FrameLayout.class);
    // Toolbar with back and add-city icons; the binding attaches no listeners, so click handling
    // must be set elsewhere.
    activity.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    activity.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    activity.iv_add_city = Utils.findRequiredViewAsType(source, R.id.iv_add_city, "field 'iv_add_city'", ImageView.class);
    // Ad area: a container, a cycling pager, its circle indicator and a divider.
    activity.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    activity.cycleViewpager = Utils.findRequiredViewAsType(source, R.id.cycleViewpager, "field 'cycleViewpager'", CyclePaiViewPager.class);
    activity.indicator_default = Utils.findRequiredViewAsType(source, R.id.indicator_default, "field 'indicator_default'", CircleIndicator.class);
    // Bound untyped as a plain View despite its text-view-style name, since the field is declared
    // as a View.
    activity.tv_ad_divide = Utils.findRequiredView(source, R.id.tv_ad_divide, "field 'tv_ad_divide'");
  }

  /**
   * Releases the bindings; a subclass that overrides it must call this version, as CallSuper
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeatherDetailActivity target = this.activity;
    // A second call finds the reference already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.activity = null;

    // Every field set in the constructor is nulled here; a field added there but left out of this
    // list keeps its view after unbind.
    target.sdvHead = null;
    target.imvWeatherTerm = null;
    target.tvHeaderTemperature = null;
    target.tvHeaderCity = null;
    target.tv_lunar = null;
    target.viewHeaderLine = null;
    target.tvHeaderWeather = null;
    target.tvWind = null;
    target.tvWindValue = null;
    target.tvRay = null;
    target.weather24HourView = null;
    target.tvRayValue = null;
    target.tvIndex = null;
    target.tvIndexValue = null;
    target.imvWeatherFirst = null;
    target.tvFirstDay = null;
    target.tvFirstDayWeather = null;
    target.viewFirstDayLine = null;
    target.tvFirstDayIndex = null;
    target.tvFirstDayTemperature = null;
    target.imvWeatherSecond = null;
    target.tvSecondDay = null;
    target.tvSecondDayWeather = null;
    target.viewSecondDayLine = null;
    target.tvSecondDayIndex = null;
    target.tvSecondDayTemperature = null;
    target.imvWeatherThird = null;
    target.tvThirdDay = null;
    target.tvThirdDayWeather = null;
    target.viewThirdDayLine = null;
    target.tvThirdDayIndex = null;
    target.tvThirdDayTemperature = null;
    target.tvSee15Day = null;
    target.imvAdviseTemperature = null;
    target.tvAdviseTemperature = null;
    target.tvAdviseTemperatureDetail = null;
    target.imvAdviseRay = null;
    target.tvAdviseRay = null;
    target.tvAdviseRayDetail = null;
    target.imvAdvisePm = null;
    target.tvAdvisePm = null;
    target.tvAdvisePmDetail = null;
    target.imvAdviseClothes = null;
    target.tvAdviseClothes = null;
    target.tvAdviseClothesDetail = null;
    target.activityWeatherDetail = null;
    target.rl_toolbar = null;
    target.iv_back = null;
    target.iv_add_city = null;
    target.rl_ad = null;
    target.cycleViewpager = null;
    target.indicator_default = null;
    target.tv_ad_divide = null;
  }
}
