package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * The place picked on the map picker: latitude, lontitude (longitude) as text, the place's name (poi_name) and address.
 */
public class MapAddressResultData implements Serializable {
    public String latitude;
    public String lontitude;
    public String poi_name;
    public String address;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLontitude() {
        return lontitude;
    }

    public void setLontitude(String lontitude) {
        this.lontitude = lontitude;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
