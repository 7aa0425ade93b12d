/*
 * Runnable that turns an audience page into join-chat-room messages and hands the result to a
 * Consumer. With mode 1 and an AudienceListInfo payload, AudienceListInfo.parse converts each
 * SimpleUserInfo in order. The list is stored back on the same info object, which is then passed
 * on. Any other mode or payload passes null to the consumer.
 */
package app.audience.list.presenter;

import androidx.core.util.Consumer;

import com.app.audio.bean.AudienceListInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.room.max.presenter.audiencelist.AudienceListViewModel;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AudienceListParseTask implements Runnable {
    public final AudienceListViewModel.AudienceInfoCallback owner;

    public final int mode;

    public final Object payload;

    public final Consumer callback;

    public AudienceListParseTask(AudienceListViewModel.AudienceInfoCallback owner, int mode, Object payload, Consumer callback) {
        this.owner = owner;
        this.mode = mode;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AudienceListViewModel.AudienceInfoCallback owner = this.owner;
        int mode = this.mode;
        Object payload = this.payload;
        Consumer callback = this.callback;
        // A null owner throws here, before the callback can run.
        Objects.requireNonNull(owner);

        AudienceListInfo result = null;
        if (mode == 1) {
            if (payload instanceof AudienceListInfo) {
                // 把观众列表转换成进房消息
                AudienceListInfo info = (AudienceListInfo) payload;
                List<SimpleUserInfo> userInfoList = info.getUserInfoList();
                // Example: a page of three users gives a three-entry list in the same order. The
                // same info object is handed on, now carrying that list.
                ArrayList<JoinChatRoomMsgContent> contentList = new ArrayList<>(userInfoList.size());
                for (int i = 0; i < userInfoList.size(); i++) {
                    contentList.add(AudienceListInfo.parse(userInfoList.get(i)));
                }
                info.setJoinChatRoomMsgContentList(contentList);
                result = info;
            }
        }

        callback.accept(result);
    }
}
