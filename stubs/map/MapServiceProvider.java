/* Stand-in for the map SDKs (AMap, Baidu, Huawei map kit; not served, need their services): the provider of the map service. */
package map;

import android.content.Context;

public final class MapServiceProvider {
    private static final MapService SERVICE = new MapService();

    private MapServiceProvider() {
    }

    public static MapService get() {
        return SERVICE;
    }

    /** The map SDK's entry: without an SDK, starting it only records the key. */
    public static final class MapService {
        private String apiKey = "";

        public void initSdk(Context context, String apiKey, boolean poiCacheOpen) {
            this.apiKey = apiKey;
        }
    }
}
