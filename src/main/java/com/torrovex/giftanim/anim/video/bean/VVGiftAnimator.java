/*
 * Plays a two-file video gift through the native VVGiftPlayerRuntime and reports each outcome to
 * the host observer, reached through the client callback. play checks the device and that both
 * video files exist, reads an optional JSON layout config, chooses hardware or software decoding,
 * sets renderer layout, and initializes the runtime. A hardware start failure of -20000 or below
 * gets one software retry. prepareAndPlay attaches logo images matched by tag from the sprite
 * config, then starts playback and reports onGiftStart or onGiftFail. playerCallback reports the
 * end through onGiftStop. The runtime is released on construction, on stop and on destroy.
 */
package com.torrovex.giftanim.anim.video.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.giftanim.anim.video.VVGiftAnimatorClient;
import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import app.feedback.ping.FeatureFlags;
import app.chance.CommonUtils;
import app.base.resource.AppContextHolder;
import app.common.helper.CommonHelper;
import app.gift.anim.GiftAnimObserver;
import app.gift.video.option.VideoGiftOptions;
import app.gift.video.option.VideoGiftOptionsCallback;
import app.gift.anim.video.image.GiftImageInfo;
import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftPlayParams;
import media.codec.CodecSupport;
import media.codec.SpriteLoader;
import app.common.helper.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VVGiftAnimator extends BaseVVGiftAnimator
{

    /**
     * Caller's hardware switch; when false, play forces hardwareEnabled to false whatever the gift
     * asks for.
     */
    public boolean hardwareAllowed;
    public VideoGiftOptionsCallback clientListener;
    /**
     * Reset to null at the start of each config read; from the layout step on it holds parsed or
     * default options.
     */
    public VideoGiftOptions videoConfig;
    /**
     * The end callback reads this field, so it reports against whichever gift play stored last.
     */
    public VVGiftInfo giftInfo;
    /**
     * Starts true and is only recomputed after the file checks, so a missing-file report carries
     * the value from construction or from the previous play.
     */
    public boolean hardwareEnabled = true;

    /**
     * Static, so the config value is read once per process; a value of 1 turns the mode on.
     */
    public static boolean trlMode;

    public static boolean configLoaded = false;

    public VVGiftAnimator(boolean hardwareFlag, VideoGiftOptionsCallback callback)
    {
        hardwareAllowed = hardwareFlag;
        clientListener = callback;

        // Releases any runtime left over from an earlier animator before this one uses it.
        VVGiftPlayerRuntime.releaseWrapper();
        VVGiftPlayerRuntime.setLogPath(CommonUtils.getStorageDir());

        hardwareAllowed = hardwareFlag;

        if (!configLoaded) {
            trlMode = AppUtils.getConfigInt("vvgift", "vvgift_trlmode", 0) == 1;
            configLoaded = true;
        }
    }

    @Override
    public void play(@NonNull VVGiftInfo giftInfo)
    {
        this.giftInfo = giftInfo;

        // Reports code 1005 and returns before any file is examined.
        if (!VVGiftPlayerRuntime.isValidDevice()) {
            notifyError(giftInfo, new GiftAnimResult(1, 1005, 0));
            CommonUtils.logError("VVGiftAnimator", "vvgift surface is not valid device", true);
            return;
        }

        Context appContext = AppContextHolder.context;
        AppContextHolder appContextHolder = AppContextHolder.Holder.INSTANCE;

        boolean aExists = appContextHolder.exists(giftInfo.fileNameA);
        boolean bExists = appContextHolder.exists(giftInfo.fileNameB);

        if (!aExists || !bExists) {

            // Example: A present and B missing gives 1003; A missing gives 1002, whether or not B
            // exists.
            GiftPlayParams animError = new GiftPlayParams(1, aExists ? 1003 : 1002, 0, hardwareEnabled);
            notifyError(giftInfo, animError);


            CommonUtils.logError("VVGiftAnimator", "vvgift video file is not exist", true);
            return;
        }

        videoConfig = null;
        FileInputStream fis = null;

        String configPath = giftInfo.fileNameVideoConfig;
        // The layout config is optional: an empty or non-existent path leaves videoConfig null
        // here.
        if (!TextUtils.isEmpty(configPath) && appContextHolder.exists(configPath)) {
            try
            {
                fis = new FileInputStream(new File(configPath));
                // available() is taken as the whole file size. If read returns fewer bytes,
                // parsing is skipped and defaults are used.
                int ava = fis.available();
                byte[] buffer = new byte[ava];
                int readLength = fis.read(buffer);
                if (readLength == ava) {
                    // Decoded with the platform default charset.
                    String content = new String(buffer);
                    JSONObject jsonObject = new JSONObject(content);
                    // A config without a "layout" object leaves videoConfig null. The fallback
                    // values -1, 0, 0, -1 and 1 match the literals in applyLayoutParams.
                    JSONObject layoutObject = jsonObject.optJSONObject("layout");
                    if (layoutObject != null) {
                        videoConfig = new VideoGiftOptions();
                        videoConfig.startIndex = layoutObject.optInt("positionType", -1);
                        videoConfig.translateX = (float) layoutObject.optDouble("verticalOffsetRatio", 0.f);
                        videoConfig.translateY = (float) layoutObject.optDouble("horizontalOffsetRatio", 0.f);
                        videoConfig.endIndex = layoutObject.optInt("scaleType", -1);
                        videoConfig.scale = (float) layoutObject.optDouble("scaleToScreenRatio", 1.f);
                    }
                }
            } catch (JSONException | IOException e)
            {
                // Read or parse errors are logged only; play continues with default options.
                CommonUtils.logExceptionQuiet("VideoConfig", e);
            } finally {
                if (fis != null) {
                    try
                    {
                        fis.close();
                    } catch (Exception e)
                    {
                        CommonUtils.logExceptionQuiet("VideoConfig", e);
                    }
                }
            }
        }

        // From here on videoConfig is non-null, so applyLayoutParams passes the config's fields to
        // the runtime.
        if (videoConfig == null) {
            videoConfig = new VideoGiftOptions();

            CommonUtils.logDebug("VVGiftAnimator", "vvgift video config is null", true);
        } else {
            CommonUtils.logDebug("VVGiftAnimator", "vvgift video config is exist", true);
        }

        String filePathA = giftInfo.fileNameA;
        String filePathB = giftInfo.fileNameB;
        String confPath = giftInfo.fileNameVVMatrixConfig;
        List<GiftImageInfo> imageInfoList = giftInfo.imageInfoList;
        VVGiftInfo.DecodeType decodeType = giftInfo.decodeType;

        String motionAudioFilePath = giftInfo.resourceFileName;

        // Example: with hardware allowed, a SOFT or null decodeType gives false, and HARD gives
        // true only when AVC decoding is supported.
        if (hardwareAllowed) {
            hardwareEnabled = decodeType == VVGiftInfo.DecodeType.HARD && CodecSupport.isAvcSupported();
        } else {
            hardwareEnabled = false;
        }

        // Layout is handed to the runtime before initialization.
        applyLayoutParams();

        int result = VVGiftPlayerRuntime.initializeWrapper(trlMode, filePathA, hardwareEnabled, filePathB, hardwareEnabled, motionAudioFilePath, playerCallback);
        CommonUtils.logDebug("VVGiftAnimator", "vvgift first initializeWrapper  result = " + result + " isEnableHardware = " + hardwareEnabled, true);
        // Result 0 is success. Example: -20001 with hardware on takes this retry path. -19999 goes
        // straight to prepareAndPlay and is reported as failure 1006.
        if (hardwareEnabled && result <= -20000) {
            // Hardware decoding failed to start: report it and retry with software decoding.
            GiftPlayParams animError = new GiftPlayParams(1, result, 67000, true);
            VVGiftInfo info = this.giftInfo;
            if (clientListener != null) {
                // clientListener must be a ClientCallback; any other implementation fails this
                // cast.
                VVGiftAnimatorClient client = ((VVGiftAnimatorClient.ClientCallback) clientListener).getClient();
                GiftAnimObserver host = VVGiftAnimatorClient.resolveHost(client, client.hostReference);
                if (host != null) {
                    // Before the retry the host gets onGiftHardwareFail with extra code 67000. The
                    // gift is not removed at this point.
                    host.onGiftHardwareFail(VVGiftAnimatorClient.castCallback(client, info.client), animError);
                }
            }

            // Cleared before the second attempt, so the retry and its reports use software
            // decoding.
            hardwareEnabled = false;

            // Layout is reapplied so the second initialization follows the same order as the
            // first.
            applyLayoutParams();
            result = VVGiftPlayerRuntime.initializeWrapper(trlMode, filePathA, hardwareEnabled, filePathB, hardwareEnabled, motionAudioFilePath, playerCallback);
            prepareAndPlay(result, confPath, imageInfoList);
            String message = "vvgift second initializeWrapper result = " + result + " isEnableHardware = " + hardwareEnabled;
            if (FeatureFlags.verbose) {
                CommonUtils.buildLogTag("VVGiftAnimator");
            }
            LogHelper.fd("VVGiftAnimator", message);
        } else {
            prepareAndPlay(result, confPath, imageInfoList);
        }
    }

    /**
     * Tells the host to drop the gift via onGiftFail. Nothing happens when there is no callback
     * or the host has been collected.
     */
    public void notifyError(VVGiftInfo giftInfo, GiftAnimResult error) {
        if (clientListener != null) {
            VVGiftAnimatorClient client = ((VVGiftAnimatorClient.ClientCallback) clientListener).getClient();
            GiftAnimObserver host = VVGiftAnimatorClient.resolveHost(client, client.hostReference);
            if (host != null) {
                // giftInfo.client is passed through castCallback, so the host sees null when it is
                // not a GiftShowItemBean.
                host.onGiftFail(VVGiftAnimatorClient.castCallback(client, giftInfo.client), error);
            }
        }
    }

    /**
     * Both normal and failed endings go to onGiftStop; the host tells them apart by the codes in
     * the result.
     */
    public void notifyPlayEvent(VVGiftInfo giftInfo, GiftAnimResult result) {
        if (clientListener != null) {
            VVGiftAnimatorClient client = ((VVGiftAnimatorClient.ClientCallback) clientListener).getClient();
            GiftAnimObserver host = VVGiftAnimatorClient.resolveHost(client, client.hostReference);
            if (host != null) {
                host.onGiftStop(VVGiftAnimatorClient.castCallback(client, giftInfo.client), result);
            }
        }
    }

    /**
     * The null branch uses the same defaults as the JSON parser's fallbacks.
     */
    private void applyLayoutParams() {
        VideoGiftOptions config = videoConfig;
        if (config == null) {
            VVGiftPlayerRuntime.setRendererLayoutParams(-1, 0.f, 0.f, -1, 1.f);
        } else {
            VVGiftPlayerRuntime.setRendererLayoutParams(config.startIndex, config.translateX, config.translateY, config.endIndex, config.scale);
        }
    }

    /**
     * Logo attachment is best effort: an empty config path, a load result other than 0, no tags or
     * no images all still lead to playWrapper.
     */
    private void prepareAndPlay(int result, String confPath, List<GiftImageInfo> imageInfoList)
    {
        if (result == 0) {
            SpriteLoader loader = new SpriteLoader();
            if (!TextUtils.isEmpty(confPath) && loader.loadFromFile(confPath) == 0) {
                if (loader.tags != null && loader.tags.size() > 0) {
                    if (imageInfoList != null) {
                        int imageCount = imageInfoList.size();
                        for (int index = 0; index < imageCount; index++) {
                            GiftImageInfo imageKeyInfo = imageInfoList.get(index);
                            if (imageKeyInfo != null
                                    && !TextUtils.isEmpty(imageKeyInfo.key)
                                    && imageKeyInfo.bitmap != null) {
                                // tags, matrixCounts and matrices are read at the same index, so
                                // they are treated as parallel lists. Entries with an empty key or
                                // no bitmap are skipped silently, and keys with no matching tag
                                // are logged.
                                int foundIndex = loader.tags.indexOf(imageKeyInfo.key);
                                if (foundIndex >= 0) {
                                    // r1 and r2 are only logged; a failed logo setup does not stop
                                    // playback.
                                    int r1 = VVGiftPlayerRuntime.setLogoMatrix(loader.tags.get(foundIndex), loader.fps, loader.frames, loader.width, loader.height, loader.matrixCounts.get(foundIndex), loader.matrices.get(foundIndex));
                                    int r2 = VVGiftPlayerRuntime.setLogoImage(loader.tags.get(foundIndex), imageKeyInfo.bitmap, imageKeyInfo.maskBitmap);
                                    CommonUtils.logDebug("VVGiftAnimator", "vvgift imageKeyInfo.key = " + imageKeyInfo.key + " r1 = " + r1 + " r2 = " + r2, true);
                                } else {
                                    CommonUtils.logError("VVGiftAnimator", "vvgift imageKeyInfo.key " + imageKeyInfo.key + " is invalid", true);
                                }
                            }
                        }
                    }
                }
            }

            // A non-zero play result is reported as 1006, with the raw code stored as text in
            // rawErrorType.
            int playResult = VVGiftPlayerRuntime.playWrapper();
            if (playResult != 0) {
                GiftPlayParams animError = new GiftPlayParams(1, 1006, 0, hardwareEnabled);
                animError.rawErrorType = CommonHelper.intPlusString(playResult, "");
                notifyError(giftInfo, animError);

                CommonUtils.logError("VVGiftAnimator", "vvgift playWrapper result = " + playResult, true);
            } else {
                VVGiftInfo info = giftInfo;
                if (clientListener != null) {
                    VVGiftAnimatorClient client = ((VVGiftAnimatorClient.ClientCallback) clientListener).getClient();
                    GiftAnimObserver host = VVGiftAnimatorClient.resolveHost(client, client.hostReference);
                    if (host != null) {
                        host.onGiftStart(VVGiftAnimatorClient.castCallback(client, info.client));
                    }
                }

                CommonUtils.logDebug("VVGiftAnimator", "vvgift playWrapper result = " + playResult, true);
            }
        } else {
            // An initialization failure is reported as 1006, with the raw result kept as text.
            if (hardwareEnabled && result <= -20000) {
                GiftPlayParams animError = new GiftPlayParams(1, 1006, 67000, hardwareEnabled);
                animError.rawErrorType = CommonHelper.intPlusString(result, "");
                notifyError(giftInfo, animError);
            } else {
                GiftPlayParams animError = new GiftPlayParams(1, 1006, 0, hardwareEnabled);
                animError.rawErrorType = CommonHelper.intPlusString(result, "");
                notifyError(giftInfo, animError);
            }

            CommonUtils.logError("VVGiftAnimator", "vvgift initializeWrapper = " + result, true);
        }
    }

    /**
     * Releases the native runtime when the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        VVGiftPlayerRuntime.releaseWrapper();
    }

    /**
     * Also releases on stop, so the next play must initialize the runtime again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        VVGiftPlayerRuntime.releaseWrapper();
    }

    /**
     * Passed to both initializeWrapper calls. A non-zero errorType is reported as 1004 with the
     * player's state copied in; zero is reported as a clean stop.
     */
    public VVGiftPlayerRuntime.PlayEndListener playerCallback = new VVGiftPlayerRuntime.PlayEndListener()
    {

        @Override
        public void onPlayEnd(int errorType, int repeatCount, float scale, int frameIndex, float offsetX, float offsetY, int lastFrame, int loopCount, boolean loopEnabled, boolean autoStart)
        {
            if (errorType != 0) {
                GiftPlayParams animError = new GiftPlayParams(1, 1004, 0, hardwareEnabled);
                animError.repeatCount = repeatCount;
                animError.scale = scale;
                animError.frameIndex = frameIndex;
                animError.offsetX = offsetX;
                animError.offsetY = offsetY;
                animError.lastFrame = lastFrame;
                animError.loopCount = loopCount;
                animError.loopEnabled = loopEnabled;
                animError.autoStart = autoStart;
                animError.rawErrorType = CommonHelper.intPlusString(errorType, "");
                notifyPlayEvent(giftInfo, animError);

                CommonUtils.logError("VVGiftAnimator", "vvgift play fail callback", true);
            } else {
                // Codes 0, 0, 0 mark a normal finish.
                GiftPlayParams animError = new GiftPlayParams(0, 0, 0, hardwareEnabled);
                notifyPlayEvent(giftInfo, animError);

                CommonUtils.logDebug("VVGiftAnimator", "vvgift play finished callback", true);
            }
        }
    };
}
