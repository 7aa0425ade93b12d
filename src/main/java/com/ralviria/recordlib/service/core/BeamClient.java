/*
 * Bridges a live-room engine (CommonIMLive) and a player to an IVCallCallback, and switches the
 * engine between viewer and broadcaster roles. The caller builds or initialises the client,
 * attaches an engine with setLiveSolution (which registers this object as its delegate), and
 * optionally a player with setRoomConnectInterface. Engine events then arrive through the Delegate
 * and VideoInfoCallBack methods and are forwarded to the callback. Some events that arrive while
 * no callback is set are queued under SyList and replayed on mBaseHandler once one is set.
 * release, or stop which reports first and then releases, tears the engine down and drops the
 * callback and the queue.
 */
package com.ralviria.recordlib.service.core;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import app.player.callback.RtcEventListener;
import com.app.vcall.IVCallCallback;
import com.app.vcall.StopReason;
import com.ralviria.recordlib.service.model.base.Processor;
import com.ralviria.recordlib.service.model.frame.AudioPCMFrame;
import com.ralviria.recordlib.service.model.processor.CommonIMLive;
import com.ralviria.recordlib.service.model.processor.VcallReportPullData;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.ralviria.recordlib.service.util.LVRTCCode;
import com.ralviria.recordlib.service.util.LogHelper;

import live.vcall.player.VcallAudiencePlayer;
import live.vcall.player.VcallPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapts CommonIMLive events to a IVCallCallback. Events that arrive while no callback is
 * set are queued (see setIVcallCallBack).
 */
public class BeamClient implements CommonIMLive.Delegate, CommonIMLive.VideoInfoCallBack {

    private static final String TAG = "BeamClient_publish";

    /**
     * Login progress as seen by this client; it moves to LoginSuccess on onLinkRoomSuccess and to
     * LoginFail on onRoomDisconnect, and nothing here moves it back to Init.
     */
    public enum State {
        Init,
        LoginFail,
        LoginSuccess
    }

    private String mHostId;
    private IVCallCallback mCallback;
    private CommonIMLive mLiveSolution;
    private String mMyUserId;
    private KsyRecordClientConfig mConfig;
    private VcallPlayer onRoomConnectInterface;

    private boolean isLoginRoomSuccess = false;


    private State state = State.Init;

    /**
     * QoS listeners kept as (int, listener) pairs so that startBeam can register them with the
     * engine again; stopBeam empties the list.
     */
    private ArrayList<Pair<Integer, Processor.QosManager.StatsInfoListener>> mQosListenerList = new ArrayList<Pair<Integer, Processor.QosManager.StatsInfoListener>>();

    /**
     * Lock guarding the callback swap and mPendingCallbackRunnables, so that queuing and flushing
     * do not interleave.
     */
    private final Object SyList = new Object();

    private List<Runnable> mPendingCallbackRunnables = new ArrayList();

    /**
     * Bound to the looper of the thread that creates this object, so queued and posted callbacks
     * run on that thread.
     */
    private Handler mBaseHandler = new Handler(Looper.myLooper());

    /**
     * True while in viewer role; startBeam flips it to false and stopBeam flips it back, so each
     * transition runs once per role change.
     */
    private Boolean mIsViewer = true;

    /**
     * Only handed out by getAudioPCMFrame; no code here writes into it.
     */
    private AudioPCMFrame mAudioPCMFrame = new AudioPCMFrame(null, 44100, 2, 16, 0);
    private final Object mAudioFrameBufferLock = new Object();

    public BeamClient() {
    }

    /**
     * Same setup as initBeamClient except that a failed config is not reported through the
     * callback. A pending queue from before construction is empty, so setIVcallCallBack here only
     * stores the callback.
     */
    public BeamClient(String hostId, String myUserId, boolean isViewer, IVCallCallback callback) {

        mHostId = hostId;
        mMyUserId = myUserId;
        mIsViewer = isViewer;
        setIVcallCallBack(callback);

        KsyRecordClientConfig.Builder builder = new KsyRecordClientConfig.Builder();
        builder.setVideoProfile(4);
        builder.setVideoBitRate(800000);
        builder.setVideoFrameRate(15);
        builder.setVideoKeyframeInterval(2);
        builder.setAudioBitRate(32000);
        builder.setCameraType(Camera.CameraInfo.CAMERA_FACING_FRONT);
        builder.setMediaCodecEnabled(true);
        builder.setRotateByCodec(false);

        // If building with the front camera throws, the build is retried with the back camera; if
        // that also throws, mConfig stays null. The size is forced to 480x640 after each
        // successful build.
        try {
            mConfig = builder.build();
            mConfig.setmVideoWidth(480);
            mConfig.setmVideoHeight(640);
        } catch (Exception e) {
            e.printStackTrace();
            builder.setCameraType(Camera.CameraInfo.CAMERA_FACING_BACK);
            try {
                mConfig = builder.build();
                mConfig.setmVideoWidth(480);
                mConfig.setmVideoHeight(640);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Re-initialisable form of the constructor: setting the callback first flushes any events
     * queued while it was null, before the config is rebuilt.
     */
    public void initBeamClient(String hostId, String myUserId, boolean isViewer, IVCallCallback callback) {
        mHostId = hostId;
        mMyUserId = myUserId;
        mIsViewer = isViewer;
        setIVcallCallBack(callback);


        KsyRecordClientConfig.Builder builder = new KsyRecordClientConfig.Builder();
        builder.setVideoProfile(4);
        builder.setVideoBitRate(800000);
        builder.setVideoFrameRate(15);
        builder.setVideoKeyframeInterval(2);
        builder.setAudioBitRate(32000);
        builder.setCameraType(Camera.CameraInfo.CAMERA_FACING_FRONT);
        builder.setMediaCodecEnabled(true);
        builder.setRotateByCodec(false);

        // A failed build leaves the previous mConfig in place, because the assignment never
        // happens when build throws.
        try {
            mConfig = builder.build();
            mConfig.setmVideoWidth(480);
            mConfig.setmVideoHeight(640);
        } catch (Exception e) {
            e.printStackTrace();
            builder.setCameraType(Camera.CameraInfo.CAMERA_FACING_BACK);
            try {
                mConfig = builder.build();
                mConfig.setmVideoWidth(480);
                mConfig.setmVideoHeight(640);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // CAMERA_FAIL is reported only if neither build succeeded and no earlier config was kept.
        if (mConfig == null && mCallback != null) {
            mCallback.onStop(StopReason.CAMERA_FAIL);
        }
    }


    public boolean isLoginRoomSuccess() {
        return isLoginRoomSuccess;
    }


    private void releaseMediaSource() {
        releaseSDK();
    }

    public void addQosListener(int i, Processor.QosManager.StatsInfoListener statsInfoListener) {
        mQosListenerList.add(new Pair(i, statsInfoListener));
    }

    public AudioPCMFrame getAudioPCMFrame() {
        return mAudioPCMFrame;
    }

    public CommonIMLive getLiveSolution() {
        return mLiveSolution;
    }

    public int getRoomType() {
        // Falls back to 0 when no engine has been attached.
        int mRoomType = 0;
        if (mLiveSolution != null) {
            mRoomType = mLiveSolution.getRoomType();
        }
        return mRoomType;
    }

    public State getState() {
        return this.state;
    }

    public VcallReportPullData getVcallReportPullData() {
        // Null when no engine has been attached.
        VcallReportPullData vcallReportPullData = null;
        if (mLiveSolution != null) {
            vcallReportPullData = mLiveSolution.getVcallReportPullData();
        }
        return vcallReportPullData;
    }

    @Override
    public void onForWardqCloudUrl(String s, String s1, String s2, CommonIMLive.ReSendNetCallBack reSendNetCallBack) {

    }


    @Override
    public void onMixStreamSuccess() {

    }


    @Override
    public void onRemoteStreamRecvd(String s, boolean b) {

    }


    @Override
    public void onRemoteStreamUrl(String s, String s1) {

    }

    /**
     * 获取onVideoInfoCallback 带的SEI信息  sei
     */
    @Override
    public void getVideoSeiInfo(String sei) {
        // Forwards the SEI string as room status; dropped when no callback is set, unlike the
        // video begin, video end and disconnect events.
        if (mCallback != null) {
            mCallback.onRoomStatus(sei);
        }
    }


    @Override
    public void onAudioVolume(int audioVolume) {
        if (mCallback != null) {
            mCallback.onAudioVolume(audioVolume);
        }
    }

    @Override
    public void onLefAllRoom() {
        if (this.mCallback != null) {
            this.mCallback.onLefAllRoom();
        }
    }

    @Override
    public void onLinkRoomSuccess() {
        // Marks login success and asks the attached player's event listener to pause; the cast
        // assumes the player given to setRoomConnectInterface is a VcallAudiencePlayer.
        isLoginRoomSuccess = true;
        state = State.LoginSuccess;
        if (onRoomConnectInterface != null) {
            VcallAudiencePlayer vcallAudiencePlayer = (VcallAudiencePlayer) onRoomConnectInterface;
            RtcEventListener rtcEventListener = vcallAudiencePlayer.frameListener;
            if (rtcEventListener != null) {
                rtcEventListener.onPause();
            }
        }
    }

    @Override
    public void onPlayerPlayingTick(String streamId, String lastCount, Double tickTime) {
        if (mCallback != null) {
            mCallback.onPlayerPlayingTick(streamId, lastCount, tickTime);
        }
    }

    @Override
    public void onRemoteAudioVolume(String streamId, int audioArrivedPerSec, int audioDecodedPerSec) {
        if (mCallback != null) {
            mCallback.onRemoteAudioVolume(streamId, audioArrivedPerSec, audioDecodedPerSec);
        }
    }

    @Override
    public void onRemoteQualityReport(int one, String two, String three, long a, long b, long c) {
        // Engine quality figures pass through to onStatistics unchanged and in the same order.
        if (mCallback != null) {
            mCallback.onStatistics(one, two, three, a, b, c);
        }
    }

    @Override
    public boolean onRemoteVideoBegin(String lastCount) {
        // Dispatches by whose video began: the host id gives onReconnecting, this user's id gives
        // onConnected, and any other id goes to onError with the id itself. For example, with host
        // "h" and user "u", an id of "x" produces onError("x").
        if (mCallback != null) {
            if (lastCount.equals(mHostId)) {
                mCallback.onReconnecting();
            } else if (lastCount.equals(mMyUserId)) {
                mCallback.onConnected();
            } else {
                mCallback.onError(lastCount);
            }
        } else {
            // Without a callback the whole method is queued to run again later, so the id is
            // dispatched afresh against the callback that is set by then. The return value is
            // false on every path.
            synchronized (SyList) {
                addPending(new Runnable() {
                    @Override
                    public void run() {
                        onRemoteVideoBegin(lastCount);
                    }
                });
            }
        }
        return false;
    }


    @Override
    public void onRemoteVideoEnd(String lastCount) {
        // Only queues a later re-invocation while no callback is set; with a callback present this
        // method does nothing.
        if (mCallback == null) {
            synchronized (SyList) {
                mPendingCallbackRunnables.add(new Runnable() {
                    @Override
                    public void run() {
                        onRemoteVideoEnd(lastCount);
                    }
                });
            }
        }
    }

    @Override
    public void onRoomDisconnect(int errorcode, String lastCount, LVRTCCode errorstr) {
        // The player is told first: error code -10012 is passed through as the event id, and every
        // other code is reported as event -10021, with the original code and LVRTCCode as
        // arguments.
        if (onRoomConnectInterface != null) {
            VcallAudiencePlayer vcallAudiencePlayer = (VcallAudiencePlayer) onRoomConnectInterface;
            Objects.requireNonNull(vcallAudiencePlayer);
            VcallAudiencePlayer.log("CALLBEACK  :  onRoomDisconnect :  " + errorcode + "roomID:   " + lastCount);
            RtcEventListener rtcEventListener = vcallAudiencePlayer.frameListener;
            if (rtcEventListener != null) {
                if (errorcode == -10012) {
                    rtcEventListener.onRtcEvent(-10012, errorcode, errorstr);
                } else {
                    rtcEventListener.onRtcEvent(-10021, errorcode, errorstr);
                }
            }
        }
        if (mCallback != null) {
            mCallback.onRoomDisconnect(errorcode, lastCount, errorstr);
        } else {
            // The queued runnable checks the callback again, because a null callback clears the
            // queue but a later callback may also be swapped out before the runnable runs.
            synchronized (SyList) {
                addPending(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onRoomDisconnect(errorcode, lastCount, errorstr);
                        }
                    }
                });
            }
        }
        // Set on every path, after the player and the callback have been told.
        state = State.LoginFail;
    }

    @Override
    public void onSendPowerinfoMessage(String lastCount) {
        if (mCallback != null) {
            mCallback.onSendPowerinfoMessage(lastCount);
        }
    }

    /**
     * Drops the config, stops and detaches the engine, then clears the callback and the pending
     * queue; after this, engine events that reach this object are not forwarded until a new
     * callback is set.
     */
    public void release() {

        LogHelper.d(TAG, "release thread = " + Thread.currentThread().getName());
        if (mConfig != null) {
            mConfig = null;
        }

        releaseMediaSource();

        mCallback = null;
        synchronized (SyList) {
            mPendingCallbackRunnables.clear();
        }
    }

    public void releaseSDK() {
        // Stops the engine in two steps and then detaches both listeners; the mLiveSolution
        // reference itself is kept.
        if (mLiveSolution != null) {
            mLiveSolution.stopBefore();
            mLiveSolution.stop();
            mLiveSolution.setInfoListener(null);
            mLiveSolution.setVideoInfoCallBack(null);
        }
    }

    public void removeAllQosListeners() {
        mQosListenerList.clear();
    }


    /**
     * The listener is used only as an on/off switch and is not stored: non-null starts the audio
     * callback and recording, null stops both.
     */
    public void setAudioPCMDataListener(KsyRecordClient.OnAudioPCMDataOutputListener listener) {
        synchronized (mAudioFrameBufferLock) {
            if (mLiveSolution != null) {
                if (listener != null) {
                    mLiveSolution.startAudioCallback();
                    mLiveSolution.startOrStopVideoRecord(true);
                } else {
                    mLiveSolution.stopAudioCallback();
                    mLiveSolution.startOrStopVideoRecord(false);
                }
            }
        }
    }

    public void setCanSpeake(boolean canSpeake) {
        if (mLiveSolution != null) {
            mLiveSolution.setCanSpeake(canSpeake);
        }
    }


    /**
     * The frame rate sent to the engine is at least 15: fps 10 becomes 15, and fps 24 stays 24.
     * The log prints the requested fps, not the adjusted one.
     */
    public void setEncodeParams(int outputWidth, int outputHeight, int bitrate, int fps, int profile) {

        // encode with at least 15 fps
        int encodeFps = fps > 15 ? fps : 15;

        // Nothing is sent until both an engine and a config exist; the input size comes from the
        // config (480x640 after a successful build).
        if (mLiveSolution != null && mConfig != null) {
            KewlLiveLogger.log(BeamClient.TAG, "setEncodeParams  :       dataWidth:   "
                    + mConfig.getVideoWidth() + "   dataHeight:  "
                    + mConfig.getVideoHeight() + "  outputWidth:  " + outputWidth
                    + "   outputHeight:  " + outputHeight + "  bitrate:  " + bitrate
                    + " fps: " + fps);
            mLiveSolution.setEncodeParams(mConfig.getVideoWidth(), mConfig.getVideoHeight(),
                    outputWidth, outputHeight, bitrate, encodeFps, profile);
        }
    }

    public void setEncodeRole(String role) {
        if (mLiveSolution != null) {
            mLiveSolution.setEncodeRole(role);
        }
    }

    /**
     * Replaces the callback and settles events queued while none was set. A non-null callback gets
     * every queued runnable posted to mBaseHandler in arrival order, and each runnable then
     * delivers its event to the new callback. A null callback discards the queue. The
     * queue is only touched under SyList.
     */
    public void setIVcallCallBack(IVCallCallback mCallBack) {
        synchronized (SyList) {
            mCallback = mCallBack;
            if (mCallback == null) {
                mPendingCallbackRunnables.clear();
            } else if (mPendingCallbackRunnables.size() > 0) {
                for (int i = 0; i < mPendingCallbackRunnables.size(); i++) {
                    mBaseHandler.post(mPendingCallbackRunnables.get(i));
                }
                mPendingCallbackRunnables.clear();
            }
        }
    }

    /**
     * Posts immediately when a callback is already set, so a runnable is never left queued behind
     * a live callback; the lock is re-entrant, so callers that already hold SyList can call this.
     */
    private void addPending(Runnable runnable) {
        synchronized (SyList) {
            if (mCallback != null) {
                mBaseHandler.post(runnable);
            } else {
                mPendingCallbackRunnables.add(runnable);
            }
        }
    }

    public void setLiveSolution(CommonIMLive liveSolution, boolean isPullStream) {
        // The engine must be assigned before setPullStreamFramServer, which reads mLiveSolution.
        // The viewer mode is applied before start, and the delegate is registered last, so events
        // start to reach this object only after that call.
        mLiveSolution = liveSolution;
        setPullStreamFramServer(isPullStream);
        if (mLiveSolution != null) {
            mLiveSolution.setViewerMode(mIsViewer);
            // An engine that is already working is not started again.
            if (!mLiveSolution.isWorking()) {
                mLiveSolution.start();
            }
            mLiveSolution.setDelegate(this);
        }
    }

    public void setMuteOutput(boolean miuc, boolean video) {
        if (mLiveSolution != null) {
            mLiveSolution.setMuteOutput(miuc, video);
        }
    }


    public void setPlayMute(String lastCount, boolean b) {
        if (mLiveSolution != null) {
            mLiveSolution.setPlayMute(lastCount, b);
        }
    }

    public void setPlayMute(boolean b) {
        if (mLiveSolution != null) {
            mLiveSolution.setPlayMute(b);
        }
    }

    public void setPullStreamFramServer(boolean b) {
        if (mLiveSolution != null) {
            mLiveSolution.setPullStreamFromServer(b);
        }
    }

    public void setRoomConnectInterface(VcallPlayer onRoomConnectInterface) {
        this.onRoomConnectInterface = onRoomConnectInterface;
    }


    public void shutdownRemoteVideo(String s) {
        if (mLiveSolution != null) {
            mLiveSolution.shutdownRemoteVideo(s);
        }
    }

    public void startBeam(boolean b) {
        if (mLiveSolution != null) {
            //这里需要重新将AddQosListener加入到liveSolution中
            for (Pair<Integer, Processor.QosManager.StatsInfoListener> item : mQosListenerList) {
                mLiveSolution.addQosListener(item.first, item.second);
            }
        }
        // The role switch runs only from viewer mode, so a second call without stopBeam adds
        // listeners but does not restart the beam or repeat the callbacks.
        if (mIsViewer) {
            if (mLiveSolution != null) {
                mLiveSolution.startBeam(b);
            }
            mIsViewer = false;

            // Both callbacks go through the same handler, so onReconnecting runs before
            // onConnected, which is delayed by 50 ms. Each runnable reads the callback at run
            // time, so a release in between silences them.
            mBaseHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onReconnecting();
                    }
                }
            });
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onConnected();
                    }
                }
            }, 50);
        }
    }

    /**
     * Only the room id reaches the engine; the first argument is not used.
     */
    public void startPlayOneStream(String lastCount, String roomID) {
        if (mLiveSolution != null) {
            mLiveSolution.startPlayOneStream(roomID);
        }
    }


    public void startSoundMonitor(int v) {
        if (mLiveSolution != null) {
            mLiveSolution.startSoundMonitor(v);
        }
    }

    public void stop(StopReason stopReason) {
        // The callback is notified before release, because release sets mCallback to null.
        if (mCallback != null) {
            mCallback.onStop(stopReason);
        }
        release();
    }

    public void stopBeam() {
        // Listeners are cleared even when already in viewer mode, so the next startBeam registers
        // only listeners added after this call.
        removeAllQosListeners();
        if (!mIsViewer) {
            if (mLiveSolution != null) {
                mLiveSolution.stopBeam();
            }
            mIsViewer = true;
        }
    }

    public void stopSoundMonitor() {
        if (mLiveSolution != null) {
            mLiveSolution.stopSoundMonitor();
        }
    }
}
