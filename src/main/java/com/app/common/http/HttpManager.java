/*
 * Sends HttpMsg requests. It first tries to tunnel them through the IM SDK's HTTP-message channel,
 * and otherwise falls back to plain HTTP through either the HTTP/2 conversation manager or the
 * HTTP/1.x request queue. sendMessage needs privacy consent, reads failover thresholds from the
 * "cmim3_http" remote config, pauses the IM channel after too many failures, and checks API paths
 * against a white or black list before tunnelling. The fallback protocol comes from a per-host
 * ProtocolCache and is forced to HTTP/1.1 when HTTP/2 is off. State is shared through the static
 * client, the HttpMessageFilter statics and the counters on the ImMessageSender.
 */
package com.app.common.http;

import android.text.TextUtils;

import com.im.imlogic.LVIMSDK;

import app.hostcheck.HostUrls;
import app.context.AppContext;
import app.core.base.protocol.ProtocolCache;
import app.net.queue.RequestQueueManager;
import app.core.config.ConfigProviderImpl;
import app.network.NetworkConfig;
import app.net.tls.ConversationManager;
import app.startup.task.LocalDnsConfig;
import app.core.server.env.PrivacyState;
import app.feedback.ping.ServerUrls;
import app.im.http.HttpMessageFilter;
import im.messages.HttpSendMessageCallback;
import im.messages.ImMessageSender;
import app.common.helper.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Protocol;

public class HttpManager {

    public static final String TAG = HttpManager.class.getSimpleName();
    public static HttpManager instance;

    /**
     * 单例，双重校验，获取发送消息管理类HttpManager对象
     *
     * @return HttpManager对象
     */
    public static HttpManager getInstance() {
        // The unlocked first check skips the lock once the instance exists. The second check
        // inside the lock stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Marker interface with no methods; it only types the static client field.
     */
    public interface HttpClientHandle {

    }

    /**
     * When set, this must be an ImMessageSender, because sendMessage casts it.
     */
    public static HttpClientHandle client = null;

    /** 请求使用的协议 */
    public enum HttpProtocol {
        HTTP_1x,  // {@link RequestQueueManager#send(HttpMsg)}
        HTTP_20   // {@link ConversationManager#send(HttpMsg, boolean)}
    }

    /**
     * dispatch the request with the protocol that is currently enabled
     *
     * @param msg 请求消息
     */
    public static void dispatchRequest(HttpMsg msg) throws Exception {
        // Unlike sendMessage, this skips consent, IM tunnelling and the host protocol cache, and
        // chooses only by the global HTTP/2 switch. The HTTP/1.x path enqueues instead of calling
        // send. Exceptions from either manager propagate to the caller.
        HttpProtocol strategy = NetworkConfig.isHttp2Enabled() ? HttpProtocol.HTTP_20 : HttpProtocol.HTTP_1x;
        switch (strategy) {
            case HTTP_20: {
                ConversationManager.getInstance().send(msg, true);
                break;
            }
            case HTTP_1x:
            default: {
                RequestQueueManager.getInstance().enqueue(msg);
                break;
            }
        }
    }

    /**
     * Thresholds last read from remote config. Each read defaults to −1 when the key is absent,
     * and the fields keep their previous values (initially 0) when no config provider is set.
     */
    public int failedCountSwitch = 0;
    public int failedMinuteRestore = 0;

    /**
     * sendMessage
     *
     * @param msg            request message
     */
    public int sendMessage(HttpMsg msg) {

        // Returns 0 when msg is null, when consent is missing, or when the IM channel accepted the
        // request; otherwise it returns sendWithProtocol's result. A 0 therefore covers both
        // skipped and IM-sent requests.
        if (msg == null) {
            return 0;
        }

        boolean privacy;
        if (NetworkConfig.provider != null) {
            // The provider must be a LocalDnsConfig. Only its presence matters; consent
            // itself comes from PrivacyState.
            LocalDnsConfig providerImpl = (LocalDnsConfig) NetworkConfig.provider;
            privacy = PrivacyState.isAccepted();
        } else {
            privacy = false;
        }
        if (!privacy) {
            return 0;
        }

        // result of sending through the IM channel, 0 means it was sent there
        int clipCode = -1;

        // failover thresholds from remote config
        if (AppContext.configProvider != null) {
            Objects.requireNonNull((ConfigProviderImpl) AppContext.configProvider);
            // Read again on every call, so a config change applies to the next request.
            this.failedCountSwitch = AppUtils.getConfigInt("cmim3_http", "cmim3_http_failed_count_switch", -1);
            Objects.requireNonNull((ConfigProviderImpl) AppContext.configProvider);
            this.failedMinuteRestore = AppUtils.getConfigInt("cmim3_http", "cmim3_http_failed_minute_restore", -1);
        }

        // With no client, or for multipart messages, clipCode stays −1 and the request goes
        // straight to plain HTTP.
        if (client != null && !msg.isMultipartMode()/*multipart always goes through http1x*/) {
            ImMessageSender imClient = (ImMessageSender) client;
            int countSwitch = this.failedCountSwitch;
            int minuteRestore = this.failedMinuteRestore;
            int currentSwitch = imClient.countSwitch;
            // Because && binds tighter than ||, the thresholds are copied when the client was
            // never configured (both fields 0) or when the count setting changed. A change to the
            // minute setting alone is not copied. Example: 5 minutes gives a restoreMillis of
            // 300000.
            if (currentSwitch == 0 && imClient.restoreMillis == 0L || currentSwitch != countSwitch) {
                imClient.countSwitch = countSwitch;
                imClient.restoreMillis = minuteRestore * 60000;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // the IM channel is paused after too many failures until the restore time has passed
            boolean available;
            int maxFailedCount = imClient.countSwitch;
            // A count setting of 0 never pauses the channel. With the −1 defaults, restoreMillis
            // is −60000, so the elapsed-time test below fails, the counters reset and the channel
            // stays available.
            if (maxFailedCount != 0 && imClient.failureCount > maxFailedCount) {
                // The pause start is recorded once, and later calls keep the first timestamp.
                if (imClient.blockedSince == 0L) {
                    imClient.blockedSince = System.currentTimeMillis();
                }
                long restoreMillis = imClient.restoreMillis;
                // A restoreMillis of 0 keeps the channel paused for as long as it stays 0.
                // Otherwise, after restoreMillis has elapsed, the failure counters are cleared and
                // the channel is tried again.
                if (restoreMillis == 0L || currentTimeMillis - imClient.blockedSince < restoreMillis) {
                    available = false;
                } else {
                    imClient.blockedSince = 0L;
                    imClient.failureStartMillis = 0L;
                    imClient.failureCount = 0;
                    available = true;
                }
            } else {
                available = true;
            }

            if (available) {
                ImMessageSender httpClient = (ImMessageSender) client;
                Objects.requireNonNull(httpClient);
                // Any mode other than 1 (white list) or 2 (black list) leaves clipCode at −1 and
                // falls back to HTTP.
                int filterMode = AppUtils.getConfigInt("cmim3_http", "cmim3_http_message_filter_mode", 0);
                // Each failure below sets a negative clipCode and breaks out, which leads to the
                // plain-HTTP path after this block.
                sendByIm:
                {
                    if (1 == filterMode || 2 == filterMode) {
                        // The full url is preferred; the base url is checked only when getUrl() is
                        // empty.
                        String url = msg.getUrl();
                        String checkUrl = msg.getBaseUrl();
                        if (!TextUtils.isEmpty(url)) {
                            checkUrl = url;
                        }
                        if (TextUtils.isEmpty(checkUrl)) {
                            clipCode = -2;
                        } else if (LVIMSDK.isHttpMessageEnabled() == 0) {
                            clipCode = -3;
                        } else if (!msg.isWrapToImCon()) {
                            clipCode = -4;
                        } else {
                            HashMap<String, String> params = null;
                            // whether the path passes the white / black list of the IM channel
                            boolean allowed = false;
                            // Each break out of this block leaves allowed false, unless a
                            // white-list match or the final assignment set it.
                            filter:
                            {
                                if (TextUtils.isEmpty(checkUrl)) {
                                    break filter;
                                }
                                // The filter statics are initialised once per process, under a
                                // class lock with a second check, so concurrent first calls build
                                // the lists only once. After that, the cached filterMode is used
                                // and later config changes do not reach it.
                                if (HttpMessageFilter.initialized) {
                                    int mode = HttpMessageFilter.filterMode;
                                    if (1 != mode && 2 != mode) {
                                        break filter;
                                    }
                                } else {
                                    synchronized (HttpMessageFilter.class) {
                                        if (!HttpMessageFilter.initialized) {
                                            HttpMessageFilter.filterMode = AppUtils.getConfigInt("cmim3_http",
                                                    "cmim3_http_message_filter_mode", 0);
                                            String blackListValue = AppUtils.getConfigString("cmim3_http",
                                                    "cmim3_http_message_black_list", null);
                                            if (!TextUtils.isEmpty(blackListValue)) {
                                                // Entries are split on commas without trimming, so a
                                                // space after a comma becomes part of the next entry
                                                // and it then never equals a path.
                                                HttpMessageFilter.blackList = blackListValue.split(",");
                                            }
                                            String whiteListValue = AppUtils.getConfigString("cmim3_http",
                                                    "cmim3_http_message_white_list", null);
                                            if (!TextUtils.isEmpty(whiteListValue)) {
                                                HttpMessageFilter.whiteList = whiteListValue.split(",");
                                            }
                                            HttpMessageFilter.initialized = true;
                                        }
                                    }
                                }
                                // Any parse failure leaves parsedUrl null and keeps the request
                                // off the IM channel.
                                URL parsedUrl;
                                try {
                                    parsedUrl = new URL(checkUrl);
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                    parsedUrl = null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    parsedUrl = null;
                                } catch (Throwable e) {
                                    e.getStackTrace();
                                    parsedUrl = null;
                                }
                                if (parsedUrl == null) {
                                    break filter;
                                }
                                // The origin is only the scheme and host, so the port is ignored.
                                // It must equal the main server url or, depending on networkEnv,
                                // the debug or production API url.
                                String origin = parsedUrl.getProtocol() + "://" + parsedUrl.getHost();
                                if (!(TextUtils.equals(origin, ServerUrls.getServerUrl())
                                        || TextUtils.equals(origin,
                                        ServerUrls.networkEnv ? ServerUrls.debugServerUrl : HostUrls.getApiProUrl()))) {
                                    break filter;
                                }
                                // getPath() excludes the query string, so entries are compared
                                // with the bare path.
                                String path = parsedUrl.getPath();
                                int mode = HttpMessageFilter.filterMode;
                                if (1 == mode) {
                                    // white list: only listed paths go through the IM channel
                                    String[] whiteList = HttpMessageFilter.whiteList;
                                    if (whiteList != null && whiteList.length > 0) {
                                        // Only exact string matches count; there is no prefix
                                        // matching. An empty entry ends the scan when the path is
                                        // also empty.
                                        for (int index = 0; index < HttpMessageFilter.whiteList.length; index++) {
                                            String item = HttpMessageFilter.whiteList[index];
                                            if (item != null && path != null && item.contentEquals(path)) {
                                                allowed = true;
                                                break filter;
                                            }
                                            boolean itemEmpty = TextUtils.isEmpty(item);
                                            if (itemEmpty == TextUtils.isEmpty(path) && itemEmpty) {
                                                break;
                                            }
                                        }
                                    }
                                    // Reaching this point means no entry matched, so allowed stays
                                    // false.
                                    break filter;
                                }
                                if (2 != mode) {
                                    break filter;
                                }
                                // black list: listed paths keep using plain http
                                String[] blackList = HttpMessageFilter.blackList;
                                // A matching entry, or an empty entry when the path is empty,
                                // leaves allowed false. An absent or empty black list admits every
                                // path from the accepted origins.
                                if (blackList != null && blackList.length > 0) {
                                    for (int index = 0; index < HttpMessageFilter.blackList.length; index++) {
                                        String item = HttpMessageFilter.blackList[index];
                                        if (item != null && path != null && item.contentEquals(path)) {
                                            break filter;
                                        }
                                        boolean itemEmpty = TextUtils.isEmpty(item);
                                        if (itemEmpty == TextUtils.isEmpty(path) && itemEmpty) {
                                            break filter;
                                        }
                                    }
                                }
                                allowed = true;
                            }

                            if (!allowed) {
                                clipCode = -5;
                            } else if (HttpMessageFilter.blocked) {
                                clipCode = -6;
                            } else {
                                // beforeRequestStart runs only when getUrl() was empty, and the
                                // url is read again right after it.
                                if (TextUtils.isEmpty(url)) {
                                    try {
                                        msg.beforeRequestStart();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        clipCode = -7;
                                        break sendByIm;
                                    }
                                }
                                String requestUrl = msg.getUrl();
                                // The method is mapped by enum ordinal: 0 is sent as GET and 1 as
                                // POST, and any other ordinal falls back with −10. Reordering the
                                // method enum therefore changes what is sent.
                                int ordinal = msg.getMethod().ordinal();
                                String method;
                                if (ordinal == 0) {
                                    method = "GET";
                                } else if (ordinal == 1) {
                                    method = "POST";
                                } else {
                                    clipCode = -10;
                                    break sendByIm;
                                }
                                // Header values are URL-decoded in place through setValue. Entries
                                // already decoded stay decoded even if a later step falls back to
                                // HTTP.
                                Map<String, String> headers = msg.getHeaders();
                                if (headers != null && headers.size() > 0) {
                                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                                        String value = entry.getValue();
                                        try {
                                            if (!TextUtils.isEmpty(value)) {
                                                value = URLDecoder.decode(value, "UTF-8");
                                            }
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                            clipCode = -30;
                                            break sendByIm;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            clipCode = -31;
                                            break sendByIm;
                                        }
                                        entry.setValue(value);
                                    }
                                }
                                // How the form body is parsed: "a=1&b" gives a=1 and b="". "a="
                                // also maps a to "", because split drops the trailing empty part.
                                // "a=1&&b=2" gives −51, "&&" splits to nothing and gives −50, and
                                // "=x" gives −52. Only pair[1] is kept, so "a=b=c" maps a to "b".
                                String reqTextData = msg.getReqTextData();
                                if (!TextUtils.isEmpty(reqTextData)) {
                                    params = new HashMap<>();
                                    String[] pairs = reqTextData.split("&");
                                    if (pairs == null || pairs.length <= 0) {
                                        clipCode = -50;
                                        break sendByIm;
                                    }
                                    for (int index = 0; index < pairs.length; index++) {
                                        if (TextUtils.isEmpty(pairs[index])) {
                                            clipCode = -51;
                                            break sendByIm;
                                        }
                                        String[] pair = pairs[index].split("=");
                                        if (pair.length == 0 || TextUtils.isEmpty(pair[0])) {
                                            clipCode = -52;
                                            break sendByIm;
                                        }
                                        String key;
                                        try {
                                            key = URLDecoder.decode(pair[0], "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                            clipCode = -60;
                                            break sendByIm;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            clipCode = -61;
                                            break sendByIm;
                                        }
                                        if (1 == pair.length) {
                                            params.put(key, "");
                                        } else {
                                            String value = "";
                                            if (!TextUtils.isEmpty(pair[1])) {
                                                try {
                                                    value = URLDecoder.decode(pair[1], "UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                    clipCode = -62;
                                                    break sendByIm;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    clipCode = -63;
                                                    break sendByIm;
                                                }
                                            }
                                            params.put(key, value);
                                        }
                                    }
                                }
                                HashMap callbackData = new HashMap<>();
                                HttpSendMessageCallback callback =
                                        new HttpSendMessageCallback(httpClient, msg, requestUrl, callbackData);
                                Objects.requireNonNull(HttpMessageFilter.getInstance());
                                int sendHttpMessage = LVIMSDK.sharedInstance()
                                        .sendHttpMessage(requestUrl, method, params, headers, 10000, 10000, null, callback);
                                // Any nonzero SDK result becomes −100 and falls back to HTTP. A 0
                                // makes sendMessage return 0 with no HTTP send.
                                clipCode = sendHttpMessage != 0 ? -100 : 0;
                            }
                        }
                    }
                }

                if (clipCode == 0) {
                    return 0;
                }
            }
        }

        // Multipart bodies always use the HTTP/1.x queue, whatever the cached protocol or the
        // HTTP/2 switch says.
        if (msg.isMultipartMode()) {
            return sendWithProtocol(msg, HttpProtocol.HTTP_1x);
        }

        /// [PROTO] check protocol that just checks whether the host was upgraded to http/2.0 .
        Protocol ret = Protocol.HTTP_2;
        // Unknown hosts keep the HTTP/2 default; only a host cached with another protocol drops to
        // HTTP/1.x. A malformed base url keeps the default and reports the full url to the
        // channel.
        try {
            URL url = new URL(msg.getBaseUrl());
            ProtocolCache cache = ProtocolCache.getInstance();
            String host = url.getHost();
            Map<String, Protocol> protocols = cache.protocols;

            if (protocols.containsKey(host)) {
                ret = protocols.get(host);
            }

        } catch (MalformedURLException e) {
            NetworkConfig.notifyChannel(new StringBuilder("HttpManager.send(HttpMsg msg) : MalformedURLException url : ")
                    .append(msg.getUrl())
                    .toString());
            e.printStackTrace();
        }

        // The global switch overrides the cache: with HTTP/2 disabled, every request goes to the
        // HTTP/1.x queue.
        if (!NetworkConfig.isHttp2Enabled()) {
            ret = Protocol.HTTP_1_1;
        }

        HttpProtocol strategy = ret == Protocol.HTTP_2 ? HttpProtocol.HTTP_20 : HttpProtocol.HTTP_1x;
        return sendWithProtocol(msg, strategy);
    }


    public final int sendWithProtocol(HttpMsg msg, HttpProtocol protocol) {
        // Returns the chosen manager's send result, which stays 0 if neither case runs. A null
        // protocol throws NullPointerException at the switch instead of reaching default.
        int trace = 0;

        switch (protocol) {
            case HTTP_20: {
                trace = ConversationManager.getInstance().send(msg, false);
                break;
            }
            case HTTP_1x: {
                trace = RequestQueueManager.getInstance().send(msg);
                break;
            }
            default:
                break;
        }

        return trace;
    }


}
