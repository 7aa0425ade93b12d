/*
 * Static helpers that each take a LetterEventListener and one event, one helper per callback of
 * that interface. Every body is empty, so a call neither touches the listener nor reads the event,
 * and null arguments cause no error.
 */
package app.letter.chat;

import com.app.letter.data.UserInfo;
import com.app.letter.message.rong.ChatFollowMsg;
import com.app.letter.message.rong.LetterMsg;
import com.app.letter.message.rong.LetterSysMsgContent;
import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;

import app.chat.api.SendLetterRequest;

public final class LetterHandlers {

    public static void notifyLetter(LetterEventListener l, LetterMsg msg) {
    }

    public static void notifySysMsg(LetterEventListener l, LetterSysMsgContent msg) {
    }

    public static void notifyFollow(LetterEventListener l, ChatFollowMsg msg) {
    }

    public static void notifyUserInfo(LetterEventListener l, UserInfo info, SendLetterRequest request) {
    }

    public static void notifyRoomInvite(LetterEventListener letterEventListener, RoomInviteMessage content) {
    }

    public static void notifyRoomKickOut(LetterEventListener letterEventListener, RoomKickOutMessage content) {
    }

    public static void notifyUserBlocked(LetterEventListener letterEventListener, UserBlockMessage content) {
    }
}
