package com.ralviria.recordlib.service.model.processor;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ralviria.recordlib.service.model.base.Frame;
import com.ralviria.recordlib.service.model.base.Processor;
import com.ralviria.recordlib.service.model.frame.I420Frame;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.ralviria.recordlib.service.util.LVRTCCode;
import com.ralviria.recordlib.service.util.NetworkMonitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base of a live-room media solution (one RTC engine behind it): the room and role state, the
 * remote streams and their screen slots, the pull/push quality reports, and the events passed on
 * to the Delegate (BeamClient). start runs the engine's steps in order, init live, login, enter
 * the IM room, set up the AV context, enter the AV room; stopBefore undoes them in reverse order.
 * Each step reports through an IMLiveActionCallback; a failed step ends the chain.
 */
public abstract class CommonIMLive extends BaseProcessor {

    /**
     * Room and stream events, delivered on the solution's handler thread.
     */
    public interface Delegate {
        void onForWardqCloudUrl(String url, String streamId, String userId, ReSendNetCallBack callBack);

        void onMixStreamSuccess();

        void onRemoteStreamRecvd(String streamId, boolean received);

        void onRemoteStreamUrl(String userId, String url);

        void onAudioVolume(int audioVolume);

        void onLefAllRoom();

        void onLinkRoomSuccess();

        void onPlayerPlayingTick(String userId, String streamId, Double bitrate);

        void onRemoteAudioVolume(String userId, int volume, int baseLine);

        void onRemoteQualityReport(int type, String userId, String streamId, long videoBitrate, long audioBitrate, long lost);

        boolean onRemoteVideoBegin(String userId);

        void onRemoteVideoEnd(String userId);

        void onRoomDisconnect(int errorCode, String roomId, LVRTCCode code);

        void onSendPowerinfoMessage(String info);
    }

    /**
     * Receives the side information (SEI) carried in the video.
     */
    public interface VideoInfoCallBack {
        void getVideoSeiInfo(String sei);
    }

    /**
     * Asked to send a forwarded stream url again.
     */
    public interface ReSendNetCallBack {
        void onReSend(String url);
    }

    /**
     * Progress and end of the background music pushed into the stream.
     */
    public interface LiveBackMusicCallBack {
        void onFinishLiveMusic();

        void onMusicProgress(long progress);
    }

    /**
     * Engine notices (what, extra) for diagnostics.
     */
    public interface InfoListener {
        void onInfo(int what, int extra);
    }

    /**
     * The outcome of one engine step.
     */
    public interface IMLiveActionCallback {
        void onActionResult(boolean success, int code, String message);
    }

    /**
     * One remote user in the room: the stream, its screen slot, whether its first frame was
     * already announced.
     */
    public static class RemoteInfoData {
        private String uid;
        private String streamId;
        private int index;
        private int width;
        private int height;
        private boolean callBack;
        private boolean getVideoData;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public boolean isCallBack() {
            return callBack;
        }

        public void setCallBack(boolean callBack) {
            this.callBack = callBack;
        }

        public void setGetVideoData(boolean getVideoData) {
            this.getVideoData = getVideoData;
        }

        @Override
        public String toString() {
            return "RemoteInfoData{uid=" + uid + ", streamId=" + streamId + ", index=" + index + ", callBack=" + callBack + "}";
        }
    }

    /**
     * A stream being played and whether its first frame arrived.
     */
    public static class VcallPlayData {
        public String uid;
        public String streamId;
        public boolean isFirstFrame;
    }

    /**
     * Picture sizes of the mixed stream: the big picture and the small ones.
     */
    public static class MixturePictureParam {
        public final int bigWidth;
        public final int bigHeight;
        public final int wideWidth;
        public final int tinyWidth;
        public final int smallWidth;
        public final int mediumWidth;

        public MixturePictureParam(int bigWidth, int bigHeight, int wideWidth, int tinyWidth, int smallWidth, int mediumWidth) {
            this.bigWidth = bigWidth;
            this.bigHeight = bigHeight;
            this.wideWidth = wideWidth;
            this.tinyWidth = tinyWidth;
            this.smallWidth = smallWidth;
            this.mediumWidth = mediumWidth;
        }
    }

    /**
     * One sample of the publishing quality.
     */
    public static class QAVQualityParam {
        public int vdp;
        public int vap;
        public int vsp;
        public int vas;
        public int vss;
        public int ass;
        public int loss_rate;
        public int zego_net_qul;
        public String server_ip;
        public int video_bitrate;
        public int video_fps;
        public int video_width;
        public int video_height;

        @Override
        public String toString() {
            return "vdp=" + vdp + ",vap=" + vap + ",vsp=" + vsp + ",vas=" + vas + ",vss=" + vss + ",ass=" + ass
                    + ",loss_rate=" + loss_rate + ",net_qul=" + zego_net_qul + ",server_ip=" + server_ip
                    + ",video_bitrate=" + video_bitrate + ",video_fps=" + video_fps
                    + ",video_size=" + video_width + "x" + video_height;
        }
    }

    /**
     * Hands one quality sample to the QoS listeners.
     */
    public class QosAddRun implements Runnable {
        public final QAVQualityParam param;

        public QosAddRun(QAVQualityParam param) {
            this.param = param;
        }

        @Override
        public void run() {
            String info = param.toString();
            for (Processor.QosManager.StatsInfoListener listener : mQosListeners.values()) {
                listener.onStatsInfo(info);
            }
        }
    }

    public final Handler mHandler;
    public Delegate mDelegate;
    public VideoInfoCallBack mVideoInfoCallBack;
    public InfoListener mInfoListener;
    public LiveBackMusicCallBack mLiveBackMusicCallBack;
    public IMLiveActionCallback mInitLiveCallback;

    public VcallReportPullData vcallReportPullData = new VcallReportPullData();
    public VcallReportPushData vcallReportPushData = new VcallReportPushData();
    public final Map<String, RemoteInfoData> mRemoteDataList = new ConcurrentHashMap<>();
    public final Map<String, VcallPlayData> mVcallPlayData = new ConcurrentHashMap<>();
    public final Map<Integer, Processor.QosManager.StatsInfoListener> mQosListeners = new ConcurrentHashMap<>();

    public boolean mIsHost;
    public boolean mIsViewer = true;
    public boolean mIsHostCallMode;
    public boolean mIsThird;
    public int mRoomType;
    public String myUid;
    public int mSupportLine;
    public int sdk_type;
    public String mVid;
    public int ispvt;
    public String hostID;
    public String pkUserId = "";
    public String pkRoomId = "";
    public String pkStreamId = "";
    public String mRemotePreviewId;
    /**
     * The user whose stream was added last.
     */
    public String mLastRemoteId;
    public String mUpliveUrl;
    public int curPushBit;
    public int mOutputFps;
    public String mEncodeRole;
    public int quality;
    public int mMixBitrate;
    public int mMixWidth;
    public int mMixHeight;
    public long mCaptureFrameNum;
    /**
     * Seconds the last beam published, set when it stops.
     */
    public long mPublishTime;
    private long mPublishStartTime;

    public final AtomicBoolean mIsPaused = new AtomicBoolean(false);
    public final AtomicBoolean mMuteOutput = new AtomicBoolean(false);
    /**
     * True during the first seconds after login, while first frames are counted for the report.
     */
    public final AtomicBoolean isReport = new AtomicBoolean(true);
    public final AtomicBoolean isSetCameraEncoder = new AtomicBoolean(false);

    public CommonIMLive(Looper looper, int type) {
        super(type);
        mHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    // ---- lifecycle: the engine's steps ----

    public abstract void doInitLive(IMLiveActionCallback callback);

    public abstract void doUninitLive(IMLiveActionCallback callback);

    public abstract void doLogin(IMLiveActionCallback callback);

    public abstract void doLogout(IMLiveActionCallback callback);

    public abstract void doEnterIMRoom(IMLiveActionCallback callback);

    public abstract void doExitIMRoom(IMLiveActionCallback callback);

    public abstract void doAVContextInit(IMLiveActionCallback callback);

    public abstract void doAVContextUninit(IMLiveActionCallback callback);

    public abstract void doEnterAVRoom(IMLiveActionCallback callback);

    public abstract void doExitAVRoom(IMLiveActionCallback callback);

    private interface Step {
        void run(IMLiveActionCallback callback);
    }

    private void runSteps(final Step[] steps, final int index, final String what) {
        if (index >= steps.length) {
            liveLog(what + " done");
            return;
        }
        steps[index].run(new IMLiveActionCallback() {
            @Override
            public void onActionResult(boolean success, int code, String message) {
                if (success) {
                    runSteps(steps, index + 1, what);
                } else {
                    liveLog(what + " step " + index + " failed, code = " + code + ", msg = " + message);
                }
            }
        });
    }

    @Override
    public void start() {
        if (isWorking()) {
            return;
        }
        super.start();
        runSteps(new Step[]{
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doInitLive(callback);
                    }
                },
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doLogin(callback);
                    }
                },
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doEnterIMRoom(callback);
                    }
                },
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doAVContextInit(callback);
                    }
                },
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doEnterAVRoom(callback);
                    }
                }
        }, 0, "start");
    }

    /**
     * Leaves the rooms and releases the engine; stop follows.
     */
    public void stopBefore() {
        if (!isWorking()) {
            return;
        }
        runSteps(new Step[]{
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doExitAVRoom(callback);
                    }
                },
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doAVContextUninit(callback);
                    }
                },
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doExitIMRoom(callback);
                    }
                },
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doLogout(callback);
                    }
                },
                new Step() {
                    public void run(IMLiveActionCallback callback) {
                        doUninitLive(callback);
                    }
                }
        }, 0, "stopBefore");
    }

    public void callActionCallback(IMLiveActionCallback callback, boolean success, int code, String message) {
        if (callback != null) {
            callback.onActionResult(success, code, message);
        }
    }

    public void postCommand(Runnable command) {
        mHandler.post(command);
    }

    public void liveLog(String msg) {
        KewlLiveLogger.log(getSolutionName(), msg);
    }

    // ---- listeners ----

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setVideoInfoCallBack(VideoInfoCallBack callBack) {
        mVideoInfoCallBack = callBack;
    }

    public void setInfoListener(InfoListener listener) {
        mInfoListener = listener;
    }

    public void setLiveBackMusicCallBack(LiveBackMusicCallBack callBack) {
        mLiveBackMusicCallBack = callBack;
    }

    public void addQosListener(int type, Processor.QosManager.StatsInfoListener listener) {
        if (listener != null) {
            mQosListeners.put(type, listener);
        }
    }

    public void removeAllListener() {
        mFrameListenerMgr.removeAllListeners();
        mQosListeners.clear();
        isSetCameraEncoder.set(false);
    }

    public void setViewerMode(boolean isViewer) {
        mIsViewer = isViewer;
    }

    public void setEncodeRole(String role) {
        mEncodeRole = role;
    }

    // ---- remote streams, passed on to the delegate ----

    public boolean remoteVideoBegin(String userId) {
        return mDelegate != null && mDelegate.onRemoteVideoBegin(userId);
    }

    public void remoteVideoEnd(String userId) {
        if (mDelegate != null) {
            mDelegate.onRemoteVideoEnd(userId);
        }
    }

    public void remoteStreamUrl(String userId, String url) {
        if (mDelegate != null) {
            mDelegate.onRemoteStreamUrl(userId, url);
        }
    }

    /**
     * Records the picture size of a remote stream, adding the remote when new.
     */
    public void remoteAdd(String userId, int width, int height) {
        if (userId == null) {
            return;
        }
        RemoteInfoData info = mRemoteDataList.get(userId);
        if (info == null) {
            info = new RemoteInfoData();
            info.setUid(userId);
            info.setStreamId(userId);
            mRemoteDataList.put(userId, info);
        }
        info.setSize(width, height);
    }

    /**
     * A remote user left (null: all of them): its video ends and it is forgotten.
     */
    public void remoteLeave(String userId) {
        if (userId == null) {
            for (String uid : mRemoteDataList.keySet()) {
                remoteVideoEnd(uid);
            }
            mRemoteDataList.clear();
            return;
        }
        if (mRemoteDataList.remove(userId) != null) {
            remoteVideoEnd(userId);
        }
    }

    /**
     * The end of a remote stream (code 0 for a normal end), noted in its pull report.
     */
    public void sendRemoteVideoEOS(String userId, int code) {
        liveLog("remote video EOS uid:" + userId + ", code:" + code);
        VcallReportDataForOther report = vcallReportPullData != null && userId != null ? vcallReportPullData.getOtherInfoForKey(userId) : null;
        if (report != null) {
            report.setEndTS(System.currentTimeMillis());
        }
    }

    public void sendRemoteAudioVolume(String userId, int volume, int baseLine) {
        if (mDelegate != null) {
            mDelegate.onRemoteAudioVolume(userId, volume, baseLine);
        }
    }

    public void shutdownRemoteVideo(String userId) {
        remoteLeave(userId);
    }

    public void roomDisconnect(int errorCode, String roomId, LVRTCCode code) {
        liveLog("roomDisconnect code:" + errorCode + ", roomId:" + roomId + ", " + code);
        if (mDelegate != null) {
            mDelegate.onRoomDisconnect(errorCode, roomId, code);
        }
    }

    public void linkRoomSuccess() {
        if (mDelegate != null) {
            mDelegate.onLinkRoomSuccess();
        }
    }

    /**
     * The engine's answer to a mix request: success is passed on to the delegate too.
     */
    public void processMixResult(boolean success, String errorCode) {
        if (success) {
            onMixStreamSuccess();
            if (mDelegate != null) {
                mDelegate.onMixStreamSuccess();
            }
        } else {
            onMixStreamFailed(errorCode);
        }
    }

    public void setRemoteIndex(String userId, int screenIdx) {
        RemoteInfoData info = userId != null ? mRemoteDataList.get(userId) : null;
        if (info != null) {
            info.setIndex(screenIdx);
        }
    }

    /**
     * Remote pictures go to the frame listeners (the camera encoder) once one is set.
     */
    public void sendToCameraEncoder2RemoteVideo(I420Frame frame) {
        if (isSetCameraEncoder.get()) {
            onNewFrame(frame);
        }
    }

    @Override
    public void addFrameListener(Frame.Listener listener) {
        super.addFrameListener(listener);
        isSetCameraEncoder.set(true);
    }

    /**
     * Counts a captured camera texture; an invalid one is refused.
     */
    public boolean onTextureFrameCaptured(int textureId, int width, int height, float[] matrix, long timestamp) {
        if (textureId <= 0 || width <= 0 || height <= 0) {
            return false;
        }
        mCaptureFrameNum++;
        return true;
    }

    // ---- the mixed stream ----

    public void setMixBitrate(int videoBitrate, int width, int height) {
        mMixBitrate = videoBitrate;
        mMixWidth = width;
        mMixHeight = height;
    }

    public int getMixBitRate() {
        return mMixBitrate;
    }

    /**
     * Asks for the streams to be mixed again after delayMillis; force mixes even while paused.
     */
    public void mixStreamRequest(long delayMillis, final boolean force) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isWorking() && (force || !mIsPaused.get())) {
                    doMixStream();
                }
            }
        }, Math.max(0L, delayMillis));
    }

    // ---- reports ----

    public VcallReportPullData getVcallReportPullData() {
        return vcallReportPullData;
    }

    /**
     * Number of played streams whose first frame has arrived.
     */
    public int getPlayRealNum() {
        int count = 0;
        for (VcallPlayData data : mVcallPlayData.values()) {
            if (data.isFirstFrame) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fills the room and stream fields both reports share.
     */
    public void setVcallReportDataBaseInfo() {
        String netType = NetworkMonitor.wifiNetwork() ? "wifi" : NetworkMonitor.mobileNetwork() ? "mobile" : "none";
        if (vcallReportPullData != null) {
            vcallReportPullData.setRoomType(mRoomType);
            vcallReportPullData.setRoomID(getRoomId());
            vcallReportPullData.setVideoID(mVid);
            vcallReportPullData.setNetType(netType);
        }
        if (vcallReportPushData != null) {
            vcallReportPushData.setRoomType(mRoomType);
            vcallReportPushData.setRoomID(getRoomId());
            vcallReportPushData.setVideoID(mVid);
            vcallReportPushData.setSdkType(sdk_type);
            vcallReportPushData.setIspvt(ispvt);
            vcallReportPushData.setRole(mIsHost ? 1 : 0);
        }
    }

    /**
     * Forgets the report data of one remote user, or of all when userId is null.
     */
    public void removeCacheForReport(String userId) {
        if (userId == null) {
            mVcallPlayData.clear();
            if (vcallReportPullData != null) {
                vcallReportPullData.getOtherReportMap().clear();
            }
            return;
        }
        mVcallPlayData.remove(userId);
        if (vcallReportPullData != null) {
            vcallReportPullData.getOtherReportMap().remove(userId);
        }
    }

    public void startBeamForReport(String streamId, String roomId) {
        mPublishStartTime = System.currentTimeMillis();
        mCaptureFrameNum = 0;
        if (vcallReportPushData != null) {
            vcallReportPushData.setStreamID(streamId);
            vcallReportPushData.setRoomID(roomId);
            vcallReportPushData.setStartTime(mPublishStartTime);
        }
    }

    public void stopBeamForReport() {
        long now = System.currentTimeMillis();
        if (mPublishStartTime > 0) {
            mPublishTime = (now - mPublishStartTime) / 1000L;
        }
        if (vcallReportPushData != null) {
            vcallReportPushData.setEndTime(now);
        }
    }

    // ---- what each engine provides ----

    public abstract Processor asAudioSampler();

    public abstract String getSolutionName();

    public abstract int getSolutionId();

    public abstract int getSDKtype();

    public abstract int getRoomType();

    public abstract String getRoomId();

    public abstract String getStreamID();

    public abstract String myUserId();

    public abstract int getAgentId();

    public abstract int getSupportLine();

    public abstract int getVolumeBaseLine();

    public abstract int getMicVolume();

    public abstract boolean isUserTexture();

    public abstract MixturePictureParam getMixturePictureParam();

    public abstract int doMixStream();

    public abstract void onMixStreamSuccess();

    public abstract void onMixStreamFailed(String errorCode);

    public abstract void parseQosAndReport();

    public abstract void startAudioCallback();

    public abstract void stopAudioCallback();

    public abstract void startOrStopVideoRecord(boolean isMix);

    public abstract void setEncodeParams(int dataWidth, int dataHeight, int outputWidth, int outputHeight, int bitrate, int outputFps, int minVideoBitrate);

    public abstract void setMinVideoBitrate(int minVideoBitrate);

    public abstract void sendVideoFrameToSDK(byte[] videoData, int width, int height, int dataLen, int timestamp, int degree, int pixelFormat, long bufferTime);

    public abstract void setMuteOutput(boolean isMute, boolean needChangeStatus);

    public abstract void setPlayMute(String uid, boolean mute);

    public abstract void setPlayMute(boolean isMute);

    public abstract void setCanSpeake(boolean canSpeake);

    public abstract void switchRole(boolean isViewer);

    public abstract void startBeam(boolean isCamera);

    public abstract void stopBeam();

    public abstract void startPlayOneStream(String userId);

    /**
     * Starts pulling streamId of uid; the engine's own pull is added by the solution.
     */
    public void playOnStreamId(String uid, String streamId) {
        liveLog("playOnStreamId uid:" + uid + ", streamId:" + streamId);
    }

    /**
     * Stops pulling streamId of uid; the engine's own stop is added by the solution.
     */
    public void stopOnStreamId(String uid, String streamId) {
        liveLog("stopOnStreamId uid:" + uid + ", streamId:" + streamId);
    }

    public abstract void setPullStreamFromServer(boolean pullStreamFromServer);

    /**
     * Keeps the url the stream is pushed to.
     */
    public void setUpliveUrl(String url) {
        mUpliveUrl = url;
    }

    public abstract void linkRoom(String roomId, String userId, String streamId, String mediaType);

    public abstract void unlinkRoom();

    public abstract void startSoundMonitor(int valueResidue);

    public abstract void stopSoundMonitor();

    public abstract int setPushLiveMusic(Uri filePath, boolean isMusic);

    public abstract int stopPushLiveMusic();

    public abstract int pausePushLiveMusic();

    public abstract int resumePushLiveMusic();

    public abstract int setLiveMusicVolume(int volume);

    public abstract int getLiveMusicVolume();

    public abstract int setPushLiveMusicCurTS(long timestamp);

    public abstract void setAudioMixingMode(boolean isMusic);
}
