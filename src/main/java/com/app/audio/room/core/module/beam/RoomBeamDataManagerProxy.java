/*
 * Stands between beam UI code and a BeamViewHost delegate: each host call is forwarded to the
 * delegate when one is set, and otherwise returns a fixed default. Events flow the other way:
 * setDelegate registers the inner relay listener on the delegate, and the relay passes each event
 * to the matching notify method inherited from BaseBeamInviteListener. Callers subscribe through
 * addBeamListener. As a lifecycle observer, the proxy detaches the relay from the delegate on
 * ON_DESTROY. Until setDelegate runs, queries report false, null, an empty room id or
 * TakeMicStatus.Unknown, and commands do nothing.
 */
package com.app.audio.room.core.module.beam;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.core.module.beam.room.micmode.MicModeManagerForApply;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;
import app.audio.room.beam.BeamStatus;
import app.audio.room.beam.BeamViewHost;
import app.audio.room.mic.callback.BeamListenerManager;
import com.app.beam.invite.callback.BaseBeamInviteListener;
import app.beam.invite.callback.BeamInviteListener;
import app.room.callback.RoomHost;
import com.google.android.gms.common.util.BiConsumer;
import com.ralviria.recordlib.service.util.TakeMicStatus;

import java.util.List;

public class RoomBeamDataManagerProxy extends BaseBeamInviteListener implements BeamViewHost, LifecycleObserver {

    /**
     * Target of every forwarded call; each method handles a null delegate on its own.
     */
    public BeamViewHost delegate;

    public void setDelegate(@NonNull final BeamViewHost delegate) {
        this.delegate = delegate;
        // listener is a field initialised when the proxy is constructed, so the relay is ready by
        // the time it is registered. A null delegate is stored, but nothing is registered.
        if(null != delegate) {
            this.delegate.addBeamListener(listener);
        }
    }

    @NonNull
    @Override
    public MicModeManagerForApply getMicModeManager() {
        // Returns null when no delegate is set.
        return this.delegate != null ? this.delegate.getMicModeManager() : null;
    }

    @Override
    public boolean isMicSeatOccupied(final int sid) {
        return this.delegate != null && this.delegate.isMicSeatOccupied(sid);
    }

    @Override
    public void startBeam(final int sid, final @NonNull GroupAudioUser user, @NonNull final Consumer<StartBeamStatus> callback) {
        // With no delegate the callback is never invoked, so a caller waiting for a
        // StartBeamStatus gets none.
        if(null != this.delegate) {
            this.delegate.startBeam(sid, user, callback);
        }
    }

    @Override
    public void removeTakeMicUser(final int sid) {
        if(null != this.delegate) {
            this.delegate.removeTakeMicUser(sid);
        }
    }

    @Override
    public String getRoomId() {
        // An empty string, not null, when there is no delegate.
        return this.delegate != null ? this.delegate.getRoomId() : "";
    }

    @Override
    public void applyTakeMic(final String muid, final int privilege, final int count, final boolean isMore, final Consumer<Boolean> consumer) {
        if(null != this.delegate) {
            this.delegate.applyTakeMic(muid, privilege, count, isMore, consumer);
        }
    }

    @Override
    public void checkBeamPermission(final Consumer<Boolean> consumer) {
        if(null != this.delegate) {
            this.delegate.checkBeamPermission(consumer);
        }
    }

    @Override
    public GroupAudioUser getOwnerUser(final boolean isOrder) {
        return this.delegate != null ? this.delegate.getOwnerUser(isOrder) : null;
    }

    @Override
    public boolean isBeamEnabled() {
        return this.delegate != null && this.delegate.isBeamEnabled();
    }

    @Override
    public void inviteTakeMic(final String originMuid, final String muid, final int count, final TakeMicType type, final Consumer<Boolean> consumer) {
        if(null != this.delegate) {
            this.delegate.inviteTakeMic(originMuid, muid, count, type, consumer);
        }
    }

    @Override
    public List<GroupAudioUser> getTakeMicUsers() {
        // null, not an empty list, when there is no delegate.
        return this.delegate != null ? this.delegate.getTakeMicUsers() : null;
    }

    /**
     * Relay registered on the delegate. Each callback passes its arguments unchanged to this
     * proxy's notify method for the same event.
     */
    public BeamInviteListener listener = new BeamInviteListener() {

        @Override
        public void onBeamChangeByPosition(final int count, final GroupAudioUser user) {
            RoomBeamDataManagerProxy.this.notifyBeamChangeByPosition(count, user);
        }

        @Override
        public void onBeamSelfTakeMicStart(final TakeMicType type) {
            RoomBeamDataManagerProxy.this.notifyBeamSelfTakeMicStart(type);
        }

        @Override
        public void onBeamSelfTakeMicStop(final BeamStopReason stopType,final TakeMicType type) {
            RoomBeamDataManagerProxy.this.notifyBeamSelfTakeMicStop(stopType, type);
        }

        @Override
        public void onTakeMicUserListRequestFinish(final boolean hasError) {
            RoomBeamDataManagerProxy.this.notifyTakeMicUserListRequestFinish(hasError);
        }

        @Override
        public void onBeamSelfMuteChange(final boolean isMute) {
            RoomBeamDataManagerProxy.this.notifyBeamSelfMuteChange(isMute);
        }

        @Override
        public void onBeamRemoteTalk(final String ownerMuid, final int talkStatus, final GroupAudioUser talkUser) {
            RoomBeamDataManagerProxy.this.notifyBeamRemoteTalk(ownerMuid, talkStatus, talkUser);
        }

        @Override
        public void onBeamAllTalking(final boolean allTalking) {
            RoomBeamDataManagerProxy.this.notifyBeamAllTalking(allTalking);
        }

        @Override
        public void onRoomMute(final boolean mute) {
            RoomBeamDataManagerProxy.this.notifyRoomMute(mute);
        }

        @Override
        public void onShowApplyHostHot(final boolean show) {
            RoomBeamDataManagerProxy.this.notifyShowApplyHostHot(show);
        }

        @Override
        public void onHostSeatForAnimChange(final boolean b) {
            RoomBeamDataManagerProxy.this.notifyHostSeatForAnimChange(b);
        }

        @Override
        public void onBeamApplyStatusChange(final ApplyStatus applyStatus, final ApplyRejectReason rejectReason) {
            RoomBeamDataManagerProxy.this.notifyBeamApplyStatusChange(applyStatus, rejectReason);
        }

        @Override
        public void onBeamTakeMicUserListChange(final List<GroupAudioUser> users) {
            RoomBeamDataManagerProxy.this.notifyBeamTakeMicUserListChange(users);
        }
    };

    @Override
    public boolean isSeatLocked(final int count) {
        return this.delegate != null && this.delegate.isSeatLocked(count);
    }

    /**
     * Runs only once this proxy has been added as an observer to a lifecycle. Removing the relay
     * stops the delegate from calling into this proxy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if(null != this.delegate) {
            this.delegate.removeBeamListener(this.listener);
        }
    }

    @Override
    public void requestBeamStart( final String muid, final int count, final int privilege,final Consumer<StartBeamStatus> callback) {
        // As with startBeam, a missing delegate means the callback is never called.
        if(null != this.delegate) {
            this.delegate.requestBeamStart(muid, count, privilege, callback);
        }
    }

    @Override
    public List<GroupAudioUser> getTalkingUsers() {
        // null when there is no delegate.
        return this.delegate != null ? this.delegate.getTalkingUsers() : null;
    }

    @Override
    public boolean isUserOnMic(final int count) {
        return this.delegate != null && this.delegate.isUserOnMic(count);
    }

    @Override
    public void queryTakeMicUsers(final Consumer<Boolean> consumer) {
        if(null != this.delegate) {
            this.delegate.queryTakeMicUsers(consumer);
        }
    }

    @Override
    public void requestBeam(final String roomId, final int micId, final String roomKey, final int count, final boolean hasRed, final BeamStopReason stopType, final boolean isRed, final BiConsumer<Boolean, Integer> consumer) {
        // All arguments, including the stop reason and consumer, pass through unchanged; without a
        // delegate the consumer is never called.
        if(null != this.delegate) {
            this.delegate.requestBeam(roomId, micId, roomKey, count, hasRed, stopType, isRed, consumer);
        }
    }

    @Override
    public BeamStatus getRoomDataManager() {
        return this.delegate != null ? this.delegate.getRoomDataManager() : null;
    }

    @Override
    public boolean isTakingMic() {
        return this.delegate != null && this.delegate.isTakingMic();
    }

    @Override
    public void requestTakeMic( final String muid, final TakeMicType type, final  Consumer<Boolean> consumer) {
        if(null != this.delegate) {
            this.delegate.requestTakeMic(muid, type, consumer);
        }
    }

    @Override
    public boolean isVCallActive() {
        return this.delegate != null && this.delegate.isVCallActive();
    }

    @Override
    public boolean isSelfOnMic() {
        return this.delegate != null && this.delegate.isSelfOnMic();
    }

    @Override
    public void setSelfMute(final boolean isSelfMute) {
        if(null != this.delegate) {
            this.delegate.setSelfMute(isSelfMute);
        }
    }

    @Override
    public BeamListenerManager getTakeMicBeamInfo() {
        return this.delegate != null ? this.delegate.getTakeMicBeamInfo() : null;
    }

    @Override
    public GroupAudioUser getGroupAudioUser(final String muId) {
        return this.delegate != null ? this.delegate.getGroupAudioUser(muId) : null;
    }

    @Override
    public void reset() {
        if (null != this.delegate) {
            this.delegate.reset();
        }
    }

    @Override
    public void sendTakeMicRequest(final String muid, final int micId, final int season, final int count, final @NonNull BiConsumer<BeamResponseCode, Integer> consumer) {
        if(null != this.delegate) {
            // The consumer is only invoked by the delegate, so without one it is never called.
            this.delegate.sendTakeMicRequest(muid, micId, season, count, consumer);
        }
    }

    @Override
    public void showToast(final String msg) {

    }

    @Override
    public void checkTakeMicState(final BiConsumer<Boolean, Integer> callback) {
        if(null != this.delegate) {
            this.delegate.checkTakeMicState(callback);
        }
    }

    @Override
    public TakeMicStatus getTakeMicStatus() {
        // Unknown is the fallback status when no delegate is set.
        return this.delegate != null ? this.delegate.getTakeMicStatus() : TakeMicStatus.Unknown;
    }

    @Override
    public RoomHost getRoomController() {
        return null;
    }


    /**
     * Beam listeners of this proxy hear the delegate's events through the relay listener.
     */
    @Override
    public void addBeamListener(BeamInviteListener listener) {
        // Adds to this proxy's own listeners, not the delegate's; only the relay is registered
        // with the delegate.
        addListener(listener);
    }

    @Override
    public void removeBeamListener(BeamInviteListener listener) {
        // Removing here does not change what is registered on the delegate.
        removeListener(listener);
    }
}
