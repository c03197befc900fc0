/*
 * Carries a located place as text: the coordinates, the full address and the city name, with plain
 * getters and setters.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * Where the device is: longitude and latitude (decimal degrees as text), the address and its city.
 */
public class LocationResultEntity implements Serializable {
    /**
     * Kept as strings, so callers must parse them before doing any arithmetic.
     */
    private String longitude;
    private String latitude;
    private String address;
    private String city;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
