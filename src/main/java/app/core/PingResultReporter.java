/*
 * Turns a failed image request and the outcome of a Google reachability test into a failure
 * record. The constructor captures the request context: its URI, error, DNS IP, timing marks and
 * RequestStats. When the test finishes, onResult computes timing, error, network and foreground
 * codes. It puts them in a fresh FrescoImageFailReporter, along with the URL, host, country code,
 * local IPv4 address and operator details.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import app.device.DeviceInfo;
import app.report.FrescoImageFailReporter;

import com.app.BloodEyeApplication;
import com.facebook.imagepipeline.decoder.DecodeException;
import com.ralviria.recordlib.service.report.PingConfig;
import com.ralviria.recordlib.service.util.NetworkMonitor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import kotlin.Pair;

public final class PingResultReporter implements PingConfig.GoogleTestCb {
    public final Uri uri;
    public final ImageLoadStatsListener.RequestStats dns;
    public final Throwable throwable;
    public final String dnsIp;
    /**
     * A System.nanoTime reading; onResult subtracts it from the current nanoTime to get pingtime.
     */
    public final long pingStartTime;
    public final long startTime;

    public PingResultReporter(Uri uri, long startTime, ImageLoadStatsListener.RequestStats requestStats, Throwable throwable, String dnsIp, long pingStartTime) {
        this.uri = uri;
        this.startTime = startTime;
        this.dns = requestStats;
        this.throwable = throwable;
        this.dnsIp = dnsIp;
        this.pingStartTime = pingStartTime;
    }

    @Override
    public final void onResult(boolean googleReachable) {
        int foreground;
        Uri uri = this.uri;
        long startTime = this.startTime;
        ImageLoadStatsListener.RequestStats requestStats = this.dns;
        Throwable throwable = this.throwable;
        String dnsIp = this.dnsIp;
        long pingStartTime = this.pingStartTime;
        FrescoImageFailReporter frescoImageFailReporter = new FrescoImageFailReporter();
        // startTime minus the request's beginTime, in the unit both share; for example, 5300 and
        // 5000 give a length of 300.
        int length = (int) (startTime - requestStats.beginTime);
        // 1 when Google was reachable, 2 when not.
        int pingGoogle = googleReachable ? 1 : 2;
        // An int holds at most 2147483647 ns, about 2.15 s, so longer pings are capped at that value.
        int pingTime = (int) Math.min(System.nanoTime() - pingStartTime, Integer.MAX_VALUE);
        BloodEyeApplication instance = BloodEyeApplication.instance;
        int countActivitiesInState = instance.countActivitiesInState(2);
        // isforeground is 1 when BloodEyeApplication counts at least one activity in state 2,
        // otherwise 0.
        if (countActivitiesInState > 0) {
            foreground = 1;
        } else {
            foreground = 0;
        }
        byte isForeground = (byte) foreground;
        // These throw if uri, the error or dnsIp is null; a null RequestStats fails earlier, at
        // the length calculation.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "error");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dnsIp, "dnsip");
        // Each specific subclass is tested before the generic IOException branch, so it wins: a
        // SocketTimeoutException whose text contains 403 still gives 7. A plain IOException gives
        // 2 if its text contains 403, else 3 if it contains 404, else 1. Any other throwable that
        // matches no test gives 11.
        int errorCode = throwable instanceof SocketException ? 4 : (throwable instanceof UnknownHostException ? 5 : (throwable instanceof ProtocolException ? 6 : (throwable instanceof SocketTimeoutException ? 7 : (throwable instanceof IllegalArgumentException ? 8 : (throwable instanceof DecodeException ? 9 : (throwable instanceof FileNotFoundException ? 10 : (throwable instanceof IOException ? (throwable.toString().contains("403") ? 2 : (throwable.toString().contains("404") ? 3 : 1)) : 11)))))));
        String errorText = throwable.toString();
        frescoImageFailReporter.putString("url", uri.toString());
        frescoImageFailReporter.putString("host", uri.getHost());
        frescoImageFailReporter.putString("countrycode", CountryHelper.getCountryCode());
        // Ends with the first non-loopback IPv4 address of the last interface that has one
        String defaultIp = "";
        String ipAddress = "";
        // If enumeration throws, the trace is printed and the address found so far, or the empty
        // string, is kept.
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            ipAddress = "";
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!(address instanceof Inet6Address) && !"127.0.0.1".equals(address.getHostAddress())) {
                        ipAddress = address.getHostAddress();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the empty string when getHostAddress returned null.
        frescoImageFailReporter.putString("ip_address", ipAddress != null ? ipAddress : defaultIp);
        String networkTypeName = DeviceInfo.getNetworkTypeName();
        // For example, "WIFI" gives 1 and "3G" gives 3. Any other name gives 11 when
        // NetworkMonitor reports neither mobile nor Wi-Fi, else 12, so "5G" on mobile data is 12.
        int networkType = TextUtils.equals("WIFI", networkTypeName) ? 1
                : TextUtils.equals("2G", networkTypeName) ? 2
                : TextUtils.equals("3G", networkTypeName) ? 3
                : TextUtils.equals("4G", networkTypeName) ? 4
                : !NetworkMonitor.mobileNetwork() && !NetworkMonitor.wifiNetwork() ? 11
                : !NetworkMonitor.mobileNetwork() && !NetworkMonitor.wifiNetwork() ? 13 : 12;
        // Numeric fields go straight into values; text fields go through putString.
        frescoImageFailReporter.values.put("networktype", Integer.valueOf(networkType));
        // getFailInfo().getValue() holds a Pair: its second element is stored under operator, its
        // first under operatorid.
        frescoImageFailReporter.putString("operator", (String) ((Pair) frescoImageFailReporter.getFailInfo().getValue()).getSecond());
        frescoImageFailReporter.putString("operatorid", (String) ((Pair) frescoImageFailReporter.getFailInfo().getValue()).getFirst());
        frescoImageFailReporter.values.put("length", Integer.valueOf(length));
        frescoImageFailReporter.values.put("errorcode", Integer.valueOf(errorCode));
        frescoImageFailReporter.putString("errortext", errorText);
        // source is always 0; pinggoogle, source and isforeground are stored as Byte, the other
        // numbers as Integer.
        frescoImageFailReporter.values.put("source", Byte.valueOf((byte) 0));
        frescoImageFailReporter.putString("dnsip", dnsIp);
        frescoImageFailReporter.values.put("pinggoogle", Byte.valueOf((byte) pingGoogle));
        frescoImageFailReporter.values.put("pingtime", Integer.valueOf(pingTime));
        frescoImageFailReporter.values.put("isforeground", Byte.valueOf(isForeground));
    }
}
