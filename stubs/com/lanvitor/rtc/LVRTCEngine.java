// Stand-in for the LVRTC real-time audio/video SDK (com.lanvitor.rtc; no registry serves it). This build has no
// media engine: it sends and plays nothing, but it keeps the room state its caller sets (the file it mixes, paused or not) and answers each call
// through the caller's callbacks on the main thread (auth and login succeed, publishing reports state 0 and the
// publisher's own stream, levels and mixing report 0). In place of the room server it keeps, for this process, who
// publishes in which room: a login lists the room's publishers other than the one logging in.
package com.lanvitor.rtc;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lanvitor.rtc.callback.LVRTCCallback;
import com.lanvitor.rtc.callback.LVRTCLoginCallback;
import com.lanvitor.rtc.callback.LVRTCProbeNetworkCallback;
import com.lanvitor.rtc.callback.LVResultCallback1;
import com.lanvitor.rtc.entity.LVAVConfig;
import com.lanvitor.rtc.entity.LVUser;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LVRTCEngine {

    private static volatile LVRTCEngine instance;
    private static boolean useTestEnv;
    private static boolean useInternationalEnv;
    /** Room id to its publishers by user id: the room server's state, kept in this process. */
    private static final Map<String, Map<String, LVUser>> roomPublishers = new HashMap<>();

    public final Context mAppContext;
    public volatile LVRTCCallback mLiveRoomCallback;
    public volatile LVRTCProbeNetworkCallback mProbeNetworkCallback;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> playVolumes = new HashMap<>();
    private LVAVConfig avConfig = new LVAVConfig();
    private String isoCountryCode;
    private String roomId;
    private String userId;
    private boolean publishing;
    private boolean micEnabled = true;
    private boolean speakerphoneEnabled;
    private int playVolume = 100;
    private int mixingVolume = 100;
    private int mixingPosition;
    private Uri mixingFile;
    private boolean mixingPaused;
    private LVConstants.LVAudioMixingMode mixingMode = LVConstants.LVAudioMixingMode.SEND_AND_PLAYOUT;
    private LVConstants.AudioRecordType audioRecordType = LVConstants.AudioRecordType.NONE;

    /**
     * The engine's own event listener: it hands engine events to the callbacks of the engine it belongs to.
     */
    public static class LVEventListenerImpl {
        public final LVRTCEngine this$0;

        public LVEventListenerImpl(LVRTCEngine engine) {
            this$0 = engine;
        }
    }

    private LVRTCEngine(Context context) {
        mAppContext = context != null ? context.getApplicationContext() : null;
    }

    public static LVRTCEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (LVRTCEngine.class) {
                if (instance == null) {
                    instance = new LVRTCEngine(context);
                }
            }
        }
        return instance;
    }

    public static void setUseTestEnv(boolean use) {
        useTestEnv = use;
    }

    public static void setUseInternationalEnv(boolean use) {
        useInternationalEnv = use;
    }

    public void setISOCountryCode(String code) {
        isoCountryCode = code;
    }

    public void auth(String appId, String authKey, String userId, LVResultCallback1 callback) {
        this.userId = userId;
        post(() -> {
            if (callback != null) {
                callback.onResult(0);
            }
        });
    }

    public void setLiveRoomCallback(LVRTCCallback callback) {
        mLiveRoomCallback = callback;
    }

    public void setProbeNetworkCallback(LVRTCProbeNetworkCallback callback) {
        mProbeNetworkCallback = callback;
    }

    /**
     * Succeeds, listing the users who publish in the room, the one logging in left out.
     */
    public void loginRoom(String roomId, String userId, boolean isHost, boolean isAudioOnly, LVRTCLoginCallback callback) {
        this.roomId = roomId;
        this.userId = userId;
        ArrayList<LVUser> users = new ArrayList<>();
        synchronized (roomPublishers) {
            Map<String, LVUser> publishers = roomPublishers.get(roomId);
            if (publishers != null) {
                for (LVUser user : publishers.values()) {
                    if (!user.userId.equals(userId)) {
                        users.add(user);
                    }
                }
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onLoginCompletion(0, users);
            }
        });
    }

    public void logoutRoom(LVResultCallback1 callback) {
        stopPublishing();
        roomId = null;
        post(() -> {
            if (callback != null) {
                callback.onResult(0);
            }
            LVRTCCallback roomCallback = mLiveRoomCallback;
            if (roomCallback != null) {
                roomCallback.onExitRoomComplete();
            }
        });
    }

    public LVAVConfig getAVConfig() {
        return avConfig;
    }

    public void setAVConfig(LVAVConfig config) {
        if (config != null) {
            avConfig = config;
        }
    }

    /**
     * Reports publish state 0 and then the publisher's own stream, named after room and user.
     */
    public void startPublishing() {
        publishing = true;
        String stream = roomId + "_" + userId;
        String user = userId;
        synchronized (roomPublishers) {
            Map<String, LVUser> publishers = roomPublishers.get(roomId);
            if (publishers == null) {
                publishers = new HashMap<>();
                roomPublishers.put(roomId, publishers);
            }
            publishers.put(user, new LVUser(user, new String[]{stream}));
        }
        post(() -> {
            LVRTCCallback callback = mLiveRoomCallback;
            if (callback != null && publishing) {
                callback.onPublishStateUpdate(0);
                callback.onAddRemoter(new LVUser(user, new String[]{stream}));
            }
        });
    }

    public void stopPublishing() {
        publishing = false;
        synchronized (roomPublishers) {
            Map<String, LVUser> publishers = roomPublishers.get(roomId);
            if (publishers != null) {
                publishers.remove(userId);
            }
        }
    }

    public void startPlayingStream(String userId) {
    }

    public void stopPlayingStream(String userId) {
    }

    public void sendVideoFrame(int textureId, int width, int height, float[] matrix, long timestamp, String sideInfo) {
    }

    public void sendVideoFrame(ByteBuffer data, int dataLen, int timestamp, int degree, int format, long bufferTime,
                               String sideInfo) {
    }

    public void enableMic(boolean enable) {
        micEnabled = enable;
        String user = userId;
        post(() -> {
            LVRTCCallback callback = mLiveRoomCallback;
            if (callback != null) {
                callback.onMicphoneEnabled(user, enable);
            }
        });
    }

    public void enableSpeakerphone(boolean enable) {
        speakerphoneEnabled = enable;
    }

    public void setPlayVolume(String userId, int volume) {
        playVolumes.put(userId, volume);
    }

    public void setPlayVolume(int volume) {
        playVolume = volume;
        playVolumes.clear();
    }

    public int getSoundLevelByUserId(String userId) {
        return 0;
    }

    public void startSoundLevelMonitor(int intervalMs) {
    }

    public void stopSoundLevelMonitor() {
    }

    /**
     * No music is decoded: the file is mixed until it is stopped (a finish reported at once would restart it).
     */
    public int startAudioMixing(Uri file, LVConstants.LVAudioMixingMode mode, int cycle) {
        mixingMode = mode;
        mixingPosition = 0;
        mixingFile = file;
        mixingPaused = false;
        return 0;
    }

    public int stopAudioMixing() {
        mixingPosition = 0;
        mixingFile = null;
        mixingPaused = false;
        return 0;
    }

    public int pauseAudioMixing() {
        mixingPaused = true;
        return 0;
    }

    public int resumeAudioMixing() {
        mixingPaused = false;
        return 0;
    }

    public Uri getAudioMixingFile() {
        return mixingFile;
    }

    public boolean isAudioMixingPaused() {
        return mixingPaused;
    }

    public int adjustAudioMixingVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    public int getAudioMixingVolume() {
        return mixingVolume;
    }

    public long getAudioMixingTotalLength() {
        return 0;
    }

    public void setAudioMixingPosition(int position) {
        mixingPosition = position;
    }

    public void setAudioMixingMode(LVConstants.LVAudioMixingMode mode) {
        mixingMode = mode;
    }

    public void setAudioRecordFlag(LVConstants.AudioRecordType type) {
        audioRecordType = type;
    }

    /**
     * Mixing needs a media server, which this build has not: there is no mix to stop.
     */
    public void stopMixStream() {
    }

    public void linkRoom(String roomId) {
    }

    public void unlinkRoom(String roomId) {
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
