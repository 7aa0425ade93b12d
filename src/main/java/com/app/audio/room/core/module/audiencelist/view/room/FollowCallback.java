package com.app.audio.room.core.module.audiencelist.view.room;

import com.google.android.gms.common.util.BiConsumer;

import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.follow.ServerReturnCode;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.common.helper.AppUtils;

/**
 * Result of following the audience member in row position: on success the row shows the new
 * relation (mutual when the member already followed back), otherwise a block reason is toasted.
 */
public class FollowCallback implements BiConsumer<Boolean, ServerReturnCode> {

    public final InRoomAudienceListFra fra;
    public final int position;

    public FollowCallback(InRoomAudienceListFra fra, int position) {
        this.fra = fra;
        this.position = position;
    }

    @Override
    public void accept(Boolean success, ServerReturnCode code) {
        if (!success) {
            AppUtils.showFollowFailToast(fra.getContext(), code);
            return;
        }
        if (position < 0 || position >= fra.audienceList.size()) {
            return;
        }
        JoinChatRoomMsgContent content = fra.audienceList.get(position);
        content.setIsFollow(newFollowState(content.getIsFollow()));
        if (fra.adapter != null) {
            fra.adapter.notifyItemChanged(position);
        }
    }

    /**
     * The relation after a successful follow: mutual when the member already followed back.
     */
    protected int newFollowState(int isFollow) {
        return isFollow == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()
                ? FollowType.FOLLOW_EACH_OTHER.getValue() : FollowType.FOLLOW_HAS.getValue();
    }
}
