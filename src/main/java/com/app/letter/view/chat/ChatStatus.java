package com.app.letter.view.chat;

import org.json.JSONObject;

/**
 * The server's settings between the current user and a chat peer, as the chat page applies them:
 * block and reject states, the relation, whether messages and replies are accepted, the chat level
 * and first-message limit, the peer's privilege, and the translate and pin-to-top switches.
 */
public class ChatStatus {

    /** 1 when the current user blocked the peer. */
    public int blockState;

    /** 1 when the peer refuses messages from the current user. */
    public int rejectState;

    /** Follow relation code, as in UserInfo.followStatus. */
    public int relation;

    public boolean acceptMsg;

    public boolean acceptReply;

    public int chatLevel;

    public int firstTypeLimit;

    public int privilege;

    /** Whether auto-translate is on for this chat. */
    public boolean transOpen;

    /** 1 when the chat is pinned to the top of the message list. */
    public int topOpen;

    /**
     * Reads the status object of the server's answer; missing keys read as 0 or false.
     */
    public static ChatStatus parse(JSONObject data) {
        ChatStatus status = new ChatStatus();
        if (data == null) {
            return status;
        }
        status.blockState = data.optInt("block_state");
        status.rejectState = data.optInt("reject_state");
        status.relation = data.optInt("relation");
        status.acceptMsg = data.optInt("accept_msg") == 1;
        status.acceptReply = data.optInt("accept_reply") == 1;
        status.chatLevel = data.optInt("chat_level");
        status.firstTypeLimit = data.optInt("first_type_limit");
        status.privilege = data.optInt("privilege");
        status.transOpen = data.optInt("trans_open") == 1;
        status.topOpen = data.optInt("top_open");
        return status;
    }
}
