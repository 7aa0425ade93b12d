package com.app.audio.room.core.module.audiencelist.view.adapter;

import android.view.View;

import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;
import com.app.report.FollowReportType;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.audience.tab.history.HistoryLoadCallback;
import app.audience.tab.history.HistoryLoadErrorCallback;
import app.common.helper.AppUtils;

/**
 * Follow-button click. Does nothing on an empty contents list or on the user's own row (code
 * 50007).
 */
public class HistoryAudienceAdapter$AudioListViewHolder$3 implements View.OnClickListener {

    public final HistoryAudienceAdapter.AudienceViewHolder viewHolder;
    public final  HistoryAudienceAdapter.ItemClickListener listener;


    public HistoryAudienceAdapter$AudioListViewHolder$3(HistoryAudienceAdapter.AudienceViewHolder r1, HistoryAudienceAdapter.ItemClickListener r2) {
        this.viewHolder = r1;
        this.listener = r2;
    }

    @Override
    public void onClick(View view) {
        HistoryAudienceAdapter.ItemClickListener itemClickListener = this.listener;
        if (itemClickListener != null) {
            int position = viewHolder.getAdapterPosition();

            HistoryAudienceListFra roomAudienceListFra= (HistoryAudienceListFra)itemClickListener;
            // A non-empty list does not bound position, which must still fall inside contents.
            if (position >= 0 && position < roomAudienceListFra.contents.size()) {
                JoinChatRoomMsgContent contentInfo = roomAudienceListFra.contents.get(position);
                if (contentInfo.getIsFollow() == FollowType.FOLLOW_MYSELF.getValue()) {
                    return;
                }
                // Already followed (50001 or 50008): reports action 2, then requests a state
                // update through HistoryLoadCallback.
                if (contentInfo.getIsFollow() == FollowType.FOLLOW_HAS.getValue() || contentInfo.getIsFollow() == FollowType.FOLLOW_EACH_OTHER.getValue()) {
                    AppUtils.trackFollowAction(contentInfo.getUid(), 2, FollowReportType.AUDIENCE_LIST.getValue(), 1);
                    AppUtils.unFollowUser(contentInfo.getUid(),new HistoryLoadCallback(roomAudienceListFra,position));
                }else if(contentInfo.getIsFollow() == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()||contentInfo.getIsFollow() == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()){
                    AppUtils.trackFollowAction(contentInfo.getUid(), 1, FollowReportType.AUDIENCE_LIST.getValue(), 1);
                    AppUtils.followUser(contentInfo.getUid(),new HistoryLoadErrorCallback(roomAudienceListFra, position));
                }
            }
            }
        }

}
