/*
 * Plays room ambient sounds sent as chat-room messages and keeps the sound list from a downloaded
 * resource package. attachRoom registers the presenter with the room, creates the SoundPoolPlayer,
 * and loads the list from the package's JSON config if resource type "5001" is cached and on disk.
 * onAmbientSound drops the user's own messages, finds the sound file inside the package directory,
 * plays it and notifies listeners. It starts a download when the package is missing. requestSounds
 * gets the resource info, from cache or the server, then either downloads the package or reloads
 * the list. onRoomLeft releases the sound pool.
 */
package app.room.presenter.ambient;

import android.content.Context;
import android.text.TextUtils;

import com.app.audio.ResourceInfo;
import com.app.audio.ResourcePreloadManager;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.request.RoomLeaveType;

import ambientsound.presenter.AmbientSoundItem;
import app.audio.callback.PairConsumer;
import app.audio.preload.ResourceResultCallback;
import app.audio.room.beam.BeamViewHost;
import app.audio.sound.SoundPoolPlayer;
import app.base.resource.AppContextHolder;
import app.base.resource.FrameData;
import app.base.resource.FrameState;
import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;
import app.room.callback.RoomHost;
import app.room.message.RoomMessageListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AmbientSoundPresenter extends AmbientPresenterBase implements RoomMessageListener {
    /**
     * Created in attachRoom; while null, playSound loads nothing.
     */
    public SoundPoolPlayer soundPlayer;
    /**
     * Listeners added through addListener are told here after each sound that passes the path
     * checks in onAmbientSound.
     */
    public AmbientSoundObservers notifier = new AmbientSoundObservers();
    /**
     * Gets one item per download started by onAmbientSound, holding the sound name from that
     * message.
     */
    public List<AmbientSoundItem> pendingSounds = new ArrayList<AmbientSoundItem>();
    /**
     * Null until loadAmbientConfig parses a config. loadAmbientConfig sets it to null again when
     * the package is missing, has no .json file, or parsing throws.
     */
    public List<AmbientSoundItem> sounds;
    /**
     * The resource list's answer to requestSounds: the manager holds it weakly, so the presenter
     * keeps it until the answer comes.
     */
    public ResourceResultCallback resourceCallback;

    @Override
    public void playSound(String soundPath) {
        BeamViewHost beamManager = room.getRoomStateManager();
        boolean isExist = AppContextHolder.Holder.INSTANCE.exists(soundPath);
        // A missing file does not play. It triggers requestSounds to fetch the package, and this
        // message's sound is dropped.
        if (!isExist) {
            requestSounds();
            return;
        }
        // Skipped while isTakingMic is true. This method only loads the file into the SoundPool at
        // priority 1 and makes no play call itself.
        boolean isPlayable = soundPlayer != null && beamManager != null && !beamManager.isTakingMic();
        if (isPlayable) {
            soundPlayer.soundPool.load(soundPath, 1);
        }
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent msg) {
        if (msg == null) {
            return;
        }
        String selfId = UserAccountManager.instance.getUserId();
        String sendId = msg.getSendUserId();
        // Messages the current user sent are ignored, so the sender does not handle its own
        // broadcast.
        if (TextUtils.equals(selfId, sendId)) {
            return;
        }
        String soundName = msg.getSoundPathName();
        if (TextUtils.isEmpty(soundName)) {
            AppUtils.logRoomMessage("AmbientSoundPresenter", " soundName = " + soundName, true);
            return;
        }
        String resUrl = msg.getResUrl();
        boolean isResExist = false;
        boolean resUrlReceived = !TextUtils.isEmpty(resUrl) && !TextUtils.isEmpty(soundName);
        if (resUrlReceived) {
            AppContextHolder ctx = AppContextHolder.Holder.INSTANCE;
            String dirType = "ambientSound";
            // Package directory for resUrl. The sound name is appended by plain concatenation,
            // e.g. "/res/amb/" and "rain.mp3" give "/res/amb/rain.mp3", so the directory path must
            // end with a separator.
            String dirPath = ctx.getResourcePath(resUrl, dirType, "", false);
            boolean isDirExist = !TextUtils.isEmpty(dirPath) && ctx.exists(dirPath);
            if (isDirExist) {
                String formatter = "%s%s";
                String filePath = String.format(formatter, dirPath, soundName);
                // The isWithinDir check rejects names such as "../x" that would resolve outside
                // the package directory.
                boolean isFileExist = !TextUtils.isEmpty(filePath) && isWithinDir(dirPath, filePath)
                        && ctx.exists(filePath);
                if (isFileExist) {
                    isResExist = true;
                }
            }
        }
        if (isResExist) {
            String formatter = "%s%s";
            // Rebuilds the path from getResDir rather than the getResourcePath result checked
            // above, so containment is checked again against this directory.
            String dir = AppContextHolder.Holder.INSTANCE.getResDir(resUrl, "ambientSound", false);
            String soundPath = String.format(formatter, dir, soundName);
            AppUtils.logRoomMessage("AmbientSoundPresenter", " soundPath = " + soundPath, true);
            if (isWithinDir(dir, soundPath)) {
                playSound(soundPath);
                // Listeners are told only when the path passed both checks; the countdown time
                // goes in as the duration.
                notifier.notifySoundPlayed(msg.getCountdownTime(), msg.getSoundPathName());
            }
        }
        // Runs whether or not a sound just played. When hasAmbientSound reports the package
        // missing and a URL exists, a download starts and the name is queued in pendingSounds.
        boolean isExisted = AppUtils.hasAmbientSound(resUrl);
        if (!isExisted) {
            AppUtils.logRoomMessage("AmbientSoundPresenter", " isExistResource ", true);
            boolean isResUrlExist = !TextUtils.isEmpty(resUrl);
            if (isResUrlExist) {
                // The download's frame updates are ignored, so nothing here reacts when it
                // finishes.
                FrameData callback = new FrameData() {
                    @Override
                    public void onFrame(FrameState frame) {
                        // the download result is not used here
                    }
                };
                ResourcePreloadManager.downloadResource("", resUrl, "ambientSound", callback);
                AmbientSoundItem s = new AmbientSoundItem();
                s.soundPath = msg.getSoundPathName();
                pendingSounds.add(s);
            } else {
                AppUtils.logRoomMessage("AmbientSoundPresenter", " resUrl = " + resUrl, true);
            }
        }

    }

    @Override
    public void onRoomLeft(RoomLeaveType roomLeaveType) {
        // Releases the pool but keeps soundPlayer. Because super is not called, the dispatcher
        // never sees this leave event.
        if (soundPlayer != null && soundPlayer.soundPool != null) {
            soundPlayer.soundPool.release();
        }
    }

    @Override
    public void attachRoom(RoomHost room) {
        this.room = room;
        // The host must be a BaseRoomCoreDataManager; any other RoomHost makes this cast throw
        // ClassCastException.
        BaseRoomCoreDataManager coreManager = (BaseRoomCoreDataManager) room;
        // Registers for room messages via the callback processor and for room events via
        // roomListeners, so both kinds of handler on this class get called.
        coreManager.callbacks.processor.addListener(this);
        coreManager.roomListeners.addListener(this);
        Context context = coreManager.getContext();
        String channelId = coreManager.userInfo.roomInfo.roomId;
        soundPlayer = new SoundPoolPlayer(context);
        ResourcePreloadManager provider = ResourcePreloadManager.SingletonHolder.INSTANCE;
        String id = "5001";
        // Reads the cache only; if type "5001" is not cached yet, r is null and sounds stays unset
        // until requestSounds runs.
        ResourceInfo r = provider.getResourceByType(id);
        loadAmbientConfig(r);
    }

    /**
     * Does nothing when r or its URL is missing. Otherwise it looks for a .json config in the
     * package directory and parses it into the sound list. The result, or null on any failure,
     * replaces sounds.
     */
    public final void loadAmbientConfig(ResourceInfo r) {
        if (r != null && !TextUtils.isEmpty(r.url)) {
            String url = r.url;
            boolean isExisted = AppUtils.hasAmbientSound(url);
            List<AmbientSoundItem> ambientSoundList = null;
            if (isExisted) {
                try {
                    AppContextHolder ctx = AppContextHolder.Holder.INSTANCE;
                    String dirType = "ambientSound";
                    String filePath = ctx.getResourcePath(url, dirType, "", false);
                    boolean isExist = !TextUtils.isEmpty(filePath) && ctx.exists(filePath);
                    if (isExist) {
                        File dir = new File(filePath);
                        if (dir.isDirectory()) {
                            File configFile = null;
                            File[] fileList = dir.listFiles();
                            if (fileList != null && fileList.length > 0) {
                                String logTag = "AmbientSoundHelper";
                                String s = fileList.toString();
                                AppUtils.logRoomMessage(logTag, s, false);

                                int length = fileList.length;
                                for (int i = 0; i < length; i++) {
                                    File f = fileList[i];
                                    // With several .json files the last one in listFiles order
                                    // wins, and File.listFiles does not guarantee any order.
                                    boolean isAmbienSound = f != null && f.isFile() && f.getName().endsWith(".json");
                                    if (isAmbienSound) {
                                        configFile = f;
                                    }
                                }
                                boolean gotConfigFile = configFile != null;
                                if (gotConfigFile) {
                                    ambientSoundList = AppUtils.parseAmbientTemplates(configFile, filePath);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logRoomException("handleTemplateZip", e);
                }

            }
            sounds = ambientSoundList;
        }
    }

    /**
     * Works in two steps. It first gets the ResourceInfo for type "5001", straight from cache or
     * by a server request when not cached. The callback then downloads the package if it is not on
     * disk, or reloads the sound list if it is.
     */
    @Override
    public void requestSounds() {
        final PairConsumer<Boolean, ResourceInfo> callback = new PairConsumer<Boolean, ResourceInfo>() {
            @Override
            public void accept(Boolean successful, ResourceInfo first) {
                boolean isOk = successful && first != null;
                if (isOk) {
                    ResourceInfo info = first;
                    String url = info.url;
                    boolean hasResource = AppUtils.hasAmbientSound(url);
                    // The download gets a null callback, so the list is only loaded by a later
                    // call once the package is on disk.
                    if (!hasResource) {
                        String resTypeMatchableId = info.id;
                        String url1 = info.url;
                        String resourceType = "ambientSound";
                        ResourcePreloadManager.downloadResource(resTypeMatchableId, url1, resourceType, null);
                    } else {
                        loadAmbientConfig(first);
                    }
                }
            }
        };

        ResourcePreloadManager preloadManager = ResourcePreloadManager.SingletonHolder.INSTANCE;
        String type = "5001";
        Objects.requireNonNull(preloadManager);
        if (TextUtils.isEmpty(type)) {
            callback.accept(Boolean.FALSE, null);
        } else {
            ResourceInfo info = preloadManager.getResourceByType(type);
            if (info != null) {
                callback.accept(Boolean.TRUE, info);
            } else {
                // not cached yet: ask the server, the result comes back through the callback
                resourceCallback = new ResourceResultCallback(preloadManager, type, callback);
                preloadManager.requestResources(ResourcePreloadManager.RequestType.Request, null, resourceCallback);
            }
        }
    }

    @Override
    public List<AmbientSoundItem> getSounds() {
        return sounds;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and needs the target to
     * start with the base plus a separator. For base "/res/amb", "/res/amb/rain.mp3" passes, while
     * "/res/ambx/a" and "/res/amb" itself fail. A null dir becomes the empty path, which
     * canonicalizes to the working directory. An IOException during canonicalization gives false.
     */
    private static boolean isWithinDir(String dir, String path) {
        try {
            String base = new File(dir == null ? "" : dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void addListener(AmbientSoundListener listener) {
        notifier.addListener(listener);
    }

    @Override
    public void removeListener(AmbientSoundListener listener) {
        notifier.removeListener(listener);
    }
}
