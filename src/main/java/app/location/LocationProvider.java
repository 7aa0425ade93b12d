package app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.context.AppContext;

import java.util.List;
import java.util.Locale;

/**
 * The device location as the app uses it: a coarse network fix, followed while the home screen
 * is in front (start/stop) and read by the requests that send the user's position.
 */
public class LocationProvider {

    public static final LocationProvider INSTANCE = new LocationProvider();

    public final Service service = new Service();

    /**
     * Listens to the network location provider while started. Without a location permission it
     * does nothing, and getLastLocation falls back to the system's last known fix.
     */
    public static class Service implements LocationListener {

        /** At most one update every ten minutes, or after moving a kilometre. */
        public static final long MIN_TIME_MS = 10 * 60 * 1000L;
        public static final float MIN_DISTANCE_M = 1000f;

        public volatile Location lastLocation;
        public boolean running;

        public synchronized void start() {
            LocationManager manager = getManager();
            if (running || manager == null || !hasPermission()) {
                return;
            }
            try {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M,
                        this, Looper.getMainLooper());
                running = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public synchronized void stop() {
            LocationManager manager = getManager();
            if (!running || manager == null) {
                return;
            }
            try {
                manager.removeUpdates(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            running = false;
        }

        /**
         * The newest fix seen while started, else the system's last known network fix; null when
         * there is none or no permission.
         */
        public Location getLastLocation() {
            Location location = lastLocation;
            if (location != null) {
                return location;
            }
            LocationManager manager = getManager();
            if (manager == null || !hasPermission()) {
                return null;
            }
            try {
                return manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * "country,city" of the place, in English, e.g. "Saudi Arabia,Riyadh"; null when the
         * geocoder knows nothing. Blocks, so it is called off the main thread.
         */
        public String reverseGeocode(double latitude, double longitude) {
            Context context = AppContext.application;
            if (context == null || !Geocoder.isPresent()) {
                return null;
            }
            try {
                List<Address> addresses = new Geocoder(context, Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
                if (addresses == null || addresses.isEmpty()) {
                    return null;
                }
                Address address = addresses.get(0);
                String country = address.getCountryName();
                String city = address.getLocality();
                return (country == null ? "" : country) + "," + (city == null ? "" : city);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
        }

        public static LocationManager getManager() {
            Context context = AppContext.application;
            return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        public static boolean hasPermission() {
            Context context = AppContext.application;
            return context != null
                    && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }
    }
}
