/*
 * Holds copies of gifts whose animation resource is still downloading, keyed by the gift's
 * extraInfo, and re-enqueues them once that download reports success. addDownload stores a copy
 * under lock and asks StickerManager to fetch the resource, passing a listener that holds only a
 * weak reference to the handler. On success the listener posts message 201 with the url, and the
 * handler's thread drains the pending list for that url. Each drained bean is re-enqueued through
 * the callback's manager at most once, and onDestroy clears messages still queued.
 */
package com.torrovex.giftanim;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralviria.recordlib.service.util.KewlLiveLogger;

import app.gift.anim.GiftDownloadCallback;
import app.gift.model2.GiftShowItemBean;
import app.base.resource.FrameData;
import app.base.resource.FrameState;
import app.sticker.engine.StickerManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 动画下载，重试管理器
 */
public class GiftAnimDownloadManager implements LifecycleObserver {

    /**
     * Guards every read and write of pendingGifts, which is a plain HashMap with no locking of its
     * own.
     */
    public final Object lock = new Object();

    public GiftDownloadListener listener;
    /**
     * One entry per key, holding every copy waiting on it; the key is later matched against the
     * url of a successful download.
     */
    public HashMap<String, ArrayList<GiftShowItemBean>> pendingGifts = new HashMap<>();

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 201) {
                getPendingTrs(msg.obj);
            }
        }
    };

    public void addDownload(GiftShowItemBean gift) {
        String key = gift.extraInfo;
        // The queued bean is a new instance built from the caller's gift, so the retryCount set
        // during the drain lands on that queued bean.
        GiftShowItemBean copy = new GiftShowItemBean(gift);
        synchronized (lock) {
            // A duplicate key appends to the existing list, so one success for that key releases
            // every gift waiting on it, even though addSticker is still called once per gift.
            if (pendingGifts.containsKey(key) && pendingGifts.get(key) != null) {
                pendingGifts.get(key).add(copy);
            } else {
                ArrayList<GiftShowItemBean> gifts = new ArrayList<>();
                gifts.add(copy);
                pendingGifts.put(key, gifts);
            }
        }
        String type = "3";
        // Runs outside the lock; each call creates a fresh listener, and if the handler has
        // already been collected the success message is simply never sent.
        StickerManager.InstanceHolder.INSTANCE.addSticker(gift.extraInfo, "frameSrc", new MyDownloadListener(handler), type);
    }

    /**
     * Only successful results with a non-empty url are forwarded, so gifts for a failed key stay
     * in pendingGifts until a later success for the same key.
     */
    public static class MyDownloadListener implements FrameData {
        public WeakReference<Handler> handlerRef;

        public MyDownloadListener(Handler h) {
            handlerRef = new WeakReference<>(h);
        }

        @Override
        public void onFrame(FrameState frameResult) {
            if (!TextUtils.isEmpty(frameResult.url)) {
                String url = frameResult.url;
                boolean success = frameResult.isSuccess();
                if (success) {
                    KewlLiveLogger.log("GiftAnimator::MyDownloadListener download success " + url);
                    if (handlerRef != null && handlerRef.get() != null) {
                        Handler handler = handlerRef.get();
                        // The url becomes msg.obj and is used as the pendingGifts key, so it must
                        // equal the extraInfo passed to addSticker or nothing drains.
                        handler.sendMessage(handler.obtainMessage(201, url));
                    }
                }
            }
        }
    }

    /**
     * Removes the list under lock but iterates outside it, so an addDownload for the same key
     * during the loop starts a fresh list. Beans with retryCount 0 are set to 1 and enqueued; any
     * bean with a positive count is skipped.
     */
    private void getPendingTrs(Object obj) {
        if (obj != null && obj instanceof String) {
            String url = (String) obj;
            ArrayList<GiftShowItemBean> trs = null;
            synchronized (lock) {
                if (pendingGifts.containsKey(url)) {
                    trs = pendingGifts.remove(url);
                }
            }
            if (trs == null || trs.isEmpty()) {
                return;
            }
            for (GiftShowItemBean tr : trs) {
                if (tr != null) {
                    if (tr.retryCount > 0) {
                        // do not retry again
                        continue;
                    }
                    tr.retryCount = 1;
                    // The listener is cast to GiftDownloadCallback, so any other
                    // GiftDownloadListener implementation throws ClassCastException here.
                    if (this.listener != null) {
                        ((GiftDownloadCallback) this.listener).manager.enqueue(tr);
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Dropping queued 201 messages means gifts still in pendingGifts are not re-enqueued after
        // destroy; the map itself is not cleared.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Has no methods; getPendingTrs needs the instance to be a GiftDownloadCallback.
     */
    public interface GiftDownloadListener {
    }
}
