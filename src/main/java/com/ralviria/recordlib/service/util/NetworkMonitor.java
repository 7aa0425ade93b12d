package com.ralviria.recordlib.service.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.context.AppContext;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current network, read from ConnectivityManager. updateNetwork re-reads it; when the type
 * changed, the change time is recorded and the listeners are told. From the first read on, the
 * system's default-network callback calls updateNetwork whenever the network comes or goes.
 */
public class NetworkMonitor {

    /**
     * Told when the network type (wifi, mobile, none) has changed.
     */
    public interface OnNetworkTypeChangeListener {
        void onNetworkTypeChange();
    }

    private static final CopyOnWriteArrayList<OnNetworkTypeChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile int lastType = Integer.MIN_VALUE;
    private static volatile long lastNetworkChangeTs = 0;
    private static volatile boolean watching;

    public static void addOnNetworkTypeChangeListener(OnNetworkTypeChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeOnNetworkTypeChangeListener(OnNetworkTypeChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * The active network, or null without one (or without a context).
     */
    public static NetworkInfo getNetworkInfo() {
        Context context = AppContext.application;
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            watch(cm);
            return cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static void watch(ConnectivityManager cm) {
        if (watching || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        synchronized (NetworkMonitor.class) {
            if (watching) {
                return;
            }
            watching = true;
        }
        try {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    updateNetwork();
                }

                @Override
                public void onLost(Network network) {
                    updateNetwork();
                }
            });
        } catch (RuntimeException e) {
            // Without the callback the network is still read on demand.
        }
    }

    /**
     * ConnectivityManager's type of the connected network (TYPE_MOBILE 0, TYPE_WIFI 1, ...), or -1
     * when not connected.
     */
    public static int getNetworkType() {
        NetworkInfo info = getNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    public static boolean networkConnected() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean wifiNetwork() {
        return getNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean mobileNetwork() {
        return getNetworkType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * True on a mobile network faster than 2G.
     */
    public static boolean isFastNetDataNetWork() {
        NetworkInfo info = getNetworkInfo();
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }

    /**
     * The time (System.currentTimeMillis) of the last network type change seen, 0 if none yet.
     */
    public static long getLastNetworkChangeTs() {
        return lastNetworkChangeTs;
    }

    /**
     * Re-reads the network. The first read only records the type.
     */
    public static void updateNetwork() {
        int type = getNetworkType();
        int previous = lastType;
        lastType = type;
        if (previous == Integer.MIN_VALUE || previous == type) {
            return;
        }
        lastNetworkChangeTs = System.currentTimeMillis();
        for (OnNetworkTypeChangeListener listener : listeners) {
            listener.onNetworkTypeChange();
        }
    }
}
