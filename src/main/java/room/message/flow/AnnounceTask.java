/*
 * Runnable that, when run, adds two announcements to a RoomMessageManager: first the given text,
 * then a room-description welcome built from the user info, both with type string "3".
 */
package room.message.flow;

import com.app.audio.bean.RoomUserInfo;
import com.app.livesdk.R;
import com.torrovex.video.chat.msgcontent.AnnounceMsgContent;

import app.context.AppContext;

public class AnnounceTask implements Runnable {
    public final RoomMessageManager manager;
    public final String text;
    public final RoomUserInfo userInfo;

    public AnnounceTask(RoomMessageManager manager, String text, RoomUserInfo userInfo) {
        this.manager = manager;
        this.text = text;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        manager.addMessage(new AnnounceMsgContent(text, "3"));
        // userInfo must not be null here; attachRoom only schedules this task after checking that
        // the current user exists.
        String welComeText = AppContext.application.getString(R.string.voice_room_announce, userInfo.getRoomDescription());
        manager.addMessage(new AnnounceMsgContent(welComeText, "3"));
    }
}
