package com.qianfanyun.base.map;

import android.content.Context;

/**
 * A map service (made by map.MapServiceFactory): finds where the device is.
 */
public interface IMapServiceProvider {

    /** Finds the device's location and tells listener the result (or the error). */
    void getLocation(Context context, LocationListener listener);
}
