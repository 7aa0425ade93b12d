/*
 * Keeps a list of sticker records and downloads their resources through the shared
 * AppContextHolder.Holder task queue. addSticker registers a sticker by URL, adding it only once
 * under stickersLock, and queues either a frame task or a resource task. Preloading runs on a
 * main-looper handler. Each MSG_PRELOAD_ONE takes the next entry of preloadList under preloadLock,
 * picks a source type from the sticker's type fields, and queues the download with a
 * WeakHandlerCallback. When that download succeeds, the callback sends the next MSG_PRELOAD_ONE,
 * so items load one after another. MSG_END empties the list. One shared instance is reached
 * through InstanceHolder.
 */
package app.sticker.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.app.LiveMeCommonFlavor;
import com.app.show.pages.photo.camera.face.StickerBean;
import com.ralviria.recordlib.service.util.KewlLiveLogger;

import app.base.resource.AppContextHolder;
import app.base.resource.FrameData;
import app.base.resource.FrameState;
import app.base.resource.ResourceTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StickerManager {

    /**
     * Registered stickers; null until the first addSticker call and always accessed under
     * stickersLock.
     */
    public ArrayList<StickerBean> stickers;
    public Object stickersLock;
    /**
     * Compared with case-sensitive equals in MSG_PRELOAD_ONE, unlike the channel-prefixed codes
     * below.
     */
    public static final String stickerTypePrefix = LiveMeCommonFlavor.provider.getStickerType();
    /**
     * Channel name plus a code; isStickerType compares against these ignoring case.
     */
    public static final String stickerType001 = LiveMeCommonFlavor.getChannel() + "001";
    public static final String stickerType101 = LiveMeCommonFlavor.getChannel() + "101";
    public static final String stickerType102 = LiveMeCommonFlavor.getChannel() + "102";
    public static final String stickerType103 = LiveMeCommonFlavor.getChannel() + "103";
    public static final String stickerType104 = LiveMeCommonFlavor.getChannel() + "104";
    public static final String stickerType105 = LiveMeCommonFlavor.getChannel() + "105";
    public static final String stickerType106 = LiveMeCommonFlavor.getChannel() + "106";
    public static final String stickerType110 = LiveMeCommonFlavor.getChannel() + "110";
    public static final String stickerType111 = LiveMeCommonFlavor.getChannel() + "111";

    private static final int MSG_PRELOAD_ONE = 1;
    private static final int MSG_END = 2;
    public Object preloadLock;
    /**
     * Bound to the main looper, so handleMessage runs on the main thread whichever thread sends
     * the message.
     */
    public class MessageHandler extends Handler {
        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_END:
                    // Setting the list to null makes any later MSG_PRELOAD_ONE return at once,
                    // which ends the chain.
                    synchronized (preloadLock) {
                        KewlLiveLogger.log("StickerManager::MSG_END preloadList " + (preloadList == null ? "null" : preloadList.size()));
                        if (preloadList != null) {
                            preloadList.clear();
                            preloadList = null;
                        }
                    }
                    return;
                case MSG_PRELOAD_ONE:
                    StickerBean sticker = null;
                    synchronized(preloadLock) {
                        // A missing or empty list also ends the chain and is normalised to null.
                        if (preloadList==null||preloadList.isEmpty()) {
                            preloadList = null;
                            return;
                        }
                        // Items are taken from the front, so preloading keeps list order.
                        sticker = preloadList.remove(0);
                    }
                    if (sticker != null) {
                        // The first matching branch wins. A sticker matching no branch queues
                        // nothing, and because no callback fires, no further item is preloaded. A
                        // failed download stops the chain the same way.
                        if (isFaceModel(sticker)) {
                            loadResource(sticker, "faceModel", new WeakHandlerCallback(handler));
                        } else if (sticker.type.equals(stickerTypePrefix) || isStickerType(sticker)) {
                            loadResource(sticker, "stickerSrc", new WeakHandlerCallback(handler));
                        } else if (sticker.type.equals("9999")) {
                            loadResource(sticker, "engineSrc", new WeakHandlerCallback(handler));
                        } else if (sticker.type.equals("3") || sticker.type1.equals("10004") || sticker.type.equals("300") || sticker.type.equals("301") || sticker.type1.equals("10003") || sticker.type1.equals("10005") && !isStickerType(sticker)) {
                            loadResource(sticker, "frameSrc", new WeakHandlerCallback(handler));
                        }
                    }

                    break;
            }
        }
    }

    public MessageHandler handler;
    /**
     * A null value means no preload is pending.
     */
    public ArrayList<StickerBean> preloadList = null;


    /**
     * A null type returns false; for example, a type equal to the channel plus "101", in any
     * letter case, returns true.
     */
    public static boolean isStickerType(StickerBean stickerBean) {
        return stickerBean.type != null && (stickerBean.type.equalsIgnoreCase(stickerType001)
                || stickerBean.type.equalsIgnoreCase(stickerType101)
                || stickerBean.type.equalsIgnoreCase(stickerType102)
                || stickerBean.type.equalsIgnoreCase(stickerType103)
                || stickerBean.type.equalsIgnoreCase(stickerType104)
                || stickerBean.type.equalsIgnoreCase(stickerType105)
                || stickerBean.type.equalsIgnoreCase(stickerType106)
                || stickerBean.type.equalsIgnoreCase(stickerType110)
                || stickerBean.type.equalsIgnoreCase(stickerType111));
    }

    public StickerManager(StickerMsg msg) {
        stickers= null;
        stickersLock=new Object();
        stickers = null;
        new AtomicInteger(0);
        preloadLock = new Object();
        handler = new MessageHandler();
        preloadList = null;
    }

    /**
     * Builds a frameSrc task with unzip, existence check and frameFile all on and mode 1, then
     * queues it with the caller's callback.
     */
    public final void loadFrame(StickerBean stickerBean, FrameData callback) {
        ResourceTask.Builder req = new ResourceTask.Builder(stickerBean.url);
        req.srcType = "frameSrc";
        req.id = stickerBean.id;
        req.unzip = true;
        req.checkExists = true;
        req.frameFile = true;
        req.mode = 1;
        ResourceTask bundle = new ResourceTask(req);
        Context context = AppContextHolder.context;
        AppContextHolder.Holder.INSTANCE.enqueue(bundle, callback);
    }

    /**
     * Uses mode 3 for face models and 1 for everything else; frameFile is always off here, unlike
     * in loadFrame.
     */
    public final void loadResource(StickerBean stickerBean, String type, FrameData callback) {
        final boolean modelMode=isFaceModel(stickerBean);
        int mode = modelMode?3:1;
        ResourceTask.Builder req = new ResourceTask.Builder(stickerBean.url);
        req.srcType = type;
        req.id = stickerBean.id;
        req.unzip = true;
        req.checkExists = true;
        req.frameFile = false;
        req.mode = mode;
        // For stickerSrc, unzipping and the existence check follow isTablet; other source types
        // always do both.
        if ("stickerSrc".equals(type)) {
            req.unzip = LiveMeCommonFlavor.isTablet();
            req.checkExists = LiveMeCommonFlavor.isTablet();
        }
        ResourceTask bundle = new ResourceTask(req);
        Context context = AppContextHolder.context;
        AppContextHolder.Holder.INSTANCE.enqueue(bundle, callback);
    }

    /**
     * A null or empty url returns null; otherwise the scan returns the first sticker whose url is
     * exactly equal.
     */
    public StickerBean findStickerByUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        synchronized (this.stickersLock) {
            if (this.stickers != null && this.stickers.size() > 0) {
                for (StickerBean stickerBean : this.stickers) {
                    if (url.equals(stickerBean.url)) {
                        return stickerBean;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Null-safe: both type1 and type must match, and a null in either gives false.
     */
    public final boolean isFaceModel(StickerBean stickerBean) {
        return TextUtils.equals(stickerBean.type1, "20000") && TextUtils.equals(stickerBean.type, "9002");
    }

    /**
     * Holds the handler weakly so queued downloads do not keep it alive. A send happens only when
     * the download succeeded and reported a non-empty file path; a failure sends nothing.
     */
    public static class WeakHandlerCallback implements FrameData {
        public WeakReference<Handler> handlerRef;

        public WeakHandlerCallback(Handler handler) {
            handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void onFrame(FrameState params) {
            if (!TextUtils.isEmpty(params.filePath) && params.isSuccess()) {
                if (handlerRef != null && handlerRef.get() != null)
                    handlerRef.get().sendEmptyMessage(MSG_PRELOAD_ONE);
            }
        }
    }

    /**
     * Synchronized on this, so the lookup and add below cannot both run in two concurrent calls
     * and add the same url twice. The url is first removed from the queue's pendingTasks. An
     * already-registered url is not added again, but its download is still queued. dirType "2"
     * goes to loadFrame and ignores type. Any exception is printed and swallowed.
     */
    public synchronized void addSticker(String url, String type, FrameData callback, String dirType) {
        try {
            Context context = AppContextHolder.context;
            AppContextHolder.Holder.INSTANCE.pendingTasks.remove(url);
            StickerBean stickerBean = new StickerBean();
            stickerBean.url = url;
            stickerBean.id = "";
            stickerBean.type = dirType;
            if (findStickerByUrl(url) == null) {
                synchronized (stickersLock) {
                    if (stickers == null)
                        stickers = new ArrayList<StickerBean>();
                    stickers.add(stickerBean);
                }
            }
            if("2".equals(dirType)){
                loadFrame(stickerBean, callback);
            }else {
                loadResource(stickerBean, type, callback);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * INSTANCE is created the first time InstanceHolder is used, and class initialisation makes it
     * a single instance.
     */
    public static class InstanceHolder {
        public static final StickerManager INSTANCE = new StickerManager(null);
    }
}
