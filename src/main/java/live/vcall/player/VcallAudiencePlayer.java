/*
 * Wraps a BeamClient so the user can watch a video call as a viewer and publish their own beam,
 * and records call timings for statistics. init or initPlayer creates or reuses the client and
 * registers this object as its callback. startPlay then pulls the host stream and stamps the start
 * time, and startBeam and stopBeam switch the outgoing beam. releasePlayer writes play duration
 * and success to the client's pull report data, then stops and drops the client. The first ready
 * callback (onReconnecting or onError) moves state to 3 and notifies frameListener, and the static
 * playing flag is shared by every instance.
 */
package live.vcall.player;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.app.vcall.IVCallCallback;
import com.app.vcall.StopReason;
import com.app.vcall.dimensutils.NineBeamMode;
import com.ralviria.recordlib.service.core.BeamClient;
import com.ralviria.recordlib.service.model.base.Processor;
import com.ralviria.recordlib.service.model.processor.CommonIMLive;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.ralviria.recordlib.service.util.LVRTCCode;

import app.live.player.PlayStats;
import app.player.callback.RtcEventListener;
import app.net.request.UserAccountManager;
import app.toast.LiveConfig;
import app.context.AppContext;
import app.base.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;


public class VcallAudiencePlayer  implements IVCallCallback, VcallPlayer {


    /**
     * Shared by all instances: initPlayer sets it to true and releasePlayer sets it to false.
     */
    public static boolean playing;
    /**
     * Whether the app runs where a room page must finish the page it is started from; read by
     * RoomStartUpManager before it opens a room. Nothing in the app sets it, so it stays false.
     */
    public static boolean isAppFinishEnv;
    /**
     * Created or re-initialised by initPlayer and set to null by releasePlayer, so every other
     * method checks it for null before use.
     */
    public BeamClient beamClient;
    /**
     * 0 after construction or release, 1 after initPlayer or startBeam, and 3 once a stream is
     * ready or stopBeam has run; releasePlayer tears the client down only when it is not 0.
     */
    public int state = 0;

    /**
     * Its startMillis is stamped by startPlay, and releasePlayer compares endMillis with
     * startMillis to decide whether play succeeded.
     */
    public PlayStats playStats = new PlayStats();

    /**
     * 统计开启端到端 、各阶段总时长
     */
    public long startTime = 0;

    /**
     * Receives onConnected when the first ready callback arrives while not yet connected, and
     * again on each stopBeam; cleared by releasePlayer.
     */
    public RtcEventListener frameListener;
    /**
     * Target for remote volume callbacks; stays null until a caller sets it, and is cleared on
     * release.
     */
    public AudioVolumeListener volumeListener = null;

    /**
     * The user id is read once here, and later passed to every BeamClient this player creates.
     */
    public VcallAudiencePlayer(String hostId) {
        this.hostId = hostId;
        userId = UserAccountManager.instance.getUserId();
    }

    static {
        new HashMap<String, List<String>>();
    }

    /**
     * All player logs go through KewlLiveLogger under one tag.
     */
    public static void log(String str) {
        KewlLiveLogger.log("AudienceVcallPlayer", "  log:   " + str);
    }


    /**
     * Each ready callback appends its id here, host id or other, without removing duplicates.
     */
    public  List<String> uids = new ArrayList<>();

    /**
     * Only releasePlayer sets this, so onRoomStatus ignores every status until the player has been
     * released at least once.
     */
    public boolean ready = false;

    //缺省值
    public int beamType = -1;

    /**
     * -1 means no valid status seen yet; releasePlayer resets both values so the next status
     * always counts as a change.
     */
    public int netType = -1;

    public String userId;

    public String hostId;

    /**
     * Parses a JSON room status and remembers its btype/ntype pair. For example, stored -1/-1 and
     * data {"btype":2,"ntype":1} store 2 and 1, and the same data again returns early. Malformed
     * JSON is only printed.
     */
    @Override
    public void onRoomStatus(String data){
        if(!ready)
            return;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing key yields -1 here, and the next check treats -1 as invalid data.
            int btype = jsonObject.optInt("btype",-1);
            int ntype = jsonObject.optInt("ntype",-1);
            //非法的数据
            if(btype == -1 || ntype == -1)
                return;

            if(beamClient == null) {
                return;
            }

            if(netType == ntype && beamType==btype) {
                //未发生改变
                return;
            }

            //发生了线路的变更。
            netType = ntype;
            beamType = btype;


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendPowerinfoMessage(String powerInfo) {

    }

    /**
     * Marks the host stream as ready. The host frame time is written only while it is still 0, as
     * milliseconds since startPlay; for example, startTime 1000 and now 1450 give 450.
     */
    @Override
    public void onReconnecting() {
        log("CALLBEACK  :  onVCallHostVideoReady");
        if (beamClient != null && beamClient.getVcallReportPullData()!=null) {
            if (beamClient.getVcallReportPullData().getHostFrameTime() == 0) {
                beamClient.getVcallReportPullData().setHostFrameTime(System.currentTimeMillis() - startTime);
            }
        }
        uids.add(hostId);
        // The first-frame time, frameListener.onConnected and the state change happen only on the
        // first ready callback; later ones just append to uids.
        if (state != 2 && state != 3) {
            if (beamClient != null && beamClient.getVcallReportPullData()!=null) {
                if (beamClient.getVcallReportPullData().getFirstFrameTime() == 0) {
                    beamClient.getVcallReportPullData().setFirstFrameTime(System.currentTimeMillis() - startTime);
                    if (playStats != null)
                        playStats.markFirstFrame();
                }
            }
            if (frameListener != null) {
                frameListener.onConnected();
            }
            state = 2;
            state = 3;
        }
    }

    /**
     * Treats the argument as a stream id: it is appended to uids, and the first-frame bookkeeping
     * runs as in onReconnecting.
     */
    @Override
    public void onError(String errorType) {
        log("CALLBEACK  :  onVCallOtherVideoReady  uid:   " + errorType);
        uids.add(errorType);
        if (state != 2 && state != 3) {
            if (beamClient.getVcallReportPullData() != null) {
                if (beamClient.getVcallReportPullData().getFirstFrameTime() == 0) {
                    beamClient.getVcallReportPullData().setFirstFrameTime(System.currentTimeMillis() - startTime);
                    if (playStats != null)
                        playStats.markFirstFrame();
                }
            }
            if (frameListener != null) {
                frameListener.onConnected();
            }
            state = 2;
            state = 3;
        }
    }

    /**
     * Sets state to 1 before the client exists. An existing client is re-initialised rather than
     * replaced, and this player registers as the room connect interface either way. The live
     * solution is set only when the client has none, so a reused client keeps its earlier one.
     */
    public void initPlayer(InitPlayConfig config, CommonIMLive imlive) {
        state = 1;
        log("initBeamClient \uff1a InitPlayConfig:  " + config);
        if(beamClient == null) {
            beamClient = new BeamClient(config.hostId, userId, config.isViewer, this);
            beamClient.setRoomConnectInterface(this);
        } else {
            beamClient.initBeamClient(config.hostId, userId, config.isViewer, this);
            beamClient.setRoomConnectInterface(this);
        }
        if(beamClient.getLiveSolution() == null){
            beamClient.setLiveSolution(imlive, config.isPullServer);
        }
        hostId = config.hostId;
        playing = true;
    }

    /**
     * Sets the player up for a one-to-one audio call from the call's settings: the call's stream
     * is the video id, the user id is the host id, and the stream is not pulled from the server.
     * The player starts as a viewer; the caller starts play and the beam itself.
     */
    public void init(Config config, CommonIMLive imlive) {
        InitPlayConfig playConfig = new InitPlayConfig();
        playConfig.roomId = config.roomId;
        playConfig.roomType = config.mode;
        playConfig.vid = config.streamName;
        playConfig.hostId = config.userId;
        playConfig.isViewer = true;
        playConfig.isPullServer = false;
        initPlayer(playConfig, imlive);
    }

    public void releasePlayer() {
        if (beamClient != null) {
            // caches the device's GL ES version
            Context context = AppContext.application;
            if (TextUtils.isEmpty(AppInfo.glEsVersion)) {
                AppInfo.glEsVersion = ((ActivityManager) context.getSystemService("activity"))
                        .getDeviceConfigurationInfo().getGlEsVersion();
            }
            String glEsVersion = AppInfo.glEsVersion;
        }
        // The stack trace in the log records which caller triggered each release.
        log("releasePlayer : " + state + "   " + Log.getStackTraceString(new Throwable()));


        // Teardown runs only when a client may be active. The field resets below run every time,
        // so calling release twice is harmless.
        if (state != 0) {
            if (beamClient != null) {
                beamClient.stopSoundMonitor();
            }
            volumeListener = null;
            if (beamClient != null && beamClient.getVcallReportPullData() != null) {
                // Play duration is measured from the first startPlay, because startTime is only
                // set while it is 0 and is not cleared here.
                beamClient.getVcallReportPullData().setPlayDra(System.currentTimeMillis() - startTime);
                if (playStats != null)
                    beamClient.getVcallReportPullData().setPlayOK(playStats.endMillis > playStats.startMillis);
            }
            if (beamClient != null) {
                // Callbacks are detached before stop and release run, so this player is no longer
                // registered with the client during teardown.
                beamClient.setIVcallCallBack(null);
                beamClient.setRoomConnectInterface(null);
                beamClient.stop(StopReason.USER_QUIT);
                beamClient.release();
                beamClient = null;
            }
        }
        frameListener = null;
        volumeListener = null;
        state = 0;
        playing = false;
        ready = true;
        netType = -1;
        beamType = -1;
    }

    public void setVoiceEnabled(boolean isPlayVoice) {
        log("setPlayVoice   ：  " + isPlayVoice);
        if (beamClient != null) {
            beamClient.setCanSpeake(isPlayVoice);
        }
    }

    public void setMuted(boolean isClose) {
        log("setMute :  isclose:  " + isClose);
        if (beamClient != null) {
            beamClient.setMuteOutput(isClose,true);
        }
    }

    /**
     * The stream is requested before startTime is stamped, and the stamp is skipped if a start
     * time already exists.
     */
    public void startPlay(String ourUserId) {
        log("startPlay   ：  " + ourUserId);
        if (beamClient != null) {
            beamClient.startPlayOneStream(ourUserId,hostId);
        }
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        if (playStats != null && !playStats.isStarted()) {
            // Uses elapsedRealtime, which releasePlayer compares against playStats.endMillis to
            // set the play success flag.
            playStats.startMillis = SystemClock.elapsedRealtime();
            System.currentTimeMillis();
        }
    }

    /**
     * After stopping the outgoing beam, this player marks itself connected and registers itself as
     * the callback again, replacing the one that startBeam installed.
     */
    public void stopBeam() {
        log("stopBeam");
        if(beamClient != null) {
            beamClient.stopBeam();

            if (frameListener != null) {
                frameListener.onConnected();
            }
            state = 2;
            state = 3;



            beamClient.setIVcallCallBack(this);
        }
    }

    /**
     * Chooses encoder settings from the audience push config for the client's room type, installs
     * the given callback, starts the beam and sets state back to 1.
     */
    public void startBeam(IVCallCallback iVCallCallback, boolean isActive, NineBeamMode nineBeamMode, Processor.QosManager.StatsInfoListener statsInfoListener) {
        log("startBeam");
        if (beamClient != null) {
            LiveConfig livecon = LiveConfig.getInstance();
            int roomType = beamClient.getRoomType();
            // The room type must have an entry in pushConfigsByLiveType, or this dereference throws.
            // Only the audience config is used.
            LiveConfig.LivePushConfigData data = LiveConfig.pushConfigsByLiveType.get(roomType).audienceLiveConfig;
            String configInfo = "buildLiveConfig: getLiveConfigForBeamTypeAndIsHost   :   "
                    + false + "    " + data;
            if (data != null) {
                // Room types 8 and 9 in TWO_MODE use the two* size and bitrate; every other case
                // uses the rec* values.
                boolean isDouble = (beamClient.getRoomType() == 9 ||
                        beamClient.getRoomType() == 8) &&
                        nineBeamMode == NineBeamMode.TWO_MODE;
                int width = isDouble ? data.twoWidth : data.recWidth;
                int height = isDouble ? data.twoHeight : data.recHeight;
                int bitrate = isDouble ? data.twoBitrate : data.bitrate;
                // SDK type 3 takes recVbrSlow as the VBR floor and any other SDK takes recVbrMin;
                // the frame rate is always 15.
                int vbr = beamClient.getLiveSolution().getSDKtype() == 3 ? data.recVbrSlow : data.recVbrMin;
                String role = data.role;

                if (beamClient != null) {
                    beamClient.setEncodeRole(role);
                    beamClient.setEncodeParams(width, height, bitrate, 15, vbr);//直接传入参数
                }
            }
            beamClient.setIVcallCallBack(iVCallCallback);

            beamClient.startBeam(isActive);

            state = 1;


        }
    }

    public interface AudioVolumeListener {
        void onRemoteAudioVolume(String uid, int totalVolume, int userVolume);
    }

    @Override
    public void onStop(StopReason stopReason) {

    }

    /**
     * Forwarded only when a listener is set; otherwise the value is dropped.
     */
    @Override
    public void onRemoteAudioVolume(String uid, int totalVolume, int userVolume) {
        if (volumeListener != null)
            volumeListener.onRemoteAudioVolume(uid, totalVolume, userVolume);
    }

    @Override
    public void onAudioVolume(int volume) {

    }

    @Override
    public void onStatistics(int type, String sendBps, String recvBps, long sendTS, long recvTS, long resendBytes) {

    }

    @Override
    public void onPlayerPlayingTick(String remoteStreamID, String statusKey, Double statusValue) {

    }

    @Override
    public void onLefAllRoom() {

    }


    @Override
    public void onRoomDisconnect(int count, String vid, LVRTCCode code) {

    }

    @Override
    public void onConnected() {

    }

    /**
     * Settings of a one-to-one audio call, as the match call screen gives them; init reads roomId,
     * mode, userId and streamName.
     */
    public static class Config {
        public String roomId;
        public int mode;
        public boolean autoStart;
        public String userId;
        public boolean audioOnly;
        public String streamName;
    }

    public static class InitPlayConfig {
        public String roomId;
        public int roomType;
        public String vid;
        public String hostId;
        public boolean isPullServer;
        public boolean isViewer;

        /**
         * sdkType and isIJKDecode always print 0 because the class has no such fields.
         */
        @Override
        public String toString() {
            return "InitPlayConfig{" +
                    "roomID='" + roomId + '\'' +
                    ", roomType=" + roomType +
                    ", sdkType=" + 0 +
                    ", vid='" + vid + '\'' +
                    ", hostId='" + hostId + '\'' +
                    ", isPullServer=" + isPullServer +
                    ", isIJKDecode=" + 0 +
                    ", isViewer=" + isViewer +
                    '}';
        }
    }
}
