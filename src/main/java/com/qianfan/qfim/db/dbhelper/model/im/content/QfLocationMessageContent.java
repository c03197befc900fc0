/*
 * Holds a location message's address and coordinates, set once by fromJson and then only read.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

import org.json.JSONObject;

/** The content of a location message: the address and its coordinates. */
public class QfLocationMessageContent {

    private String address = "";
    private double lat;
    private double lng;

    /**
     * Missing keys fall back to "" and 0.0, so an absent position reads as latitude 0, longitude
     * 0.
     */
    public static QfLocationMessageContent fromJson(JSONObject json) {
        QfLocationMessageContent c = new QfLocationMessageContent();
        c.address = json.optString("address", "");
        c.lat = json.optDouble("lat", 0d);
        c.lng = json.optDouble("lng", 0d);
        return c;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
