package app.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.device.DeviceInfo;

/**
 * Carrier and connection facts for reports and the login screen.
 */
public class CarrierUtils {

    /**
     * Mobile country code of the current network, "" when unknown.
     */
    public static String getMcc(Context context) {
        return DeviceInfo.getMcc(context);
    }

    /**
     * True when any network is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }
}
