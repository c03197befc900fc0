package com.qianfanyun.base.entity.weather;

import java.io.Serializable;

/**
 * The 15-day forecast of a city (OtherService.getWeather15Day): the answer's data is the list of
 * its days, one {@link DataEntity} each, from today on.
 */
public class Weather15DayEntity implements Serializable {

    /** One day of the forecast. */
    public static class DataEntity implements Serializable {
        /** The day, as "MM/dd". */
        private String date;
        /** The day of the week, e.g. "周一"; today's is "今天". */
        private String week;
        /** The day's weather, e.g. "多云". */
        private String weather;
        /** The day's weather icon. */
        private String weather_pic;
        /** The day's highest and lowest temperature, in °C. */
        private int temperature_high;
        private int temperature_low;
        /** The wind, e.g. "东风3级". */
        private String wind;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getWeather_pic() {
            return weather_pic;
        }

        public void setWeather_pic(String weather_pic) {
            this.weather_pic = weather_pic;
        }

        public int getTemperature_high() {
            return temperature_high;
        }

        public void setTemperature_high(int temperature_high) {
            this.temperature_high = temperature_high;
        }

        public int getTemperature_low() {
            return temperature_low;
        }

        public void setTemperature_low(int temperature_low) {
            this.temperature_low = temperature_low;
        }

        public String getWind() {
            return wind;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }
    }
}
