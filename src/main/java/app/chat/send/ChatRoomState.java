package app.chat.send;

import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;
import com.live.imutil.IMManager;

public abstract class ChatRoomState {
    // id of the chat room currently joined; incoming room messages of other rooms are dropped
    public static String currentRoomId;
    public int state = 0;
    public IMManager.ChatRoomActionListener roomActionListener = new IMManager.ChatRoomActionListener() {
        @Override
        public void onChatRoomAction(String roomId, boolean joinOrQuit) {
            LogHelper.d("ChatRoomActionChanged", "RoomID:" + roomId + ", joinOrQuit:" + joinOrQuit
                    + " sVideoId " + videoId + " isJoinedChatroom = " + ChatRoomState.this.joinedChatroom);
            // Only a join event for the current videoId changes state. Quits and other rooms are
            // only logged, so joinedChatroom is never cleared here.
            if (TextUtils.equals(videoId, roomId) && joinOrQuit) {
                boolean wasJoinedChatroom = ChatRoomState.this.joinedChatroom;
                ChatRoomState.this.joinedChatroom = joinOrQuit;
                ChatRoomState.this.state = 2;
            }
        }
    };

    public String videoId;
    public String roomName;
    // uid of the user this state machine joins the chat room as
    public String userId;
    public boolean joinedChatroom;
}
