package com.im.imlogic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.app.BloodEyeApplication;

/**
 * Reads the current network of the device for the IM client's reports.
 */
public class IMNetworkHelper {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_MOBILE = 2;

	public static class IMNetworkInfo {

		/** TYPE_NONE, TYPE_WIFI or TYPE_MOBILE. */
		public int type = TYPE_NONE;

		public boolean connected;

		/** Wi-Fi RSSI in dBm, 0 when unknown. */
		public int wifiStrengths;

		/** Mobile signal in dBm, 0 when unknown. */
		public int mobileStrengths;

		public boolean isAvailable() {
			return connected && type != TYPE_NONE;
		}
	}

	/**
	 * null when there is no application context or no connectivity service. withStrength also
	 * reads the signal strength of the active network.
	 */
	@SuppressWarnings("deprecation")
	public static IMNetworkInfo getCurrentNetworkInfo(boolean withStrength) {
		Context context = BloodEyeApplication.instance;
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return null;
		}
		IMNetworkInfo info = new IMNetworkInfo();
		NetworkInfo active;
		try {
			active = cm.getActiveNetworkInfo();
		} catch (SecurityException e) {
			return null;
		}
		if (active == null) {
			return info;
		}
		info.connected = active.isConnected();
		if (active.getType() == ConnectivityManager.TYPE_WIFI) {
			info.type = TYPE_WIFI;
		} else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
			info.type = TYPE_MOBILE;
		}
		if (!withStrength) {
			return info;
		}
		try {
			if (info.type == TYPE_WIFI) {
				WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifi = wm == null ? null : wm.getConnectionInfo();
				if (wifi != null) {
					info.wifiStrengths = wifi.getRssi();
				}
			} else if (info.type == TYPE_MOBILE && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				SignalStrength strength = tm == null ? null : tm.getSignalStrength();
				if (strength != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
					for (CellSignalStrength cell : strength.getCellSignalStrengths()) {
						info.mobileStrengths = cell.getDbm();
						break;
					}
				}
			}
		} catch (SecurityException e) {
			// no permission to read the strength: it stays 0
		}
		return info;
	}
}
