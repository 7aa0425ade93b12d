/*
 * Receives letter events and room messages and routes them. User-info, system and follow events go
 * to the matching static LetterHandlers.notify method, with this dispatcher as the listener. Room
 * invites, kick-outs, blocks and callback hand-offs all go to one RoomMessageDelegate owned by the
 * dispatcher. Plain letter messages are ignored.
 */
package app.room.message.dispatch;

import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;

import app.chat.api.SendLetterRequest;
import app.letter.chat.LetterEventListener;
import app.letter.chat.LetterHandlers;

public class RoomMessageDispatcher implements LetterEventListener, RoomMessageListener {

    /**
     * Each dispatcher creates its own delegate, and the field is final, so all room-message calls
     * on one dispatcher reach the same delegate.
     */
    public final RoomMessageDelegate delegate = new RoomMessageDelegate();

    @Override
    public void onLetterMsg(LetterMsg msg) {
    }

    @Override
    public void onUserInfo(UserInfo userInfo, SendLetterRequest letterRequest) {
        // Passing this lets LetterHandlers treat the dispatcher itself as the listener being
        // notified.
        LetterHandlers.notifyUserInfo(this, userInfo, letterRequest);
    }

    @Override
    public void onSysMsg(LetterSysMsgContent sysMsg) {
        LetterHandlers.notifySysMsg(this, sysMsg);
    }

    @Override
    public void onFollow(ChatFollowMsg followMsg) {
        LetterHandlers.notifyFollow(this, followMsg);
    }

    @Override
    public void onUserBlocked(UserBlockMessage message) {
        delegate.onUserBlocked( message);
    }

    /**
     * The callback is passed to the delegate unchanged; the dispatcher does not store it.
     */
    @Override
    public void onInviteHandled(RoomMessageCallback callback) {
        delegate.onInviteHandled(callback);
    }

    @Override
    public void onKickHandled(RoomMessageCallback callback) {
        delegate.onKickHandled(callback);
    }

    @Override
    public void onRoomInvite(RoomInviteMessage message) {
        delegate.onRoomInvite(message);
    }

    @Override
    public void onRoomKickOut(RoomKickOutMessage message) {
    delegate.onRoomKickOut(message);
    }
}
