/*
 * Plays one video gift through the static VVGiftPlayerRuntime and reports each outcome to the
 * owning VVGiftAnimatorClient's callbacks. play checks the device and both video files, reads
 * optional layout values from a JSON config, chooses hardware or software decoding and initializes
 * the runtime. A hardware init code of -20000 or lower leads to one retry in software.
 * handleInitResult applies matrix images, starts playback and reports start or failure, while the
 * runtime's end listener reports the final result. The runtime is shared across instances: it is
 * released on construction, stop and destroy.
 */
package com.app.animation.video.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.feedback.ping.FeatureFlags;
import app.animation.task.AnimationContext;
import app.animation.task.result.GiftAnimResult;
import app.animation.task.result.GiftAnimResultWithFlag;
import app.animation.task.video.AnimationCallback;
import app.animation.task.video.VideoAnimationInfo;
import app.gift.animation.info.GiftInfoTag;
import app.gift.animation.info.RenderParams;
import app.gift.animation.info.VVGiftInfo;
import app.animation.task.video.loader.GiftImageInfo;
import app.common.helper.CommonHelper;
import media.codec.CodecSupport;
import media.codec.SpriteLoader;
import app.common.helper.AppUtils;

import com.app.animation.video.DecodeType;
import com.app.animation.video.VVGiftAnimatorClient;
import com.app.animation.video.VVGiftAnimatorClient.ClientListener;
import com.ralviria.recordlib.service.util.LogHelper;
import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VVGiftAnimator extends BaseVVGiftAnimator {

    /**
     * Both flags are static: debugEnabled is taken from the first constructed animator's config
     * only, and configLoaded keeps later instances from overwriting it.
     */
    public static boolean debugEnabled;
    public static boolean configLoaded;
    public GiftInfoTag clientListener;
    /**
     * When false, play always chooses software decoding; the constructor sets it true.
     */
    public boolean hardwareAllowed;
    /**
     * Decoder choice of the latest play call; it is copied into results and is switched to false
     * by the software retry.
     */
    public boolean hardwareEnabled = true;
    public RenderParams layoutConfig;
    /**
     * The latest play request; failure reports and the runtime's end listener both use it, so a
     * newer play call redirects late callbacks to the newer request.
     */
    public VVGiftInfo currentRequest;

    public VVGiftPlayerRuntime.PlayEndListener playerCallback = new VVGiftPlayerRuntime.PlayEndListener() {
        @Override
        public void onPlayEnd(int code, int width, float scaleX, int frames, float ratioX, float ratioY, int rotation, int flags, boolean loop, boolean muted) {
            // Any nonzero end code is a failure, reported as type 1 with code 1004 and the raw
            // code kept as text in rawErrorType; success is type 0. Both outcomes go through
            // reportResult, that is, the callback's onError.
            if (code != 0) {
                GiftAnimResult result = new GiftAnimResultWithFlag(1, 1004, 0, hardwareEnabled);
                result.rawErrorType = CommonHelper.intPlusString(code, "");
                reportResult(currentRequest, result);
                AppUtils.logAnimationMessage("VVGiftAnimator", "vvgift play fail callback", true);
            } else {
                GiftAnimResult result = new GiftAnimResultWithFlag(0, 0, 0, hardwareEnabled);
                reportResult(currentRequest, result);
                AppUtils.logAnimationDebug("VVGiftAnimator", "vvgift play finished callback", true);
            }
        }
    };

    public VVGiftAnimator(@NonNull AnimationContext.AnimationConfig hostConfig, GiftInfoTag clientListener) {
        this.clientListener = clientListener;
        this.hardwareAllowed = true;

        if (!configLoaded) {
            debugEnabled = hostConfig.debugMode;
            configLoaded = true;
        }

        // Releasing first clears any player left by an earlier instance, since the runtime is
        // called statically; the log path is then set to the host's resource path.
        VVGiftPlayerRuntime.releaseWrapper();
        VVGiftPlayerRuntime.setLogPath(hostConfig.resourcePath);
    }

    @Override
    public void play(@NonNull VVGiftInfo vvGiftInfo2) {
        // Stored before any check, so every failure report below and later runtime callbacks refer
        // to this request.
        currentRequest = vvGiftInfo2;

        // An unsupported device fails with code 1005 before any file is checked.
        if (!VVGiftPlayerRuntime.isValidDevice()) {
            reportFailure(vvGiftInfo2, new GiftAnimResult(1, 1005, 0));
            AppUtils.logAnimationMessage("VVGiftAnimator", "vvgift surface is not valid device", true);
            return;
        }
        boolean vvEffectReady = AppUtils.isFileNonEmpty(vvGiftInfo2.fileNameA);
        boolean matrixReady = AppUtils.isFileNonEmpty(vvGiftInfo2.fileNameB);
        // Code 1002 when the first file is missing or empty, 1003 when only the second is; for
        // example, A present and B absent gives 1003.
        if (!vvEffectReady || !matrixReady) {
            reportFailure(vvGiftInfo2, new GiftAnimResultWithFlag(1, vvEffectReady ? 1003 : 1002, 0, hardwareEnabled));
            AppUtils.logAnimationMessage("VVGiftAnimator", "vvgift video file is not exist", true);
            return;
        }

        // The config is optional: a missing, empty, unreadable or malformed file leaves config
        // null and play continues with default layout values.
        String videoConfig = vvGiftInfo2.fileNameVideoConfig;
        RenderParams config = null;
        if (!TextUtils.isEmpty(videoConfig)) {
            if (AppUtils.isFileNonEmpty(videoConfig)) {
                FileInputStream is = null;
                try {
                    is = new FileInputStream(videoConfig);
                    // available() is taken as the file length and a single read must fill the
                    // buffer; a short read skips the config without reporting an error.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    int read = is.read(buffer);
                    if (read == size) {
                        JSONObject rootObject = new JSONObject(new String(buffer));
                        JSONObject params = rootObject.optJSONObject("layout");
                        if (params != null) {
                            config = new RenderParams();
                            // Defaults when a key is absent: -1 for positionType and scaleType, 0
                            // for both offset ratios, 1 for the screen ratio. verticalOffsetRatio
                            // is stored in offsetX and horizontalOffsetRatio in offsetY.
                            config.layer = params.optInt("positionType", -1);
                            config.offsetX = (float) params.optDouble("verticalOffsetRatio", 0);
                            config.offsetY = (float) params.optDouble("horizontalOffsetRatio", 0);
                            config.index = params.optInt("scaleType", -1);
                            config.scale = (float) params.optDouble("scaleToScreenRatio", 1);
                        }
                    }
                } catch (JSONException | IOException e) {
                    // Only JSON and IO errors are caught and logged; the stream is still closed in
                    // finally.
                    AppUtils.logWebPageException("VideoConfig", e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            AppUtils.logWebPageException("VideoConfig", e);
                        }
                    }
                }
            }
        }
        layoutConfig = config;
        // Without a config, layoutConfig becomes a default RenderParams rather than null, so
        // applyLayout then sends that object's field values instead of its own null fallback.
        if (layoutConfig == null) {
            layoutConfig = new RenderParams();
            AppUtils.logAnimationDebug("VVGiftAnimator", "vvgift video config is null", true);
        } else {
            AppUtils.logAnimationDebug("VVGiftAnimator", "vvgift video config is exist", true);
        }

        String fileNameA = vvGiftInfo2.fileNameA;
        String fileNameB = vvGiftInfo2.fileNameB;
        String fileNameVVMatrixConfig = vvGiftInfo2.fileNameVVMatrixConfig;
        List<GiftImageInfo> imageInfoList = vvGiftInfo2.imageInfoList;

        DecodeType decodeType = vvGiftInfo2.decodeType;
        String debugInfo = vvGiftInfo2.debugInfo;
        // Hardware decoding needs all three: hardwareAllowed, a HARD request and AVC support; for
        // example, HARD on a device without AVC support yields software decoding.
        if (hardwareAllowed) {
            hardwareEnabled = decodeType == DecodeType.HARD && CodecSupport.isAvcSupported();
        } else {
            hardwareEnabled = false;
        }

        // The layout must reach the runtime before initializeWrapper, and the same hardware flag
        // is passed for both video files.
        applyLayout();
        int r = VVGiftPlayerRuntime.initializeWrapper(debugEnabled, fileNameA, hardwareEnabled, fileNameB, hardwareEnabled, debugInfo, playerCallback);
        AppUtils.logAnimationDebug("VVGiftAnimator", CommonHelper.appendThreeInt("vvgift first initializeWrapper  result = ", r, " isEnableHardware = ")
                .append(hardwareEnabled).toString(), true);

        // A code of -20000 or lower while hardware is on first sends onProgress with that code and
        // 67000 to the callbacks, then retries once in software with the layout reapplied. For
        // example, r = -20001 triggers the retry, while r = -5 goes straight to handleInitResult.
        if (hardwareEnabled && r <= -20000) {
            GiftAnimResultWithFlag result = new GiftAnimResultWithFlag(1, r, 67000, true);
            VVGiftInfo req = this.currentRequest;
            GiftInfoTag clientListener = this.clientListener;
            if (clientListener != null) {
                VVGiftAnimatorClient client = ((ClientListener) clientListener).client;
                VideoAnimationInfo info = VVGiftAnimatorClient.asListener(client, req.animationInfo);
                // 当动画Decoder初始化失败时，回调AnimationCallback的onProgress
                AnimationCallback renderer = client.resolveRenderer(null);
                if (renderer != null) {
                    renderer.onProgress(info, result);
                }
                renderer = client.resolveRenderer(client.rendererRef);
                if (renderer != null) {
                    renderer.onProgress(info, result);
                }
            }

            // The retry passes false for both decoder flags, and its result is handled exactly
            // like a first-try result; no further retry follows.
            hardwareEnabled = false;
            applyLayout();
            r = VVGiftPlayerRuntime.initializeWrapper(debugEnabled, fileNameA, hardwareEnabled, fileNameB, hardwareEnabled, debugInfo, playerCallback);
            handleInitResult(r, fileNameVVMatrixConfig, imageInfoList);
            String msg = "vvgift second initializeWrapper result = " + r + " isEnableHardware = " + hardwareEnabled;
            if (FeatureFlags.enabled) {
                AppUtils.buildAnimationLogTag("VVGiftAnimator");
            }
            LogHelper.fd(AppUtils.buildAnimationLogTag("VVGiftAnimator"), msg);
        } else {
            handleInitResult(r, fileNameVVMatrixConfig, imageInfoList);
        }
    }

    /**
     * Delivers the result through the client's dispatch, that is, onFinish; a null clientListener
     * drops it, and any other listener must be a ClientListener.
     */
    public void reportFailure(VVGiftInfo req, GiftAnimResult info) {
        GiftInfoTag clientListener = this.clientListener;
        if (clientListener != null) {
            VVGiftAnimatorClient client = ((ClientListener) clientListener).client;
            VideoAnimationInfo videoInfo = VVGiftAnimatorClient.asListener(client, req.animationInfo);
            client.dispatch(videoInfo, info);
        }
    }

    /**
     * Called by the end listener; delivers the result as onError through the same two callback
     * lookups that dispatch uses.
     */
    public void reportResult(VVGiftInfo req, GiftAnimResult result) {
        GiftInfoTag clientListener = this.clientListener;
        if (clientListener != null) {
            VVGiftAnimatorClient client = ((ClientListener) clientListener).client;
            VideoAnimationInfo info = VVGiftAnimatorClient.asListener(client, req.animationInfo);
            AnimationCallback renderer = client.resolveRenderer(null);
            if (renderer != null) {
                renderer.onError(info, result);
            }
            renderer = client.resolveRenderer(client.rendererRef);
            if (renderer != null) {
                renderer.onError(info, result);
            }
        }
    }

    /**
     * Pushes the current layout to the runtime; with no layout it sends -1, 0, 0, -1, 1, the same
     * values as the JSON defaults.
     */
    public final void applyLayout() {
        RenderParams params = layoutConfig;
        if (params == null) {
            VVGiftPlayerRuntime.setRendererLayoutParams(-1, 0, 0, -1, 1);
        } else {
            VVGiftPlayerRuntime.setRendererLayoutParams(params.layer, params.offsetX, params.offsetY, params.index, params.scale);
        }
    }

    /**
     * On r == 0 it binds matrix-config images to tags, then starts playback and reports onStart,
     * or code 1006 if playWrapper fails. A nonzero r is also reported as 1006, with 67000 as the
     * third value only when hardware was on and r is -20000 or lower.
     */
    public final void handleInitResult(int r, String fileNameVVMatrixConfig, List<GiftImageInfo> imageInfoList) {
        if (r == 0) {
            SpriteLoader loader = new SpriteLoader();
            // Images are applied only when a matrix config path is given and loadFromFile returns
            // 0; otherwise this goes straight to playback.
            if (!TextUtils.isEmpty(fileNameVVMatrixConfig) && loader.loadFromFile(fileNameVVMatrixConfig) == 0) {
                if (loader.tags != null && loader.tags.size() > 0 && imageInfoList != null) {
                    for (int i = 0, size = imageInfoList.size(); i < size; i++) {
                        GiftImageInfo imageKeyInfo = imageInfoList.get(i);
                        // the image key is always null, so every entry is skipped here
                        if (imageKeyInfo == null || TextUtils.isEmpty(null) || imageKeyInfo.bitmap == null) {
                            continue;
                        }

                        // The tag's position picks the matching entries in matrixCounts and
                        // matrices, so those lists must run parallel to tags.
                        int index = loader.tags.indexOf(null);
                        if (index >= 0) {
                            int r2 = VVGiftPlayerRuntime.setLogoMatrix(loader.tags.get(index),
                                    loader.fps,
                                    loader.frames,
                                    loader.width,
                                    loader.height,
                                    loader.matrixCounts.get(index),
                                    loader.matrices.get(index));
                            int r3 = VVGiftPlayerRuntime.setLogoImage(loader.tags.get(index), imageKeyInfo.bitmap, null);
                            AppUtils.logAnimationDebug("VVGiftAnimator", "vvgift imageKeyInfo.key = " + (String) null + " r1 = " + r2 + " r2 = " + r3, true);
                        } else {
                            AppUtils.logAnimationMessage("VVGiftAnimator", "vvgift imageKeyInfo.key " + null + " is invalid", true);
                        }
                    }
                }
            }
            // Playback starts whether or not any images were applied.
            r = VVGiftPlayerRuntime.playWrapper();
            if (r != 0) {
                GiftAnimResult result = new GiftAnimResultWithFlag(1, 1006, 0, hardwareEnabled);
                result.rawErrorType = CommonHelper.intPlusString(r, "");
                reportFailure(currentRequest, result);
                AppUtils.logAnimationMessage("VVGiftAnimator", "vvgift playWrapper result = " + r, true);
            } else {
                VVGiftInfo req = this.currentRequest;
                GiftInfoTag clientListener = this.clientListener;
                if (clientListener != null) {
                    VVGiftAnimatorClient client = ((ClientListener) clientListener).client;
                    VideoAnimationInfo info = VVGiftAnimatorClient.asListener(client, req.animationInfo);
                    // 当播放启动成功时，回调AnimationCallback的onStart方法
                    AnimationCallback renderer = client.resolveRenderer(null);
                    if (renderer != null) {
                        renderer.onStart(info);
                    }
                    renderer = client.resolveRenderer(client.rendererRef);
                    if (renderer != null) {
                        renderer.onStart(info);
                    }
                }
                AppUtils.logAnimationDebug("VVGiftAnimator", "vvgift playWrapper result = " + r, true);
            }
        } else {
            if (hardwareEnabled && r <= -20000) {
                GiftAnimResult result = new GiftAnimResultWithFlag(1, 1006, 67000, hardwareEnabled);
                result.rawErrorType = CommonHelper.intPlusString(r, "");
                reportFailure(currentRequest, result);
            } else {
                GiftAnimResult result = new GiftAnimResultWithFlag(1, 1006, 0, hardwareEnabled);
                result.rawErrorType = CommonHelper.intPlusString(r, "");
                reportFailure(currentRequest, result);
            }
            AppUtils.logAnimationMessage("VVGiftAnimator", "vvgift initializeWrapper = " + r, true);
        }
    }

    /**
     * Stop releases the runtime as well as destroy, so playback does not outlast a stop; a later
     * play call initializes the runtime again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        VVGiftPlayerRuntime.releaseWrapper();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        VVGiftPlayerRuntime.releaseWrapper();
    }

}
