package app.room.audience.listener;

import com.live.immsgmodel.JoinChatRoomMsgContent;

/**
 * Told when an entry of the room's audience list is clicked.
 */
public interface OnAudienceItemClickListener {

    void onItemClick(JoinChatRoomMsgContent content);
}
