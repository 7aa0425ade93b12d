/*
 * Fetches the resource list from the server, caches it, notifies waiting consumers and optionally
 * preloads files. requestResources registers a weakly held consumer, then starts a fetch unless
 * one is already running; fetchResourceList sends the request on a background task and parses the
 * reply, and the consumer built in requestResources stores the list under resourcesLock, retries
 * failures and posts a ResourceNotifier to the main thread. For RequestAndDownload, startPreload
 * fills preloadList under preloadLock and starts up to four download chains on PreloadHandler,
 * each advanced by PreloadHandlerListener when a download is ready, until the queue empties or the
 * timeout message clears it. getResourceByType reads the cached list.
 */
package com.app.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.net.request.UserAccountManager;
import app.base.resource.AppContextHolder;
import app.base.resource.FrameData;
import app.base.resource.FrameState;
import app.base.resource.ResourceTask;
import feed.ResultCallback;
import app.core.common.thread.TaskRunner;
import app.audio.preload.ResourceCallbackHolder;
import app.audio.preload.ResourceListRequest;
import app.audio.preload.ResourceNotifier;
import app.audio.preload.ResourceResultCallback;
import app.audio.callback.PairConsumer;
import com.app.LiveMeCommonFlavor;
import com.app.common.http.HttpManager;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
import app.common.helper.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourcePreloadManager {
    public static final String TAG =  ResourcePreloadManager.class.getName();;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced whole on each successful fetch; read and written only under resourcesLock.
     */
    public ArrayList<ResourceInfo> resources = null;
    public final Object resourcesLock = new Object();
    /**
     * Set before the first fetch and cleared only on success or once retries run out, so calls in
     * between register their consumer without starting another fetch.
     */
    public volatile boolean requesting;
    /**
     * Reset to 0 on success; each failed reply increments it and a new fetch runs while it is at
     * most 3, giving up to four attempts.
     */
    public AtomicInteger retryCount = new AtomicInteger(0);
    public Context context = null;

    public final List<ResourceCallbackHolder> callbacks = new ArrayList<>();


    public final Object preloadLock = new Object();
    /**
     * Non-null while a preload round is running, which makes startPreload return early; it goes
     * back to null when the queue empties or message 2 arrives.
     */
    public ArrayList<ResourceInfo> preloadList = null;
    public PreloadHandler preloadHandler = new PreloadHandler();
    /**
     * Milliseconds before message 2 ends preloading: 300,000 ms is five minutes.
     */
    public int preloadTimeout = 300000;

    public ResourcePreloadManager(ResourceResultCallback callback) {

    }

    /**
     * Matches usetype "1" (Android) or "3" (All); a null or empty value never matches.
     */
    public final boolean isDeviceMatch(String deviceType) {
        return TextUtils.isEmpty(deviceType) == false
                && (deviceType.equals(DeviceType.Android.getValue()) || deviceType.equals(DeviceType.All.getValue()));
    }

    public ResourceInfo getResourceByType(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        synchronized (resourcesLock) {

            if (resources != null && resources.size() > 0) {
                for (ResourceInfo resource : resources) {
                    // type2 comes from optString and cannot be null; the first match with a
                    // suitable device wins.
                    if (resource.type2.equals(type)) {
                        if (isDeviceMatch(resource.usetype)) {
                            return resource;
                        }
                    }
                }
            }
        }
        return null;
    }

    public final void requestResources(final RequestType type, Lifecycle lifecycle, PairConsumer<Boolean, List<ResourceInfo>> resultConsumer) {
        if (resultConsumer != null) {
            ResourceCallbackHolder holder = new ResourceCallbackHolder();
            // Held weakly, so the consumer can be collected if the caller drops it.
            holder.listenerRef = new WeakReference<>(resultConsumer);
            callbacks.add(holder);
            if (lifecycle != null) {
                // Removes the holder when the owner is destroyed, so it does not outlive that
                // screen in callbacks.
                lifecycle.addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (Lifecycle.Event.ON_DESTROY.equals(event)) {
                            callbacks.remove(holder);
                        }
                    }
                });
            }
        }

        if (requesting) return;

        PairConsumer<Boolean, ArrayList<ResourceInfo>> consumer = new PairConsumer<Boolean, ArrayList<ResourceInfo>>() {
            @Override
            public void accept(Boolean result, ArrayList<ResourceInfo> responseResources) {

                // A successful reply with an empty list counts as a failure and is retried.
                if (result && responseResources != null && !responseResources.isEmpty()) {
                    retryCount.set(0);
                    synchronized (resourcesLock) {
                        resources = responseResources;
                        if (type == RequestType.RequestAndDownload) {
                            // Runs inside resourcesLock, so startPreload takes preloadLock while
                            // this lock is held.
                            startPreload(ResourcePreloadManager.this, responseResources);
                        }
                    }
                    // Cleared before the notifier is posted, so a consumer reacting to it can
                    // start a new fetch.
                    requesting = false;
                    mainHandler.post(new ResourceNotifier(ResourcePreloadManager.this, true, responseResources));
                } else {
                    if (retryCount.incrementAndGet() <= 3) {
                        // Retries with this same consumer, so requesting stays true across
                        // attempts. Example: failures raise the count to 1, 2 and 3 with a retry
                        // each time; the fourth raises it to 4 and the failure is posted.
                        fetchResourceList(this);
                    } else {
                        requesting = false;
                        mainHandler.post(new ResourceNotifier(ResourcePreloadManager.this, false, null));
                    }
                }
            }
        };
        requesting = true;
        fetchResourceList(consumer);
    }

    public final void fetchResourceList(final PairConsumer<Boolean, ArrayList<ResourceInfo>> consumer) {

        final ResourceListRequest request = new ResourceListRequest(UserAccountManager.instance.getUserId(), new ResultCallback() {
            @Override
            public void onResult(int result, Object reply) {
                boolean things = false;

                ArrayList<ResourceInfo> resources = null;
                // Only result 1 with a String reply is parsed; anything else reaches the consumer
                // as false with a null list.
                if (result == 1 && reply instanceof String) {

                    String bodyString = (String) reply;
                    AppUtils.logRawIfEnabled(TAG, bodyString, true);
                    if (!TextUtils.isEmpty(bodyString)) {
                        try {
                            JSONObject response = new JSONObject(bodyString);
                            // getJSONArray throws when data is missing or not an array; the catch
                            // below then leaves the result false.
                            JSONArray data = response.getJSONArray("data");
                            int status = response.optInt("status");
                            // Entries without a rid are dropped by parse, so success can still
                            // carry an empty list, which the consumer treats as a failure.
                            if (status == 200 && data.length() > 0) {
                                resources = new ArrayList<ResourceInfo>();
                                for (int i = 0; i < data.length(); i++) {
                                    ResourceInfo resource = ResourceInfo.parse(data.getJSONObject(i));
                                    if (resource != null) {
                                        resources.add(resource);
                                    }
                                }
                                things = true;
                            }

                        } catch (Exception e) {
                            AppUtils.logColorError(TAG, e, true);
                        }
                    }
                }
                if (consumer != null) {
                    consumer.accept(things, resources);
                }
            }
        });
        // The HTTP send runs off the calling thread through TaskRunner.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                HttpManager.getInstance().sendMessage(request);
            }
        });
    }

    /**
     * Message 1 preloads the next queued resource, message 2 ends preloading.
     */
    public class PreloadHandler extends Handler {

        public PreloadHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ResourceInfo resource;
                    synchronized (preloadLock) {
                        // Setting null here lets a later startPreload begin a new round.
                        if (preloadList == null || preloadList.isEmpty()) {
                            preloadList = null;
                            return;
                        }
                        // Removed under the lock and downloaded outside it, so parallel chains
                        // never take the same entry.
                        resource = preloadList.remove(0);
                    }
                    if (resource == null) {
                        return;
                    }
                    // Only type "5001" is downloaded. Other types are skipped and the chain moves
                    // on to the next entry.
                    if (resource.type2.equals("5001")) {
                        // The listener sends message 1 back once the download is ready, continuing
                        // this chain.
                        downloadResource(resource.id, resource.url, "ambientSound", new PreloadHandlerListener(preloadHandler));
                    } else {
                        // Skipped entries advance at once, keeping the same number of chains
                        // running.
                        sendEmptyMessage(1);
                    }
                    break;
                case 2:
                    // Clearing the queue makes every pending message 1 find it empty and stop its
                    // chain.
                    synchronized (preloadLock) {
                        KewlLiveLogger.log("StickerManager::MSG_END preloadList " + (preloadList == null ? "null" : preloadList.size()));
                        if (preloadList != null) {
                            preloadList.clear();
                            preloadList = null;
                        }
                    }
                    break;
            }

        }

    }


    public static void startPreload(ResourcePreloadManager manager, ArrayList<ResourceInfo> resources) {
        synchronized (manager.preloadLock) {
            // A non-null queue means a round is running, so the call is ignored.
            if (manager.preloadList != null) {
                return;
            }
        }

        synchronized (manager.preloadLock) {
            manager.preloadList = new ArrayList<ResourceInfo>();
            for (ResourceInfo resource : resources) {
                // Only entries flagged NEED_PRELOAD, meant for this device and having a url are
                // queued.
                if (resource.needPreload == ResourceInfo.NEED_PRELOAD && manager.isDeviceMatch(resource.usetype)) {
                    if (!TextUtils.isEmpty(resource.url)) {
                        manager.preloadList.add(resource);
                    }
                }
            }
            if (!manager.preloadList.isEmpty()) {
                int size = manager.preloadList.size();
                // Each message starts one chain, up to four: 10 queued entries start 4 chains, 2
                // entries start 2.
                for (int i = 0; i < 4 && i < size; i++) {
                    manager.preloadHandler.sendEmptyMessage(1);
                }
                manager.preloadHandler.sendEmptyMessageDelayed(2, manager.preloadTimeout);
            } else {
                // Reset to null so a later call is not blocked by an empty queue.
                manager.preloadList = null;
            }

        }
    }

    /**
     * A null url is ignored. By default the file is cached, kept, unzipped into its folder (the
     * ambient sound pack holds its list and sound files), and sent with priority 1.
     */
    public static void downloadResource(String id, String url, String category, FrameData listener) {
        if (url == null) {
            return;
        }
        ResourceTask.Builder builder = new ResourceTask.Builder(url);
        builder.srcType = category;
        builder.id = id;
        builder.checkExists = true;
        builder.keepFile = true;
        builder.unzip = true;
        builder.priority = 1;

        if (category == "stickerSrc") {
            builder.checkExists = LiveMeCommonFlavor.isTablet();
            builder.keepFile = LiveMeCommonFlavor.isTablet();
        }
        Context context = AppContextHolder.context;
        // Hands the task to the shared download queue; the listener receives its frame events.
        AppContextHolder.Holder.INSTANCE.enqueue(new ResourceTask(builder), listener);
    }

    public static class SingletonHolder {
        public static final ResourcePreloadManager INSTANCE = new ResourcePreloadManager(null);
    }

    public static class PreloadHandlerListener implements FrameData {
        /**
         * Weak so a pending download does not keep the handler reachable.
         */
        public WeakReference<Handler> mHandler;

        public PreloadHandlerListener(Handler handler) {
            mHandler = new WeakReference<>(handler);
        }

        @Override
        public void onFrame(FrameState frameEvent) {
            // Only a ready event with a url advances the chain; other events leave it waiting, and
            // message 2 still clears the queue when the timeout ends.
            if (TextUtils.isEmpty(frameEvent.url) == false
                    && frameEvent.isReady()
                    && mHandler != null
                    && mHandler.get() != null) {
                mHandler.get().sendEmptyMessage(1);
            }
        }
    }

    /**
     * Values are compared with a resource's usetype string in isDeviceMatch.
     */
    public enum DeviceType {
        Android("1"),
        IOS("2"),
        All("3");

        private final String value;

        private DeviceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum RequestType {
        Request,
        /**
         * Also starts preloading after a successful fetch.
         */
        RequestAndDownload
    }

}
