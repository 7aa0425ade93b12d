/*
 * Adapts the LVRTCEngine real-time engine to the CommonIMLive session contract for hosts, guests
 * and viewers in a video call room. doLogin starts a chain: initLive authenticates once per
 * process through the static isInited flag, then loginRoom installs the engine callback, arms a
 * 150 second timeout and logs in. The callback then drives remote playback, first-frame
 * notifications and the forwarding of decoded frames. Remote peers are tracked in three maps keyed
 * by user id (mRemoteDataList, mRemoteStreamIdMap and mVcallPlayData), which onDrawFrame checks
 * before passing a frame on. Push and pull statistics build up in the shared report objects and
 * are sent through VcallStatsReporter at teardown (onStop, dologout, doUninitLive), while most of
 * the other do* lifecycle hooks only acknowledge success.
 */
package com.app.rtcsdk;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralviria.recordlib.service.model.base.Frame;
import com.ralviria.recordlib.service.model.base.Processor;
import com.ralviria.recordlib.service.model.frame.AudioPCMFrame;
import com.ralviria.recordlib.service.model.frame.I420Frame;
import com.ralviria.recordlib.service.model.processor.BaseProcessor;
import com.ralviria.recordlib.service.model.processor.CommonIMLive;
import com.ralviria.recordlib.service.model.processor.CpuInfo;
import com.ralviria.recordlib.service.model.processor.VcallReportDataForOther;
import com.ralviria.recordlib.service.model.processor.VcallReportPullData;
import com.ralviria.recordlib.service.util.LVRTCCode;
import com.lanvitor.rtc.LVConstants;
import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.callback.LVRTCCallback;
import com.lanvitor.rtc.entity.LVAVConfig;
import com.lanvitor.rtc.entity.LVAudioVolume;
import com.lanvitor.rtc.entity.LVUser;
import com.lanvitor.rtc.entity.LVVideoStatistic;

import app.net.request.UserAccountManager;
import app.util2.AppUtils;
import app.toast.BackgroundExecutor;
import app.toast.LiveConfig;
import core.live.base.time.ServerClock;
import app.feedback.ping.FeatureFlags;
import app.rtc.task.LocalVolumeTask;
import app.rtc.task.PlayerTickTask;
import app.rtc.task.LocalVideoBeginTask;
import app.rtc.task.RemoteStartTask;
import app.rtc.task.RemoteStreamAddTask;
import app.rtc.task.RemoteVideoBeginTask;
import app.rtc.task.RemoteVideoEndTask;
import app.rtc.task.RemoteVolumeTask;
import app.rtc.task.ReportCallbackTask;
import app.rtc.task.ReportPullTask;
import app.rtc.task.RoomDisconnectCodeTask;
import app.rtc.task.RoomDisconnectTask;
import live.vcall.player.VcallAudiencePlayer;
import live.vcall.player.VcallSingleton;
import live.vcall.player.VcallStatsReporter;
import app.ui.layout.LayoutSizes;
import app.ui.placeholder.EmptyPlaceholder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves two roles chosen by mIsHost. A host publishes, requests stream mixing and learns of its
 * login success when its own pull URL arrives. Audience members receive the room's member list at
 * login and build their play data from it. mIsViewer marks a participant that is not publishing,
 * and startBeam and stopBeam move between the two states. Many engine handlers return early when
 * isWorking() is false, so events that arrive after a session stops leave state untouched.
 */
public class LVRTCLive extends CommonIMLive {

    private static final String TAG = "CMBeanLive_publish";
    public String mRoomId;
    private Context mContext;
    /**
     * Shared by every instance and set only by the auth callback in initLive. Once it is true,
     * later sessions skip auth and go straight to loginRoom.
     */
    private static volatile boolean isInited = false;
    private LVRTCEngine mLiveRoom;
    private double mVideoBitrate;
    private double mAudioBitrate;
    private double mFps;

    private String mHostPullUrl;
    /**
     * Maps a remote user id to that user's first pull URL or stream id, and onDrawFrame drops
     * frames from any user missing here. It is filled at audience login, in onAddRemoter (where
     * the value can be null when the user has no URLs), in linkRoom and in playOnStreamId. Entries
     * are removed one user at a time in onDeleteRemoter, unlinkRoom and stopOnStreamId.
     */
    private HashMap<String, String> mRemoteStreamIdMap = new HashMap<>();

    /**
     * Encode size used only for reporting in parseQosAndReport; setEncodeParams replaces these
     * defaults with its output size.
     */
    private int mEncodeWidth = 368 ;
    private int mEncodeHeight = 640 ;

    /**
     * Reported to the pull report as stream source 1 when true and 0 when false, both in initLive
     * and in loginRoom.
     */
    private boolean mPullStreamFromServer = true;
    /**
     * Minimum video bitrate in the units setEncodeParams receives. Every write into LVAVConfig
     * multiplies it by 1000, so 300 becomes 300000.
     */
    private int mMinVideoBitrate = 0;
    /**
     * Push packet loss scaled to 0..255 by onPublishQualityUpdate, where 255 means every sent
     * packet was lost.
     */
    private int mLossRate;
    /**
     * Main-looper handler that holds the login timeout and the delayed ReportPullTask; each
     * teardown path removes the timeout from it.
     */
    private Handler mQosQueryHandler = new Handler(Looper.getMainLooper());
    /**
     * Upper bound applied only when setEncodeParams derives the minimum as half of the target
     * bitrate.
     */
    private static final int CONFIG_MIN_BITRATE = 600;
    /**
     * Highest sound level seen so far, for the local user (host mark) and for everyone else
     * (audience mark). 0 means nothing heard, 1 some sound, and 2 at least getVolumeBaseLine();
     * onAudioVolumeUpdate only ever raises these marks.
     */
    private int isMarkHostSoundLevel = 0;
    private int isMarkAudienceSoundLevel = 0;
    private static final int BITRATE_MIN_DEFAULT = 300;
    /**
     * Guards the building and sending of I420 frames, so onDrawFrame, setRemoteIndex and
     * playOnStreamId never hand frames to sendToCameraEncoder2RemoteVideo at the same time.
     */
    private Object mFrameLock = new Object();
    /**
     * A single frame object refilled by every onAudioMixStream call. The 48000 Hz, mono, 16-bit
     * values are only starting values, and each callback overwrites them.
     */
    private AudioPCMFrame mAudioPCMFrame = new AudioPCMFrame(null, 48000, 1, 16, 0);
    /**
     * Receives the mixed PCM frames. It is started after a successful login, stopped in
     * doUninitLive and in host teardown, and returned by asAudioSampler.
     */
    private Processor mAudioSamplerProxy = new BaseProcessor(10);
    /**
     * Members reported at audience login. loginRoom turns each one into play data and a remote
     * info entry, and an empty list counts as a failed login.
     */
    private List<LVUser> mListUsersOfRoom = new ArrayList<>();
    /**
     * Held from loginRoom until the host's own stream appears in onAddRemoter, where it receives
     * success; enterRoomFailed clears it.
     */
    private IMLiveActionCallback mLoginRoomCallback;
    /**
     * Posted 150000 ms (150 s) after loginRoom starts and removed as soon as the engine's login
     * completion arrives. It therefore fires only when the engine never answers.
     */
    private Runnable mLoginRoomTOutRunnable = new Runnable() {
        @Override
        public void run() {
            // After the session has stopped, or without a handler, the timeout reports nothing.
            if (!mStarted.get() || mQosQueryHandler == null) {
                return;
            }
            liveLog("mLoginRoomCallback 加入房间失败");
            boolean playing = VcallAudiencePlayer.playing;
            // Uses the same code, -10014, as an empty member list at audience login. If
            // enterRoomFailed has already cleared mLoginRoomCallback, the null callback turns this
            // call into a no-op.
            enterRoomFailed(mLoginRoomCallback, -10014);
        }
    };
    /**
     * Passed to the engine's loginRoom as its audio-only flag.
     */
    private boolean mIsAudioOnly;

    /**
     * Only records identity and role; the engine itself is fetched later, in initLive or
     * setEncodeParams.
     */
    public LVRTCLive(
        Context context, String roomId, String userId, int roomType, boolean isHost,
        int supportLine, boolean isThird, boolean isAudioOnly, int ispvt) {
        super(Looper.getMainLooper(), 10);
        // Keeps the application context rather than the context that was passed, so the engine
        // instance, which outlives any screen, does not hold that context. A null context stays
        // null.
        mContext = context != null && !(context instanceof Application) ?
                    context.getApplicationContext() : context;
        mRoomId = roomId;
        mRoomType = roomType;
        mIsHost = isHost;
        myUid = userId;
        mSupportLine = supportLine;
        // Tags every stats report from this backend and is the value getSDKtype returns.
        sdk_type = 3;
        // The room id doubles as the video id used in stream-disconnect and mix reports.
        mVid = mRoomId;
        mIsAudioOnly = isAudioOnly;
        this.ispvt = ispvt;

        // These static engine switches are set here, before initLive or setEncodeParams fetch the
        // engine instance.
        boolean testEnv = FeatureFlags.enabled;
        LVRTCEngine.setUseTestEnv(testEnv);
        LVRTCEngine.setUseInternationalEnv(true);
        liveLog("created. roomId = "+ roomId + ", isHost = " + isHost + ", testEnv = " + testEnv);
    }

    /**
     * Left empty because audio reaches mAudioSamplerProxy through onAudioMixStream instead.
     */
    @Override
    public void startAudioCallback() {
    }

    @Override
    public void stopAudioCallback() {
    }

    /**
     * Engine setup happens in doLogin, so this step and the AV and IM room hooks below report
     * success without doing any work.
     */
    @Override
    public void doInitLive(final IMLiveActionCallback callback) {
        callActionCallback(callback, true, 0, null);
    }

    /**
     * Sends the capture frame rate and the pull statistics. The engine logout itself runs in
     * dologout, reached through onStop.
     */
    @Override
    public void doUninitLive(final IMLiveActionCallback callback) {
        liveLog("doLogout");
        remoteLeave(null);
        mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
        mAudioSamplerProxy.stop();
        // The frame rate is mCaptureFrameNum divided by mPublishTime, sent as error 33 together
        // with CPU info; for example, 3000 frames over 120 gives 25.0. When mPublishTime is 100 or
        // less, nothing is reported.
        if (mPublishTime > 100) {
            float fps = (float) mCaptureFrameNum / mPublishTime;
            if (mIsHost) {
                VcallStatsReporter.reportHostError(false, mRoomId, 33,
                        sdk_type, false, fps+":"+ CpuInfo.getInstance().getInfomation());
            } else {
                VcallStatsReporter.reportViewerError(false, mRoomId, 33,
                        sdk_type, false, fps+":"+CpuInfo.getInstance().getInfomation());
            }
        }
        // The caller receives success before the pull statistics below are sent.
        callActionCallback(callback, true, 0, null);
        // Role 2 marks a viewer; otherwise the role is 1 for the host and 0 for a guest.
        if (mIsViewer) {
            vcallReportPullData.setRole(2);
        } else if (vcallReportPullData != null) {
            vcallReportPullData.setRole(mIsHost ? 1 : 0);
        }

        // Sends one pull report per remote entry, skipping any entry whose beam user is the
        // signed-in account (compared ignoring case). With no entries, a single report with an
        // empty key is sent.
        setVcallReportDataBaseInfo();
        VcallReportPullData report = vcallReportPullData;
        int sdkType = sdk_type;
        int role = mIsHost ? 1 : 0;
        if (report != null) {
            ConcurrentHashMap<String, VcallReportDataForOther> reportMap = report.getOtherReportMap();
            if (reportMap.size() == 0) {
                VcallStatsReporter.reportPullStats("", report, sdkType);
            } else {
                for (Map.Entry<String, VcallReportDataForOther> entry : reportMap.entrySet()) {
                    if (entry != null && entry.getValue() != null && !UserAccountManager.instance.getUserId().equalsIgnoreCase(entry.getValue().getBeamUserID())) {
                        // For a viewer, the first matching entry switches debugEnabled on and
                        // keeps role 2, and every later entry then has its role overwritten with 1
                        // or 0. With two remote entries, a viewer's first report goes out as role
                        // 2 and the second as role 0.
                        if (!VcallStatsReporter.debugEnabled && report.getRole() == 2){
                            VcallStatsReporter.debugEnabled = true;
                        }else {
                            report.setRole(role);
                        }
                        VcallStatsReporter.reportPullStats(entry.getKey(), report, sdkType);
                    }
                }
                // Whichever entries set it during the loop, the flag is left false afterwards.
                VcallStatsReporter.debugEnabled = false;
            }
        }
        // Runs last because every report above reads the cached data.
        removeCacheForReport(null);
    }

    /**
     * The real engine teardown, reached from onStop. Once mLiveRoom is null, a second call does
     * nothing past logging.
     */
    private void dologout() {
        liveLog("dologout Real");
        stopSoundMonitor();
        if (mLiveRoom != null) {
            liveLog("dologout Real step two mIsHost = " + mIsHost);
            if (mIsHost) {
                // The host stops the mixed stream before it stops publishing its own input.
                mLiveRoom.stopMixStream();
            }
            // While the session is still working, this switches the engine's audio record type
            // back to NONE.
            startOrStopVideoRecord(false);
            remoteLeave(null);
            mLiveRoom.stopPublishing();
            // The callback is detached before logoutRoom, so events raised during logout do not
            // reach the handlers here.
            mLiveRoom.setLiveRoomCallback(null);
            mLiveRoom.logoutRoom(null);
            liveLog("dologout Real step three");
            if (mIsHost) {
                mAudioSamplerProxy.stop();
            }
            mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
            // Push statistics exist only for someone who published, meaning the host or a
            // non-viewer participant.
            if (mIsHost || !mIsViewer) {
                stopBeamForReport();
                VcallStatsReporter.reportPushStats(vcallReportPushData);
            }
            liveLog("dologout Real step four");
            // A null engine turns the later null-checked calls into no-ops and lets the next
            // initLive fetch the instance again.
            mLiveRoom = null;
        }
    }

    @Override
    public void doAVContextInit(final IMLiveActionCallback callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doAVContextUninit(final IMLiveActionCallback callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doEnterAVRoom(final IMLiveActionCallback callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doExitAVRoom(final IMLiveActionCallback callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doEnterIMRoom(final IMLiveActionCallback callback) {
        callActionCallback(callback, true, 0, null);
    }

    @Override
    public void doExitIMRoom(final IMLiveActionCallback callback) {
        callActionCallback(callback, true, 0, null);
    }

    /**
     * The one real login entry point: imLogin logs and calls initLive, which authenticates if
     * needed and then calls loginRoom.
     */
    @Override
    public void doLogin(final IMLiveActionCallback callback) {
        imLogin(callback);
    }

    @Override
    public void doLogout(final IMLiveActionCallback callback) {
        callActionCallback(callback, true, 0, null);
    }

    private void imLogin(IMLiveActionCallback callback) {
        liveLog("login. uid = " + myUserId());
        initLive(callback);
    }

    /**
     * Ends a failed login attempt and reports error 12; a null callback skips everything,
     * including the report. Hosts get a failed action result, while other roles are disconnected
     * through roomDisconnect with LoginFail. Clearing mLoginRoomCallback keeps a later
     * onAddRemoter from signalling success.
     */
    private void enterRoomFailed(IMLiveActionCallback callback, int result) {
        if (callback == null) return;

        liveLog("onEnterRoomComplete  failed result = " + result);
        if (mIsHost) {
            VcallStatsReporter.reportHostError(false, mRoomId, 12, sdk_type, false, "" + result);
        } else {
            VcallStatsReporter.reportViewerError(mIsHostCallMode, mRoomId, 12, sdk_type, mIsThird, "" + result);
        }

        if (vcallReportPullData != null) {
            vcallReportPullData.setEnterType(result);
        }

        if (mIsHost) {
            callActionCallback(callback, false, 0, null);
        } else {
            roomDisconnect(result, mRoomId, LVRTCCode.LoginFail);
        }
        mLoginRoomCallback = null;
    }

    /**
     * Stores each member's first pull URL under its user id, or an empty string when the member
     * has none, and appends the members to mListUsersOfRoom. Null or empty input changes nothing,
     * and repeated calls append the same members again.
     */
    private void handleAudienceLoginRoomSuccessMix(List<LVUser> member) {
        if (!(member != null && member.size() > 0)) return;

        for (LVUser user : member) {
            final String uid = user.userId;
            liveLog("remote uid:" + uid);
            String[] urls = user.pullUrls;
            String pullurl = urls.length > 0 ? urls[0] : "";
            mRemoteStreamIdMap.put(uid, pullurl);
        }
        mListUsersOfRoom.addAll(member);
    }

    /**
     * Logs into the engine room. The timeout is re-armed first, and the callback is installed
     * before loginRoom so no event is missed. Both timestamps were captured at the start of
     * initLive, so the durations below include any auth time. Hosts learn of success in
     * onAddRemoter, while non-hosts get success at the end of this method, before the engine
     * answers.
     */
    public void loginRoom(
        IMLiveActionCallback callback, long sdkInitTime, long sdkInitStartTime) {
        liveLog("loginRoom.  uid = " + myUserId() + ", mIsHost=" + mIsHost + ", mIsViewer" + mIsViewer + ", mRoomType=" + mRoomType);
        mLoginRoomCallback = callback;

        int streamSource = mPullStreamFromServer ? 1 : 0;
        if (vcallReportPullData != null) {
            vcallReportPullData.setStreamSource(streamSource);
        }

        setVcallReportDataBaseInfo();
        if (mQosQueryHandler != null) {
            mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
            // 150000 ms is 150 s.
            mQosQueryHandler.postDelayed(mLoginRoomTOutRunnable, 150000);
        }

        setLiveRoomCallback();
        // Without an engine nothing else runs, and the armed timeout later fails the login.
        if (mLiveRoom == null) return;

        mLiveRoom.loginRoom(mRoomId, myUserId(), mIsHost, mIsAudioOnly, (errorCode, list) -> {
            liveLog("onLoginCompletion errorCode:" + errorCode + " isViewer:" + mIsViewer);
            // The timeout is cancelled before the isWorking check, so a session that stopped in
            // the meantime does not get a late timeout either.
            mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
            if (!isWorking()) return;

            // Time from the start of initLive to login completion.
            getVcallReportPullData().setLoginRoomTime(System.currentTimeMillis() - sdkInitStartTime);
            if (errorCode == 0) {    // 登录房间成功
                if (mIsHost) {
                    VcallStatsReporter.reportHostEvent(false, mRoomId, 2, sdk_type, false);
                } else {
                    VcallStatsReporter.reportViewerEvent(mIsHostCallMode, mRoomId, 2, sdk_type, mIsThird);
                }

                if (!mIsHost) {
                    handleAudienceLoginRoomSuccessMix(list);
                }

                // Anyone who will publish applies the minimum bitrate and an audio bitrate of 128
                // * 1000 before startPublishing. A minimum of 300 becomes 300000, and the audio
                // bitrate becomes 128000.
                if (!mIsViewer) {
                    liveLog("onEnterRoomComplete  mMinVideoBitrate:" + mMinVideoBitrate);
                    if (mLiveRoom != null) {
                        LVAVConfig config = mLiveRoom.getAVConfig();
                        if (config != null) {
                            config.setVideoMinBitrate(mMinVideoBitrate * 1000);
                            config.setAudioBitrate(128 *1000);
                            mLiveRoom.setAVConfig(config);
                        }
                        mLiveRoom.startPublishing();// 启动推流
                    }
                }

                // With no known members, the audience login fails with -10014, the same code the
                // timeout uses.
                if (!mIsHost) {
                    if (mListUsersOfRoom.size() == 0) {
                        boolean playing = VcallAudiencePlayer.playing;
                        enterRoomFailed(callback, -10014);
                        return;
                    }
                    // An existing RemoteInfoData keeps its callback flag and index; only its
                    // stream id is refreshed to the first pull URL.
                    for (LVUser user : mListUsersOfRoom) {
                        String uid = user.userId;
                        String[] urls = user.pullUrls;
                        String pullurl = urls.length > 0 ? urls[0] : "";

                        VcallPlayData data = new VcallPlayData();
                        data.uid = uid;
                        data.streamId = pullurl;
                        mVcallPlayData.put(uid, data);

                        VcallReportPullData report = vcallReportPullData;
                        // Report entries are updated only when the report already holds one for
                        // this user; none are created here.
                        if (report != null && report.getOtherInfoForKey(uid) != null) {
                            report.getOtherInfoForKey(uid).setBeamUserID(uid);
                            report.getOtherInfoForKey(uid).setStreamID(pullurl);
                            report.getOtherInfoForKey(uid).setStartTS(System.currentTimeMillis());
                        }

                        if (!mRemoteDataList.containsKey(uid)) {
                            RemoteInfoData info = new RemoteInfoData();
                            info.setStreamId(pullurl);
                            info.setUid(uid);
                            info.setCallBack(false);
                            mRemoteDataList.put(uid, info);
                            liveLog("onEnterRoomComplete uid:" + uid + ", put() remoteInfoData=" + info);
                        } else {
                            mRemoteDataList.get(uid).setStreamId(pullurl);
                        }
                    }
                    // Posts the first pull report 10 s later on the main-looper handler.
                    mQosQueryHandler.postDelayed(new ReportPullTask(this), 10000);
                    vcallReportPullData.setRoomStreamCount(mVcallPlayData.size());
                }

                // Started only after a successful login, for every role. The value 400 is passed
                // to the engine's sound level monitor.
                mAudioSamplerProxy.start();
                startSoundMonitor(400);
                linkRoomSuccess();

            } else {    // 登录房间失败
                enterRoomFailed(callback, errorCode);
            }
            liveLog("login. end");
        });

        liveLog("init loginRoom , size= " + mRemoteDataList.size() + ", mLiveRoom=" + mLiveRoom);
        if (mLiveRoom != null) {
            // hostID comes from startPlayOneStream. The placeholder entry uses it as both uid and
            // stream id, so onDrawFrame can accept its frames once mRemoteStreamIdMap also holds
            // it.
            if (!AppUtils.isNullOrEmpty(hostID) && mRemoteDataList != null && !mRemoteDataList.containsKey(hostID)) {
                RemoteInfoData info = new RemoteInfoData();
                info.setStreamId(hostID);
                info.setUid(hostID);
                info.setCallBack(false);
                mRemoteDataList.put(hostID, info);
                liveLog("loginRoom  uid:" + hostID + ", put() remoteInfoData=" + info
                    + ",  size=" + mRemoteDataList.size());
            }

            VcallReportPullData report = vcallReportPullData;
            if (report != null && report.getOtherInfoForKey(hostID) != null) {
                report.getOtherInfoForKey(hostID).setBeamUserID(hostID);
                report.getOtherInfoForKey(hostID).setStartTS(System.currentTimeMillis());
            }
        }

        if (vcallReportPullData != null) {
            // Elapsed time since initLive started, measured when loginRoom returns rather than
            // when the login completes.
            vcallReportPullData.setSdkInitTime(System.currentTimeMillis() - sdkInitTime);
        }

        // The audience callback fires here, so non-host callers see success before the engine's
        // login result. A later failure arrives through roomDisconnect.
        if (!mIsHost) {
            callActionCallback(callback, true, 0, null);
        }
    }

    /**
     * Installs one anonymous callback on the engine; dologout clears it again before logging out.
     */
    private void setLiveRoomCallback() {
        if (mLiveRoom == null) return;

        mLiveRoom.setLiveRoomCallback(new LVRTCLiveCallback(this) {
            @Override
            public void onError(int errorCode) {
                liveLog("onError: " + errorCode);
            }

            @Override
            public void onKickOff(int errorCode, String roomId) {
                // A kick for another room is only logged. For the current room, the session
                // disconnects with KickOff and event 20 is reported.
                if (!roomId.equals(mRoomId)) {
                    liveLog("onKickOff reason: " + errorCode + ", roomId: " + roomId
                        + ", current roomId: " + mRoomId);
                } else {
                    liveLog("onKickOff reason: " + errorCode + ", roomId: " + roomId);
                    if (!isWorking()) return;

                    roomDisconnect(errorCode, roomId, LVRTCCode.KickOff);

                    if (mIsHost) {
                        VcallStatsReporter.reportStreamDisconnect(0, mVid, mRoomId, getSDKtype(), errorCode, "");
                        VcallStatsReporter.reportHostEvent(false, mRoomId, 20, sdk_type, false);
                    } else {
                        VcallStatsReporter.reportViewerEvent(mIsHostCallMode, mRoomId, 20, sdk_type, mIsThird);
                    }
                }
            }

            @Override
            public void onReceiveRoomMessage(String userId, String message) {
                super.onReceiveRoomMessage(userId, message);
            }

            @Override
            public void onRoomReconnected() {
            }

            @Override
            public void onExitRoomComplete() {
                liveLog("onExitRoomComplete ");
            }

            // Success passes a null error, and failure passes an empty string.
            @Override
            public void onMixComplete(boolean success) {
                liveLog("onMixComplete success:" + success);
                if (success) {
                    processMixResult(true, null);
                } else {
                    processMixResult(false, "");
                }
            }

            // Tears down one remote user. The stream map entry is removed first, so onDrawFrame
            // rejects any frame still in flight. Then playback stops, an end-of-stream and a
            // RemoteVideoEndTask are sent, and the report gets its end time before being sent and
            // cleared. Hosts re-request the mix unless the room type is 6, and a non-host third
            // party drops mIsThird.
            @Override
            public void onDeleteRemoter(String userId) {
                liveLog("onDeleteRemoter userId: " + userId);
                if (!isWorking()) return;

                if (!TextUtils.isEmpty(userId)) {
                    mRemoteStreamIdMap.remove(userId);
                    remoteLeave(userId);
                    stopRemoteStream(userId);
                    sendRemoteVideoEOS(userId, 0);
                    postCommand(new RemoteVideoEndTask(this, userId));

                    if (vcallReportPullData != null && vcallReportPullData.getOtherInfoForKey(userId) != null) {
                        vcallReportPullData.getOtherInfoForKey(userId).setEndFreamTS(System.currentTimeMillis());
                    }
                    if (vcallReportPullData != null) {
                        vcallReportPullData.setRole(mIsHost ? 1 : 0);
                    }

                    setVcallReportDataBaseInfo();
                    VcallStatsReporter.reportPullStats(userId, vcallReportPullData, sdk_type);
                    removeCacheForReport(userId);
                    liveLog("onStreamUpdated delete +" + userId);
                    if (mIsHost) {
                        if (mRoomType != 6) {
                            mixStreamRequest(0, true);
                        }
                    } else if (mIsThird) {
                        mIsThird = false;
                    }
                }
            }

            // Engine signal that a user's stream is in the room. For the local user it carries
            // that user's own pull URL, and for a host this is where the login callback receives
            // success. With no URLs the method returns, and the host is not signalled here.
            @Override
            public void onAddRemoter(LVUser user) {
                String userId = user.userId;
                liveLog("onAddRemoter userId: " + userId);

                if (!isWorking()) return;
                if (TextUtils.isEmpty(userId)) return;

                if (userId.equals(myUserId())) {
                    String[] urls = user.pullUrls;
                    if (urls.length == 0) return;

                    String url = urls[0];
                    mHostPullUrl = url;

                    if (mIsHost) {
                        callActionCallback(mLoginRoomCallback, true, 0, null);
                    }

                    startBeamForReport(mHostPullUrl, mRoomId);

                    if (vcallReportPullData != null) {
                        vcallReportPullData.setStreamID(mHostPullUrl);
                    }

                    if (vcallReportPushData != null) {
                        vcallReportPushData.setPush_min_bitrate(mMinVideoBitrate);
                    }

                    liveLog( "onAddMember " + "mHostPullUrl" + mHostPullUrl);
                } else {
                    // Playback starts by user id, so the stream id stored in RemoteInfoData is the
                    // user id, while mRemoteStreamIdMap gets the first URL or null.
                    startRemoteStream(user);
                    if (!mRemoteDataList.containsKey(userId)) {
                        RemoteInfoData info = new RemoteInfoData();
                        mRemoteDataList.put(userId, info);
                        liveLog( "onAddMember  uid:" + userId + ", put() "
                            + " remoteInfoData=" + info);
                    }

                    mRemoteDataList.get(userId).setStreamId(userId);
                    mRemoteDataList.get(userId).setUid(userId);
                    mRemoteDataList.get(userId).setCallBack(false);
                    liveLog("onAddMember uid:" + userId + ", containsKey remoteInfoData=" + mRemoteDataList.get(userId));
                    String[] urls = user.pullUrls;
                    String url = urls.length > 0 ? urls[0] : null;
                    mRemoteStreamIdMap.put(userId, url);
                    // The last remote user to join, kept in the base-class field.
                    mLastRemoteId = userId;

                    if (vcallReportPullData != null && vcallReportPullData.getOtherInfoForKey(userId) != null) {
                        vcallReportPullData.getOtherInfoForKey(userId).setBeamUserID(userId);
                        vcallReportPullData.getOtherInfoForKey(userId).setStreamID(userId);
                        vcallReportPullData.getOtherInfoForKey(userId).setStartTS(System.currentTimeMillis());
                    }
                }
            }

            // Copies the whole buffer capacity into the reused frame after resizing it.
            // sampleCount and type are not used, and the timestamp is the local time of arrival.
            @Override
            public void onAudioMixStream(
                ByteBuffer pcmData, int sampleRate, int channels, int sampleCount, int bitsPerSample,
                LVConstants.AudioRecordType type) {
                if (!isWorking()) return;

                mAudioPCMFrame.sampleRate(sampleRate);
                mAudioPCMFrame.channelCount(channels);
                mAudioPCMFrame.bitsPerSample(bitsPerSample);
                mAudioPCMFrame.realloc(pcmData.capacity());
                // A relative bulk get, which reads from the buffer's current position and advances
                // it.
                pcmData.get(mAudioPCMFrame.data(), 0, pcmData.capacity());
                mAudioPCMFrame.dataSize(pcmData.capacity());
                mAudioPCMFrame.timeStamp(Frame.currentTimeStampNanos());
                mAudioSamplerProxy.onNewFrame(mAudioPCMFrame);
            }

            // Posted through postCommand; the music callback is checked for null when the command
            // runs, not when the event arrives.
            @Override
            public void onAudioMixerPlayerProgress(int pos) {
                postCommand(new Runnable() {
                    @Override
                    public void run() {
                        if (mLiveBackMusicCallBack != null) {
                            mLiveBackMusicCallBack.onMusicProgress(pos);
                        }
                    }
                });
            }

            @Override
            public void onAudioMixerPlayerFinish() {
                postCommand(new Runnable() {
                    @Override
                    public void run() {
                        if (mLiveBackMusicCallBack != null) {
                            mLiveBackMusicCallBack.onFinishLiveMusic();
                        }
                    }
                });
            }

            // Posts a RemoteVolumeTask for every entry that has a user id and raises the
            // sound-level marks. Entries for the local user feed the host mark, and all others,
            // including those with empty ids, feed the audience mark.
            @Override
            public void onAudioVolumeUpdate(ArrayList<LVAudioVolume> volumes) {
                if (!isWorking()) return;

                if (volumes == null || volumes.size() == 0) return;

                for (LVAudioVolume info : volumes) {
                    String uid = info.userId;
                    int volume = info.volume;
                    if (!TextUtils.isEmpty(uid)) {
                        postCommand(new RemoteVolumeTask(this, uid, volume));
                    }

                    if (!TextUtils.isEmpty(myUserId()) && myUserId().equals(uid)) {
                        // The marks only move upward, with a baseline of 10. A volume of 5 moves a
                        // mark from 0 to 1, a later 12 moves it from 1 to 2, and a first reading
                        // of 15 jumps from 0 straight to 2. Once a mark is at 2, nothing changes
                        // it.
                        if (isMarkHostSoundLevel == 0 && volume >= getVolumeBaseLine()) {
                            isMarkHostSoundLevel = 2;
                        } else if (isMarkHostSoundLevel == 0 && volume >= 1) {
                            isMarkHostSoundLevel = 1;
                        } else if (isMarkHostSoundLevel == 1 && volume >= getVolumeBaseLine()) {
                            isMarkHostSoundLevel = 2;
                        }
                    } else {
                        if (isMarkAudienceSoundLevel == 0 && volume >= getVolumeBaseLine()) {
                            isMarkAudienceSoundLevel = 2;
                        } else if (isMarkAudienceSoundLevel == 0 && volume >= 1) {
                            isMarkAudienceSoundLevel = 1;
                        } else if (isMarkAudienceSoundLevel == 1 && volume >= getVolumeBaseLine()) {
                            isMarkAudienceSoundLevel = 2;
                        }
                    }
                }
            }

            @Override
            public void onMicphoneEnabled(String roomId, boolean enabled) {
                super.onMicphoneEnabled(roomId, enabled);
            }

            // No side info is attached here; latency data travels in the reportId string passed to
            // sendVideoFrame.
            @Override
            public String onMediaSideInfoInPublishVideoFrame() {
                return null;
            }

            // Handles one decoded remote frame and returns its latency in ms, or 0. A frame passes
            // only if the session is working, the buffer is non-empty, and the user is in both
            // mRemoteStreamIdMap and mRemoteDataList. The first frame from each user triggers the
            // stream-added notification and, for the audience, the pending init callback.
            @Override
            public long onDrawFrame(
                ByteBuffer data, int width, int height, int stride, String userId,
                String reportID) {
                long latency = 0L;
                if (!isWorking() || data == null || data.capacity() <= 0)  return 0;
                if (!mRemoteStreamIdMap.containsKey(userId)) {
                    liveLog("onDisplayFrame  mRemoteStreamIdMap no containsKey  userid= " + userId);
                    return 0;
                }
                if (!mRemoteDataList.containsKey(userId)) {
                    liveLog("mRemoteViewEnabled no containsKey");
                    return 0;
                }
                RemoteInfoData info = mRemoteDataList.get(userId);
                if (info == null) return 0;

                // Records that this user has delivered video.
                info.setGetVideoData(true);
                // Marks the user's play data as having a first frame and refreshes the pulled
                // stream count from getPlayRealNum().
                if (isReport.get()) {
                    if (mVcallPlayData.containsKey(userId)) {
                        mVcallPlayData.get(userId).isFirstFrame = true;
                    }

                    if (vcallReportPullData != null) {
                        vcallReportPullData.setPulledStreamCount(getPlayRealNum());
                    }
                }

                // A false callBack means no frame has been announced yet. RemoteStreamAddTask
                // jumps to the front of mHandler's queue, and setting the flag keeps later frames
                // from doing this again.
                if (!info.isCallBack()) {
                    liveLog("all ready");
                    mHandler.postAtFrontOfQueue(
                        new RemoteStreamAddTask(this, userId, width, height));
                    if (!mIsHost && !mIsViewer) {
                        postCommand(new RemoteVideoBeginTask(this));
                    }
                    info.setCallBack(true);
                }

                // The audience init callback fires once, on the first accepted frame, and is then
                // cleared.
                if (!mIsHost && mInitLiveCallback != null) {
                    callActionCallback(mInitLiveCallback, true, 0, null);
                    mInitLiveCallback = null;
                }


                long timestamp = Frame.currentTimeStampNanos();
                // Rewinds so the frame reads from the start of the buffer, whatever position the
                // engine left.
                data.rewind();
                synchronized (mFrameLock) {
                    I420Frame frame = new I420Frame();
                    frame.update(data);
                    frame.width(width);
                    // For I420 the U and V strides are half the Y stride, so a stride of 384 gives
                    // 192. With a stride of 0, the frame keeps its own defaults.
                    if (stride != 0) {
                        frame.yStride(stride);
                        frame.uStride(stride / 2);
                        frame.vStride(stride / 2);
                    }
                    frame.height(height);
                    frame.semiPlanar(false);
                    frame.rotationDegrees(180);
                    frame.timeStamp(timestamp);
                    frame.index(info.getIndex());
                    frame.id(userId);
                    frame.format(1);
                    // A frame is forwarded only when the buffer is no larger than a packed I420
                    // frame sized by the width or by the stride. For 368x640 that allows 353280
                    // bytes, or 368640 with stride 384, so a 400000-byte buffer is dropped.
                    if (data.capacity() <= width * height * 3/ 2 ||
                        data.capacity() <= stride * height * 3/ 2) {
                        sendToCameraEncoder2RemoteVideo(frame);
                    }
                }

                // Without a report id the frame carries no send time, so the latency is 0.
                if (TextUtils.isEmpty(reportID)) return 0L;

                try {
                    // The sender writes et as a quoted number, and optLong accepts that string
                    // form; malformed JSON leaves the latency at 0.
                    JSONObject jsonObject = new JSONObject(reportID);
                    latency = ServerClock.getServerTimeMs() - jsonObject.optLong("et");
                    // Negative gaps and gaps above 100000 count as 0. For example, now 1000500 and
                    // et 1000200 give 300, in ms of server time.
                    if (latency < 0 || latency > 100000) {
                        latency = 0;
                    }
                } catch (JSONException e) {
                    // malformed side info: no latency reported
                }
                return latency;
            }

            // State 0 means publishing has started. Hosts re-request the mix, the minimum bitrate
            // is re-applied, and the mic follows the stored mute flag, so a mute set before
            // publishing takes effect here. Any other code disconnects through
            // RoomDisconnectCodeTask and reports event 20.
            @Override
            public void onPublishStateUpdate(int stateCode) {
                liveLog("onPublishStateUpdate  stateCode:" + stateCode + "  mMinVideoBitrate:  " + mMinVideoBitrate);

                if (stateCode == 0) {
                    if (mIsHost) {
                        mixStreamRequest(0, true);
                    }
                    if (mLiveRoom != null) {
                        LVAVConfig config = mLiveRoom.getAVConfig();
                        if (config != null) {
                            config.setVideoMinBitrate(mMinVideoBitrate * 1000);
                            mLiveRoom.setAVConfig(config);
                        }
                        mLiveRoom.enableMic(!mMuteOutput.get());
                    }
                } else {
                    postCommand(new RoomDisconnectCodeTask(this, stateCode));
                    if (mIsHost) {
                        VcallStatsReporter.reportStreamDisconnect(0, mVid, mRoomId, getSDKtype(), stateCode, "onPublishStateUpdate " +stateCode);
                        VcallStatsReporter.reportHostEvent(false, mRoomId, 20, sdk_type, false);
                    } else {
                        VcallStatsReporter.reportViewerEvent(mIsHostCallMode, mRoomId, 20, sdk_type, mIsThird);
                    }
                }
            }

            // Loss is scaled to 0..255: 50 lost out of 1000 sent gives 0.05 * 255 = 12.75,
            // truncated to 12, and with nothing sent the loss is 0. The bitrates and fps are kept
            // for parseQosAndReport.
            @Override
            public void onPublishQualityUpdate(LVVideoStatistic quality) {
                if (!isWorking()) return;

                int videoSentPackets = quality.videoSentPackets;
                if (videoSentPackets != 0) {
                    mLossRate = (int) ((1.0 * quality.videoLostPackets / videoSentPackets) * 255);
                } else {
                    mLossRate = 0;
                }
                mVideoBitrate = quality.videoBitratebps;
                mAudioBitrate = quality.audioBitratebps;
                // curPushBit is the base-class copy of the current video bitrate.
                curPushBit = quality.videoBitratebps;
                mFps = quality.videoFps;
                String logMsg = "onPublishQualityUpdate  lossrate:" + mLossRate
                    + ",  vb:" + mVideoBitrate + ", ab: " + mAudioBitrate + ", fps:" + mFps;
                liveLog(logMsg);
            }

            // A failed play from a viewer with a named user disconnects the room. Error 21 is
            // reported as a viewer error for every role.
            @Override
            public void onPlayStateUpdate(int errorCode, String userId) {
                liveLog("onPlayStateUpdate  userid:" + userId + ", state" + errorCode);

                if (errorCode != 0) {
                    if (!TextUtils.isEmpty(userId) && mIsViewer) {
                        postCommand(new RoomDisconnectTask(this));
                    }
                    VcallStatsReporter.reportViewerError(false, mRoomId, 21, sdk_type, false, errorCode + "");
                }
            }

            // Samples one callback in six for each stream. The counter, read from the stream-ID
            // entry, rises from 0 to 5 over calls one to five. The sixth call sees 5, folds its
            // sample into the beam user's report and resets the counter to 0. Every call posts a
            // PlayerTickTask.
            @Override
            public void onPlayQualityUpdate(LVVideoStatistic quality, String streamID) {
                if (!isWorking()) return;

                if (vcallReportPullData == null || quality == null) return;

                VcallReportDataForOther streamReport = vcallReportPullData.
                    getOtherInfoForStreamID(streamID);
                if (streamReport == null) return;

                postCommand(new PlayerTickTask(this, streamReport, streamID, quality));
                int staNum = streamReport.getStatisticsNum();
                // This is float division, so zero sent packets shows up as NaN or Infinity in the
                // log instead of throwing.
                String logMsg = "onPlayQualityUpdate  staNum:" + staNum + "userId:" + streamID + " videoLostPackets= " + quality.videoLostPackets
                    + " vb= " + quality.audioBitratebps + " losrate= " + (quality.videoLostPackets * 1.0f)
                    / quality.videoSentPackets + ",  Thread: " + Thread.currentThread();
                liveLog( logMsg);

                if (staNum == 5) {
                    VcallReportDataForOther report = vcallReportPullData.getOtherInfoForKey(streamReport.getBeamUserID());
                    if (report == null) return;

                    int totalNum = report.getTotalNum();
                    // Each minimum takes the first sample while it is still 0, and each maximum
                    // takes any larger sample.
                    if (report.getPullAudioBitrateMin() == 0) {
                        report.setPullAudioBitrateMin(quality.audioBitratebps);
                    }

                    if (quality.audioBitratebps > report.getPullAudioBitrateMax()) {
                        report.setPullAudioBitrateMax(quality.audioBitratebps);
                    }
                    if (report.getPullVideoBitrateMin() == 0) {
                        report.setPullVideoBitrateMin(quality.videoBitratebps);
                    }

                    if (quality.videoBitratebps > report.getPullVideoBitrateMax()) {
                        report.setPullVideoBitrateMax(quality.videoBitratebps);
                    }

                    // totalNum counts how many samples the running totals hold.
                    report.setPullAudiobitrateTotal(report.getPullAudiobitrateTotal()
                        + quality.audioBitratebps);
                    report.setPullVideobitrateTotal(report.getPullVideobitrateTotal()
                        + quality.videoBitratebps);
                    totalNum++;
                    report.setTotalNum(totalNum);
                    report.setStatisticsNum(0);

                    float rate = 0.0f;
                    if (quality.videoSentPackets != 0) {
                        rate = quality.videoLostPackets * 1.0f / quality.videoSentPackets;
                    }

                    // The loss buckets are up to 1%, above 1% to 5%, above 5% to 10%, and above
                    // 10%. For example, 30 lost out of 1000 sent is 0.03 and lands in bucket 1;
                    // nothing sent counts as 0 loss.
                    if (rate <= 0.01f) {
                        report.setPullPktLostRate0(report.getPullPktLostRate0() + 1);
                    } else if (rate <= 0.05f && rate > 0.01f) {
                        report.setPullPktLostRate1(report.getPullPktLostRate1() + 1);
                    } else if (rate <= 0.1f && rate > 0.05f) {
                        report.setPullPktLostRate2(report.getPullPktLostRate2() + 1);
                    } else if (rate > 0.1f) {
                        report.setPullPktLostRate3(report.getPullPktLostRate3() + 1);
                    }

                } else {
                    VcallReportDataForOther report = vcallReportPullData.getOtherInfoForKey(streamReport.getBeamUserID());
                    if (report != null) {
                        staNum++;
                        report.setStatisticsNum(staNum);
                    }
                }
            }

            @Override
            public void onReceivedFirstAudioFrame(String userId, String streamID) {
            }

            @Override
            public void onReceivedFirstVideoFrame(String userId, String streamID) {
            }

            // Logged before the isWorking check, so a disconnect after stop still leaves a log
            // line. A working session disconnects with RoomDisconnect and reports event 20.
            @Override
            public void onRoomDisconnected(int errorCode) {
                String logMsg = "onRoomDisconnect before errorCode:" + errorCode + "  mRoomId:" + mRoomId;
                liveLog(logMsg);
                if (!isWorking()) return;

                logMsg = "onRoomDisconnect after errorCode:" + errorCode + "  mRoomId:" + mRoomId;
                liveLog(logMsg);
                roomDisconnect(errorCode, mRoomId, LVRTCCode.RoomDisconnect);
                if (mIsHost) {
                    VcallStatsReporter.reportStreamDisconnect(0, mVid, mRoomId, getSDKtype(), errorCode, "");
                    VcallStatsReporter.reportHostEvent(false, mRoomId, 20, sdk_type, false);
                } else {
                    VcallStatsReporter.reportViewerEvent(mIsHostCallMode, mRoomId, 20, sdk_type, mIsThird);
                }
            }
        });
    }

    /**
     * Uses the same one-in-six sampling as onPlayQualityUpdate, but looks entries up by the given
     * id, fixes every quality value at 0, and posts a ReportCallbackTask on each call. Each folded
     * sample adds 0 to the totals, raises totalNum and lands in the lowest loss bucket.
     */
    public void onPlayQuality(String streamID, EmptyPlaceholder quality) {
        if (!isWorking()) return;

        if (vcallReportPullData == null || quality == null) return;

        VcallReportDataForOther streamReport = vcallReportPullData.
            getOtherInfoForKey(streamID);
        if (streamReport == null) return;

        postCommand(new ReportCallbackTask(this, streamReport));
        int staNum = streamReport.getStatisticsNum();
        String logMsg = "onPlayQuality staNum: " + staNum + "   streamID:"
            + streamReport.getStreamID() + " quality:" + 0 + " videoFPS:" + 0.0 + " videoBitrate:"
            + 0 + "  Thread:  " + Thread.currentThread();
        liveLog(logMsg);

        if (staNum == 5) {
            VcallReportDataForOther report = vcallReportPullData.getOtherInfoForKey(
                streamReport.getBeamUserID());
            if (report == null) return;

            int totalNum = report.getTotalNum();
            if (report.getPullAudioBitrateMin() == 0) {
                report.setPullAudioBitrateMin(0);
            }
            if (0 > report.getPullAudioBitrateMax()) {
                report.setPullAudioBitrateMax(0);
            }

            if (report.getPullVideoBitrateMin() == 0) {
                report.setPullVideoBitrateMin(0);
            }

            if (0 > report.getPullVideoBitrateMax()) {
                report.setPullVideoBitrateMax(0);
            }
            report.setPullAudiobitrateTotal(report.getPullAudiobitrateTotal() + 0);
            report.setPullVideobitrateTotal(report.getPullVideobitrateTotal() + 0);
            totalNum++;
            report.setTotalNum(totalNum);
            report.setStatisticsNum(0);
            // 0 / 255 is 0, so the first branch is always taken.
            float lossRate = 0 * 1.0f / 255;
            int staNum2 = 0;
            if (lossRate <= 0.01) {
                staNum2 = report.getPullPktLostRate0();
                report.setPullPktLostRate0(staNum2 + 1);
            } else if (lossRate <= 0.05 && lossRate > 0.01) {
                report.setPullPktLostRate1(report.getPullPktLostRate1() + 1);
            } else if (lossRate <= 0.1 && lossRate > 0.05) {
                report.setPullPktLostRate2(report.getPullPktLostRate2() + 1);
            } else if (lossRate > 0.1) {
                report.setPullPktLostRate3(report.getPullPktLostRate3() + 1);
            }
        } else {
            VcallReportDataForOther report = vcallReportPullData.getOtherInfoForKey(
                streamReport.getBeamUserID());
            if (report != null) {
                staNum++;
                report.setStatisticsNum(staNum);
            }
        }
    }

    /**
     * Fetches the engine and authenticates once per process, using the country code of the current
     * account. A zero result sets isInited and continues to loginRoom; any other result goes to
     * the callback as a failure. Both timestamps are taken here, so loginRoom measures from this
     * point.
     */
    private void initLive(final IMLiveActionCallback callback) {
        long sdkInitStartTime = System.currentTimeMillis();
        long sdkInitTime = System.currentTimeMillis();
        mLiveRoom = LVRTCEngine.getInstance(mContext);
        int streamSource = mPullStreamFromServer? 1: 0;

        if (vcallReportPullData != null) {
            vcallReportPullData.setStreamSource(streamSource);
        }

        if (!isInited) {
            mLiveRoom.setISOCountryCode(UserAccountManager.instance.getCurrentAccount().countryCode);
            mLiveRoom.auth("YOUR_LVRTC_APP_ID",
                VcallSingleton.useAltAuthKey ? "YOUR_LVRTC_ALT_AUTH_KEY" : "YOUR_LVRTC_AUTH_KEY",
                myUid, (result) -> {
                liveLog(" onInitResult   result = " + result);
                isInited = (result == 0);
                if (isInited) {
                    loginRoom(callback, sdkInitStartTime, sdkInitTime);
                } else {
                    callback.onActionResult(false,result, null);
                }
            });
        } else {
            loginRoom(callback, sdkInitStartTime, sdkInitTime);
        }
    }

    /**
     * Takes the user's first pull URL, and a user with no URL or an empty one is never played. For
     * room "123", a URL containing "123" plays for everyone, while one containing only "456" is
     * skipped by a non-host viewer but played by hosts and guests.
     */
    private void startRemoteStream(LVUser user) {
        String userId = user.userId;
        String[] urls = user.pullUrls;
        String url = urls.length > 0 ? urls[0] : null;
        // a viewer only plays streams that belong to the current room
        if (!(mIsViewer && !mIsHost && url != null && !url.contains(mRoomId))) {
            if (!AppUtils.isNullOrEmpty(url)) {
                startRemoteStream(userId);
            }
        }
    }

    /**
     * The engine plays by user id; the URL is not passed.
     */
    private void startRemoteStream(String userId) {
        String logMsg = "startRemoteStream uid: " + userId;
        liveLog(logMsg);
        if (mLiveRoom != null) {
            mLiveRoom.startPlayingStream(userId);
        }
    }

    private void stopRemoteStream(String userId) {
        liveLog("stopRemoteStream uid:" + userId);
        if (mLiveRoom != null) {
            mLiveRoom.stopPlayingStream(userId);
        }
    }

    /******************* Base Interface  ***********************/

    @Override
    public boolean onTextureFrameCaptured(
        int textureId, int width, int height, float[] matrix, long timestamp) {
        // Returns false only when the base class rejects the frame. Otherwise it returns true,
        // even when nothing is sent because the session has stopped or has no engine.
        if (!super.onTextureFrameCaptured(textureId, width, height, matrix, timestamp))
                return  false;

        if (!isWorking() || mLiveRoom == null) return true;

        // The current server time in ms, quoted, under "et". The receiving onDrawFrame subtracts
        // it from its own server time to get the latency.
        String reportId = "{\"et\":\"" + ServerClock.getServerTimeMs() + "\"}";
        mLiveRoom.sendVideoFrame(textureId, width, height, matrix, timestamp, reportId);
        return true;
    }

    /**
     * While paused with neadChangeStatus set, the mute is only stored, and onPublishStateUpdate
     * applies it when publishing starts. While not paused, an unchanged value is ignored.
     * Otherwise the mic is switched, and the stored value changes only when not paused, so a
     * paused call without neadChangeStatus switches the mic but leaves mMuteOutput as it was.
     */
    @Override
    public void setMuteOutput(boolean isMute, boolean neadChangeStatus) {
        liveLog( "setMuteOutput mute:" + isMute + " neadChangeStatus:" + neadChangeStatus
            + " mIsPaused:" + mIsPaused);
        if (mIsPaused.get() && neadChangeStatus) {
            mMuteOutput.set(isMute);
            return;
        }
        if (!mIsPaused.get() && (mMuteOutput.get() == isMute)) return;

        if (mLiveRoom != null) {
            mLiveRoom.enableMic(!isMute);
        }

        if (!mIsPaused.get()) {
            mMuteOutput.set(isMute);
        }

        mMuteOutput.get();
    }

    /**
     * Stores the output size and fps, then builds a fresh LVAVConfig. The engine is fetched here
     * if login has not done so yet, so this method may run before doLogin.
     */
    @Override
    public void setEncodeParams(
        int dataWidth, int dataHeight, int outputWidth, int outputHeight, int bitrate,
        int outputFps, int minVideoBitrate) {
        String logMsg = "setEncodeParams-setAVConfig  dataWidth:" + dataWidth + " dataHeight:"
            + dataHeight + " outputWidth:" + outputWidth + " outputHeight:" + outputHeight
            + " bitrate:" + bitrate + " minVideoBitrate:" + minVideoBitrate;

        liveLog(logMsg);
        this.mOutputFps = outputFps;
        mEncodeWidth = outputWidth;
        mEncodeHeight = outputHeight;
        if (vcallReportPushData != null) {
            vcallReportPushData.setPush_min_bitrate(minVideoBitrate);
        }
        if (mLiveRoom == null) {
            mLiveRoom = LVRTCEngine.getInstance(mContext);
        }

        // A positive minimum wins; otherwise the minimum is half the target, capped at 600. A
        // target of 1000 gives 500, 1600 gives 800 capped to 600, and 0 gives 0.
        if (minVideoBitrate > 0) {
            mMinVideoBitrate = minVideoBitrate;
        } else {
            mMinVideoBitrate = bitrate / 2;
            if (mMinVideoBitrate > CONFIG_MIN_BITRATE) {
                mMinVideoBitrate = CONFIG_MIN_BITRATE;
            }
        }

        liveLog("setEncodeParams  mMinVideoBitrate:"+ mMinVideoBitrate);
        // The bitrates are multiplied by 1000 for the engine, so a target of 1000 becomes 1000000.
        LVAVConfig config = new LVAVConfig()
            .setVideoCaptureWidth(dataWidth)
            .setVideoCaptureHeight(dataHeight)
            .setVideoEncodeWidth(outputWidth)
            .setVideoEncodeHeight(outputHeight)
            .setVideoFrameRate(outputFps)
            .setVideoTargetBitrate(bitrate *1000)
            .setVideoMinBitrate(mMinVideoBitrate * 1000)
            .setVideoDegradationPreference(0);
        mLiveRoom.setAVConfig(config);
        // Hosts re-request the mix with the new sizes, except in room type 6, as in
        // onDeleteRemoter.
        if (mIsHost && getRoomType() != 6) {
            mixStreamRequest(0, true);
        }
    }

    /**
     * Only stored here; the value reaches the engine at the next login success or publish state 0.
     */
    @Override
    public void setMinVideoBitrate(int minVideoBitrate) {
        liveLog("setMinVideoBitrate " + minVideoBitrate);
        mMinVideoBitrate = minVideoBitrate;
    }

    /**
     * Reported under the room id as host error 18; success below is reported as host event 19.
     */
    @Override
    public void onMixStreamFailed(String errorCode) {
        liveLog("mix stream failed ! code:" + errorCode);
        VcallStatsReporter.reportHostError(false, mVid, 18, sdk_type, false, errorCode);
    }

    @Override
    public void onMixStreamSuccess() {
        liveLog("mix stream success!");
        VcallStatsReporter.reportHostEvent(false, mVid, 19, sdk_type, false);
    }

    /**
     * For hosts outside room types 8 and 9, rescales the shared layout sizes from a base width of
     * 368. A width of 736 gives a factor of 2: small 240, medium 320, wide 488 and tiny 200, with
     * both offsets 0 because their multiplier is 0.
     */
    @Override
    public void setMixBitrate(int videoBitrate, int width, int height) {
        super.setMixBitrate(videoBitrate, width, height);
        String str = "setMixBitrate " + videoBitrate + ", mMixW=" + width + ", mMixH=" + height;
        liveLog(str);
        if (mRoomType != 8
            && mRoomType != 9 && mIsHost) {
            // The layout values are static, so every instance and getMixturePictureParam see the
            // last call.
            LayoutSizes.sizeLarge = width;
            LayoutSizes.sizeXLarge = height;
            LayoutSizes.offsetCurrent = LayoutSizes.offsetBase = (int) (width / 368f * 0);
            LayoutSizes.sizeSmall = (int) (width / 368f *120);
            LayoutSizes.sizeMedium = (int) (width / 368f * 160);
            LayoutSizes.sizeWide = (int) (width / 368f * 244);
            LayoutSizes.sizeTiny = (int) (width / 368f * 100);
            liveLog("mix ChangeMixSize : VcallDimensUtils" + "{ BIG_IMAGE_W: " + LayoutSizes.sizeLarge
                + "  BIG_IMAGE_H:  " + LayoutSizes.sizeXLarge + "  BIG_IMAGE_X:  " + LayoutSizes.offsetBase
                + "  BIG_IMAGE_Y:  " + LayoutSizes.offsetCurrent + "}");
        }
    }

    @Override
    public MixturePictureParam getMixturePictureParam() {
        return new MixturePictureParam(LayoutSizes.sizeLarge, LayoutSizes.sizeXLarge, LayoutSizes.sizeWide,
            LayoutSizes.sizeTiny, LayoutSizes.sizeSmall, LayoutSizes.sizeMedium);
    }

    /**
     * Room types 8, 3 and 9 each map to their own id, and every other type gets 4.
     */
    @Override
    public int getSolutionId() {
        return mRoomType == 8 ? 0x20000000
            : mRoomType == 3 ? 8
            : mRoomType == 9 ? 0x40000000
            : 4;
    }

    /**
     * Threshold for the sound-level marks in onAudioVolumeUpdate.
     */
    @Override
    public int getVolumeBaseLine() {
        return 10;
    }

    @Override
    public int getRoomType() {
        return mRoomType;
    }

    /*********************   Base Interface  *********************/

    @Override
    public int setPushLiveMusic(Uri filePath , boolean isMusic) {
        // Any running mix is stopped first, and isMusic selects SEND_ONLY, otherwise
        // SEND_AND_PLAYOUT. This method and the music methods below call mLiveRoom directly, so
        // they expect an engine to exist.
        stopPushLiveMusic();
        int ret = mLiveRoom.startAudioMixing(filePath, isMusic ?
            LVConstants.LVAudioMixingMode.SEND_ONLY:
            LVConstants.LVAudioMixingMode.SEND_AND_PLAYOUT, 0);
        liveLog("setPushLiveMusic: " + ret + " filePath: " + filePath + " onlyPush = " + isMusic);
        return ret;
    }

    @Override
    public int stopPushLiveMusic() {
        int ret = mLiveRoom.stopAudioMixing();
        liveLog("stopPushLiveMusic: " + ret);
        return ret;
    }

    @Override
    public int pausePushLiveMusic() {
        int ret = mLiveRoom.pauseAudioMixing();
        liveLog("pausePushLiveMusic: " + ret);
        return ret;
    }

    @Override
    public int resumePushLiveMusic() {
        int ret = mLiveRoom.resumeAudioMixing();
        liveLog("resumePushLiveMusic: " + ret);
        return ret;
    }

    @Override
    public int setLiveMusicVolume(int volume) {
        int ret = mLiveRoom.adjustAudioMixingVolume(volume);
        liveLog("setLiveMusicVolume: " + ret);
        return ret;
    }

    @Override
    public int getLiveMusicVolume() {
        int ret = mLiveRoom.getAudioMixingVolume();
        liveLog("setLiveMusicVolume: " + ret);
        return ret;
    }

    /**
     * Clamps the seek: a request past the end moves to 1000 before the end, and one below 0
     * becomes 0. With a length of 180000, a request of 200000 seeks to 179000, and a length under
     * 1000 ends at 0. The returned value is always 0.
     */
    @Override
    public int setPushLiveMusicCurTS(long timestamp) {
        long duration = mLiveRoom.getAudioMixingTotalLength();
        if (timestamp > duration) {
            timestamp = duration - 1000l;
        }
        if (timestamp < 0) {
            timestamp = 0;
        }
        int ret = 0;
        mLiveRoom.setAudioMixingPosition((int) timestamp);
        liveLog("setPushLiveMusicCurTS: " + ret);
        return ret;
    }

    @Override
    public void setAudioMixingMode(boolean isMusic) {
        mLiveRoom.setAudioMixingMode(isMusic ?
            LVConstants.LVAudioMixingMode.SEND_ONLY :
            LVConstants.LVAudioMixingMode.SEND_AND_PLAYOUT);
        liveLog("setAudioMixingMode: onlyPush" + isMusic);
    }

    @Override
    public int getSDKtype() {
        return sdk_type;
    }

    /**
     * Reads the local user's sound level from the engine and posts it as a LocalVolumeTask. With
     * no engine, it returns 0 and posts nothing.
     */
    @Override
    public int getMicVolume() {
        int volume = 0;
        if (null != mLiveRoom) {
            volume = mLiveRoom.getSoundLevelByUserId(myUserId());
            postCommand(new LocalVolumeTask(this, volume));
        }
        return volume;
    }

    @Override
    public void switchRole(boolean isViewer) {
    }

    /**
     * Only records hostID; the next loginRoom seeds a remote entry for it.
     */
    @Override
    public void startPlayOneStream(String userid) {
        this.liveLog("startPlayOneStream \uFF0C" + "  mHostid=" + userid);
        hostID = userid;
    }

    /**
     * Takes effect at the next initLive or loginRoom, which report it as the stream source.
     */
    @Override
    public void setPullStreamFromServer(boolean mIsPullStreamFromServer) {
        liveLog("setPullStreamFromServer " + mIsPullStreamFromServer);
        mPullStreamFromServer = mIsPullStreamFromServer;
    }

    @Override
    public int getAgentId() {
        return 0;
    }

    @Override
    public int getSupportLine() {
        return mSupportLine;
    }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public String getSolutionName() {
        return "CMBeanLive_publish";
    }

    /**
     * Texture input applies only to hosts with textureInput enabled in LiveConfig.
     */
    @Override
    public boolean isUserTexture() {
        return mIsHost && LiveConfig.getInstance().textureInput;
    }

    /**
     * The local user's own pull URL, learned in onAddRemoter; it is null until then.
     */
    @Override
    public String getStreamID() {
        return mHostPullUrl;
    }

    @Override
    public String myUserId() {
        return myUid;
    }

    @Override
    public Processor asAudioSampler() {
        return mAudioSamplerProxy;
    }

    /**
     * Clears the existing listeners first, so at most one listener added here stays registered.
     */
    @Override
    public void addFrameListener(Frame.Listener listener) {
        mFrameListenerMgr.removeAllListeners();
        super.addFrameListener(listener);
        isSetCameraEncoder.set(true);
    }

    /**
     * Pixel format 1 maps to engine format 0 and format 3 to engine format 1; any other format
     * drops the frame. Each call copies the array into a new direct buffer, and the same "et"
     * report id used for texture frames lets receivers compute latency.
     */
    @Override
    public void sendVideoFrameToSDK(
        byte[] videoData, int width, int height, int dataLen, int timestamp, int degree,
        int pixelFormat, long bufferTime) {
        if (mLiveRoom == null) return;
        int format = 0;
        if (pixelFormat == 1) {
            format = 0;
        } else if (pixelFormat == 3) {
            format = 1;
        } else {
            return;
        }

        ByteBuffer buffer = ByteBuffer.allocateDirect(videoData.length);
        buffer.put(videoData);
        buffer.rewind();
        String reportId = "{\"et\":\"" + ServerClock.getServerTimeMs() + "\"}";
        mLiveRoom.sendVideoFrame(buffer, dataLen, timestamp, degree, format, bufferTime, reportId);
    }

    /**
     * The base stop runs first, then the engine teardown in dologout.
     */
    @Override
    public void onStop() {
        super.onStop();
        dologout();
    }

    /**
     * For one user, mute sets the volume to 0 and unmute to 100; an empty uid is ignored.
     */
    @Override
    public void setPlayMute(String uid, boolean mute) {
        boolean iJka = false;
        String logMsg = "setPlayMute: uid: " + uid + "  isMute: " + mute
            + "   isIJKDecode:  " + iJka + " mRemoteDataList:  " + mRemoteDataList.size() + "  this:  " + this;
        if (AppUtils.isNullOrEmpty(uid)) return;

        if (mLiveRoom != null) {
            mLiveRoom.setPlayVolume(uid, mute ? 0 : 100);
        }
    }

    /**
     * The same 0 or 100 volume, applied to all playback.
     */
    @Override
    public void setPlayMute(boolean isMute) {
        liveLog("setPlayMute: "+ "  isMute: " + isMute);
        if (mLiveRoom != null) {
            mLiveRoom.setPlayVolume(isMute ? 0 : 100);
        }
    }

    /**
     * Handles a remote frame delivered as a ready I420Frame. Unlike onDrawFrame, it checks only
     * mRemoteDataList, needs mDelegate for the first-frame RemoteStartTask, and posts
     * LocalVideoBeginTask for guests. The audience init callback also fires once here.
     */
    public void playerVideoOutput(I420Frame frame) {
        if (!isWorking()) return;

        String uid = frame.id();
        if (!mRemoteDataList.containsKey(uid)) {
            liveLog("mRemoteViewEnabled no containsKey");
            return;
        }
        if (isReport.get()) {
            if (mVcallPlayData.containsKey(uid)) {
                mVcallPlayData.get(uid).isFirstFrame = true;
            }

            if (vcallReportPullData != null) {
                vcallReportPullData.setPulledStreamCount(getPlayRealNum());
            }
        }

        if (mDelegate != null && mRemoteDataList.get(uid) != null && !mRemoteDataList.get(uid).isCallBack()) {
            mHandler.postAtFrontOfQueue(new RemoteStartTask(this, uid, frame));
            if (!mIsHost && !mIsViewer) {
                postCommand(new LocalVideoBeginTask(this));
            }
            mRemoteDataList.get(uid).setCallBack(true);
        }

        if (!mIsHost && mInitLiveCallback != null) {
            callActionCallback(mInitLiveCallback, true, 0, null);
            mInitLiveCallback = null;
        }
        sendToCameraEncoder2RemoteVideo(frame);
    }

    /**
     * For viewers in room types 6 and 3, sends one blank 160x160 frame carrying the user's new
     * index. The array holds 160 * 160 * 4 = 102400 zero bytes with format 4, and unknown users
     * are skipped.
     */
    @Override
    public void setRemoteIndex(String uid, int screenIdx) {
        super.setRemoteIndex(uid, screenIdx);
        if (mIsViewer && (getRoomType() == 6 || getRoomType() == 3)) {
            synchronized (mFrameLock) {
                if (mRemoteDataList.get(uid) == null) return;

                I420Frame frame = new I420Frame();
                int w = 160;
                int h = 160;
                byte[] data = new byte[w * h *4];
                frame.width(w);
                frame.height(h);
                frame.update(data);
                frame.semiPlanar(false);
                frame.rotationDegrees(180);
                frame.timeStamp(0);
                frame.index(mRemoteDataList.get(uid).getIndex());
                frame.id(uid);
                frame.format(4);
                sendToCameraEncoder2RemoteVideo(frame);
            }
        }
    }

    /**
     * Ends a room link. With an engine, it unlinks pkRoomId and removes and reports pkUserId like
     * a departing remote. The mix is re-requested either way, and the pk fields are reset to empty
     * strings, not null.
     */
    @Override
    public void unlinkRoom() {
        liveLog("unlinkRoom   pkRoomId:" + pkRoomId);
        if (mLiveRoom != null) {
            mLiveRoom.unlinkRoom(pkRoomId);
            mRemoteDataList.remove(pkUserId);
            mRemoteStreamIdMap.remove(pkUserId);
            sendRemoteVideoEOS(pkUserId, 0);
            remoteVideoEnd(pkUserId);

            if (!AppUtils.isNullOrEmpty(pkUserId)) {
                if (vcallReportPullData != null) {
                    vcallReportPullData.setRole(mIsHost ? 1 : 0);
                }

                setVcallReportDataBaseInfo();
                VcallStatsReporter.reportPullStats(pkUserId, vcallReportPullData, sdk_type);
                removeCacheForReport(pkUserId);
            }
        }

        mixStreamRequest(0, true);
        pkRoomId = "";
        pkUserId = "";
        pkStreamId = "";
    }

    @Override
    public int doMixStream() {
        return 0;
    }

    @Override
    public void setCanSpeake(boolean canSpeake) {
        liveLog("setCanSpeake " + canSpeake);
        if (mLiveRoom != null) {
            mLiveRoom.enableSpeakerphone(canSpeake);
        }
    }

    @Override
    public void stopSoundMonitor() {
        liveLog("stopSoundMonitor ");
        if (mLiveRoom != null) {
            mLiveRoom.stopSoundLevelMonitor();
        }
    }

    /**
     * Values below 1 leave the monitor off; loginRoom passes 400.
     */
    @Override
    public void startSoundMonitor(int valueResidue) {
        liveLog("startSoundMonitor");
        if (valueResidue < 1) return;

        if (mLiveRoom != null) {
            mLiveRoom.startSoundLevelMonitor(valueResidue);
        }
    }

    /**
     * Only a viewer can start. It becomes a publisher, turns on the speakerphone, and starts the
     * push report with the pull URL learned in onAddRemoter.
     */
    @Override
    public void startBeam(boolean isCamera) {
        liveLog("startBeam");
        if (!mIsViewer) return;

        mIsViewer = false;
        if (mLiveRoom != null) {
            mLiveRoom.startPublishing();
        }
        setCanSpeake(true);

        startBeamForReport(mHostPullUrl, mRoomId);

        if (vcallReportPullData != null) {
            vcallReportPullData.setStreamID(mHostPullUrl);
        }
        liveLog("startBeam startPublishing");
    }

    /**
     * The reverse of startBeam for a publisher: stops publishing, cancels any pending login
     * timeout, removes listeners, marks the participant as a viewer and sends the push statistics.
     */
    @Override
    public void stopBeam() {
        liveLog("stopBeam");
        if (mIsViewer || mLiveRoom == null) return;

        mLiveRoom.stopPublishing();
        mQosQueryHandler.removeCallbacks(mLoginRoomTOutRunnable);
        stopBeamForReport();
        removeAllListener();
        liveLog("stopPublishing");
        mIsViewer = true;
        if (vcallReportPullData != null) {
            vcallReportPullData.setRole(mIsHost ? 1 : 0);
        }
        VcallStatsReporter.reportPushStats(vcallReportPushData);
    }

    /**
     * isMix selects MIX, otherwise NONE; nothing happens without an engine or after the session
     * stops.
     */
    @Override
    public void startOrStopVideoRecord(boolean isMix) {
        if (mLiveRoom == null || !isWorking()) return;

        mLiveRoom.setAudioRecordFlag(isMix ? LVConstants.AudioRecordType.MIX : LVConstants.AudioRecordType.NONE);
    }

    /**
     * Stops playing one user and reports its pull statistics. A stopped session returns before
     * clearing the pk fields; otherwise they are reset even when there is no engine.
     */
    @Override
    public void stopOnStreamId(String uid, String streamId) {
        super.stopOnStreamId(uid, streamId);
        liveLog("stopOnStreamId " + streamId + " uid : " + uid + ",  pkRoomId:" + pkRoomId);
        if (!isWorking()) return;

        if (mLiveRoom != null) {
            stopRemoteStream(uid);
            mRemoteDataList.remove(uid);
            mRemoteStreamIdMap.remove(uid);
            sendRemoteVideoEOS(uid, 0);
            remoteVideoEnd(uid);

            if (!AppUtils.isNullOrEmpty(uid)) {
                if (vcallReportPullData != null) {
                    vcallReportPullData.setRole(mIsHost ? 1 : 0);
                }

                setVcallReportDataBaseInfo();
                VcallStatsReporter.reportPullStats(uid, vcallReportPullData, sdk_type);
                removeCacheForReport(uid);
            }
        }

        pkRoomId = "";
        pkUserId = "";
        pkStreamId = "";
    }

    /**
     * Registers a user for playback: play data and a report entry, a new RemoteInfoData with index
     * 1 if none exists, the stream map entry, and then playback by user id. Viewers in room types
     * 6 and 3 also get a blank placeholder frame, as in setRemoteIndex.
     */
    @Override
    public void playOnStreamId(String uid, String streamId) {
        super.playOnStreamId(uid, streamId);
        liveLog("playOnStreamId " + streamId + " uid : " + uid);
        if (!isWorking()) return;

        VcallPlayData data = new VcallPlayData();
        data.uid = uid;
        data.streamId = streamId;
        mVcallPlayData.put(uid, data);

        if (vcallReportPullData != null && vcallReportPullData.getOtherInfoForKey(uid) != null) {
            vcallReportPullData.getOtherInfoForKey(uid).setBeamUserID(uid);
            vcallReportPullData.getOtherInfoForKey(uid).setStreamID(streamId);
            vcallReportPullData.getOtherInfoForKey(uid).setStartTS(System.currentTimeMillis());
        }

        if (!mRemoteDataList.containsKey(uid)) {
            RemoteInfoData info = new RemoteInfoData();
            info.setStreamId(streamId);
            info.setUid(uid);
            info.setCallBack(false);
            info.setIndex(1);
            mRemoteDataList.put(uid, info);
        }

        mRemoteStreamIdMap.put(uid, streamId);
        startRemoteStream(uid);

        if (mIsViewer && (getRoomType() == 6 || getRoomType() == 3)) {
            if (mRemoteDataList.get(uid) == null) return;

            synchronized (mFrameLock) {
                I420Frame frame = new I420Frame();
                int w = 160;
                int h = 160;
                byte[] data2 = new byte[w * h * 4];
                frame.width(w);
                frame.height(h);
                frame.update(data2);
                frame.semiPlanar(false);
                frame.rotationDegrees(180);
                frame.timeStamp(0);
                frame.index(mRemoteDataList.get(uid).getIndex());
                frame.id(uid);
                frame.format(4);
                sendToCameraEncoder2RemoteVideo(frame);
            }
        }
    }

    @Override
    public void setUpliveUrl(String mPcUrl) {
        super.setUpliveUrl(mPcUrl);
    }

    /**
     * Registers the linked user before asking the engine to link, so its frames pass onDrawFrame's
     * checks. An existing entry is reset to index 1 with its callback flag cleared, so its first
     * frame is announced again. unlinkRoom later uses the pk fields set here.
     */
    @Override
    public void linkRoom(
        String roomId, String userId, String streamId, String mediaType) {
        liveLog("linkRoom userId:" + userId + " streamId:" + streamId + ", roomId:" + roomId);

        if (!mRemoteDataList.containsKey(userId)) {
            RemoteInfoData info = new RemoteInfoData();
            mRemoteDataList.put(userId, info);
        }
        RemoteInfoData info = mRemoteDataList.get(userId);
        if (info != null) {
            info.setUid(userId);
            info.setStreamId(streamId);
            info.setCallBack(false);
            info.setIndex(1);
        }
        mRemoteStreamIdMap.put(userId, streamId);
        if (mLiveRoom != null) {
            mLiveRoom.linkRoom(roomId);
        }

        if (vcallReportPullData != null && vcallReportPullData.getOtherInfoForKey(userId) != null) {
            vcallReportPullData.getOtherInfoForKey(userId).setStartTS(System.currentTimeMillis());
        }
        pkRoomId = roomId;
        pkUserId = userId;
        pkStreamId = streamId;
    }

    /**
     * Converts the latest publish stats into a QAVQualityParam that is sent on BackgroundExecutor,
     * and folds them into the push report's buckets, extremes and totals.
     */
    @Override
    public void parseQosAndReport() {
        QAVQualityParam param = new QAVQualityParam();
        // vdp is the loss on a 0..30 scale: an mLossRate of 51 gives 51 * 30 / 255 = 6, and
        // integer division truncates.
        param.vdp = mLossRate * 30 / 255;
        // Frame rates are doubled and bitrates are scaled by 2 * 1024 / 8, so an fps of 15 gives
        // 30 and a bitrate of 500 gives 128000.
        param.vap = param.vsp = (int) (mFps * 2);
        param.vas = param.vss = (int) (mVideoBitrate * 2 * 1024 / 8);
        param.ass = (int) (mAudioBitrate * 2 * 1024 / 8);
        // The loss in hundredths of a percent: 51 * 10000 / 255 = 2000, which below becomes a
        // fraction of 0.2 and falls in the above-10% bucket.
        param.loss_rate = mLossRate * 10000 / 255;
        param.zego_net_qul = quality;
        param.server_ip = mHostPullUrl;
        param.video_bitrate = (int) mVideoBitrate;
        param.video_fps = (int) mFps;
        param.video_width = mEncodeWidth;
        param.video_height = mEncodeHeight;

        if (vcallReportPushData != null) {
            double lossFraction = param.loss_rate / 10000.0;
            if (lossFraction >= 0 && lossFraction <= 0.01) {
                int num0To1 = vcallReportPushData.getPushPktLostRate0();
                vcallReportPushData.setPushPktLostRate0(num0To1 + 1);
            } else if (lossFraction > 0.01 && lossFraction <= 0.05) {
                int num1To2 = vcallReportPushData.getPushPktLostRate1();
                vcallReportPushData.setPushPktLostRate1(num1To2 + 1);
            } else if (lossFraction > 0.05 && lossFraction <= 0.1) {
                int num2To3 = vcallReportPushData.getPushPktLostRate2();
                vcallReportPushData.setPushPktLostRate2(num2To3 + 1);
            } else if (lossFraction > 0.1) {
                int num3To4 = vcallReportPushData.getPushPktLostRate3();
                vcallReportPushData.setPushPktLostRate3(num3To4 + 1);
            }

            // An fps of 0 is counted in no bucket; 15 goes to bucket 2 (over 12 up to 18) and 30
            // to bucket 4.
            if (mFps > 0 && mFps <= 6) {
                int num1To6 = vcallReportPushData.getPushFrameRate0();
                vcallReportPushData.setPushFrameRate0(num1To6 + 1);
            } else if (mFps > 6 && mFps <= 12) {
                int num7To12 = vcallReportPushData.getPushFrameRate1();
                vcallReportPushData.setPushFrameRate1(num7To12 + 1);
            } else if (mFps > 12 && mFps <= 18) {
                int num13To18 = vcallReportPushData.getPushFrameRate2();
                vcallReportPushData.setPushFrameRate2(num13To18 + 1);
            } else if (mFps > 18 && mFps <= 24) {
                int num18To24 = vcallReportPushData.getPushFrameRate3();
                vcallReportPushData.setPushFrameRate3(num18To24 + 1);
            } else if (mFps > 24) {
                int num25To30 = vcallReportPushData.getPushFrameRate4();
                vcallReportPushData.setPushFrameRate4(num25To30 + 1);
            }

            if (mVideoBitrate > vcallReportPushData.getPush_video_bitrate_max()) {
                vcallReportPushData.setPush_video_bitrate_max((long)mVideoBitrate);
            }
            // A minimum is replaced while unset (0) or when a lower reading arrives, so the first
            // reading always sets it.
            if (vcallReportPushData.getPush_video_bitrate_min() == 0 || vcallReportPushData.getPush_video_bitrate_min() > (long) mVideoBitrate) {
                vcallReportPushData.setPush_video_bitrate_min((long) mVideoBitrate);
            }

            if (mAudioBitrate > vcallReportPushData.getPush_audio_bitrate_max()) {
                vcallReportPushData.setPush_audio_bitrate_max((long) mAudioBitrate);
            }
            if (vcallReportPushData.getPush_audio_bitrate_min() == 0 || vcallReportPushData.getPush_audio_bitrate_min() > (long) mAudioBitrate) {
                vcallReportPushData.setPush_audio_bitrate_min((long) mAudioBitrate);
            }

            vcallReportPushData.setPush_video_mix_bitrate(getMixBitRate());
            vcallReportPushData.setPush_video_mix_resolution( mMixWidth + "x" + mMixHeight);
            vcallReportPushData.setPush_video_resolution(mEncodeWidth + "x" + mEncodeHeight);

            long totalAudio = vcallReportPushData.getPush_audio_bitrate_total();
            long totalVideo = vcallReportPushData.getPush_video_bitrate_total();
            int totalTime = vcallReportPushData.getTimeCount();

            // timeCount counts how many readings the bitrate totals hold.
            vcallReportPushData.setPush_video_bitrate_total(totalVideo + (long)mVideoBitrate);
            vcallReportPushData.setPush_audio_bitrate_total(totalAudio + (long)mAudioBitrate);
            vcallReportPushData.setTimeCount(totalTime + 1);
            vcallReportPushData.setIspvt(ispvt);
        }

        BackgroundExecutor.execute(new QosAddRun(param));
    }
}
