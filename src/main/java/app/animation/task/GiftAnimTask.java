/*
 * Plays one gift animation from two locally stored video files. start builds a listener that
 * forwards renderer events to the task's AnimationCallback and to the caller's completion
 * runnable, and registers it with the shared animator client. It then checks the resource
 * directory, parses the archive config, and either schedules image loads or runs the starter
 * directly. The starter runs both when the files are found and when they are missing; the loader's
 * config-finished flag and error code record which case happened. A released task does nothing
 * when started.
 */
package app.animation.task;

import android.os.Message;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.app.animation.AnimationPriority;
import com.app.animation.video.VVGiftAnimatorClient;
import com.app.animation.video.scheduler.MultipleImageResponseStatus;

import app.animation.task.result.GiftAnimResult;
import app.animation.task.video.AnimationStarter;
import app.animation.task.video.VideoAnimationInfo;
import app.animation.task.video.AnimationCallback;
import app.animation.task.video.loader.ArchiveAnimationConfig;
import app.animation.task.video.loader.GiftImageInfo;
import app.animation.task.video.loader.ImageLoadCallback;
import app.animation.task.video.scheduler.ImageRequest;
import app.animation.task.video.scheduler.MultipleImageRequestScheduler;
import app.animation.task.video.scheduler.RequestList;
import app.animation.task.video.scheduler.ScheduledTask;
import app.animation.task.video.scheduler.ResponseCallback;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class GiftAnimTask extends AnimationTask {

    /**
     * Starts as the shared no-op instance, so the listener can call it before a caller assigns a
     * real callback.
     */
    public app.animation.task.AnimationCallback callback;

    /**
     * Volatile, so a value written by another thread is seen by the check at the top of start.
     */
    public volatile boolean released;
    /**
     * Holds the renderer listener strongly; the client keeps it only through a WeakReference, so
     * without this field it could be collected mid-animation.
     */
    public AnimationCallback listener;

    public GiftAnimTask(@NonNull AnimationContext presenter, @NonNull VideoAnimationInfo info,
                        @NonNull AnimationPriority priority) {
        super(presenter, info);
        this.callback = NoopAnimationCallback.INSTANCE;
        this.released = false;
    }

    /**
     * 检查礼物动画资源并开始执行动画
     *
     * @param onDone call back when gift animation finished
     */
    public final void start(@NonNull final Runnable onDone) {
        if (this.released) return;
        this.listener = new AnimationCallback() {
            @Override
            public void onStart(@NonNull VideoAnimationInfo animItem) {
                // A renderer start maps to onReady on the task callback; onDone is not run here.
                CommonHelper.logAndReportBuilder(info, new StringBuilder().append(id).append("-- performAnimationStart -- info = "), tag, true);
                callback.onReady();
            }

            @Override
            public void onProgress(@NonNull VideoAnimationInfo animItem,
                                   @NonNull GiftAnimResult result) {
            }

            @Override
            public void onFinish(@NonNull VideoAnimationInfo animItem,
                                 @NonNull GiftAnimResult result) {
                // onFinish reports the result through onFailure, then releases the caller through
                // onDone.
                CommonHelper.logAndReportBuilder(info, new StringBuilder().append(id).append("-- performAnimationInitFail -- info = "), tag, true);
                callback.onFailure(result);
                onDone.run();
            }

            @Override
            public void onError(@NonNull VideoAnimationInfo animItem,
                                @NonNull GiftAnimResult result) {
                // onError reports through onEndWithResult and, like onFinish, ends by running
                // onDone, so onDone runs once per finish or error event.
                CommonHelper.logAndReportBuilder(info, new StringBuilder().append(id).append("-- performAnimationEnd -- info = "), tag, true);
                callback.onEndWithResult(result);
                onDone.run();
            }
        };

        VVGiftAnimatorClient client = manager.animatorClient;
        VideoAnimationInfo animationInfo = (VideoAnimationInfo) info;
        AppUtils.logAnimationDebug("VVGiftAnimatorClient", "start execute vvgift business", true);
        client.rendererRef = new WeakReference<>(this.listener);
        // The starter receives this same loader, so the paths, error code and finished flag set
        // below are on the object it holds.
        ArchiveAnimationConfig loader = new ArchiveAnimationConfig(animationInfo, client);
        AnimationStarter starter = new AnimationStarter(client, loader);

        // 两段视频文件都存在才能继续
        String dir = app.chance.CommonUtils.getGiftResDir(animationInfo.resourceUrl);
        // Both paths are built from the same resource directory: for directory D they are D +
        // vvgift-a.mp4 and D + vvgift-b.mp4.
        Pair pair = Pair.create(CommonHelper.concat2b(dir, "vvgift-a.mp4"), dir + "vvgift-b.mp4");
        String videoAPath = (String) pair.first;
        String videoBPath = (String) pair.second;
        boolean videoAExists = AppUtils.fileExists(videoAPath);
        boolean videoBExists = AppUtils.fileExists(videoBPath);
        boolean videoExists;
        if (videoAExists && videoBExists) {
            loader.fileNameA = videoAPath;
            loader.fileNameB = videoBPath;
            AppUtils.logAnimationDebug(loader.tag, "vvgift video file is exist", true);
            videoExists = true;
        } else {
            // The error code identifies the missing file: if A is present and B is missing the
            // code is 1003, and if A is missing it is 1002 whether or not B exists.
            loader.errorCode = videoAExists ? 1003 : 1002;
            AppUtils.logAnimationMessage(loader.tag, "vvgift video file is not exist", true);
            videoExists = false;
        }

        if (videoExists) {
            // 布局和矩阵配置文件是可选的
            String layoutPath = app.chance.CommonUtils.getGiftResDir(loader.animationInfo.resourceUrl) + "layout.txt";
            if (AppUtils.fileExists(layoutPath)) {
                loader.videoConfigName = layoutPath;
                AppUtils.logAnimationDebug(loader.tag, "vvgift video config is  exist", true);
            } else {
                AppUtils.logAnimationDebug(loader.tag, "vvgift video config is not exist", true);
            }
            String matrixPath = app.chance.CommonUtils.getGiftResDir(loader.animationInfo.resourceUrl) + "vvgift.cfg";
            if (AppUtils.fileExists(matrixPath)) {
                loader.vvMatrixConfigName = matrixPath;
                AppUtils.logAnimationDebug(loader.tag, "vvgift image matrix file is exist", true);
            } else {
                AppUtils.logAnimationDebug(loader.tag, "vvgift image matrix file is not exist", true);
            }
            // Runs after the optional config names are set; imageInfos is read only after this
            // call.
            loader.parseArchive();

            AppUtils.logAnimationDebug(loader.tag, "vvgift init success", true);
            List<GiftImageInfo> images = loader.imageInfos;
            // The client's handler is cast to the multi-image scheduler, so any other handler type
            // throws ClassCastException here.
            MultipleImageRequestScheduler scheduler = (MultipleImageRequestScheduler) loader.client.handler;
            if (images != null && !images.isEmpty()) {
                ArrayList list = new ArrayList<>();
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    // Each parsed image entry must be non-null; a null entry throws
                    // NullPointerException and ends start.
                    Objects.requireNonNull(images.get(i));
                }
                ImageLoadCallback imageLoadCallback = new ImageLoadCallback(loader, starter);
                RequestList request = new RequestList<>();
                request.images = list;
                // The value is in milliseconds because it is passed to sendMessageDelayed, so 3000
                // gives the batch three seconds.
                request.timeout = 3000;
                request.callback = imageLoadCallback;
                MultipleImageRequestScheduler schedulerImpl = scheduler;
                List requests = request.images;
                AppUtils.logAnimationDebug("MultipleImageRequestSchedulerImpl", "multiple request list = " + requests, true);
                ResponseCallback responseCallback = request.callback;
                int timeout = request.timeout;
                if (requests != null && !requests.isEmpty()) {
                    // A message with what=2 and the request as obj is posted on the scheduler's
                    // handler to arrive timeout ms later.
                    Message message = schedulerImpl.handler.obtainMessage(2, request);
                    message.obj = request;
                    schedulerImpl.handler.sendMessageDelayed(message, timeout);
                    // Every ScheduledTask gets the same counter and the batch size, which ties
                    // together the loads of this one request.
                    AtomicInteger counter = new AtomicInteger(0);
                    int requestCount = requests.size();
                    for (int i = 0; i < requestCount; i++) {
                        ImageRequest item = (ImageRequest) requests.get(i);
                        item.load(item.data, new ScheduledTask(schedulerImpl, item, request, requestCount, counter));
                    }
                } else {
                    // An empty request list skips loading and reports Finish to the image callback
                    // at once.
                    MultipleImageResponseStatus status = MultipleImageResponseStatus.Finish;
                    ((ImageLoadCallback) responseCallback).onImagesLoaded(request, status);
                }
            } else {
                // With no images to load, the config is marked finished successfully and the
                // starter runs immediately on this thread.
                loader.setConfigFinished(true);
                starter.run();
            }
        } else {
            AppUtils.logAnimationMessage(loader.tag, "vvgift init fail", true);
            // A missing video still runs the starter, with the config marked unfinished and the
            // error code set above.
            loader.setConfigFinished(false);
            starter.run();
        }
    }
}
