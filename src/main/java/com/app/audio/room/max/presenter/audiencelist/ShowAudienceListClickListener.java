/*
 * Opens the audience list dialog when its view is single-clicked. It first reports the click
 * against the room owner. It then builds an AudienceListFra wired to the room id, the host chat
 * fragment accessor, the seat join listener and a tab callback around the presenter, stores it in
 * the presenter's dialog field and shows it with the "audience" tag.
 */
package com.app.audio.room.max.presenter.audiencelist;

import android.view.View;

import com.app.audio.common.event.OnSingleClickListener;
import com.app.audio.room.core.module.audiencelist.view.AudienceListFra;
import app.room.chat.listener.ChatFraAccessor;
import app.audience.list.presenter.AudienceListPresenter;
import com.app.audience.list.presenter.AudienceTabCallbackImpl;
import com.app.audio.room.point.RoomOperateType;
import com.app.audio.room.seat.join.core.listener.JoinListener;

import app.common.helper.AppUtils;

public class ShowAudienceListClickListener extends OnSingleClickListener {
    public final AudienceListPresenter presenter;

    public ShowAudienceListClickListener(AudienceListPresenter audiencePresenter) {
        this.presenter = audiencePresenter;
    }

    @Override
    public void onSingleClick(View v) {
        AppUtils.trackRoomOperate(this.presenter.presenter.getOwnerInfo(),
                RoomOperateType.Audience_List_Count_Click);
        String roomId = this.presenter.getRoomIdentifier();
        // The same presenter.presenter object supplies the owner info for tracking, serves as the
        // fragment's listener and provides the fragment manager.
        ChatFraAccessor host = this.presenter.presenter;
        JoinListener joinListener = this.presenter.joinListener;
        AudienceListFra fra = new AudienceListFra();
        fra.roomId = roomId;
        fra.listener = host;
        fra.joinListener = joinListener;
        fra.callback = new AudienceTabCallbackImpl(this.presenter);
        // Keeping this reference lets the presenter reach the dialog after it is shown.
        this.presenter.dialog = fra;
        fra.show2(this.presenter.presenter.getFragmentManager(), "audience");
    }
}
