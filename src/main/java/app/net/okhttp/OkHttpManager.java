package app.net.okhttp;

import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.app.common.http.RespErrCodeException;
import com.app.network.dns.IPStatusCache;

import app.core.base.protocol.ProtocolCache;
import app.dns.AppDns;
import app.dns.DnsCache;
import app.util2.HttpMsgQueue;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs HttpMsgs over OkHttp for the http/1.x queue (RequestQueueManager) and the http/2 channel
 * (ConversationManager), and hears the whole exchange on the message's listener. The calls in flight
 * stand in callMap so that a logout can cancel them; worker sends what the batch queue packs.
 */
public class OkHttpManager {

    private static volatile OkHttpManager instance;

    public static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    /** Calls in flight and the message each one carries. */
    public final Map<Call, HttpMsg> callMap = new ConcurrentHashMap<>();

    /** The thread that sends the batches of the batch queue; null until the application starts one. */
    public Worker worker;

    /** Shared by every sender: one connection pool, the app's DNS chain, the stage callbacks. */
    public final OkHttpClient client;

    private static final HttpMsg.Listener NO_LISTENER = new HttpMsg.Listener() {
    };

    public OkHttpManager() {
        if (AppDns.instance == null) {
            AppDns.instance = new AppDns();
        }
        client = new OkHttpClient.Builder()
                .dns(AppDns.instance)
                .eventListenerFactory(new EventListener.Factory() {
                    @Override
                    public EventListener create(Call call) {
                        return new StageListener();
                    }
                })
                .build();
    }

    /**
     * Polls the batch queue and sends what it gives (a batch of session messages, or one message
     * alone) the way every request goes, until running is cleared.
     */
    public static class Worker extends Thread {
        public final HttpMsgQueue queue;
        public volatile boolean running = true;

        public Worker(HttpMsgQueue queue) {
            super("http-batch");
            this.queue = queue;
        }

        @Override
        public void run() {
            while (running) {
                HttpMsg msg = queue.poll();
                if (msg != null) {
                    HttpManager.getInstance().sendMessage(msg);
                }
            }
        }
    }

    /**
     * Sends msg on the calling thread with client and reports on its listener: onStart, then
     * beforeRequestStart (not sent when it says false or throws, the latter reported to onError),
     * onRequestStart, the connect and send stages, beforeReadContent, onResponse (TEXT, status 2xx)
     * or onStreamResponse (STREAM, status 2xx), afterReadContent and onReadComplete; a status
     * outside 2xx goes to onError as a RespErrCodeException, a timeout to onSocketTimeOut, any
     * other failure to onError, a cancelled message to onCancel; onFinish comes last.
     *
     * @param recordProtocol whether the protocol the host answered with goes into ProtocolCache
     */
    public void execute(HttpMsg msg, OkHttpClient client, boolean recordProtocol) {
        HttpMsg.Listener listener = msg.getListener() != null ? msg.getListener() : NO_LISTENER;
        if (msg.isCanceled()) {
            listener.onCancel();
            listener.onFinish();
            return;
        }
        listener.onStart();
        Request request;
        try {
            if (!msg.beforeRequestStart()) {
                listener.onFinish();
                return;
            }
            request = buildRequest(msg);
            listener = msg.getListener() != null ? msg.getListener() : listener;
        } catch (Exception e) {
            listener.onError(e);
            listener.onFinish();
            return;
        }
        msg.setRealRetryExecuteCount(msg.getRealRetryExecuteCount() + 1);
        listener.onRequestStart();

        OkHttpClient callClient = client;
        if (client.connectTimeoutMillis() != msg.getConnectTimeout() || client.readTimeoutMillis() != msg.getReadTimeout()) {
            callClient = client.newBuilder()
                    .connectTimeout(msg.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(msg.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(msg.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        Call call = callClient.newCall(request);
        callMap.put(call, msg);
        Response response = null;
        // once the outcome is handed over, what the listener throws is its own and not a failure of the call
        boolean delivered = false;
        try {
            response = call.execute();
            msg.setProtocol(response.protocol().toString());
            if (recordProtocol) {
                ProtocolCache.getInstance().protocols.put(request.url().host(), response.protocol());
            }
            int code = response.code();
            HashMap<String, String> headers = new HashMap<>();
            Headers responseHeaders = response.headers();
            for (int i = 0; i < responseHeaders.size(); i++) {
                headers.put(responseHeaders.name(i), responseHeaders.value(i));
            }
            ResponseBody body = response.body();
            listener.beforeReadContent();
            if (code < 200 || code >= 300) {
                String text = body != null ? body.string() : "";
                if (isCanceled(msg, call)) {
                    listener.onCancel();
                } else {
                    delivered = true;
                    listener.onError(new RespErrCodeException(code, text));
                }
            } else if (msg.getType() == HttpMsg.ResponseType.STREAM) {
                InputStream stream = body != null ? body.byteStream() : null;
                int length = body != null ? (int) body.contentLength() : 0;
                if (isCanceled(msg, call)) {
                    listener.onCancel();
                } else {
                    delivered = true;
                    listener.onStreamResponse(code, headers, length, stream, 0);
                    listener.afterReadContent();
                    listener.onReadComplete();
                }
            } else {
                byte[] bytes = body != null ? body.bytes() : new byte[0];
                MediaType type = body != null ? body.contentType() : null;
                String text = new String(bytes, type != null && type.charset() != null ? type.charset() : java.nio.charset.StandardCharsets.UTF_8);
                listener.afterReadContent();
                listener.onReadComplete();
                if (isCanceled(msg, call)) {
                    listener.onCancel();
                } else {
                    delivered = true;
                    listener.onResponse(code, headers, bytes.length, text, 0);
                }
            }
        } catch (SocketTimeoutException e) {
            if (isCanceled(msg, call)) {
                listener.onCancel();
            } else {
                listener.onSocketTimeOut(e);
            }
        } catch (RuntimeException e) {
            if (delivered) {
                throw e;
            }
            if (isCanceled(msg, call)) {
                listener.onCancel();
            } else {
                listener.onError(e);
            }
        } catch (Exception e) {
            if (isCanceled(msg, call)) {
                listener.onCancel();
            } else {
                listener.onError(e);
            }
        } finally {
            callMap.remove(call);
            if (response != null) {
                response.close();
            }
        }
        listener.onFinish();
    }

    private static boolean isCanceled(HttpMsg msg, Call call) {
        return msg.isCanceled() || call.isCanceled();
    }

    /** Url, method, headers and body of msg as beforeRequestStart left them. */
    private static Request buildRequest(HttpMsg msg) {
        String url = TextUtils.isEmpty(msg.getUrl()) ? msg.getBaseUrl() : msg.getUrl();
        Request.Builder builder = new Request.Builder().url(url).tag(HttpMsg.class, msg);
        String contentType = null;
        for (Map.Entry<String, String> entry : msg.getHeaders().entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if ("Content-Type".equalsIgnoreCase(entry.getKey())) {
                contentType = entry.getValue();
            }
            builder.header(entry.getKey(), entry.getValue());
        }
        if (msg.getMethod() == HttpMsg.Method.POST) {
            byte[] content;
            String defaultType;
            if (msg.getReqBinaryData() != null) {
                // a multipart body comes here whole, its boundary given in the Content-Type header
                content = msg.getReqBinaryData();
                defaultType = "application/octet-stream";
            } else {
                String text = msg.getReqTextData();
                content = (text == null ? "" : text).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                defaultType = "application/x-www-form-urlencoded";
            }
            builder.post(RequestBody.create(MediaType.parse(contentType != null ? contentType : defaultType), content));
        } else {
            builder.get();
        }
        return builder.build();
    }

    /**
     * Tells the message's listener of the DNS, connect, TLS and send stages of its call, marks the
     * address a connect failed on (AppDns skips it after too many failures), notes which DNS
     * strategy gave the address the call went to and keeps that address in DnsCache.
     */
    private static class StageListener extends EventListener {
        private boolean connectStarted;

        private static HttpMsg.Listener listenerOf(Call call) {
            HttpMsg msg = call.request().tag(HttpMsg.class);
            return msg != null && msg.getListener() != null ? msg.getListener() : NO_LISTENER;
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            listenerOf(call).onDnsStart();
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            listenerOf(call).onDnsEnd();
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            connectStarted = true;
            listenerOf(call).beforeConnect();
        }

        @Override
        public void secureConnectStart(Call call) {
            listenerOf(call).onTlsStart();
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            listenerOf(call).onTlsEnd();
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            if (inetSocketAddress.getAddress() == null) {
                return;
            }
            IPStatusCache cache = IPStatusCache.getInstance();
            String key = cache.buildCacheKey(call.request().url().host(), inetSocketAddress.getAddress().getHostAddress());
            synchronized (cache.cacheMap) {
                IPStatusCache.CacheEntry entry = cache.cacheMap.get(key);
                if (entry == null) {
                    entry = new IPStatusCache.CacheEntry();
                    entry.ipType = IPStatusCache.IP_TYPE.UNKNOWN;
                    cache.cacheMap.put(key, entry);
                }
                entry.ttl++;
            }
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            HttpMsg.Listener listener = listenerOf(call);
            if (!connectStarted) {
                // a pooled connection: the connect stage is reported all the same
                listener.beforeConnect();
            }
            InetAddress address = connection.route().socketAddress().getAddress();
            String host = call.request().url().host();
            HttpMsg msg = call.request().tag(HttpMsg.class);
            if (msg != null && address != null) {
                IPStatusCache cache = IPStatusCache.getInstance();
                IPStatusCache.CacheEntry entry = cache.cacheMap.get(cache.buildCacheKey(host, address.getHostAddress()));
                msg.setIpFrom(entry != null && entry.ipType != null ? entry.ipType.toString() : "");
            }
            if (address != null) {
                // the address that connected is what LocalCacheStrategy serves next time
                DnsCache.Entry cached = new DnsCache.Entry();
                cached.time = System.nanoTime();
                cached.address = address;
                DnsCache.getInstance().entries.put(host.toLowerCase(), cached);
            }
            listener.afterConnect();
        }

        @Override
        public void requestHeadersStart(Call call) {
            listenerOf(call).beforeSend();
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            if (request.body() == null) {
                listenerOf(call).afterSend();
            }
        }

        @Override
        public void requestBodyStart(Call call) {
            listenerOf(call).beforeWriteContent();
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            HttpMsg.Listener listener = listenerOf(call);
            listener.afterWriteContent();
            listener.afterSend();
        }
    }
}
