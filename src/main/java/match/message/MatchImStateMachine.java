/*
 * Chat room state for the match flow: it joins the match chat room, forwards the four match
 * messages delivered to its onEventMainThread methods to every listener in its listener holder,
 * and on release leaves the room and detaches. ensureConnected starts the flow; if IM is not yet
 * connected it registers connectListener, whose onConnected runs ensureConnected again. The
 * videoId, joinedChatroom, state and roomActionListener fields come from ChatRoomState; state is
 * set to 1 when a join is issued and to 4 on release.
 */
package match.message;

import android.text.TextUtils;

import com.app.audio.match.msg.MatchCallEndMsg;
import com.app.audio.match.msg.MatchCallStartMsg;
import com.app.audio.match.msg.MatchShowIdentityMsg;
import com.app.audio.match.msg.MatchSuccessMsg;
import com.ralviria.recordlib.service.util.KewlLiveLogger;
import com.torrovex.video.chat.stats.IMStats;
import com.live.imutil.IMManager;

import app.audio.callback.BeamSeatList;
import app.chat.send.ChatRoomState;
import app.chat.room.ChatRoomClient;
import app.common.helper.AppUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MatchImStateMachine extends ChatRoomState {
    /**
     * Set at construction and cleared by release; every event handler checks it for null, so
     * events that arrive after release are dropped.
     */
    public MatchListenerHolder listenerHolder;
    /** The account that joins the match chat room. */
    public String userId;

    public MatchImStateMachine(MatchListenerHolder matchListenerHolder) {
        this.listenerHolder = matchListenerHolder;
    }

    /**
     * Teardown runs in this order: stop EventBus delivery, ask IM to quit the room, drop the
     * connection listener, then mark state 4 so that a later ensureConnected does not join again.
     */
    public void release() {
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        // Both the success and the failure path remove the room action listener, so it is detached
        // whatever the quit result.
        IMManager.getListener().quitChatRoom(this.videoId, new IMManager.IMCallback() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onSuccess(Message message) {
                KewlLiveLogger.log("ChatRoomClient::quitChatroom::success");
                ChatRoomClient.getInstance().removeListener(MatchImStateMachine.this.roomActionListener);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                KewlLiveLogger.log("ChatRoomClient::quitChatroom::failure");
                ChatRoomClient.getInstance().removeListener(MatchImStateMachine.this.roomActionListener);
            }
        }, true);
        IMManager.getListener().removeConnectionListener(this.connectListener);
        this.state = 4;
        // With the holder gone, the null checks in the event handlers ignore any message still in
        // flight.
        this.listenerHolder = null;
    }

    /**
     * Each handler walks the holder's list by index and casts each item to MatchMessageListener; a
     * null message is ignored.
     */
    public void onEventMainThread(MatchSuccessMsg matchSuccessMsg) {
        if (matchSuccessMsg != null && this.listenerHolder != null) {
            BeamSeatList listeners = this.listenerHolder.listeners;
            int size = listeners.items.size();
            for (int i = 0; i < size; i++) {
                ((MatchMessageListener) listeners.items.get(i)).onMatchSuccess(matchSuccessMsg);
            }
        }
    }

    /**
     * Same fan-out as onMatchSuccess, for the call end message.
     */
    public void onEventMainThread(MatchCallEndMsg matchCallEndMsg) {
        if (matchCallEndMsg != null && this.listenerHolder != null) {
            BeamSeatList listeners = this.listenerHolder.listeners;
            int size = listeners.items.size();
            for (int i = 0; i < size; i++) {
                ((MatchMessageListener) listeners.items.get(i)).onCallEnd(matchCallEndMsg);
            }
        }
    }

    /**
     * Same fan-out, for the call start message.
     */
    public void onEventMainThread(MatchCallStartMsg matchCallStartMsg) {
        if (matchCallStartMsg != null && this.listenerHolder != null) {
            BeamSeatList listeners = this.listenerHolder.listeners;
            int size = listeners.items.size();
            for (int i = 0; i < size; i++) {
                ((MatchMessageListener) listeners.items.get(i)).onCallStart(matchCallStartMsg);
            }
        }
    }

    /**
     * Same fan-out, for the identity reveal message.
     */
    public void onEventMainThread(MatchShowIdentityMsg matchShowIdentityMsg) {
        if (matchShowIdentityMsg != null && this.listenerHolder != null) {
            BeamSeatList listeners = this.listenerHolder.listeners;
            int size = listeners.items.size();
            for (int i = 0; i < size; i++) {
                ((MatchMessageListener) listeners.items.get(i)).onShowIdentity(matchShowIdentityMsg);
            }
        }
    }

    /**
     * Reports the current connection state to IM stats and, if IM is disconnected, waits through
     * connectListener. The room join below does not wait for the connection; it only needs a room
     * id and no finished join.
     */
    public final void ensureConnected() {
        if (IMManager.getListener().isConnected()) {
            IMStats.getInstance().reportConnectState(IMStats.IMType.CMIM, this.videoId, true);
            AppUtils.logRoomMessage("MatchIMStateMachine", "onConnected = true", false);
        } else {
            IMStats.getInstance().reportConnectState(IMStats.IMType.CMIM, this.videoId, false);
            // Registered only while disconnected; connectListener removes itself when the
            // connection comes up, and release also removes it.
            IMManager.getListener().addConnectionListener(this.connectListener);
            AppUtils.logRoomMessage("MatchIMStateMachine", "onConnected = false", false);
        }
        if (!TextUtils.isEmpty(this.videoId) && !this.joinedChatroom) {
            int i = this.state;
            // Guards against a double join: state 1 means a join was already issued and 4 means
            // released. With any other state, a non-empty videoId and joinedChatroom false, state
            // becomes 1 and the join is sent.
            if (i != 1 && i != 4) {
                this.state = 1;
                ChatRoomClient.getInstance().joinRoom(this.videoId);
                // The room action listener is added right after the join request; release removes
                // it when the quit finishes.
                IMManager.getInstance().addChatRoomActionListener(this.roomActionListener);
            }
        }
    }

    /**
     * One-shot: it unregisters itself first, then runs ensureConnected again unless the room is
     * already joined.
     */
    public IMManager.ConnectionListener connectListener = new IMManager.ConnectionListener() {
        @Override
        public void onConnected() {
            IMManager.getListener().removeConnectionListener(this);
            if (!MatchImStateMachine.this.joinedChatroom) {
                MatchImStateMachine.this.ensureConnected();
                AppUtils.logRoomMessage("MatchIMStateMachine", "onConnected", false);
            }
        }
    };
}
