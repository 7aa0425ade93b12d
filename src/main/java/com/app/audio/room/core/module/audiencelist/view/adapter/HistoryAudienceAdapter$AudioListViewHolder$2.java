package com.app.audio.room.core.module.audiencelist.view.adapter;

import android.view.View;

import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.room.audience.listener.OnAudienceItemClickListener;
import app.audience.tab.TabCallback;

/**
 * Nickname click. If the listener's fragment has a callback, passes the content at this row's
 * position to it as an OnAudienceItemClickListener.
 */
public class HistoryAudienceAdapter$AudioListViewHolder$2 implements View.OnClickListener {

    public final HistoryAudienceAdapter.AudienceViewHolder viewHolder;
    public final  HistoryAudienceAdapter.ItemClickListener listener;


    public HistoryAudienceAdapter$AudioListViewHolder$2(HistoryAudienceAdapter.AudienceViewHolder r1, HistoryAudienceAdapter.ItemClickListener r2) {
        this.viewHolder = r1;
        this.listener = r2;
    }

    @Override
    public void onClick(View view) {
        HistoryAudienceAdapter.ItemClickListener itemClickListener = this.listener;
        if (itemClickListener != null) {
            // This position indexes the fragment's contents list, so that list must line up with
            // the adapter's items.
            int position = viewHolder.getAdapterPosition();

           HistoryAudienceListFra roomAudienceListFra= (HistoryAudienceListFra)itemClickListener;
           TabCallback itemCallback =roomAudienceListFra.callback;
                if (itemCallback != null && position >= 0 && position < roomAudienceListFra.contents.size()) {
                    JoinChatRoomMsgContent contentInfo = roomAudienceListFra.contents.get(position);
                    ((OnAudienceItemClickListener) itemCallback).onItemClick(contentInfo);
                }
            }
        }

}
