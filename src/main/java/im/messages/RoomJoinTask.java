/*
 * Decides whether a chatroom join is needed for a room id and starts one through the sender only
 * in that case. A missing id or callback ends the task without any notice. So does a current room
 * state that is absent, invalid, without an id, for another room, or leaving or left. A room
 * already joined or created is reported to the sender's room listener as joined instead.
 */
package im.messages;

import android.text.TextUtils;

import com.im.imlogic.IMRoomState;
import com.im.imlogic.LVIMSDK;
import com.live.imutil.IMManager;

public class RoomJoinTask implements Runnable {
    public final IMManager.IMCallback callback;
    public final String roomId;
    public final ImMessageSender owner;

    public RoomJoinTask(ImMessageSender owner, String roomId, IMManager.IMCallback callback) {
        this.owner = owner;
        this.roomId = roomId;
        this.callback = callback;
    }

    @Override
    public void run() {

        ImMessageSender imMessageSender = this.owner;
        String rid = this.roomId;
        IMManager.IMCallback imCallback = this.callback;

        // Negative: cannot join; 0: already in the room; 1: join is needed.
        int result;
        if (TextUtils.isEmpty(rid))
            result = -1;
        else if(imCallback == null)
            result = -2;
        else {
            // The state comes from the SDK's shared chatroom manager when the task runs, not when
            // it was built.
            IMRoomState curr = LVIMSDK.sharedInstance().getChatroomManager().getCurrentRoomState();
            if (curr == null)
                result = -10;
            else if(curr.isInvalid())
                result = -11;
            else if(TextUtils.isEmpty(curr.mRoomID))
                result = -12;
            else if (!rid.contentEquals(curr.mRoomID)) {
                // Being in a different room also ends the task, and no join to the requested room
                // is attempted.
                result = -13;
            }
            else if(curr.isLeaving() || curr.isLeaved())
                result = -14;
            else if (curr.isJoined() || curr.isCreated()) {
                IMManager.RoomListener roomListener = imMessageSender.roomListener;
                if (roomListener != null) {
                    // If the room listener is null, nobody is told that the room is already
                    // joined.
                    roomListener.onJoinRoom(rid, Boolean.TRUE, null);
                }
                result = 0;
            }
            else
                result = 1;
        }
        if (result <= 0) {
            return;
        }
        // Only result 1 reaches this line, and it joins with the same owner, room id and callback.
        ImMessageSender.joinRoom(this.owner, this.roomId, this.callback);
    }
}
