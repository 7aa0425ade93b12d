/*
 * Plays large gift animations from a queue. The constructor registers with the lifecycle and
 * builds the video (VV) and WebP animation clients, a banner holder and a download manager; it
 * then sets the stage to USEFUL and starts the loop thread last. enqueue counts incoming gift
 * units before queuing them. playAnim checks the stage and that the gift's resources exist on
 * disk, queuing a download and reporting a failure when they do not; otherwise it marks the stage
 * SLID_IN and dispatches by animationType. The GiftAnimObserver callbacks post notifiers to the
 * main-thread handler, and failures go out as an lm_biggift_fail report through reportFail.
 */
package com.torrovex.giftanim;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import app.chance.CommonUtils;
import app.report3.BatchReportBuilder;
import app.report3.ReportBuilder;
import app.feedback.ping.HandlerUtils;
import app.base.resource.AppContextHolder;
import app.gift.anim.AnimStageHolder;
import app.gift.anim.GiftAnimObserver;
import app.gift.anim.GiftAnimStarter;
import app.gift.anim.GiftBannerHolder;
import app.gift.anim.GiftBannerShower;
import app.gift.anim.GiftDisappearTask;
import app.gift.anim.GiftDownloadCallback;
import app.gift.anim.GiftFinishHandler;
import app.gift.anim.GiftShowListenerNotifier;
import app.gift.anim.GiftShowNotifier;
import app.gift.anim.GiftStageUpdater;
import app.gift.anim.GiftStartSuccessNotifier;
import app.gift.base.GiftBaseHolder;
import app.gift.video.VideoGiftStarter;
import app.gift.anim.video.image.GiftImageBatchCallback;
import app.gift.anim.video.image.GiftImageInfo;
import app.gift.anim.video.image.LiveGiftAnimator;
import app.gift.anim.video.request.BatchCompletionCallback;
import app.gift.anim.video.request.BatchListener;
import app.gift.anim.video.request.ImageRequest;
import app.gift.anim.video.request.ImageRequestBatch;
import app.gift.anim.video.request.ImageRequestScheduler;
import app.gift.anim.video.request.MultipleImageRequestScheduler;
import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftPlayParams;
import app.gift.model2.GiftShowItemBean;

import com.torrovex.giftanim.anim.video.VVGiftAnimatorClient;
import com.torrovex.giftanim.anim.video.scheduler.MultipleImageResponseStatus;
import com.torrovex.giftanim.anim.webp.WebpGiftAnimClient;
import com.torrovex.giftanim.bean.AnimStage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BigGiftAnimManager extends BaseGiftAnimManager implements GiftAnimObserver {

    public final AnimListener listener;
    public GiftBannerHolder overlayView;

    public GiftBaseHolder dataSource;
    /**
     * Gift units enqueued: a batch of type 6700 adds its batchCount, other items add one, and
     * retried items add nothing.
     */
    public final AtomicInteger queuedCount = new AtomicInteger(0);
    public final AtomicInteger animCount = new AtomicInteger(0);

    @NonNull
    public VVGiftAnimatorClient vvGiftClient;
    @NonNull
    public WebpGiftAnimClient webpClient;

    /**
     * Its listener is set and it is registered as a lifecycle observer in the constructor.
     */
    public final GiftAnimDownloadManager downloadManager = new GiftAnimDownloadManager();

    /**
     * stage.stage gates playback: canPlay is true only at USEFUL, and playAnim moves it to SLID_IN
     * when an animation starts.
     */
    public volatile AnimStageHolder stage = new AnimStageHolder();

    public BigGiftAnimManager(Params data) {
        this.activity = data.activity;
        this.lifecycle = data.lifecycle;
        this.listener = data.listener;

        this.container = data.container;
        this.videoId = data.videoId;
        this.dataSource = data.dataSource;

        // With a null lifecycle no observer is registered, so the lifecycle callbacks of this
        // manager and of the download manager never run.
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }

        VVGiftAnimatorClient.ClientParams params = new VVGiftAnimatorClient.ClientParams();
        // The client holds this manager only through a weak reference, so it does not keep the
        // manager reachable.
        params.hostReference = new WeakReference<>(this);
        params.hardwareFlag = true;
        params.lifecycle = lifecycle;
        params.container = container;
        vvGiftClient = new VVGiftAnimatorClient(params);

        overlayView = new GiftBannerHolder(container);

        WebpGiftAnimClient.Params webpParams = new WebpGiftAnimClient.Params();
        webpParams.target = this;
        webpParams.container = container;
        webpParams.lifecycle = lifecycle;
        webpClient = new WebpGiftAnimClient(webpParams, null);


        // Set before the loop thread starts so the first queued item can pass canPlay.
        stage.stage = AnimStage.USEFUL;
        // ---- download
        downloadManager.listener = new GiftDownloadCallback(this);
        if (lifecycle != null) {
            lifecycle.addObserver(downloadManager);
        }
        // ---- download

        startLoopThread();

    }

    @Override
    public void onGiftHardwareFail(@NonNull GiftShowItemBean data, @NonNull GiftAnimResult result) {
        // A hardware failure is only reported; unlike onGiftFail, it posts no notifier, no result
        // and no disappear task.
        CommonUtils.logDebug("BigGiftAnimManager", "animationCallback onVVGiftHardwareFail ", true);

        reportFail(data, result);
    }

    @Override
    public void onGiftFail(@NonNull GiftShowItemBean data, @NonNull GiftAnimResult result) {
        CommonUtils.logDebug("BigGiftAnimManager",
                new StringBuilder("animationCallback onBigAnimStart showItemBean = ")
                    .append(data.toString())
                    .append(" animResult = ")
                    .append(result)
                    .toString(), true);

        // The show notifier is queued on the main thread first. Then the failure is reported,
        // postGiftResult is called, and the GiftDisappearTask is handed to the handler.
        handler.post(new GiftShowNotifier(this, data, result));
        reportFail(data, result);
        postGiftResult(data, result.failAnimationType);

        HandlerUtils.runOnHandler(handler, new GiftDisappearTask(this, 13, data));
    }

    @Override
    public void onGiftStart(@NonNull GiftShowItemBean data) {
        CommonUtils.logDebug("BigGiftAnimManager",
                new StringBuilder("animationCallback onBigAnimStart showItemBean = ")
                    .append(data.toString())
                    .toString(), true);

        handler.post(new GiftStartSuccessNotifier(this, data));

        boolean needShow = false;
        // The banner is shown only for types 6700 and 67000, the same types playAnim sends down
        // the video path.
        switch (data.animationType) {
            case 6700:
            case 67000:
                needShow = true;
                break;
            default:
                break;
        }

        if (needShow) {
            handler.post(new GiftBannerShower(this, data));
        }
    }

    @Override
    public void onGiftStop(@NonNull GiftShowItemBean data, @NonNull GiftAnimResult result) {
        CommonUtils.logDebug("BigGiftAnimManager",
                new StringBuilder("animationCallback onBigAnimStop showItemBean = ")
                    .append(data.toString())
                    .append(" animResult = ")
                    .append(result.toString())
                    .toString(), true);

        handler.post(new GiftFinishHandler(this, data, result));
    }

    @Override
    public void enqueue(GiftShowItemBean showItemBean) {
        if (showItemBean == null) {
            return;
        }
        // Retried items (retryCount above 0) are not counted again. For type 6700, a batchCount of
        // 5 adds 5, and a count of 0 or below adds 1.
        if (showItemBean.retryCount == 0) {
            if (showItemBean.animationType == 6700) {
                int count = showItemBean.batchCount;
                if (count > 0) {
                    queuedCount.addAndGet(count);
                } else {
                    queuedCount.incrementAndGet();
                }
            } else {
                queuedCount.incrementAndGet();
            }
        }
        // Counting happens before the base class adds the item, so an item dropped at the queue
        // cap is still counted.
        super.enqueue(showItemBean);
    }

    @Override
    public boolean canPlay() {
        return stage.stage == AnimStage.USEFUL;
    }

    @Override
    public void playAnim(@NonNull GiftShowItemBean showItemBean) {
        try {
            // When the stage is not USEFUL, for example SLID_IN after a start, the item is
            // reported with GiftAnimResult(-1, -5) and not played.
            if (!canPlay()) {
                reportFail(showItemBean, new GiftAnimResult(-1, -5));
                return;
            }

            // extraInfo holds the zip URL of the gift resources; an empty or null value is
            // reported with GiftAnimResult(-2, -2).
            String zipUrl = showItemBean.extraInfo;
            if (TextUtils.isEmpty(zipUrl)) {
                reportFail(showItemBean, new GiftAnimResult(-2, -2));
                return;
            }

            AppContextHolder helper = AppContextHolder.Holder.INSTANCE;

            // Missing resources are found in two ways: no resource path is reported with (-2, -3),
            // and a path whose file does not exist with (-2, -4). Both also queue a download, and
            // the item itself is not played.
            String resPath = helper.getResourcePath(zipUrl, "frameSrc", "", false);
            if (TextUtils.isEmpty(resPath)) {
                // download resource
                downloadManager.addDownload(showItemBean);
                reportFail(showItemBean, new GiftAnimResult(-2, -3));
                return;
            }

            if (!helper.exists(resPath)) {
                // download resource
                downloadManager.addDownload(showItemBean);
                reportFail(showItemBean, new GiftAnimResult(-2, -4));
                return;
            }

            // From here canPlay returns false; in this class only the constructor and the catch
            // block below set USEFUL again.
            stage.stage = AnimStage.SLID_IN;
            CommonUtils.logDebug("start ExpensiveGift", showItemBean.toString(), true);
            int type = showItemBean.animationType;

            boolean needShow = false;
            switch (type) {
                case 6700:
                case 67000:
                    needShow = true;
                    break;
                default:
                    break;
            }

            // Types 6700 and 67000 post the listener notifier and then start the video animation
            // on the current thread. Type 6600 posts the notifier and the starter to the main
            // handler, which runs them in that order. Any other type fails through
            // playUnknownType.
            if (needShow) {
                handler.post(new GiftShowListenerNotifier(this, showItemBean));
                runVvgiftAnimation(showItemBean);
            } else {
                switch (type) {
                    case 6600:
                        handler.post(new GiftShowListenerNotifier(this, showItemBean));
                        handler.post(new GiftAnimStarter(this, showItemBean));
                        break;
                    default:
                        playUnknownType(showItemBean);
                        break;
                }
            }
        } catch(Exception e) {
            CommonUtils.logException("BigGiftAnimManager", e, true);
            // Resetting the stage keeps one failed start from blocking every later item.
            stage.stage = AnimStage.USEFUL;
        }
    }

    /**
     * Posts a GiftStageUpdater only when the bean asks for a slot on failure and failAnimationType
     * is 0 or more. The updater gets a copy made by the copy constructor as well as the original.
     */
    public final void postGiftResult(@NonNull GiftShowItemBean showItemBean, int failAnimationType) {
        if (showItemBean.showSlotOnFailed) {
            if (failAnimationType >= 0) {
                GiftShowItemBean showItem = new GiftShowItemBean(showItemBean);
                handler.post(new GiftStageUpdater(this, showItem, failAnimationType, showItemBean));
            }
        }
    }

    public final void playUnknownType(@NonNull GiftShowItemBean showItemBean) {
        CommonUtils.logDebug("BigGiftAnimManager",
                new StringBuilder("animationCallback processUnknownAnimationType ")
                    .append("animationType = ")
                    .append(showItemBean.animationType)
                    .toString(), true);

        GiftAnimResult animResult = new GiftAnimResult(3, 3000, 0);
        reportFail(showItemBean, animResult);
        postGiftResult(showItemBean, animResult.failAnimationType);

        HandlerUtils.runOnHandler(handler, new GiftDisappearTask(this, 13, showItemBean));
    }

    /**
     * The defaults below are sent unless animResult is a GiftPlayParams, whose playback fields
     * then replace them.
     */
    public final void reportFail(@NonNull GiftShowItemBean showItemBean, @NonNull GiftAnimResult animResult) {
        // params
        int d = 2;
        float cs = 0;
        int cfs = 0;
        int tfs = 0;
        float a = 0;
        float v = 0;
        int vb = 0;
        boolean env = true;
        boolean b3 = true;
        int mt = 0;

        if (animResult instanceof GiftPlayParams) {
            // decoder is 2 when the params are visible and 1 otherwise; the booleans env and b3
            // are later sent as 1 or 0.
            d = (((GiftPlayParams) animResult).visible) ? 2 : 1;
            cs = ((GiftPlayParams) animResult).scale;
            cfs = ((GiftPlayParams) animResult).frameIndex;
            a =  ((GiftPlayParams) animResult).offsetX;
            v =  ((GiftPlayParams) animResult).offsetY;
            tfs = ((GiftPlayParams) animResult).lastFrame;
            vb = ((GiftPlayParams) animResult).loopCount;
            env = ((GiftPlayParams) animResult).loopEnabled;
            b3 = ((GiftPlayParams) animResult).autoStart;
            mt = ((GiftPlayParams) animResult).repeatCount;
        }

        int type = animResult.result;
        int code = animResult.errCode;

        ReportBuilder report = BatchReportBuilder.create("lm_biggift_fail");
        report.putString("giftname", showItemBean.giftName);
        report.putString("value", showItemBean.msgContentGold);
        report.putString("senderId", showItemBean.sendUserId);
        report.putString("receiverId", showItemBean.receiveUserId);
        report.params.put("animationType", Integer.valueOf(showItemBean.animationType));
        report.putString("vid", videoId); //videoId
        report.params.put("messageType", Integer.valueOf(1));
        report.putString("zipUrl", showItemBean.extraInfo);
        report.params.put("actType", Integer.valueOf(type));
        report.params.put("errCode", Integer.valueOf(code));
        report.putString("rawTypeCode", animResult.rawErrorType);
        report.params.put("decoder", Integer.valueOf(d));
        // Floats are sent as strings, so the default 0 becomes "0.0" and a scale of 1.5 becomes
        // "1.5".
        report.putString("vvgavgfps", cs + "");
        report.params.put("vvgrframes", Integer.valueOf(cfs));
        report.putString("vvgadur", a + "");
        report.putString("vvgvdur", v + "");
        report.params.put("vvgvaefs", Integer.valueOf(tfs));
        report.params.put("vvgvbefs", Integer.valueOf(vb));
        report.params.put("vvgvahw", Integer.valueOf(env ? 1 : 0));
        report.params.put("vvgvbhw", Integer.valueOf(b3 ? 1 : 0));
        report.params.put("vvgtrlmode", Integer.valueOf(mt));
        report.send();

        CommonUtils.logDebug("reportBigGiftFail", "errType "
                + type + " errCode " + code + " | " + showItemBean.toString(), true);
    }

    /**
     * Builds a LiveGiftAnimator task for a video gift and hands it to a VideoGiftStarter. Both
     * video halves must exist in the gift's resource directory, while the layout and matrix files
     * are optional. If the task has images with requests, they load as one batch with a 3000 ms
     * timeout, and the batch callback receives the starter. Otherwise the starter runs at once.
     */
    public final void runVvgiftAnimation(@NonNull GiftShowItemBean showItemBean) {
        VVGiftAnimatorClient client = this.vvGiftClient;
        CommonUtils.logDebug("VVGiftAnimatorClient", "start execute vvgift business", true);
        LiveGiftAnimator task = new LiveGiftAnimator();
        task.giftInfo = showItemBean;
        task.animatorClient = client;
        VideoGiftStarter starter = new VideoGiftStarter(client, task);
        // -1 is the initial state; this method changes it only when a video half is missing.
        task.state = -1;

        // both video halves must be present
        String resDir = CommonUtils.getGiftResDir(showItemBean.extraInfo);
        Pair<String, String> pair = Pair.create(resDir + "vvgift-a.mp4", resDir + "vvgift-b.mp4");
        String first = pair.first;
        String second = pair.second;
        AppContextHolder helper = AppContextHolder.Holder.INSTANCE;
        boolean firstExists = helper.exists(first);
        boolean secondExists = helper.exists(second);
        boolean videoReady;
        if (firstExists && secondExists) {
            // giftId takes the path of the a half, and giftName the path of the b half.
            task.giftId = first;
            task.giftName = second;
            CommonUtils.logDebug(task.tag, "vvgift video file is exist", true);
            videoReady = true;
        } else {
            // A missing first file gives 1002 whatever the second; 1003 means the first exists and
            // the second is missing.
            task.state = firstExists ? 1003 : 1002;
            CommonUtils.logError(task.tag, "vvgift video file is not exist", true);
            videoReady = false;
        }

        if (videoReady) {
            // layout and matrix config are optional
            String layoutPath = CommonUtils.getGiftResDir(task.giftInfo.extraInfo) + "layout.txt";
            if (AppContextHolder.Holder.INSTANCE.exists(layoutPath)) {
                task.iconUrl = layoutPath;
                CommonUtils.logDebug(task.tag, "vvgift video config is  exist", true);
            } else {
                CommonUtils.logDebug(task.tag, "vvgift video config is not exist", true);
            }

            String matrixPath = CommonUtils.getGiftResDir(task.giftInfo.extraInfo) + "vvgift.cfg";
            if (AppContextHolder.Holder.INSTANCE.exists(matrixPath)) {
                task.configPath = matrixPath;
                CommonUtils.logDebug(task.tag, "vvgift image matrix file is exist", true);
            } else {
                CommonUtils.logDebug(task.tag, "vvgift image matrix file is not exist", true);
            }

            task.loadImageInfos();

            CommonUtils.logDebug(task.tag, "vvgift init success", true);
            List<GiftImageInfo> images = task.imageInfos;
            ImageRequestScheduler scheduler = task.animatorClient.messageHandler;
            if (images != null && !images.isEmpty()) {
                // Images without a request are skipped; if none has one, the list is empty and the
                // batch callback gets Finish at once below.
                ArrayList requests = new ArrayList<>();
                int count = images.size();
                for (int index = 0; index < count; index++) {
                    ImageRequest<GiftImageInfo> request = images.get(index).request;
                    if (request != null) {
                        requests.add(request);
                    }
                }
                GiftImageBatchCallback batchResult = new GiftImageBatchCallback(task, starter);
                ImageRequestBatch batch = new ImageRequestBatch<>();
                batch.requests = requests;
                batch.timeout = 3000;
                batch.listener = batchResult;

                // Assumes the client's scheduler is a MultipleImageRequestScheduler; any exception
                // here, a failed cast included, is caught in playAnim, which resets the stage.
                MultipleImageRequestScheduler multipleScheduler = (MultipleImageRequestScheduler) scheduler;
                List list = batch.requests;
                CommonUtils.logDebug("MultipleImageRequestSchedulerImpl", "multiple request list = " + list, true);
                BatchListener callback = batch.listener;
                int timeout = batch.timeout;
                if (list != null && !list.isEmpty()) {
                    // timeout message for the whole batch
                    Message message = multipleScheduler.handler.obtainMessage(2, batch);
                    message.obj = batch;
                    multipleScheduler.handler.sendMessageDelayed(message, timeout);
                    // All callbacks of one batch share this counter and the batch size; for 4
                    // requests, each callback gets size 4 and the same counter.
                    AtomicInteger finished = new AtomicInteger(0);
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        ImageRequest request = (ImageRequest) list.get(index);
                        request.load(request.data, new BatchCompletionCallback(multipleScheduler, request, batch, size, finished));
                    }
                } else {
                    MultipleImageResponseStatus status = MultipleImageResponseStatus.Finish;
                    ((GiftImageBatchCallback) callback).onBatchFinished(batch, status);
                }
            } else {
                // With no images, the show state is set true and the starter runs right away on
                // this thread.
                task.setShowState(true);
                starter.run();
            }
        } else {
            CommonUtils.logError(task.tag, "vvgift init fail", true);
            // Even when a video half is missing, the starter still runs, with the show state false
            // and the task state set to 1002 or 1003.
            task.setShowState(false);
            starter.run();
        }
    }

    public interface AnimListener {
    }

    /**
     * Constructor input; its field values are copied once, so later changes to a Params object do
     * not reach the manager.
     */
    public static class Params {
        public Activity activity;
        public Lifecycle lifecycle;
        public AnimListener listener;

        public ViewGroup container;
        public String videoId;
        public GiftBaseHolder dataSource;
    }
}
