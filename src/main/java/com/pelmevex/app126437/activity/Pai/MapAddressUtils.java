package com.pelmevex.app126437.activity.Pai;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.LocationResultEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.map.LocationListener;

import location.LocationHelper;

/**
 * The place a post shows: without a map SDK (not served here) there is no map to pick a place on,
 * so the place is where the device is now, with the address the system's geocoder gives for it.
 * When the place can't be found, nothing is handed back.
 */
public final class MapAddressUtils {

    private MapAddressUtils() {
    }

    /**
     * latitude / longitude: the place shown before (empty: none); type: what the place is for
     * (QfConstant.MapAddress.Type).
     */
    public static void chooseAddress(final Activity activity, String latitude, String longitude, int type,
                                     final GetDataListener<MapAddressResultData> listener) {
        LocationHelper.getInstance().getLocation(activity, new LocationListener() {
            @Override
            public void locationSuccess(LocationResultEntity result) {
                MapAddressResultData data = new MapAddressResultData();
                data.latitude = result.getLatitude();
                data.lontitude = result.getLongitude();
                data.address = result.getAddress();
                data.poi_name = TextUtils.isEmpty(result.getAddress()) ? result.getCity() : result.getAddress();
                if (TextUtils.isEmpty(data.poi_name)) {
                    Toast.makeText(activity, "无法获取当前位置", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    listener.getData(data);
                }
            }

            @Override
            public void locationError(String msg) {
                Toast.makeText(activity, TextUtils.isEmpty(msg) ? "无法获取当前位置" : msg, Toast.LENGTH_SHORT).show();
            }
        }, true);
    }
}
