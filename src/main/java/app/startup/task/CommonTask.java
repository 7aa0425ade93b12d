/*
 * Performs the app-wide startup work. The cold-boot phase sets up the cloud-config pull manager,
 * crash handling, the app holder, the player's native libraries and the context delegate. When
 * config allows, it then installs the native crash dumper in the background. The user-authorize
 * phase starts analytics in the background on non-debug builds. The static reportListener decides
 * whether native crash dumps are reported and uploaded, and performs the upload. execute records
 * the start time before the base class runs the phases, so initAfterColdBoot can read it.
 */
package app.startup.task;

import android.app.Application;
import android.content.Context;

import com.app.base.crash.util.system.ProductId;
import com.app.cdumper.CDumper;
import com.app.kewlplayer.KewlPlayerVideoHolder;
import com.app.live.utils.cloudconfig.CloudParamsConfig;
import com.im.imlogic.IMNetworkHelper;
import com.im.imlogic.uploader.IMUploadListener;
import com.im.imlogic.uploader.IMUploadTokenModel;
import com.im.imlogic.uploader.IMUploaderContext;
import com.im.imlogic.uploader.IMUploaderHelper;
import com.im.imlogic.utils.Base64Utils;
import com.ralviria.recordlib.service.util.LogHelper;

import app.context.AppContext;
import app.cache.ContentBuilder;
import app.cache.task.EventTracker;
import app.chance.AppContextDelegateHolder;
import app.chance.ModuleBridge;
import app.pelreto.pull.CmsPullManager;
import app.common.helper.AppUtils;
import app.crash.BuildFlags;
import app.crash.CrashFileUtils;
import app.crash.CrashInfoProvider;
import app.crash.CrashManager;
import app.crash.PrefsHelper;
import app.feedback.ping.FeatureFlags;
import core.live.common.tools.log.CmsCloudLogger;
import app.net.request.UserAccountManager;
import app.report.AppHolder;
import app.settings.AppConstants;
import app.toast.BackgroundExecutor;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Random;

public class CommonTask extends BaseTask {

    /**
     * The mode argument is not stored; only type is kept, and StartupRunner uses it to pick inline
     * or background execution.
     */
    public CommonTask(int mode, int type) {
        this.type = type;
    }

    /**
     * Shared static listener: DumperInstallTask passes it to CDumper.report, and the
     * upload-failure path passes it again.
     */
    public static CDumper.CDumperReportListener reportListener = new CDumper.CDumperReportListener() {
        @Override
        public boolean isNeedReportToInfoc() {
            // Both config values default to 1, so reporting and dump upload are on unless the
            // cloud config sets another value.
            int val = AppUtils.getConfigInt("jni_crash_reporter", "infoc_enable", 1);
            return 1 == val;
        }

        @Override
        public boolean isNeedUploadDumpFile() {
            int val = AppUtils.getConfigInt("jni_crash_reporter", "upload_type", 1);
            boolean isOldUplaodMode = 1 == val;
            return isOldUplaodMode;
        }

        @Override
        public boolean reportJniCrashToInfoc(long ftime, long fsize, long fcrc, String fdesc) {
            ContentBuilder builder = EventTracker.createDefault("kewl_crash_dump_jni");
            // ftime is divided by 1000 before it is stored, so 1500000 becomes 1500; size and
            // checksum pass through unchanged.
            builder.values.put("ftime", Long.valueOf(ftime / 1000L));
            builder.values.put("fsize", Long.valueOf(fsize));
            builder.values.put("fcrc", Long.valueOf(fcrc));
            // A null fdesc is stored as an empty string.
            String desc = fdesc;
            builder.putString("fdesc", desc != null ? desc : "");
            // The log line uses the raw fdesc, so it prints "null" where the event stores an empty
            // string.
            String freport = " ftime(" + ftime + ")" + " fsize(" + fsize + ")" + " fcrc(" + fcrc + ")" + " fdesc(" + fdesc + ")";
            LogHelper.x("JNI-CRASH", "REPORT-JNI-DUMP " + freport);
            return true;
        }

        @Override
        public boolean uploadJniCrashFile(final String path, final long ftime, final long fsize,
                                          final long fcrc, final CDumper.CDumperUploadListener callback) {

            // When there is no current network info or the network is unavailable, no upload is
            // attempted and false is returned.
            final IMNetworkHelper.IMNetworkInfo netInfo = IMNetworkHelper.getCurrentNetworkInfo(true);

            if (null == netInfo) {
                return false;
            }

            if (!netInfo.isAvailable()) {
                return false;
            }

            // A retCode of 0 makes this method return true; the upload's outcome arrives in the
            // listener below.
            int retCode = IMUploaderHelper.uploadJniCrashFileToAS3(path, new IMUploadListener() {
                @Override
                public void onIMUploadSuccessed(final IMUploaderContext context) {

                    // the download link is passed Base64-encoded when possible, else as it is
                    String json = null;
                    // json stays null when the upload context has no model or the model has no
                    // data, and the callback then receives null.
                    if (null != context.mUploadModel) {
                        IMUploadTokenModel model = context.mUploadModel;
                        IMUploadTokenModel.IMUploadTokenDataModel dataModel = model.data;
                        if (null != dataModel) {
                            String text = dataModel.fdl;
                            json = text;
                            byte[] data = null;
                            try {
                                // A null fdl throws inside this try and is caught, leaving both
                                // data and json null.
                                data = text.getBytes("UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Example: a non-empty link is replaced by its Base64 form; an empty
                            // byte array or an empty encoder result keeps the plain text.
                            if (null != data && data.length > 0) {
                                String base64 = Base64Utils.encode(data);
                                if (null != base64 && base64.length() > 0) {
                                    json = base64;
                                }
                            }
                        }
                    }


                    if (null != callback) {
                        callback.onCDumperUploadCallback(0, ftime, fsize, fcrc, json);
                    }

                    // The dump file is deleted only on success and only after the callback has
                    // run; a failed upload leaves the file in place.
                    File f = new File(path);
                    if (f.exists() && f.isFile()) {
                        f.delete();
                    }

                }

                @Override
                public void onIMUploadProgress(IMUploaderContext context) {

                }

                @Override
                public void onIMUploadFailed(IMUploaderContext context, int errType, String errInfo, int errCode, String retInfo) {
                    // Calls CDumper.report again with 3 × 60 × 1000 = 180000, three minutes in
                    // milliseconds, and the same listener.
                    CDumper.report(3 * 60 * 1000, reportListener);
                }
            });

            return retCode == 0;
        }
    };


    /**
     * Wall-clock time that execute sets just before the phases run; initAfterColdBoot passes it to
     * AppHolder.init.
     */
    public long startTime;

    public CrashFileUtils.Listener callback = new CrashFileUtils.Listener() {
    };

    @Override
    public void initAfterColdBoot() {
        // Only a logged-in account whose login type code is 101 triggers onContextReady here.
        if (UserAccountManager.instance.isLoggedIn()
                && 101 == UserAccountManager.instance.getCurrentAccount().loginType.code) {
            ModuleBridge.moduleApi.onContextReady(AppContext.getContext());
        }
        Context context = AppContext.getContext();
        PrefsHelper.provider = new PrefsHelper.Provider() {
        };
        boolean isDebugMode = BuildFlags.debug;
        boolean isMainProcess = FeatureFlags.enabled;

        // The pull manager is configured only when both the context and its application context
        // exist.
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                CmsPullManager.context = applicationContext;
                CmsPullManager.debugMode = isDebugMode;
                CmsPullManager.isMainProcess = isMainProcess;
                CmsPullManager.useDelayTask = BuildFlags.isMainProcess;
                CmsPullManager.instanceReady = true;
            }
        }
        CmsCloudLogger cmsLogger = new CmsCloudLogger();
        // Cloud logging follows the pull manager's debug mode, which matches the build's debug
        // flag only if the block above ran.
        boolean enabled = CmsPullManager.debugMode;
        AppUtils.cmsCloudLogger = cmsLogger;
        AppUtils.cmsCloudLogEnabled = enabled;
        // The first params load the cached config from file; later loads need a data change.
        CmsPullManager.getInstance().loadFromFile(new CloudParamsConfig());

        long startTime = this.startTime;
        CrashFileUtils.Listener crashCallback = callback;
        Random random = CrashFileUtils.random;
        AppHolder.crashInfoProvider = new CrashInfoProvider(context, crashCallback);
        AppHolder appHolder = AppHolder.getInstance();
        CrashManager crashManager;
        // Creates the CrashManager singleton under the class lock, so concurrent callers share one
        // instance.
        synchronized (CrashManager.class) {
            if (CrashManager.instance == null) {
                CrashManager.instance = new CrashManager();
            }
            crashManager = CrashManager.instance;
        }
        appHolder.crashListener = crashManager.listener;

        AppConstants.version = ProductId.OU.intValue();

        // Runs after the crash listener and version are set, using the start time recorded by
        // execute.
        AppHolder.getInstance().init(context, startTime);

        // The room page opens only once the player's libraries are loaded (LiveAudioPlayerActivity
        // reads this flag as "player ready").
        IjkMediaPlayer.loadLibrariesOnce(null, context);
        KewlPlayerVideoHolder.logEnabled = true;

        if (BuildFlags.debug) {
            LogHelper.d("CommonTask", "initAfterColdBoot end");
        }

        AppContextDelegateHolder instanceHolder;
        // Same locked lazy-singleton pattern for the context delegate, which is then installed on
        // AppContext.
        synchronized (AppContextDelegateHolder.class) {
            if (AppContextDelegateHolder.instance == null) {
                AppContextDelegateHolder.instance = new AppContextDelegateHolder();
            }
            instanceHolder = AppContextDelegateHolder.instance;
        }
        AppContext.delegate = instanceHolder;
        Application app = AppContext.application;

        // With the default config value of 1, the dumper is installed on a background executor;
        // any other value skips the installation.
        boolean isEnable = 1 == AppUtils.getConfigInt("jni_crash_reporter", "dumper_enable", 1);
        if (isEnable) {
            BackgroundExecutor.execute(new DumperInstallTask(this, app));
        }
    }

    @Override
    public void initAfterUserAuthorize() {
        // Analytics start only on non-debug builds and run off the calling thread; debug builds
        // only log.
        if (!BuildFlags.debug) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    app.util2.AppUtils.initSensorsAnalytics(AppContext.getContext());
                }
            });
        }

        if (BuildFlags.debug) {
            LogHelper.d("CommonTask", "initAfterUserAuthorize end");
        }
    }

    @Override
    public boolean execute(String tag, int flags) {
        // Set before super.execute so initAfterColdBoot reads this call's time; it is overwritten
        // on every call, even when both phases are already done.
        this.startTime = System.currentTimeMillis();
        super.execute(tag, flags);

        return true;
    }

    @Override
    public String getName() {
        return "CommonTask";
    }

}
