/*
 * Feeds a loaded audience page into the presenter. Each join message in the AudienceListInfo goes
 * to onJoinChatRoom with toChat false, so the presenter drops the current user's own entry.
 */
package app.audience.list.presenter;

import androidx.core.util.Consumer;

import com.app.audio.bean.AudienceListInfo;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import java.util.List;

/**
 * 更新列表用
 */
public class AudienceInfoConsumer implements Consumer {

    public final AudienceListPresenter presenter;

    public AudienceInfoConsumer(AudienceListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        // obj must be an AudienceListInfo or null, or the cast throws. A null page, or a page with
        // no message list, changes nothing.
        AudienceListInfo audienceList = (AudienceListInfo) obj;
        if (audienceList != null) {
            List<JoinChatRoomMsgContent> contentList = audienceList.getJoinChatRoomMsgContentList();
            if (contentList != null) {
                for (int i = 0, size = contentList.size(); i < size; i++) {
                    JoinChatRoomMsgContent joinMsgContent = contentList.get(i);
                    presenter.onJoinChatRoom(joinMsgContent, false);
                }
            }
        }
    }
}
