/*
 * Builds a UserInfo for a message type and an outgoing letter request.
 */
package app.letter.chat;

import com.app.letter.data.UserInfo;

import app.chat.api.SendLetterRequest;

public interface UserInfoProvider {
    UserInfo buildUserInfo(int msgType, SendLetterRequest req);
}
