/*
 * getLocation checks permission and the location service, then either hands the newest cached fix
 * straight to deliver or asks one provider for a single update on the main looper, whose fix also
 * goes to deliver. deliver builds the result entity and, when an address is wanted, fills it on a
 * worker thread before posting success. Errors reach the listener directly, on the caller's
 * thread, or on the main thread when they come from the update listener.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.qianfanyun.base.entity.LocationResultEntity;

import java.util.List;
import java.util.Locale;

/**
 * Finds where the device is through the system's location service: the newest last known fix, or
 * else one fresh fix from the network or GPS provider. With an address wanted, the fix is turned
 * into an address (and city) by the system geocoder, off the main thread. The listener is told on
 * the main thread.
 */
public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    /**
     * Every locationSuccess is posted through this handler, so the listener runs on the main
     * thread even when the address was looked up on a worker thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Callers that give no flag get the address lookup.
     */
    public void getLocation(Context context, com.qianfanyun.base.map.LocationListener listener) {
        getLocation(context, listener, true);
    }

    public void getLocation(Context context, final com.qianfanyun.base.map.LocationListener listener, final boolean needAddress) {
        // The application context is kept for the update request and the geocoder thread; the
        // given context is used only when that is null.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Either fine or coarse permission is enough; the error is reported only when both are
        // denied.
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.locationError("no location permission");
            return;
        }
        final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            listener.locationError("no location service");
            return;
        }
        // A permission revoked between the check above and these calls throws SecurityException,
        // which ends up as the same permission error.
        try {
            Location best = null;
            // Only enabled providers are asked, and the fix with the latest time wins whatever its
            // age: a network fix at 1000 and a GPS fix at 2000 give the GPS one.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                deliver(app, best, listener, needAddress);
                return;
            }
            // Network is preferred over GPS; with both off there is nothing to ask.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                listener.locationError("location is off");
                return;
            }
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(app, location, listener, needAddress);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                    // The pending request is cancelled so that no fix arrives after the error has
                    // been reported.
                    manager.removeUpdates(this);
                    listener.locationError("location is off");
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.locationError("no location permission");
        }
    }

    private void deliver(final Context context, final Location location,
                         final com.qianfanyun.base.map.LocationListener listener, boolean needAddress) {
        final LocationResultEntity entity = new LocationResultEntity();
        entity.setLatitude(String.valueOf(location.getLatitude()));
        entity.setLongitude(String.valueOf(location.getLongitude()));
        // Without the address step, the entity carries only latitude and longitude.
        if (!needAddress || !Geocoder.isPresent()) {
            main.post(() -> listener.locationSuccess(entity));
            return;
        }
        // Each lookup starts its own thread, because getFromLocation blocks until it answers.
        new Thread(() -> {
            try {
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // Only the first address is read, and only its first line and locality; an empty
                // answer leaves both unset.
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);
                    entity.setAddress(address.getAddressLine(0));
                    entity.setCity(address.getLocality());
                }
            } catch (Exception e) {
                // no address: the fix alone is delivered
            }
            // Success is posted even after a failed lookup, so the listener still gets the
            // coordinates.
            main.post(() -> listener.locationSuccess(entity));
        }, "LocationHelper-geocoder").start();
    }
}
