/*
 * Holds the room's favorite track list and drives background music through a CommonIMLive
 * processor. The list loads from config_music_list as a JSON array of JSON strings, and after each
 * deletion it is saved back in the same form. startPlay validates the track file, asks the
 * processor to push it and marks the matching list entry. The processor calls onMusicProgress and
 * onFinishLiveMusic, and the latter picks the next track by playMode. pause, stopPlay and
 * startPlay cast playbackListener to BeamMusicModule.PlaybackStateListener, which attachRoom
 * installs, and MusicManagerListeners hear selection, start, progress and removal.
 */
package app.audio.room.music.beam;

import com.ralviria.recordlib.service.model.processor.BaseProcessor;
import com.ralviria.recordlib.service.model.processor.CommonIMLive;
import com.ralviria.recordlib.service.util.KewlLiveLogger;

import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.config.store.ConfigStore;
import app.util2.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveMusicManager implements CommonIMLive.LiveBackMusicCallBack {
    public MusicUtil.PlaybackCallback playbackListener;
    public boolean playing = false;
    public ArrayList<MusicTrack> musicList = new ArrayList<>();
    public MusicTrack currentTrack = null;
    /**
     * Index of the most recent successfully started track, -1 until the first one starts. playNext
     * falls back to it when its pick has left the list.
     */
    public int currentIndex = -1;
    /**
     * Defaults to 2. The constructor replaces it from config_music_mode, and setPlayMode caches
     * new values under that key.
     */
    public int playMode = 2;
    /**
     * Passed to setPushLiveMusic on every start and kept in step with room mute by
     * BeamMusicModule.
     */
    public boolean muted;
    public CommonIMLive player;
    public ArrayList<MusicManagerListener> listeners = new ArrayList<>();

    public interface MusicManagerListener {
        void onProgress(long j);

        void onTrackRemoved(MusicTrack track);

        void onTrackSelected(MusicTrack track);

        void onTrackStarted(MusicTrack track);
    }

    public LiveMusicManager() {
        String value = ConfigStore.getInstance().getString("config_music_list", "");
        // A parse error in any entry ends loading at that entry, and tracks added before it are
        // kept.
        try {
            JSONArray jsonArray = new JSONArray(value);
            for (int index = 0; index < jsonArray.length(); index++) {
                // Each array element is itself a JSON string, matching the MusicTrack.toString
                // output that deleteMusic saves.
                JSONObject jsonObject = new JSONObject(jsonArray.optString(index));
                this.musicList.add(new MusicTrack(jsonObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.playMode = CommonUtils.getIntConfig(ConfigStore.getInstance().store, "config_music_mode", 2);
    }

    public static void logMessage(String message) {
        KewlLiveLogger.log("LiveMusicUtil", "LiveMusicManager: [ " + message + " ]");
    }

    /**
     * Removal uses MusicTrack.equals, so any instance with the same id, title and path is removed.
     * playNext then picks a follow-up, and the remaining list is saved so the deletion outlasts
     * the next load. startPlay calls this for a rejected track, which makes the playNext here move
     * on to another candidate.
     */
    public void deleteMusic(MusicTrack track) {
        if (track == null) {
            return;
        }
        this.musicList.remove(track);
        Iterator<MusicManagerListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onTrackRemoved(this.currentTrack);
        }
        playNext();
        JSONArray array = new JSONArray();
        for (int i = 0; i < this.musicList.size(); i++) {
            array.put(this.musicList.get(i).toString());
        }
        logMessage(CommonHelper.builderOfString("deleteFavoriteMusic \uff1a ( ").append(array.toString()).append(" )").toString());
        ConfigStore.getInstance().putString("config_music_list", array.toString());
    }

    /**
     * Returns 50 whenever there is no working processor to ask.
     */
    public int getVolume() {
        BaseProcessor processor = this.player;
        if (processor == null || !processor.isWorking()) {
            return 50;
        }
        return this.player.getLiveMusicVolume();
    }

    /**
     * With no current track and more than one entry, the first entry plays whatever the mode;
     * otherwise the mode decides. Example in order mode: for [A,B,C], current B gives C, and
     * current C (index 2, the last) wraps to A. A current track that is not in the list has index
     * -1, so entry 0 plays. Any mode other than 1, 2 or 3 yields null, and nothing plays.
     */
    public final void playNext() {
        MusicTrack track;
        if (this.musicList.size() <= 0) {
            stopPlay();
            return;
        }
        if (this.currentTrack == null && this.musicList.size() > 1) {
            track = this.musicList.get(0);
        } else {
            // 1: repeat current, 2: play in order, 3: shuffle
            int i = this.playMode;
            if (i == 1) {
                track = this.currentTrack;
            } else if (i != 2) {
                if (i != 3) {
                    track = null;
                } else {
                    Random random = new Random();
                    ArrayList arrayList = this.musicList;
                    track = (MusicTrack) arrayList.get(random.nextInt(arrayList.size()));
                }
            } else {
                int indexOf = this.musicList.indexOf(this.currentTrack);
                if (this.musicList.size() == 1) {
                    track = this.musicList.get(0);
                } else if (indexOf == this.musicList.size() - 1) {
                    track = this.musicList.get(0);
                } else {
                    track = this.musicList.get(indexOf + 1);
                }
            }
        }
        if (track == null) {
            return;
        }
        // Reached mainly in repeat mode after the current track was deleted. Example: in [A,B,C]
        // with B at index 1 deleted, the list becomes [A,C] and entry 1, C, plays. An index at or
        // past the end falls back to entry 0, and -1 stops.
        if (!this.musicList.contains(track)) {
            if (this.musicList.size() <= 0) {
                return;
            }
            if (this.musicList.size() <= this.currentIndex) {
                track = this.musicList.get(0);
            } else {
                if (this.currentIndex == -1) {
                    return;
                }
                track = this.musicList.get(this.currentIndex);
            }
        }
        startPlay(track);
        // Listeners hear the selection whatever code startPlay returned.
        Iterator<MusicManagerListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onTrackSelected(track);
        }
    }

    /**
     * Requires both a current track and a working processor. Unlike stopPlay it keeps
     * currentTrack, so the track stays selected.
     */
    public void pause() {
        if (this.currentTrack == null) {
            return;
        }
        BaseProcessor baseProcessor = this.player;
        if (baseProcessor == null || !baseProcessor.isWorking()) {
            return;
        }
        ((BeamMusicModule.PlaybackStateListener) this.playbackListener).onPlaybackStopped(true);
        this.player.pausePushLiveMusic();
        this.currentTrack.playing = false;
        this.playing = false;
    }

    public void setPlayMode(int mode) {
        this.playMode = mode;
        Objects.requireNonNull(ConfigStore.getInstance());
        // Cached under the key the constructor reads back.
        CommonUtils.putIntCache("config_music_mode", mode);
    }

    /**
     * Only an existing file whose path ends in .mp3, in any case, passes. A null track gives -1,
     * an empty path -2, another extension -3 and a missing file -4. Any nonzero code deletes the
     * track and returns -20. A return of 0 means the processor accepted the track. -30 covers a
     * missing playback listener, a processor that is absent or not working, and a nonzero
     * processor result. currentTrack is set even when the start fails.
     */
    public int startPlay(MusicTrack track) {
        this.currentTrack = track;
        int rightCode = -1;
        if (track == null) {
            rightCode = -1;
        } else if (AppUtils.isNullOrEmpty(track.dataPath)) {
            rightCode = -2;
        } else if (!track.dataPath.toLowerCase().endsWith(".mp3")) {
            rightCode = -3;
        } else if (new File(track.dataPath).exists()) {
            rightCode = 0;
        } else {
            rightCode = -4;
        }
        // Cleared before the attempt, so every failed start leaves playing false.
        this.playing = false;
        logMessage("startPlay: isright--> " + rightCode);
        if (rightCode != 0) {
            deleteMusic(track);
            return -20;
        }
        MusicTrack current = this.currentTrack;
        if (current == null) {
            MusicUtil.PlaybackCallback playbackCallback = this.playbackListener;
            if (playbackCallback != null) {
                ((BeamMusicModule.PlaybackStateListener) playbackCallback).onPlaybackStopped(false);
            }
            logMessage("startPlay: curPlayBean == null --> -10");
            return -10;
        }
        MusicUtil.PlaybackCallback playbackCallback2 = this.playbackListener;
        if (playbackCallback2 != null) {
            BaseProcessor baseProcessor = this.player;
            if (baseProcessor != null && baseProcessor.isWorking()) {
                // The processor is given the content uri; dataPath is only validated and logged.
                int result = this.player.setPushLiveMusic(current.uri, this.muted);
                logMessage(CommonHelper.builderOfString("startPlay: getDataPath--> ").append(current.dataPath).toString());
                if (result == 0) {
                    ((BeamMusicModule.PlaybackStateListener) this.playbackListener).onPlaybackStarted();
                    this.playing = true;
                    current.playing = true;
                    this.currentTrack.current = true;
                    // Entries are matched by id alone. The entry that matches gets both flags and
                    // becomes currentIndex; every other entry has them cleared.
                    for (int i = 0; i < this.musicList.size(); i++) {
                        if (this.musicList.get(i).id != current.id) {
                            this.musicList.get(i).playing = false;
                            this.musicList.get(i).current = false;
                        } else {
                            this.musicList.get(i).playing = true;
                            this.musicList.get(i).current = true;
                            this.currentIndex = i;
                        }
                    }
                    ArrayList arrayList = this.listeners;
                    if (arrayList != null) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((MusicManagerListener) it.next()).onTrackStarted(current);
                        }
                    }
                    return 0;
                }
                logMessage("startPlay sdkCallBack  result--> " + result);
            }
        }
        logMessage("startPlay otherError  result--> -30");
        return -30;
    }

    /**
     * Clearing currentTrack means the next playNext starts from entry 0 when the list holds more
     * than one track.
     */
    public void stopPlay() {
        BaseProcessor baseProcessor = this.player;
        if (baseProcessor == null || !baseProcessor.isWorking()) {
            return;
        }
        ((BeamMusicModule.PlaybackStateListener) this.playbackListener).onPlaybackStopped(true);
        this.player.stopPushLiveMusic();
        if (this.currentTrack != null) {
            this.currentTrack.playing = false;
        }
        this.playing = false;
        this.currentTrack = null;
    }

    @Override
    public void onFinishLiveMusic() {
        // Reaching the end of a track advances according to playMode.
        playNext();
    }

    @Override
    public void onMusicProgress(long progress) {
        // Any progress callback counts as playing. The progress is narrowed to int on the track
        // but passed to listeners at full width.
        this.playing = true;
        MusicTrack musicTrack = this.currentTrack;
        if (musicTrack != null) {
            musicTrack.progress = (int) progress;
        }
        if (this.listeners.size() > 0) {
            Iterator<MusicManagerListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onProgress(progress);
            }
        }
    }
}
