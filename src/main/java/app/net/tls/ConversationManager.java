package app.net.tls;

import com.app.common.http.HttpMsg;

import app.context.AppContext;
import app.net.okhttp.OkHttpManager;
import app.net.queue.RequestQueueManager;

import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * The http/2 sender: one channel whose client offers h2 (falling back to http/1.1 where a host does
 * not speak it) over TLS sockets with session tickets. The protocol each host answers with goes into
 * ProtocolCache, so that HttpManager sends later requests to http/1.1 hosts through the http/1.x queue.
 */
public class ConversationManager {

    public static final int WORKER_COUNT = 4;

    private static volatile ConversationManager instance;

    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    public final Channel channel = new Channel();

    /** The h2 client and the requests waiting for it, sent by the channel's workers. */
    public static class Channel {
        public final Object lock = new Object();
        public final RequestQueueManager.PendingQueue pendingMessages = new RequestQueueManager.PendingQueue();
        public final OkHttpClient client;
        public final RequestQueueManager.Worker[] workers = new RequestQueueManager.Worker[WORKER_COUNT];

        Channel() {
            OkHttpClient.Builder builder = OkHttpManager.getInstance().client.newBuilder()
                    .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));
            if (AppContext.application != null) {
                try {
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore) null);
                    for (TrustManager trustManager : factory.getTrustManagers()) {
                        if (trustManager instanceof X509TrustManager) {
                            builder.sslSocketFactory(new TlsSocketFactory(AppContext.application), (X509TrustManager) trustManager);
                            break;
                        }
                    }
                } catch (Exception | LinkageError e) {
                    // the platform's default TLS sockets serve as well
                    e.printStackTrace();
                }
            }
            client = builder.build();
            for (int i = 0; i < WORKER_COUNT; i++) {
                workers[i] = new RequestQueueManager.Worker("http2-" + i, lock, pendingMessages, client, true);
                workers[i].start();
            }
        }
    }

    /**
     * @param now true sends msg on the calling thread, which has the outcome when this returns
     *            (HttpManager.dispatchRequest); false queues it for the channel's workers
     * @return the message's id
     */
    public int send(HttpMsg msg, boolean now) {
        msg.onMsgAddToQueue();
        if (now) {
            OkHttpManager.getInstance().execute(msg, channel.client, true);
            return msg.getId();
        }
        synchronized (channel.lock) {
            channel.pendingMessages.offer(msg.getId(), msg);
            channel.lock.notifyAll();
        }
        return msg.getId();
    }
}
