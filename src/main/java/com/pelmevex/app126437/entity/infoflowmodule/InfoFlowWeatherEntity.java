/*
 * Holds one weather module as public fields with matching getters and setters. Values are stored
 * as given and never checked or converted, so an unset string stays null.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Weather module (type 207): the city, weather type, icon and tip line.
 */
public class InfoFlowWeatherEntity {
    public String city;
    /**
     * weather_type is a primitive int, so an absent value reads as 0 and cannot be told apart from
     * a real 0.
     */
    public int weather_type;
    public String icon;
    public String tips;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getWeather_type() {
        return weather_type;
    }

    public void setWeather_type(int weather_type) {
        this.weather_type = weather_type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
