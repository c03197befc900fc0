/* Stand-in for the map SDKs' service factory (AMap, Baidu, Huawei map kit; not served): the map service it makes finds the device's location through the system's location service (location.LocationHelper). */
package map;

import android.content.Context;

import com.qianfanyun.base.map.IMapServiceProvider;
import com.qianfanyun.base.map.LocationListener;

import location.LocationHelper;

public final class MapServiceFactory {

    private MapServiceFactory() {
    }

    public static IMapServiceProvider create() {
        return new IMapServiceProvider() {
            @Override
            public void getLocation(Context context, LocationListener listener) {
                LocationHelper.getInstance().getLocation(context, listener);
            }
        };
    }
}
