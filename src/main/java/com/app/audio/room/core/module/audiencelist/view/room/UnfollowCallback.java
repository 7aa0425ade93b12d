package com.app.audio.room.core.module.audiencelist.view.room;

import com.app.audio.room.core.module.audiencelist.view.FollowType;

/**
 * Result of unfollowing the audience member in row position: on success the row shows the new
 * relation (the member still following back, or none), otherwise a block reason is toasted.
 */
public class UnfollowCallback extends FollowCallback {

    public UnfollowCallback(InRoomAudienceListFra fra, int position) {
        super(fra, position);
    }

    @Override
    protected int newFollowState(int isFollow) {
        return isFollow == FollowType.FOLLOW_EACH_OTHER.getValue()
                ? FollowType.FOLLOW_HE_FOLLOW_ME.getValue() : FollowType.FOLLOW_NOT_EACH_OTHER.getValue();
    }
}
