/*
 * Runnable, posted by AudienceCallback, that converts a list of SimpleUserInfo into join-chat-room
 * messages with SimpleUserInfo.parse and passes the new list to a Consumer.
 */
package app.audience.list.presenter;

import androidx.core.util.Consumer;

import com.app.audio.bean.SimpleUserInfo;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SimpleUserListParseTask implements Runnable {
    public final AudienceCallback owner;

    public final int mode;

    public final Object payload;

    public final Consumer callback;

    public SimpleUserListParseTask(AudienceCallback owner, int mode, Object payload, Consumer callback) {
        this.owner = owner;
        this.mode = mode;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AudienceCallback owner = this.owner;
        int mode = this.mode;
        Object payload = this.payload;
        Consumer callback = this.callback;
        Objects.requireNonNull(owner);

        ArrayList<JoinChatRoomMsgContent> result = null;
        if (mode == 1) {
            // Only mode 1 with a List payload produces a list, and an empty payload list yields an
            // empty result list. Any other mode or payload passes null. Each element must be a
            // SimpleUserInfo, or the cast throws.
            if (payload instanceof List) {
                List payloadList = (List) payload;
                int size = payloadList.size();
                result = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    result.add(SimpleUserInfo.parse((SimpleUserInfo) payloadList.get(i)));
                }
            }
        }

        callback.accept(result);
    }
}
