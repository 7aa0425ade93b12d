/*
 * Callbacks for incoming IM events, one per kind: letters, room invites and kick-outs, blocks,
 * user info paired with a SendLetterRequest, follows and system messages. LetterDispatcher keeps
 * these in its listener list, and dispatchFollow calls onFollow on each.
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

public interface LetterEventListener {
    void  onLetterMsg(LetterMsg msg);
    void onRoomInvite(RoomInviteMessage content);
    void onRoomKickOut(RoomKickOutMessage content);
    void onUserBlocked(UserBlockMessage content);
    void  onUserInfo(UserInfo info, SendLetterRequest request);
    void onFollow(ChatFollowMsg msg);
    void onSysMsg(LetterSysMsgContent content);
}
