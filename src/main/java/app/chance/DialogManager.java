/*
 * Looks up the device's public IP address from each configured JSON service and sends the
 * collected answers in one push request. lookupIp sets a shared counter to one more than the
 * number of sources and starts one GET per source. Each answer passes through HttpEventAdapter to
 * an IpResultCallback, which stores the parsed address in ipCache under that service's URL. When
 * the counter drops to 1, that callback recreates the cache file and calls fetchIp, which checks
 * the tag and that the cache holds one entry per source before sending an IpPushRequest.
 */
package app.chance;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import com.app.common.http.HttpManager;
import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;
import com.im.imlogic.IMBaseHelper;

import app.hostcheck.HostUrls;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles IP fetching and caching
 */
public class DialogManager {

    // Known IP check services
    public static final IpSource[] IP_SOURCES = {
        new IpSource("https://wtfismyip.com/json", "YourFuckingIPAddress"),
        new IpSource("https://api.ipify.org?format=json", "ip"),
    };

    /**
     * Starts at sources + 1 so the last answer brings it to 1, not 0. With two sources it is set
     * to 3: the first answer leaves 2, and the second leaves 1, triggers the push and resets it to
     * 0.
     */
    public static final AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Maps service URL to parsed address. It is a plain HashMap, so writers lock on the map
     * itself.
     */
    public static final Map<String, String> ipCache = new HashMap<>();

    /**
     * Replaces any existing cache file with a new empty one. Returns false when no path is
     * available or when deleting or creating fails, and true only after a fresh file exists.
     */
    public static boolean ensureCacheFile() {
        File file = getCacheFile();
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }

        try {
            if (!file.createNewFile()) {
                return false;
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e2) {
            e2.getStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Builds the path from the disk cache directory plus a fixed file name. Returns null when the
     * directory is empty, or when something other than a regular file already exists at that path.
     */
    public static File getCacheFile() {
        File fileGetIp = null;
        String diskCachePath = IMBaseHelper.getInstance().getDiskCachePath();

        String pathLive;
        if (TextUtils.isEmpty(diskCachePath)) {
            pathLive = null;
        } else {
            pathLive = CommonHelper.concat3b(diskCachePath, "/", "ipag.cache");
        }

        if (!TextUtils.isEmpty(pathLive)) {
            fileGetIp = new File(pathLive);
            if (fileGetIp.exists()) {
                if (!fileGetIp.isFile()) {
                    return null;
                }
            }
        }
        return fileGetIp;
    }

    /**
     * Asks every IP source, through the server setting, for the device's public address; the last
     * answer pushes them (pendingCount reaches 1 then).
     */
    public static void lookupIp(String tag) {
        // Set before any request goes out, so an answer that arrives quickly still finds the full
        // count.
        pendingCount.set(IP_SOURCES.length + 1);
        for (IpSource source : IP_SOURCES) {
            IMHttpRequest request = new IMHttpRequest(HostUrls.resolveUrl(source.url));
            IMHttpClient.getInstance().get(request, new IMHttpResponse(), new HttpEventAdapter(new IpResultCallback(source, tag, "", false)));
        }
    }

    /**
     * Returns 0 after sending, -1 for an empty tag, -2 for a null or empty map, and -3 when the
     * map size differs from the number of sources. For example, one failed service leaves one
     * entry and gives -3.
     */
    public static int fetchIp(final String tag, final Map data) {
        int errorCode;

        if (TextUtils.isEmpty(tag)) {
            errorCode = -1;
        } else if (data != null && data.size() > 0) {
            if (data.size() != IP_SOURCES.length) {
                errorCode = -3;
            } else {
                // Values are read by position, so the first source's address fills the first field
                // and the second source's fills the second.
                String url_tm = (String) data.get(IP_SOURCES[0].url);
                String url_la = (String) data.get(IP_SOURCES[1].url);

                IpPushRequest ipPushRequest = new IpPushRequest(
                    url_tm, url_la,
                    new ResultCallback() {
                        @Override
                        public void onResult(int i, Object obj) {
                            // Result is ignored
                        }
                    }
                );
                // The callback discards the outcome, so a return of 0 only means the request was
                // handed to HttpManager.
                HttpManager.getInstance().sendMessage(ipPushRequest);
                errorCode = 0;
            }
        } else {
            errorCode = -2;
        }
        return errorCode;
    }

    // Marker interface for IP callbacks
    public interface IpCallback {
    }

    // IP source config: service URL and the JSON field holding the IP
    public static class IpSource {
        public String url;
        public String jsonField;

        public IpSource(String url, String jsonField) {
            this.url = url;
            this.jsonField = jsonField;
        }
    }
}
