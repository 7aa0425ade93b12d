/*
 * Process-wide application object that sets up shared services at start and tracks activity
 * lifecycle to report foreground time. onCreate initialises MMKV, the Fresco pipeline and the
 * batched HTTP queue, installs singletons into AppContext and other holders, and works out which
 * process it is running in. It then starts StartupRunner either at once or only after a
 * privacy-authorize broadcast. The onActivity* methods are plain methods taking an origin code.
 * They keep two views of live activities: activityStates maps each activity to 1 (created), 2
 * (started) or 3 (stopped), and resumedActivities holds them in creation order. Going from zero
 * started activities to one fires onForeground on appStateListeners; the reverse sends the
 * active-length reports and fires onBackground.
 */
package com.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.app.apollo.ext.TaskSystem;
import com.app.common.http.HttpManager;
import com.app.live.activity.SplashActivity;
import com.app.live.utils.ImageUtils;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.util.PermissionUtil;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.google.android.play.core.missingsplits.MissingSplitsManager;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.utils.PushReportUtil;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import de.greenrobot.event.EventBus;
import feed.FeedConfig;
import feed.FeedShareApi;
import app.notification.listener.NotificationCommon;
import app.core.AppMemoryTrimmableRegistry;
import app.core.BitmapPoolFactory;
import app.core.LetterServiceImpl;
import app.core.MemoryCacheParamsSupplier;
import app.chance.WalletHelper;
import app.config.store.ConfigStore;
import app.net.request.UserAccountManager;
import app.core.holder.AppContextHolder;
import app.base.AdapterBase;
import app.cache.task.EventTracker;
import app.chance.AppServiceImpl;
import app.chance.CacheFileCleaner;
import app.core.CommonParams;
import app.chance.InstanceHolder;
import app.chance.SharedContextHolder;
import app.chance.ListenerHolder;
import app.chance.LocaleUtil;
import app.chance.LogUploader;
import app.chance.ReportManager;
import app.context.AppContext;
import app.core.config.ConfigProviderImpl;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;
import sdk.live.common.holder.ContextUtils;
import app.net.queue.RequestQueueManager;
import sdk.live.common.store.MmkvLogger;
import app.core.base.prefs.PreferenceStore;
import app.core.common.thread.TaskRunner;
import app.toast.BackgroundExecutor;
import app.toast.Md5Util;
import app.chat.room.ToastHelper;
import app.crash.BuildFlags;
import app.crash.PrefsHelper;
import app.dialog.core.DialogManager;
import d.a.error.ErrorConsumer;
import app.chance.CommonUtils;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.NetDiagUtils;
import app.feedback.ping.ServerUrls;
import app.http.batch.HttpBatchBlockingQueue;
import app.letter.chat.AppMessageHub;
import app.letter.message.AppUtils;
import app.live.moments.MomentsHttpBridge;
import app.net.okhttp.OkHttpManager;
import app.dns.DnsPrefetcher;
import app.report3.BatchReportBuilder;
import sdk.live.risk.RiskActivityCallbacks;
import app.startup.StartupRunner;
import d.a.f1.graph.SessionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BloodEyeApplication extends Application implements SessionManager.SessionListener {

    public static final String TAG = "BloodEyeApplication";

    /**
     * Set in the constructor, so it is non-null before attachBaseContext and onCreate run;
     * onCreate, the authorize receiver and the stop task read it through getApplicationInfo and
     * PrefsHelper.
     */
    public static BloodEyeApplication instance;

    /**
     * Starts null, so onCreate derives a fresh value on every process start: the MD5 of
     * Build.FINGERPRINT followed by System.nanoTime(), which gives two processes different ids.
     */
    public String installId;

    static {
        boolean featureEnabled = FeatureFlags.enabled;
        System.currentTimeMillis();
    }

    public String currentPage = "";

    /**
     * Listeners are called in index order, onForeground when the started-activity count leaves
     * zero and onBackground when it returns to zero.
     */
    public final AdapterBase appStateListeners = new AdapterBase();

    /**
     * Becomes true just before onBackground is dispatched and false again when an activity starts
     * from zero.
     */
    public boolean inBackground = false;

    public int mode;

    /** app_install_version as read at start; -1 when none is stored (a new install). */
    public int installVersion = -1;

    /**
     * One lifecycle entry per activity instance, matched later by activityHash. state is 1 when
     * created and 2 once destroyed; a state-3 event turns a destroyed entry into 3 and any other
     * into 4. startTime defaults to construction time and durationMs is filled on destroy.
     */
    public static class ActivityRecord2 {
        public String activityName = "";
        public long startTime = System.currentTimeMillis();
        public long durationMs = 0L;

        public int origin;
        public int state;
        public int activityHash;
    }

    /**
     * A concurrent map, so countActivitiesInState can iterate while the lifecycle methods put and
     * remove; an activity absent from it reports -1 from getActivityState.
     */
    public Map<Activity, Integer> activityStates = new ConcurrentHashMap<>();

    public long startupTime = System.currentTimeMillis();

    public long lastReportTime;

    /**
     * 30 minutes, 1,800,000 ms: a start at least this long after lastReportTime sends another
     * alive report. onCreate assigns the same value again.
     */
    public static long sessionTimeoutMs = 30 * 60 * 1000;

    public BloodEyeApplication() {
        instance = this;
    }

    public long launchTime;

    /**
     * The Tongdun device fingerprint, kept in memory and in the "td_black_box" pref.
     */
    public String tdBlackBox = "";

    public void onActivityCreated(Activity activity, int origin) {
        // Read before this activity is put, so zero means no activity is tracked yet in this
        // process, for example on first launch or after every earlier one was destroyed.
        int activityCount = activityStates.size();
        if (activityCount == 0) {
            // Setting the time here makes onActivityStarted measure its 30-minute gap from this
            // alive report.
            lastReportTime = System.currentTimeMillis();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    RecordManager.reportAliveTracking();
                    AppUtils.logIfEnabled("mainActiveTracker"," reportAlive run ",true);
                }
            });
        }
        AppUtils.logIfEnabled("mainActiveTracker", "" + " ActivityOnCreate size = " + activityCount,true);
        // The contains check keeps one entry per instance in resumedActivities, while
        // activityStates simply overwrites the value for a repeated create.
        synchronized (resumedActivities) {
            if (!resumedActivities.contains(activity)) {
                resumedActivities.add(activity);
            }
        }

        activityStates.put(activity, 1);
        recordActivityEvent(activity, 1, origin);
    }

    public boolean authorizeHandled = false;


    /**
     * Locale errors are printed and swallowed so they cannot stop the context from being attached;
     * MultiDex.install runs after super because it needs the attached base context.
     */
    @Override
    public void attachBaseContext(Context base) {
        try {
            LocaleUtil.updateLocale();
            LocaleUtil.buildDebugInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    public long foregroundStartTime = 0;

    /**
     * Last foreground span in milliseconds, from foregroundStartTime to the stop that left no
     * started activity.
     */
    public long activeDurationMs;

    public void onActivityDestroyed(Activity activity, int origin) {
        // When the last tracked activity is destroyed the process-wide memory trim runs, unless
        // that activity is a SplashActivity.
        synchronized (resumedActivities) {
            resumedActivities.remove(activity);
            if (resumedActivities.size() == 0) {
                if (activity != null && (activity instanceof SplashActivity)) {
                } else {
                    trimProcessMemory();
                }
            }
        }
        // An empty map after removal means no activity remains in any state, so pending events are
        // flushed on BackgroundExecutor.
        activityStates.remove(activity);
        if (activityStates.isEmpty()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    EventTracker.flushPending();
                }
            });
        }
        recordActivityEvent(activity, 2, origin);
        // Clear a static mContext in ActivityManager that still points at this activity
        ActivityManager imm = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        Field f;
        try {
            f = imm.getClass().getDeclaredField("mContext");
            int modify = f.getModifiers();
            // OR-ing in Modifier.STATIC leaves the value unchanged only when the static bit is
            // already set, so instance fields are skipped and f.get(null) is called only on a
            // static field.
            if ((modify | Modifier.STATIC) == modify) {
                f.setAccessible(true);
                // Cleared only when it refers to exactly this activity, so a reference to any
                // other context is left in place.
                if (f.get(null) == activity) {
                    f.set(null, null);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onActivityStarted(Activity activity) {
        // Counted before this activity is marked 2, so zero means the app is moving from
        // background to foreground; foregroundStartTime then starts the span that
        // onActivityStopped measures.
        int count = countActivitiesInState(2);
        if (count == 0) {
            foregroundStartTime = System.currentTimeMillis();
        }
        activityStates.put(activity, 2);

        if (count == 0) {
            inBackground = false;
            int size = appStateListeners.items.size();
            for (int i = 0; i < size; i++) {
                appStateListeners.items.get(i).onForeground();
            }
        }

        long current = System.currentTimeMillis();
        // Example: with lastReportTime 0 and current 1,800,000 the gap equals sessionTimeoutMs,
        // which is enough to report; 1,799,999 would not be.
        if (current - lastReportTime >= sessionTimeoutMs) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    RecordManager.reportAliveTracking();
                }
            });
            // Reset after queuing, so the next report waits another full timeout from this start.
            lastReportTime = System.currentTimeMillis();
        }

    }


    public void onActivityStopped(Activity activity) {
        LogHelper.d(TAG, "ActivityOnStop act = " + activity.getClass().getSimpleName());
        // Marked 3 before counting below, so this activity no longer counts as started.
        activityStates.put(activity, 3);

        // Queued pref changes are discarded and the editor is committed on TaskRunner, so edits
        // made through prefs.editor are written out whenever any activity stops.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                PrefsHelper prefs = PrefsHelper.getInstance(instance);
                synchronized (prefs.pendingChanges) {
                    if (!prefs.pendingChanges.isEmpty()) {
                        prefs.pendingChanges.clear();
                    }
                }
                prefs.editor.commit();
            }
        });
        int activityCount = countActivitiesInState(2);
        // Zero started activities after this stop means the app went to background; everything
        // below runs once per such transition.
        if (activityCount == 0) {
            // Example: foreground from 1,000,000 ms and a stop at 1,125,000 ms gives 125,000 ms.
            long delta = System.currentTimeMillis() - foregroundStartTime;
            activeDurationMs = delta;
            // 只统计前台进入后台
            AccountInfo info = UserAccountManager.instance.getCurrentAccount();
            // The length report needs a logged-in account; without one only reportActive, the log
            // upload and the listeners run.
            if (info != null) {
                Context ctx = AppContext.getContext();
                boolean isFirstOpen = PrefsHelper.getInstance(ctx).getBoolean("first_to_open", true);
                boolean notice = PrefsHelper.getInstance(ctx).isNoticeOn();
                boolean nodisturl = PrefsHelper.getInstance(ctx).isNoDisturbOn();
                boolean stranger = PrefsHelper.getInstance(ctx).isStrangerOn();
                boolean system = PermissionUtil.isNotificationEnabled();

                BatchReportBuilder nujoom_active_length = BatchReportBuilder.create("nujoom_active_length");
                nujoom_active_length.flushImmediately = true;
                // Flags are sent as bytes, 1 for on and 2 for off, and length is the span in
                // milliseconds cast to int.
                nujoom_active_length.params.put("scene", (byte) 0);
                nujoom_active_length.params.put("is_first", (byte) (isFirstOpen ? 1 : 2));
                nujoom_active_length.params.put("notice", (byte) (notice ? 1 : 2));
                nujoom_active_length.params.put("nodisturb", (byte) (nodisturl ? 1 : 2));
                nujoom_active_length.params.put("stranger", (byte) (stranger ? 1 : 2));
                nujoom_active_length.params.put("system", (byte) (system ? 1 : 2));
                nujoom_active_length.params.put("length", (int) activeDurationMs);

                nujoom_active_length
                        .send();

                // first_to_open stays true until a background transition happens with privacy
                // authorized, so every report before consent is marked as first.
                if (isFirstOpen) {
                    if (NetDiagUtils.isPrivacyAuthorized()) {
                        PrefsHelper prefs = PrefsHelper.getInstance(ctx);
                        prefs.editor.putBoolean("first_to_open", false);
                        prefs.setBooleanAndSync("first_to_open", false);
                    }
                }
            }

            ReportManager reportMgr = new ReportManager();
            // The same span in whole seconds: 125,000 ms becomes 125.
            reportMgr.reportActive(3, -1, (int) (activeDurationMs / 1000));

            BackgroundExecutor.execute(new LogUploader(new ReportManager(), "ActivityOnStop。。"));
            // Listeners already see inBackground as true when onBackground runs.
            inBackground = true;
            int size = appStateListeners.items.size();
            for (int i = 0; i < size; i++) {
                appStateListeners.items.get(i).onBackground();
            }
        }
    }

    /**
     * Activities in creation order, added in onActivityCreated and removed in onActivityDestroyed;
     * every access locks on the list itself.
     */
    public ArrayList<Activity> resumedActivities = new ArrayList<>();

    public int getActivityCount() {
        synchronized (resumedActivities) {
            return resumedActivities.size();
        }
    }

    public LinkedList<ActivityRecord2> activityRecords = new LinkedList<>();

    /**
     * For state 2 and 3 the list is searched from newest to oldest by hash, so the latest entry
     * for that instance is updated; if none matches, the event is appended as a new entry. Null
     * activities are ignored.
     */
    public final void recordActivityEvent(Activity activity, int state, int origin) {
        if (activity == null) {
            return;
        }
        ActivityRecord2 record = new ActivityRecord2();
        record.activityName = activity.getClass().getSimpleName();
        record.state = state;
        record.activityHash = activity.hashCode();
        record.origin = origin;

        // A created event always appends, even when an entry with the same hash already exists.
        if (state == 1) {
            record.startTime = System.currentTimeMillis();
            activityRecords.add(record);
        } else if (state == 2) {
            int size = activityRecords.size();
            if (size > 0) {
                boolean flag = false;
                for (int i = size - 1; i >= 0; i--) {
                    ActivityRecord2 record2 = activityRecords.get(i);
                    if (record2.activityHash == record.activityHash) {
                        flag = true;
                        record2.state = record.state;
                        // Example: created at 5,000 ms and destroyed at 9,000 ms gives durationMs
                        // 4,000.
                        record2.durationMs = System.currentTimeMillis() - record2.startTime;
                        break;
                    }
                }
                if (!flag) {
                    activityRecords.add(record);
                }
            } else {
                activityRecords.add(record);
            }
        } else if (state == 3) {
            int size2 = activityRecords.size();
            if (size2 > 0) {
                boolean flag = false;
                for (int i = size2 - 1; i >= 0; i--) {
                    ActivityRecord2 record2 = activityRecords.get(i);
                    if (record2.activityHash == record.activityHash) {
                        flag = true;
                        // 3 when the matched entry was already destroyed (2), otherwise 4.
                        if (record2.state == 2) {
                            record2.state = 3;
                        } else {
                            record2.state = 4;
                        }
                        break;
                    }
                }
                if (!flag) {
                    activityRecords.add(record);
                }
            } else {
                activityRecords.add(record);
            }
        }
    }

    /**
     * Counts entries whose value equals state by walking the whole map, and returns 0 for an empty
     * map or on any exception during iteration.
     */
    public int countActivitiesInState(int state) {
        int count = 0;
        Set<Activity> les = activityStates.keySet();
        if (les != null) {
            try {
                if (les.size() > 0) {
                    for (Activity tmp : les) {
                        Integer v = activityStates.get(tmp);
                        // v is null when the activity was removed between the key iteration and
                        // get; such entries are skipped.
                        if (v != null && v == state) {
                            count++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return count;
    }

    /**
     * Matches on simple class name, so same-named classes from different packages all match;
     * returns a new list, empty when nothing matches.
     */
    public ArrayList<Activity> findActivitiesByName(String name) {
        ArrayList<Activity> activities = new ArrayList<>();
        synchronized (resumedActivities) {
            for (Activity act : resumedActivities) {
                if (name.equals(act.getClass().getSimpleName())) {
                    activities.add(act);
                }
            }
        }
        return activities;
    }

    /**
     * The most recently created activity that is still alive, or null when none is.
     */
    public Activity getTopActivity() {
        synchronized (resumedActivities) {
            int size = this.resumedActivities.size();
            return size == 0 ? null : this.resumedActivities.get(size - 1);
        }
    }

    public int getActivityState(Activity activity) {
        Integer state = activityStates.get(activity);
        if (state == null) {
            return -1;
        }

        return state.intValue();
    }

    /**
     * Returns 0 when no upgrade_time is stored in install_info.
     */
    public long getUpgradeTime() {
        PreferenceStore ps = PreferenceStore.open(this, "install_info");
        return ps.store.getLong("upgrade_time", 0L);
    }

    /**
     * Looks up the current ActivityThread by reflection and asks its application thread to
     * schedule a trim at level 80, the value of TRIM_MEMORY_COMPLETE, which onTrimMemory maps to
     * the background trim type. Any failure, including a missing hidden method, is ignored.
     */
    public void trimProcessMemory() {
        try {
            Class atClass = Class.forName("android.app.ActivityThread");
            Class aptClass = Class.forName("android.app.IApplicationThread");
            Method m1 = atClass.getMethod("currentActivityThread");
            Method m2 = atClass.getMethod("getApplicationThread");
            Method m3 = aptClass.getMethod("scheduleTrimMemory", new Class[]{Integer.TYPE});
            Object at = m1.invoke((Object) null, new Object[0]);
            Object apt = m2.invoke(at, new Object[0]);
            int WINDOW_FOCUS_MEMORY_TRIM_LEVEL = 80;
            m3.invoke(apt, new Object[]{Integer.valueOf(WINDOW_FOCUS_MEMORY_TRIM_LEVEL)});
        } catch (Throwable ignore) {
            // ignore error
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Density is recomputed and the new Configuration posted on the default EventBus only on
        // landscape or tablet devices.
        if (DensityUtil.isLandscape() || DensityUtil.isTablet()) {
            DensityUtil.updateDensity();
            EventBus.getDefault().post(newConfig);
        }
        super.onConfigurationChanged(newConfig);
        LogHelper.d(TAG, "onConfigurationChanged newConfig = " + newConfig + "  Build.MODEL:  " + Build.MODEL);

        LocaleUtil.updateLocale();

        // languageChanged comes from updateLocale; when true CommonUtils.enabled is turned on, and
        // nothing here turns it off.
        if (LocaleUtil.languageChanged) {
            CommonUtils.enabled = true;
        }
    }

    @Override
    public void onCreate() {
        // Returns before super.onCreate when required splits are missing and the app is being
        // disabled, so none of the setup below runs in that case.
        MissingSplitsManager mgr = MissingSplitsManagerFactory.create(this);
        if (mgr.disableAppIfMissingRequiredSplits()) {
            return;
        }
        super.onCreate();
        Throwable throwable = new Throwable();
        String getStackTraceString = Log.getStackTraceString(throwable);

        // feature
        {
            // Both flags are forced off on each start, whatever the static initializer read.
            FeatureFlags.enabled = false;
            FeatureFlags.verbose = false;
        }

        sessionTimeoutMs = 30 * 60 * 1000;

        if (TextUtils.isEmpty(installId)) {
            StringBuilder sb = new StringBuilder();
            try {
                sb.append(Build.FINGERPRINT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            sb.append(System.nanoTime());
            String pass = sb.toString();

            installId = Md5Util.md5(pass);
        }

        String storeTag = PreferenceStore.tag;
        MMKV.initialize(this);
        MMKVLogLevel mmkvLogLevel = MMKVLogLevel.LevelWarning;
        MMKV.setLogLevel(mmkvLogLevel);
        MMKV.registerHandler(new MmkvLogger());

        // Fresco with the app's cache sizes, trimmable registry and bitmap pool; the list is filled
        // before memoryTrimEnabled turns on.
        memoryTrimmables = new ArrayList<>();
        AppMemoryTrimmableRegistry trimmableRegistry = new AppMemoryTrimmableRegistry();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)))
                .setMemoryTrimmableRegistry(trimmableRegistry)
                .setPoolFactory(new BitmapPoolFactory(PoolConfig.newBuilder().setMemoryTrimmableRegistry(trimmableRegistry).build()))
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        memoryTrimEnabled = true;

        HttpManager httpManager = HttpManager.getInstance();
        HttpBatchBlockingQueue queue = new HttpBatchBlockingQueue();
        RequestQueueManager requestQueueManager = RequestQueueManager.getInstance();
        // Assigned under the manager's lock so code that reads batchMsgQueue while holding it sees
        // this queue.
        synchronized (requestQueueManager.lock) {
            requestQueueManager.batchMsgQueue = queue;
        }

        HttpManager httpManager2 = HttpManager.getInstance();
        // The worker sends from the same queue the request queue fills
        HttpBatchBlockingQueue queue2 = queue;
        // Start a worker for the queue unless one is already running on it
        OkHttpManager dispatcher = OkHttpManager.getInstance();
        OkHttpManager.Worker currentWorker = dispatcher.worker;
        OkHttpManager.Worker newWorker;
        if (currentWorker == null) {
            newWorker = new OkHttpManager.Worker(queue2);
            newWorker.start();
            dispatcher.worker = newWorker;
        } else if (!currentWorker.queue.equals(queue2)) {
            // The old worker is told to stop through its running flag, and a new worker is started
            // on the current queue.
            currentWorker.running = false;
            newWorker = new OkHttpManager.Worker(queue2);
            newWorker.start();
            dispatcher.worker = newWorker;
        }

        SessionManager.getInstance().listener = this;

        AppContext.application = this;
        CommonUtils.application = this;
        ContextUtils.appContext = this.getApplicationContext();

        // Each holder below is created lazily under its class lock, so a second pass through
        // onCreate in the same process reuses the existing instance.
        SharedContextHolder instanceHolder2;
        synchronized (SharedContextHolder.class) {
            if (SharedContextHolder.instance == null) {
                SharedContextHolder.instance = new SharedContextHolder();
            }
            instanceHolder2 = SharedContextHolder.instance;
        }
        AppContext.instanceHolder2 = instanceHolder2;
        InstanceHolder instanceHolder;
        synchronized (InstanceHolder.class) {
            if (InstanceHolder.instance == null) {
                InstanceHolder.instance = new InstanceHolder();
            }
            instanceHolder = InstanceHolder.instance;
        }
        AppContext.instanceHolder = instanceHolder;
        // LiveWebView reads the installed holder as AppContext.provider
        AppContext.provider = instanceHolder;
        // HttpManager and WebViewCacheUtils read the cloud config only once a provider is installed
        AppContext.configProvider = new ConfigProviderImpl();
        AppContext.config = AppContext.configProvider;
        AppContext.AppGlobalsHolder appGlobals;
        synchronized (AppServiceImpl.class) {
            if (AppServiceImpl.instance == null) {
                AppServiceImpl.instance = new AppServiceImpl();
            }
            appGlobals = AppServiceImpl.instance;
        }
        AppContext.appGlobals = appGlobals;

        // the common request parameters every session request adds
        app.net.request.SessionManager.instance.sessionData = new CommonParams();

        Application app = AppContext.application;

        // Wallet, letter and push-report implementations are wired into their holders before
        // StartupRunner runs any task.
        AppContextHolder.getInstance().appContext = new WalletHelper();

        AppMessageHub.getInstance().messageBus = new LetterServiceImpl();

        ErrorConsumer consumer = new ErrorConsumer();
        PushReportUtil.errorConsumer = consumer;

        // Process name: /proc/self/cmdline, then Application, then ActivityManager, then ApplicationInfo
        File cmdline = new File("/proc/self/cmdline");
        // Stays null if cmdline is missing or unreadable or its first line is empty, which sends
        // the lookup to the fallbacks below.
        String processName = null;
        if (cmdline.exists() && !cmdline.isDirectory()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdline)));
                String line = reader.readLine();
                if (!TextUtils.isEmpty(line)) {
                    LogHelper.d(TAG, "getProcessName from cmdline, processName = " + line.trim());
                    processName = line.trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception thr) {
                        thr.printStackTrace();
                    }
                }
            }
        }

        if (processName == null) {
            String name;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    && !TextUtils.isEmpty(name = Application.getProcessName())) {
                processName = name;
                LogHelper.d(TAG, "getProcessName from Application, processName = " + processName);
            } else {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                    if (list != null) {
                        int pid = android.os.Process.myPid();
                        for (ActivityManager.RunningAppProcessInfo info : list) {
                            if (info == null) {
                                continue;
                            }
                            if (info.pid == pid) {
                                LogHelper.d(TAG, "getProcessName from ActivityManager, processName = " + info.processName);
                                processName = info.processName.trim();
                                break;
                            }
                        }
                        // No running process with this pid falls back to the manifest process
                        // name.
                        if (processName == null) {
                            processName = instance.getApplicationInfo().processName;
                            LogHelper.d(TAG, "getProcessName from getApplicationInfo, processName = " + processName);
                        }
                    } else {
                        processName = instance.getApplicationInfo().processName;
                        LogHelper.d(TAG, "getProcessName from getApplicationInfo, processName = " + processName);
                    }
                } else {
                    processName = instance.getApplicationInfo().processName;
                    LogHelper.d(TAG, "getProcessName from getApplicationInfo, processName = " + processName);
                }
            }
        }

        LogHelper.d("RuntimeCheck", "process_name = " + processName + ", pid = " + android.os.Process.myPid());
        BuildFlags.mainThread = Thread.currentThread();
        // Checks run in order and the first substring match wins, e.g. "com.app.live:watch" sets
        // isWatchProcess; ":leak" and ":pushservice" set no flag, and only a name matching none of
        // them sets isMainProcess, true exactly when it equals the package name.
        if (processName.contains(":crash.feedback")) {
            BuildFlags.isFeedbackProcess = true;
        } else if (processName.contains("com.app.live:QALSERVICE")) {
            BuildFlags.isQalProcess = true;
        } else if (processName.contains(":watch")) {
            BuildFlags.isWatchProcess = true;
        } else if (processName.contains(":leak")) {
        } else if (processName.contains(":pushservice")) {
        } else {
            if (!TextUtils.equals(processName, AppInfo.getPackageName())) {
                BuildFlags.isMainProcess = false;
            } else {
                BuildFlags.isMainProcess = true;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (BuildFlags.isMainProcess) {
            } else {
                // On Android 9 and later WebView data directories cannot be shared between
                // processes, so each non-main process gets a suffix taken from its own name.
                WebView.setDataDirectorySuffix(processName);
            }
        }

        AppContext.listenerHolder = new ListenerHolder();

        ConfigStore store = ConfigStore.getInstance();
        int version = CommonUtils.getIntConfig(store.store, "app_install_version", -1);
        installVersion = version;
        boolean isPrivacy = NetDiagUtils.isPrivacyAuthorized();

        // Example: a stored version of 15140000 with privacy granted runs the cleanup; 15150000, 0
        // or -1 skip it.
        if (isPrivacy && (version < 15150000 && version > 0)) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            // clear_old_nujoom_info makes the cleanup run once; it is written after the
            // directories are cleared so the wipe of shared_prefs cannot erase it.
            if (!preferenceStore.store.getBoolean("clear_old_nujoom_info", false)) {
                try {
                    CacheFileCleaner cleaner = new CacheFileCleaner();
                    File[] file = new File[2];
                    file[0] = new File("/data/data/" + AppInfo.getPackageName() + "/databases");
                    file[1] = new File("/data/data/" + AppInfo.getPackageName() + "/shared_prefs");
                    for (File f : file) {
                        cleaner.clearDirectory(f);
                    }
                    preferenceStore.edit().putBoolean("clear_old_nujoom_info", true).apply();
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(instance);
                    // privacy_authorized is written back as 1 because the cleared prefs held the
                    // earlier consent.
                    prefsHelper.editor.putInt("privacy_authorized", 1);
                    prefsHelper.setIntAndSync("privacy_authorized", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Without login and privacy consent, startup waits for the authorize broadcast
        boolean shouldCheck = false;
        boolean loggedIn = UserAccountManager.instance.isLoggedIn();
        // Waiting applies only when the user is neither logged in nor privacy-authorized; the
        // version test admits -1, a new install, and any stored version of 0 or more.
        if (!loggedIn && !NetDiagUtils.isPrivacyAuthorized()) {
            if (version == -1 || version >= 0) {
                shouldCheck = true;
            }
        }

        String startupTag = StartupRunner.TAG;
        if (!BuildFlags.isMainProcess) {
        } else {
            // ABI and installer lookups, launchTime and DialogManager are set up only in the main
            // process.
            NetDiagUtils.getCpuAbis();
            NetDiagUtils.getInstallerPackage();
            LogHelper.d(TAG, "pkg = " + AppInfo.getPackageName());
            launchTime = System.currentTimeMillis();

            DialogManager.init(this);
        }

        // runType is 1 while waiting for consent and 3 otherwise; the receiver below later runs
        // type 2 with the same process name.
        int runType = shouldCheck ? 1 : 3;

        StartupRunner runner = new StartupRunner();
        runner.runTasks(processName, runType);

        if (shouldCheck) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("live.user.authorize");
            final StartupRunner startupRunnerAgain = runner;
            final String pn = processName;
            BroadcastReceiver r = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // authorizeHandled keeps repeated broadcasts from running the consent tasks
                    // more than once.
                    if (authorizeHandled) {
                        return;
                    }
                    authorizeHandled = true;
                    // Consent is recorded first, then the type 2 tasks run, and in the main
                    // process an alive report is queued.
                    NetDiagUtils.authorizePrivacy();
                    int runType = 2;
                    startupRunnerAgain.runTasks(pn, runType);
                    if (BuildFlags.isMainProcess) {
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                RecordManager.reportAliveTracking();
                            }
                        });
                    }
                }
            };
            // Android 13 and later take an explicit export flag; earlier versions take the app's own
            // signature permission. Either way only this app's own broadcasts are delivered here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(r, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        } else {
            // Without a wait, consent is recorded here directly.
            NetDiagUtils.authorizePrivacy();
        }
        // Registered in every process, after StartupRunner has run.
        RiskActivityCallbacks callbacks = new RiskActivityCallbacks();
        registerActivityLifecycleCallbacks(callbacks);

        if (BuildFlags.isMainProcess) {
            TaskSystem.initialize();
            // Pushes and letters are posted on the "broadcast" channel, which has to exist first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationCommon.createNotificationChannel2("broadcast",
                        getString(com.app.livesdk.R.string.app_name), android.app.NotificationManager.IMPORTANCE_HIGH, this);
            }
        }

        LogHelper.d(TAG, "onCreate end");

        // In every process the feed share API gets the server URL as its config name and the
        // moments HTTP bridge as its client.
        FeedConfig config = new FeedConfig(null);
        String name = ServerUrls.getServerUrl();
        config.name = name;

        Application application = AppContext.application;
        CommonUtils.application = application;

        MomentsHttpBridge bridge = new MomentsHttpBridge();
        FeedShareApi shareApi = FeedShareApi.SingletonHolder.INSTANCE;
        shareApi.client = bridge;
        shareApi.config = config;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // memoryTrimEnabled is false until Fresco is initialised in onCreate, so an early call
        // skips the pipeline; a null pipeline is also skipped.
        if (memoryTrimEnabled) {
            try {
                String diagTag = NetDiagUtils.TAG;
                String commonTag = CommonUtils.tag;
                ImagePipeline pipeline = ImageUtils.getImagePipeline();
                if (pipeline != null) {
                    pipeline.clearMemoryCaches();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String diagTag = NetDiagUtils.TAG;
        String commonTag = CommonUtils.tag;
        // bitmapCache is trimmed with -1 whether or not memory trimming is enabled.
        ImageUtils.bitmapCache.trimToSize(-1);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Levels below TRIM_MEMORY_MODERATE (60) are ignored; above it only 60 and 80 map to a
            // type, and any other level does nothing. Example: the 80 from trimProcessMemory
            // becomes OnSystemLowMemoryWhileAppInBackground.
            if (memoryTrimEnabled && level >= TRIM_MEMORY_MODERATE) {
                MemoryTrimType type = null;
                if (level == TRIM_MEMORY_MODERATE) {
                    type = MemoryTrimType.OnSystemLowMemoryWhileAppInForeground;
                } else if (level == TRIM_MEMORY_COMPLETE) {
                    type = MemoryTrimType.OnSystemLowMemoryWhileAppInBackground;
                }
                if (type != null) {
                    // memoryTrimmables is the list created in onCreate before Fresco; an exception
                    // from one trimmable stops the loop and is printed.
                    for (MemoryTrimmable mt : memoryTrimmables) {
                        mt.trim(type);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long lastTrimTime;
    public static ArrayList<MemoryTrimmable> memoryTrimmables = null;
    /**
     * Turned on right after Fresco.initialize; both memory callbacks check it.
     */
    public static boolean memoryTrimEnabled = false;

    public static long bootTimeMs;


    @Override
    public void onTerminate() {
        // The pending hide task is removed before the toast is dropped, so it does not run later
        // against a cleared toast.
        if (ToastHelper.toast != null) {
            ToastHelper.handler.removeCallbacks(ToastHelper.hideToastTask);
            ToastHelper.toast = null;
        }
        // The DNS prefetch executor is shut down and its cached addresses cleared before
        // super.onTerminate.
        DnsPrefetcher mP = DnsPrefetcher.getInstance();
        mP.executor.shutdown();
        mP.addressMap.clear();
        super.onTerminate();
    }

}
