/*
 * Holds one reading of the current weather for display: a city name, a weather text, a numeric
 * weather_type and a picture in weather_pic. The fields are public and also have getters and
 * setters. Nothing validates or converts them, so an unset String stays null and weather_type
 * stays 0.
 */
package com.pelmevex.app126437.entity.weather;

/**
 * The current weather of the user's city, as the home weather module shows it.
 */
public class HomeWeatherEntity {
    public String city_name;
    public String weather;
    public int weather_type;
    public String weather_pic;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public int getWeather_type() {
        return weather_type;
    }

    public void setWeather_type(int weather_type) {
        this.weather_type = weather_type;
    }

    public String getWeather_pic() {
        return weather_pic;
    }

    public void setWeather_pic(String weather_pic) {
        this.weather_pic = weather_pic;
    }
}
