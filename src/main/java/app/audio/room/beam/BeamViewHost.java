/*
 * Declares the beam and mic-seat operations a host exposes: seat queries by position, take-mic
 * requests, beam start and stop, listener registration and room lookups. Most actions return
 * nothing and report back through a Consumer or BiConsumer, so results come through the callback
 * rather than the return value.
 */
package app.audio.room.beam;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.StartBeamStatus;
import com.app.audio.room.core.module.beam.room.micmode.MicModeManagerForApply;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;
import com.google.android.gms.common.util.BiConsumer;
import com.ralviria.recordlib.service.util.TakeMicStatus;

import app.room.callback.RoomHost;
import app.beam.invite.callback.BeamInviteListener;
import app.audio.room.mic.callback.BeamListenerManager;

import java.util.List;

public interface BeamViewHost {

    /**
     * Reports through a BiConsumer pairing a Boolean with an Integer instead of a return value.
     */
    void requestBeam(String traceId, int resourceId, String entrance, int entranceType,
                     boolean isSwitch, BeamStopReason reason, boolean isOnlineAction,
                     BiConsumer<Boolean, Integer> resultConsumer);

    void setSelfMute(boolean mute);

    void queryTakeMicUsers(Consumer<Boolean> consumer);

    boolean isTakingMic();

    void requestTakeMic(String entrance, TakeMicType takeMicType,
                        Consumer<Boolean> resultConsumer);

    boolean isUserOnMic(int position);

    boolean isSelfOnMic();

    boolean isMicSeatOccupied(int position);

    boolean isSeatLocked(int position);

    TakeMicStatus getTakeMicStatus();

    void applyTakeMic(String source, int position,
                      int entryType, boolean force,
                      Consumer<Boolean> resultConsumer);

    void startBeam(int position, @NonNull GroupAudioUser audioUser,
                   @NonNull Consumer<StartBeamStatus> resultConsumer);

    void removeTakeMicUser(int position);

    void requestBeamStart(String source, int position,
                          int entranceType,
                          Consumer<StartBeamStatus> resultConsumer);

    List<GroupAudioUser> getTakeMicUsers();

    List<GroupAudioUser> getTalkingUsers();

    void reset();

    boolean isVCallActive();

    boolean isBeamEnabled();

    void sendTakeMicRequest(String source, int enterType, int position, int entranceType,
                            @NonNull BiConsumer<BeamResponseCode, Integer> resultConsumer);

    void checkTakeMicState(BiConsumer<Boolean, Integer> resultConsumer);

    @NonNull
    MicModeManagerForApply getMicModeManager();

    GroupAudioUser getGroupAudioUser(String userId);

    BeamStatus getRoomDataManager();

    /**
     * Pairs with removeBeamListener; BeamCallTimeProcessor is one BeamInviteListener
     * implementation that could be passed here.
     */
    void addBeamListener(BeamInviteListener listener);

    void removeBeamListener(BeamInviteListener listener);

    BeamListenerManager getTakeMicBeamInfo();

    GroupAudioUser getOwnerUser(boolean isReceived);

    RoomHost getRoomController();

    String getRoomId();

    void checkBeamPermission(Consumer<Boolean> takeMicStateConsumer);

    void inviteTakeMic(String source, String inviteUserId, int entranceType, TakeMicType takeMicType,
                       Consumer<Boolean> isSuccessConsumer);

    void showToast(String message);
}
